/*
 * Base manager for devices that may offer the Battery service. Its GATT callback finds the battery
 * level characteristic during service discovery, subscribes to notifications when the device is
 * initialized and clears the characteristic on disconnect. Both notifications and explicit reads
 * pass through batteryLevelCallback to the manager's callbacks. Subclasses extend
 * BatteryManagerGattCallback and call super.initialize to keep this behaviour.
 */
package com.norvefen.bluetooth.le.device.battery;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.bluetooth.le.core.YUBleManager;

import no.nordicsemi.android.ble.common.callback.battery.BatteryLevelDataCallback;

/**
 * Adds the optional Battery service to a device manager. The level goes to
 * BatteryManagerCallbacks.onBatteryValueRead, on each notification and on
 * readBatteryLevelCharacteristic.
 */
public abstract class BatteryManager<T extends BatteryManagerCallbacks> extends YUBleManager<T> {
    /**
     * Set during service discovery and null when there is no battery characteristic or after a
     * disconnect.
     */
    public BluetoothGattCharacteristic batteryLevelCharacteristic;

    public BatteryManager(@NonNull final Context context) {
        super(context);
    }

    /**
     * Does nothing when the device has no battery level characteristic.
     */
    public void readBatteryLevelCharacteristic() {
        if (batteryLevelCharacteristic != null) {
            // Queued after any earlier requests; the value arrives later through
            // batteryLevelCallback.
            readCharacteristic(batteryLevelCharacteristic).with(batteryLevelCallback).enqueue();
        }
    }

    public final BatteryLevelDataCallback batteryLevelCallback = new BatteryLevelDataCallback() {
        @Override
        public void onBatteryLevelChanged(@NonNull final BluetoothDevice device, final int batteryLevel) {
            // A level that arrives while no callbacks are set is dropped.
            if (getCallbacks() != null) {
                getCallbacks().onBatteryValueRead(device, batteryLevel);
            }
        }
    };

    public abstract class BatteryManagerGattCallback extends BleManagerGattCallback {

        @Override
        protected boolean isOptionalServiceSupported(@NonNull final BluetoothGatt gatt) {
            final BluetoothGattService batteryService = gatt.getService(Service.BATTERY);
            // A missing service or characteristic only marks the optional service unsupported, and
            // the connection goes on without it.
            batteryLevelCharacteristic = batteryService != null ? batteryService.getCharacteristic(Characteristic.BATTERY_LEVEL) : null;
            return batteryLevelCharacteristic != null;
        }

        @Override
        protected void initialize() {
            if (batteryLevelCharacteristic != null) {
                // The callback is set before notifications are enabled so the first notified level
                // is not missed.
                setNotificationCallback(batteryLevelCharacteristic).with(batteryLevelCallback);
                enableNotifications(batteryLevelCharacteristic).enqueue();
            }
        }

        @Override
        protected void onDeviceDisconnected() {
            // Clearing it keeps readBatteryLevelCharacteristic from using a characteristic from an
            // earlier connection.
            batteryLevelCharacteristic = null;
        }
    }
}
