/*
 * Phone Bluetooth turned off or on, as passed to monitorBluetoothSwitchState.
 */
package com.norveto.ppscale.business.state;

/**
 * 手机蓝牙开关状态
 */
public enum PPBleSwitchState {
    PPBleSwitchStateOff,
    PPBleSwitchStateOn
}
