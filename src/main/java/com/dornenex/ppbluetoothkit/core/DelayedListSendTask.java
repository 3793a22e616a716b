/*
 * Runnable that, when run, hands a list of packets to MessageSender2 for one-after-another
 * writing, using the MAC, service and characteristic that bleState holds at run time, not at
 * construction.
 */
package com.dornenex.ppbluetoothkit.core;

import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack;

import java.util.List;

/**
 * 延时按顺序发送多包，全部发送成功后回调成功
 */
public class DelayedListSendTask implements Runnable {
    private final BleState bleState;
    private final List<byte[]> packets;
    private final PPBleSendResultCallBack callBack;

    public DelayedListSendTask(BleState bleState, List<byte[]> packets, PPBleSendResultCallBack callBack) {
        this.bleState = bleState;
        this.packets = packets;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // A null device model passes a null MAC, so sendList reports PP_DEVICE_NO_CONNECT to
        // callBack instead of writing.
        MessageSender2.INSTANCE.sendList(bleState.getDeviceModel() != null ? bleState.getDeviceModel().getDeviceMac() : null,
                bleState.getServiceUuid(), bleState.getCharacteristicUuid(), packets, callBack);
    }
}
