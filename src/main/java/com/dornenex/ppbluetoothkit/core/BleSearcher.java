/*
 * Holds one scan's flag, callback and main-thread handler.
 */
package com.dornenex.ppbluetoothkit.core;

import android.os.Handler;
import android.os.Looper;

import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;

/**
 * 一次扫描的状态；searchFailTime 毫秒内没有发现设备即判为扫描超时
 */
public class BleSearcher {
    /**
     * Static, so changing it affects every searcher.
     */
    public static long searchFailTime = 20000L;

    /**
     * Volatile, so a change on one thread is seen by reads on others.
     */
    public volatile boolean searching;
    public PPBleStateInterface callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BleSearcher(PPBleStateInterface callback) {
        this.callback = callback;
    }
}
