/*
 * Holds the BleSearcher whose callback SearchFailNotifier reads.
 */
package com.dornenex.ppbluetoothkit.core;

public class ScanSession {
    public final BleSearcher searcher;

    public ScanSession(BleSearcher searcher) {
        this.searcher = searcher;
    }
}
