/*
 * Abstract listener for Bluetooth state: subclasses handle work-state changes with the device
 * involved, phone Bluetooth switch changes, and MTU changes.
 */
package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;

/**
 * 蓝牙开关、扫描连接状态与 MTU 协商结果
 */
public abstract class PPBleStateInterface {

    public abstract void monitorBluetoothWorkState(PPBleWorkState workState, PPDeviceModel deviceModel);

    public abstract void monitorBluetoothSwitchState(PPBleSwitchState switchState);

    public abstract void monitorMtuChange(PPDeviceModel deviceModel);
}
