/*
 * One scan hit with public, mutable fields; scanRecord is null when the result carried no scan
 * record.
 */
package com.dornenex.bluetooth.library.search;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * 一次扫描到的设备：设备、信号强度和原始广播数据
 */
public class SearchResult {

    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    @SuppressLint("MissingPermission")
    public String getName() {
        // getName and getAddress give an empty string when device is null, and getName also does
        // when the device reports no name.
        String name = device != null ? device.getName() : null;
        return name == null ? "" : name;
    }

    public String getAddress() {
        return device != null ? device.getAddress() : "";
    }
}
