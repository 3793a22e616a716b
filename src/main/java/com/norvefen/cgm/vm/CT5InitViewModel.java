/*
 * Runs first-time setup of a CT5 transmitter for the sensor code held in bsn. A low-latency BLE
 * scan looks for an advertisement whose verified name contains bsn minus its first two characters,
 * then passes that device name and its MAC to a CGMController to connect. A 15s scan timer and a
 * 10s connect timer both report a timeout through scanOverTime, and the connect timer is skipped
 * once recovery is entered. After connecting, frames starting 0x05 carry self-check results and
 * frames starting 0x01 carry the firmware version, which must be on an allow-list before
 * manager.setDate() runs. setBSN must be called before startInit, because scanning, name matching
 * and checkPsn all cut bsn with substring(2).
 */
package com.norvefen.cgm.vm;

import static com.uber.autodispose.AutoDispose.autoDisposable;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.cgm.CGMCallbacks;
import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.ble.cgm.callback.handler.impl.CGMCallbackHandlerCT5;
import com.norvefen.cgm.data.model.local.Enum.enumSound;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.remote.request.sale.CheckPsnRequest;
import com.norvefen.cgm.data.model.remote.request.tracking.UploadEmitterFirmwareVersionRequest;
import com.norvefen.cgm.data.model.remote.response.config.ConfigResponse;
import com.norvefen.cgm.data.model.remote.response.sale.CheckPsnResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.config.ConfigRepository;
import com.norvefen.cgm.data.source.local.repository.sale.AfterSaleRepository;
import com.norvefen.cgm.data.source.local.repository.tracking.TrackingRepository;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.CT5BSNUtils;
import com.norvefen.cgm.utils.CustomerUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.PermissionTool;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;
import ist.com.sdk.TransmitterVersion;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Implements ConnectFailCallback so the controller can report a failed request through
 * onRequestFailed; connectDevice registers this instance for that. UI state flows out through
 * MutableLiveData fields that are posted from RxJava io threads, Timer threads and scan callbacks,
 * so every update uses postValue.
 */
public class CT5InitViewModel extends BaseViewModel implements CGMService.ConnectFailCallback{
    private static final String TAG = "CT5InitViewModel";

    /**
     * Time from connectDevice until the connect timer reports a timeout, unless a 0x05 or 0x01
     * frame arrives first and cancels it.
     */
    private static final long DELAY_CONNECT_TIMEOUT = 10 * 1000; // 10s

    /**
     * Time from startBleScan until the scan is stopped and scanOverTime is posted, unless a
     * matching device stops the scan first.
     */
    private static final long DELAY_SCAN_TIMEOUT = 15 * 1000; // 15s

    private TransmitterRepository transmitterRepository;
    private UserRepository userRepository;
    private TrackingRepository trackingRepository;
    private AfterSaleRepository afterSaleRepository;

    private ConfigRepository configRepository;

    private BluetoothLeScannerCompat scanner;
    /**
     * True between a successful call path through startBleScan and stopBleScan. It blocks a second
     * scan start, and onScanResult ignores results while it is false.
     */
    private boolean bleScanning;
    /**
     * Set once a matching transmitter is seen and reset per scan; getInitFailReason uses it to
     * choose W501 over W509 or W510.
     */
    private boolean deviceFound;
    /**
     * Set by onRequestFailed and reset per scan; after a device was found it selects W509 instead
     * of W510.
     */
    private boolean requestFailed;

    private MutableLiveData<Boolean> guideFinish = new MutableLiveData<>();

    /**
     * Shared by both timeouts: the scan timer and the connect timer each post true here, so an
     * observer cannot tell which stage timed out.
     */
    private MutableLiveData<Boolean> scanOverTime = new MutableLiveData<>();

    private Timer scanTimer;
    private TimerTask scanTimerTask;

    private Timer connectTimer;
    private TimerTask connectTimerTask;

    /**
     * Start of the current attempt as passed to startBleScan. onCheckFail measures its 30s silence
     * window from this value.
     */
    private Date startDate;

    // 发射器绑定状态
    private MutableLiveData<Boolean> bound = new MutableLiveData<>();
    /**
     * Sensor code from setBSN. It needs at least two characters because several paths use
     * substring(2).
     */
    private String bsn;
    /**
     * MAC of the matched advertisement, reset to null on each scan and passed to
     * controller.connect alongside the device name.
     */
    private String mac;

    /**
     * Receives the after-sale check result from checkPsn, where success means the server status
     * was AllowApply.
     */
    private MutableLiveData<Ret> isE3 = new MutableLiveData<>();
    private MutableLiveData<Boolean> locationPermission = new MutableLiveData<>();

    private ProtocolTools protocolTools;
    /**
     * Assigned in connectDevice. The connect timer reads it to stop the controller's scan, so it
     * stays null until a device has been matched.
     */
    private CGMController controller;

    // 进入恢复流程时为 true：跳过连接超时
    private boolean inRecovery = false;
    /**
     * Builds the protocol verifier, the compat BLE scanner and one instance of each repository. No
     * scanning or I/O starts here.
     */
    public CT5InitViewModel(@NonNull Application application) {
        super(application);
        protocolTools = new ProtocolTools();
        scanner = BluetoothLeScannerCompat.getScanner();
        transmitterRepository = new TransmitterRepository();
        userRepository = new UserRepository();
        trackingRepository = new TrackingRepository();
        afterSaleRepository = new AfterSaleRepository();
        configRepository = new ConfigRepository();
    }

    // 初始化
    public void startInit(Date recordStartDate) {
        // The date passed in becomes startDate, the reference for onCheckFail's 30s rule.
        startBleScan(recordStartDate);
    }

    public void setBSN(String bsn){
        this.bsn = bsn;
    }

    /**
     * Sends a fixed-stage check for this sensor. The emitter serial is a fixed prefix plus bsn
     * without its first two characters, and isE3 always receives exactly one Ret. A failed Ret is
     * posted unchanged. A successful one is kept as success only when the status equals
     * AllowApply, and it becomes a failure when the payload is null. An exception posts
     * Ret.newRet(false).
     */
    public void checkPsn(){
        CheckPsnRequest request = new CheckPsnRequest();
        request.StageCode = "stage1";
        request.ErrorCode = "FIRMWARE_VERSIN";
        request.SensorInfo = bsn;
        request.EmitterSn = "Anytime" + bsn.substring(2);
        request.CompleteInitialStatus = "UnInitial";
        request.TransId = "";
        request.UseTime = 0;
        afterSaleRepository.checkPsn(request).subscribeOn(Schedulers.io()).as(autoDisposable(this))
                .subscribe(data -> {
                    Ret ret = data;
                    if(data.success){
                        CheckPsnResponse response = data.data;
                        if (response != null){
                            ret.success = TextUtils.equals(response.status, "AllowApply");
                        }else {
                            Logger.i(TAG, "empty check psn data");
                            ret.success = false;
                        }
                    }
                    isE3.postValue(ret);
                }, throwable ->{
                    Logger.e(TAG, "checkPsn ", throwable);
                    isE3.postValue(Ret.newRet(false));
                }, () ->{
                });
    }

    /**
     * Reads the remote config and posts whether the location feature is enabled. Every failure
     * path, including an unsuccessful Ret, a null payload or an exception, posts false, so an
     * observer always gets a value.
     */
    public void getConfig(){
        configRepository.getConfig(3000L).subscribeOn(Schedulers.io()).as(autoDisposable(this))
                .subscribe(data -> {
                        if(data.success){
                            ConfigResponse response = data.data;
                            if (response != null){
                                locationPermission.postValue(response.features.location.enabled);
                            }else {
                                Logger.i(TAG, "empty configresponse");
                                locationPermission.postValue(false);
                            }
                        }else {
                            locationPermission.postValue(false);
                        }
                }, throwable ->{
                    Logger.e(TAG, "getConfig ", throwable);
                    locationPermission.postValue(false);
                }, () ->{
                });
    }

    public void startOnlineSupport(Context context){
        CustomerUtil.startCustomer(context);
    }

    public MutableLiveData<Boolean> getGuideFinish() {
        return guideFinish;
    }

    public MutableLiveData<Ret> getIsE3() {
        return isE3;
    }

    public MutableLiveData<Boolean> getScanOverTime() {
        return scanOverTime;
    }

    public MutableLiveData<Boolean> getLocationPermission() {
        return locationPermission;
    }

    @Override
    public boolean onRequestFailed(@NonNull BluetoothDevice device, int status) {
        requestFailed = true;
        return false;
    }
    /**
     * Decides whether a device that advertises itself as bound may be resumed instead of reported
     * as taken. All of these must hold: bsn is set, no bound transmitter is stored locally, an
     * earlier init send time is positive, the saved init user equals the logged-in user, any saved
     * BSN equals the current one, and a sensor code exists, either read or typed. A user or BSN
     * mismatch also clears the saved recovery data, so that later checks fail early at the
     * send-time test.
     */
    private boolean checkRecoverable() {
        if (TextUtils.isEmpty(bsn)) return false;
        Transmitter exist = transmitterRepository.getCurrentDevice();
        if (exist != null && exist.isBound()) return false;
        if (PreferenceSource.getCT5InitSendTime() <= 0) return false;
        String savedUserId = PreferenceSource.getCT5InitUserId();
        String currentUserId = PreferenceSource.getLoginId();
        if (TextUtils.isEmpty(savedUserId) || !TextUtils.equals(savedUserId, currentUserId)) {
            Logger.i(TAG, "canRecover false: user mismatch saved=" + savedUserId + " current=" + currentUserId);
            PreferenceSource.clearCT5InitRecovery();
            return false;
        }
        String savedBsn = PreferenceSource.getCT5InitBSN();
        if (!TextUtils.isEmpty(savedBsn) && !TextUtils.equals(savedBsn, bsn)) {
            Logger.i(TAG, "canRecover false: bsn mismatch saved=" + savedBsn + " current=" + bsn);
            PreferenceSource.clearCT5InitRecovery();
            return false;
        }
        String sensorInfo = PreferenceSource.getSensorInfo();
        String handInputCode = PreferenceSource.getHandInputSensorCode();
        boolean hasSensor = !TextUtils.isEmpty(sensorInfo) || !TextUtils.isEmpty(handInputCode);
        Logger.i(TAG, "canRecover hasSensor:" + hasSensor);
        return hasSensor;
    }

    /**
     * Setting inRecovery first makes the following connectDevice skip its connect timer. The BSN
     * is saved so a later checkRecoverable sees a match. Only a CGMCallbackHandlerCT5 is switched
     * into recovery; any other handler, or none, is just logged.
     */
    private void enterRecoveryMode2() {
        inRecovery = true;
        PreferenceSource.setCT5InitBSN(bsn);
        CGMController controller = CGMController.getInstance(getApplication());
        if (controller == null) return;
        CGMCallbackHandler handler = controller.getCGMHandler();
        if (handler instanceof CGMCallbackHandlerCT5) {
            ((CGMCallbackHandlerCT5) handler).enterRecoveryMode();
        } else {
            Logger.i(TAG, "prepareRecovery handler not CT5: "
                    + (handler == null ? "null" : handler.getClass().getSimpleName()));
        }
    }

    /**
     * Scanning runs without filters, so every nearby advertisement arrives here. Results are
     * dropped until one passes ProtocolTools verification and has a name containing
     * bsn.substring(2). For bsn "AB12345", a device named with "12345" anywhere in it matches.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            // Results can still arrive after stopBleScan; this check discards them.
            if(isBleScanning()){
                try{
                    byte[] recordData = null;
                    if(result.getScanRecord() != null){
                        recordData = result.getScanRecord().getBytes();
                    }

                    if(recordData != null && recordData.length > 0){
                        String content = "";
                        // Builds a comma-separated decimal dump of the raw record for the log. The
                        // signed bytes appear as values from -128 to 127.
                        for (int i=0; i<recordData.length; i++) {
                            content += recordData[i];

                            if(i == recordData.length - 1){
                                Logger.i(TAG, "bytes:"+ content);
                            }else {
                                content += ", ";
                            }
                        }

                        ProtocolTools.Verify verify = getProtocolTools().verify(recordData);
                        if(verify != null && !TextUtils.isEmpty(verify.getName())){
                            Logger.i(TAG, "verify:"+ verify.toString());

                            String deviceName = verify.getName();
                            if(!deviceName.contains(bsn.substring(2))){
                                // 扫描到的不是当前BSN码对应的发射器，继续扫描
                                return;
                            }

                            mac = result.getDevice() != null ? result.getDevice().getAddress() : null;
                            Logger.i(TAG, "find device:" + deviceName + " rssi:" + result.getRssi()
                                    + " mac:" + mac);

                            // The scan stops on the first match, so later advertisements from the
                            // same or other devices are ignored.
                            deviceFound = true;
                            stopBleScan();
                            // A bound advertisement either resumes through recovery, which
                            // connects without the connect timer, or stops the timers and posts
                            // bound=true without connecting.
                            if(verify.isBound()){
                                // 恢复流程：跳过"已被绑定"弹窗，直接走连接流程
                                if (checkRecoverable()) {
                                    Logger.i(TAG, "verify isBound, enter recovery flow");
                                    enterRecoveryMode2();
                                    connectDevice(deviceName);
                                } else {
                                    // 取消扫描
                                    stopTimer();
                                    // 已被绑定
                                    bound.postValue(true);
                                }
                            }else {
                                // 初始化来源
                                if (CT5BSNUtils.isHospital(bsn)) {
                                    // The device source is recorded from the BSN category checks
                                    // in order hospital, online, OTC. A BSN in none of them leaves
                                    // any earlier stored source unchanged.
                                    PreferenceSource.setDeviceSource("3");
                                } else if (CT5BSNUtils.isOnline(bsn)) {
                                    PreferenceSource.setDeviceSource("1");
                                } else if (CT5BSNUtils.isOTC(bsn)) {
                                    PreferenceSource.setDeviceSource("2");
                                }

                                connectDevice(deviceName);
                            }
                        }else {
                            Logger.i(TAG, "empty verify");
                        }
                    }else {
                        Logger.i(TAG, "empty data");
                    }
                }catch (Exception e){
                    // Any exception while parsing one result is logged and dropped; scanning
                    // continues because bleScanning is untouched.
                    e.printStackTrace();
                    Logger.e(TAG, "onScanResult ", e);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Do nothing
        }

        @Override
        public void onScanFailed(int errorCode) {
        }
    };

    /**
     * Cancels and clears the scan timeout so a later startScanTimer creates a fresh Timer. Calling
     * it when nothing is scheduled does nothing.
     */
    public void stopTimer(){
        if(scanTimer != null){
            scanTimer.cancel();
            scanTimer = null;
        }
        if(scanTimerTask != null){
            scanTimerTask.cancel();
            scanTimerTask = null;
        }
    }

    /**
     * Cancels the connect timeout. The frame handler calls it on the first frame that arrives
     * while callbacks exist, and the timer task also calls it on itself after firing.
     */
    public void stopConnectTimer(){
        if(connectTimer != null){
            connectTimer.cancel();
            connectTimer = null;
        }
        if(connectTimerTask != null){
            connectTimerTask.cancel();
            connectTimerTask = null;
        }
    }

    /**
     * TimerTask runs on the Timer's background thread, which is why the timeout uses postValue.
     * Firing stops the scan before reporting, so late results are ignored.
     */
    private void startScanTimer() {
        scanTimer = new Timer();
        scanTimerTask = new TimerTask() {
            public void run() {
                stopBleScan();
                scanOverTime.postValue(true);
            }
        };
        scanTimer.schedule(scanTimerTask, DELAY_SCAN_TIMEOUT);
    }

    /**
     * On timeout it also calls stopScan on the controller, in case the controller is still looking
     * for the device, and then reports through the same scanOverTime as the scan timeout.
     */
    private void startConnectTimer() {
        connectTimer = new Timer();
        connectTimerTask = new TimerTask() {
            public void run() {
                stopConnectTimer();
                if (controller != null) {
                    controller.stopScan();
                }
                scanOverTime.postValue(true);
            }
        };
        connectTimer.schedule(connectTimerTask, DELAY_CONNECT_TIMEOUT);
    }

    /**
     * A second call while scanning is ignored. deviceFound, requestFailed and mac are reset for the
     * new attempt, and startDate is the reference point for onCheckFail's 30s rule.
     */
    public void startBleScan(Date recordStartDate) {
        Logger.i(TAG, "mBleScanning " + bleScanning);

        if (bleScanning) {
            return;
        }

        startDate = recordStartDate;
        deviceFound = false;
        requestFailed = false;
        mac = null;

        // The timeout is armed before the scan starts, so it still fires and reports if startScan
        // throws.
        startScanTimer();

            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setUseHardwareBatchingIfSupported(false)
                    .build();
        try{
            Logger.i(TAG, "startBleScan Anytime" + bsn.substring(2));
            // Passing null filters delivers all advertisements; matching is done in the callback.
            // This line throws if bsn is shorter than two characters, and the catch then only logs
            // it.
            scanner.startScan(null, settings, scanCallback);
        }catch (Exception e){
            Logger.e(TAG, "startBleScan", e);
        }
            // bleScanning is set even when startScan threw, so the next stopBleScan still calls
            // stopScan and resets the flag.
            bleScanning = true;
    }

    /**
     * Always cancels the scan timer, even when no scan is running, so it is safe to call from both
     * the timer task and the scan callback.
     */
    public void stopBleScan() {
        Logger.i(TAG, "stopScan");
        stopTimer();
        if (bleScanning) {
            scanner.stopScan(scanCallback);
            bleScanning = false;
        }else {
            Logger.i(TAG, "is not Scanning");
        }
    }

    private boolean isBleScanning(){
        return bleScanning;
    }

    public MutableLiveData<Boolean> getBound() {
        return bound;
    }

    private ProtocolTools getProtocolTools() {
        return protocolTools;
    }

    /**
     * Saves the reported version as name_year_month_day, for example "V1100_2024_10_24", before
     * judging it, so rejected versions are stored too. V1100 and V1110 pass only with one exact
     * build date each. Each of V1120, V1130, V1140, V1150, V1200 and V1210 passes with any date.
     * Any other name, such as "V1300", fails, as does a null version.
     */
    private boolean isVersionSupported(TransmitterVersion version) {
        if (version == null) return false;
        PreferenceSource.setCgmDeviceVersion(version.getVersion() + "_" + version.getYear() + "_"
                + version.getMonth() + "_" + version.getDay());
        if ("V1100".equals(version.getVersion()) && 2024 == version.getYear()
                && 10 == version.getMonth() && 24 == version.getDay()) return true;

        if ("V1110".equals(version.getVersion()) && 2025 == version.getYear()
                && 3 == version.getMonth() && 24 == version.getDay()) return true;

        // V1120以上, 不做版本限制 Start

        if("V1120".equals(version.getVersion()))
            return true;

        if("V1130".equals(version.getVersion()))
            return true;

        if("V1140".equals(version.getVersion()))
            return true;

        if("V1150".equals(version.getVersion()))
            return true;

        if("V1200".equals(version.getVersion()))
            return true;

        if("V1210".equals(version.getVersion()))
            return true;

        // V1120以上, 不做版本限制 End
        return false;
    }

    /**
     * Connects to the matched device by name and the MAC stored from the scan. It initialises the
     * shared controller if needed, then installs a frame handler before connecting, so no early
     * reply is missed.
     */
    private void connectDevice(String deviceName){
        // 恢复流程跳过连接计时器
        if (!inRecovery) {
            startConnectTimer();
        } else {
            Logger.i(TAG, "connectDevice in recovery flow, skip connect timer");
        }
        // The handler below uses a fresh ProtocolTools and this EDevice resolved from the name,
        // not the scan-time instance.
        EDevice enumDevice = EDevice.getEnumDevice(deviceName, null, 0, null);
        ProtocolTools protocolTools = new ProtocolTools();
        controller = CGMController.getInstance(getApplication());
        if (!controller.isReady()) {
            controller.init();
        }
        // 设置数据接收监听
        CGMManager.OnDataReceiveHandler mDataReceiveHandler = new CGMManager.OnDataReceiveHandler() {
            @Override
            public boolean filter(byte[] frags) {
                // 第一个字节 == 0x05 或 0x01 时交给 handler 处理
                return frags[0] == (byte) 0x05 || frags[0] == (byte) 0x01;
            }

            @Override
            public boolean handler(BluetoothDevice device, byte[] value) {
                CGMManager manager = controller.getCGMManager();
                if (manager != null) {
                    CGMCallbacks callbacks = manager.getCallbacks();
                    if (callbacks!= null) {
                        // The first frame handled while callbacks exist counts as a live
                        // connection, so the connect timeout is cancelled before its content is
                        // judged.
                        stopConnectTimer();
                        if (value[0] == (byte) 0x05) {
                            int checkCode = protocolTools.check_response(value, enumDevice);
                            Logger.i(TAG, "handleCheck: " + checkCode);

                            // A check code of 0 passes and falls through to return false; any
                            // other code goes to onCheckFail, which decides on notifying using
                            // startDate.
                            if (checkCode != 0) {
                                Date startDate = getStartDate();
                                // 校验失败
                                onCheckFail(device, controller, checkCode, startDate);
                                return true;
                            }
                        } else if (value[0] == (byte) 0x01) {
                            TransmitterVersion version = protocolTools.transmitterVersion_response(value, EDevice.DEVICEANY);
                            // 格式化版本号信息
                            String versionStr = formatVersionString(version);
                            Logger.i(TAG, "handleVersion " + version);
                            // Only a supported version goes on to manager.setDate(). An
                            // unsupported one is uploaded as "Unusable", sent as CHECK_TRANSMITTER_VERSION_FAIL with the
                            // formatted string, and the controller is closed.
                            if (isVersionSupported(version)) {
                                manager.setDate();
                            } else {
                                // 上报不可用的固件版本
                                uploadEmitterFirmware(deviceName, bsn, versionStr, false);
                                sendExtras(versionStr);

                                controller.close();
                                return true;
                            }
                        }
                    }else{
                        Logger.i(TAG, "empty cgmcallbacks");
                    }
                } else{
                    Logger.i(TAG, "empty cgmmanager");
                }
                // Also reached after a passing self-check or a supported version, and when the
                // manager or its callbacks are missing.
                return false;
            }
        };

        // The fail callback points back to this view model, so onRequestFailed can mark
        // requestFailed for W509.
        controller.setOnDataReceiveHandler(mDataReceiveHandler);
        controller.setFailCallback(this);
        controller.connect(deviceName, mac);
    }

    /**
     * CHECK_FAIL is always sent. Reason 3 raises no notification. Other reasons notify only once 30s
     * have passed since startDate: a failure 20s after the scan began is silent, and one at 31s
     * notifies. startDate comes from startBleScan and must not be null here.
     */
    private void onCheckFail(BluetoothDevice device, CGMController controller, int failReason, Date startDate){
        Logger.i(TAG, "onCheckFail failReason:" + failReason);
        TransmitterState state = TransmitterState.newState(TransmitterState.CHECK_FAIL);
        MessageSender.getInstance().sendTransmitterState(state);

        Date now = new Date();
        // The controller's device name is preferred and bsn is the fallback. It only chooses
        // between the two battery-low texts through the CT2 series check.
        String typeName = TextUtils.isEmpty(controller.getDeviceName()) ? bsn : controller.getDeviceName();
        String batteryTip2 = Transmitter.isCT2Series(typeName) ? "发射器电池电量低，请及时更换电池" : "发射器电池电量低，请充满电后使用";
        String otherTip = "发射器自检失败，温度异常";

        // Reason 3 is deliberately left without a notification; only the CHECK_FAIL state above is
        // sent for it.
        if (failReason == 3){

        }else {
            // 其他原因 极短时间内可能电量异常，判断30s后提醒
            if (now.getTime() - startDate.getTime() >= 30 * 1000) {
                // 电池异常
                String title = (failReason == 1) ? batteryTip2 : otherTip;
                // 原因
                String reason = (failReason == 1) ? "发射器电池电量低" : otherTip;
                // 发射器操作内容
                String operation = (failReason == 1) ? batteryTip2 : "传感器失效（温度异常），请结束本轮监测";
                // Sent with priority 4, both boolean flags false and the ALARM_MID sound.
                UserNotification notification = new UserNotification(title, reason, operation, 4, false, false, enumSound.ALARM_MID.getSoundId());
                MessageSender.getInstance().sendNotification(notification);
            }
        }
    }

    /**
     * 格式化版本号信息
     */
    private String formatVersionString(TransmitterVersion version) {
        String str = "";
        if (version != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(version.getVersion()) && version.getVersion().contains("V")) {
                String substring = version.getVersion().substring(1, version.getVersion().length());
                StringBuilder stringBuilder2 = new StringBuilder(substring);
                stringBuilder.append("V");
                for (int i = 0; i < stringBuilder2.length(); i++) {
                    stringBuilder.append(stringBuilder2.charAt(i));
                    stringBuilder.append(".");
                }
            }
            if (stringBuilder.length() > 1) {
                str = stringBuilder.substring(0, stringBuilder.length() - 1);
            } else {
                str = version.getVersion();
            }
        }
        return str;
    }

    /**
     * Returns a code for why init failed, checked in order. Below Android 12 (API S) the order is:
     * missing coarse location gives W505, Bluetooth off gives W502, GPS off gives W504, no device
     * found gives W501, a request failure gives W509, and anything else gives W510. From Android
     * 12 the location checks are replaced by a BLUETOOTH_SCAN check giving W503, and GPS is not
     * consulted. Example: Android 12, permission granted, Bluetooth on, device found, no failure
     * gives W510.
     */
    private String getInitFailReason(Activity activity){
        // 构建错误码参数
        String errorCode = "W501";
        PermissionTool permissionHelper = new PermissionTool(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // 检测定位权限
            if (permissionHelper.lacksPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                errorCode = "W505";
            } else {
                if (permissionHelper.isBleEnable()) {
                    if(permissionHelper.isGpsEnable()){
                        if(!deviceFound){
                            errorCode = "W501";
                        }else if(requestFailed){
                            errorCode = "W509";
                        }else {
                            errorCode = "W510";
                        }
                    }else {
                        //未开启定位(GPS)
                        errorCode = "W504";
                    }
                } else {
                    //蓝牙未开启
                    errorCode = "W502";
                }
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (permissionHelper.lacksPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                errorCode = "W503";
            } else {
                if (permissionHelper.isBleEnable()) {
                    if(!deviceFound){
                        errorCode = "W501";
                    }else if(requestFailed){
                        errorCode = "W509";
                    }else {
                        errorCode = "W510";
                    }
                } else {
                    //蓝牙未开启
                    errorCode = "W502";
                }
            }
        }
        return errorCode;
    }

    public void uploadInitFail(Activity activity){
        // The login user is read on the io thread. With no user the stream completes empty and
        // nothing is uploaded.
        Observable.<User>create(emitter -> {
            User loginUser = userRepository.getLoginUser();
            if (loginUser != null){
                emitter.onNext(loginUser);
            }
            emitter.onComplete();
        }).concatMap(user -> {
            // Builds the serial the same way as scanning but without throwing: an empty bsn gives
            // the prefix alone, a bsn of two characters or fewer is used whole, and "AB12345"
            // gives the prefix plus "12345".
            String sn = "Anytime" + (TextUtils.isEmpty(bsn) ? "" : bsn.length() > 2 ? bsn.substring(2) : bsn);
            // The reason is computed when the upload runs, so it reflects deviceFound and
            // requestFailed at that moment, not at the time of the call.
            return trackingRepository.uploadInitFail(user, sn, bsn, getInitFailReason(activity));
        }).subscribeOn(Schedulers.io()).as(autoDisposable(this)).subscribe(data -> {
            Logger.i(TAG, "uploadInitFail ret:" + data.toString());
        }, throwable -> {
            Logger.e(TAG, "uploadInitFail", throwable);
        }, () -> {

        });
    }

    /**
     * Reports a firmware version for the logged-in user, with sn being the device name and usable
     * mapped to Usable or Unusable. As in uploadInitFail, no login user means no request, and
     * errors are only logged.
     */
    private void uploadEmitterFirmware(String sn, String bsn, String firmwareVersion, boolean usable){
        Observable.<User>create(emitter -> {
            User loginUser = userRepository.getLoginUser();
            if (loginUser != null){
                emitter.onNext(loginUser);
            }
            emitter.onComplete();
        }).concatMap(new Function<User, ObservableSource<Ret<Boolean>>>() {
            @Override
            public ObservableSource<Ret<Boolean>> apply(User user) throws Exception {
                UploadEmitterFirmwareVersionRequest request = new UploadEmitterFirmwareVersionRequest();
                request.Userid = user.objId;
                request.UserTel = user.phone;
                request.EmitterSn = sn;
                request.SensorSn = bsn;
                request.EmitterFirmwareVersion = firmwareVersion;
                request.FirmwareVersionUsableStatus = usable ? "Usable" : "Unusable";
                return trackingRepository.uploadEmitterFirmwareVersion(request);
            }
        }).subscribeOn(Schedulers.io()).as(autoDisposable(this)).subscribe(data -> {
        }, throwable -> {
            Logger.e(TAG, "uploadEmitterFirmwareVersion ", throwable);
        }, () -> {


        });
    }

    private Date getStartDate() {
        return startDate;
    }

    /**
     * Marks the current transmitter's guide as finished with stage "2" on the io thread.
     * guideFinish receives true only when a transmitter exists, and false when there is none or on
     * an error.
     */
    public void finishGuide(){
        Observable.create(emitter -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            if(transmitter != null){
                transmitterRepository.deviceFinishGuide(transmitter, "2");
                emitter.onNext(true);
            }else {
                emitter.onNext(false);
            }

            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).as(autoDisposable(this)).subscribe(data -> {
            guideFinish.postValue((Boolean)data );
        }, throwable -> {
            Logger.e(TAG, "finishGuide", throwable);
            guideFinish.postValue(false );
        }, () -> {

        });
    }

    /**
     * CHECK_TRANSMITTER_VERSION_FAIL carries the formatted firmware version in extras.
     */
    private void sendExtras(String data){
        // Goes through the same MessageSender as CHECK_FAIL, but the version string rides in
        // extras so the receiver can show which firmware was rejected.
        TransmitterState state = TransmitterState.newState(TransmitterState.CHECK_TRANSMITTER_VERSION_FAIL);
        state.extras = data;
        MessageSender.getInstance().sendTransmitterState(state);
    }
}
