package com.norvefen.bluetooth.le.core;

/**
 * Marker for the callbacks a YUBleManager (or ZyWatchBleManager) reports to.
 */
public interface YUBleCallback {
}
