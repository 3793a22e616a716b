/*
 * Receives device notification data either as a hex string or as raw bytes.
 */
package com.norveto.ppscale.business.ble.listener;

/**
 * 接收设备通知数据（十六进制串）
 */
public interface BleReviveDataHandle {
    void onReciveDataHex(String reciveDataHex);

    void onReciveData(byte[] data);
}
