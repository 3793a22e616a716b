package com.norvefen.cgm.ble.cgm.ota;

import com.norvefen.bluetooth.le.core.YUBleCallback;

import ist.com.sdk.TransmitterVersion;

/**
 * Receives version results parsed from OTA notifications. A failed parse disconnects instead of
 * calling back.
 */
public interface OTACallback extends YUBleCallback {
    /**
     * 获取到版本时调用
     *
     * @param version 版本信息
     */
    void onVersionRead(TransmitterVersion version);

    /**
     * 获取到版本更新时间时调用
     *
     * @param version 版本更新时间信息
     */
    void onVersionDateRead(TransmitterVersion version);
}
