/*
 * Runs a background service that finds one CGM transmitter over Bluetooth LE and connects to it,
 * while keeping a glucose notification up to date. A scan cycle picks a MAC filter, either a
 * runtime hint bound to the current device name or the MAC stored in preferences, or scans with no
 * filter. Timers on the main handler move a scan from filtered to unfiltered, and from an
 * unfiltered scan to an idle pause and a new cycle. Each advertisement is checked with
 * ProtocolTools and matched against deviceName; CT5 devices first have their broadcast glucose fed
 * to the algorithm callback before the connect path runs. The volatile flags scanning, connecting
 * and destroyed, plus the hint fields, are shared between scan results, timers and Rx callbacks.
 */
package com.norvefen.cgm.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.LogMask;
import com.norvefen.bluetooth.le.core.YUBleManager;
import com.norvefen.bluetooth.le.device.cgm.CGMCallbacks;
import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.ble.cgm.callback.CGMDeviceCallbacks;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.tracking.TrackingRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.ProtocolToolsHolder_CT5;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.CurrentGlucose;
import ist.com.sdk.ProtocolTools;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import org.jetbrains.annotations.NotNull;

/**
 * Bound clients reach this instance through LocalBinder; starting the service kicks off the
 * notification and the first scan.
 */
@SuppressLint("MissingPermission")
public class CGMService extends Service {

    /**
     * Describes how a MAC hint was obtained, in order of decreasing trust:
     * live advertisement scan &gt; stored preference.
     */
    public enum MacSource {
        /**
         * The hint came from a fresh advertisement seen at runtime, so a STORED hint may not
         * replace it while it still matches the current device name.
         */
        LIVE_SCAN,
        STORED
    }

    /**
     * Used as the delay between connection retries, in milliseconds.
     */
    private static final int CONNECTION_TIMEOUT = 10 * 1000;  /*设备连接重试间隔*/
    /**
     * Time limit, in milliseconds (3 minutes), for a scan filtered by the MAC cached in
     * preferences; hint-filtered scans use 15 seconds and unfiltered scans use 20 seconds.
     */
    private static final int SCAN_TIMEOUT = 60 * 3 * 1000;    /*扫描超时，如果获取到发射器mac地址*/

    private final static String TAG = "CGMService";

    // state shared between the scan handler and the callbacks
    private volatile String macHint;
    /**
     * Device name that was current when macHint was set; getLiveScanMac returns the hint only
     * while this still equals deviceName.
     */
    private volatile String macHintDeviceName;
    /**
     * Reset to STORED by clearMacHint, so a missing hint never counts as a live one.
     */
    private volatile MacSource macSource = MacSource.STORED;
    /**
     * Zero means no window is open; otherwise it is a SystemClock.elapsedRealtime value, so it is
     * unaffected by wall-clock changes.
     */
    private volatile long fastScanDeadline;     // end of the 30s fast-scan window (elapsedRealtime)
    /**
     * True only when the running scan is filtered by the runtime hint and not by the cached MAC;
     * macFilterTimeout then drops the hint.
     */
    private volatile boolean macFiltered;       // scan filtered by the hint MAC; consumed by macFilterTimeout
    private volatile boolean scanning;
    private volatile boolean connecting;
    private volatile boolean destroyed;

    /**
     * Target name for scans and connects; startScan does nothing while it is empty, and
     * setDeviceName never clears it.
     */
    private String deviceName;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScannerCompat scanner;
    /**
     * Holds every scan timer; cancelScanTimeouts clears all of its messages, so nothing unrelated
     * should be posted here.
     */
    private Handler mainHandler;        // 主线程：扫描超时定时器
    private HandlerThread screenThread;    // 屏幕广播接收线程
    private Handler screenHandler;
    /**
     * Built on the main looper, so code already on the main thread runs inline through
     * runOnScanThread.
     */
    private volatile Handler scanHandler;  // 扫描指令串行执行的 Handler，onDestroy 后置空
    private CGMManager cgmManager;

    /**
     * Repositories are queried from Rx io or single threads, never from the main thread in this
     * class.
     */
    private TransmitterRepository transmitterRepository = new TransmitterRepository();
    private GlucoseRepository glucoseRepository = new GlucoseRepository();
    private EventRepository eventRepository = new EventRepository();
    private TrackingRepository trackingRepository = new TrackingRepository();
    private ProtocolToolsHolder_CT5 protocolToolsHolder = new ProtocolToolsHolder_CT5();

    /**
     * Overwritten by each scan result before any check, then passed to the connect or CT5 path for
     * the matching device.
     */
    private BluetoothDevice scannedDevice;
    private int rssi;

    private ProtocolTools.Verify verifyResult; // 设备信息验证结果

    /**
     * Held weakly so the registered listener can be collected; each use calls get() and skips the
     * callback when it returns null.
     */
    private WeakReference<ConnectFailCallback> failCallback;

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public CGMService getService() {
            return CGMService.this;
        }
    }

    /**
     * Receives the status from a failed connect request, or -2 when preparing the connection
     * threw.
     */
    public interface ConnectFailCallback {
        /**
         * Called when connection to the device was not established.
         *
         * @param device the device that failed to connect.
         * @param status the failure status.
         */
        boolean onRequestFailed(@NonNull BluetoothDevice device, int status);
    }

    @Override
    @Nullable
    public IBinder onBind(final Intent intent) {
        // Every binding gets the same binder, whose getService hands out this instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "onCreate");
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Bluetooth is assumed to be present; the adapter is used later to turn a MAC string into
        // a remote device.
        bluetoothAdapter = bluetoothManager.getAdapter();
        scanner = BluetoothLeScannerCompat.getScanner();
        mainHandler = new Handler(Looper.getMainLooper());
        scanHandler = new Handler(Looper.getMainLooper());
        // The anonymous subclass routes the BLE manager's log lines into the app logger with their
        // priority.
        cgmManager = new CGMManager(this) {
            @Override
            public void log(int priority, @NonNull String message) {
                Logger.i(TAG, priority + " " + message);
            }
        };
        registerScreenReceiver();
    }

    private void registerScreenReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Broadcasts are delivered on this dedicated thread instead of the main thread; onDestroy
        // quits it after unregistering the receiver.
        screenThread = new HandlerThread("cgm-screen-receiver");
        screenThread.start();
        screenHandler = new Handler(screenThread.getLooper());
        registerReceiver(stateReceiver, filter, null, screenHandler);
    }

    @Override
    public void onDestroy() {
        // Set before releasing resources so scan commands already queued see it and return without
        // scanning or posting again.
        destroyed = true;   // 先于释放资源：让在途的扫描指令 no-op，不再 post/扫描
        NotificationTool.getInstance().cancelServiceNotification();
        unregisterReceiver(stateReceiver);
        if (screenThread != null) {
            screenThread.quitSafely();
            screenThread = null;
            screenHandler = null;
        }
        // Also clears all pending scan timers on mainHandler through cancelScanTimeouts.
        stopScan();
        if (scanHandler != null) {
            // Removes queued scan commands, then nulls the handler so later runOnScanThread calls
            // are dropped.
            scanHandler.removeCallbacksAndMessages(null);
            scanHandler = null;
        }
        if (cgmManager != null) {
            cgmManager.close();
            Logger.i(TAG, "mCGMManager close");
        }
        stopForeground(true);
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Logger.i(TAG, "onStartCommand");
        // Makes sure the notification exists before the latest glucose lookup may replace it with
        // a reading.
        NotificationTool.getInstance().createServiceNotification(this);
        notifyLatestGlucose();
        startConnect();
        // If the process is killed, the system restarts the service and delivers the last intent
        // again, which runs this scan start again.
        return START_REDELIVER_INTENT;
    }

    public void setCGMCallbacks(final CGMCallbacks callbacks) {
        cgmManager.setCallbacks(callbacks);
    }

    public void setOnDataSendHandler(CGMManager.OnDataSendHandler onDataSendHandler) {

        if (cgmManager != null) {
            cgmManager.setOnDataSendHandler(onDataSendHandler);
        } else {
            Logger.i(TAG, "setOnDataSendHandler empty cgmmanager");
        }

    }

    public void setOnDataReceiveHandler(CGMManager.OnDataReceiveHandler onDataReceiveHandler) {

        if (cgmManager != null) {
            cgmManager.setOnDataReceiveHandler(onDataReceiveHandler);
        } else {
            Logger.i(TAG, "setOnDataReceiveHandler empty cgmmanager");
        }
    }

    public void setConnectionObserver(final ConnectionObserver connectionObserver) {
        cgmManager.setConnectionObserver(connectionObserver);
    }

    public void setDeviceName(String deviceName) {
        // An empty name is ignored, so once set the name can be changed but never cleared here.
        if (!TextUtils.isEmpty(deviceName)) this.deviceName = deviceName;
    }

    public void setFailCallback(final WeakReference<ConnectFailCallback> callback) {
        this.failCallback = callback;
    }

    public void startConnect() {
        Logger.i(TAG, "startConnect");
        // startScan only goes ahead when not scanning, not connecting, not connected and a device
        // name is set.
        startScan();
    }

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() != null) {

                Logger.i(TAG, "onReceive: " + intent.getAction());
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

                } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {

                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {

                    // Defaults to -1 when the extra is missing, which ends up in the default
                    // branch and is only logged.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:

                            Logger.i(TAG, "BluetoothAdapter.STATE_ON");
                            // When Bluetooth comes back on, the repository is read on an io thread
                            // and a scan restarts on the main thread only if a current transmitter
                            // exists.
                            Observable
                                    .create((ObservableEmitter<Boolean> emitter) -> {
                                        Transmitter currentTransmitter = transmitterRepository.getCurrentDevice();
                                        emitter.onNext(currentTransmitter != null);
                                        emitter.onComplete();
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(isNotEmpty -> {
                                        if (isNotEmpty) {
                                            startConnect();
                                        }
                                    }, throwable -> {
                                        Logger.e(TAG, "BluetoothAdapter.STATE_ON ", throwable);
                                    }, () -> {
                                    });
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Logger.i(TAG, "BluetoothAdapter.STATE_OFF");
                            break;
                        default:
                            Logger.i(TAG, "BluetoothAdapter.STATE:" + state);
                            break;
                    }
              }
            }
        }
    };

    public void stop(final Context context) {
        final Intent service = new Intent(context, CGMService.class);
        context.stopService(service);
    }

    public void unbindTransmitter() {
        // The 500 ms delay runs on RxJava's default computation scheduler, so unbindDevice is
        // called off the caller's thread.
        Observable
                .just(true)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(ret -> {
                    cgmManager.unbindDevice();
                }, throwable -> {
                    Logger.e(TAG, "unbindTransmitter ", throwable);
                }, () -> {
                });
    }

    public void writeLog(String log) {
        Logger.i(TAG, log);
    }

    public void notifyLatestGlucose() {
        // Works out on an io thread whether a stored reading is fit for the notification; the
        // labeled block lets each failed check jump straight to emitting the result.
        Observable.create((ObservableEmitter<Ret> emitter) -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            Ret ret = Ret.newRet(transmitter != null);
            check:
            {
                if (ret.success) {
                    boolean isRealTime = TextUtils.equals(transmitter.IsRealTime, "1");
                    // When the preference asks to show BC and the transmitter is not real-time, no
                    // reading is shown.
                    if (PreferenceSource.getNeedShowBC() && !isRealTime) {
                        ret.success = false;
                        break check;
                    }
                    if (transmitter.isCT2Series()) {
                        // For CT2 devices the reading must be newer than the first BG event; with
                        // no such event nothing is shown.
                        Event dEvent = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                        if (dEvent == null) {
                            ret.success = false;
                            break check;
                        }
                        Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                        if (glucose == null || !glucose.time.after(dEvent.eventTime)) {
                            ret.success = false;
                            break check;
                        }
                        ret.data = glucose;
                    } else if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                        Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                        // For CT3/CT4/CT5 the reading counts only if its id is above initNumber -
                        // 2; for example, with initNumber 10 a reading with id 8 is rejected and
                        // one with id 9 is shown.
                        ret.success = !(glucose == null || glucose.glucoseId <= transmitter.getInitNumber() - 2);
                        ret.data = glucose;
                    }
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(ret -> {
                    if (ret.success ) {
                        // A matching reading updates the notification only when the user
                        // preference for glucose notifications is on.
                        if (PreferenceSource.getUpdateGlucoseNotification()) {
                            NotificationTool.getInstance().createServiceNotification(this, (Glucose) ret.data);
                        }
                    }
                }, throwable -> {
                    Logger.e(TAG, "showGlucose ", throwable);
                }, () -> {

                });
    }

    public String getDeviceName() {
        return deviceName;
    }

    public CGMManager getCGMManager() {
        return cgmManager;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Restarts scanning on the scan handler: stops any ongoing scan and starts a new one
     * with an optional {@code macHint} and/or {@code fastScan} window.
     *
     * @param deviceName device name to scan for; ignored when empty
     * @param macHint    device MAC to filter by, or null
     * @param macSource  MAC source: {@link MacSource#LIVE_SCAN} or {@link MacSource#STORED}; ignored when macHint is null
     * @param fastScan   {@code true} to open a 30s window which forces LOW_LATENCY scanning
     */
    public void startConnect(@Nullable final String deviceName, @Nullable final String macHint, @NonNull final MacSource macSource, final boolean fastScan) {

        // 在扫描 Handler 上串行执行：设名/存hint/启窗口/停旧扫描/重新扫描
        runOnScanThread(() -> {
            // Checked on the scan handler itself because the service may have been destroyed
            // between the post and this run.
            if (destroyed) {
                Logger.i(TAG, "startConnect ignored: service destroyed");
                return;
            }
            setDeviceName(deviceName);
            Logger.i(TAG, "startConnect deviceName:" + this.deviceName
                    + " macHint:" + macHint
                    + " macSource:" + macSource
                    + " fastScan:" + fastScan);
            // Runs after setDeviceName so the hint is tied to the new name and any older hint for
            // another name stops matching.
            applyMacHint(macHint, macSource);
            if (fastScan) {
                // Opens a 30-second window in which every scan started uses LOW_LATENCY, even
                // without a MAC filter.
                fastScanDeadline = SystemClock.elapsedRealtime() + 30000L;
            }
            // Stopping first clears the scanning flag and the timers, so the startConnect below
            // can start a fresh cycle with the new hint.
            stopScan();
            startConnect();
        });
    }

    /**
     * Sets the MAC hint and its source. Only accepts a legal Bluetooth MAC while a
     * device name is set; the hint is tied to that device name.<br/>
     * <br/>
     * A {@link MacSource#STORED} hint never replaces a still valid
     * {@link MacSource#LIVE_SCAN} hint.
     */
    private void applyMacHint(@Nullable String mac, @NonNull MacSource source) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        if (!isValidMacAddress(mac)) {
            Logger.i(TAG, "drop mac hint: illegal address:" + mac);
            return;
        }
        if (TextUtils.isEmpty(deviceName)) {
            Logger.i(TAG, "drop mac hint: empty device name");
            return;
        }
        // Example: a LIVE_SCAN hint was set for the current name; a later STORED hint is logged
        // and ignored, and the live hint and its source stay.
        if (source == MacSource.STORED && macSource == MacSource.LIVE_SCAN && getLiveScanMac() != null) {
            Logger.i(TAG, "keep live-scan mac hint, ignore stored:" + mac);
            return;
        }
        this.macHint = mac;
        this.macHintDeviceName = deviceName;
        this.macSource = source;
    }

    @Nullable
    private String getLiveScanMac() {
        // Returns the hint only if it is a valid address and was recorded for the current
        // deviceName; after a name change it yields null without clearing the fields.
        return (isValidMacAddress(macHint) && !TextUtils.isEmpty(macHintDeviceName) && macHintDeviceName.equals(deviceName)) ? macHint : null;
    }

    @Nullable
    private String getCachedMac() {
        // The stored MAC counts only when the stored name equals the current deviceName, so a MAC
        // saved for an earlier transmitter is not reused.
        final String cgmDeviceName = PreferenceSource.getCGMName();
        final String cgmDeviceMac = PreferenceSource.getCGMMac(getApplicationContext());
        return (isValidMacAddress(cgmDeviceMac)
                && !TextUtils.isEmpty(cgmDeviceName)
                && cgmDeviceName.equals(deviceName)) ? cgmDeviceMac : null;
    }

    private boolean isFastScanActive() {
        // The zero check keeps a cleared deadline from ever counting as active.
        return fastScanDeadline > 0L && SystemClock.elapsedRealtime() < fastScanDeadline;
    }

    private static boolean isValidMacAddress(@Nullable String address) {
        // checkBluetoothAddress accepts only the colon-separated upper-case hex form, so a
        // lower-case MAC is rejected as a hint.
        return !TextUtils.isEmpty(address) && BluetoothAdapter.checkBluetoothAddress(address);
    }

    /**
     * Runs {@code r} inline when already on the scan handler's looper, otherwise posts it.
     * Once {@code scanHandler} has been released in onDestroy, {@code r} is dropped.
     */
    private void runOnScanThread(Runnable r) {
        // Reading the volatile once means a concurrent onDestroy cannot null it between the check
        // and the use.
        final Handler handler = scanHandler;    // 读一次，避免并发置空
        if (handler == null) {
            Logger.i(TAG, "runOnScanThread dropped: scan handler released");
            return;
        }
        // Running inline on the same looper keeps the order of steps inside startConnect; posting
        // would defer them until after the current message.
        if (handler.getLooper() == Looper.myLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    /**
     * Starts a scan cycle when not scanning, connecting or connected.
     * A live-scan MAC hint that differs from the cached MAC is preferred,
     * then the cached MAC, then the hint; without any MAC the scan is unfiltered.
     */
    private void startScan() {
        if (destroyed) {
            Logger.i(TAG, "startScan ignored: service destroyed");
            return;
        }
        // cgmManager.isConnected is checked too, so a live connection is not disturbed by a new
        // scan.
        boolean ok = !scanning && !connecting && !TextUtils.isEmpty(deviceName) && !cgmManager.isConnected();
        Logger.i(TAG, "startScan: scanning:" + scanning + " connecting:" + connecting + " deviceName:" + deviceName);
        Logger.i(TAG, "mCGMManager.isConnected:" +cgmManager.isConnected());
        Logger.i(TAG, "WatchLoggedin:" + PreferenceSource.getWatchLoggedin());
        if (!ok) {
            // already scanning, connecting or connected, or no device name
            return;
        }

        // While the watch is logged in, CT3/CT4/CT5 devices are not connected from here unless the
        // device source is "3"; any scan stops and a live connection is dropped.
        if ( PreferenceSource.getWatchLoggedin() && (Transmitter.isCT3Series(deviceName) || Transmitter.isCT4Series(deviceName) || Transmitter.isCT5Series(deviceName)) &&  !(TextUtils.equals( "3", PreferenceSource.getDeviceSource())  ) ) {  // 手表已登录时不主动连接 CT3/CT4/CT5
            stopScan();
            if (cgmManager != null && cgmManager.isConnected()) {
                cgmManager.disconnect().enqueue();
            }
            return;
        }

        // Example: live hint AA:..:01 from LIVE_SCAN and cached AA:..:02 give a hint-filtered scan
        // with a 15 s timeout; if both are the same address, ignoring case, the cached branch runs
        // with a 3-minute timeout.
        final String liveScanMac = getLiveScanMac();
        final String cachedMac = getCachedMac();

        // live-scan hint wins over cached hint
        boolean useLiveScan = liveScanMac != null && macSource == MacSource.LIVE_SCAN
                && !liveScanMac.equalsIgnoreCase(cachedMac);
        if (useLiveScan) {
            Logger.i(TAG, "prefer live-scan mac hint over stale cached mac:" + LogMask.mac(cachedMac));
            startScanInternal(liveScanMac, true);
        } else if (!TextUtils.isEmpty(cachedMac)) {
            startScanInternal(cachedMac, false);
        } else {
            // With no cached MAC the live hint is used if present; if it is null too, the scan is
            // unfiltered and fromHint becomes false.
            startScanInternal(liveScanMac, liveScanMac != null);
        }
    }

    private final ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onBatchScanResults(@NonNull @NotNull List<ScanResult> results) {
            super.onBatchScanResults(results);
            // The null check only guards the log line; batch results are not used to connect.
            int ret = results == null ? 0 : results.size();
            Logger.i(TAG, "onBatchScanResults size:" + ret);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Logger.i(TAG, "onScanFailed:" + errorCode);
            // Also cancels the pending timers, so a failed scan is not restarted by a timer; a new
            // cycle needs another startConnect or a Bluetooth-on event.
            stopScan();
        }

        @Override
        public void onScanResult(final int callbackType, @NonNull final ScanResult result) {

            scannedDevice = result.getDevice();
            rssi = result.getRssi();
            // Results can still arrive after stopScan returns; the scanning flag keeps them from
            // starting a second connect.
            if (!scanning || TextUtils.isEmpty(deviceName)) { // 扫描已停止或没有设备名
                return;
            }

            byte[] scanData = null;
            if (result.getScanRecord() != null) {
                scanData = result.getScanRecord().getBytes();
            }
            if (scanData == null || scanData.length == 0) {
                Logger.i(TAG, "empty data");
                return;
            }

            // Joins the signed byte values with ", " and logs the whole advertisement once, on the
            // last byte.
            String bytes = "";
            for (int i = 0; i < scanData.length; i++) {
                bytes += scanData[i];
                if (i == (scanData.length - 1)) {
                    Logger.i(TAG, "bytes:" + bytes);
                } else {
                    bytes += ", ";
                }
            }

            // A new ProtocolTools is made for each result; a null verify result means the
            // advertisement could not be parsed.
            ProtocolTools tools = new ProtocolTools();
            verifyResult = tools.verify(scanData);
            if (verifyResult == null) {
                Logger.i(TAG, "empty verify");
                return;
            }

            // This local name is the one decoded from the advertisement and hides the field; the
            // field is reached through CGMService.this below.
            String deviceName = verifyResult.getName();
            if (TextUtils.isEmpty(deviceName) || !CGMManager.isSpecfiedDevice(deviceName)) {
                return;
            }
            Logger.i(TAG, "deviceName:" + deviceName + " rssi:" + rssi + " address:" + scannedDevice.getAddress());
            if (!CGMService.this.deviceName.equals(deviceName)) {
                return;
            }
            // Requires a positive type and the "CGM" category, so incomplete advertisements keep
            // the scan running.
            if (verifyResult.getType() <= 0 || !"CGM".equals(verifyResult.getCategory())) {
                Logger.i(TAG, "verify incomplete");
                return;
            }
            // The scan stops before either path so that later results for the same device return
            // at the scanning check.
            if(!Transmitter.isCT5Series(CGMService.this.deviceName)){
                stopScan();
                connectCGMDevice(scannedDevice, verifyResult, rssi);
            }else{
                stopScan();
                algorithmGlucose(scannedDevice, verifyResult, rssi, scanData);
            }

        }
    };

    private void connectCGMDevice(final BluetoothDevice scannedDevice, final ProtocolTools.Verify verify, final int rssi) {
        // 优先使用 CGMController 提供的计算线程池，没有则使用 single 线程
        final Scheduler singleScheduler = Schedulers.single();
        // Uses the controller's executor when there is one, otherwise RxJava's single thread, so
        // this work runs one item at a time.
        final ExecutorService executor = CGMController.getInstance(CGMApplication.getInstance()).getcomputationExecutor();
        final Scheduler scheduler = executor != null ? Schedulers.from(executor) : singleScheduler;
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            boolean verifyBound = verify != null && verify.isBound();
            boolean transmitterBound = transmitter != null && transmitter.isBound();
            Logger.i(TAG, "transmitter:" + (transmitter == null ? "null" : transmitter.toLogSummary()));
            Logger.i(TAG, "verify:" + (verify == null ? "null" : verify.toString()));
            Logger.i(TAG, "transmitter bound:" + transmitterBound);
            Logger.i(TAG, "verify bound:" + verifyBound);
            // Readings at -90 dBm or weaker are stored as tracking records for the current
            // transmitter when it has an id.
            if (rssi <= -90) { // 设备信号太低添加追踪记录
                if (transmitter != null && !TextUtils.isEmpty(transmitter.objId)) {
                    trackingRepository.addEmitterSignal(transmitter.objId, String.valueOf(rssi));
                }
            }
            // CT3、CT4、CT5 系列不根据广播判定重置
            if (Transmitter.isCt3OrCt4Series(deviceName) || Transmitter.isCT5Series(deviceName)) {
                // CT3/CT4/CT5 never trigger a reset from the advertisement; other series reset
                // when the stored and advertised bound flags differ, for example stored bound and
                // advertised unbound.
                emitter.onNext(false);
            } else {
                emitter.onNext(transmitterBound != verifyBound);
            }
            emitter.onComplete();
        })
                .concatMap((isNeedReset) -> Observable.just(isNeedReset).delay(isNeedReset ? 0L : 1L, TimeUnit.SECONDS))
                .subscribeOn(scheduler)
                .subscribe(isNeedReset -> {
                    // A reset goes through the device callbacks without delay; the connect path
                    // waits 1 s because of the concatMap delay above.
                    if (isNeedReset) {
                        ((CGMDeviceCallbacks) cgmManager.getCallbacks()).getCGMCallbackHandler()
                                .onDeviceReset(scannedDevice, enumUnBind.UNBIND_BLE_REST.getType());
                    } else {
                        // Saving the MAC with the name lets getCachedMac pick it up for the next
                        // filtered scan.
                        PreferenceSource.setCGMMac(deviceName, scannedDevice.getAddress());
                        // The hint and the fast-scan window are cleared once a device is chosen,
                        // so later scans fall back to the cached MAC and BALANCED mode.
                        clearMacHint();
                        clearFastScanWindow();
                        connectRemoteDevice(scannedDevice.getAddress());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Failures while preparing the connect are reported with status -2 to the
                    // weakly held listener, if it is still alive.
                    ConnectFailCallback callback = failCallback != null ? failCallback.get() : null;
                    Logger.e(TAG, "onScanResult", throwable);
                    if (callback != null) {
                        callback.onRequestFailed(scannedDevice, -2);
                    }
                });
    }

    private final Runnable scanTimeout = new Runnable() {

        @Override
        public void run() {
            Logger.i(TAG, "no-filter scan reached time cap, stop and reschedule a new cycle");
            stopScan();
            // 空闲 15s 后重新发起一轮扫描
            if (!connecting && !TextUtils.isEmpty(deviceName) && !cgmManager.isConnected()) {
                mainHandler.postDelayed(restartScanCycle, 15000);
            }
        }
    };

    /** 重新发起一轮扫描 */
    private final Runnable restartScanCycle = new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG, "restart scan cycle after idle interval");
            if (!connecting && !TextUtils.isEmpty(deviceName) && !cgmManager.isConnected()) {
                // startScan chooses the MAC filter again, so a cached MAC saved in the meantime is
                // used.
                startScan();
            }
        }
    };

    /** MAC 筛选扫描超时：改为无过滤扫描 */
    private final Runnable macFilterTimeout = new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG, "MAC filter scan timeout, restart scan without filter");
            // Only a hint-based filter is dropped; a cached-MAC filter leaves the preference alone
            // and only falls back to an unfiltered scan.
            if (macFiltered) {
                Logger.i(TAG, "drop mac hint:" + macHint);
                clearMacHint();
            }
            stopScan();
            if (!connecting && !TextUtils.isEmpty(deviceName) && !cgmManager.isConnected()) {
                // Calls startScanInternal directly, skipping startScan's MAC choice, so the
                // unfiltered scan is not replaced by the same filter again.
                startScanInternal(null, false);
            }
        }
    };

    /** 停止扫描 （释放一切超时任务） */
    public void stopScan() {
        // Timers are cancelled even when no scan is running, so a stop also ends the idle pause of
        // a cycle.
        cancelScanTimeouts();
        try {
            Logger.i(TAG, "stopScan: scanning:" + scanning + " deviceName:" + deviceName);
            if (scanning) {
                Logger.i(TAG, "stopScan");
                scanner.stopScan(scanCallback);
            }
        } catch (Exception e) {
            Logger.i(TAG, "stopScan " + e);
            // Any exception from the scanner still leaves the flag cleared, so a later startScan
            // is not blocked.
            scanning = false;
            return;
        }
        scanning = false;
    }

    /**
     * Starts a scan with the given filter and settings.
     *
     * @param macFilter specific device address; null = unfiltered
     * @param fromHint  true when {@code macFilter} came from the runtime hint
     */
    private void startScanInternal(@Nullable String macFilter, boolean fromHint) {
        if (destroyed) {
            Logger.i(TAG, "startScanInternal ignored: service destroyed");
            return;
        }
        final boolean hasMacFilter = !TextUtils.isEmpty(macFilter);
        final boolean fastScan = isFastScanActive();
        // A MAC filter or an open fast-scan window selects LOW_LATENCY; otherwise BALANCED is
        // used.
        final boolean lowLatency = hasMacFilter || fastScan; // 扫描模式

        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(lowLatency ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_BALANCED)
                .setUseHardwareBatchingIfSupported(false)  // 不使用硬件批处理
                .build();

        // A device-address filter makes the scanner report only that transmitter.
        final List<ScanFilter> filters = hasMacFilter
                ? Arrays.asList(new ScanFilter.Builder().setDeviceAddress(macFilter).build())  // mac筛选，同时仅回调一个设备
                : null;   // null = 不过滤

        try {
            Logger.i(TAG, "startScan deviceName:" + deviceName
                    + " macFilter:" + macFilter
                    + (hasMacFilter ? (fromHint ? "(hint)" : "(cached)") : "")
                    + " mode:" + (lowLatency ? "LOW_LATENCY" : "BALANCED")
                    + " fastScan:" + fastScan);
            scanner.startScan(filters, settings, scanCallback);
        } catch (Exception e) {
            Logger.i(TAG, "startScan " + e);
            // On failure scanning stays false and no timer is posted, so the cycle stops until a
            // new start.
            return;
        }
        scanning = true;
        // Set only after a successful start so macFilterTimeout knows whether the running filter
        // came from the hint.
        macFiltered = hasMacFilter && fromHint;
        cancelScanTimeouts();
        // Timers from a previous scan are cleared first so only one timeout per scan is pending:
        // 15 s for a hint, SCAN_TIMEOUT for a cached MAC, 20 s unfiltered.
        if (hasMacFilter) {
            // hint mac 15 秒超时，缓存 mac 3 分钟超时
            mainHandler.postDelayed(macFilterTimeout, fromHint ? 15000L : SCAN_TIMEOUT);
        } else {
            // 无 mac 过滤：20 秒后停止并安排下一轮扫描
            mainHandler.postDelayed(scanTimeout, 20000L);
        }
    }

    /**
     * 发起连接请求
     */
    private void connectRemoteDevice(final String macAddress) {
        // Connects directly, not with autoConnect, and retries up to Integer.MAX_VALUE times with
        // CONNECTION_TIMEOUT ms between attempts.
        cgmManager.connect(bluetoothAdapter.getRemoteDevice(macAddress), deviceName )
                .useAutoConnect(false)
                .retry(Integer.MAX_VALUE, CONNECTION_TIMEOUT)
                .before(device -> connecting = true)
                .fail((device, status) -> {
                    Logger.e(TAG, "enqueueConnection fail: " + status);
                    ConnectFailCallback callback = failCallback != null ? failCallback.get() : null;
                    if (callback != null) {
                        callback.onRequestFailed(device, status);
                    }
                })
                .then((device) -> {
                    connecting = false;
                })
                .enqueue();
    }

    /**
     * 停止所有扫描定时
     */
    private void cancelScanTimeouts() {
        if (mainHandler != null) {
            // Removes every pending callback on mainHandler, which covers all three scan timers at
            // once.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /** Closes the fast-scan window on the scan handler. */
    private void clearFastScanWindow() {
        // Posted to the scan handler so the write is ordered with the reads made by startConnect
        // commands.
        runOnScanThread(() -> fastScanDeadline = 0L);
    }

    /** Drops the MAC hint on the scan handler. */
    private void clearMacHint() {
        runOnScanThread(() -> {
            macHint = null;
            macHintDeviceName = null;
            // Source goes back to STORED, so any later hint is applied as if none were present.
            macSource = MacSource.STORED;
            macFiltered = false;
        });
    }

    /**
     * 解析 CT5 广播中的血糖，完成后发起连接
     * @param encryptionProtocol   广播原始数据
     */
    private void algorithmGlucose(BluetoothDevice scannedDevice, ProtocolTools.Verify verify, int rssi, byte[] encryptionProtocol) {

        // Decrypts the CT5 advertisement with the current transmitter's key and feeds new raw
        // readings to the algorithm callback; every path then connects, because both completion
        // and error call connectCGMDevice.
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
                    Transmitter transmitter = transmitterRepository.getCurrentDevice();
                    if(transmitter !=null){
                        protocolToolsHolder.setKCipher(transmitter.sureClose);
                        ProtocolToolsHolder_CT5.Verify_CT5 verify_CT5 = protocolToolsHolder.verify(encryptionProtocol);

                        // Only a bound CGM advertisement with at least one broadcast entry is
                        // processed; otherwise this just logs and continues to connect.
                        if (verify_CT5 != null && verify_CT5.isBound() && "CGM".equals(verify_CT5.getCategory())  &&  verify_CT5.getBroaderDataLists() != null && verify_CT5.getBroaderDataLists().size() >0){
                            ProtocolToolsHolder_CT5.BroadData broadData = verify_CT5.getBroaderDataLists().get(0);
                            Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);

                            // 最新血糖在 18 分钟内，且其下一条落在广播序号范围内
                            boolean continuous = glucose != null
                                    && DateUtil.getMinuteBetween( new Date(), glucose.time ) <= 18
                                    && broadData != null
                                    && glucose.glucoseId + 1 >= broadData.nIndex
                                    && glucose.glucoseId + 1 <= broadData.nIndex + verify_CT5.getBroaderDataLists().size() - 1;
                            // Example: first entry nIndex 100 with 3 entries covers ids 100..102;
                            // a latest id of 99 is continuous, 105 is not. A gap is skipped when
                            // there is a stored reading or the bind is over 18 minutes old.
                            if (!continuous && ( glucose !=null || DateUtil.getMinuteBetween( new Date(), transmitter.bindDate ) >18 )) {
                                Logger.i(TAG, "device disconnected for more than 18 minutes");
                                emitter.onComplete();
                                return;
                            }
                            TransmitterState state = TransmitterState.newState(TransmitterState.CONNECTED);
                            // Reports the transmitter as connected before the readings are fed.
                            MessageSender.getInstance().sendTransmitterState(state);

                            int size = verify_CT5.getBroaderDataLists().size();
                            YUBleManager mCGMManager = CGMController.getInstance(getApplicationContext()).getCGMManager();
                            for(int i=0; i<size; i++) {
                                broadData = verify_CT5.getBroaderDataLists().get(i);
                                if (broadData != null && broadData.glucoseDataType == ProtocolToolsHolder_CT5.GLUCOSE_RAW_CURRENT_TYPE){
                                    CurrentGlucose currentGlucose = new CurrentGlucose();
                                    currentGlucose.setGlucoseId(broadData.nIndex);
                                    currentGlucose.setIw((float) broadData.dValue);
                                    currentGlucose.setT((float) broadData.dTrmpture);
                                    // With no stored reading the latest id is -1, so every raw
                                    // entry with a non-negative index is fed.
                                    int latestGlucoseId = -1;
                                    if (glucose != null) {
                                        latestGlucoseId = glucose.glucoseId;
                                    }

                                    // Entries at or below the latest stored id were already
                                    // handled and are skipped.
                                    if (currentGlucose.getGlucoseId() > latestGlucoseId) {
                                        if (mCGMManager == null || mCGMManager.getCallbacks() == null || ((CGMCallbacks) mCGMManager.getCallbacks()).getCGMCallbackCT5() == null) {
                                            Logger.i(TAG, "algorithm tools is null");
                                            // Without the CT5 algorithm callback no later entry
                                            // can be fed either, so the loop ends.
                                            break;
                                        }
                                        ((CGMCallbacks) mCGMManager.getCallbacks()).getCGMCallbackCT5().onNewGlucoseRead(scannedDevice, transmitter.getEnumDevice(), false, currentGlucose);
                                    }
                                } else {
                                    // GLUCOSE_VALUE_TYPE entries are skipped and left to the pull after
                                    // connecting. Any other type ends the loop.
                                    if (broadData == null || broadData.glucoseDataType != ProtocolToolsHolder_CT5.GLUCOSE_VALUE_TYPE) {
                                        Logger.i(TAG, "broad data["  + i + "] invalid");
                                        break;
                                    }
                                    Logger.i(TAG, "skip broadcast glucose value[" + i + "], wait for pull after connect");
                                }
                            }
                        } else {
                            Logger.i(TAG, "broad data is empty");
                        }
                    } else {
                        Logger.i(TAG, "current transmitter is null");
                    }
                    // Never emits a value, so the concatMap delay below does not apply and
                    // completion starts the connect at once.
                    emitter.onComplete();
                })
                .concatMap((isNeedReset) -> Observable.just(isNeedReset).delay(isNeedReset ? 0L : 1L, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.single())
                .subscribe(ret -> {
                }, throwable -> {
                    Logger.e(TAG, "algorithmGlucose", throwable);
                    // Even a failure in decoding or feeding does not block the connect attempt.
                    connectCGMDevice(scannedDevice, verify, rssi);
                }, () -> connectCGMDevice(scannedDevice, verify, rssi));
    }
}
