/*
 * Runs as a bound Android service that finds a Bluetooth scale by scanning, wraps the match in a
 * LefuScaleBorre and relays its events to clients. onCreate registers the service with the shared
 * BleScanner, and startScan builds a scan task filtered by device name and optionally by MAC
 * address. Each result that matches the task is turned into a device model and scale, which gets
 * this service as its observer and logger, the stored callback, and is announced to the scan
 * listeners. Bluetooth state from the scale returns here and goes to the weakly held observers,
 * while raw scan events go to one plain listener. connect only acts once a scan has set both scale
 * and device.
 */
package com.norvefen.cgm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norvefen.cgm.ble.scanner.BleScanListener;
import com.norvefen.cgm.ble.scanner.BleScanTask;
import com.norvefen.cgm.ble.scanner.BleScanner;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.lefu.scale.callback.impl.LefuScaleCallbackBorre;
import com.norvefen.lefu.scale.device.base.LefuScale;
import com.norvefen.lefu.scale.device.impl.LefuScaleBorre;
import com.norvefen.lefu.scale.log.Logger;
import com.norvefen.lefu.scale.manager.LefuScaleManager;
import com.norvefen.lefu.scale.observer.BleObserver;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class ScaleService extends Service implements BleScanListener, BleObserver, Logger {

    public interface ScaleScanListener {
        void onDiscoverScale(LefuScaleBorre scale);
    }

    /**
     * Held weakly so registering here does not keep a client alive; cleared entries are dropped
     * when a discovery is sent out or a listener is removed.
     */
    public final List<WeakReference<ScaleScanListener>> scaleScanListeners = new CopyOnWriteArrayList<>();

    /**
     * The one strong listener that gets every scan event as it comes; a new setter call replaces
     * it and release sets it to null.
     */
    public BleScanListener bleScanListener;

    /**
     * Set together with device from the most recent matching scan result; both stay null until a
     * scale is found.
     */
    public LefuScaleBorre scale;
    public PPDeviceModel device;

    public final List<WeakReference<BleObserver>> bleObservers = new CopyOnWriteArrayList<>();
    /**
     * Kept so that a callback set before discovery can still be attached to a scale found later.
     */
    public LefuScaleCallbackBorre scaleCallback;

    public final IBinder binder = new LocalBinder();

    /**
     * Taken from the BleScanner singleton in onCreate, so scanning must not start before onCreate
     * has run.
     */
    public BleScanner bleScanner;
    /**
     * Built on the first startScan call and reused by every later one.
     */
    public BleScanTask bleScanTask;

    public void setBleScanListener(BleScanListener bleScanListener) {
        this.bleScanListener = bleScanListener;
    }

    public PPDeviceModel getDevice() {
        return device;
    }

    public LefuScaleBorre getScale() {
        return scale;
    }

    /**
     * Adds to the list rather than replacing, so earlier listeners keep being notified.
     */
    public void setScaleScanListener(ScaleScanListener scaleScanListener) {
        addScaleScanListener(scaleScanListener);
    }

    public void setBleObserver(BleObserver bleObserver) {
        addBleObserver(bleObserver);
    }

    /**
     * Applies to the current scale at once if there is one; otherwise onScanResult attaches it
     * when a scale is found.
     */
    public void setScaleCallback(LefuScaleCallbackBorre scaleCallback) {
        this.scaleCallback = scaleCallback;
        if (scale != null) {
            scale.setCallback(scaleCallback);
        }
    }

    /**
     * Skips null and any listener already present (compared by identity), so each listener gets at
     * most one call per discovery.
     */
    public void addScaleScanListener(ScaleScanListener scaleScanListener) {
        if (scaleScanListener == null) {
            return;
        }
        for (WeakReference<ScaleScanListener> weakReference : scaleScanListeners) {
            if (weakReference.get() == scaleScanListener) {
                return;
            }
        }
        scaleScanListeners.add(new WeakReference<>(scaleScanListener));
    }

    /**
     * Also prunes cleared references while scanning the list; the copy-on-write list lets entries
     * be removed during the loop.
     */
    public void removeScaleScanListener(ScaleScanListener scaleScanListener) {
        if (scaleScanListener == null) {
            return;
        }
        for (WeakReference<ScaleScanListener> weakReference : scaleScanListeners) {
            ScaleScanListener listener = weakReference.get();
            if (listener == null || listener == scaleScanListener) {
                scaleScanListeners.remove(weakReference);
            }
        }
    }

    /**
     * Same rule as for scan listeners: null and identity duplicates are ignored.
     */
    public void addBleObserver(BleObserver bleObserver) {
        if (bleObserver == null) {
            return;
        }
        for (WeakReference<BleObserver> weakReference : bleObservers) {
            if (weakReference.get() == bleObserver) {
                return;
            }
        }
        bleObservers.add(new WeakReference<>(bleObserver));
    }

    public void removeBleObserver(BleObserver bleObserver) {
        if (bleObserver == null) {
            return;
        }
        for (WeakReference<BleObserver> weakReference : bleObservers) {
            BleObserver observer = weakReference.get();
            if (observer == null || observer == bleObserver) {
                bleObservers.remove(weakReference);
            }
        }
    }

    /**
     * Routes the scale library's log output into the app logger under the service tag.
     */
    @Override
    public void log(String message) {
        com.norvefen.cgm.utils.Logger.i("ScaleService", message);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Makes this service the scanner's listener, so results reach onScanResult and are passed
        // on from here.
        bleScanner = BleScanner.getInstance();
        bleScanner.setBleScanListener(this);
    }

    /**
     * release runs before stopScan and disconnnect, so no listener, observer or callback is still
     * registered when those calls produce events.
     */
    @Override
    public void onDestroy() {
        com.norvefen.cgm.utils.Logger.i("ScaleService", "onDestroy");
        NotificationTool.getInstance().cancelServiceNotification();
        // Passing true also removes the foreground notification.
        stopForeground(true);
        release();
        stopScan();
        disconnnect();
        super.onDestroy();
    }

    /**
     * Sends the event to every observer still alive and drops cleared references on the way.
     */
    @Override
    public void onMonitorBluetoothSwitchState(PPBleSwitchState bleSwitchState) {
        for (WeakReference<BleObserver> weakReference : bleObservers) {
            BleObserver observer = weakReference.get();
            if (observer != null) {
                observer.onMonitorBluetoothSwitchState(bleSwitchState);
            }else {
                bleObservers.remove(weakReference);
            }
        }
    }

    @Override
    public void onMonitorBluetoothWorkState(PPBleWorkState bleWorkState, PPDeviceModel deviceModel) {
        for (WeakReference<BleObserver> weakReference : bleObservers) {
            BleObserver observer = weakReference.get();
            if (observer != null) {
                observer.onMonitorBluetoothWorkState(bleWorkState, deviceModel);
            }else {
                bleObservers.remove(weakReference);
            }
        }
    }

    /**
     * This method and the forwarding methods below pass the event unchanged to bleScanListener, or
     * drop it when none is set.
     */
    @Override
    public void onScanCountDownFail(BleScanTask task, Throwable throwable) {
        if (bleScanListener != null) {
            bleScanListener.onScanCountDownFail(task, throwable);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        if (bleScanListener != null) {
            bleScanListener.onScanFailed(errorCode);
        }
    }

    /**
     * A result that matches the task replaces the current scale and device; non-matching and null
     * results still reach bleScanListener at the end.
     */
    @Override
    public void onScanResult(BleScanTask task, ScanResult result) {

        if (result != null) {
            com.norvefen.cgm.utils.Logger.i("ScaleService", "name:" + result.getDevice().getName() + " mac:" + result.getDevice().getAddress());
            // Only adds a second log line for results whose name equals the scale name; it does
            // not affect matching.
            if (TextUtils.equals(result.getDevice().getName(), "Norvefen Smart Scale")) {
                com.norvefen.cgm.utils.Logger.i("ScaleService", "name2:" + result.getDevice().getName() + " mac:" + result.getDevice().getAddress());
            }
            if (bleScanTask != null && bleScanTask.matches(result)) {
                int rssi = result.getRssi();
                ScanRecord scanRecord = result.getScanRecord();
                // The raw advertising bytes are passed, or null when the result has no scan
                // record.
                final PPDeviceModel deviceModel = LefuScaleManager.getDeviceModel(result.getDevice(), rssi, scanRecord == null ? null : scanRecord.getBytes());
                if (deviceModel != null) {
                    LefuScale lefuScale = LefuScaleManager.getLefuDevice(deviceModel);
                    // Only the LefuScaleBorre kind is accepted; other scale types, or a null
                    // lookup, leave scale and device unchanged.
                    if (lefuScale != null && lefuScale instanceof LefuScaleBorre) {
                        device = deviceModel;
                        scale = (LefuScaleBorre) LefuScaleManager.getLefuDevice(deviceModel);
                        scale.setBleObserver(this);
                        scale.setLogger(this);
                        if (scaleCallback != null) {
                            scale.setCallback(scaleCallback);
                        }
                        // Every live scan listener receives the same new scale instance.
                        for (WeakReference<ScaleScanListener> weakReference : scaleScanListeners) {
                            ScaleScanListener listener = weakReference.get();
                            if (listener != null) {
                                listener.onDiscoverScale(scale);
                            }else {
                                scaleScanListeners.remove(weakReference);
                            }
                        }
                    }
                }
            }
        }
        // Runs for every result, matched or not.
        if (bleScanListener != null) {
            bleScanListener.onScanResult(task, result);
        }
    }

    @Override
    public void onScanStartFail(BleScanTask task, Exception startFailReason) {
        if (bleScanListener != null) {
            bleScanListener.onScanStartFail(task, startFailReason);
        }
    }

    @Override
    public void onScanStartSuccess(BleScanTask task) {
        if (bleScanListener != null) {
            bleScanListener.onScanStartSuccess(task);
        }
    }

    @Override
    public void onScanStopFail(Exception stopFailReason) {
        if (bleScanListener != null) {
            bleScanListener.onScanStopFail(stopFailReason);
        }
    }

    @Override
    public void onScanStopSuccess() {
        if (bleScanListener != null) {
            bleScanListener.onScanStopSuccess();
        }
    }

    @Override
    public void onScanTimeOut(BleScanTask task) {
        if (bleScanListener != null) {
            bleScanListener.onScanTimeOut(task);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.norvefen.cgm.utils.Logger.i("ScaleService", "onStartCommand");
        NotificationTool.getInstance().createServiceNotification(this);
        // If the system kills the service, it restarts it and delivers the last intent again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Clears all client registrations and detaches the callback from the scale, but keeps scale
     * and device set.
     */
    public void release() {
        bleScanListener = null;
        bleObservers.clear();
        scaleScanListeners.clear();
        if (scale != null) {
            scale.setCallback(null);
        }
    }

    public void startScan() {
        startScan(null);
    }

    /**
     * A null or empty mac scans by name alone. Because the task is built only once, a mac given on
     * a later call is ignored: startScan("A") then startScan("B") still filters on A.
     */
    public void startScan(String mac) {
        if (bleScanTask == null) {
            ScanFilter.Builder builder = new ScanFilter.Builder();
            builder.setDeviceName("Norvefen Smart Scale");
            if (!TextUtils.isEmpty(mac)) {
                builder.setDeviceAddress(mac);
            }
            bleScanTask = new BleScanTask( "scale", builder.build());
            // Auto-stop is turned on for the task.
            bleScanTask.setAutoStop(true);
        }
        bleScanner.startScan(bleScanTask);
    }

    public void stopScan() {
        if (bleScanTask != null) {
            bleScanner.stopScan(bleScanTask);
        }
    }

    /**
     * Does nothing until a scan has found a scale.
     */
    public void connect() {
        if (scale != null && device != null) {
            scale.connect(device);
        }
    }

    /**
     * Does nothing when no scale has been found.
     */
    public void disconnnect() {
        if (scale != null) {
            scale.getController().disConnect();
        }
    }

    /**
     * Handed out by onBind so clients in the same process can call the service directly.
     */
    public class LocalBinder extends Binder {
        public ScaleService getService() {
            return ScaleService.this;
        }
    }

    /**
     * Stops the service through the given context, not through this instance.
     */
    public void stopService(Context context) {
        context.stopService(new Intent(context, ScaleService.class));
    }
}
