/*
 * Connects the phone to one watch over BLE, pulls the glucose records the watch holds, runs each
 * record through the local algorithm SDK, and stores, alarms on and broadcasts the results. A
 * caller starts with startConnect or startConnectWithoutPhone, which binds BleService; once it is
 * bound, a scan filtered to the MAC taken from the QR code runs under a ten-second timeout, and a
 * matching device leads to connectWatch. When the device is ready, WatchCallbacks sends the shark
 * key, and a result of 0 syncs the clock and queries device status. Wear-cycle info the watch
 * reports through queryTransmitterInfo flows into operaWatchTransmitterData and then
 * fastPullGlucoseData, which queues wear numbers in pendingWatchIds and drives repeated transfers
 * through startGlucoseTransfer and handleTransferredData. Flags such as transferring, processing
 * and lastPullTime are shared between BLE callbacks, a Timer thread and RxJava io threads, and
 * every state change reaches the UI through MessageSender.
 */
package com.norvefen.cgm.vm.watch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.LogMask;
import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.bluetooth.le.core.CallbacksHandler;
import com.norvefen.bluetooth.le_device.zy_watch.SugarData;
import com.norvefen.bluetooth.le_device.zy_watch.ZyWatchCallbacks;
import com.norvefen.bluetooth.le_device.zy_watch.ZyWatchManager;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.AlgorithmCallBack;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Enum.enumCalibrationStatus;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumGlucoseStatus;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.model.local.ZyWatchStatus;
import com.norvefen.cgm.data.model.remote.response.CombinationInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.AlarmUtil;
import com.norvefen.cgm.utils.AlgorithVersionUtil;
import com.norvefen.cgm.utils.CT5BSNUtils;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.OTAUtils;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.WatchUtils;
import com.norvefen.cgm.utils.location.GPS;
import com.norvefen.cgm.utils.location.GPSConverterUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.AlgorithmTools;
import ist.com.sdk.DataInput;
import ist.com.sdk.DataOutput;
import ist.com.sdk.ErrorCode;
import ist.com.sdk.WarnCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * The lint suppression covers every Bluetooth call in the class (getRemoteDevice, getName,
 * scanning, connecting), none of which checks permissions itself, so the connect entry points
 * assume the Bluetooth permissions are already granted.
 */
@SuppressLint("MissingPermission")
public class WatchCGMController {
    
    private static final String TAG = "WatchCGMController";

    /**
     * Created lazily by getInstance; the constructor is public as well, and any instance built
     * directly has its own queue, flags and binder, separate from this one.
     */
    private static WatchCGMController instance;
    /**
     * Holds the application context, so the singleton keeps no Activity alive and bindService and
     * unbindService always run on the same context.
     */
    private final Context context;
    /**
     * Non-null only between onServiceConnected and stopService or onServiceDisconnected; scanning,
     * disConnect and stopService branch on it.
     */
    private BleService.LocalBinder bleBinder;
    /**
     * Created by initWatchManager when null and set back to null when the service disconnects, so
     * connectWatch calls initWatchManager again before using it.
     */
    private ZyWatchManager watchManager;

    private BluetoothAdapter bluetoothAdapter;

    private UserRepository userRepository;
    private TransmitterRepository transmitterRepository;
    private GlucoseRepository glucoseRepository;

    private BgGlucoseRepository bgGlucoseRepository;
    private SettingRepository settingRepository;

    private EventRepository eventRepository;
    /**
     * Filled only by the two startConnect methods, and only when still null; buildGlucose and
     * handleTransferredData read its objId, so one of those methods must run before any data
     * arrives.
     */
    private User loginUser;
    /**
     * Cached settings, reloaded by handleTransferredData when empty or owned by another user;
     * alarm also reads this field, so it is null until the first transfer has loaded it.
     */
    private Setting setting;
    private AlarmUtil alarmUtil;
    /**
     * The timer and its task are created together by scheduleScanTimeout and cleared together by
     * cancelScanTimers; a cancelled java.util.Timer cannot be rescheduled, so both are set to null
     * so that a new pair can be built.
     */
    private Timer scanTimer;
    private TimerTask scanTimerTask;
    /**
     * One object serves as both the data callback and the connection observer of the watch
     * manager, so all watch events land in WatchCallbacks.
     */
    private WatchCallbacks callbacks = new WatchCallbacks(); //回调

    /**
     * One hour in milliseconds (60 * 60 * 1000 = 3,600,000); in runLocalAlgorithm a reading
     * further than this from the previous one is flagged with ERROR_TIME_INTERVAL.
     */
    private final long MAX_ERROR_TIME_INTERVAL = 60 * 60 * 1000;

    /**
     * True after startConnect and false after startConnectWithoutPhone; onDeviceReady uses it to
     * decide whether the login user's phone number is appended to the shark key.
     */
    private boolean withPhone;
    /**
     * Queue of wear numbers still to transfer; index 0 is the one being fetched.
     * fastPullGlucoseData, handleTransferredData and onDeviceDisconnected all touch it while
     * holding the controller's monitor.
     */
    private List<String> pendingWatchIds = new ArrayList<>();
    /**
     * Set by startGlucoseTransfer and cleared when the queue empties or the device disconnects;
     * while it is set, fastPullGlucoseData only queues a wear number and does not start a second
     * transfer.
     */
    private boolean transferring = false;
    private int pendingCycle = -1;
    /**
     * Lets only one operaWatchTransmitterData run at a time; both the completion handler and the
     * error handler reset it, so a failure does not block later runs.
     */
    private boolean processing = false;
    /**
     * Records that bindService was called even if onServiceConnected never followed, so
     * stopService knows it still has a binding to release.
     */
    private boolean bindRequested;

    /**
     * QR code of the target watch; the MAC used for scanning and connecting is taken from it with
     * WatchUtils.getZyWatchMac, and an empty value makes connect and discovery stop early.
     */
    private String qrCode = "";
    /**
     * Time of the last accepted pull; 0 means none since the last ready or disconnect event, which
     * both reset it so the first pull after reconnecting is never throttled.
     */
    private long lastPullTime = 0;

    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast straight to the local binder type, and discovery starts at once
            // because startDiscoveryDevice needs bleBinder to be set.
            bleBinder = (BleService.LocalBinder) service;
            startDiscoveryDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.i(TAG, "onServiceDisconnected");
            // Dropping the binder and closing the manager here means the next connectWatch builds
            // a fresh manager through initWatchManager.
            bleBinder = null;
            if (watchManager != null) {
                watchManager.close();
                watchManager = null;
            }
        }
    };

    /**
     * Repositories and the watch manager are created up front; getDefaultAdapter can return null
     * on hardware without Bluetooth, which connectWatch checks again before using it.
     */
    public WatchCGMController(Context context) {
        this.context = context.getApplicationContext();
        userRepository = new UserRepository();
        transmitterRepository = new TransmitterRepository();
        glucoseRepository = new GlucoseRepository();
        settingRepository =new SettingRepository();
        bgGlucoseRepository =new BgGlucoseRepository();
        eventRepository = new EventRepository();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initWatchManager();
    }

    /**
     * Synchronized so that two threads calling this at the same time during start-up still create
     * only one instance.
     */
    public synchronized static WatchCGMController getInstance() {
        if (instance == null) {
            instance = new WatchCGMController(CGMApplication.getInstance());
        }
        return instance;
    }

    /**
     * Cancels both halves of the scan timeout; it runs on connect, on ready, when a scan matches,
     * on scan failure, on timeout and in stopService, so a late timer cannot report CONNECT_FAIL
     * after a connection.
     */
    private void cancelScanTimers() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (scanTimerTask != null) {
            scanTimerTask.cancel();
            scanTimerTask = null;
        }
    }

    /**
     * Reached only from the scan callback once the scanned address equals the MAC from qrCode; an
     * empty QR code ends it without connecting.
     */
    private void connectWatch() {
        Logger.i(TAG, "connectWatch: " + qrCode);
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        // The manager may have been closed and set to null by onServiceDisconnected, so it is
        // recreated here before use.
        initWatchManager();
        // QR code, callbacks and observer are attached before connect is queued, so the events of
        // this connection reach WatchCallbacks.
        watchManager.setDeviceQrCode(qrCode);
        watchManager.setCallbacks(callbacks);
        watchManager.setConnectionObserver(callbacks);
        //连接手表
        String mac = WatchUtils.getZyWatchMac(qrCode); //mac
        if(bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException when the string is not
        // a valid MAC, so the QR code must yield a well-formed address.
        BluetoothDevice mBluetoothDevice = bluetoothAdapter.getRemoteDevice(mac);
        if (mBluetoothDevice == null) {
            Logger.i(TAG,  "BluetoothDevice-Watch is Empty");
            return;
        }

        // Direct connection (autoConnect off) retried up to Integer.MAX_VALUE times with 10,000 ms
        // between attempts, so in practice it keeps trying until it connects or the manager is
        // disconnected or closed; only the final failure reaches the fail lambda.
        watchManager.connect(mBluetoothDevice)
                .useAutoConnect(false)
                .retry(2147483647, 10000)
                .fail((device, status) -> Logger.e(TAG, "enqueueConnection fail: " + status))
                .enqueue();
    }

    
    /**
     * Derives a reading's time from its record index counted from the transmitter's initBeginDate:
     * index n > 0 gives (n + 1) * 3 minutes, so n = 9 gives 30 minutes, with the seconds replaced
     * by the current second; index 0 gives 3 minutes; a negative index gives null. A time later
     * than now is clamped to now.
     */
    private Glucose toGlucose(@NonNull SugarData data, @NonNull Transmitter transmitter) {
        Date startTime = null;
        if (data.glucoseId > 0) {
            startTime = DateUtil.getDateDelayMinute(transmitter.initBeginDate, (data.glucoseId + 1) * 3);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startTime);
            // Only the second-of-minute is taken from the current clock; the date, hour and minute
            // still come from the index arithmetic.
            calendar.set(Calendar.SECOND, DateUtil.getSecond(new Date()));
            startTime = calendar.getTime();
        } else if (data.glucoseId == 0) {
            startTime = DateUtil.getDateDelayMinute(transmitter.initBeginDate, 3);
        }

        Date current = new Date();
        if (startTime == null) {
            return null;
        } else if (startTime.after(current)) {
            startTime = current;
        }

        return buildGlucose(startTime, transmitter, data);
    }

    /**
     * Converts WGS-84 coordinates to GCJ-02 through GPSConverterUtils and rounds both to six
     * decimals, changing the passed object in place; a null input yields a new Location with an
     * empty provider name and zero coordinates.
     */
    private Location convertLocation(Location location) {
        Logger.i(TAG, "convertLocation:" + location);
        if (location != null) {
            GPS gps = GPSConverterUtils.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            location.setLatitude(Tool.getDecimal(gps.getLat(), 6));
            location.setLongitude(Tool.getDecimal(gps.getLon(), 6));
        } else {
            location = new Location("");
        }
        return location;
    }


    // ------------- 以下为手表相关
    class WatchCallbacks extends CallbacksHandler.DefaultCallbacks implements ZyWatchCallbacks {

        /**
         * Bonding callbacks only log, except a failure, which the UI sees as CONNECT_FAIL, the
         * same state as a failed connection.
         */
        @Override
        public void onBonded(BluetoothDevice device) {
            Logger.i(TAG, "onBonded");
        }

        @Override
        public void onBondingFailed(BluetoothDevice device) {
            Logger.i(TAG, "onBondingFailed");
            //连接失败
            MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.CONNECT_FAIL));
        }

        @Override
        public void onBondingRequired(BluetoothDevice device) {
            Logger.i(TAG, "onBondingRequired");
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            Logger.i(TAG, "onDeviceConnecting deviceName:" + device.getName() + " mac:" + device.getAddress());
        }

        /**
         * The scan timeout is cancelled as soon as a link exists, so the Timer cannot report
         * CONNECT_FAIL for a device that has connected.
         */
        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            Logger.i(TAG, "onDeviceConnected deviceName:" + device.getName() + " mac:" + device.getAddress());
            cancelScanTimers();
        }

        /**
         * Once services are ready, the pull throttle is reset and the shark key is sent; its
         * answer arrives in sharkResult.
         */
        @Override
        public void onDeviceReady(BluetoothDevice device) {
            Logger.i(TAG, "onDeviceReady deviceName:" + device.getName());
            lastPullTime = 0;
            cancelScanTimers();

            StringBuilder sb = new StringBuilder();
            // The key starts with the device MAC with colons removed and letters upper-cased, then
            // a fixed suffix, then the phone number when withPhone is set.
            String key = device.getAddress().replace(":", "").toUpperCase(Locale.ROOT);
            sb.append(key).append("acmemed");
            if (withPhone) {
                // 握手密钥附加登录用户的手机号
                UserRepository userRepository = new UserRepository();
                User user = userRepository.getLoginUser();
                String phone = user.phone;
                sb.append(phone);
            }
            watchManager.shark(sb.toString());
        }

        @Override
        public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
            Logger.i(TAG, "device disconnected:" + device.getName() + " mac:" + device.getAddress() + " reason: " + reason);
            lastPullTime = 0;
            // Clearing the queue and flag under the controller's lock means that after a reconnect
            // fastPullGlucoseData starts a new transfer instead of waiting on one that can no
            // longer finish.
            synchronized (WatchCGMController.this) {
                transferring = false;
                pendingWatchIds.clear();
            }
            //断开连接
            MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.DISCONNECTED));
        }

        /**
         * Reports the same CONNECT_FAIL state as a bonding failure or a scan timeout.
         */
        @Override
        public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
            Logger.i(TAG, "onDeviceFailedToConnect:" + device.getName() + " mac:" + device.getAddress() + " reason: " + reason);
            //连接失败
            MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.CONNECT_FAIL));
        }

        @Override
        public void otaResult(int otaIndicate, int otaResult) {

        }

        @Override
        public void unbindDevice(boolean unbindResult) {
            // Only a successful unbind is broadcast; a failed one is just logged and the UI state
            // is unchanged.
            Logger.i(TAG, "解除绑定:isSuccess=" + unbindResult);
            if (unbindResult) {
                //发送解绑状态
                MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.WATCH_UNBIND));
            }
        }

        @Override
        public void queryLatestDataTime(String dateTime) {
            // Answers the query that handleTransferredData sends at the end of a current-cycle
            // pull, and so closes that sync; both early returns skip the alarm and all finish
            // broadcasts.
            Transmitter transmitter = transmitterRepository.getZyWatchTransmitter(PreferenceSource.getZyWatchWearNo());
            if (transmitter == null) {
                Logger.i(TAG, "queryLatestDataTime： transmitter is null");
                return;
            }

            Glucose lastedGlucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
            if (lastedGlucose == null) {
                Logger.i(TAG, "queryLatestDataTime： lastedGlucose is null");
                return;
            }

            // The watch time is read by fixed positions: year at 0-3, month at 5-6, day at 8-9,
            // hour at 11-12 and minute from 14 to the end, matching a "yyyy-MM-dd HH:mm" layout; a
            // shorter string throws StringIndexOutOfBoundsException and non-digits throw
            // NumberFormatException. The latest stored reading takes this time and is saved again.
            if (!TextUtils.isEmpty(dateTime)) {
                lastedGlucose.setTime(Integer.parseInt(dateTime.substring(0, 4)), Integer.parseInt(dateTime.substring(5, 7)), Integer.parseInt(dateTime.substring(8, 10)),
                        Integer.parseInt(dateTime.substring(11, 13)), Integer.parseInt(dateTime.substring(14)));
                saveGlucose(lastedGlucose, PreferenceSource.getLoginId());
            }

            // The alarm runs on the latest reading even when the watch returned no time.
            alarm(lastedGlucose, transmitter);

            // Broadcast order is pull end, data update, sync finish, then the widget refresh; for
            // the current cycle this is the only place DATA_SYNC_FINISH is sent.
            MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.PULLING_DATA_END));

            MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.UPDATE_WATCH_DATA));

            MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.DATA_SYNC_FINISH));

            MessageSender.getInstance().sendWidgetUpdate();
        }

        @Override
        public void queryDeviceStatus(int bindStatus, int bindCount, int searchState,
                                      String wearPackageNo, int adVersion, String updateAlgorithmVersionTime,
                                      int currentSugarPeriod, int algorithmSelect,
                                      int collectionVolume, String algorithmVersion, String appVersion, String algorithmPackage) {
            // The stored app version is written only when it differs from the reported one, which
            // avoids a database write on every status query.
            Transmitter transmitter = transmitterRepository.getZyWatchTransmitter(wearPackageNo);
            if (transmitter != null) {
                if (!TextUtils.equals(appVersion, transmitter.WatchAppVersion)) {
                    transmitter.WatchAppVersion = appVersion;
                    transmitterRepository.saveOrUpdate(transmitter);
                }
            }

            ZyWatchStatus status = new ZyWatchStatus(bindStatus, bindCount, searchState, wearPackageNo, adVersion, updateAlgorithmVersionTime, currentSugarPeriod,
                    algorithmSelect, collectionVolume, algorithmVersion, appVersion, algorithmPackage);
            Logger.i(TAG, "查询接收器状态:" + status.toString());
            // Marks this wear number as the current cycle; every later cycle check (0 versus 1)
            // and operaWatchTransmitterData's is0307 flag compare against this preference.
            PreferenceSource.setZyWatchWearNo(wearPackageNo);
            ZyWatchState state = ZyWatchState.newState(ZyWatchState.QUERY_WATCH_INFO, status);
            //发送状态
            MessageSender.getInstance().sendZyWatchState(state);
        }

        @Override
        public void queryTransmitterInfo(String transmitterWearNo, String transmitterNo, String transmitterId,
                                         String bluetoothAddress, String algorithmVersion, String bindDate, String unbindDate, int unbindType) {
            Logger.i(TAG, "查询佩戴周期信息:" +
                    "transmitterNo=" + transmitterWearNo + " ," +
                    "transmitterSN=" + transmitterNo + " ," +
                    "transmitterQr=" + transmitterId + " ," +
                    "mac=" + bluetoothAddress + " ," +
                    "algorithm=" + algorithmVersion + " ," +
                    "wearTime=" + bindDate + " ," +
                    "unbindTime=" + unbindDate + " ," +
                    "unbindReason=" + unbindType);

            // Records that lack either the transmitter id or its number are logged and dropped
            // without any state change.
            if(!TextUtils.isEmpty(transmitterId) && !TextUtils.isEmpty(transmitterNo)) {
                operaWatchTransmitterData(transmitterWearNo, transmitterNo, transmitterId, bluetoothAddress, bindDate, algorithmVersion, unbindDate, unbindType);
            }
        }

        @Override
        public void transferData(int cycle, List<SugarData> datas, int isStop) {
            Logger.i(TAG, "快传数据:" + "cycle=" + cycle + "," + "isPullEnd=" + isStop);
            // isStop is passed on as isPullEnd; a value of 1 ends the current wear number's
            // transfer.
            handleTransferredData(cycle, datas, isStop);
        }

        @Override
        public void syncBindInfo(String transmitterNo) {
            Logger.i(TAG, "同步绑定信息:" + "bindInfo=" + transmitterNo);
            ZyWatchState state = ZyWatchState.newState(ZyWatchState.SYNC_BIND_INFO, transmitterNo);
            //发送状态
            MessageSender.getInstance().sendZyWatchState(state);
        }

        @Override
        public void sharkResult(int sharkResult) {
            // Result 0 syncs the watch clock to the phone's local time, reports CONNECTED and asks
            // for device status; 1 reports WATCH_UNBIND and 2 WATCH_BIND_OTHER; any other value is
            // ignored.
            if (sharkResult == 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateTime = dateFormat.format(new Date());
                watchManager.syncDeviceTime(dateTime);
                MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.CONNECTED));
                watchManager.queryDeviceStatus();
            } else if (sharkResult == 1) {
                MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.WATCH_UNBIND));
            } else if (sharkResult == 2) {
               MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.WATCH_BIND_OTHER));
            }
        }
    }

    /**
     * Synchronized on the controller, the same monitor as fastPullGlucoseData and the disconnect
     * handler, so the queue and flag change in one step. Cycle 0 maps to the current wear number
     * and cycle 1 to the first queued number that is not current; any other cycle finds no
     * transmitter and returns. Each record is timed, run through the algorithm and handled; then
     * either the next request is sent or transferring is cleared.
     */
    private synchronized void handleTransferredData(int cycle, List<SugarData> datas, int isPullEnd) {
        Transmitter transmitter = null;
        if (cycle == 0) {
            transmitter = transmitterRepository.getZyWatchTransmitter(PreferenceSource.getZyWatchWearNo());
        } else if (cycle == 1) {
            // For cycle 1 the transmitter is the first queued entry whose wear number differs from
            // the current one, matching the entry startGlucoseTransfer asked for.
            for (int i = 0; i < pendingWatchIds.size(); i++) {
                String oldWearNo = pendingWatchIds.get(i);
                if (!TextUtils.equals(oldWearNo, PreferenceSource.getZyWatchWearNo())) {
                    transmitter = transmitterRepository.getZyWatchTransmitter(pendingWatchIds.get(i));
                    break;
                }
            }
        }

        if (transmitter == null) {
            Logger.i(TAG, "Transmitter is empty");
            return;
        }

        // Reloads settings when none are cached or the cached ones belong to another user, so
        // thresholds follow the user who is logged in.
        if (setting == null || !loginUser.objId.equals(setting.userUid)) {
            setting = settingRepository.getSetting(loginUser.objId);
        }
        for (SugarData data : datas) {
            Logger.i(TAG, data.toString());
            AlgorithmCallBack aCallBack = algorithm(toGlucose(data, transmitter), transmitter, setting);
            handleNewGlucose(aCallBack, setting, transmitter, cycle);
        }

        // Only on the last page is the wear number taken off the queue; before that the same head
        // stays at index 0 and is requested again below.
        if (isPullEnd == 1) {
            if (cycle == 0) {
                // For the current cycle the latest-time query is sent, and its callback sends the
                // finish broadcasts.
                watchManager.queryLatestDataTime();
            }
            if (!TextUtils.isEmpty(transmitter.NorvefenWatchTransid)) {
                pendingWatchIds.remove(transmitter.NorvefenWatchTransid);
            }
        }

        if (pendingWatchIds != null && pendingWatchIds.size() > 0) {
            if (cycle == 0) {
                MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.UPDATE_WATCH_DATA));
            }
            // Continues with the queue head; startGlucoseTransfer starts from one past the newest
            // stored glucoseId, so if the last stored record has id 59 the next request starts at
            // 60, following on from what was just saved.
            startGlucoseTransfer(pendingWatchIds.get(0));
        } else {
            // Queue empty: the transfer ends here; for cycle 0 DATA_SYNC_FINISH comes from the
            // queryLatestDataTime callback instead.
            transferring = false;
            if (cycle != 0) {
                MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.DATA_SYNC_FINISH));
            }
        }
    }

    /**
     * Copies the raw Iw, Ib and T values and the ids onto a new Glucose; voltage is 0, the event
     * id is empty, and time is also split into year-to-minute fields through DateUtil. It reads
     * loginUser.objId, so loginUser must be set.
     */
    private Glucose buildGlucose(Date dateTime, Transmitter transmitter, SugarData data) {
        Glucose glucose = new Glucose();
        glucose.time = dateTime;
        glucose.useruid = loginUser.objId;
        glucose.transId = transmitter.objId;
        glucose.glucoseId = data.glucoseId;
        glucose.Iw = data.Iw;
        glucose.Ib = data.Ib;
        glucose.T = data.T;
        glucose.algorithm = transmitter.algorithm;
        glucose.voltage = 0;
        glucose.strEventId = "";
        glucose.year = DateUtil.getYear(dateTime);
        glucose.month = DateUtil.getMonth(dateTime);
        glucose.day = DateUtil.getDay(dateTime);
        glucose.hour = DateUtil.getHour(dateTime);
        glucose.minute = DateUtil.getMinute(dateTime);
        return glucose;
    }

    @SuppressLint("CheckResult")
    private void operaWatchTransmitterData(String transmitterWearNo, String transmitterNo, String transmitterQr,
                                           String blueAddress, String bindDate, String algoVer, String unbindDate, int unbindType) {
        // An empty wear number, or one equal to "00000000", is logged as an invalid cycle and
        // ignored.
        if (TextUtils.isEmpty(transmitterWearNo) || TextUtils.equals(transmitterWearNo, "00000000")) {
            Logger.i(TAG, "编号为空，无效周期");
            return;
        }
        // A call that comes in while another run is still in progress is dropped, not queued.
        if (processing) {
            Logger.i(TAG, "正在处理数据...");
            return;
        }
        processing = true;
        // Runs on the io scheduler because buildTransmitter may make a blocking network call. A
        // known wear number only gets its unbind fields updated; a new one gets a full record
        // built. is0307 is true when this wear number is not the current one; only the current
        // cycle triggers UPDATE_WATCH_TRANSMITTER.
        Completable.fromRunnable(() -> {
                    Transmitter transmitter = transmitterRepository.getZyWatchTransmitter(transmitterWearNo);
                    boolean is0307 = !TextUtils.equals(transmitterWearNo, PreferenceSource.getZyWatchWearNo());
                    boolean isFirst = false;
                    if (transmitter == null) {
                        isFirst = true;
                        transmitter = buildTransmitter(transmitterWearNo, transmitterNo, transmitterQr,
                                blueAddress, bindDate, algoVer, unbindDate, unbindType, is0307);
                    }

                    // An empty unbind date stores null in both unBindDate and disConnectDate,
                    // clearing any earlier values.
                    Date unbindDateL = null;
                    if (!TextUtils.isEmpty(unbindDate)) {
                        unbindDateL = DateUtil.stringToDate(unbindDate);
                    }
                    transmitter.unBindDate = unbindDateL;
                    transmitter.disConnectDate = unbindDateL;
                    transmitter.unBindReason = String.valueOf(unbindType);
                    Logger.i(TAG, "自研手表佩戴信息：" + transmitter.toLogSummary());
                    transmitterRepository.saveOrUpdate(transmitter);

                    if (!is0307) {
                        ZyWatchState state = ZyWatchState.newState(ZyWatchState.UPDATE_WATCH_TRANSMITTER);
                        //发送状态
                        MessageSender.getInstance().sendZyWatchState(state);
                    }

                    //拉数据
                    fastPullGlucoseData(transmitterWearNo);

                    // Location is captured only when this run created the record, so later runs do
                    // not overwrite the stored coordinates.
                    if (isFirst) {
                        setTransmitterLocalInfo(transmitter);
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    Logger.i(TAG, "operaWatchTransmitterData completed");
                    processing = false;
                }, throwable -> {
                    Logger.e(TAG, "operaWatchTransmitterData error:" + throwable);
                    processing = false;
                });
    }

    /**
     * k is built from QR characters 2, 3 and 4 as "c2.c3c4", so characters '1','2','3' give 1.23;
     * r is character 5 by default, or "c5.c6" for CT5. deviceSource defaults to "4"; CT5 takes it
     * from CT5BSNUtils, and other series ask the server and keep the default when the call fails.
     */
    private Transmitter buildTransmitter(String transmitterWearNo, String transmitterNo, String transmitterQr,
                                         String blueAddress, String bindDate, String algoVer,
                                         String unbindDate, int unbindType, boolean is0307) {
        // The QR string must have at least six characters (seven for CT5) or charAt throws.
        String sensorCode = transmitterQr;
        String hasK = transmitterQr.charAt(2) + "." + transmitterQr.charAt(3) + transmitterQr.charAt(4);
        String hasR  = String.valueOf(transmitterQr.charAt(5));

        String deviceSource = "4";
        if (Transmitter.isCT5Series(transmitterNo)) {
            hasR  = transmitterQr.charAt(5) + "." + transmitterQr.charAt(6);
            // For CT5 the sensor code is the first two QR characters followed by the transmitter
            // number from index 7 on.
            sensorCode = transmitterQr.substring(0, 2) + transmitterNo.substring(7);
            deviceSource = CT5BSNUtils.getCT5DeviceSource(sensorCode);
        } else {
            // blockingFirst makes this thread wait for the verification call, which is why the
            // caller runs on the io scheduler.
            Ret data = transmitterRepository.getVerifySensorCodeAndCombinationInfo(transmitterNo, transmitterQr).blockingFirst();
            if (data.success && data.data != null) {
                CombinationInfoResponse response = (CombinationInfoResponse) data.data;
                Logger.i(TAG, "getUsable: code=" + response.code);
                CombinationInfoResponse.CombinedData combinedData = response.combineddata;
                // Code "0" takes the combined source, or an empty string when there is no combined
                // data; any other code takes the source only when isUsable is "1".
                if (!TextUtils.isEmpty(response.code) && TextUtils.equals("0", response.code)) {
                    deviceSource = combinedData == null ? "" : combinedData.combinedDeviceSource;
                } else if (combinedData != null) {
                    if (!TextUtils.isEmpty(combinedData.isUsable) && combinedData.isUsable.equals("1")) {
                        deviceSource = combinedData.combinedDeviceSource;
                    }
                }
            }
        }
        Logger.i(TAG, "HandInputSensorCode：" + LogMask.mask(sensorCode) + " hasK:" + !TextUtils.isEmpty(hasK) + " hasR:" + !TextUtils.isEmpty(hasR) + " deviceSource:" + deviceSource);
        // Only the current wear cycle writes the sensor and device preferences; a non-current
        // cycle leaves them as they are.
        if (!is0307) {
            // 当前佩戴周期才写入本地偏好
            PreferenceSource.setHandInputSensorCode(sensorCode);
            PreferenceSource.setDeviceSource(deviceSource);
            PreferenceSource.setSensorInfo("");
            PreferenceSource.setUpdateSensorInfo("");
            PreferenceSource.setInsulinUseType(2);
        }

        Transmitter transmitter = new Transmitter();
        String watchName = WatchUtils.getZyWatchName(PreferenceSource.getZyWatchQrCode());
        Logger.i(TAG, "watchName:" + watchName);
        int lifeCode = Transmitter.getLifeCode("", sensorCode);
        String marketNo = Transmitter.getMarketNo(transmitterNo, "", "", sensorCode);

        transmitter.address         = blueAddress;
        transmitter.name            = transmitterNo;
        transmitter.connectDate     = transmitter.bindDate = DateUtil.stringToDate(bindDate);
        transmitter.algorithm       = algoVer;
        // Bind count is one more than the highest count already stored, e.g. 3 becomes 4.
        transmitter.bindCounts      = transmitterRepository.getMaxBindCount() + 1;
        transmitter.userUid         = userRepository.getLoginUser().objId;
        transmitter.k               = TextUtils.isEmpty(hasK) ? 0 : Float.parseFloat(hasK);
        transmitter.r               = TextUtils.isEmpty(hasR) ? 0 : Float.parseFloat(hasR);
        transmitter.SensorInfo      = "";
        transmitter.endDay          = String.valueOf(Transmitter.getEndDay(transmitterNo, lifeCode, marketNo));
        transmitter.endHour         = String.valueOf(Transmitter.getEndHour(transmitterNo, lifeCode, marketNo));
        transmitter.endNumber       = String.valueOf(Transmitter.getEndNumber(transmitterNo, lifeCode, marketNo));
        transmitter.deviceType      = Transmitter.getDeviceType(transmitterNo, lifeCode, marketNo);
        transmitter.HandInputSensorCode=sensorCode;
        transmitter.UpdateSensorInfo = "";
        // A name with a space is split on spaces, first token to brand and second to model; a name
        // without one leaves both fields unset.
        if (watchName.contains(" ")) {
            transmitter.WatchBrand      = watchName.split(" ")[0];
            transmitter.WatchModel      = watchName.split(" ")[1];
        }
        transmitter.DataSource      = WatchUtils.getWatchType(PreferenceSource.getZyWatchQrCode());
        transmitter.NorvefenWatchTransid = transmitterWearNo;
        // Warm-up starts at the bind time, copied into a new Date, and ends getInitTimeMillis
        // later; toGlucose counts record times from this initBeginDate.
        transmitter.initBeginDate   = new Date(transmitter.bindDate.getTime());
        Date initEndDate            = new Date(transmitter.initBeginDate.getTime() + transmitter.getInitTimeMillis());
        transmitter.initEndDate     = initEndDate;
        transmitter.UserType        = 2;
        transmitter.sureClose       = 0;
        // CT3, CT4 and CT5 keep the source in DeviceCombinationSource, and other series keep it in
        // DeviceSource.
        if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
            transmitter.DeviceCombinationSource = deviceSource; // 仅 CT3/4/5 使用
        } else {
            transmitter.DeviceSource    = deviceSource;
        }
        return transmitter;
    }

    public void fastPullGlucoseData(String id) {
        // The throttle ignores the id: pulls at t and t + 120 s mean the second is dropped, even
        // for a different wear number, since 120,000 ms is less than 3 * 60 * 1000 = 180,000 ms.
        if (lastPullTime != 0 && System.currentTimeMillis() - lastPullTime < 3 * 60 * 1000) {
            Logger.i(TAG, "拉取时间间隔过短，lastPullWatchTime:" +  DateUtil.formatYMDHMSS(lastPullTime));
            return;
        }
        // The time is stamped before the background work, so a call right after this one is
        // throttled even if the queue work has not run yet.
        lastPullTime = System.currentTimeMillis();
        Completable.fromRunnable(() -> {
            // Holds the controller's monitor while queueing so this cannot interleave with
            // handleTransferredData or the disconnect handler.
            synchronized (this) {
            if (pendingWatchIds == null) {
                pendingWatchIds = new ArrayList<>();
            }
            // Adds the id only if it is not already queued, so repeated pulls for one wear number
            // do not duplicate its transfer.
            if (pendingWatchIds.size() == 0 || !pendingWatchIds.contains(id)) {
                pendingWatchIds.add(id);
            }
            // When a transfer is already running, the new id only waits in the queue and is picked
            // up when handleTransferredData finishes the entries ahead of it.
            if (!transferring) {
                startGlucoseTransfer(pendingWatchIds.get(0));
            }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }


    @SuppressLint("CheckResult")
    private void setTransmitterLocalInfo(Transmitter transmitter) {
        // Coordinates are saved only when the lookup succeeded with a non-null location; the map
        // step runs on the thread that emits, and observeOn(io) moves only the empty subscriber.
        this.getLocation().map(data -> {
            if (data.success) {
                Location location = data.data;
                if (location != null) {
                    transmitter.latitude = location.getLatitude();
                    transmitter.longitude = location.getLongitude();
                    Logger.i(TAG, "transmitter.latitude = " + transmitter.latitude + " transmitter.longitude = " + transmitter.longitude);
                    transmitterRepository.saveOrUpdate(transmitter);
                }
            }
            return data;
        }).observeOn(Schedulers.io()).subscribe(data -> {
        }, throwable -> Logger.e(TAG, "setTransmitterLocalInfo ", throwable), () -> {
        });

    }

    private void startGlucoseTransfer(String wearTransmitNo) {
        // The flag is set first, so fastPullGlucoseData calls made while this request is
        // outstanding only queue their ids.
        transferring = true;
        MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.DATA_SYNC_START));

        // 0 when this wear number is the current one from preferences, otherwise 1;
        // handleTransferredData uses the same value to find the transmitter again.
        int cycle = !TextUtils.equals(wearTransmitNo, PreferenceSource.getZyWatchWearNo()) ? 1 : 0;

        int startId = 0;
        Transmitter transmitter = transmitterRepository.getZyWatchTransmitter(String.valueOf(wearTransmitNo));
        // getZyWatchTransmitter must find a record for this wear number, since objId is read at
        // once.
        Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
        if (glucose != null) {
            Logger.i(TAG, "本地最后一笔血糖：" + glucose.toString());
            // With no stored reading the transfer starts at index 0; otherwise it starts one past
            // the newest stored id, so records already saved are not requested again.
            startId = glucose.glucoseId + 1;
        }
        if(watchManager != null){
            // The request is skipped when the manager has been cleared by a service disconnect.
            watchManager.transferGlucoseData(cycle , startId, 30);
        }
    }


    // 单次定位
    public Observable<Ret<Location>> getLocation() {
        // Either fine or coarse permission is enough; without both the result is Ret with success
        // false. The best enabled provider's last fix is used when present, otherwise all
        // providers are tried.
        Ret<Location> data = Ret.newRet(false);
        // 检查定位权限
        if (ContextCompat.checkSelfPermission(CGMApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(CGMApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Logger.i(TAG, "no location permission");
        } else {
            LocationManager locationManager = (LocationManager) CGMApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                String enabledProvider = getBestEnabledProvider(locationManager);
                if (!TextUtils.isEmpty(enabledProvider)) {
                    Location location = locationManager.getLastKnownLocation(enabledProvider);
                    if (location == null) {
                        return getLocationFromProviders(locationManager);
                    } else {
                        data.success = true;
                        data.data = convertLocation(location);
                    }
                }
            } else {
                Logger.i(TAG, "can not get locationmanager");
            }
        }
        return Observable.just(data);
    }

    /**
     * Reads the last fix of every enabled provider; when several have one, the last provider in
     * the list wins because each overwrites data. With no fix at all it falls back to a live
     * request.
     */
    private Observable<Ret<Location>> getLocationFromProviders(LocationManager locationManager) {
        Ret<Location> data = Ret.newRet(false);
        List<String> allProviders = locationManager.getAllProviders();
        if (allProviders == null || allProviders.isEmpty()) {
            Logger.i(TAG, "empty providers");
            return Observable.just(data);
        }

        List<String> enabledProviders = allProviders.stream()
                .filter(p -> !TextUtils.isEmpty(p) && locationManager.isProviderEnabled(p))
                .collect(Collectors.toList());
        if (enabledProviders.isEmpty()) {
            Logger.i(TAG, "empty enabled providers");
            return Observable.just(data);
        }

        for (String provider : enabledProviders) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                Logger.i(TAG, "get location from provider " + provider);
                data.data = convertLocation(location);
                data.success = true;
            } else {
                Logger.i(TAG, "can not get location from provider " + provider);
            }
        }

        if (!data.success) {
            return requestLocationFromProviders(enabledProviders, locationManager);
        } else {
            return Observable.just(data);
        }
    }

    /**
     * Each enabled provider gets a listener at 1000 ms and 0 m on the main looper when the
     * Observable is subscribed; take(1) keeps the first fix, after which all listeners are
     * removed. No fix within 2 seconds becomes success false, and the listeners are removed on
     * that path too.
     */
    private Observable<Ret<Location>> requestLocationFromProviders(List<String> enabledProviders, LocationManager locationManager) {
        List<LocationListener> listeners = new ArrayList<>();
        Observable<Ret<Location>> observable = Observable.create(e -> {
            for (String p : enabledProviders) {
                LocationListener listener = location -> {
                    if (location != null) {
                        Logger.i(TAG, "request location from provider " + p);
                        Ret<Location> d =  Ret.newRet(true);
                        d.data = convertLocation(location);
                        e.onNext(d);
                        e.onComplete();
                    } else {
                        Logger.i(TAG, "can not request location from provider " + p);
                    }
                };
                listeners.add(listener);
                locationManager.requestLocationUpdates(p, 1000, 0, listener, Looper.getMainLooper());
            }
        });
        return observable
                .take(1)
                .map(d -> {
                    for (LocationListener listener : listeners) {
                        locationManager.removeUpdates(listener);
                    }
                    return d;
                })
                .timeout(2, TimeUnit.SECONDS)
                .onErrorReturn(t -> {
                    Logger.e(TAG, "requestLocationFromProviders ", t);
                    Ret<Location> d = Ret.newRet(false);
                    for (LocationListener listener : listeners) {
                        locationManager.removeUpdates(listener);
                    }
                    return d;
                });
    }

    /**
     * Asks for a fine-accuracy, low-power provider among enabled ones; if none matches, the first
     * enabled provider in getAllProviders is used, and null means none is enabled.
     */
    private String getBestEnabledProvider(LocationManager locationManager) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String enabledProvider = locationManager.getBestProvider(criteria, true);
        if (TextUtils.isEmpty(enabledProvider)) {
            List<String> allProviders = locationManager.getAllProviders();
            if (allProviders == null || allProviders.isEmpty()) {
                Logger.i(TAG, "empty providers");
                return null;
            }

            for (String provider : allProviders) {
                if (!TextUtils.isEmpty(provider) && locationManager.isProviderEnabled(provider)) {
                    return provider;
                }
            }
            Logger.i(TAG, "can not get enabled provider");
            return null;
        }
        return enabledProvider;
    }

    private void initWatchManager() {
        // Builds the manager only when none exists, so the callbacks and observer attached in
        // connectWatch stay on the current instance; its log output goes to Logger with the
        // priority as a prefix.
        if (watchManager == null) {
            watchManager = new ZyWatchManager(context) {
                @Override
                public void log(int priority, @NonNull String message) {
                    Logger.i(TAG, priority + " " + message);
                }
            };
        }
    }

    /**
     * 闹铃报警
     *
     * @param glucose     最新血糖
     * @param transmitter 发射器
     */
    public void alarm(Glucose glucose, Transmitter transmitter) {
        Logger.i(TAG, glucose.toString());
        // A new AlarmUtil is built on every call and fed the cached setting, which stays null
        // until handleTransferredData has loaded it.
        alarmUtil = new AlarmUtil();
        alarmUtil.setSetting(setting);
        alarmUtil.alarm(glucose, transmitter);
    }

    public AlgorithmCallBack algorithm(@NonNull Glucose glucose, @NonNull Transmitter transmitter, @NonNull Setting setting) {
        // Returns code 1 when checkGlucoseNoInDB is false, which handleNewGlucose logs as a
        // duplicate, and -3 when there is no earlier reading, logged as missing data. Otherwise
        // the tag passed on is 1 or 0 for CT3/CT4 depending on isNewCT3Sensor, 1 for CT5, and -1
        // for other series.
        if (glucoseRepository.checkGlucoseNoInDB(glucose)) {
            Glucose lastGlucose = glucoseRepository.getLatestPocGlucose(glucose);
            if (lastGlucose != null) {
                if (transmitter.isCT3Series() || transmitter.isCT4Series()) {
                    // For CT3/CT4 the updated sensor info is preferred when set, otherwise the
                    // original SensorInfo is compared with the hand-entered code.
                    String sensorCode = !TextUtils.isEmpty(transmitter.UpdateSensorInfo) ? transmitter.UpdateSensorInfo : transmitter.SensorInfo;
                    boolean isNewCT3Sensor = isNewCT3Sensor(sensorCode, transmitter.HandInputSensorCode);
                    return runLocalAlgorithm(transmitter, setting, glucose, lastGlucose, isNewCT3Sensor ? 1 : 0);
                } else if (transmitter.isCT5Series()) {
                    return runLocalAlgorithm(transmitter, setting, glucose, lastGlucose, 1);
                } else {
                    return runLocalAlgorithm(transmitter, setting, glucose, lastGlucose, -1);
                }
            } else {
                Logger.i(TAG, "algorithm DATA_LOST data: " + (glucose == null ? "null" : glucose.toLogSummary()));
                Logger.i(TAG, "algorithm DATA_LOST transmitter: " + (transmitter != null ? transmitter.toLogSummary() : "null"));
                return new AlgorithmCallBack(-3, null);
            }
        } else {
            return new AlgorithmCallBack(1, glucose);
        }
    }

    /**
     * Logs the SDK input for diagnosis; k0 and r are logged only as present or absent, not as
     * values.
     */
    private void showDataInput(DataInput dataInput) {
        Logger.i(TAG, "showDataInput");
        if (dataInput != null) {
            float[] iws = dataInput.getIws();
            float[] ibs = dataInput.getIbs();
            float[] ts = dataInput.getTs();
            int[] eventIds = dataInput.getEventIds();
            int[] bgmgs = dataInput.getBGMGs();
            Logger.i(TAG, "showDataInput hasK0: " + (dataInput.getK0() != 0) + " hasR: " + (dataInput.getR() != 0));
            Logger.i(TAG, "showDataInput warmup_time: " + dataInput.getWarmup_time());
            Logger.i(TAG, "showDataInput startTimeMillis: " + dataInput.getWarmup_time());
            Logger.i(TAG, "showDataInput algorithm: " + dataInput.getAlgorithm());

            Logger.logArrays(TAG, "showDataInput Iws", iws);
            Logger.logArrays(TAG, "showDataInput Ibs", ibs);
            Logger.logArrays(TAG, "showDataInput Ts", ts);
            Logger.logArrays(TAG, "showDataInput NewBgToGlucoseIds", eventIds);
            Logger.logArrays(TAG, "showDataInput nNewBgValues", bgmgs);
        }else{
            Logger.i(TAG, "dataInput == null");
        }
    }

    
    // -------------以下为连接蓝牙设备
    public void startConnect(String qrCode) {
        // Any earlier binding is released first, so repeated calls do not stack connections;
        // withPhone is set before the QR check, so it changes even when the call returns early.
        stopService();
        withPhone = true;
        Logger.i(TAG, "startConnect:" + qrCode);
        if (TextUtils.isEmpty(qrCode)) {
            Logger.i(TAG, "startConnect： Watch QrCode is Empty");
            return;
        }

        this.qrCode = qrCode;
        if (loginUser == null) {
            loginUser = userRepository.getLoginUser();
        }
        Logger.i(TAG, "User : " + loginUser);
        Intent intent = new Intent(context, BleService.class);
        // The service is started as well as bound, so under Android's rules it keeps running after
        // unbindService until it is stopped.
        if ((context.startService(intent) == null)) {
            Logger.e(TAG, "start service failed");
        }
        Logger.i(TAG, "start service");
        // The connection's onServiceConnected starts discovery; bindRequested lets stopService
        // release this binding even if that callback never comes.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bindRequested = true;
    }

    public void startConnectWithoutPhone(String qrCode) {
        // Same as startConnect except the phone number is left out of the shark key and the
        // service is only bound, so it lives only while the binding lasts.
        stopService();
        withPhone = false;
        Logger.i(TAG, "startConnect:" + qrCode);
        if (TextUtils.isEmpty(qrCode)) {
            Logger.i(TAG, "startConnect： Watch QrCode is Empty");
            return;
        }

        this.qrCode = qrCode;
        if (loginUser == null) {
            loginUser = userRepository.getLoginUser();
        }
        Logger.i(TAG, "User : " + loginUser);
        Intent intent = new Intent(context, BleService.class);
        Logger.i(TAG, "start service");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bindRequested = true;
    }

    /**
     * With a live binder it stops the timeout and the scan and then unbinds; without one it
     * unbinds only when a bind was requested, since unbindService on a connection that was never
     * bound throws IllegalArgumentException. The watch connection itself is left to disConnect.
     */
    public void stopService() {
        Logger.i(TAG, "stopService");
        if (bleBinder != null) {
            cancelScanTimers();
            bleBinder.stopScanBleDevice();
            context.unbindService(serviceConnection);
            bleBinder = null;
        } else {
            Logger.i(TAG, "stopService: Service is null");
            if (bindRequested) {
                context.unbindService(serviceConnection);
            }
        }
        bindRequested = false;
    }

    private void startDiscoveryDevice() {
        Logger.i(TAG, "startDiscoveryDevice");
        // With no QR code there is nothing to scan for, so the binding is released at once.
        if(TextUtils.isEmpty(qrCode)) {
            Logger.i(TAG, "Local Watch QrCode is Empty");
            stopService();
            return;
        }

        String mac = WatchUtils.getZyWatchMac(qrCode); //mac

        List<ScanFilter> scanFilters = new ArrayList<>();
        // The scan is filtered to the one MAC taken from the QR code, so results should only be
        // this watch.
        scanFilters.add(new ScanFilter.Builder().setDeviceAddress(mac).build());
        bleBinder.setScanFilters(scanFilters);
        bleBinder.setScanCallBack(new ScanCallback() {

            // Single results are ignored; only batched results lead to a connection.
            @Override
            public void onScanResult(int callbackType, @NonNull ScanResult result) {

            }

            @Override
            public void onBatchScanResults(@NonNull List<ScanResult> results) {
                for (ScanResult scanResult : results) {
                    BluetoothDevice device = scanResult.getDevice();
                    Logger.i(TAG, "ScanDevice：" + device.getName() + "  rssi=" + scanResult.getRssi() + "  mac:" + device.getAddress());
                    // The address is checked again against the QR-derived MAC, so only the
                    // expected watch leads to connectWatch.
                    if (!TextUtils.isEmpty(device.getAddress()) && TextUtils.equals(device.getAddress(), WatchUtils.getZyWatchMac(qrCode))) {
                        // The binder can already be gone if stopService or a service disconnect
                        // ran during the scan, in which case no connection starts.
                        if (bleBinder != null) {
                            cancelScanTimers();
                            bleBinder.stopScanBleDevice();
                            connectWatch();
                        }
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                Logger.i(TAG, "onScanFailed： " + errorCode);
                // A failed scan is handled like a timeout: timers cancelled, scan stopped,
                // CONNECT_FAIL sent.
                cancelScanTimers();
                bleBinder.stopScanBleDevice();
                // 连接失败
                MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.CONNECT_FAIL));
            }
        });

        // The timeout is scheduled after the scan starts, so a scan that finds nothing within ten
        // seconds ends with CONNECT_FAIL.
        bleBinder.scanBleDevice();
        scheduleScanTimeout();
    }

    public void close() {
        Logger.i(TAG, "close");
        // disConnect only queues the BLE request, which completes asynchronously, while
        // stopService then unbinds right away.
        disConnect();
        stopService();
    }

    public void disConnect() {
        if (bleBinder != null) {
            Logger.i(TAG, "disConnect");
            if (watchManager != null) {
                // The disconnect is queued on the manager; close runs in then, after the request
                // has ended with either done or fail, so the manager is closed on both paths.
                watchManager.disconnect()
                        .done(device -> Logger.i(TAG, "disconnect success"))
                        .fail((device, status) -> Logger.i(TAG, "disconnect fail:" + status))
                        .then(device -> {
                            Logger.i(TAG, "manager close");
                            watchManager.close();
                        })
                        .enqueue();
            }
        } else {
            Logger.i(TAG, "disConnect: Service is null");
        }
    }

    // 在设定的时间内该接收器没有被找到
    private void scheduleScanTimeout() {
        // Ten seconds, in milliseconds.
        int SCAN_PERIOD = 10 * 1000;
        // An existing timer means a timeout is already pending, so repeated discovery does not
        // stack timers.
        if (scanTimer != null) {
            return;
        }
        if (scanTimer == null) {
            scanTimer = new Timer();
        }
        if (scanTimerTask == null) {
            scanTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Logger.i(TAG, "蓝牙扫描超时");
                    cancelScanTimers();
                    bleBinder.stopScanBleDevice();
                    // 连接失败
                    MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.CONNECT_FAIL));
                }
            };
        }
        scanTimer.schedule(scanTimerTask, SCAN_PERIOD);
    }


    public boolean isConnected() {
        // Requires a live link that has also completed initialization, so a connected but not yet
        // ready manager counts as not connected.
        return watchManager != null && watchManager.isConnected() && watchManager.isReady();
    }

    public ZyWatchManager getManager() {
        return watchManager;
    }

    private boolean isNewCT3Sensor(String sensorInfo, String sensorCode) {
        return OTAUtils.isNewCT3Sensor(sensorInfo, sensorCode);
    }

    /**
     * Runs the SDK first with only the current reading; if it answers ERROR_ALGORITHM_DATA it runs
     * again with history arrays from glucoseRepository. Returns -3 for a null output, ERROR_DATA's
     * id on any exception, -6 when the reading ends with ERROR_DATA, and 0 otherwise.
     */
    private AlgorithmCallBack runLocalAlgorithm(@NonNull Transmitter transmitter, @NonNull Setting setting, @NonNull Glucose currentGlucose, @NonNull Glucose lastGlucose, int newCT3SensorTag) {
        int algorithm;
        Logger.i(TAG, "localAlgorithm");
        try{
            // One-element arrays hold just this reading's Iw, Ib and T; k and r come from the
            // transmitter, and the reading's own time is the start time.
            DataInput dataInput = new DataInput(currentGlucose.glucoseId, new float[]{currentGlucose.Iw}, new float[]{currentGlucose.Ib}, new float[]{currentGlucose.T}, null, null, transmitter.k, transmitter.r, currentGlucose.time.getTime(), transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());
            dataInput.setStartTimeMillis(currentGlucose.time.getTime());
            dataInput.setTransmitterName(transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());
            algorithm = dataInput.getAlgorithm();
            Logger.i(TAG, "glucose id:" + currentGlucose.glucoseId + " time:" + currentGlucose.time);
            Logger.i(TAG, "data 计算后的数据 " + dataInput.toString());
            DataOutput dataOutput = AlgorithmTools.getInstance().algorithm(dataInput);
            Logger.i(TAG, "dataOutput 计算后的数据 " + (dataOutput == null ? "null" : dataOutput.toString()));
            if (dataOutput != null) {
                if (dataOutput.getErrorCode() == ErrorCode.ERROR_ALGORITHM_DATA) {
                    /***补数据部分*/
                    dataInput = new DataInput(currentGlucose.glucoseId, glucoseRepository.getIws(currentGlucose.transId, currentGlucose.Iw), glucoseRepository.getIbs(currentGlucose.transId, currentGlucose.Ib), glucoseRepository.getTs(currentGlucose.transId, currentGlucose.T), null, null, transmitter.k, transmitter.r, currentGlucose.time.getTime(), transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());
                    dataInput.setStartTimeMillis(currentGlucose.time.getTime());
                    dataInput.setTransmitterName(transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());
                    algorithm = dataInput.getAlgorithm();
                    showDataInput(dataInput);
                    dataOutput = AlgorithmTools.getInstance().algorithm(dataInput);
                    Logger.i(TAG, "dataOutput 计算后的数据 " + (dataOutput == null ? "null" : dataOutput.toString()));
                }
                // The SDK reports mg/dL; dividing by 18 gives mmol/L, so 180 mg/dL becomes 10.0.
                // The mg/dL copy goes through Tool.getDecimal with 1 and is then cast to int.
                currentGlucose.bg = Tool.divide(dataOutput.getBG_MG_ADVICE(), 18).floatValue();
                currentGlucose.bgMG = (int) Tool.getDecimal(dataOutput.getBG_MG_ADVICE(), 1);
                currentGlucose.BGCount = dataOutput.getBGCount();
                currentGlucose.BGICount = dataOutput.getBGICount();
                currentGlucose.showGlu = Tool.divide(dataOutput.getGLU_MG(), 18).floatValue();
                currentGlucose.showGluMG =Tool.getDecimal(dataOutput.getGLU_MG(), 1);
                currentGlucose.warnCode = dataOutput.getWarnCode().getWarnId();
                currentGlucose.errorCode = dataOutput.getErrorCode().getErrorId();
                currentGlucose.trend = dataOutput.getTrend().getTrendId();
                currentGlucose.CalibrationStatus = dataOutput.getCalibrationStatus().getStatusId();
                // New blood-glucose entry is allowed unless calibration status is CALIBRATION_NOT.
                currentGlucose.ableNewBGInput = currentGlucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_NOT.getStatusId();
                // A reading with ERROR_DATA gets status NONE without comparing thresholds; the
                // rest are classified by evaluateGlucoseStatus.
                currentGlucose.GlucoseStatus = currentGlucose.errorCode == ErrorCode.ERROR_DATA.getErrorId() ? enumGlucoseStatus.NONE.getStatusId() : evaluateGlucoseStatus(currentGlucose, setting);
                currentGlucose.HypoglycemiaEarlyWarnMinutes = dataOutput.getHypoglycemiaEarlyWarnMinutes();
                currentGlucose.HyperglycemiaEarlyWarnMinutes = dataOutput.getHyperglycemiaEarlyWarnMinutes();
                currentGlucose.algorithm = AlgorithVersionUtil.getAlgorithmVersion(algorithm);
                // The gap is absolute, so order does not matter: a previous reading 70 minutes
                // away gives 4,200,000 ms, above 3,600,000, and sets ERROR_TIME_INTERVAL; CT3
                // transmitters are exempt.
                if (lastGlucose != null && Math.abs(currentGlucose.time.getTime() - lastGlucose.time.getTime()) > MAX_ERROR_TIME_INTERVAL && !transmitter.isCT3Series()) {
                    currentGlucose.setEnumErrorCode(enumError.ERROR_TIME_INTERVAL);
                }
            } else {
                return new AlgorithmCallBack(-3, currentGlucose);
            }

        }catch (Exception e){
            Logger.e(TAG, "localAlgorithm", e);
            e.printStackTrace();
            return new AlgorithmCallBack(ErrorCode.ERROR_DATA.getErrorId(), currentGlucose);
        }


        // The final code depends on the errorCode stored on the reading, not on the ErrorCode
        // object the SDK returned.
        if (currentGlucose.errorCode == ErrorCode.ERROR_DATA.getErrorId()) {
            Logger.i(TAG, "glucose ERROR ： " + currentGlucose.toString());
            return new AlgorithmCallBack(-6, currentGlucose);
        } else {
            return new AlgorithmCallBack(0, currentGlucose);
        }
    }

    /**
     * 处理 AlgorithmCallBack 对象
     *
     * @param aCallBack     AlgorithmCallBack {@link AlgorithmCallBack AlgorithmCallBack} 对象
     * @param cycle         周期
     */
    private void handleNewGlucose(@NonNull AlgorithmCallBack aCallBack, @NonNull Setting setting, @NonNull Transmitter transmitter, int cycle) {
        // Code 0 saves the reading; current-cycle readings are also broadcast as NEW_DATA, and a
        // CT4 calibration failure marks the last blood-glucose record with effect "0", sets
        // deleteFlag on its event and sends CANCEL_CALIBRATION. Codes -6, -5, 1 and -3 are only
        // logged, and readings from a non-current cycle are saved without a per-reading broadcast.
        Logger.i(TAG, "handleNewGlucose: " + aCallBack.getErrorCodeString());
        if (aCallBack.isErrorOf(0)) {
            Glucose glucose = aCallBack.getGlucose();
            boolean result = saveGlucose(glucose, PreferenceSource.getLoginId());
            int glucoseId = glucose.glucoseId;
            // A failed save or a negative record index stops here, so no broadcast or calibration
            // handling happens.
            if (!result || glucoseId < 0) {
                Logger.i(TAG, "handleNewGlucose boolInsert: " + result + " glucoseId: " + glucoseId);
                return;
            }

            Logger.i(TAG, "glucose.glucoseId:" + glucose.glucoseId);
            if (cycle == 0) {
                ZyWatchState state = ZyWatchState.newState(ZyWatchState.NEW_DATA);
                state.extras = glucose;
                MessageSender.getInstance().sendZyWatchState(state);

                if (transmitter.isCT4Series() && glucose.warnCode == WarnCode.WARN_CALIBRATION_FAIL.getWarnId()) {
                    //CT4定标失败
                    Event lastBgEvent = eventRepository.getLastEvent(transmitter.objId, enumEvent.BG.getEventId(), true);
                    // Looks up the blood-glucose record through the last BG event's objId; with no
                    // such event both the record and the event update are skipped.
                    BgGlucose byObjId = lastBgEvent == null ? null : bgGlucoseRepository.getByObjId(lastBgEvent.objId);
                    if (byObjId != null) {
                        byObjId.effect = "0";
                        bgGlucoseRepository.saveBgGlucose(byObjId);
                    }
                    // The event is written only when it is not already flagged, so a second
                    // calibration failure does not save it again.
                    if (lastBgEvent != null && lastBgEvent.deleteFlag == 0) {
                        lastBgEvent.deleteFlag = 1;
                        eventRepository.saveEvent(lastBgEvent);
                    }
                    MessageSender.getInstance().sendZyWatchState(ZyWatchState.newState(ZyWatchState.CANCEL_CALIBRATION));
                }
            }
        } else if (aCallBack.isErrorOf(-6, -5)) {
            String errorCode = "数据错误";
            if (aCallBack.isErrorOf(-5)) {
                errorCode = "算法版本错误";
            }
            Logger.w(TAG, "callBack:" + errorCode);
            aCallBack.getGlucose();
        } else if (aCallBack.isErrorOf(1, -3)) {
            String errorCode = "数据重复";
            if (aCallBack.isErrorOf(-3)) {
                errorCode = "数据缺失";
            }
            Logger.w(TAG, "callBack:" + errorCode);
        }
    }

    /**
     * 保存到本地数据库
     *
     * @param glucose 血糖数据
     * @param userId  用户id
     * @return 是否保存成功
     */
    private boolean saveGlucose(Glucose glucose, String userId) {
        // The result decides in handleNewGlucose whether a NEW_DATA broadcast follows.
        boolean b = glucoseRepository.saveGlucose(glucose, userId);
        Logger.i(TAG, "insert: " + b + " Glucose: " + glucose.toLogSummary());
        return b;
    }

    /**
     * 评估血糖状态，血糖值大于设定的最大值，则为高血糖，反之小于最小值则为低血糖
     */
    private int evaluateGlucoseStatus(Glucose glucose, Setting setting) {
        // Null readings, values of zero or below, and readings with any error code get NONE
        // without comparing thresholds.
        if (glucose == null || glucose.showGlu <= 0 || glucose.errorCode != enumError.NONE.getErrorId()) {
            return enumGlucoseStatus.NONE.getStatusId();
        }
        float hyperLimit = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        float hypoLimit = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;

        // Alarm thresholds are used when the high one is non-zero; otherwise both fall back to the
        // limit values, which are also copied into the alarm fields of this setting object. The
        // defaults are used only when setting is null.
        if (setting != null) {
            hyperLimit = setting.alarm_hyperglycemia_mm;
            if (hyperLimit == 0) {
                hyperLimit = setting.limit_hyperglycemia_mm;
                hypoLimit = setting.limit_hypoglycemia_mm;
                setting.setAlarm_hypoglycemia(hypoLimit);
                setting.setAlarm_hyperglycemia(hyperLimit);
            } else {
                hypoLimit = setting.alarm_hypoglycemia_mm;
            }
        }
        // Comparisons are strict, so a value equal to a limit counts as normal: with a high limit
        // of 10.0, a value of 10.0 is NORMAL and 10.1 is HYPERGLYCEMIA.
        if (glucose.showGlu > hyperLimit) {
            return enumGlucoseStatus.HYPERGLYCEMIA.getStatusId();
        } else if (glucose.showGlu < hypoLimit) {
            return enumGlucoseStatus.HYPOGLYCEMIA.getStatusId();
        } else {
            return enumGlucoseStatus.NORMAL.getStatusId();
        }
    }
}
