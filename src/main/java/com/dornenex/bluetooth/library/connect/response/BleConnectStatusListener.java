package com.dornenex.bluetooth.library.connect.response;

/**
 * 连接状态变化，status 为 BluetoothClient.STATUS_CONNECTED 或 STATUS_DISCONNECTED
 */
public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
