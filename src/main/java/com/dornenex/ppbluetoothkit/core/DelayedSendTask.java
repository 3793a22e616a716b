/*
 * Runnable that writes one packet through bleState when run, so a caller can schedule the write
 * for later; the result goes to callBack.
 */
package com.dornenex.ppbluetoothkit.core;

import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack;

/**
 * 延时写一包数据
 */
public class DelayedSendTask implements Runnable {
    private final BleState bleState;
    private final byte[] bytes;
    private final PPBleSendResultCallBack callBack;

    public DelayedSendTask(BleState bleState, byte[] bytes, PPBleSendResultCallBack callBack) {
        this.bleState = bleState;
        this.bytes = bytes;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        bleState.writeData(bytes, callBack);
    }
}
