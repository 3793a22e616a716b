/*
 * Receives live body-scale events: process, locked and failed readings with their device, plus
 * events without a reading such as overweight, scale state, foot-length measurement, impedance
 * start and shutdown, and results calculated in the scale.
 */
package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPBodyFatInScaleVo;
import com.dornenex.ppbase.vo.PPScaleFootState;
import com.dornenex.ppbase.vo.PPScaleState;

/**
 * 体脂秤实时测量数据
 */
public interface PPDataChangeListener {
    /**
     * 称重中的过程数据
     */
    void monitorProcessData(PPBodyBaseModel bodyBaseModel, PPDeviceModel deviceModel);

    /**
     * 锁定的测量结果
     */
    void monitorLockData(PPBodyBaseModel bodyBaseModel, PPDeviceModel deviceModel);

    void monitorDataFail(PPBodyBaseModel bodyBaseModel, PPDeviceModel deviceModel);

    /**
     * In the Torre parser this fires for state byte 2, with no reading attached.
     */
    void monitorOverWeight();

    void monitorLockDataByCalculateInScale(PPBodyFatInScaleVo bodyFatInScaleVo);

    void monitorFootLenMeasure(PPScaleFootState footState, int footLen);

    void monitorScaleState(PPScaleState scaleState);

    /**
     * 开始测阻抗
     */
    void onImpedanceFatting();

    void onDeviceShutdown();
}
