/*
 * Works out which connection state the UI should show for the bound transmitter and sends a
 * message whenever that state changes. notifyCurrentState runs createStateObservable on a
 * single-thread scheduler. The observable weighs Bluetooth and location availability, the
 * controller's connected and pulling flags, the age of the newest stored glucose reading and
 * minute thresholds from a preference string. A computed state may carry a delay in milliseconds
 * in extras, which scheduleRecheck turns into a timer that calls notifyCurrentState again.
 * initDate has to run first, since notifyCurrentState does nothing until both display dates are
 * set; clear removes the dates and cancels any pending recheck.
 */
package com.norvefen.cgm.ble.cgm;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CGMStateManager {

    private static final String TAG = "CGMStateManager";

    // State evaluations and their results run one at a time on this thread.
    private static final Scheduler STATE_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    public static CGMStateManager instance;

    public CGMController controller;
    public TransmitterRepository transmitterRepository;
    public GlucoseRepository glucoseRepository;

    /**
     * Last state sent out; it starts as CONNECTED_UI when Bluetooth and location are usable at
     * construction, otherwise as DISCONNECTED_UI.
     */
    public TransmitterState state;
    /**
     * Set when the single connecting notice for equal start and end thresholds has been produced,
     * so the next evaluation yields disconnected; reset by any non-connecting result and by clear.
     */
    public boolean connectingShownOnce;

    /**
     * End of the initial window in which connected is shown regardless of glucose age;
     * showConnectingDate ends the following connecting window.
     */
    public Date showConnectedDate;
    public Date showConnectingDate;

    /**
     * The pending recheck timer; scheduleRecheck disposes the previous one before starting
     * another, so at most one stays active.
     */
    public Disposable recheckSubscription;


    /**
     * Creates the shared instance on the first call and returns that same one afterwards; the
     * constructor is public, so separate instances can still be made.
     */
    public static CGMStateManager getInstance() {
        if (instance == null) {
            instance = new CGMStateManager();
        }
        return instance;
    }

    public CGMStateManager() {
        controller = CGMController.getInstance(CGMApplication.getInstance());
        transmitterRepository = new TransmitterRepository();
        glucoseRepository = new GlucoseRepository();
        state = TransmitterState.newState(isBleAndGpsEnabled() ? TransmitterState.CONNECTED_UI : TransmitterState.DISCONNECTED_UI);
    }

    /**
     * After this, notifyCurrentState is a no-op until initDate sets the dates again.
     */
    public void clear(){
        showConnectingDate = null;
        showConnectedDate = null;
        connectingShownOnce = false;

        if (recheckSubscription != null && !recheckSubscription.isDisposed()) {
            recheckSubscription.dispose();
        }
    }

    public TransmitterState getCurrentState() {
        return state;
    }

    /**
     * Returns the given permissions that are denied, in argument order; with no arguments the list
     * is empty.
     */
    public final ArrayList<String> getDeniedPermissions(String... permissions) {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(CGMApplication.getInstance(), permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public final boolean hasDeniedPermission(String... permissions) {
        return this.getDeniedPermissions(permissions).size() > 0;
    }

    /**
     * Both checks run before the result is combined, so the log line can report each flag.
     */
    public final boolean isBleAndGpsEnabled() {
        boolean isBleEnabled = isBleEnable();
        boolean isGpsEnabled = isGpsEnable();
        if (!isBleEnabled || !isGpsEnabled) {
            Logger.i(TAG, "is Ble enabled: " + isBleEnabled + " is Gps enabled: " + isGpsEnabled);
        }
        return isBleEnabled && isGpsEnabled;
    }

    public boolean isBleEnable() {
        // On Android 12 and later a missing Bluetooth permission counts as disabled, and the
        // adapter is not queried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && this.hasDeniedPermission(ConstantsLibrary.BLE_PERMISSION)) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter.isEnabled();
    }

    /**
     * The permission checked depends on the SDK level: below Q the foreground location permission,
     * from Q up to R the LOCATION_PERMISSION set, and from S onward none, leaving only the system
     * location mode.
     */
    public boolean isGpsEnable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (this.hasDeniedPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (this.hasDeniedPermission(ConstantsLibrary.LOCATION_PERMISSION)) {
                return false;
            }
        }
        try {
            int locationMode = Settings.Secure.getInt(CGMApplication.getInstance().getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Both dates are set only while at least one is null, so repeated calls keep the first window.
     * They are offset 30 and 45 seconds from now through DateUtil.
     */
    public void initDate(){
        Logger.i(TAG, "initDate");
        Date date = new Date();
        if (showConnectedDate == null || showConnectingDate == null) {
            showConnectedDate = DateUtil.getDateDelaySecond(date, 30);
            showConnectingDate = DateUtil.getDateDelaySecond(date, 45);
            Logger.i(TAG, "initDate DateShowConnected:" + showConnectedDate + " DateShowConnecting" + showConnectingDate);
        }
    }

    public final boolean isBeforeShowConnected(Date date) {
        return showConnectedDate != null && date.before(showConnectedDate) ;
    }

    /**
     * Both comparisons are strict, so at exactly showConnectedDate neither this nor
     * isBeforeShowConnected holds, and the glucose-based branch decides.
     */
    public final boolean isInShowConnectingWindow(Date date) {
        return showConnectedDate != null && showConnectingDate != null && (date.after(showConnectedDate) && date.before(showConnectingDate));
    }

    /**
     * Emits at most one state and then completes; when no device is bound, it completes without
     * emitting.
     */
    public final Observable<TransmitterState> createStateObservable() {
        return Observable.create(emitter -> {
            Transmitter device = transmitterRepository.getCurrentDevice();
            if (device != null && device.isBound()) {
                // Starts from the current state, so any branch below that assigns nothing emits
                // the current state again.
                TransmitterState tmpStatus = state;
                if (isBleAndGpsEnabled()) {
                    boolean hasConnected = controller.isDeviceConnected();
                    Date date = new Date();
                    // Glucose age decides when a connection exists or the startup windows have
                    // passed; otherwise the startup windows decide.
                    if (hasConnected || (!isBeforeShowConnected(date) && !isInShowConnectingWindow(date))) {
                        Glucose latestGlucose = glucoseRepository.getLatestGlucoseByTransId(device.objId);
                        if(latestGlucose != null) {
                            Logger.i(TAG, "LatestGlucose:" + latestGlucose.toLogSummary());
                            // each of the first four digits of the BLE config is a threshold in minutes
                            String bleConfig = PreferenceSource.getBleConifg();
                            // For example, a config starting "2358" gives 120000, 180000, 300000
                            // and 480000 ms for the four thresholds.
                            long iConnected = Character.getNumericValue(bleConfig.charAt(0)) * 60 * 1000;
                            long iCollect = Character.getNumericValue(bleConfig.charAt(1)) * 60 * 1000;
                            long iConnectingStartTime = Character.getNumericValue(bleConfig.charAt(2)) * 60 * 1000;
                            long iConnectingEndTime = Character.getNumericValue(bleConfig.charAt(3)) * 60 * 1000;
                            Logger.i(TAG,"ble config:" + bleConfig);

                            // A reading stamped at or after now leaves the current state
                            // unchanged.
                            if(date.after(latestGlucose.time)){
                                long diff = date.getTime() - latestGlucose.time.getTime();
                                // A fresh reading shows connected. Without a live connection,
                                // extras schedules a recheck for when the reading goes stale; for
                                // example, with iConnected 120000 and diff 90000, the recheck
                                // comes in 30000 ms.
                                if (diff <= iConnected) {
                                    tmpStatus = TransmitterState.newState(TransmitterState.CONNECTED_UI);
                                    if (!hasConnected) {
                                        // Here iConnected - diff would be 0, which scheduleRecheck
                                        // ignores, so connecting with a 15 s recheck is used to
                                        // make sure another evaluation follows.
                                        if (diff == iConnected) {
                                            tmpStatus = TransmitterState.newState(TransmitterState.CONNECTING_UI);
                                            tmpStatus.extras = 15000L;
                                        } else {
                                            tmpStatus.extras = iConnected - diff;
                                        }
                                    }
                                } else if (hasConnected) {
                                    if (controller.isPullingData()) {
                                        tmpStatus = TransmitterState.newState(diff >= iCollect ? TransmitterState.PULLING_DATA_UI : TransmitterState.CONNECTED_UI);
                                    }else{
                                        tmpStatus = TransmitterState.newState(TransmitterState.CONNECTED_UI);
                                    }
                                } else if (diff > iConnectingStartTime) {
                                    // With equal thresholds there is no connecting window:
                                    // connecting is shown once with a 15 s recheck, and the next
                                    // evaluation turns it into disconnected.
                                    if (iConnectingStartTime == iConnectingEndTime) {
                                        if (connectingShownOnce) {
                                            tmpStatus = TransmitterState.newState(TransmitterState.DISCONNECTED_UI);
                                        } else {
                                            tmpStatus = TransmitterState.newState(TransmitterState.CONNECTING_UI);
                                            tmpStatus.extras = 15000L;
                                            connectingShownOnce = true;
                                        }
                                    } else if (diff < iConnectingEndTime) {
                                        tmpStatus = TransmitterState.newState(TransmitterState.CONNECTING_UI);
                                        // The recheck lands at the end of the window but never
                                        // sooner than 15 s; for example, with end 480000 and diff
                                        // 470000, it lands in 15000 ms.
                                        tmpStatus.extras = Math.max(15000L, iConnectingEndTime - diff);
                                    } else if (diff >= iConnectingEndTime) {
                                        // Past the window the state is disconnected and nothing is
                                        // rescheduled.
                                        tmpStatus = TransmitterState.newState(TransmitterState.DISCONNECTED_UI);
                                    }
                                }
                            }else{
                                Logger.i(TAG,"glucose date after now");
                            }
                        }
                    } else {
                        Logger.i(TAG, "DateShowConnected:" + showConnectedDate + " DateShowConnecting" + showConnectingDate);
                        // For example, with showConnectedDate 20 s ahead, connected is shown and a
                        // recheck is set 20000 ms out; at that point the connecting window takes
                        // over until showConnectingDate.
                        if (isBeforeShowConnected(date)) {
                            long delay = showConnectedDate.getTime() - date.getTime();
                            Logger.i(TAG, "need show ble connected in " + delay);
                            tmpStatus = TransmitterState.newState(TransmitterState.CONNECTED_UI);
                            tmpStatus.extras = delay;
                        } else if (isInShowConnectingWindow(date)) {
                            long delay = showConnectingDate.getTime() - date.getTime();
                            Logger.i(TAG, "need show ble connecting in " + delay);
                            tmpStatus = TransmitterState.newState(TransmitterState.CONNECTING_UI);
                            tmpStatus.extras = delay;
                        }
                    }
                } else {
                    // With Bluetooth or location unusable, disconnected is shown whatever the
                    // glucose age, and no recheck is set.
                    tmpStatus = TransmitterState.newState(TransmitterState.DISCONNECTED_UI);
                }

                Logger.i(TAG, "current " + tmpStatus);
                // Any non-connecting result re-arms the single connecting notice used when the
                // start and end thresholds are equal.
                if (!tmpStatus.isStateOf(TransmitterState.CONNECTING_UI)) {
                    connectingShownOnce = false;
                }
                emitter.onNext(tmpStatus);
            } else {
                Logger.i(TAG, "device not bound");
            }
            emitter.onComplete();
        });
    }

    /**
     * Nothing runs before initDate. Evaluation and this subscriber both run on STATE_SCHEDULER,
     * since there is no observeOn.
     */
    public void notifyCurrentState() {
        if (showConnectedDate != null && showConnectingDate != null) {
            this.createStateObservable().subscribeOn(STATE_SCHEDULER)
                    .subscribe(status -> {
                        // The state is replaced and a message sent only when the state kind
                        // changes, but a recheck is scheduled on every emission that carries
                        // extras.
                        if (!state.isStateOf(status.newState)) {
                            state = status;
                            MessageSender.getInstance().sendTransmitterState(state);
                        }
                        Object extras = status.extras;
                        if (extras != null) {
                            scheduleRecheck((Long) extras);
                        }
                    }, error -> Logger.e(TAG, "notifyStateChange", error), () -> {
                    });
        }
    }

    /**
     * A delay of zero or less is ignored and leaves any pending timer in place; a positive delay
     * replaces the pending timer.
     */
    public final void scheduleRecheck(long millis) {
        if (millis > 0) {
            if (recheckSubscription != null && !recheckSubscription.isDisposed()) {
                recheckSubscription.dispose();
            }
            Logger.i(TAG, "check state after " + millis + " milliseconds");
            // The timer fires on RxJava's computation scheduler, and notifyCurrentState then moves
            // the evaluation back onto STATE_SCHEDULER.
            this.recheckSubscription = Observable.timer(millis, TimeUnit.MILLISECONDS)
                    .subscribe(l -> this.notifyCurrentState(),
                               error -> Logger.e(TAG, "reCheckState fail ", error),
                               () -> {});
        }
    }
}
