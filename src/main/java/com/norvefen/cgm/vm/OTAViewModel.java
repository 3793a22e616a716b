/*
 * Drives a BLE firmware update. It scans for up to 30 seconds, connects to the first advertiser
 * whose address OTAManager.isSpecfiedDevice accepts, and may ask that device for its version.
 * readFileFromAssets loads the firmware image from assets into OTAManager's static chunk list in
 * 244-byte pieces and registers this view model as OTAManager's send-file listener. After that,
 * onSendIng turns sent bytes into a percentage in progress, and onSendFinish completes the update.
 * Separate calls to OtaRepository check whether an upgrade is granted, fetch the public IP, and
 * upload the upgrade result. All results reach the UI through LiveData fields.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.ble.cgm.ota.OTACallback;
import com.norvefen.cgm.ble.cgm.ota.OTAManager;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.OtaRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Implements OnSendFileListener so OTAManager reports the bytes sent and the end of a transfer
 * back to this class.
 */
@SuppressLint("MissingPermission")
public class OTAViewModel extends BaseViewModel implements OTAManager.OnSendFileListener {
    public OtaRepository otaRepository;
    public OTAManager otaManager;
    public Context context;

    public BluetoothAdapter bluetoothAdapter;

    /**
     * This main-looper handler is used only for the scan timeout. startScan reposts the timeout
     * and stopScan removes it.
     */
    public Handler handler;
    /**
     * Fires 30 seconds after startScan unless a matching device stops the scan first. It then
     * stops scanning and posts true to scanTimeOut.
     */
    public final Runnable scanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i("OTAViewModel", "ble scan time out");
            stopScan();
            scanTimeOut.postValue(true);
        }
    };

    public BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
    /**
     * Ignores results that have no device name. The first named device whose address OTAManager
     * accepts stops the scan, which also cancels the timeout, and a connection to it is queued.
     * Scan failures and batch results are ignored.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            BluetoothDevice bluetoothDevice = result.getDevice();

            String deviceName = bluetoothDevice.getName();

            Logger.i("OTAViewModel", "deviceName " + deviceName + "address " + bluetoothDevice.getAddress());

            if (!TextUtils.isEmpty(deviceName)) {
                if ((OTAManager.isSpecfiedDevice(bluetoothDevice.getAddress()))) {
                    stopScan();
                    enqueueConnection(bluetoothDevice.getAddress());
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {

        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

        }
    };

    public MutableLiveData<Boolean> update = new MutableLiveData<>();
    public MutableLiveData<Integer> progress = new MutableLiveData<>();
    public MutableLiveData<Boolean> scanTimeOut = new MutableLiveData<>();
    public MutableLiveData<Boolean> otaGrant = new MutableLiveData<>();

    /**
     * Progress is measured against this byte count. It is set to the size of the asset actually
     * read once the read completes, and this fixed value is used until then.
     */
    public long totalSize = 223672L;

    public MutableLiveData<String> ip = new MutableLiveData<>();

    public MutableLiveData<Boolean> getUpdate() {
        return update;
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    public MutableLiveData<Boolean> getScanTimeOut() {
        return scanTimeOut;
    }

    public MutableLiveData<Boolean> getOtaGrant() {
        return otaGrant;
    }

    public MutableLiveData<String> getIP() {
        return ip;
    }

    public OTAViewModel(@NonNull Application application) {
        super(application);
        context = application;
        handler = new Handler(Looper.getMainLooper());

        // Overrides OTAManager's log hook so its messages go to Logger, prefixed with their
        // priority.
        otaManager = new OTAManager(application) {
            @Override
            public void log(int priority, @NonNull String message) {
                Logger.i("OTAViewModel", priority + " " + message);
            }
        };

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        otaRepository = new OtaRepository();
    }

    public void setCallback(OTACallback callback) {
        otaManager.setCallbacks(callback);
    }

    public void setConnectionObserver(ConnectionObserver connectionObserver) {
        otaManager.setConnectionObserver(connectionObserver);
    }

    /**
     * On success the server's boolean is posted. A failed Ret or a stream error posts true, so
     * observers get true whenever no answer is available.
     */
    public void getIsOTAUpgraded(String ipAddress, String sn) {
        Logger.i("OTAViewModel", "getIsOTAUpgraded " + ipAddress + " " + sn);
        otaRepository.getIsOTAUpgraded(ipAddress, sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (ret.success) {
                        otaGrant.postValue(ret.data);
                    } else {
                        otaGrant.postValue(true);
                    }
                }, e -> {
                    otaGrant.postValue(true);
                });
    }

    /**
     * Parses the response body as JSON and posts its "ip" field. An empty body or an error posts
     * nothing, so ip keeps its previous value.
     */
    public void getIpAddress() {
        otaRepository.getIp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        String ipAddress = jsonObject.getString("ip");
                        ip.postValue(ipAddress);
                    }
                }, e -> {

                });
    }

    /**
     * Sends the result and logs the reply or error. Nothing is posted to LiveData.
     */
    public void uploadOtaUpgradeResult(String sn, String sensorCode, Date startTime,
                                       Date endTime, String upgradeResult, String timeConsuming) {
        otaRepository.uploadOtaUpgradeResult(sn, sensorCode, startTime, endTime,
                upgradeResult, timeConsuming, "Android_3.8.22.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("OTAViewModel", "uploadOtaUpgradeResult : " + ret);
                }, e -> {
                    Logger.e("OTAViewModel", "uploadOtaUpgradeResult", e);
                });
    }

    /**
     * Connects directly rather than with auto-connect, and retries up to Integer.MAX_VALUE times
     * with a 1 ms delay between attempts.
     */
    public void enqueueConnection(String address) {
        otaManager
                .connect(bluetoothAdapter.getRemoteDevice(address))
                .useAutoConnect(false)
                .retry(Integer.MAX_VALUE, 1)
                .done(device -> {
                    Logger.i("OTAViewModel", "enqueueConnection success : " + address);
                    // Request the version only from a device whose name has "SN" but not "OTA"
                    if (!TextUtils.isEmpty(device.getName()) && !device.getName().contains("OTA") && device.getName().contains("SN")) {
                        // The version request also requires the send-OTA-file flag stored in
                        // PreferenceSource.
                        if (PreferenceSource.getSendOTAFileOperationFlag()) {
                            if (PreferenceSource.getSendOTAFileOperationFlag()) {
                                otaManager.getVersion();
                            }
                        }
                    }
                })
                .fail((device, status) -> {
                    // A connection failure is only logged. No LiveData changes, so the UI learns
                    // of it only through the connection observer, if one is set.
                    Logger.i("OTAViewModel", "enqueueConnection fail : " + status);
                })
                .enqueue();
    }

    public void disconnect() {
        otaManager.disconnect().enqueue();
    }

    public void startScan() {
        // Uses no scan filter, so every advertiser reaches onScanResult. With low latency and no
        // hardware batching, results arrive one at a time.
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setUseHardwareBatchingIfSupported(false).build();

        try {
            scanner.startScan(null, settings, scanCallback);
            // Removing the pending timeout before posting it again means repeated starts keep a
            // single 30-second timer. If startScan throws, no timeout is scheduled.
            handler.removeCallbacks(scanTimeoutRunnable);
            handler.postDelayed(scanTimeoutRunnable, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopScan() {
        if (scanner != null) {
            handler.removeCallbacks(scanTimeoutRunnable);
            scanner.stopScan(scanCallback);
        }
    }

    public void getVersionDate() {
        otaManager.getVersionDate();
    }

    public void setMtu(boolean phyEnabled) {
        otaManager.setMtu(phyEnabled);
    }

    public void writeUpdateFileData() {
        otaManager.writeUpdateFileData();
    }

    @Override
    public void onSendIng(long sentSize) {
        // The multiplication is done in long arithmetic before the integer division. Example with
        // the default totalSize: 111836 bytes sent gives 11183600 / 223672 = 50.
        progress.postValue((int) ((sentSize * 100) / totalSize));
    }

    @Override
    public void onSendFinish() {
        // Waits 500 ms before finishing. Because delay runs on RxJava's computation scheduler by
        // default, the callback runs there. The LiveData is therefore set with postValue, and the
        // finished flag is persisted in preferences. Errors are ignored.
        Observable.just(1).delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(integer -> {
                    otaManager.finishUpdate();
                    update.postValue(true);
                    PreferenceSource.setOTAFinishedFlag(true);
                }, e -> {
                }, () -> {
                });
    }

    public void readFileFromAssets(String bleDeviceName) {
        // The static chunk list and send counter are reset before reading, so chunks from an
        // earlier run are not sent again.
        if (OTAManager.fileDataByteList.size() > 0) {
            OTAManager.fileDataByteList.clear();
        }

        OTAManager.sendByteCount = 0;
        otaManager.setOnSendFileFinishListener(this);
        Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = null;

            try {
                // The asset is chosen by device name: "V1200" opens one image, and "V1300" or
                // "V1400" open another. Any other name leaves the stream null and emits an error.
                if ("V1200".equals(bleDeviceName)) {
                    inputStream = assetManager.open("update.gbl");
                } else if ("V1300".equals(bleDeviceName) || "V1400".equals(bleDeviceName)) {
                    inputStream = assetManager.open("CT3A_V1400_241213A.gbl");
                }

                if (null == inputStream) {
                    emitter.onError(new Exception("inputStream is null"));
                }

                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                byte[] data = new byte[244];
                int bytesRead = -1;
                long readSize = 0;

                while ((bytesRead = bufferedInputStream.read(data)) != -1) {
                    readSize += bytesRead;
                    // Example: a 1000-byte file gives four full 244-byte chunks (976 bytes) and
                    // one final chunk trimmed to 24 bytes, so the list holds exactly the file's
                    // bytes.
                    if (bytesRead < data.length) {
                        byte[] copy = Arrays.copyOf(data, bytesRead);
                        emitter.onNext(copy);
                    } else {
                        emitter.onNext(data);
                    }
                    // A new array is needed after each emit because the list keeps the emitted
                    // array by reference. Reusing it would overwrite earlier chunks.
                    data = new byte[244];
                }

                // totalSize changes only if at least one byte was read. Otherwise the previous
                // value is kept for progress.
                if (readSize > 0) {
                    totalSize = readSize;
                }

                bufferedInputStream.close();
            } catch (Exception e) {
                // A read exception is not passed downstream. The stream is closed, and the chain
                // completes with the chunks emitted so far; only a failure while closing is
                // emitted as an error.
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        emitter.onError(ex);
                    }
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(bytes -> {
                    // Chunks are appended on the I/O thread in file order.
                    OTAManager.fileDataByteList.add(bytes);
                }, (throwable -> Logger.e("OTAViewModel", "readFileFromAssets", throwable)), () -> {
                    Logger.i("OTAViewModel", "file data read finish");
                });
    }
}
