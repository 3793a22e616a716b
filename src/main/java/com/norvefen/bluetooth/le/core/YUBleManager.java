package com.norvefen.bluetooth.le.core;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * E is the callback type stored by setCallbacks and returned by getCallbacks.
 */
public abstract class YUBleManager<E extends YUBleCallback> extends BleManager {

    /**
     * The ble device callback.
     */
    @Nullable
    public E callbacks;

    public YUBleManager(@NonNull final Context context) {
        super(context);
    }

    /**
     * Set the manager callback.
     *
     * @param callbacks the callback.
     */
    public void setCallbacks(final E callbacks) {
        this.callbacks = callbacks;
    }

    @Nullable
    public E getCallbacks() {
        return callbacks;
    }

    @Override
    public void log(final int priority, @NonNull final String message) {
        Log.println(priority, "BleManager", message);
    }

    /**
     * Every scanned device counts as connectable unless a subclass narrows it.
     */
    public boolean connectable(final BluetoothDevice device, final int rssi, final ScanRecord scanRecord) {
        return true;
    }
}
