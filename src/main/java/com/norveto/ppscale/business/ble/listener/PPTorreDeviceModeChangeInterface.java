/*
 * Results of Torre scale settings and state reads. ProtocalTorreDeviceHelper fills the type and
 * state methods from settings acks, taking both values from the second and third bytes, and calls
 * the seven-weight sync pair from data acks; baby mode, measure start and power receive only the
 * state byte.
 */
package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPUnitType;

/**
 * Torre 系列秤的设置与状态回调；type/state 为协议原值
 */
public interface PPTorreDeviceModeChangeInterface {
    void bindStateCallBack(int type, int state);

    void bindStateCallBackFail();

    void controlImpendanceCallBack(int type, int state);

    void demoModeSwitchCallBack(int type, int state);

    void getRGBModeCallBack(int defaultColorState, int lightState, String defaultColor, String againColor, String lossColor);

    void onReadDeviceInfo(PPDeviceModel deviceModel);

    void readDevicePower(int power);

    void readDeviceUnitCallBack(int type, int state, PPUnitType unitType);

    void readHeartRateStateCallBack(int type, int state);

    void setRGBCallBack(int state);

    void startMeasureCallBack(int state);

    void switchBabyModeCallBack(int state);

    void userInfoEditStateCallBack(int type, int state);

    void syncUserSevenWeightInfoSuccess();

    void syncUserSevenWeightInfoFail();
}
