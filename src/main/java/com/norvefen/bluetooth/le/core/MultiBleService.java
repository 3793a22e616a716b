/*
 * Runs a bound Android service that keeps several BLE managers, one per session id, and connects
 * each of them to devices found by one shared scanner. Binder calls register and remove sessions;
 * registering starts a scan and removing the last session stops it. Every scan result goes through
 * dispatchScanResult. It offers the device to each idle session and, when that session's manager
 * accepts it, posts a retrying connect on the main looper. The scanner and handler exist only if
 * onCreate found a Bluetooth adapter; without them, scanning and connecting do nothing.
 */
package com.norvefen.bluetooth.le.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.norvefen.cgm.ble.scanner.BleScanner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

@SuppressLint("NewApi")
public class MultiBleService extends Service {

    /**
     * Every call works on the enclosing service's fields, and each onBind hands out a new binder
     * over the same sessions map.
     */
    public class LocalBinder extends Binder {

        public void disconnect(@NonNull String sessionId) {
            final DeviceSession<?> session = sessions.get(sessionId);
            // Only a connected session is disconnected and has connectRequested cleared. A session
            // that is still connecting keeps its pending request and its flag.
            if (session != null && session.manager.isConnected()) {
                session.manager.disconnect().enqueue();
                session.connectRequested = false;
            }
        }

        public void disconnectAll() {
            for (DeviceSession<?> session : sessions.values()) {
                if (session.manager.isConnected()) {
                    session.manager.disconnect().enqueue();
                    session.connectRequested = false;
                }
            }
        }

        public int getConnectionState(@NonNull String sessionId) {
            final DeviceSession<?> session = sessions.get(sessionId);
            // An unknown id reports disconnected instead of failing, so a caller cannot tell an
            // unregistered id from an idle session.
            if (session == null) {
                return BluetoothGatt.STATE_DISCONNECTED;
            }
            return session.manager.getConnectionState();
        }

        public BluetoothDevice getDevice(@NonNull String sessionId) {
            final DeviceSession<?> session = sessions.get(sessionId);
            if (session == null) {
                return null;
            }
            return session.manager.getBluetoothDevice();
        }

        /**
         * Returns null if onCreate found no Bluetooth manager or adapter, and also after
         * onDestroy.
         */
        public BleScanner getScanner() {
            return MultiBleService.this.scanner;
        }

        public MultiBleService getService() {
            return MultiBleService.this;
        }

        public <E extends YUBleCallback> boolean registerManager(@NonNull String sessionId, @NonNull YUBleManager<E> manager) {
            // Passes null as the connection observer, which replaces any observer the manager
            // already had.
            return registerManager(sessionId, manager, null, null);
        }

        public <E extends YUBleCallback> boolean registerManager(@NonNull String sessionId, @NonNull YUBleManager<E> manager, ConnectionObserver connectionObserver, E callbacks) {
            return MultiBleService.this.registerManagerInternal(sessionId, manager, connectionObserver, callbacks);
        }

        public void scanBleDevice() {
            MultiBleService.this.scanDevices(false);
        }

        /**
         * With true, Bluetooth is enabled first and the same flag is passed on to the scanner.
         */
        public void scanBleDevice(boolean isNeedEnable) {
            MultiBleService.this.scanDevices(isNeedEnable);
        }

        public void setIntervals(int startTime, int nextTime) {
            if (MultiBleService.this.scanner != null) {
                MultiBleService.this.scanner.setIntervals(startTime, nextTime);
            }
        }

        public void setScanCallback(ScanCallback scanCallBack) {
            if (MultiBleService.this.scanner != null) {
                MultiBleService.this.scanner.setScanCallBack(scanCallBack);
            }
        }

        public void setScanFilters(List<ScanFilter> scanFilters) {
            if (MultiBleService.this.scanner != null) {
                MultiBleService.this.scanner.setFilters(scanFilters);
            }
        }

        public void stopScanBleDevice() {
            MultiBleService.this.stopScan();
        }

        /**
         * Closes the session's manager and, if no sessions remain, stops scanning.
         */
        public void unregisterManager(@NonNull String sessionId) {
            MultiBleService.this.removeSession(sessionId);
        }
    }

    /**
     * Pairs a manager with its callback and records the device a connect was last requested for.
     * device and connectRequested are volatile because connect, the binder disconnects and scan
     * dispatch read and write them, and these calls may run on different threads.
     */
    public static final class DeviceSession<E extends YUBleCallback> {
        public final YUBleManager<E> manager;
        public final E callback;
        public final String sessionId;

        public volatile BluetoothDevice device;
        public volatile boolean connectRequested;

        public DeviceSession(String sessionId, YUBleManager<E> manager, E callback) {
            this.sessionId = sessionId;
            this.manager = manager;
            this.callback = callback;
        }
    }

    public static final String TAG = MultiBleService.class.getSimpleName();

    public BluetoothAdapter bluetoothAdapter;
    public BleScanner scanner;
    public Handler handler;
    /**
     * ConcurrentHashMap lets scan dispatch iterate while binder calls register or remove sessions,
     * with no ConcurrentModificationException. An iteration may or may not see those changes.
     */
    public final Map<String, DeviceSession<?>> sessions = new ConcurrentHashMap<>();

    /**
     * Single results and batch results both go through dispatchScanResult, so every reported
     * device is offered to every session.
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        @SuppressLint("MissingPermission")
        @Override
        @Keep
        public void onBatchScanResults(@NonNull List<ScanResult> results) {
            for (ScanResult result : results) {
                dispatchScanResult(result);
            }
        }

        @Keep
        @Override
        public void onScanFailed(int errorCode) {
            // Failures are only logged; nothing here restarts the scan.
            Log.e(TAG, "onScanFailed: " + errorCode);
        }

        @Keep
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            new StringBuilder().append("onScanResult: ").append(result);
            dispatchScanResult(result);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            return;
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return;
        }

        scanner = new BleScanner(this, scanCallback);
        handler = new Handler(getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scan is stopped first, so the scanner stops producing results for sessions that are
        // about to be closed.
        stopScan();
        if (scanner != null) {
            scanner = null;
        }

        for (DeviceSession<?> session : sessions.values()) {
            session.manager.close();
        }
        sessions.clear();

        if (handler != null) {
            // Removes connect runnables still queued on the main looper, so none of them runs
            // against a manager that was closed above.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        bluetoothAdapter = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command tries to turn Bluetooth on. START_STICKY asks the system to recreate
        // the service if it is killed.
        enableBluetooth();
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Sets device and connectRequested before posting. A scan result for the same device that
     * arrives before the posted runnable runs is then skipped by dispatchScanResult instead of
     * starting a second connect. The request connects directly, without autoConnect, and retries
     * up to Integer.MAX_VALUE times with 1000 ms between tries.
     */
    public final void connect(@NonNull DeviceSession<?> session, @NonNull BluetoothDevice device) {
        if (handler == null) {
            new StringBuilder().append("Handler is null, cannot connect to device: ").append(device.getAddress());
            return;
        }

        session.device = device;
        session.connectRequested = true;
        handler.post(() -> session.manager
                .connect(device)
                .useAutoConnect(false)
                .retry(Integer.MAX_VALUE, 1000)
                .enqueue());
    }

    public final void removeSession(@NonNull String sessionId) {
        // Removing the session before closing it keeps later scan dispatch from reaching this
        // manager.
        final DeviceSession<?> session = sessions.remove(sessionId);
        if (session != null) {
            session.manager.close();
        }

        // Scanning runs only while at least one session exists.
        if (sessions.isEmpty()) {
            stopScan();
        }
    }

    /**
     * Offers one scan result to each session in turn. Each session decides on its own, so a single
     * result can start connects in more than one session.
     */
    public final void dispatchScanResult(@NonNull ScanResult result) {
        final BluetoothDevice device = result.getDevice();
        for (DeviceSession<?> session : sessions.values()) {
            final YUBleManager<?> manager = session.manager;
            if (manager == null) {
                continue;
            }

            final int state = manager.getConnectionState();
            // A manager that is disconnecting or disconnected falls through to the checks below.
            if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_CONNECTING) {
                continue;
            }

            // Skips the device this session already asked to connect, so a connect is not enqueued
            // twice. connectRequested is cleared only when the binder disconnects the session.
            if (session.connectRequested && session.device != null && session.device.equals(device)) {
                continue;
            }

            // The manager decides from the device, its RSSI and its scan record whether this
            // session wants it.
            if (manager.connectable(device, result.getRssi(), result.getScanRecord())) {
                connect(session, device);
            }
        }
    }

    public final void enableBluetooth() {
        if (bluetoothAdapter != null) {
            // Asks the adapter to turn on directly. Nothing happens if onCreate found no adapter.
            bluetoothAdapter.enable();
        }
    }

    public final void scanDevices(boolean isNeedEnable) {
        if (isNeedEnable) {
            enableBluetooth();
        }

        // No scan starts while no session is registered, because there would be no session to
        // receive results.
        if (scanner != null && !sessions.isEmpty()) {
            scanner.startScan(isNeedEnable);
        }
    }

    /**
     * Replaces any session already under this id, closing its old manager first. The observer is
     * set every time, even to null. Callbacks are set only when given and the manager has none
     * yet, so existing callbacks are kept. Returns false only for a null or empty id.
     */
    public final <E extends YUBleCallback> boolean registerManagerInternal(@NonNull String sessionId, @NonNull YUBleManager<E> manager, ConnectionObserver connectionObserver, E callbacks) {
        if (TextUtils.isEmpty(sessionId)) {
            Log.e(TAG, "registerManagerInternal: sessionId is empty");
            return false;
        }

        DeviceSession<?> previous = sessions.remove(sessionId);
        if (previous != null) {
            previous.manager.close();
        }

        final DeviceSession<E> session = new DeviceSession<>(sessionId, manager, callbacks);
        manager.setConnectionObserver(connectionObserver);
        if (callbacks != null && manager.getCallbacks() == null) {
            manager.setCallbacks(callbacks);
        }

        // The session goes into the map before the scan starts, so the first results can already
        // reach it; the scan starts without enabling Bluetooth.
        sessions.put(sessionId, session);
        if (scanner != null) {
            scanner.startScan(false);
        }
        return true;
    }

    /**
     * Does nothing when no scanner exists, for example after a failed onCreate or after onDestroy.
     */
    public final void stopScan() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }
}
