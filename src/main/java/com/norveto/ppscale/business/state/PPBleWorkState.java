/*
 * States of scanning for and connecting to a scale, passed with the device model to
 * monitorBluetoothWorkState.
 */
package com.norveto.ppscale.business.state;

/**
 * 扫描与连接过程中的状态
 */
public enum PPBleWorkState {
    PPBleWorkStateSearching,
    PPBleWorkSearchTimeOut,
    PPBleStateSearchCanceled,
    PPBleWorkStateConnecting,
    PPBleWorkStateConnected,
    PPBleWorkStateConnectFailed,
    PPBleWorkStateDisconnected,
    /**
     * 已找到可写特征，可以发送指令
     */
    PPBleWorkStateWritable,
    PPBleWorkStateAuthFailed
}
