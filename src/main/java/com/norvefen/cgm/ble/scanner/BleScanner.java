/*
 * Shares one BLE hardware scan among scan tasks grouped by type, or, when built with its own
 * callback, runs a plain filtered scan for that callback. In task mode, startScan(BleScanTask)
 * starts the hardware scan with no filters only when none is running, then files the task in
 * taskMap with an optional timeout timer. Each result is matched against the filed tasks and
 * passed, with the claiming task or null, to a weakly held listener. Stopping a task removes its
 * whole type group, and the hardware scan stops once taskMap is empty. A scan failure disposes
 * every timer and clears all tasks.
 */
package com.norvefen.cgm.ble.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.jpush.android.helper.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

@SuppressLint("MissingPermission")
public class BleScanner {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see the
     * fully built scanner.
     */
    public volatile static BleScanner instance;

    /**
     * Weak, so the scanner does not keep the listener alive; every notify path skips the call when
     * it is unset or cleared.
     */
    public volatile WeakReference<BleScanListener> listenerRef;

    /**
     * compareAndSet on this in both start methods lets only one caller start the hardware scan.
     */
    public AtomicBoolean scanning = new AtomicBoolean(false);//是否在扫描中

    /**
     * Maps each scan type to its tasks and their timeout timers. Starting a task adds it to the
     * entry for its type.
     */
    public ConcurrentHashMap<String, ConcurrentHashMap<BleScanTask, Disposable>> taskMap;

    /**
     * Default callback feeding results into task matching; once replaced by the two-argument
     * constructor or setScanCallBack, results no longer reach taskMap.
     */
    public ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onBatchScanResults(@NonNull List<ScanResult> results) {
            super.onBatchScanResults(results);
            processBatchResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            notifyScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            super.onScanResult(callbackType, result);
            processScanResult(result);
        }
    };

    public BluetoothLeScannerCompat scanner;

    public ScanSettings scanSettings;

    public BleScanner() {
        scanner = BluetoothLeScannerCompat.getScanner();
        taskMap = new ConcurrentHashMap<>();
        // Low-latency mode with hardware batching off, so results arrive one by one through
        // onScanResult.
        scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)//低延迟扫描模式
                .setUseHardwareBatchingIfSupported(false)//关闭批处理广播包
                .build();
    }

    /**
     * Used only by startScan(boolean); task scans start with an empty list and match in
     * processScanResult instead.
     */
    public List<ScanFilter> filters = new ArrayList<>();

    /**
     * A scanner of its own that hands every result to the given callback instead of to tasks:
     * driven by startScan(boolean) and stopScan().
     */
    public BleScanner(Context context, ScanCallback scanCallback) {
        this();
        this.scanCallback = scanCallback;
    }

    public void setScanCallBack(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    public void setFilters(List<ScanFilter> filters) {
        this.filters = filters != null ? filters : new ArrayList<>();
    }

    /**
     * Scans for startTime ms, then rests for nextTime ms, repeatedly.
     */
    public void setIntervals(int startTime, int nextTime) {
        // scanSettings is read only when a scan starts, so a running scan keeps its old settings.
        scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setUseHardwareBatchingIfSupported(false)
                .setPowerSave(startTime, nextTime)
                .build();
    }

    /**
     * Turns Bluetooth on first when isNeedEnable is set. Does nothing while already scanning; a
     * failed start leaves scanning false and rethrows.
     */
    public void startScan(boolean isNeedEnable) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (isNeedEnable && adapter != null && !adapter.isEnabled()) {
            // enable() returns before the adapter is on; the start below does not wait for it.
            adapter.enable();
        }
        if (scanning.compareAndSet(false, true)) {
            try {
                scanner.startScan(filters, scanSettings, scanCallback);
            } catch (RuntimeException e) {
                scanning.set(false);
                throw e;
            }
        }
    }

    public void stopScan() {
        // Stops the hardware scan only; tasks and timers stay in taskMap.
        stopBleScan();
    }

    public static BleScanner getInstance() {
        if (instance == null) {
            synchronized (BleScanner.class) {
                if (instance == null) {
                    instance = new BleScanner();
                }
            }
        }
        return instance;
    }

    public boolean isScanning() {
        return scanning.get();
    }

    public final void notifyCountDownFail(BleScanTask task, Throwable throwable) {
        BleScanListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onScanCountDownFail(task, throwable);
        }
    }

    public final void notifyScanFailed(int errorCode) {
        // Stops the hardware scan and clears tasks and timers from taskMap.
        stop();

        BleScanListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onScanFailed(errorCode);
        }
    }

    /**
     * Returns true only when a matching task had autoStop and its type was stopped, which ends
     * batch processing.
     */
    public final boolean processScanResult(ScanResult result) {
        if (result == null) {
            return false;
        }

        BluetoothDevice device = result.getDevice();

        if (device == null) {
            return false;
        }

        String deviceName = !TextUtils.isEmpty(device.getName()) ? device.getName() : "";
        String deviceAddress = TextUtils.isEmpty(device.getAddress()) ? "" : device.getAddress();

        Logger.i("BleScanner", "deviceName:" + deviceName + " rssi:" + result.getRssi() + " address:" + deviceAddress);

        // With no tasks the result is only logged; the listener is not called.
        if (taskMap.isEmpty()) {
            return false;
        }

        BleScanTask scanTask = null;

        // Takes the first match across all groups; ConcurrentHashMap iteration order is
        // unspecified, so with overlapping filters which task claims a result is not fixed.
        for (ConcurrentHashMap<BleScanTask, Disposable> task : taskMap.values()) {

            if (task == null || task.isEmpty()) {
                continue;
            }

            Set<BleScanTask> scanTasks = task.keySet();

            for (BleScanTask stask : scanTasks) {
                if (stask != null && stask.matches(result)) {
                    scanTask = stask;
                    break;
                }
            }

            if (scanTask != null) {
                break;
            }
        }

        boolean autoStop = scanTask != null && scanTask.getAutoStop();

        // The type is stopped before the listener hears the result, so the listener sees the task
        // already not running.
        if (autoStop) {//扫描结束
            stopScan(scanTask);
        }

        BleScanListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onScanResult(scanTask, result);
        }

        return autoStop;
    }

    public final void notifyScanStartFail(BleScanTask scanTask, Exception e) {
        BleScanListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onScanStartFail(scanTask, e);
        }
    }

    public final void processBatchResults(List<ScanResult> results) {
        if (results == null || results.isEmpty()) {
            return;
        }

        for (ScanResult result : results) {
            // Later results in the batch are dropped once one auto-stops its task.
            if (processScanResult(result)) {
                break;
            }
        }
    }

    /**
     * Marks the task running and files it under its type with its timer; with scanTime 0 the
     * stored Disposable is already disposed, so stops skip it. Example: scanTime 10000 calls
     * onScanTimeout after 10 s.
     */
    public final void startCountDown(BleScanTask scanTask) {
        scanTask.setIsRunning(true);

        long scanTime = scanTask.getScanTime();

        ConcurrentHashMap<BleScanTask, Disposable> task = new ConcurrentHashMap<>();
        Disposable downDisposable = Disposables.disposed();
        if (scanTime > 0) {
            // Observable.timer emits once on RxJava's computation scheduler, so onScanTimeout runs
            // off the main thread.
            downDisposable = Observable.timer(scanTask.getScanTime(), TimeUnit.MILLISECONDS)
                    .subscribe(result -> onScanTimeout(scanTask),
                            throwable -> {
                                Logger.e("BleScanner", "start scan " + scanTask.getScanType() + " count_down ", throwable);
                                notifyCountDownFail(scanTask, throwable);
                            }, () -> {
                            });
        }

        task.put(scanTask, downDisposable);
        // An existing group for the type is kept and the task added to it, so several tasks of one
        // type run together.
        ConcurrentHashMap<BleScanTask, Disposable> existing = taskMap.putIfAbsent(scanTask.getScanType(), task);
        if (existing != null) {
            existing.put(scanTask, downDisposable);
        }

        BleScanListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onScanStartSuccess(scanTask);
        }
    }

    public final void notifyScanStopSuccess() {
        BleScanListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onScanStopSuccess();
        }
    }

    public final void onScanTimeout(BleScanTask scanTask) {
        Logger.i("BleScanner", "scan " + scanTask.getScanType() + " over time");

        // Stopping by this task ends its whole type group, yet only this task is reported as timed
        // out.
        stopScan(scanTask);

        BleScanListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onScanTimeOut(scanTask);
        }
    }

    public final void notifyScanStopFail(Exception e) {
        BleScanListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onScanStopFail(e);
        }
    }

    public final void stopBleScan() {
        if (isScanning()) {
            Logger.i("BleScanner", "stopScan");
            boolean isSuccess = true;
            try {
                scanner.stopScan(scanCallback);
            } catch (Exception e) {
                isSuccess = false;
                Logger.e("BleScanner", "stopScan fail ", e);
                notifyScanStopFail(e);
            }
            // Stays true when stopping throws, so a later stopBleScan tries again.
            scanning.set(!isSuccess);
            if (!scanning.get()) {
                notifyScanStopSuccess();
            }
        } else {
            Logger.i("BleScanner", "stopScan fail : is not scanning");
        }
    }

    public void setBleScanListener(BleScanListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void setScanSettings(ScanSettings scanSettings) {
        this.scanSettings = scanSettings;
    }

    /**
     * Synchronized with stopScan(BleScanTask) so adding and removing tasks do not interleave; a
     * task already filed and running is ignored.
     */
    public synchronized void startScan(BleScanTask scanTask) {
        if (scanTask != null) {
            if (isScanning(scanTask)) {
                Logger.i("BleScanner", "startScan fail : " + scanTask.getScanTarget() + "is scanning");
            } else {
                if (scanning.compareAndSet(false, true)) {
                    Logger.i("BleScanner", "startScan " + scanTask.getScanTarget());

                    try {
                        // No filters: every advertisement arrives and tasks are matched in
                        // processScanResult.
                        scanner.startScan(new ArrayList<>(), scanSettings, scanCallback);
                    } catch (Exception e) {
                        Logger.e("BleScanner", "startScan fail ", e);
                        scanning.set(false);
                        notifyScanStartFail(scanTask, e);
                    }

                    // A failed start files no task and only the start failure is reported.
                    if (scanning.get()) {
                        startCountDown(scanTask);
                    }
                } else {
                    // The scan is already on, possibly from startScan(boolean); the task just
                    // joins it.
                    startCountDown(scanTask);
                }
            }
        } else {
            Logger.i("BleScanner", "startScan fail : empty ble scan task");
        }
    }

    /**
     * Tasks keep their isRunning flag, but isScanning(task) reports false once they are gone from
     * taskMap.
     */
    public void stop() {
        if (!taskMap.isEmpty()) {
            taskMap.forEach((key, value) -> {
                if (value != null && !value.isEmpty()) {
                    value.forEach((k, v) -> {
                        if (v != null && !v.isDisposed()) {
                            v.dispose();
                        }
                    });
                }
            });

            taskMap.clear();
        }
        stopBleScan();
    }

    /**
     * Stops every task of the given task's type, not just this one. Example: with two scale tasks
     * and one cgm task, stopping either scale task leaves the cgm group and the scan keeps going.
     */
    public synchronized void stopScan(BleScanTask scanTask) {
        if (scanTask != null) {
            if (isScanning(scanTask)) {
                ConcurrentHashMap<BleScanTask, Disposable> tasks = taskMap.get(scanTask.getScanType());
                if (tasks != null && !tasks.isEmpty()) {
                    tasks.forEach((k, v) -> {
                        if (k.getIsRunning()) {
                            k.setIsRunning(false);
                            if (v != null && !v.isDisposed()) {
                                v.dispose();
                            }
                        }
                    });

                    taskMap.remove(scanTask.getScanType());
                }

                if (taskMap.isEmpty()) {//没有扫描任务,关闭扫描
                    stopBleScan();
                }
            } else {
                Logger.i("BleScanner", "stopScan " + scanTask.getScanType() + " fail : is not scanning");
            }
        } else {
            Logger.i("BleScanner", "stopSca fail : empty blescantask");
        }
    }

    public boolean isScanning(BleScanTask scanTask) {
        boolean isRunning = false;

        if (scanTask != null) {

            Map<BleScanTask, Disposable> task = taskMap.get(scanTask.getScanType());

            if (task != null && !task.isEmpty()) {
                for (BleScanTask st : task.keySet()) {
                    // Lookup is by type and then id, so a task is found only in its own type's
                    // group.
                    if (TextUtils.equals(st.getId(), scanTask.getId())) {
                        isRunning = scanTask.getIsRunning();
                        break;
                    }
                }
            }
            // A hardware scan that is off means not running, even if the task is still filed.
            isRunning = isRunning && isScanning();
        }

        return isRunning;
    }

}
