package com.norvefen.bluetooth.le.device.battery;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.core.YUBleCallback;

public interface BatteryManagerCallbacks extends YUBleCallback {

    /**
     * Battery level in percent, read or notified from the Battery service.
     */
    void onBatteryValueRead(@NonNull BluetoothDevice device, int batteryLevel);
}
