package com.norvefen.lefu.scale.observer;

import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;

/**
 * Callbacks for the connection work state with its device, and for the Bluetooth switch state.
 */
public interface BleObserver {
    /**
     * 蓝牙连接状态
     *
     * @param bleWorkState 蓝牙状态枚举
     * @param deviceModel  设备实例
     */
    void onMonitorBluetoothWorkState(PPBleWorkState bleWorkState, PPDeviceModel deviceModel);

    /**
     * 蓝牙开关状态
     *
     * @param bleState 蓝牙状态枚举
     */
    void onMonitorBluetoothSwitchState(PPBleSwitchState bleState);
}
