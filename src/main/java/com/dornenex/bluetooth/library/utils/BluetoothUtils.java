/*
 * Wraps the default adapter, which is null on hardware without Bluetooth; isBluetoothEnabled and
 * openBluetooth return false in that case. openBluetooth returns enable()'s result, which only
 * says whether turning on began.
 */
package com.dornenex.bluetooth.library.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {

    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressLint("MissingPermission")
    public static boolean openBluetooth() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.enable();
    }
}
