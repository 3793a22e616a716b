/*
 * Runs a Bluetooth LE blood-pressure monitor session. It scans, connects to the first result whose
 * advertised name BPMManager.isSpecfiedDevice accepts, and forwards battery, measurement, error
 * and link-state events as BpState messages through MessageSender. onCreate builds the adapter,
 * scanner and manager with their callbacks, and onStartCommand starts scanning and posts the
 * service notification. The scanning flag is shared by startScan, stopScan and connectDevice: a
 * device is connected only while a scan is marked running, and that scan is stopped before the
 * connect is enqueued. A failed connect, or a disconnect while Bluetooth is enabled, goes back to
 * scanning.
 */
package com.norvefen.cgm.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.ble.scanner.BleScanner;
import com.norvefen.bluetooth.le.core.CallbacksHandler;
import com.norvefen.bluetooth.le.device.bpm.BPMData;
import com.norvefen.bluetooth.le.device.bpm.BPMManager;
import com.norvefen.bluetooth.le.device.bpm.BPMManagerCallbacks;
import com.norvefen.cgm.data.model.local.BpState;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;

import java.util.Date;
import java.util.List;

import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import org.jetbrains.annotations.NotNull;

/**
 * Description: Bp
 */
@SuppressLint("MissingPermission")
public class BpService extends Service {

    /**
     * Returned from onBind, so a client bound in the same process can reach this instance through
     * LocalBinder.getService.
     */
    public final IBinder binder = new LocalBinder();
    public BleScanner bleScanner;
    public BPMManager bpmManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Set to true only after bleScanner.startScan returns without throwing, and cleared by
     * stopScan. It gates startScan, so no second scan starts, and connectDevice, so no connect
     * happens once the scan is over.
     */
    public boolean scanning;
    /**
     * The batched and single-result callbacks both skip devices with an empty advertised name and
     * pass on only names that BPMManager.isSpecfiedDevice accepts.
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(@NonNull @NotNull List<ScanResult> results) {
            super.onBatchScanResults(results);
            Logger.i(TAG, "onBatchScanResults size:" + (results == null ? "0" : results.size()));
            if (results != null) {
                // Stops at the first matching device in a batch, so later matches in the same
                // batch are never tried.
                for (ScanResult result : results) {
                    BluetoothDevice device = result.getDevice();
                    final String deviceName = device.getName();
                    Logger.i(TAG, "deviceName:" + deviceName + " rssi:" + result.getRssi() + " address:" + device.getAddress());
                    if (!TextUtils.isEmpty(deviceName) && BPMManager.isSpecfiedDevice(deviceName)) {
                        dispatchConnect(device);
                        break;
                    }
                }
            }
        }

        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            if (result != null) {
                BluetoothDevice device = result.getDevice();
                final String deviceName = device.getName();
                if (!TextUtils.isEmpty(deviceName) && BPMManager.isSpecfiedDevice(deviceName)) {
                    // There is no break here, so repeated results for the same device all reach
                    // connectDevice. Once stopScan has cleared the flag, the scanning check there
                    // turns away every result after the first.
                    dispatchConnect(device);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Logger.i(TAG, "onScanFailed:" + errorCode);
            // Clearing the flag lets a later startScan try again.
            stopScan();
        }
    };

    private static final String TAG = "BpService";

    public static void stopService(Context context) {
        Intent serviceIntent = new Intent(context, BpService.class);
        context.stopService(serviceIntent);
    }

    private void dispatchConnect(BluetoothDevice device) {
        connectDevice(device);
    }

    /**
     * Ignores null devices. Because of the scanning check, a match that arrives after the scan has
     * ended, such as a second result for the same device, does nothing.
     */
    public final void connectDevice(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            return;
        }

        if (!scanning) return;
        Logger.i(TAG, "connectDevice:" + bluetoothDevice.getName() + " address:" + bluetoothDevice.getAddress());
        // Stopping the scan first also clears scanning, which blocks duplicate connects from scan
        // results still being delivered.
        stopScan();
        connectToAddress(bluetoothDevice.getAddress());
    }

    public final void connectToAddress(String address) {
        // Auto-connect is off, and the request is retried up to Integer.MAX_VALUE times with 30000
        // passed as the delay between tries. If the request still fails, the fail handler calls
        // startScan, which returns at once if a scan is already running or the monitor is
        // connected.
        bpmManager.connect(bluetoothAdapter.getRemoteDevice(address))
                .useAutoConnect(false)
                .retry(Integer.MAX_VALUE, 30000)
                .fail((device, status) -> {
                    Logger.e(TAG, "enqueueConnection fail: " + status);
                    startScan();
                })
                .enqueue();
    }

    // region life cycle
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "onCreate");

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // connectToAddress resolves addresses through this adapter, so onCreate must run before
        // any connect.
        bluetoothAdapter = bluetoothManager.getAdapter();
        bleScanner = new BleScanner(this, scanCallback);

        // log is overridden so the manager's own messages go to the app Logger, prefixed with
        // their numeric priority.
        bpmManager = new BPMManager(this) {
            @Override
            public void log(int priority, @NonNull String message) {
                Logger.i(TAG, priority + " " + message);
            }
        };
        bpmManager.setCallbacks(new BPMManagerCallbacks() {
            @Override
            public void onBatteryValueRead(@NonNull BluetoothDevice device, int batteryLevel) {
                Logger.i(TAG, "onBatteryValueRead:" + batteryLevel);
                // BATTERY carries the battery level in extras.
                BpState bpState = BpState.newState(BpState.BATTERY);
                bpState.extras = batteryLevel;
                MessageSender.getInstance().sendBpState(bpState);
            }

            @Override
            public void onBloodPressureMeasurementRead(@NonNull BluetoothDevice device, @NonNull BPMData bpmData) {
                // A reading without a timestamp gets the current time. The time is written back
                // into the BPMData itself, so the object sent as extras carries it too.
                Date date = bpmData.measureTime;
                if (date == null) date = new Date();
                bpmData.measureTime = date;
                Logger.i(TAG, "onBloodPressureMeasurementRead:" + bpmData.toString());

                BpState bpState = BpState.newState(BpState.NEW_DATA);
                bpState.extras = bpmData;
                MessageSender.getInstance().sendBpState(bpState);
            }

            @Override
            public void onHistoryMeasurementsRead(@NonNull BluetoothDevice device, List<BPMData> listData, boolean isIntermedary) {
                Logger.i(TAG, "onHistoryGlucoseMeasurementsRead");
                if (listData != null) {
                    for (BPMData data : listData) {
                        // Each history record goes through the live-reading path and is sent as
                        // its own NEW_DATA state message, with the same time fallback.
                        this.onBloodPressureMeasurementRead(device, data);
                    }
                }
            }

            @Override
            public void onMeasureStart() {
            }

            @Override
            public void onErrorRead(@NonNull BluetoothDevice device, BloodPressureTypes.BPMStatus status, int errorCode) {
                Logger.i(TAG, "onErrorRead:" + errorCode);
                BpState bpState = BpState.newState(BpState.ERROR);
                bpState.extras = errorCode;
                MessageSender.getInstance().sendBpState(bpState);
            }

            @Override
            public void onIntermediateCuffPressureRead(@NonNull BluetoothDevice device, BPMData bpmData) {
            }
        });

        // CONNECTED and DISCONNECTED messages both carry "name/address" as extras. If getName
        // returns null, the string starts with "null/".
        bpmManager.setConnectionObserver(new CallbacksHandler.DefaultCallbacks() {
            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                super.onDeviceConnected(device);
                BpState bpState = BpState.newState(BpState.CONNECTED);
                bpState.extras = device.getName() + "/" + device.getAddress();
                MessageSender.getInstance().sendBpState(bpState);
            }

            @Override
            public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
                super.onDeviceDisconnected(device, reason);
                BpState bpState = BpState.newState(BpState.DISCONNECTED);
                bpState.extras = device.getName() + "/" + device.getAddress();
                MessageSender.getInstance().sendBpState(bpState);
                // 只要在运行，始终都要在扫描状态
                if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    startScan();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        NotificationTool.getInstance().cancelServiceNotification();
        // Stops the scan and closes the manager before the service leaves the foreground state.
        // stopScan does not touch the scanner when no scan is marked running.
        stopScan();
        bpmManager.close();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand");
        // Repeated start commands do not stack scans, because startScan returns early while
        // scanning or connected.
        startScan();
        NotificationTool.getInstance().createServiceNotification(this);
        // START_REDELIVER_INTENT asks the system to recreate the service and redeliver the last
        // intent if the process is killed. That runs startScan again.
        return Service.START_REDELIVER_INTENT;
    }
    // endregion life cycle

    public class LocalBinder extends Binder {
        public BpService getService() {
            return BpService.this;
        }
    }

    public void startScan() {
        Logger.i(TAG, "startScan: scanning:" + scanning);
        Logger.i(TAG, "mGlucoseManager.isConnected:" + bpmManager.isConnected());
        if (scanning || bpmManager.isConnected()) {
            return;
        }

        // If the scanner throws, scanning stays false, so the next call retries from scratch.
        try {
            Logger.i(TAG, "mBleScanner.startScan");
            bleScanner.startScan(false);
        } catch (Exception e) {
            Logger.i(TAG, "startScan " + e);
            return;
        }
        scanning = true;
    }

    public void stopScan() {
        // scanning is cleared only when no exception was thrown. When scanning is already false,
        // the scanner is not called and the flag stays false.
        try {
            Logger.i(TAG, "stopScan: scanning:" + scanning);
            if (scanning) {
                Logger.i(TAG, "stopScan");
                bleScanner.stopScan();
            }
        } catch (Exception e) {
            Logger.i(TAG, "stopScan " + e);
            return;
        }
        scanning = false;
    }
}
