/*
 * Extends WatchBleManager with a typed callback slot, a switch deciding whether cached state is
 * cleared on disconnect, and an optional filter consulted per scanned device. Logging is routed to
 * Android Log under the tag BleManager.
 */
package com.norvefen.bluetooth.le_device.zy_watch;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.bluetooth.le.core.YUBleCallback;

import no.nordicsemi.android.ble.Request;
import no.nordicsemi.android.ble.WatchBleManager;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

public abstract class ZyWatchBleManager<E extends YUBleCallback> extends WatchBleManager {
    /**
     * Defaults to false, so shouldClearCacheWhenDisconnected returns false until
     * setClearCache(true) is called.
     */
    public boolean clearCache = false;

    public ZyWatchBleManager(@NonNull final Context context) {
        super(context);
    }

    public ZyWatchBleManager(@NonNull final Context context, @NonNull Handler handler) {
        super(context, handler);
    }

    public void setClearCache(boolean clearCache) {
        this.clearCache = clearCache;
    }

    @Override
    public boolean shouldClearCacheWhenDisconnected() {
        return clearCache;
    }

    /**
     * Set the manager callback.
     *
     * @param callbacks the callback.
     */
    public void setCallbacks(final E callbacks) {
        // Stores the callback in the public field that getCallbacks returns; the field stays null
        // until this is called.
        this.callbacks = callbacks;
    }

    @Override
    public void log(final int priority, @NonNull final String message) {
        Log.println(priority, "BleManager", message);
    }

    public OnConnectListener connectListener;

    public void setOnConnectListener(OnConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public interface OnConnectListener {
        boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord);
    }

    public boolean connectable(final BluetoothDevice device, final int rssi,
                               final ScanRecord scanRecord) {
        OnConnectListener connectListener = this.connectListener;
        // The listener is read into a local once; with none set, every device counts as
        // connectable.
        return connectListener == null || connectListener.connectable(device, rssi, scanRecord);
    }

    @Override
    public Request createBond() {
        return super.createBond();
    }

    /**
     * The ble device callback.
     */
    @Nullable
    public E callbacks;

    @Nullable
    public E getCallbacks() {
        return callbacks;
    }
}
