/*
 * Scans over Bluetooth LE for CGM transmitters of the requested series and collects matching
 * unbound devices into a list that is published through LiveData. It also checks whether a current
 * transmitter is stored, looks up a device's source info and uploads an init-failure tracking
 * event. startScan resets and sets the targets, arms a 15-second timeout and then starts the
 * scanner. scanCallback filters each advertisement against those targets. When the timeout fires
 * it calls stopScan and reports the timeout only if nothing was found. The scanning flag,
 * bleDevices and targetSeries are shared between the callback, the timer thread and the public
 * methods.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.tracking.TrackingRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.adapter.TransmitterAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.ProtocolTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

@SuppressLint("MissingPermission")
public class ScanTransmitterViewModel extends BaseViewModel {

    /**
     * Value posted to deviceSource when the source lookup reports failure or throws.
     */
    public static final String DEVICE_SOURCE_NET_ERROR = "0";
    public static String TAG = "ScanTransmitterViewModel";

    /**
     * Set just before the scanner starts and cleared by stopScan or a failed start; scanCallback
     * ignores results while it is false.
     */
    public boolean scanning;

    /**
     * Holds at most one entry per device address, enforced by containsDevice. The same list
     * instance is posted on every addition, and it is cleared only by startScan with clear true
     * while no scan is running.
     */
    public List<TransmitterAdapter.BleDevice> bleDevices = new ArrayList<>();
    public ProtocolTools protocolTools = new ProtocolTools();
    public BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();

    public Timer scanTimer;
    public TimerTask scanTimerTask;

    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public UserRepository userRepository = new UserRepository();
    public TrackingRepository trackingRepository = new TrackingRepository();

    /**
     * Null until the first setTarget call; while it is null or empty, matchesTargetSeries rejects
     * every device.
     */
    public List<Integer> targetSeries;
    /**
     * Used only in log output; setTarget appends to it and resetTargets empties it.
     */
    public String targetTypeName = "";

    public MutableLiveData<List<TransmitterAdapter.BleDevice>> blueToothDevices = new MutableLiveData<>();
    public MutableLiveData<Boolean> scanOverTime = new MutableLiveData<>();
    public MutableLiveData<String> deviceSource = new MutableLiveData<>();
    public MutableLiveData<Boolean> transmitterExist = new MutableLiveData<>();

    public ScanTransmitterViewModel(@NonNull Application application) {
        super(application);
    }

    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            // Results that arrive after stopScan has cleared the flag are dropped here.
            if (!scanning) return;
            BluetoothDevice device = result.getDevice();
            // Skips any device already collected, matched by address.
            if (containsDevice(device)) return;

            byte[] bytes = null;
            if (result.getScanRecord() != null) {
                bytes = result.getScanRecord().getBytes();
            }
            if (bytes == null || bytes.length == 0) {
                Logger.i(TAG, "empty data");
                return;
            }

            // Builds a comma-separated log line of the signed byte values, so bytes {2, 1, -6} log
            // as "2, 1, -6"; the line is written only once the last byte has been appended.
            String str = "";
            for (int i = 0; i < bytes.length; i++) {
                str += bytes[i];
                if (i == bytes.length - 1) {
                    Logger.i(TAG, "bytes:" + str);
                } else {
                    str += ", ";
                }
            }

            try {
                // A null result means the advertisement could not be parsed, so the device is
                // skipped.
                ProtocolTools.Verify v = protocolTools.verify(bytes);
                if (v == null) {
                    Logger.i(TAG, "empty verify");
                    return;
                }
                String name = v.getName();
                if (TextUtils.isEmpty(name) || !CGMManager.isSpecfiedDevice(name)) {
                    return;
                }

                // Rejects devices whose series, as derived from the name, is not among the current
                // targets.
                if (!matchesTargetSeries(name)) {
                    Logger.i(TAG, "unknow target device type:" + name);
                    return;
                }
                Logger.i(TAG, "target type:" + targetTypeName + " find device:" + name + " rssi:" + result.getRssi());

                // Incomplete verify data drops only CT3-series devices; devices of other series
                // fall through to the bound check.
                if (v.getType() <= 0 || !"CGM".equals(v.getCategory()) || TextUtils.isEmpty(v.getName())) {
                    Logger.i(TAG, "verify incomplete");
                    // CT3 series devices with incomplete verify data are skipped
                    if (Transmitter.isCT3Series(name)) {
                        return;
                    }
                }

                // Only unbound devices are offered for selection; bound ones are logged and left
                // out.
                if (!v.isBound()) {
                    Logger.i("deviceList add:", name);
                    bleDevices.add(new TransmitterAdapter.BleDevice(name, device.getAddress()));
                    blueToothDevices.postValue(bleDevices);
                } else {
                    Logger.i(TAG, "device " + name + " is bound");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "onScanResult ", e);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

        }

        @Override
        public void onScanFailed(int errorCode) {

        }
    };

    /**
     * Clears the target list in place rather than replacing it. Emptying targetTypeName matters
     * because setTarget appends to it.
     */
    public final void resetTargets() {
        if (targetSeries != null) {
            targetSeries.clear();
        }
        targetTypeName = "";
    }

    /**
     * Returns false when no targets are set, so a scan started without series finds nothing.
     */
    public final boolean matchesTargetSeries(String deviceName) {
        if (targetSeries == null || targetSeries.isEmpty()) return false;
        int series = Transmitter.getSeries(deviceName);
        return targetSeries.contains(series);
    }

    /**
     * Linear search of the collected list that compares device addresses.
     */
    public final boolean containsDevice(BluetoothDevice device) {
        Iterator<TransmitterAdapter.BleDevice> it = bleDevices.iterator();
        while (it.hasNext()) {
            TransmitterAdapter.BleDevice d = it.next();
            if (d.getAddress().equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param target 指定扫描对应的设备；
     */
    public final void setTarget(int[] target) {
        // Duplicates are removed before mapping, so {CT3, CT3, CT4} becomes [CT3, CT4] and
        // targetTypeName becomes "CT3/CT4". An empty varargs array gives an empty list and leaves
        // the name unchanged.
        targetSeries = Arrays.stream(target).boxed().distinct().collect(Collectors.toList());
        if (targetSeries != null && !targetSeries.isEmpty()) {
            // Any series other than the four known ones maps to "unknow". Because of the later
            // distinct, several unknown series collapse into a single entry.
            List<String> targetTypes = targetSeries.stream().map(single -> {
                if (single == Transmitter.SERIES_CT2) {
                    return "CT2";
                } else if (single == Transmitter.SERIES_CT3) {
                    return "CT3";
                } else if (single == Transmitter.SERIES_CT4) {
                    return "CT4";
                } else if (single == Transmitter.SERIES_CT5) {
                    return "CT5";
                } else {
                    return "unknow";
                }
            }).distinct().collect(Collectors.toList());
            for (int i = 0; i < targetTypes.size(); i++) {
                targetTypeName += targetTypes.get(i);
                // Puts a slash between entries but none after the last, so two types give
                // "CT2/CT5".
                if (targetTypes.size() > 1 && i != targetTypes.size() - 1) {
                    targetTypeName += "/";
                }
            }
        }
    }

    /**
     * Cancels any earlier timer first, so only one timeout is ever pending. The task runs on the
     * Timer's own thread, which is why it uses postValue.
     */
    public final void scheduleTimeout() {
        stopTimer();
        scanTimer = new Timer();
        scanTimerTask = new TimerTask() {
            @Override
            public void run() {
                stopScan();
                if (bleDevices.size() == 0) {
                    scanOverTime.postValue(true);
                }
            }
        };
        // After 15000 ms the scan stops; scanOverTime is posted only if no device was collected by
        // then.
        scanTimer.schedule(scanTimerTask, 15000L);
    }

    /**
     * Looks up the stored current device on the io scheduler and posts whether one exists. Errors
     * post false, so observers always receive an answer.
     */
    public void checkTransmitter() {
        Observable
                .create(emitter -> {
                    emitter.onNext(transmitterRepository.getCurrentDevice() != null);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(aBoolean -> {
                    transmitterExist.postValue((Boolean) aBoolean);
                }, throwable -> {
                    Logger.e(TAG, "checkTransmitter", throwable);
                    transmitterExist.postValue(false);
                });
    }

    public MutableLiveData<List<TransmitterAdapter.BleDevice>> getBlueToothDevice() {
        return blueToothDevices;
    }

    public MutableLiveData<String> getDeviceSource() {
        return deviceSource;
    }

    public void getDeviceSourceInfo(String deviceName) {
        transmitterRepository
                .getDeviceSourceInfo(deviceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // On success the returned data is posted; any other outcome posts
                    // DEVICE_SOURCE_NET_ERROR.
                    if (ret.success) {
                        deviceSource.postValue(ret.data);
                    } else {
                        deviceSource.postValue(DEVICE_SOURCE_NET_ERROR);
                    }
                }, throwable -> {
                    Logger.e(TAG, "getDeviceSourceInfo", throwable);
                    deviceSource.postValue(DEVICE_SOURCE_NET_ERROR);
                });
    }

    public MutableLiveData<Boolean> getScanOverTime() {
        return scanOverTime;
    }

    public MutableLiveData<Boolean> isTransmitterExist() {
        return transmitterExist;
    }

    /**
     * Targets and the timeout are reset before the scanning check. A call made while a scan is
     * running therefore retargets it and restarts the 15-second window without restarting the
     * scanner or clearing the list.
     */
    public void startScan(boolean clear, int... series) {
        resetTargets();
        setTarget(series);
        scheduleTimeout();
        if (scanning) return;
        if (clear) {
            bleDevices.clear();
        }
        // Low-latency mode with hardware batching disabled delivers results one at a time through
        // onScanResult; onBatchScanResults does nothing.
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setUseHardwareBatchingIfSupported(false)
                .build();
        scanning = true;
        try {
            // No filters are passed, so every advertisement reaches scanCallback, which does all
            // the filtering.
            scanner.startScan(null, scanSettings, scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // If the scanner throws, the flag is cleared, but the armed timer still fires later
            // and stopScan then logs that no scan is running.
            scanning = false;
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        Logger.i(TAG, "stopScan");
        // The timer is cancelled first, so a manual stop prevents a later timeout post.
        stopTimer();
        if (scanning) {
            scanner.stopScan(scanCallback);
            scanning = false;
            // Targets are cleared only when a scan was actually stopped.
            resetTargets();
        } else {
            Logger.i(TAG, "is not Scanning");
        }
    }

    /**
     * Cancels and nulls both the timer and its task; it can be called repeatedly, since each field
     * is checked for null.
     */
    public void stopTimer() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (scanTimerTask != null) {
            scanTimerTask.cancel();
            scanTimerTask = null;
        }
    }

    public void uploadInitFail() {
        Observable
                .create(emitter -> {
                    // When no user is logged in, nothing is emitted, so the stream completes
                    // without uploading.
                    User user = userRepository.getLoginUser();
                    if (user != null) {
                        emitter.onNext(user);
                    }
                    emitter.onComplete();
                })
                .concatMap(user -> {
                    // Sends the init-failure event with code "W302" and two empty strings. With no
                    // observeOn, the result is logged on the io thread.
                    return trackingRepository.uploadInitFail((User) user, "", "", "W302");
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "uploadInitFail ret:" + ret.toString());
                }, throwable -> {
                    Logger.e(TAG, "uploadInitFail", throwable);
                }, () -> {

                });
    }
}
