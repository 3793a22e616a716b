package com.norvefen.cgm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The phone's Bluetooth side for the device screens: Bluetooth and location on with the permissions
 * granted, the system's part for local services (create them and hand their binder to bindService),
 * and the radio: advertisements heard, a device accepting the connection and notifying values.
 */
public class BleHost {

    /** Signs tel in on the replacement server and turns Bluetooth and location on. */
    public static void signedInWithBluetooth(String tel) throws Exception {
        Flow.fresh();
        Flow.server();
        Flow.login(tel);
        bluetoothOn();
    }

    public static void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.CAMERA");
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** Creates the service so that a later bindService gets its binder, as the system would. */
    public static <T extends Service> T local(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        T service = Robolectric.buildService(type).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
        return service;
    }

    public static ShadowBluetoothLeScanner scanner() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
    }

    /** The radio hears an advertisement from the named device; returns that device. */
    public static BluetoothDevice advertise(String name, String mac) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        byte[] local = name.getBytes();
        byte[] record = new byte[local.length + 2];
        record[0] = (byte) (local.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(local, 0, record, 2, local.length);
        for (ScanCallback callback : scanner().getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0));
        }
        idle();
        return device;
    }

    /** The device the app is connecting to offers a service with the given characteristics (each with its CCCD). */
    public static BluetoothGatt offers(BluetoothDevice device, UUID service, UUID... characteristics) {
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : characteristics) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, 0x3A, 0x11);
            c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0x11));
            s.addCharacteristic(c);
        }
        shadowOf(gatt).addDiscoverableService(s);
        return gatt;
    }

    /** The device accepts the connection and offers one more service, as offers(). */
    public static BluetoothGatt connected(BluetoothDevice device, UUID service, UUID... characteristics) {
        BluetoothGatt gatt = offers(device, service, characteristics);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        return gatt;
    }

    /** The device notifies (or indicates) a value on one of its characteristics. */
    public static void notify(BluetoothGatt gatt, UUID service, UUID characteristic, byte[] value) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, gatt.getService(service).getCharacteristic(characteristic), value);
        idle();
    }

    /** Taps the hub's row with the given title and returns the intent it sent, if any. */
    public static Intent tapRow(SmartDeviceActivity hub, int title) {
        idle();
        for (int i = 0; i < hub.adapter.items.size(); i++)
            if (hub.getString(title).equals(hub.adapter.items.get(i).title))
                hub.binding.recyclerview.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
        return shadowOf(hub).getNextStartedActivity();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
