/*
 * Runs an Android service, both started and bound, that scans over BLE for meters accepted by
 * GlucoseManager.isSpecfiedDevice. It connects to the first match and turns the meter's callbacks
 * into BgGlucoseState messages and stored measurements. onStartCommand begins a 30-second scan,
 * and a matching scan result calls connectDevice, which stops scanning and enqueues a connection.
 * Once the device is ready, history is read after a 2-second delay. Live and history readings are
 * keyed by an MD5 of user id, timestamp and type, then routed by type into the blood sugar or uric
 * acid repository. The scanning flag, scanTimeoutTask and the main-looper handler are shared by
 * scan start, stop, timeout and the connection callbacks, and both disconnection and a failed
 * connection restart scanning.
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.ble.scanner.BleScanner;
import com.norvefen.bluetooth.le.core.CallbacksHandler;
import com.norvefen.bluetooth.le.device.gls.CholesterolData;
import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.bluetooth.le.device.gls.GlucoseManager;
import com.norvefen.bluetooth.le.device.gls.GlucoseManagerCallbacks;
import com.norvefen.bluetooth.le.device.gls.HemoglobinData;
import com.norvefen.bluetooth.le.device.gls.UrineData;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BloodSugarMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UricacidMeasureRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.BleUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;

import java.util.List;
import java.util.Locale;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import org.jetbrains.annotations.NotNull;

/**
 * 血糖仪的连接与数据读取
 */
@SuppressLint("MissingPermission")
public class BgService extends Service {

    private static final String TAG = "BgService";

    /**
     * One repository of each kind lives for the service instance, and saveMeasurement picks one by
     * measurement type.
     */
    public final BloodSugarMeasureRepository bloodSugarRepository = new BloodSugarMeasureRepository();
    public final UricacidMeasureRepository uricacidRepository = new UricacidMeasureRepository();

    // 是否正在扫描
    public boolean scanning;
    /**
     * Set by startScan, then cleared by stopScan and onDeviceConnected after its callback is
     * removed, so an old timeout cannot stop a later scan.
     */
    public Runnable scanTimeoutTask; // 蓝牙扫描超时
    /**
     * All delayed work runs on this main-looper handler: the scan timeout, the 500 ms scan restart
     * and the 2 s history read. onDestroy clears it wholesale.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When true, a stopScan(false) schedules startScan again after 500 ms. setScanMode changes it.
     */
    public boolean continuousScan = true; // 是否不停的扫描

    public BluetoothAdapter bluetoothAdapter;

    public BleScanner bleScanner;

    public GlucoseManager glucoseManager;

    /**
     * In-process clients get this same service instance through LocalBinder.getService.
     */
    public final IBinder binder = new LocalBinder();

    /**
     * Android only destroys the service once it is also no longer bound, so bound clients keep it
     * alive after this call.
     */
    public static void stopService(Context context) {
        context.stopService(new Intent(context, BgService.class));
    }

    public class LocalBinder extends Binder {
        public BgService getService() {
            return BgService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "onCreate");

        handler = new Handler(Looper.getMainLooper());
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // connectToAddress uses this adapter to turn MAC strings into BluetoothDevice objects.
        bluetoothAdapter = bluetoothManager.getAdapter();

        // scanCallback is a field initializer, so it already exists when onCreate runs.
        bleScanner = new BleScanner(this, scanCallback);

        // Anonymous subclass that sends library log messages to Logger, prefixed with the numeric
        // priority.
        glucoseManager = new GlucoseManager(this) {
            @Override
            public void log(int priority, @NonNull String message) {
                Logger.i(TAG, priority + " " + message);
            }
        };

        // 血糖仪相关设置
        glucoseManager.setCallbacks(new GlucoseManagerCallbacks() {

            // 电池电量
            @Override
            public void onBatteryValueRead(@NonNull BluetoothDevice device, int batteryValue) {
                Logger.i(TAG, "onBatteryValueRead:" + batteryValue);

                // The battery level travels to listeners as an int in extras.
                final BgGlucoseState bgGlucoseState = BgGlucoseState.newState(BgGlucoseState.BATTERY);
                bgGlucoseState.extras = batteryValue;
                MessageSender.getInstance().sendBgGlucoseState(bgGlucoseState);
            }

            // 吸入血样
            @Override
            public void onBloodTook() {
                Logger.i(TAG, "吸入血样onBloodTook");

                final BgGlucoseState bgGlucoseState = BgGlucoseState.newState(BgGlucoseState.BLOOD_TOOK);
                MessageSender.getInstance().sendBgGlucoseState(bgGlucoseState);
            }


            // 血糖测量数据
            @Override
            public void onGlucoseMeasurementRead(@NonNull BluetoothDevice device, @NonNull GlucoseData gluMeasurement) {
                Logger.i(TAG, "血糖测量结果onGlucoseMeasurementRead:" + gluMeasurement.toJsonString());

                // Only when getNeedShowBC returns false is the reading saved. Otherwise the states
                // below are sent without saving. A missing login user returns early and skips the
                // states too.
                if (!PreferenceSource.getNeedShowBC()) {
                    User user = new UserRepository().getLoginUser();
                    if (user == null) {
                        Logger.i(TAG, "user is null");
                        return ;
                    }

                    String deviceName = device.getName();
                    // Example: a name "AB-GU300-X" splits into ["AB","GU300","X"], so the model
                    // becomes "GU300". Because of contains("-") and limit -1, index 1 always
                    // exists, though "AB-" gives an empty model.
                    String deviceModelName = ""; // 从设备名称中解析出设备型号名称
                    if (!TextUtils.isEmpty(deviceName) && deviceName.contains("-")) {
                        String[] split = deviceName.split("-", -1);
                        deviceModelName = split[1].trim();
                    }

                    String mac = device.getAddress();
                    // Same user, same timestamp and same type always hash to the same id, so one
                    // reading seen both live and in history maps to one key.
                    String objId = EncryptUtil.MD5Encrypt(user.objId + gluMeasurement.time.getTime() + gluMeasurement.type);
                    // Live readings pass false as the duplicate flag, which is forwarded unchanged
                    // to saveOrUpdate.
                    saveMeasurement(objId, gluMeasurement, user, deviceName, deviceModelName, mac, false);
                }

                // NEW_DATA carries the GlucoseData object itself in extras.
                final BgGlucoseState bgGlucoseState = BgGlucoseState.newState(BgGlucoseState.NEW_DATA);
                bgGlucoseState.extras = gluMeasurement;
                MessageSender.getInstance().sendBgGlucoseState(bgGlucoseState);
                // SYNC_DATA always follows the result state, here and in the urine and history
                // handlers.
                MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SYNC_DATA));
            }

            @Override
            public void onUrineMeasurementRead(@NonNull BluetoothDevice device, @NonNull UrineData urineMeasurement) {
                Logger.i(TAG, "尿酸结果onUrineMeasurementRead:" + urineMeasurement.toJsonString());

                // Same gating as the glucose handler: save only when getNeedShowBC is false, and
                // return early with no states if nobody is logged in.
                if (!PreferenceSource.getNeedShowBC()) {
                    User user = new UserRepository().getLoginUser();
                    if (user == null) {
                        Logger.i(TAG, "user is null");
                        return ;
                    }

                    String deviceName = device.getName();
                    String deviceModelName = ""; // 从设备名称中解析出设备型号名称
                    if (!TextUtils.isEmpty(deviceName) && deviceName.contains("-")) {
                        String[] split = deviceName.split("-", -1);
                        deviceModelName = split[1].trim();
                    }

                    String mac = device.getAddress();
                    String objId = EncryptUtil.MD5Encrypt(user.objId + urineMeasurement.time.getTime() + urineMeasurement.type);
                    // UrineData is passed where GlucoseData is expected, and saveMeasurement
                    // chooses the repository from its type field, not from which callback
                    // delivered it.
                    saveMeasurement(objId, urineMeasurement, user, deviceName, deviceModelName, mac, false);
                }

                final BgGlucoseState bgGlucoseState = BgGlucoseState.newState(BgGlucoseState.NEW_DATA_UA);
                bgGlucoseState.extras = urineMeasurement;
                MessageSender.getInstance().sendBgGlucoseState(bgGlucoseState);
                MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SYNC_DATA));
            }

            // Cholesterol results are only logged, never saved or forwarded.
            @Override
            public void onCholesterolMeasurementRead(@NonNull BluetoothDevice device, @NonNull CholesterolData cholesterolMeasurement) {
                // 总胆固醇
                Logger.i(TAG, "总胆固醇结果onCholesterolMeasurementRead:" + cholesterolMeasurement.toJsonString());
            }

            // Hemoglobin results are only logged, never saved or forwarded.
            @Override
            public void onHemoglobinMeasurementRead(@NonNull BluetoothDevice device, @NonNull HemoglobinData hemoglobinMeasurement) {
                // 血红蛋白
                Logger.i(TAG, "血红蛋白结果onHemoglobinMeasurementRead：" + hemoglobinMeasurement.toJsonString());
            }

            // 同步的历史测量数据
            @Override
            public void onHistoryMeasurementRead(@NonNull BluetoothDevice device, @NonNull GlucoseData gluMeasurement) {
            }

            @Override
            public void onHistoryGlucoseMeasurementsRead(@NonNull BluetoothDevice device, List<GlucoseData> gluMeasurements) {
                Logger.i(TAG, "拉取历史数据onHistoryGlucoseMeasurementsRead：" + gluMeasurements.size() + "条");

                // An empty batch sends nothing, not even SYNC_DATA.
                if (!gluMeasurements.isEmpty()) {
                    User user = new UserRepository().getLoginUser();
                    if (user == null) {
                        Logger.i(TAG, "user is null");
                        return ;
                    }

                    String deviceName = device.getName();
                    String deviceModelName = ""; // 从设备名称中解析出设备型号名称
                    if (!TextUtils.isEmpty(deviceName) && deviceName.contains("-")) {
                        String[] split = deviceName.split("-", -1);
                        deviceModelName = split[1].trim();
                    }

                    String mac = device.getAddress();

                    // These count every type-0 and type-1 record in the batch, whatever the
                    // repository does with it. Records of other types are counted in neither and
                    // are not saved.
                    int newBG = 0;
                    int newUA = 0;
                    for (GlucoseData gluMeasurement : gluMeasurements) {
                        String objId = EncryptUtil.MD5Encrypt(user.objId + gluMeasurement.time.getTime() + gluMeasurement.type);
                        if (gluMeasurement.type == 0){
                            newBG++;
                        }else if (gluMeasurement.type == 1){
                            newUA++;
                        }
                        // History records pass true as the duplicate flag, unlike the live
                        // handlers.
                        saveMeasurement(objId, gluMeasurement, user, deviceName, deviceModelName, mac, true);
                    }

                    final BgGlucoseState bgGlucoseState = BgGlucoseState.newState(BgGlucoseState.GET_HISTORY_DATA_OVER);

                    // The summary text is attached only when the model segment is exactly "GU300".
                    // For other meters GET_HISTORY_DATA_OVER is sent with no extras.
                    if(TextUtils.equals("GU300", deviceModelName)){
                        // Example: 3 type-0 and 2 type-1 records give "本次新增同步3条血糖，2条尿酸数据".
                        bgGlucoseState.extras = "本次新增同步"+newBG+"条血糖，"+newUA+"条尿酸数据";
                    }

                    MessageSender.getInstance().sendBgGlucoseState(bgGlucoseState);
                    MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SYNC_DATA));
                }
            }

            @Override
            public void onReadHistoryFail() {
                // A history read failure is only logged, and no state message is sent.
                Logger.i(TAG, "onReadHistoryFail");
            }

            @Override
            public void onModeChange(int mode, int change) {

            }

            @Override
            public void onMeasureType(int type) {
                // 测量方式
                Logger.i(TAG, "onMeasureType:" + type);

                // The measure type int is forwarded unchanged in extras.
                final BgGlucoseState bgGlucoseState = BgGlucoseState.newState(BgGlucoseState.MEASURE_TYPE);
                bgGlucoseState.extras = type;
                MessageSender.getInstance().sendBgGlucoseState(bgGlucoseState);
            }

            @Override
            public void onGlucoseErrorRead(@NonNull BluetoothDevice device, int errorCode) {
                Logger.i(TAG, "血糖测量报错onGlucoseErrorRead:" + errorCode);

                // The meter's error code is forwarded unchanged as an int in extras.
                final BgGlucoseState bgGlucoseState = BgGlucoseState.newState(BgGlucoseState.ERROR);
                bgGlucoseState.extras = errorCode;
                MessageSender.getInstance().sendBgGlucoseState(bgGlucoseState);
            }

        });

        // 血糖仪连接状态回调
        glucoseManager.setConnectionObserver(new CallbacksHandler.DefaultCallbacks() {

            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                super.onDeviceConnected(device);

                // Cancels any pending scan timeout, so it cannot fire stopScan while the device is
                // connected.
                if (scanTimeoutTask != null) {
                    handler.removeCallbacks(scanTimeoutTask);
                    scanTimeoutTask = null;
                }
                Logger.i(TAG, "onDeviceConnected deviceName:" + device.getName());

                // 保存上次设备信息
                PreferenceSource.setLastMeasureGluBgDevice(device.getName(), device.getAddress());

                final BgGlucoseState bgGlucoseState = BgGlucoseState.newState(BgGlucoseState.CONNECTED);
                bgGlucoseState.extras = device.getName();
                MessageSender.getInstance().sendBgGlucoseState(bgGlucoseState);
            }

            @Override
            public void onDeviceReady(BluetoothDevice device) {
                super.onDeviceReady(device);
                Logger.i(TAG, "onDeviceReady deviceName:" + device.getName());

                // The history read is posted 2000 ms later and only when getNeedShowBC is false.
                // queryHistoryData checks the connection again, so a disconnect during the delay
                // only produces a log line.
                if (!PreferenceSource.getNeedShowBC()) {
                    // 延时2秒进行读取
                    handler.postDelayed(() -> queryHistoryOnReady(device), 2000);
                }
            }

            // "onDeviceReady" is only the caller tag that queryHistoryData logs.
            private void queryHistoryOnReady(BluetoothDevice device) {
                queryHistoryData(device.getName(), "onDeviceReady");
            }

            @Override
            public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
                super.onDeviceDisconnected(device, reason);

                // DISCONNECTED carries the device name in extras, like CONNECTED.
                final BgGlucoseState bgGlucoseState = BgGlucoseState.newState(BgGlucoseState.DISCONNECTED);
                bgGlucoseState.extras = device.getName();
                MessageSender.getInstance().sendBgGlucoseState(bgGlucoseState);

                // Scanning restarts only if a default adapter exists and is enabled. startScan
                // still returns early if a scan is already running or a device is connected.
                if (null != BluetoothAdapter.getDefaultAdapter() && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    // 断开连接时开始搜索
                    startScan();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        final NotificationTool notificationTool = NotificationTool.getInstance();
        notificationTool.cancelServiceNotification();
        // The override stops the scan without scheduling the continuous-mode restart.
        stopScan(true);

        glucoseManager.close();

        if (handler != null) {
            if (scanTimeoutTask != null) {
                handler.removeCallbacks(scanTimeoutTask);
            }
            // Clearing with null drops every pending runnable, including a queued 500 ms scan
            // restart and the 2 s history read.
            handler.removeCallbacksAndMessages(null);
        }

        // Passing true also removes the foreground notification.
        stopForeground(true);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand");

        // Each start command tries to scan, and repeated starts do nothing while scanning or
        // connected.
        startScan();

        final NotificationTool notificationTool = NotificationTool.getInstance();
        notificationTool.createServiceNotification(this);
        // If the process is killed, Android restarts the service and delivers the last intent
        // again, which leads to another scan.
        return START_REDELIVER_INTENT;
    }

    public boolean isBleConnect() {
        // The null check covers calls made before onCreate has created the manager.
        return (glucoseManager != null) && glucoseManager.isConnected();
    }

    /**
     * 请求读取设备中的历史数据
     */
    public void queryHistoryData(String deviceName, String callfunc) {
        Logger.i(TAG, "queryHistoryData:" + deviceName + "  " + callfunc);

        // Any name containing "GU100" never requests history, even while connected.
        if (!TextUtils.isEmpty(deviceName) && deviceName.contains("GU100")) {
            Logger.i(TAG, "GU100: 不拉取历史数据");

            return;
        }

        // getAllRecords is issued only while connected; otherwise the call just logs.
        if (null != glucoseManager && glucoseManager.isConnected()) {
            // 获取所有记录
            glucoseManager.getAllRecords(false);
        } else {
            Logger.i(TAG, "queryHistoryData fail: device is not connect");
        }
    }

    public void setScanMode(boolean isContinuous) {
        // Affects only later stopScan(false) calls; a scan already running continues.
        continuousScan = isContinuous;
        Logger.i(TAG, "setScanMode isContinuousScan: " + continuousScan);
    }

    public void startScan() {
        Logger.i(TAG, "startScan: " + "scanning:" + scanning);
        Logger.i(TAG, "mGlucoseManager.isConnected:" + glucoseManager.isConnected());

        // Prevents overlapping scans and any scan while a meter is connected.
        if (scanning || glucoseManager.isConnected()){
            return;
        }

        try {
            Logger.i(TAG, "mBleScanner.startScan");
            // If this throws, the catch returns before the timeout is posted and before scanning
            // is set, so the state stays not-scanning.
            bleScanner.startScan(false);
            // 30秒之后停止蓝牙搜索
            scanTimeoutTask = () -> {
                Logger.i(TAG, "startScan timeout after " + 30 + "s");
                stopScan();
            };
            // After 30000 ms the timeout calls stopScan() without override. In continuous mode
            // this restarts after 500 ms, giving back-to-back 30-second scan windows until a
            // device connects.
            handler.postDelayed(scanTimeoutTask, 30000);
        } catch (final Exception e) {
            Logger.i(TAG, "startScan " + e);
            return;
        }
        // Set only after the scanner started and the timeout was posted.
        scanning = true;
    }

    public void stopScan() {
        // The no-argument form honours continuousScan and may schedule a restart.
        stopScan(false);
    }

    public void stopScan(boolean overrideContinuous) {
        try {
            Logger.i(TAG, "stopScan: " + "scanning:" + scanning);
            // When no scan is running, only the flag reset at the end takes effect.
            if (scanning) {
                if (null != scanTimeoutTask) {
                    handler.removeCallbacks(scanTimeoutTask);
                    scanTimeoutTask = null;
                }
                Logger.i(TAG, "stopScan");
                bleScanner.stopScan();
                Logger.i(TAG, "是否持续扫描 : " + continuousScan + ", 是否停止扫描：" + overrideContinuous);
                // A restart is scheduled only when continuous mode is on and the caller did not
                // pass the override. connectDevice and onDestroy both pass true.
                if (continuousScan && !overrideContinuous) {//如果是连续性扫描
                    handler.postDelayed(new Runnable() {
                        @Keep
                        @Override
                        public void run() {
                            // startScan checks its guards again when it runs, so a connection made
                            // during the 500 ms makes it return at once.
                            BgService.this.startScan();
                        }
                    }, 500);
                }
            }
        } catch (final Exception e) {
            Logger.i(TAG, "stopScan " + e);
            return;
        }
        // Reached only when no exception occurred; a thrown exception leaves scanning unchanged.
        scanning = false;
    }

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(@NonNull @NotNull List<ScanResult> results) {
            super.onBatchScanResults(results);

            Logger.i(TAG, "onBatchScanResults size:" + (null == results ? "0" : results.size()));
            if (results != null) {
                for (ScanResult result : results) {
                    final BluetoothDevice device = result.getDevice();
                    // Connects to the first batch result with an accepted name and a valid MAC,
                    // then stops looking through the batch.
                    if ((device != null) && (GlucoseManager.isSpecfiedDevice(device.getName()) && BleUtil.isValidMac(device.getAddress()))) {
                        connectDevice(device);
                        break;
                    }
                }
            }
        }

        @Override
        public void onScanResult(final int callbackType, @NonNull final ScanResult result) {
            if (result == null) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            if (device != null){
                // Every matching result calls connectDevice. After the first, scanning is false,
                // so the later calls return without connecting.
                if (GlucoseManager.isSpecfiedDevice(device.getName()) && BleUtil.isValidMac(device.getAddress())) {
                    connectDevice(device);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            // The stopScan() that follows uses no override, so in continuous mode a failed scan is
            // retried after 500 ms.
            Logger.i(TAG, "onScanFailed:" + errorCode);

            // 蓝牙异常情况停止
            stopScan();
        }

    };

    // 连接到指定的bluetoothDevice
    public final void connectDevice(final BluetoothDevice device) {
        // Results that arrive after scanning stopped are ignored, which keeps a second connection
        // from being enqueued.
        if ((null == device) || !scanning){
            return;
        }

        Logger.i(TAG, "connectDevice:" + device.getName() + " address:" + device.getAddress());
        // Scanning stops before connecting, and the override keeps it from restarting during the
        // connection attempt.
        stopScan(true);

        connectToAddress(device.getAddress());
    }

    public final void connectToAddress(final String address) {
        // getRemoteDevice throws IllegalArgumentException for a malformed address; the scan path
        // checks BleUtil.isValidMac first. autoConnect is off, the connection times out after
        // 10000 ms, and a failure starts scanning again.
        glucoseManager.connect(bluetoothAdapter.getRemoteDevice(address))
                .useAutoConnect(false)
                .timeout(10000)
                .fail((device, status) -> {
                    Logger.e(TAG, "enqueueConnection fail: " + status);
                    startScan();
                })
                .enqueue();
    }

    /**
     * 保存数据到本地数据库
     */
    public final void saveMeasurement(String objId, GlucoseData gluMeasurement, User user, String deviceName, String deviceModelName, String deviceMac, boolean replaceIfDuplicate) {
        // 区分血糖和尿酸
        if (gluMeasurement.type  == 0) {
            // Type 0 is stored as blood sugar and type 1 as uric acid; any other type is silently
            // dropped.
            BloodSugarMeasureDto bloodSugarMeasure = new BloodSugarMeasureDto();
            bloodSugarMeasure.objId = objId;
            bloodSugarMeasure.UserId = user.objId;
            bloodSugarMeasure.ModelName = deviceModelName;//型号名称直接使用设备名称中的
            bloodSugarMeasure.BluetoothRadioName = deviceName;
            bloodSugarMeasure.MacAddr = deviceMac;
            bloodSugarMeasure.MeasureTime = gluMeasurement.time.getTime();
            bloodSugarMeasure.Value = String.valueOf(gluMeasurement.value);
            // With unit 0 the value is divided by 18 and shown with one decimal, so 108 becomes
            // "6.0". Other units keep String.valueOf, so 5.6f stays "5.6". Unit is then always
            // stored as "1".
            if (gluMeasurement.unit == 0){
                bloodSugarMeasure.Value = String.format(Locale.US, "%.1f",gluMeasurement.value/18.0f);
            }
            bloodSugarMeasure.Unit = "1";
            // The measuring point is derived only from the measurement timestamp in milliseconds.
            bloodSugarMeasure.measuring_point_id = BloodSugarMeasureDto.getMeasurePoint(bloodSugarMeasure.MeasureTime);
            bloodSugarMeasure.Version = "3.8.22.0";
            bloodSugarMeasure.deleteFlag = BaseModel.DELETE_FALSE;
            bloodSugarRepository.saveOrUpdate(bloodSugarMeasure, replaceIfDuplicate);
        }else if (gluMeasurement.type == 1){
            UricacidMeasureDto UricacidMeasureDto = new UricacidMeasureDto();
            UricacidMeasureDto.objId = objId;
            UricacidMeasureDto.UserId = user.objId;
            UricacidMeasureDto.ModelName = deviceModelName;//型号名称直接使用设备名称中的
            UricacidMeasureDto.BluetoothRadioName = deviceName;
            UricacidMeasureDto.MacAddr = deviceMac;
            UricacidMeasureDto.MeasureTime = gluMeasurement.time.getTime();
            // The int cast truncates, so 356.9 is stored as "356".
            UricacidMeasureDto.Value = String.valueOf((int)gluMeasurement.value);
            // Unlike blood sugar, the unit is stored exactly as the meter reported it.
            UricacidMeasureDto.Unit = String.valueOf(gluMeasurement.unit);
            UricacidMeasureDto.Version = "3.8.22.0";
            UricacidMeasureDto.deleteFlag = BaseModel.DELETE_FALSE;
            uricacidRepository.saveOrUpdate(UricacidMeasureDto, replaceIfDuplicate);
        }
    }

}
