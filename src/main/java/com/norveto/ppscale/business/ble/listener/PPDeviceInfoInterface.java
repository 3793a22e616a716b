package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPDeviceModel;

/**
 * 设备信息(型号、版本)、电量与光照强度
 */
public interface PPDeviceInfoInterface {
    void readDeviceInfoComplete(PPDeviceModel deviceModel);

    /**
     * @param power 电量百分比，-1 表示不支持
     * @param state 0 正常，1 充电中，-1 读取失败
     */
    void readDevicePower(int power, int state);

    void onLightIntensityChange(int intensity);
}
