package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.Deque;

/**
 * The watch's BleManager. It sits in the library's package so its gatt callback can keep the connected
 * BluetoothGatt, which the watch code talks to directly for OTA reads and writes.
 */
public abstract class WatchBleManager extends BleManager {

    public WatchBleManager(@NonNull Context context) {
        super(context);
    }

    public WatchBleManager(@NonNull Context context, @NonNull Handler handler) {
        super(context, handler);
    }

    @NonNull
    @Override
    public abstract BleManagerGattCallback getGattCallback();

    public abstract static class BleManagerGattCallback extends BleManager.BleManagerGattCallback {
        /**
         * The gatt of the current connection, set once its services are discovered and supported,
         * before initialize() runs.
         */
        protected BluetoothGatt bluetoothGatt;

        @Override
        protected Deque<Request> initGatt(@NonNull BluetoothGatt gatt) {
            bluetoothGatt = gatt;
            return super.initGatt(gatt);
        }
    }
}
