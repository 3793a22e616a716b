/*
 * Runnable that reports a search timeout to the session searcher's callback, if one is set, with
 * no device.
 */
package com.dornenex.ppbluetoothkit.core;

import com.norveto.ppscale.business.state.PPBleWorkState;

/**
 * 在主线程通知扫描超时
 */
public class SearchFailNotifier implements Runnable {
    private final ScanSession session;

    public SearchFailNotifier(ScanSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (session.searcher.callback != null) {
            session.searcher.callback.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkSearchTimeOut, null);
        }
    }
}
