/*
 * Turns callbacks and raw readings from a continuous glucose monitor transmitter into stored
 * readings, and runs the sensor session around them. Raw readings enter through onNewGlucoseData,
 * which runs on a shared single-thread executor, gives each point a time and runs it through the
 * vendor algorithm in localAlgorithm. handleNewGlucose then saves the point, raises reminders and
 * alarms, broadcasts state through MessageSender and, while a pull is running, asks the
 * transmitter for the next point. Session end, device reset or algorithm errors lead to
 * sendUnbindToTransmitter, which either unbinds over Bluetooth and finishes in handleUnbindSuccess
 * or records the unbind locally in unbindForce; both paths end in resetAfterUnbind. The steps
 * share the cached Setting, the static glucose cache, fastPullEndId, firstAlgorithmRun and the
 * last-receive time, and location helpers return a one-shot position fix.
 */
package com.norvefen.cgm.ble.cgm.callback.handler.base;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.LogMask;
import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.decode.AuthInfo;
import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallback;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.AlgorithmCallBack;
import com.norvefen.cgm.data.model.local.BloodWarningRemindLog;
import com.norvefen.cgm.data.model.local.Enum.enumCalibrationStatus;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumGlucoseStatus;
import com.norvefen.cgm.data.model.local.Enum.enumSound;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Enum.enumWarn;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterGlucose;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.remote.request.tracking.UploadTreatmentErrorCountRequest;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BloodWarningRemindLogRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.tracking.TrackingRepository;
import com.norvefen.cgm.utils.AlarmUtil;
import com.norvefen.cgm.utils.AlgorithVersionUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.SyncUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.utils.location.GPS;
import com.norvefen.cgm.utils.location.GPSConverterUtils;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.AlgorithmTools;
import ist.com.sdk.CurrentGlucose;
import ist.com.sdk.DataInput;
import ist.com.sdk.DataOutput;
import ist.com.sdk.EDevice;
import ist.com.sdk.ErrorCode;
import ist.com.sdk.ProtocolTools;
import ist.com.sdk.TransmitterVersion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class CGMCallbackHandler implements CGMCallback {

    //离线数据间隔误差时间的最大值，单位：ms
    public final long MAX_ERROR_TIME_INTERVAL = 60 * 60 * 1000;

    /**
     * 30,000 ms. handleNewGlucose uses the same 30-second span, written as a literal, to decide
     * bIsFromBleCache.
     */
    public final long MAX_DATA_INTERVAL = 30 * 1000;

    public static final int VOLTAGE_NONE = -1;

    /**
     * Gives access to the CGMManager and CGMService. Most device commands below check it and its
     * manager for null, and they drop the request without notice when either is missing.
     */
    public CGMController cgmController;

    public final String TAG = getClass().getSimpleName();

    public final GlucoseRepository glucoseRepository = new GlucoseRepository();

    public final TransmitterGlucoseRepository transmitterGlucoseRepository = new TransmitterGlucoseRepository();

    public final TransmitterRepository transmitterRepository = new TransmitterRepository();

    public final UserRepository userRepository = new UserRepository();

    public final EventRepository eventRepository = new EventRepository();

    public final BloodWarningRemindLogRepository bloodWarningRemindLogRepository = new BloodWarningRemindLogRepository();

    public final SettingRepository settingRepository = new SettingRepository();

    /**
     * Settings of the current user, loaded lazily. onNewGlucoseData reloads it when it is null or
     * its userUid no longer matches the user, and it falls back to a default Setting when none is
     * stored, so localAlgorithm and handleNewGlucose get a non-null value.
     */
    public Setting setting;

    /**
     * Shared alarm helper. alarm() sets its setting and transmitter again before every call.
     */
    public AlarmUtil alarmUtil;

    /**
     * Wall-clock time at which handleNewGlucose last accepted a reading. It starts at 0, so the
     * first accepted reading never counts as part of a burst.
     */
    public long lastGlucoseReceivedTime;

    /**
     * Volatile because the constructor and getUser write it, while threads of computationExecutor
     * and Schedulers.io read it. getUser refills it from the repository when it is null.
     */
    public volatile User user;

    /**
     * Time of the reading now being handled. handleNewGlucose copies it into
     * lastGlucoseReceivedTime once the burst test is done.
     */
    public long lCurrentTime;

    /**
     * True when the latest reading arrived less than 30 s after the previous one. Pushed readings
     * in such a burst are alarmed, and sent to IoT by publish, only when their own time is within
     * 3 minutes of now.
     */
    public boolean bIsFromBleCache;

    public void setOnPullListener(onPullListener listener) {
        pullListener = listener;
    }

    public onPullListener getOnPullListener() {
        return pullListener;
    }

    /**
     * Optional listener. It is told about pull start and pull end before the matching
     * TransmitterState is broadcast.
     */
    public onPullListener pullListener;

    /**
     * Static single-thread executor shared by every handler instance. Readings from
     * onNewGlucoseData and the transmitter lookups in unbindTransmitter and unbindByHospital run
     * one at a time in the order they were submitted, so each reading's id check sees the previous
     * reading already saved.
     */
    public static ExecutorService computationExecutor = Executors.newSingleThreadExecutor();

    public TrackingRepository trackingRepository = new TrackingRepository();

    /**
     * Pull callbacks that onPullStart and onPullEnd pass on, before each broadcasts its state.
     */
    public interface onPullListener {
        void onPullEnd();
        void onPullStart();
    }

    /**
     * Takes the user from the caller. A null user is refilled later by getUser, but
     * saveTransmitterFirstInit and the CurrentGlucose path read the field directly.
     */
    public CGMCallbackHandler(CGMController controller, User user) {
        cgmController = controller;
        alarmUtil = new AlarmUtil();
        this.user = user;
    }

    /**
     * Static map from glucose id to the Glucose stored last for that id. It is shared by all
     * instances and all transmitters, addNewGlucoseToCache trims it, and resetAfterUnbind empties
     * it through clearCache.
     */
    public static final ConcurrentHashMap<Integer, Glucose> glucoseCache = new ConcurrentHashMap<>();

    /**
     * Delegates straight to the controller with no null check, unlike the command methods below.
     */
    public void connect(String address) {
        cgmController.connect(address);
    }

    /**
     * Acts only while the manager reports a connection; otherwise nothing is queued or closed. The
     * request is enqueued, so its outcome arrives later through done or fail. The then step closes
     * the manager only when closeGatt is true, which resetAfterUnbind asks for, while onInitFail
     * and onCheckFail pass false.
     */
    public void disconnect(boolean closeGatt) {
        Logger.i(TAG, "disconnect, need close:" + closeGatt);
        if (cgmController != null) {
            CGMManager cgmManager = cgmController.getCGMManager();
            if (cgmManager != null && cgmManager.isConnected()) {
                cgmManager.disconnect().done(bluetoothDevice -> Logger.i(TAG, "disconnect success"))
                        .fail((bluetoothDevice, i) -> {
                            Logger.i(TAG, "disconnect fail:" + i);
                        })
                        .then(bluetoothDevice -> {
                            if (closeGatt) {
                                cgmManager.close();
                            }
                        })
                        .enqueue();
            }
        }
    }

    /**
     * This and the command methods that follow each forward one request to the CGMManager and
     * return at once. Replies come back through the CGMCallback methods of this class, and a
     * missing controller or manager drops the request silently.
     */
    public void getSSN() {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().getSSN();
        }
    }

    public void getVersion() {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().sendVersionRequest();
        }
    }

    public void getFormalVersion() {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().sendFormalVersionRequest();
        }
    }

    public void check() {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().sendCheckRequest();
        }
    }

    public void checkDeviceReset() {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().sendCheckDeviceResetRequest();
        }
    }

    public void handShake() {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().handshake();
        }
    }

    public void sendInit(String strStartTime) {
    }

    public void sendInit() {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().sendInitRequest();
        }
    }

    /**
     * startGlucoseId is normally the highest valid id already stored, or -1 when none is stored,
     * as supplied by requestNextGlucoseData.
     */
    public void pullGlucose(int startGlucoseId, boolean bCare) {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().pullGlucose(startGlucoseId, bCare);
        }
    }

    /**
     * Fast-pull form of pullGlucose. requestNextGlucoseData sets the last flag only for CT5-series
     * transmitters whose gLuFromTransmitter is 1.
     */
    public void fastPullGlucose(int startGlucoseId, boolean bCare, boolean bGlucoseMGFromTransmitter) {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().fastPullGlucose(startGlucoseId, bCare, bGlucoseMGFromTransmitter);
        }
    }

    public void setDate() {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().setDate();
        }
    }

    public void checkId(int[] glucoseId) {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().checkId(glucoseId);
        }
    }

    public void setId(int[] idList, int[] eventId) {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().setId(idList, eventId);
        }
    }

    public void setConfig(float k, float r, String strParam) {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().setConfig(k, r, strParam);
        }
    }

    public void modifyVoltageRequest(int nVoltage) {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().sendModifyVoltageRequest(nVoltage);
        }
    }

    public void setAuthInfo(AuthInfo authInfo) {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().setAuthInfo(authInfo);
        }
    }

    /**
     * Queries the repository on every call, and nothing here caches the result, so two calls in
     * one method can return different states.
     */
    public Transmitter getCurrentTransmitter() {
        return transmitterRepository.getCurrentDevice();
    }

    public void clearCache() {
        if (glucoseCache != null) {
            glucoseCache.clear();
        }
    }

    /**
     * Glucose id that ends the current fast-pull packet, or -1 when none is set. While it is 0 or
     * more, handleNewGlucose asks for more data only when this id arrives. onPullEnd uses it to
     * pick the reading to alarm on, then resets it to -1.
     */
    public int fastPullEndId = -1;


    /**
     * Runs when the transmitter accepts initialisation. It first sends the low-power request, then
     * saveTransmitterFirstInit records the transmitter and broadcasts INIT_SUCCESS.
     */
    @Override
    public void onInitSuccess(BluetoothDevice bluetoothDevice) {
        Logger.i(TAG, "onInitSuccess: " + (bluetoothDevice == null ? "null" : bluetoothDevice.getName()));
        sendLowPower();
        saveTransmitterFirstInit(bluetoothDevice);
    }

    /**
     * Broadcasts INIT_FAIL and drops the link, keeping the GATT client open (closeGatt false).
     */
    @Override
    public void onInitFail(BluetoothDevice bluetoothDevice) {
        Logger.i(TAG, "onInitFail: " + (bluetoothDevice == null ? "null" : bluetoothDevice.getName()));
        TransmitterState state = TransmitterState.newState(TransmitterState.INIT_FAIL);
        MessageSender.getInstance().sendTransmitterState(state);
        disconnect(false);
    }

    /**
     * Type 3 sends no user notification. Type 1 is the battery case, whose wording depends on
     * whether the device name is CT2 series, and every other type is reported as a temperature
     * failure. In every case CHECK_FAIL is broadcast and the link is dropped without closing GATT.
     */
    @Override
    public void onCheckFail(BluetoothDevice bluetoothDevice, int type) {
        Logger.i(TAG, "onCheckFail failReason:" + type);
        String strText;
        if (Transmitter.isCT2Series(cgmController.getDeviceName())) {
            strText = "发射器电池电量低，请及时更换电池";
        } else {
            strText = "发射器电池电量低，请充满电后使用";
        }

        String strTitle;
        String strDetail;
        String strContent;
        if (type != 3) {
            if (type == 1) {
                strDetail = strText;
                strTitle = strText;
                strContent = "发射器电池电量低";
            } else {
                strDetail = "传感器失效（温度异常），请结束本轮监测";
                strTitle = "发射器自检失败，温度异常";
                strContent = strTitle;
            }
            UserNotification notification = new UserNotification(strTitle, strContent, strDetail, 4,
                    false, false, enumSound.ALARM_MID.getSoundId());
            MessageSender.getInstance().sendNotification(notification);
        }

        TransmitterState state = TransmitterState.newState(TransmitterState.CHECK_FAIL);
        MessageSender.getInstance().sendTransmitterState(state);
        disconnect(false);
    }

    /**
     * Only logs the version. No state changes.
     */
    @Override
    public void onVersionResponse(BluetoothDevice bluetoothDevice, TransmitterVersion hardwareAndSoftwareVersion) {
        Logger.i(TAG, "onVersionResponse device: " + (bluetoothDevice == null ? "null" : bluetoothDevice.getName())
                + " transmitterVersion:" + hardwareAndSoftwareVersion.toString());
    }

    /**
     * Broadcasts CHECK_SUCCESS and keeps the connection.
     */
    @Override
    public void onCheckSuccess(BluetoothDevice bluetoothDevice) {
        Logger.i(TAG, "onCheckSuccess success");
        TransmitterState state = TransmitterState.newState(TransmitterState.CHECK_SUCCESS);
        MessageSender.getInstance().sendTransmitterState(state);
    }

    /**
     * Maps the reset id to an unbind reason: 0 gives UNBIND_RESET_OTHER, 1 UNBIND_RESET_CHARGE, -1
     * UNBIND_REST_COMMAND, and any other value enumUnBind.getEnumUnBind(nResetId). The unbind
     * starts before the TYPE_UNBIND notification of the chosen branch is sent. For the three named
     * reset reasons, handleUnbindSuccess later dates the unbind with the time of the newest stored
     * reading.
     */
    @Override
    public void onDeviceReset(BluetoothDevice bluetoothDevice, int nResetId) {
        Logger.i(TAG, "onDeviceReset:" + nResetId);
        UserNotification notification = new UserNotification("发射器断电，佩戴周期结束", "发射器断电",
                "发射器断电，佩戴周期结束", 4, false, false, enumSound.ALARM_HIGH.getSoundId());
        switch (nResetId) {
            case 0: {
                sendUnbindToTransmitter(getCurrentTransmitter(), enumUnBind.UNBIND_RESET_OTHER);
                notification = new UserNotification("发射器状态异常，请联系客服反馈", "佩戴周期结束",
                        "发射器状态异常，请联系客服反馈", 4, false, false, enumSound.ALARM_HIGH.getSoundId(), UserNotification.TYPE_UNBIND);
                break;
            }
            case 1: {
                sendUnbindToTransmitter(getCurrentTransmitter(), enumUnBind.UNBIND_RESET_CHARGE);
                notification = new UserNotification("您在佩戴过程中可能存在异常充电行为，请您将发射器充满电，" +
                        "按照APP引导重新佩戴", "佩戴周期结束", "您在佩戴过程中可能存在异常充电行为，请您将发射器充满电，" +
                        "按照APP引导重新佩戴", 4, false, false, enumSound.ALARM_HIGH.getSoundId(), UserNotification.TYPE_UNBIND);
                break;
            }
            case -1: {
                sendUnbindToTransmitter(getCurrentTransmitter(), enumUnBind.UNBIND_REST_COMMAND);
                notification = new UserNotification("发射器异常，请联系客服反馈", "佩戴周期结束",
                        "发射器异常，请联系客服反馈", 4, false, false, enumSound.ALARM_HIGH.getSoundId(), UserNotification.TYPE_UNBIND);
                break;
            }
            default:
                sendUnbindToTransmitter(getCurrentTransmitter(), enumUnBind.getEnumUnBind(nResetId));
                notification = new UserNotification("发射器异常，请联系客服反馈", "佩戴周期结束",
                        "发射器异常，请联系客服反馈", 4, false, false, enumSound.ALARM_HIGH.getSoundId(), UserNotification.TYPE_UNBIND);
                break;
        }
        MessageSender.getInstance().sendNotification(notification);
    }

    /**
     * Tells the listener first, then broadcasts PULLING_DATA_START.
     */
    @Override
    public void onPullStart() {
        Logger.i(TAG, "onPullStart");
        if (pullListener != null) {
            pullListener.onPullStart();
        }
        TransmitterState state = TransmitterState.newState(TransmitterState.PULLING_DATA_START);
        MessageSender.getInstance().sendTransmitterState(state);
    }

    /**
     * True only for a five-character name whose last four characters parse as an integer of 1300
     * or more. "A1300" gives true and "A1299" false. "A12x4" logs the parse error and gives false,
     * and null, empty or any other length also give false.
     */
    public boolean isNewTransmitter(String transmitterName) {
        if (TextUtils.isEmpty(transmitterName) || transmitterName.length() != 5) {
            return false;
        }
        boolean isNew = false;
        String serialNumberStr = transmitterName.substring(1, transmitterName.length());
        int serialNumber = 0;
        try {
            serialNumber = Integer.valueOf(serialNumberStr);
            if (serialNumber >= 1300) {
                isNew = true;
            }
        } catch (NumberFormatException e) {
            Logger.e(TAG, "isNewTransmitter " , e);
        }
        return isNew;
    }

    /**
     * Pulled readings are neither alarmed nor sent to IoT one by one (see handleNewGlucose and
     * publish), so this is where the batch gets that work. The alarm check uses the cached reading
     * for fastPullEndId or, failing that, the newest stored reading. Then fastPullEndId is
     * cleared, all data goes to IoT, and the hourly-throttled error count upload may run.
     */
    @Override
    public void onPullEnd() {
        Logger.i(TAG, "onPullEnd");
        if (pullListener != null) {
            pullListener.onPullEnd();
        }
        TransmitterState state = TransmitterState.newState(TransmitterState.PULLING_DATA_END);
        MessageSender.getInstance().sendTransmitterState(state);
        checkPsnAndAlarm(null, null, fastPullEndId);
        fastPullEndId = -1;
        IotConnectUtil.getInstance().sendAllData();
        uploadTreatmentErrorCount();
    }


    /**
     * Returns without alarming when the glucose or transmitter is missing. The setting is loaded
     * by login id only when none is cached, and AlarmUtil gets its setting and transmitter again
     * before each alarm.
     */
    public void alarm(Transmitter transmitter, Glucose glucose) {
        if (glucose == null) {
            Logger.i(TAG, "can not alarm empty glucose");
            return;
        }
        if (transmitter == null) {
            Logger.i(TAG, "can not alarm empty transmitter");
            return;
        }
        if (setting == null) {
            setting = settingRepository.getSetting(PreferenceSource.getLoginId());
        }
        alarmUtil.setSetting(setting);
        alarmUtil.setTransmitter(transmitter);
        alarmUtil.alarm(glucose);
    }



    /**
     * Returns at once and does its work on Schedulers.io. A null transmitter falls back to the
     * current one. A null glucose falls back first to the cache entry for glucoseId and then to
     * the newest stored reading of that transmitter. An exception from checkPsn is logged and does
     * not stop the alarm, and with no transmitter nothing is checked.
     */
    @SuppressLint("CheckResult")
    public final void checkPsnAndAlarm(Transmitter transmitter, Glucose glucose, int glucoseId) {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            Transmitter transmitter1 = transmitter;
            Glucose glucose1 = glucose;
            if (transmitter1 == null) {
                transmitter1 = getCurrentTransmitter();
            }
            if (transmitter1 != null) {
                if (glucose1 == null) {
                    if (getGlucoseFromCache(glucoseId) == null) {
                        glucose1 = glucoseRepository.getLatestGlucoseByTransId(transmitter1.objId);
                    } else {
                        glucose1 = getGlucoseFromCache(glucoseId);
                    }
                }
                if (glucose1 == null) {
                    glucose1 = glucoseRepository.getLatestGlucoseByTransId(transmitter1.objId);
                    Logger.i(TAG, "get glucoselast from database : " + (glucose1 == null ? "null" : glucose1.glucoseId));
                } else {
                    Logger.i(TAG, "get glucoselast from cache : " + glucose1.glucoseId);
                }
                try {
                    checkPsn(transmitter1, glucose1, glucoseId);
                } catch (Exception e1) {
                    Logger.e(TAG, "checkPsn" ,e1);
                }
                alarm(transmitter1, glucose1);
            } else {
                Logger.i(TAG, "transmitter is null");
            }
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe(aBoolean -> {

        }, throwable -> {
            Logger.e(TAG, "alarm" ,throwable);
        }, () -> {

        });
    }

    public void checkPsn(Transmitter transmitter, Glucose glucoselast, int id) {

    }

    /**
     * Entry point for readings decoded by ProtocolTools, run on computationExecutor so readings
     * are handled one at a time. A reading passes only when a transmitter is bound, model is
     * non-null, and its id is above the highest valid stored id and at most endNumber - 1. With
     * endNumber 4800, id 4799 passes and 4800 is logged and dropped. Old or out-of-range readings
     * request nothing more, while a null reading or one that cannot be converted asks for the next
     * data.
     */
    public void onNewGlucoseData(@NonNull ProtocolTools.Glucose glucose, EDevice model, boolean bIsPull) {
        Observable.create((ObservableOnSubscribe<AlgorithmCallBack>) e -> {
            Transmitter transmitter = getCurrentTransmitter();
            if (glucose != null) {
                if (transmitter == null) {
                    Logger.i(TAG, "device unbind");
                } else {
                    if (model != null) {
                        if (glucose.getId() > getMaxGlucoseId()) {
                            if (glucose.getId() > transmitter.getEndNumber() - 1) {
                                Logger.i(TAG, "onNewGlucoseRead glucoseId > endNumber - 1");
                            } else {
                                Glucose glucoseMapper = convertGlucose(glucose, model, transmitter);
                                if (glucoseMapper != null) {
                                    User user = getUser();
                                    // A login change takes effect on the next reading because the
                                    // cached setting is compared with the current user here.
                                    if (setting == null || !user.objId.equals(setting.userUid)) {
                                        setting = settingRepository.getSetting(user.objId);
                                        if (setting == null) {
                                            // Setting not found - use default values
                                            setting = new Setting();
                                            Logger.w(TAG, "onNewGlucoseRead: Setting not found for user: " + user.objId + ", using default values");
                                        }
                                    }
                                    // Order matters: handleNewGlucose stores the point and updates
                                    // bIsFromBleCache before publish reads that flag.
                                    AlgorithmCallBack callBack = algorithm(glucoseMapper, transmitter, setting);
                                    handleNewGlucose(callBack, setting, transmitter, bIsPull);
                                    publish(callBack, bIsPull);
                                    e.onNext(callBack);
                                } else {
                                    requestNextGlucoseData(transmitter);
                                }
                            }
                        } else {
                            Logger.i(TAG, "new data glucoseid <= max glucoseid in database");
                        }
                    }
                }
            } else {
                Logger.i(TAG, "glucose == null");
                requestNextGlucoseData(transmitter);
            }
            e.onComplete();
        })
        .subscribeOn(Schedulers.from(computationExecutor))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aBoolean -> {

        }, throwable -> {
            Logger.e(TAG, "handleNewGlucose fail:" + throwable.getMessage(), throwable);
        });
    }

    /**
     * Same path for readings that already carry the transmitter's own results. Here the time
     * always comes from initBeginDate through convertGlucose, a copy goes to the transmitter
     * glucose table before the algorithm runs, and the user field is read directly instead of
     * through getUser.
     */
    public void onNewGlucoseData(@NonNull CurrentGlucose glucose, EDevice model, boolean bIsPull) {
        Observable.create((ObservableOnSubscribe<AlgorithmCallBack>) e -> {
            Transmitter transmitter = getCurrentTransmitter();
            if (glucose != null) {
                if (transmitter == null) {
                    Logger.i(TAG, "device unbind");
                } else {
                    if (model != null) {
                        if (glucose.getGlucoseId() > getMaxGlucoseId()) {
                            if (glucose.getGlucoseId() > transmitter.getEndNumber() - 1) {
                                Logger.i(TAG, "onNewGlucoseRead glucoseId > endNumber - 1");
                            } else {
                                Glucose glucoseMapper = convertGlucose(glucose, model, transmitter);
                                Logger.i(TAG, "transmitter glucose: " + glucoseMapper);
                                if (glucoseMapper != null) {
                                    // insertTransmitterGlucose saves only when the transmitter's
                                    // gLuFromTransmitter is 1. Its result is ignored, so the
                                    // algorithm runs either way.
                                    insertTransmitterGlucose(glucoseMapper);
                                    if (setting == null || !user.objId.equals(setting.userUid)) {
                                        setting = settingRepository.getSetting(user.objId);
                                        if (setting == null) {
                                            // Setting not found - use default values
                                            setting = new Setting();
                                            Logger.w(TAG, "onNewGlucoseRead: Setting not found for user: " + user.objId + ", using default values");
                                        }
                                    }
                                    AlgorithmCallBack callBack = algorithm(glucoseMapper, transmitter, setting);
                                    handleNewGlucose(callBack, setting, transmitter, bIsPull);
                                    publish(callBack, bIsPull);
                                    e.onNext(callBack);
                                } else {
                                    requestNextGlucoseData(transmitter);
                                }
                            }
                        } else {
                            Logger.i(TAG, "new data glucoseid <= max glucoseid in database");
                        }
                    }
                }
            } else {
                Logger.i(TAG, "glucose == null");
                requestNextGlucoseData(transmitter);
            }
            e.onComplete();
        })
        .subscribeOn(Schedulers.from(computationExecutor))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aBoolean -> {

        }, throwable -> {
            Logger.e(TAG, "handleNewGlucose fail:" + throwable.getMessage(), throwable);
        });
    }

    /**
     * Acts on the algorithm result code. 0 stores, caches, reminds and broadcasts, then either
     * continues the pull or alarms. -6 and -5 notify the user and start an unbind with
     * UNBIND_ALGORITHM_ERROR. 1 (reading already stored) and -3 (no earlier point, or no algorithm
     * output) ask for the next data. Any other code falls through without a request.
     */
    public void handleNewGlucose(@NonNull AlgorithmCallBack callBack, @NonNull Setting setting, @NonNull Transmitter transmitter, boolean bIsPull) {
        Logger.i(TAG, "handleNewGlucose: " + callBack.getErrorCodeString());
        if (callBack.isErrorOf(0)) {//算法成功
            Glucose glucose = callBack.getGlucose();
            boolean boolInsert = insert(glucose, PreferenceSource.getLoginId());
            int glucoseId = glucose.glucoseId;
            // A failed insert or a negative id goes to the else branch below, which still asks for
            // the next data so a pull keeps moving.
            if (boolInsert && glucoseId >= 0) {
                Logger.i(TAG, "glucose.glucoseId:" + glucose.glucoseId);
                addNewGlucoseToCache(glucose);

                //检查是否发送警示提醒
                if (glucose.warnCode == enumWarn.WARN_HYPOGLYCEMIA.getWarnId()) {
                    // Reminder codes: "03" when warnCode is the hypoglycemia warning, which takes
                    // precedence over the status; "01" for hyperglycemia status; "02" for
                    // hypoglycemia status. Normal readings record nothing.
                    saveBloodWarningRemind(glucose, "03", String.valueOf(glucose.showGlu));
                } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {
                    saveBloodWarningRemind(glucose, "01", String.valueOf(glucose.showGlu));
                } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {
                    saveBloodWarningRemind(glucose, "02", String.valueOf(glucose.showGlu));
                }

                // States are checked in order. id == initNumber - 1 gives INIT_COMPLETE and marks
                // the transmitter complete in the repository, any lower id gives INIT_IN_PROGRESS,
                // and otherwise NEW_DATA_PULL or NEW_DATA_PUSH. Only the push case also tries the
                // hourly error-count upload. With initNumber 20, id 19 is INIT_COMPLETE and id 5
                // is INIT_IN_PROGRESS.
                TransmitterState state;
                if (deviceInitComplete(glucose, transmitter)) {
                    state = TransmitterState.newState(TransmitterState.INIT_COMPLETE);
                } else if (deviceInitInProgress(glucose)) {
                    state = TransmitterState.newState(TransmitterState.INIT_IN_PROGRESS);
                } else if (bIsPull) {
                    state = TransmitterState.newState(TransmitterState.NEW_DATA_PULL);
                } else {
                    state = TransmitterState.newState(TransmitterState.NEW_DATA_PUSH);

                    uploadTreatmentErrorCount();
                }
                // Ids start at 0, so id 0 counts as one received point and id 99 as 100.
                state.receivedPointsCounts = glucose.glucoseId + 1;
                MessageSender.getInstance().sendTransmitterState(state);
                MessageSender.getInstance().sendWidgetUpdate();
                lCurrentTime = System.currentTimeMillis();
                // Example: with the previous reading at 12:00:00 and this one at 12:00:20 the gap
                // is 20 s, so bIsFromBleCache is true; at 12:03:00 it would be false.
                bIsFromBleCache = lCurrentTime - lastGlucoseReceivedTime < 30 * 1000;
                lastGlucoseReceivedTime = lCurrentTime;
                //判断是否接着拉取，还是到最大值了就停止拉取
                Logger.i(TAG, "handleNewGlucose IsPull: " + bIsPull);
                // During a pull, readings are not alarmed one by one. At session end or on a
                // time-interval error, the pull is declared finished, this reading is alarmed and
                // the unbind starts; otherwise the next request is sent. For fast transmitters
                // with fastPullEndId set, only the reading whose id equals fastPullEndId triggers
                // the next request, and the rest of the packet triggers nothing.
                if (bIsPull) {
                    if (checkNeedUnbind(glucose, transmitter)) {
                        TransmitterState finishState = TransmitterState.newState(TransmitterState.PULLING_DATA_END);
                        MessageSender.getInstance().sendTransmitterState(finishState);
                        //报警
                        checkPsnAndAlarm(transmitter, glucose, glucose.glucoseId);
                        //unbind
                        unbind(glucose, transmitter);
                    } else {
                        if (transmitter.isFast()) {
                            if (fastPullEndId >= 0) {
                                //单包接收结束
                                if (glucoseId == fastPullEndId) {
                                    requestNextGlucoseData(transmitter);
                                }
                            } else {
                                requestNextGlucoseData(transmitter);
                            }
                        } else {
                            requestNextGlucoseData(transmitter);
                        }
                    }
                } else {
                    // A pushed reading is alarmed unless it is part of a burst and more than 3
                    // minutes old; a buffered reading stamped 10 minutes ago is stored but not
                    // alarmed. After that, the end-of-session or time-interval check may start an
                    // unbind.
                    if (bIsFromBleCache) {
                        if (DateUtil.getMinuteBetween(glucose.time, new Date()) <= 3) {
                            checkPsnAndAlarm(transmitter, glucose, glucose.glucoseId);
                        }
                    } else {
                        checkPsnAndAlarm(transmitter, glucose, glucose.glucoseId);
                    }
                    if (checkNeedUnbind(glucose, transmitter)) {
                        unbind(glucose, transmitter);
                    }
                }
            } else {
                Logger.i(TAG, "handleNewGlucose boolInsert: " + boolInsert + " glucoseId: " + glucoseId);
                requestNextGlucoseData(transmitter);
            }
        } else if (callBack.isErrorOf(-6, -5)) {//Unbind 停止监测
            // Both codes end the session the same way. The user is notified and the unbind runs
            // with UNBIND_ALGORITHM_ERROR.
            Logger.w(TAG, "unbindDevice:" + (callBack.isErrorOf(-6) ? "DATA_ERROR" : "ALGORITHM_ERROR"));
            Glucose glucose = callBack.getGlucose();
            UserNotification notification = new UserNotification("数据错误，已结束本轮监测", "数据错误",
                    "数据错误，已结束本轮监测", glucose.glucoseId, false, false, enumSound.ALARM_HIGH.getSoundId());
            MessageSender.getInstance().sendNotification(notification);
            sendUnbindToTransmitter(transmitter, enumUnBind.UNBIND_ALGORITHM_ERROR);
        } else if (callBack.isErrorOf(1, -3)) {//数据重复，数据丢失
            Logger.w(TAG, "unbindDevice:" + (callBack.isErrorOf(1) ? "DATA_REPEAT" : "DATA_LOST"));
            requestNextGlucoseData(transmitter);
        }
    }

    /**
     * Records a reminder for one reading. objId is the reading's own objId or one the repository
     * generates from it, and saveOrUpdate is used, so a second call for a reading with a set objId
     * updates the same record. The thresholds come from the cached setting's limit_* values and
     * are empty strings when no setting is loaded.
     */
    public void saveBloodWarningRemind(Glucose glucose, String remindTypeCode, String bloodValue) {
        BloodWarningRemindLog log = new BloodWarningRemindLog();
        if (!TextUtils.isEmpty(glucose.objId)) {
            log.objId = glucose.objId;
        } else {
            log.objId = glucoseRepository.generateSpecificUUID(glucose);
        }
        log.glucoseId = String.valueOf(glucose.glucoseId);
        log.UserUID = PreferenceSource.getLoginId();
        log.RemindTime = glucose.time;
        log.RemindTypeCode = remindTypeCode;
        log.BloodHighLineValue = setting == null ? "" : String.valueOf(setting.limit_hyperglycemia_mm);
        log.BloodLowLineValue = setting != null ? String.valueOf(setting.limit_hypoglycemia_mm) : "";
        log.BloodValue = bloodValue;
        log.Version = "3.8.22.0";
        bloodWarningRemindLogRepository.saveOrUpdate(log);
    }

    /**
     * Shared final step of handleUnbindSuccess and unbindForce. It runs on the caller's thread: a
     * new thread from handleUnbindSuccess, Schedulers.io from unbindForce. Listeners find the
     * reason in the extras of the UNBINDED broadcast, and that reason can be null when
     * handleUnbindSuccess hit an error.
     */
    public final void resetAfterUnbind(enumUnBind reason) {
        //断开连接
        disconnect(true);
        //清除通知栏
        NotificationTool.getInstance().resetServiceNotification(cgmController.getCGMService());
        //清空缓存
        clearCache();
        PreferenceSource.setDeviceSource("");
        //清空自 app 售后信息
        PreferenceSource.clearSelfAfterSaleInfo();
        PreferenceSource.clearCheckPsnInfo();
        PreferenceSource.setIsRealTime("1");
        TransmitterState state = TransmitterState.newState(TransmitterState.UNBINDED);
        state.extras = reason;
        MessageSender.getInstance().sendTransmitterState(state);
        MessageSender.getInstance().sendWidgetUpdate();
        stopService();
    }

    /**
     * Finishes an unbind that the transmitter confirmed. The reason is not passed in: it is read
     * from the last TRANSMITTER_STATE kept by MessageSender, which sendUnbindToTransmitter set to
     * UNBINDING with the reason in extras. If extras hold something other than an enumUnBind, the
     * cast fails and the reason stays NONE. For the three reset reasons, the unbind is dated with
     * the newest stored reading's time when one exists.
     */
    public void handleUnbindSuccess(BluetoothDevice bluetoothDevice) {
        Logger.i(TAG, "handleUnbindSuccess:" + (bluetoothDevice != null ? bluetoothDevice.getName() : "null"));
        Single.create((SingleOnSubscribe<enumUnBind>) e -> {
            Transmitter transmitter = getCurrentTransmitter();
            TransmitterState state = (TransmitterState) MessageSender.getHistory("TRANSMITTER_STATE");
            if (transmitter == null || state == null) {
                e.onError(new RuntimeException("Transmitter null"));
                return;
            }
            enumUnBind reason = enumUnBind.NONE;
            try {
                reason = (enumUnBind) state.extras;
            } catch (Exception ce) {
                ce.printStackTrace();
                Logger.e(TAG, "handleUnbindSuccess ", ce);
            }
            Logger.i(TAG, "handleUnbindSuccess unbind : " + (reason.getType()));
            if (reason.getType() == enumUnBind.UNBIND_RESET_CHARGE.getType() || reason.getType() == enumUnBind.UNBIND_RESET_OTHER.getType() ||
                    reason.getType() == enumUnBind.UNBIND_REST_COMMAND.getType()) {
                Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                if (glucose != null) {
                    transmitterRepository.unbindDevice(transmitter, reason, glucose.time);
                } else {
                    transmitterRepository.unbindDevice(transmitter, reason);
                }
            } else {
                transmitterRepository.unbindDevice(transmitter, reason);
            }
            e.onSuccess(reason);
        }).subscribeOn(Schedulers.newThread()).subscribe((unBind, throwable) -> {
            // On error, unBind is null. The current transmitter, if any, is unbound with reason
            // NONE, and resetAfterUnbind still runs, with null. The completion notification goes
            // out only for UNBIND_MEASURE_FINISH, and CT5 init recovery data is cleared in every
            // case.
            if (throwable != null) {
                Logger.e(TAG, "handleUnbindFail:", throwable);
                Transmitter transmitter = getCurrentTransmitter();
                if (transmitter != null) {
                    transmitterRepository.unbindDevice(transmitter, unBind == null ? enumUnBind.getEnumUnBind(enumUnBind.NONE.getType()) : unBind);
                }
            }
            if (unBind != null && unBind.getType() == enumUnBind.UNBIND_MEASURE_FINISH.getType()) {
                UserNotification notification = new UserNotification("您可以开始新佩戴或查看血糖报告回顾本周期监测数据。持续监测，科学管理，控糖更有数。", "恭喜您完成全周期健康监测",
                        "恭喜您完成全周期健康监测", 4, false, false, enumSound.ALARM_MID.getSoundId(), UserNotification.TYPE_UNBIND);
                MessageSender.getInstance().sendNotification(notification);
            }
            PreferenceSource.clearCT5InitRecovery();
            resetAfterUnbind(unBind);
            Logger.i(TAG, "handleUnbindSuccess finish");
        });
    }

    /**
     * Emits a single Ret<Location>. Without fine or coarse permission it returns success false at
     * once. Otherwise it returns the best provider's last known fix, converted, or searches all
     * enabled providers in getLocationFromProviders when that provider has none. An empty provider
     * name or a missing LocationManager gives success false without trying other providers.
     */
    public Observable<Ret<Location>> getLocation() {
        Ret<Location> ret = Ret.newRet(false);
        boolean permission = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(CGMApplication.getInstance(), "android.permission.ACCESS_FINE_LOCATION"));
        boolean coPermission = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(CGMApplication.getInstance(), "android.permission.ACCESS_COARSE_LOCATION"));
        if (!permission && !coPermission) {
            Logger.i(TAG, "no location permission");
            return Observable.just(ret);
        }
        LocationManager locationManager = (LocationManager) CGMApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            String provider = getBestProvider(locationManager);
            if (!TextUtils.isEmpty(provider)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    return getLocationFromProviders(locationManager);
                } else {
                    ret.success = true;
                    ret.data = convertLocation(location);
                }
            }
        } else {
            Logger.i(TAG, "can not get locationmanager");
        }

        return Observable.just(ret);
    }

    /**
     * Changes the given object in place through GPSConverterUtils.gps84_To_Gcj02, cuts each
     * coordinate to 6 decimals with Tool.getDecimal, and returns that same object. A null input
     * yields a new Location instead.
     */
    public final Location convertLocation(Location location) {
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

    /**
     * Asks the platform for the best enabled provider with fine accuracy, low power, no altitude
     * or bearing, and cost allowed. If there is none, it takes the first enabled provider in
     * getAllProviders order, and it returns null when no provider is listed or enabled.
     */
    public final String getBestProvider(LocationManager locationManager) {
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求海拔
        criteria.setAltitudeRequired(false);
        // 设置是否要求方位
        criteria.setBearingRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String bestProvider = locationManager.getBestProvider(criteria, true);
        if (TextUtils.isEmpty(bestProvider)) {
            List<String> allProviders = locationManager.getAllProviders();
            if (allProviders == null || allProviders.isEmpty()) {
                Logger.i(TAG, "empty providers");
                return null;
            }
            for (String provider: allProviders) {
                if (!TextUtils.isEmpty(provider)) {
                    if (locationManager.isProviderEnabled(provider)) {
                        bestProvider = provider;
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(bestProvider)) {
                Logger.i(TAG, "can not get enabled provider");
                return null;
            }
        }
        return bestProvider;
    }

    /**
     * Fallback that waits for a live fix. On subscription it registers one listener per provider,
     * with updates at most every 1000 ms and no minimum distance. The first fix from any provider
     * is converted and emitted, take(1) ignores the rest, and map removes all listeners. If no fix
     * arrives within 2 seconds, timeout raises an error and onErrorReturn removes the listeners
     * and emits success false, so one item is always emitted.
     */
    public final Observable<Ret<Location>> requestLocationFromProviders(List<String> allProviders, LocationManager locationManager) {
        // Shared by the create block and both cleanup steps, so every registered listener is
        // removed whether a fix came or the timeout fired.
        List<LocationListener> locationListeners = new ArrayList<>();
        return Observable.create((ObservableOnSubscribe<Ret<Location>>) e -> {
            for (String provider : allProviders) {
                LocationListener locationListener = location -> {
                    if (location != null) {
                        Logger.i(TAG, "request location from provider " + provider);
                        Ret<Location> ret = Ret.newRet(true);
                        ret.data = convertLocation(location);
                        e.onNext(ret);
                        e.onComplete();
                    } else {
                        Logger.i(TAG, "can not request location from provider " + provider);
                    }

                };
                locationListeners.add(locationListener);
                locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
            }
        }).take(1)
        .map(locationRet -> {
            for (LocationListener listener : locationListeners) {
                locationManager.removeUpdates(listener);
            }
            return locationRet;
        })
        .timeout(2, TimeUnit.SECONDS)
        .onErrorReturn(throwable -> {
            Logger.e(TAG, "requestLocationFromProviders " , throwable);
            Ret<Location> ret = Ret.newRet(false);
            for (LocationListener listener : locationListeners) {
                locationManager.removeUpdates(listener);
            }
            return ret;
        });
    }

    /**
     * Keeps only non-empty, enabled providers and reads each one's last known fix. The loop does
     * not stop at the first hit, so when several have fixes the last provider in the list wins.
     * Only when none has a fix does it fall back to live updates.
     */
    public final Observable<Ret<Location>> getLocationFromProviders(LocationManager locationManager) {
        Ret<Location> ret = Ret.newRet(false);
        List<String> allProviders = locationManager.getAllProviders();
        if (allProviders == null || allProviders.isEmpty()) {
            Logger.i(TAG, "empty providers");
            return Observable.just(ret);
        }
        allProviders = allProviders
                .stream()
                .filter(provider -> !TextUtils.isEmpty(provider) && locationManager.isProviderEnabled(provider))
                .collect(Collectors.toList());
        if (allProviders.isEmpty()) {
            Logger.i(TAG, "empty enabled providers");
            return Observable.just(ret);
        }
        for (String provider : allProviders) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                Logger.i(TAG, "get location from provider " + provider);
                ret.data = convertLocation(location);
                ret.success = true;
            } else {
                Logger.i(TAG, "can not get location from provider " + provider);
            }
        }
        if (!ret.success) {
            return requestLocationFromProviders(allProviders, locationManager);
        }
        return Observable.just(ret);
    }

    /**
     * UNBINDING is broadcast first, with the reason in extras, because handleUnbindSuccess later
     * reads the reason back from that broadcast. When connected, the service sends the unbind
     * command and the flow continues in onUnbindResponse. Otherwise unbindForce records the unbind
     * locally without waiting for the transmitter.
     */
    public void sendUnbindToTransmitter(Transmitter transmitter, enumUnBind reason) {
        Logger.i(TAG, "sendUnbindToTransmitter: " + (transmitter == null ? "null" : transmitter.toLogSummary()) + " reason: " + reason);
        TransmitterState state = TransmitterState.newState(TransmitterState.UNBINDING);
        state.extras = reason;
        MessageSender.getInstance().sendTransmitterState(state);
        if (isDeviceConnected()) {
            Logger.i(TAG, "unbindTransmitter");
            unbind();
        } else {
            Logger.i(TAG, "Transmitter DisConnected");
            unbindForce(transmitter, reason);
        }
    }

    /**
     * Only a successful response continues to handleUnbindSuccess; a failed one is only logged.
     */
    @Override
    public void onUnbindResponse(BluetoothDevice bluetoothDevice, boolean boolSuccess) {
        Logger.i(TAG, "onUnbindResponse device: " + (bluetoothDevice != null ? bluetoothDevice.getName() : "null") + " success:" + boolSuccess);
        if (boolSuccess) {
            handleUnbindSuccess(bluetoothDevice);
        }
    }

    @Override
    public void onLowPowerResponse(BluetoothDevice bluetoothDevice, boolean boolSuccess) {
        Logger.i(TAG, "onLowPowerResponse device: " + (bluetoothDevice != null ? bluetoothDevice.getName() : "null") + " success:" + boolSuccess);
    }

    @Override
    public void onDateWriteResponse(BluetoothDevice bluetoothDevice, boolean boolSuccess) {
        Logger.i(TAG, "onDateWriteResponse device: " + (bluetoothDevice != null ? bluetoothDevice.getName() : "null") + " success:" + boolSuccess);
    }

    /**
     * Recovers the logged-in user from the repository when the field is null. It can still return
     * null, which getGlucose checks.
     */
    public User getUser() {
        if (user == null) {
            user = userRepository.getLoginUser();
            if (user == null) {
                Logger.w(TAG, "getUser: login user is null");
            } else {
                Logger.i(TAG, "getUser: recovered login user from repository");
            }
        }
        return user;
    }

    /**
     * Cold observable, so the repository is read at subscription. success is true only for a bound
     * transmitter, while data carries the transmitter even when it is unbound or null.
     */
    public Observable<Ret<Transmitter>> getTransmitterState() {
        return Observable.create((ObservableOnSubscribe<Ret<Transmitter>>) e -> {
            Transmitter transmitter = getCurrentTransmitter();
            Ret<Transmitter> ret = Ret.newRet(transmitter != null && transmitter.isBound());
            ret.data = transmitter;
            e.onNext(ret);
            e.onComplete();
        });
    }

    @Override
    public void onDevicePrepared(BluetoothDevice bluetoothDevice) {
        Logger.i(TAG, "onDevicePrepared: " + (bluetoothDevice == null ? "null bluetoothDevice" : bluetoothDevice.getName()));
    }

    /**
     * A reading already stored (checkGlucoseNoInDB false) returns code 1 with the reading. With no
     * earlier point from getLatestPocGlucose it returns -3 without a glucose. Otherwise
     * localAlgorithm computes the values against that earlier point.
     */
    public AlgorithmCallBack algorithm(@NonNull Glucose glucose, @NonNull Transmitter transmitter, @NonNull Setting setting) {
        if (glucoseRepository.checkGlucoseNoInDB(glucose)) {
            Glucose glucoselastPoc = glucoseRepository.getLatestPocGlucose(glucose);
            if (glucoselastPoc != null) {
                return localAlgorithm(transmitter, setting, glucose, glucoselastPoc, VOLTAGE_NONE);
            } else {
                Logger.i(TAG, "algorithm DATA_LOST" + " data: " + (glucose == null ? "null" : glucose.toLogSummary()));
                Logger.i(TAG, "algorithm DATA_LOST" + " transmitter: " + (transmitter == null ? "null" : transmitter.toLogSummary()));
                return new AlgorithmCallBack(-3, null);
            }
        } else {
            return new AlgorithmCallBack(1, glucose);
        }
    }

    /**
     * Sent first in onInitSuccess, before the transmitter is recorded.
     */
    public void sendLowPower() {
        if (cgmController != null && cgmController.getCGMManager() != null) {
            cgmController.getCGMManager().sendLowPowerRequest();
        }
    }

    /**
     * Saves under the given user id, which handleNewGlucose takes from the login id, and returns
     * the repository's success flag.
     */
    public boolean insert(Glucose glucose, String useruid) {
        boolean boolInsert = glucoseRepository.saveGlucose(glucose, useruid);
        Logger.i(TAG, "insert: " + boolInsert + " Glucose: " + glucose.toLogSummary());
        return boolInsert;
    }

    /**
     * @return true 表示发射器血糖插入成功；跳过插入、插入失败或异常时返回 false
     */
    public boolean insertTransmitterGlucose(@NonNull Glucose glucose) {
        // Skips when the current transmitter has a gLuFromTransmitter other than 1, but still
        // saves when there is no current transmitter. Fields are copied by hand, so a field added
        // to Glucose must be added here too. A successful save starts the background upload.
        Transmitter transmitter = getCurrentTransmitter();
        if (transmitter != null && transmitter.gLuFromTransmitter != 1) {
            return false;
        }
        try {
            TransmitterGlucose transmitterGlucose = new TransmitterGlucose();
            // 复制基础字段
            transmitterGlucose.glucoseId = glucose.glucoseId;
            transmitterGlucose.transId = glucose.transId;
            transmitterGlucose.useruid = glucose.useruid;
            transmitterGlucose.year = glucose.year;
            transmitterGlucose.month = glucose.month;
            transmitterGlucose.day = glucose.day;
            transmitterGlucose.hour = glucose.hour;
            transmitterGlucose.minute = glucose.minute;
            transmitterGlucose.time = glucose.time;
            transmitterGlucose.Iw = glucose.Iw;
            transmitterGlucose.Ib = glucose.Ib;
            transmitterGlucose.T = glucose.T;
            transmitterGlucose.bg = glucose.bg;
            transmitterGlucose.bgMG = glucose.bgMG;
            transmitterGlucose.BGCount = glucose.BGCount;
            transmitterGlucose.BGICount = glucose.BGICount;
            transmitterGlucose.trend = glucose.trend;
            transmitterGlucose.strEventId = glucose.strEventId;
            transmitterGlucose.errorCode = glucose.errorCode;
            transmitterGlucose.warnCode = glucose.warnCode;
            transmitterGlucose.GlucoseStatus = glucose.GlucoseStatus;
            transmitterGlucose.CalibrationStatus = glucose.CalibrationStatus;
            transmitterGlucose.glucoseEstimate = glucose.glucoseEstimate;
            transmitterGlucose.glucoseEstimateMG = glucose.glucoseEstimateMG;
            transmitterGlucose.showGlu = glucose.showGlu;
            transmitterGlucose.showGluMG = glucose.showGluMG;
            transmitterGlucose.timeSampleNumber = glucose.timeSampleNumber;
            transmitterGlucose.HyperglycemiaEarlyWarnMinutes = glucose.HyperglycemiaEarlyWarnMinutes;
            transmitterGlucose.HypoglycemiaEarlyWarnMinutes = glucose.HypoglycemiaEarlyWarnMinutes;
            transmitterGlucose.ableNewBGInput = glucose.ableNewBGInput;
            transmitterGlucose.sensitivityCoefficient = glucose.sensitivityCoefficient;
            transmitterGlucose.algorithm = glucose.algorithm;
            transmitterGlucose.voltage = glucose.voltage;
            transmitterGlucose.BEVoltage = glucose.BEVoltage;
            transmitterGlucose.WEVoltage = glucose.WEVoltage;
            transmitterGlucose.REVoltage = glucose.REVoltage;
            transmitterGlucose.CEVoltage = glucose.CEVoltage;
            transmitterGlucose.bVoltage = glucose.bVoltage;
            boolean boolInsert = transmitterGlucoseRepository.saveGlucose(transmitterGlucose, glucose.useruid);
            Logger.i(TAG, "insertTransmitterGlucose: " + boolInsert
                    + " transId=" + transmitterGlucose.transId + " glucoseId=" + transmitterGlucose.glucoseId);
            if (boolInsert) {
                triggerAlgorithmDownGlucoseUpload();
            }
            return boolInsert;
        } catch (Exception e) {
            Logger.e(TAG, "insertTransmitterGlucose fail", e);
            return false;
        }
    }

    /**
     * Needs the user field set (it returns early otherwise) and a non-null device, whose address
     * is stored. When resolveDeviceName finds no name, the controller instance's device name is
     * used. Only when the repository returns a transmitter are old sensor info cleared, the MAC
     * stored and INIT_SUCCESS broadcast.
     */
    public void saveTransmitterFirstInit(BluetoothDevice bluetoothDevice) {
        if (user == null) {
            Logger.i(TAG, "user is null");
            return;
        }
        Transmitter transmitter = null;
        String name = resolveDeviceName(bluetoothDevice);
        transmitter = transmitterRepository.saveTransmitterFirstInit(user.phone, user.objId, TextUtils.isEmpty(name)
                ? CGMController.getInstance(CGMApplication.getInstance()).getDeviceName() : name, bluetoothDevice.getAddress());
        if (transmitter != null) {
            PreferenceSource.clearSensorInfo();
            PreferenceSource.setCGMMac(name, bluetoothDevice.getAddress());
            TransmitterState state = TransmitterState.newState(TransmitterState.INIT_SUCCESS);
            MessageSender.getInstance().sendTransmitterState(state);
        }
    }

    /**
     * Name preference: the manager's name, then the controller's, then the Bluetooth device's. It
     * returns null when all are empty or missing.
     */
    public String resolveDeviceName(BluetoothDevice bluetoothDevice) {
        String name = null;
        if (cgmController != null) {
            CGMManager manager = cgmController.getCGMManager();
            if (manager != null && !TextUtils.isEmpty(manager.getDeviceName())) {
                name = manager.getDeviceName();
            } else if (!TextUtils.isEmpty(cgmController.getDeviceName())) {
                name = cgmController.getDeviceName();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = bluetoothDevice != null ? bluetoothDevice.getName() : null;
        }
        return name;
    }

    /**
     * Highest id among the valid readings stored for the current transmitter, or -1 when there are
     * none. With no history, id 0 is the first reading onNewGlucoseData accepts.
     */
    public int getMaxGlucoseId() {
        Transmitter transmitter = getCurrentTransmitter();
        Glucose glucose = glucoseRepository.getLatestValidGlucoseByTransId(transmitter.objId);
        return glucose == null ? -1 : glucose.glucoseId;
    }

    /**
     * 拉取新的血糖数据
     */
    public void requestNextGlucoseData(Transmitter transmitter) {
        // Resumes from the highest valid stored id, or -1. Fast transmitters use fastPullGlucose
        // and others pullGlucose, both with bCare true, and the transmitter-glucose flag is set
        // only for CT5-series transmitters with gLuFromTransmitter 1.
        Glucose glucose = glucoseRepository.getLatestValidGlucoseByTransId(transmitter.objId);
        int maxGlucoseId = glucose != null ? glucose.glucoseId : -1;
        requestNextGlucoseData(transmitter.isFast(), maxGlucoseId, (transmitter.isCT5Series() && transmitter.gLuFromTransmitter == 1));
    }

    public void requestNextGlucoseData(boolean isFastPull, int maxGlucoseId, boolean bGlucoseMGFromTransmitter) {
        if (isFastPull) {
            fastPullGlucose(maxGlucoseId, true, bGlucoseMGFromTransmitter);
        } else {
            pullGlucose(maxGlucoseId, true);
        }
    }

    /**
     * Builds the stored form of a protocol reading at the given time: user, transmitter, id, raw
     * Iw, Ib and T, the electric value as voltage, the id of the transmitter's last event (empty
     * when there is none), and the date parts. Result fields such as showGlu are left for
     * localAlgorithm to fill. Returns null when the user or transmitter is missing.
     */
    public Glucose getGlucose(Date date, Transmitter transmitter, ProtocolTools.Glucose glucoseOriginal) {
        User user = getUser();
        if (user == null || transmitter == null) {
            Logger.w(TAG, "getGlucose: skip, user or device is null. user=" + user + " device=" + transmitter);
            return null;
        }
        Glucose glucose = new Glucose();
        glucose.time = date;
        glucose.useruid = user.objId;
        glucose.transId = transmitter.objId;
        glucose.glucoseId = glucoseOriginal.getId();
        glucose.Iw = glucoseOriginal.getIw();
        glucose.Ib = glucoseOriginal.getIb();
        glucose.T = glucoseOriginal.getT();
        glucose.voltage = glucoseOriginal.getElectric();

        glucose.strEventId = "";
        Event eventId = eventRepository.getLastEvent(transmitter.objId);
        if (eventId != null) {
            glucose.strEventId = eventId.eventId + "";
        }
        glucose.year = DateUtil.getYear(date);
        glucose.month = DateUtil.getMonth(date);
        glucose.day = DateUtil.getDay(date);
        glucose.hour = DateUtil.getHour(date);
        glucose.minute = DateUtil.getMinute(date);
        return glucose;
    }

    /**
     * Like the protocol variant, but it also copies electrode voltages, early-warning minutes and
     * the transmitter's own results. bg and showGlu are rounded to one decimal, and the warn,
     * error, trend and calibration ids become 0 when the enum is absent. localAlgorithm overwrites
     * these results when it succeeds.
     */
    public Glucose getGlucose(Date date, Transmitter transmitter, CurrentGlucose glucoseOriginal) {
        User user = getUser();
        if (user == null || transmitter == null) {
            Logger.w(TAG, "getGlucose: skip, user or transmitter is null. user=" + user + " transmitter=" + transmitter);
            return null;
        }
        Glucose glucose = new Glucose();
        glucose.time = date;
        glucose.useruid = user.objId;
        glucose.transId = transmitter.objId;
        glucose.glucoseId = glucoseOriginal.getGlucoseId();
        glucose.Iw = glucoseOriginal.getIw();
        glucose.Ib = glucoseOriginal.getIb();
        glucose.T = glucoseOriginal.getT();
        glucose.BEVoltage = glucoseOriginal.getBEVoltage();
        glucose.WEVoltage = glucoseOriginal.getWEVoltage();
        glucose.REVoltage = glucoseOriginal.getREVoltage();
        glucose.CEVoltage = glucoseOriginal.getCEVoltage();
        glucose.bVoltage = glucoseOriginal.getbVoltage();
        glucose.HyperglycemiaEarlyWarnMinutes = glucoseOriginal.getHyperglycemiaEarlyWarnMinutes();
        glucose.HypoglycemiaEarlyWarnMinutes = glucoseOriginal.getHypoglycemiaEarlyWarnMinutes();

        glucose.strEventId = "";
        Event eventId = eventRepository.getLastEvent(transmitter.objId);
        if (eventId != null) {
            glucose.strEventId = eventId.eventId + "";
        }
        glucose.year = DateUtil.getYear(date);
        glucose.month = DateUtil.getMonth(date);
        glucose.day = DateUtil.getDay(date);
        glucose.hour = DateUtil.getHour(date);
        glucose.minute = DateUtil.getMinute(date);
        glucose.bg = Tool.getDecimal(glucoseOriginal.getBG(), 1);
        glucose.bgMG = glucoseOriginal.getBGMG();
        glucose.BGCount = glucoseOriginal.getBGCount();
        glucose.BGICount = glucoseOriginal.getBGICount();
        glucose.warnCode = glucoseOriginal.getWarnCode() == null ? 0 : glucoseOriginal.getWarnCode().getWarnId();
        glucose.errorCode = glucoseOriginal.getErrorCode() == null ? 0 : glucoseOriginal.getErrorCode().getErrorId();
        glucose.showGlu = Tool.getDecimal(glucoseOriginal.getGlu(), 1);
        glucose.showGluMG = glucoseOriginal.getGluMG();
        glucose.trend = glucoseOriginal.getTrend() == null ? 0 : glucoseOriginal.getTrend().getTrendId();
        glucose.CalibrationStatus = glucoseOriginal.getCalibrationStatus() != null
                ? glucoseOriginal.getCalibrationStatus().getStatusId() : 0;
        return glucose;
    }

    /**
     * Time rule for fast transmitters: id n is placed (n + 1) * 3 minutes after initBeginDate, so
     * id 9 is at +30 minutes and id 0 at +3. For ids above 0 the seconds are taken from now. Other
     * transmitters use the date carried in the reading, passing month minus one. A negative id
     * returns null, and any time after now is clamped to now.
     */
    public Glucose convertGlucose(@NonNull ProtocolTools.Glucose glucoseOriginal, EDevice model, @NonNull Transmitter transmitter) {
        Date date = new Date();
        int id = glucoseOriginal.getId();
        if (id > 0) {
            if (transmitter.isFast()) {
                date = DateUtil.getDateDelayMinute(transmitter.initBeginDate, (id + 1) * 3);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                Date now = new Date();
                calendar.set(Calendar.SECOND, DateUtil.getSecond(now));
                date = calendar.getTime();
            } else {
                date = DateUtil.getDate(glucoseOriginal.getYear(), glucoseOriginal.getMonth() - 1, glucoseOriginal.getDay(), glucoseOriginal.getHour(), glucoseOriginal.getMinute());
            }
        } else if (id == 0) {
            if (transmitter.isFast()) {
                date = DateUtil.getDateDelayMinute(transmitter.initBeginDate, 3);
            } else {
                date = DateUtil.getDate(glucoseOriginal.getYear(), glucoseOriginal.getMonth() - 1, glucoseOriginal.getDay(), glucoseOriginal.getHour(), glucoseOriginal.getMinute());
            }
        } else {
            return null;
        }
        Date now = new Date();
        if (date.after(now)) {
            date = now;
        }
        return getGlucose(date, transmitter, glucoseOriginal);
    }

    /**
     * Always uses the initBeginDate rule, whatever isFast says: id n sits at (n + 1) * 3 minutes,
     * with seconds copied from now except for id 0. A negative id returns null, and future times
     * are clamped to now.
     */
    public Glucose convertGlucose(@NonNull CurrentGlucose glucoseOriginal, EDevice model, @NonNull Transmitter transmitter) {
        Date date = new Date();
        int id = glucoseOriginal.getGlucoseId();
        if (id > 0) {
            date = DateUtil.getDateDelayMinute(transmitter.initBeginDate, (id + 1) * 3);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Date now = new Date();
            calendar.set(Calendar.SECOND, DateUtil.getSecond(now));
            date = calendar.getTime();
        } else if (id == 0) {
            date = DateUtil.getDateDelayMinute(transmitter.initBeginDate, 3);
        } else {
            return null;
        }
        Date now = new Date();
        if (date.after(now)) {
            date = now;
        }
        return getGlucose(date, transmitter, glucoseOriginal);
    }

    /**
     * Trims before inserting. The limit is 3500 entries when endDay is 7 and 8000 otherwise. Once
     * it is exceeded, removal starts at id - 3401 (or id - 7901) and walks down through at most
     * 100 ids, stopping at the first id below 0 or missing from the cache. Example: endDay 7, 3501
     * entries, new id 3600 gives firstId 199, so ids 199 down to 100 are removed when all are
     * present.
     */
    public void addNewGlucoseToCache(Glucose glucose) {
        //开始清除缓存
        Transmitter transmitter = getCurrentTransmitter();
        int limitSize = transmitter.getEndDay() == 7 ? 3500 : 8000;
        if (glucoseCache.size() > limitSize) {
            int firstId = glucose.glucoseId - (transmitter.getEndDay() == 7 ? 3401 : 7901);
            for (int i = 0; i < 100; i++) {
                if (firstId >= 0 && glucoseCache.containsKey(firstId)) {
                    glucoseCache.remove(firstId);
                    firstId--;
                }
            }
        }
        glucoseCache.put(glucose.glucoseId, glucose);
        Logger.i(TAG, "addNewGlucoseToCache : " + glucose.glucoseId);
    }

    /**
     * Returns null for ids never cached or already trimmed, and checkPsnAndAlarm then falls back
     * to the database.
     */
    public Glucose getGlucoseFromCache(int glucoseId) {
        if (glucoseCache.containsKey(glucoseId)) {
            return glucoseCache.get(glucoseId);
        }
        return null;
    }

    // 二分查找时间早于 time 的最后一个事件
    public final Event findEventBefore(List<Event> list, long time) {
        // Binary search that needs the list sorted by eventTime, ascending. It returns the last
        // event strictly earlier than time, or null. With event times 10, 20 and 30, time 25 gives
        // the event at 20 and time 10 gives null, because an equal time is not earlier. An empty
        // list gives null.
        int left = 0;
        int right = list.size() - 1;
        int index = -1;
        while (left <= right) {
            int mid = (right-left)/2 + left;
            if (list.get(mid).eventTime.getTime() < time) {
                index = mid;
                left = mid + 1;
            } else {
                right = mid -1;
            }
        }
        if (index != -1) {
            return list.get(index);
        }
        return null;
    }

    /**
     * Returns NONE for a missing reading, a showGlu of 0 or less, or any error code. Thresholds
     * come from the alarm_* values. When alarm_hyperglycemia_mm is 0, the limit_* values are used
     * and written into the setting as alarm values. Comparisons are strict: with 10.0 and 3.9, a
     * value of 10.5 is hyper, 3.8 is hypo, and exactly 10.0 or 3.9 is normal.
     */
    public int getGlucoseStatus(Glucose glucose, Setting setting) {
        if (glucose == null || glucose.showGlu <= 0
                || glucose.errorCode != enumError.NONE.getErrorId()) {
            return enumGlucoseStatus.NONE.getStatusId();
        }
        float LIMIT_HYPERGLYCEMIA_MM = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT, LIMIT_HYPOGLYCEMIA_MM = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        if (setting != null) {
            LIMIT_HYPERGLYCEMIA_MM = setting.alarm_hyperglycemia_mm;
            if (LIMIT_HYPERGLYCEMIA_MM == 0) {
                LIMIT_HYPERGLYCEMIA_MM = setting.limit_hyperglycemia_mm;
                LIMIT_HYPOGLYCEMIA_MM = setting.limit_hypoglycemia_mm;
                setting.setAlarm_hypoglycemia(LIMIT_HYPOGLYCEMIA_MM);
                setting.setAlarm_hyperglycemia(LIMIT_HYPERGLYCEMIA_MM);
            } else {
                LIMIT_HYPOGLYCEMIA_MM = setting.alarm_hypoglycemia_mm;
            }
        }
        if (glucose.showGlu > LIMIT_HYPERGLYCEMIA_MM) {
            return enumGlucoseStatus.HYPERGLYCEMIA.getStatusId();
        } else if (glucose.showGlu < LIMIT_HYPOGLYCEMIA_MM) {
            return enumGlucoseStatus.HYPOGLYCEMIA.getStatusId();
        } else {
            return enumGlucoseStatus.NORMAL.getStatusId();
        }
    }

    /**
     * Finds the last BG event between the previous point's time and this one. It counts as a new
     * calibration only when its value is positive and its time strictly between the two; the mg
     * value is resulGlu × 18 (mmol/L to mg/dL), so 5.5 gives 99. The first call per instance sends
     * the full stored Iw, Ib and T history with all calibrations. Later calls send one point and
     * resend the full history only after ERROR_ALGORITHM_DATA. Any exception returns ERROR_DATA's
     * id with the glucose.
     */
    public AlgorithmCallBack localAlgorithm(@NonNull Transmitter transmitter, @NonNull Setting setting, @NonNull Glucose glucose, @NonNull Glucose glucoselast, int voltage) {
        Logger.i(TAG, "localAlgorithm");
        boolean bIsNewCalibration = false;
        float fCalibrationValueMG = Setting.LIMIT_BG_INPUT_MG_DEFAULT;
        try {
            Event event = eventRepository.getLastEventBetween(glucose.transId, enumEvent.BG.getEventId(), glucoselast.time, glucose.time);
            Logger.i(TAG, "glucose id:" + glucose.glucoseId + " time:" + glucose.time);
            if (event != null) {
                bIsNewCalibration = event.resulGlu > 0
                        && event.eventTime.before(glucose.time)
                        && event.eventTime.after(glucoselast.time);
                // Set from any event found, even one that is not a new calibration. Only
                // newBgValues uses it, and only when bIsNewCalibration is true.
                fCalibrationValueMG = Tool.multiply(event.resulGlu, 18.0F).floatValue();
            }
            Logger.i(TAG, "bIsNewCalibration:" + bIsNewCalibration);
            int newBgGlucoseIds[] = null;
            int newBgValues[] = null;
            if (bIsNewCalibration) {
                newBgGlucoseIds = new int[]{glucose.glucoseId};
                newBgValues = new int[]{Tool.getIntegerNumber(fCalibrationValueMG)};
            }
            DataInput dataInput = new DataInput(glucose.glucoseId, new float[]{glucose.Iw},
                    new float[]{glucose.Ib}, new float[]{glucose.T}, newBgGlucoseIds, newBgValues
                    , transmitter.k, transmitter.r, glucose.time.getTime(), transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());
            dataInput.setStartTimeMillis(glucose.time.getTime());
            dataInput.setTransmitterName(transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());

            // Algorithm upgrade: this applies when the transmitter's stored algorithm differs from
            // the version DataInput selects and the reading is at or past initNumber - 1. Then the
            // reading from getAlgorithmUpgradeGlucose is looked up. If its id is at least 4 and
            // exactly five readings with ids id - 4 to id come back, that id and their five mg
            // values go into the reserved keywords; a last id of 120 gives ids 116 to 120.
            // Otherwise the keywords stay unset.
            int version = dataInput.getAlgorithm();
            if (!TextUtils.isEmpty(transmitter.algorithm) && !transmitter.algorithm.equals(AlgorithVersionUtil.getAlgorithmVersion(version))) {
                if (dataInput.getGlucoseId() >= transmitter.getInitNumber() - 1) {
                    Glucose algorithmUpgradeGlucose = glucoseRepository.getAlgorithmUpgradeGlucose(transmitter.objId, AlgorithVersionUtil.getAlgorithmVersion(version));
                    if (algorithmUpgradeGlucose != null) {
                        int lastGlucoseId = algorithmUpgradeGlucose.glucoseId;
                        if (lastGlucoseId >= 4) {
                            List<Glucose> algorithmUpgradeGlucoseList = glucoseRepository.getAlgorithmUpgradeGlucoseList(transmitter.objId, AlgorithVersionUtil.getAlgorithmVersion(version), lastGlucoseId - 4, lastGlucoseId);
                            if (algorithmUpgradeGlucoseList != null && algorithmUpgradeGlucoseList.size() == 5) {
                                int[] mgValues = new int[5];
                                for (int i = 0; i < 5; i++) {
                                    mgValues[i] = (int) algorithmUpgradeGlucoseList.get(i).showGluMG;
                                }
                                dataInput.setReserved_keyword1(algorithmUpgradeGlucose.glucoseId);
                                dataInput.setReserved_keyword2(mgValues);
                            }
                        }
                    }
                }
            }

            Logger.i(TAG, "data 算法入参 " + dataInput.toString());
            DataOutput dataOutput;
            // The full-input block is repeated in the retry branch below, so a change to how the
            // full history or its upgrade keywords are built has to be made in both places.
            if (firstAlgorithmRun) {
                //血糖
                List<Glucose> listGlucosesCalibration = glucoseRepository.getCalibrationGlucoseList(transmitter.objId, bIsNewCalibration, glucose.glucoseId, glucose.time);
                newBgGlucoseIds = new int[listGlucosesCalibration.size()];
                for (int i = 0; i < listGlucosesCalibration.size(); i++) {
                    newBgGlucoseIds[i] = listGlucosesCalibration.get(i).glucoseId;
                }
                //指标
                newBgValues = new int[listGlucosesCalibration.size()];
                // Each reading from getCalibrationGlucoseList gets the value of the last
                // calibration event strictly before its time, converted with × 18. A reading with
                // no earlier event keeps 0.
                List<Event> eventList = eventRepository.getCalibrationList(transmitter.objId, glucose.time);
                for (int i = 0; i < listGlucosesCalibration.size(); i++) {
                    Event calibrationEvent = findEventBefore(eventList, listGlucosesCalibration.get(i).time.getTime());
                    if (calibrationEvent != null) {
                        newBgValues[i] = (int) Tool.multiply(calibrationEvent.resulGlu, 18.0F).floatValue();
                    }
                }
                // Stored raw arrays are fetched from the repository with the current point's Iw,
                // Ib and T passed in.
                dataInput = new DataInput(glucose.glucoseId, glucoseRepository.getIws(glucose.transId, glucose.Iw),
                        glucoseRepository.getIbs(glucose.transId, glucose.Ib),
                        glucoseRepository.getTs(glucose.transId, glucose.T), newBgGlucoseIds, newBgValues
                        , transmitter.k, transmitter.r, glucose.time.getTime(), transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());
                dataInput.setStartTimeMillis(glucose.time.getTime());
                dataInput.setTransmitterName(transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());


                //1.是否升级算法  2.补充reserved_keyword1,reserved_keyword2
                version = dataInput.getAlgorithm();
                if (!TextUtils.isEmpty(transmitter.algorithm) && !transmitter.algorithm.equals(AlgorithVersionUtil.getAlgorithmVersion(version))) {
                    if (dataInput.getGlucoseId() >= transmitter.getInitNumber() - 1) {
                        Glucose algorithmUpgradeGlucose = glucoseRepository.getAlgorithmUpgradeGlucose(transmitter.objId, AlgorithVersionUtil.getAlgorithmVersion(version));
                        if (algorithmUpgradeGlucose != null) {
                            int lastGlucoseId = algorithmUpgradeGlucose.glucoseId;
                            if (lastGlucoseId >= 4) {
                                List<Glucose> algorithmUpgradeGlucoseList = glucoseRepository.getAlgorithmUpgradeGlucoseList(transmitter.objId, AlgorithVersionUtil.getAlgorithmVersion(version), lastGlucoseId - 4, lastGlucoseId);
                                if (algorithmUpgradeGlucoseList != null && algorithmUpgradeGlucoseList.size() == 5) {
                                    int[] mgValues = new int[5];
                                    for (int i = 0; i < 5; i++) {
                                        mgValues[i] = (int) algorithmUpgradeGlucoseList.get(i).showGluMG;
                                    }
                                    dataInput.setReserved_keyword1(algorithmUpgradeGlucose.glucoseId);
                                    dataInput.setReserved_keyword2(mgValues);
                                }
                            }
                        }
                    }
                }
                Logger.i(TAG, "切换账号");
                showDataInput(dataInput);
                dataOutput = AlgorithmTools.getInstance().algorithm(dataInput);
                Logger.i(TAG, "input 计算后的数据 " + (dataOutput == null ? "null" : dataOutput.toString()));
            } else {
                dataOutput = AlgorithmTools.getInstance().algorithm(dataInput);
                Logger.i(TAG, "input 计算后的数据 " + (dataOutput == null ? "null" : dataOutput.toString()));
                // A null output on the single-point path returns -3 with the unchanged glucose.
                // handleNewGlucose handles that like missing data and asks for the next point.
                if (dataOutput == null) {
                    return new AlgorithmCallBack(-3, glucose);
                }
                // Only this error code triggers the full-history retry; other error codes from the
                // single-point run are kept as they are.
                if (dataOutput.getErrorCode() == ErrorCode.ERROR_ALGORITHM_DATA) {
                    //血糖
                    List<Glucose> listGlucosesCalibration = glucoseRepository.getCalibrationGlucoseList(transmitter.objId, bIsNewCalibration, glucose.glucoseId, glucose.time);
                    newBgGlucoseIds = new int[listGlucosesCalibration.size()];
                    for (int i = 0; i < listGlucosesCalibration.size(); i++) {
                        newBgGlucoseIds[i] = listGlucosesCalibration.get(i).glucoseId;
                    }
                    //指标
                    newBgValues = new int[listGlucosesCalibration.size()];
                    List<Event> eventList = eventRepository.getCalibrationList(transmitter.objId, glucose.time);
                    for (int i = 0; i < listGlucosesCalibration.size(); i++) {
                        Event calibrationEvent = findEventBefore(eventList, listGlucosesCalibration.get(i).time.getTime());
                        if (calibrationEvent != null) {
                            newBgValues[i] = (int) Tool.multiply(calibrationEvent.resulGlu, 18.0F).floatValue();
                        }
                    }
                    dataInput = new DataInput(glucose.glucoseId, glucoseRepository.getIws(glucose.transId, glucose.Iw),
                            glucoseRepository.getIbs(glucose.transId, glucose.Ib),
                            glucoseRepository.getTs(glucose.transId, glucose.T), newBgGlucoseIds, newBgValues
                            , transmitter.k, transmitter.r, glucose.time.getTime(), transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());
                    dataInput.setStartTimeMillis(glucose.time.getTime());
                    dataInput.setTransmitterName(transmitter.name, transmitter.getMarketNo(), transmitter.getLifeCode());


                    //1.是否升级算法  2.补充reserved_keyword1,reserved_keyword2
                    version = dataInput.getAlgorithm();
                    if (!TextUtils.isEmpty(transmitter.algorithm) && !transmitter.algorithm.equals(AlgorithVersionUtil.getAlgorithmVersion(version))) {
                        if (dataInput.getGlucoseId() >= transmitter.getInitNumber() - 1) {
                            Glucose algorithmUpgradeGlucose = glucoseRepository.getAlgorithmUpgradeGlucose(transmitter.objId, AlgorithVersionUtil.getAlgorithmVersion(version));
                            if (algorithmUpgradeGlucose != null) {
                                int lastGlucoseId = algorithmUpgradeGlucose.glucoseId;
                                if (lastGlucoseId >= 4) {
                                    List<Glucose> algorithmUpgradeGlucoseList = glucoseRepository.getAlgorithmUpgradeGlucoseList(transmitter.objId, AlgorithVersionUtil.getAlgorithmVersion(version), lastGlucoseId - 4, lastGlucoseId);
                                    if (algorithmUpgradeGlucoseList != null && algorithmUpgradeGlucoseList.size() == 5) {
                                        int[] mgValues = new int[5];
                                        for (int i = 0; i < 5; i++) {
                                            mgValues[i] = (int) algorithmUpgradeGlucoseList.get(i).showGluMG;
                                        }
                                        dataInput.setReserved_keyword1(algorithmUpgradeGlucose.glucoseId);
                                        dataInput.setReserved_keyword2(mgValues);
                                    }
                                }
                            }
                        }
                    }
                    Logger.i(TAG, "切换账号");
                    showDataInput(dataInput);
                    dataOutput = AlgorithmTools.getInstance().algorithm(dataInput);
                    Logger.i(TAG, "input 计算后的数据 " + (dataOutput == null ? "null" : dataOutput.toString()));
                }
            }

            // Cleared only after a run gets this far without throwing, so an exception keeps the
            // next call on the full-history path.
            firstAlgorithmRun = false;

            // Output values are in mg/dL, and dividing by 18 gives mmol/L: GLU_MG 108 gives
            // showGlu 6.0 and showGluMG 108.0.
            glucose.bg = Tool.divide(dataOutput.getBG_MG_ADVICE(), 18.0F).floatValue();
            glucose.bgMG = (int) Tool.getDecimal(dataOutput.getBG_MG_ADVICE(), 1);
            glucose.BGCount = dataOutput.getBGCount();
            glucose.BGICount = dataOutput.getBGICount();
            glucose.showGlu = Tool.divide(dataOutput.getGLU_MG(), 18.0F).floatValue();
            glucose.showGluMG = Tool.getDecimal(dataOutput.getGLU_MG(), 1);
            glucose.warnCode = dataOutput.getWarnCode().getWarnId();
            glucose.errorCode = dataOutput.getErrorCode().getErrorId();
            glucose.trend = dataOutput.getTrend().getTrendId();
            glucose.CalibrationStatus = dataOutput.getCalibrationStatus().getStatusId();
            glucose.ableNewBGInput = glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_NOT.getStatusId();

            // An ERROR_DATA output forces status NONE. For other errors getGlucoseStatus returns
            // NONE as well, so only error-free readings get a high, low or normal status.
            glucose.GlucoseStatus = glucose.errorCode == ErrorCode.ERROR_DATA.getErrorId() ? enumGlucoseStatus.NONE.getStatusId() : getGlucoseStatus(glucose, setting);

            glucose.HypoglycemiaEarlyWarnMinutes = dataOutput.getHypoglycemiaEarlyWarnMinutes();
            glucose.HyperglycemiaEarlyWarnMinutes = dataOutput.getHyperglycemiaEarlyWarnMinutes();
            glucose.algorithm = AlgorithVersionUtil.getAlgorithmVersion(version);

            // Applies to CT2-series transmitters only. A reading more than one hour from the
            // previous point, such as 10:00 then 11:05 (65 minutes), gets ERROR_TIME_INTERVAL, and
            // checkNeedUnbind then ends the session. The status computed above is not recomputed
            // after this.
            if (Math.abs(glucose.time.getTime() - glucoselast.time.getTime()) > MAX_ERROR_TIME_INTERVAL && transmitter.isCT2Series()) {
                glucose.setEnumErrorCode(enumError.ERROR_TIME_INTERVAL);
            }

            // ERROR_DATA results dump the inputs and all stored readings to the log, and the
            // result is still returned with code 0 below.
            if (glucose.errorCode == ErrorCode.ERROR_DATA.getErrorId()) {
                Logger.i(TAG, "ERROR_DATA");
                showInput(transmitter, glucose, bIsNewCalibration, fCalibrationValueMG, newBgGlucoseIds, newBgValues);
                showAllData(transmitter);
                showDataInput(dataInput);
            }

            // Code 0 even for readings that carry an error code, so handleNewGlucose stores them
            // the same way as valid readings.
            return new AlgorithmCallBack(0 , glucose);
        } catch (Exception e) {
            Logger.e(TAG, "localAlgorithm", e);
            return new AlgorithmCallBack(ErrorCode.ERROR_DATA.getErrorId(), glucose);
        }
    }

    /**
     * 触发算法下发血糖上传
     */
    public void triggerAlgorithmDownGlucoseUpload() {
        // Fire-and-forget upload on Schedulers.io, with the result only logged. The outer try
        // covers exceptions thrown while the chain is being built.
        try {
            SyncUtil.getInstance()
                    .uploadAlgorithmDownGlucose()
                    .subscribeOn(Schedulers.io())
                    .subscribe(ret -> {
                        Logger.i(TAG, "triggerAlgorithmDownGlucoseUpload: " + ret);
                    }, throwable -> {
                        Logger.e(TAG, "triggerAlgorithmDownGlucoseUpload fail", throwable);
                    });
        } catch (Exception e) {
            Logger.e(TAG, "triggerAlgorithmDownGlucoseUpload exception", e);
        }
    }


    /**
     * Logging only. k and r appear only as present or absent and the name is masked. It also logs
     * the first stored reading's start day, hour and minute and the full raw arrays.
     */
    public void showInput(Transmitter transmitter, Glucose glucose, boolean bIsNewCalibration, float fCalibrationValueMG, int[] newBgGlucoseIds, int[] newBgValues) {
        Logger.i(TAG, "showInput");
        Glucose glucoseFirst = glucoseRepository.getGlucoseById(transmitter.objId, 0);

        Logger.i(TAG, "hasK:" + (transmitter.k != 0) + " hasR:" + (transmitter.r != 0) + " name:" + LogMask.mask(transmitter.name));
        if (glucoseFirst != null) {
            Logger.i(TAG, "StartDay:" + DateUtil.getDay(glucoseFirst.time));
            Logger.i(TAG, "StartHour:" + DateUtil.getHour(glucoseFirst.time));
            Logger.i(TAG, "StartMinute:" + DateUtil.getMinute(glucoseFirst.time));
        } else {
            Logger.i(TAG, "glucoseFirst == null");
        }
        if (glucose != null) {
            Logger.i(TAG, "glucoseId:" + glucose.glucoseId);
            Logger.logArrays(TAG, "Iws", glucoseRepository.getIws(glucose.transId, glucose.Iw));
            Logger.logArrays(TAG, "Ibs", glucoseRepository.getIbs(glucose.transId, glucose.Ib));
            Logger.logArrays(TAG, "Ts", glucoseRepository.getTs(glucose.transId, glucose.T));
            Logger.logArrays(TAG, "NewBgToGlucoseIds", newBgGlucoseIds);
            Logger.logArrays(TAG, "NewBgValues", newBgValues);
        } else {
            Logger.i(TAG, "glucose == null");
        }
    }

    /**
     * True until a run of localAlgorithm completes. The flag is per instance, so every new handler
     * starts with a full-history run.
     */
    public boolean firstAlgorithmRun = true;

    /**
     * Logs a DataInput the same way as showInput, with k0 and r reduced to present or absent.
     */
    public final void showDataInput(DataInput dataInput) {
        Logger.i(TAG, "showDataInput");
        if (dataInput != null) {
            float[] dataIw = dataInput.getIws();
            float[] dataIb = dataInput.getIbs();
            float[] dataT = dataInput.getTs();
            int[] newBgGlucoseIds = dataInput.getEventIds();
            int[] newBgValues = dataInput.getBGMGs();

            Logger.i(TAG, "showDataInput hasK: " + (dataInput.getK0() != 0) + " hasR: " + (dataInput.getR() != 0));
            Logger.i(TAG, "showDataInput warmup_time: " + dataInput.getWarmup_time());
            Logger.i(TAG, "showDataInput algorithm: " + dataInput.getAlgorithm());
            Logger.logArrays(TAG, "showDataInput Iws", dataIw);
            Logger.logArrays(TAG, "showDataInput Ibs", dataIb);
            Logger.logArrays(TAG, "showDataInput Ts", dataT);
            Logger.logArrays(TAG, "showDataInput NewBgToGlucoseIds", newBgGlucoseIds);
            Logger.logArrays(TAG, "showDataInput nNewBgValues", newBgValues);
        } else {
            Logger.i(TAG, "dataInput == null");
        }
    }

    /**
     * True when the reading is the last of the session (id ≥ endNumber - 1, so 4799 for endNumber
     * 4800) or carries ERROR_TIME_INTERVAL. unbind() uses the same two tests to pick the reason.
     */
    public boolean checkNeedUnbind(Glucose glucose, Transmitter transmitter) {
        if (glucose.glucoseId >= transmitter.getEndNumber() - 1) {
            return true;
        }
        if (glucose.isErrorOf(enumError.ERROR_TIME_INTERVAL)) {
            return true;
        }
        return false;
    }

    /**
     * The session-end test comes first, so a last reading that also has the time-interval error
     * unbinds as UNBIND_MEASURE_FINISH. When neither test holds, nothing happens.
     */
    public void unbind(Glucose glucose, Transmitter transmitter) {
        if (glucose.glucoseId >= transmitter.getEndNumber() - 1) {
            Logger.w(TAG, "unBindDevice: 周期自然结束");
            sendUnbindToTransmitter(transmitter, enumUnBind.UNBIND_MEASURE_FINISH);
        } else if (glucose.isErrorOf(enumError.ERROR_TIME_INTERVAL)) {
            Logger.w(TAG, "unBindDevice: 发射器故障，时间误差大");
            sendUnbindToTransmitter(transmitter, enumUnBind.UNBIND_ERROR_TIME_INTERVAL);
        }
    }

    /**
     * Stops the controller's service. resetAfterUnbind calls it as its last step.
     */
    public void stopService() {
        cgmController.stopService();
        Logger.i(TAG, "stopService");
    }

    /**
     * Looks up the transmitter on computationExecutor and decides on the main thread. needForget
     * selects the UNREGISTER reasons and otherwise BY_USER; COMMAND is used when connected and
     * FORCE when not, matching the path sendUnbindToTransmitter then takes. With no transmitter
     * bound, nothing happens.
     */
    public void unbindTransmitter(boolean needForget) {
        Observable.create((ObservableOnSubscribe<Transmitter>) e -> {
            Transmitter transmitter = getCurrentTransmitter();
            Logger.i(TAG, "unbindTransmitter Transmitter: " + (transmitter == null ? "null" : transmitter.toLogSummary()));
            if (transmitter != null) {
                e.onNext(transmitter);
            } else {
                Logger.i(TAG, "unbindTransmitter empty transmitter");
            }
            e.onComplete();
        }).subscribeOn(Schedulers.from(computationExecutor)).observeOn(AndroidSchedulers.mainThread()).subscribe(transmitter -> {
            enumUnBind reason;
            boolean connected = isDeviceConnected();
            if (needForget) {
                reason = connected ? enumUnBind.UNBIND_UNREGISTER_COMMAND : enumUnBind.UNBIND_UNREGISTER_FORCE;
            } else {
                reason = connected ? enumUnBind.UNBIND_BY_USER_COMMAND : enumUnBind.UNBIND_BY_USER_FORCE;
            }
            sendUnbindToTransmitter(transmitter, reason);
        }, throwable -> {
            Logger.e(TAG, "unbindTransmitter ", throwable);
        }, () -> {

        });
    }

    /**
     * Sends the unbind command through the service, and the reply arrives in onUnbindResponse.
     */
    public void unbind() {
        cgmController.getCGMService().unbindTransmitter();
    }

    /**
     * Connected only when the service and manager both exist and the manager reports a connection.
     * Each result is logged.
     */
    public boolean isDeviceConnected() {
        boolean isDeviceConnected = false;
        if (cgmController.getCGMService() != null
                && cgmController.getCGMManager() != null
                && cgmController.getCGMManager().isConnected()) {
            isDeviceConnected = true;
        }
        Logger.i(TAG, "isDeviceConnected:" + isDeviceConnected);
        return isDeviceConnected;
    }

    /**
     * Returns true for exactly id initNumber - 1, whatever the repository reports. The
     * repository's flag is only logged.
     */
    public boolean deviceInitComplete(Glucose glucose, Transmitter transmitter) {
        if (glucose.glucoseId == transmitter.getInitNumber() - 1) {
            // 表示设备初始化完成
            boolean flag = transmitterRepository.transmitterInitComplete(transmitter);
            Logger.i(TAG, "设备初始化完成: " + flag);
            return true;
        }
        return false;
    }

    /**
     * Uses the current transmitter from the repository, not the one handleNewGlucose holds.
     */
    public boolean deviceInitInProgress(Glucose glucose) {
        if (glucose.glucoseId < getCurrentTransmitter().getInitNumber() - 1) {
            Logger.i(TAG, "设备初始化中 glucoseId = : " + glucose.glucoseId);
            return true;
        }
        return false;
    }

    public void unbindByHospital(Date endTime) {
        Logger.i(TAG, "unbindFromHospital");
        unbindByHospital(null, endTime);
    }

    /**
     * Always records the unbind locally with UNBIND_BY_HOSPITAL and endTime as the unbind date,
     * with no command sent even when connected. A null transmitter means the current one, and with
     * none, nothing happens.
     */
    public void unbindByHospital(Transmitter transmitter, Date endTime) {
        Logger.i(TAG, "unbindFromHospital");
        Observable.create((ObservableOnSubscribe<Transmitter>) e -> {
            Transmitter target = transmitter;
            if (target == null) {
                target = getCurrentTransmitter();
            }
            if (target != null) {
                e.onNext(target);
            } else {
                Logger.i(TAG, "unbindFromHospital empty transmitter");
            }
            e.onComplete();
        }).subscribeOn(Schedulers.from(computationExecutor)).observeOn(AndroidSchedulers.mainThread()).subscribe(current -> {
            unbindForce(current, enumUnBind.UNBIND_BY_HOSPITAL, endTime);
        }, throwable -> {
            Logger.e(TAG, "unbindByHospital ", throwable);
        }, () -> {

        });
    }

    public void unbindForce(Transmitter transmitter, enumUnBind reason) {
        unbindForce(transmitter, reason, new Date());
    }

    /**
     * Writes the unbind with the given reason and date on Schedulers.io, and resetAfterUnbind then
     * runs on that same thread. If the repository throws, the error is logged and no reset
     * happens.
     */
    public void unbindForce(Transmitter transmitter, enumUnBind reason, Date date) {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            Logger.i(TAG, "unbindForce:" + reason.getType() + " Transmitter: " + (transmitter == null ? "null" : transmitter.toLogSummary()));
            transmitterRepository.unbindDevice(transmitter, reason, date);
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe(aBoolean -> {
            resetAfterUnbind(reason);
            Logger.i(TAG, "unbindForce success");
        }, throwable -> {
            Logger.e(TAG, "unbindForce", throwable);
        }, () -> {

        });
    }

    /**
     * Logs every stored reading of the transmitter. The only caller is localAlgorithm, on an
     * ERROR_DATA result.
     */
    public void showAllData(Transmitter transmitter) {
        Logger.i(TAG, "showAllData transmitter: " + (transmitter == null ? "null" : transmitter.toLogSummary()));

        if (transmitter != null) {
            List<Glucose> all = glucoseRepository.getAllGlucoses(transmitter.objId);
            if (all != null && all.size() > 0) {
                all.stream().forEach(glucose -> Logger.i(TAG, "local data:" + glucose.toLogSummary()));
            } else {
                Logger.i(TAG, "local data do not exist");
            }
        }
    }

    /**
     * Only successful callbacks that carry a glucose are published. Pulled readings are not sent
     * to IoT here, because onPullEnd sends once when the pull ends. Pushed readings are sent
     * unless they belong to a burst and are more than 3 minutes old, using the bIsFromBleCache
     * value handleNewGlucose has just set.
     */
    public void publish(AlgorithmCallBack callBack, boolean bIsPull) {
        Logger.i(TAG, "publish glucose isPull:" + bIsPull);
        if (callBack != null) {
            if (callBack.isErrorOf(0)) {
                Glucose glucose = callBack.getGlucose();
                if (glucose != null) {
                    Logger.i(TAG, "publish glucose:" + glucose);
                    if (!bIsPull) {
                        if (bIsFromBleCache) {
                            if (DateUtil.getMinuteBetween(callBack.getGlucose().time, new Date()) <= 3) {
                                IotConnectUtil.getInstance().sendAllData();
                            }
                        } else {
                            IotConnectUtil.getInstance().sendAllData();
                        }
                    }
                } else {
                    Logger.i(TAG, "publish fail glucose is null");
                }
            } else {
                Logger.i(TAG, "publish fail:" + callBack.getErrorCodeString());
            }
        } else {
            Logger.i(TAG, "publish fail callback is null");
        }
    }


    /**
     * Runs only when no time is stored, or when now is later than the stored time by at least 60
     * minutes; a stored time in the future blocks it. The time is saved before the upload starts,
     * so a failed upload also waits an hour. It counts errors over all stored readings of the
     * current transmitter and sends one request, or sends nothing when there is no transmitter or
     * no reading.
     */
    public void uploadTreatmentErrorCount() {
        Date now = new Date();
        Date uploadTime = PreferenceSource.getUploadTreatmentErrorTime();
        if (uploadTime == null || (now.after(uploadTime) && DateUtil.getMinuteBetween(now, uploadTime) >= 60)) {
            PreferenceSource.setUploadTreatmentErrorTime(new Date());
            Observable.create((ObservableOnSubscribe<UploadTreatmentErrorCountRequest>) e -> {
                Transmitter transmitter = getCurrentTransmitter();
                if (transmitter != null) {
                    List<Glucose> listGlucoses = glucoseRepository.getAllGlucoses(transmitter.objId);
                    int[] arrError = new int[] {enumError.ERROR_SENSITIVITY_ATTENUATION.getErrorId(), enumError.ERROR_BREAKAGE.getErrorId(), enumError.ERROR_CURRENT_SMALL.getErrorId(),
                            enumError.ERROR_NOISE.getErrorId(), enumError.ERROR_TAKE_OFF.getErrorId(), enumError.ERROR_TOUCH.getErrorId(), enumError.ERROR_FLOODING_WATER.getErrorId()};
                    if (listGlucoses != null && !listGlucoses.isEmpty()) {
                        User loginUser = userRepository.getLoginUser();
                        UploadTreatmentErrorCountRequest request = new UploadTreatmentErrorCountRequest();
                        request.Transid = transmitter.objId;
                        request.EmitterSn = transmitter.name;
                        // Sensor code preference: UpdateSensorInfo, then SensorInfo, then
                        // HandInputSensorCode.
                        request.SensorSn = TextUtils.isEmpty(transmitter.UpdateSensorInfo) ? (TextUtils.isEmpty(transmitter.SensorInfo) ? transmitter.HandInputSensorCode : transmitter.SensorInfo) : transmitter.UpdateSensorInfo;
                        request.Userid = loginUser.objId;
                        request.UserTel = loginUser.phone;

                        listGlucoses
                                .stream()
                                .filter(glucose -> glucose.isErrorOf(arrError))
                                .forEach(glucose -> {
                                    // Each reading adds to exactly one counter, in this if-else
                                    // order. Small-current errors are split at initNumber: with
                                    // initNumber 20, id 19 counts toward INIT and id 20 toward
                                    // WEARING.
                                    if (glucose.isErrorOf(enumError.ERROR_CURRENT_SMALL)) {
                                        if (glucose.glucoseId < transmitter.getInitNumber()) {
                                            request.Count_INIT_103 ++;
                                        } else {
                                            request.Count_WEARING_103 ++;
                                        }
                                    } else if (glucose.isErrorOf(enumError.ERROR_NOISE)) {
                                        request.Count_E11 ++;
                                    } else if (glucose.isErrorOf(enumError.ERROR_SENSITIVITY_ATTENUATION)) {
                                        request.Count_E12 ++;
                                    } else if (glucose.isErrorOf(enumError.ERROR_TAKE_OFF)) {
                                        request.Count_E13 ++;
                                    } else if (glucose.isErrorOf(enumError.ERROR_BREAKAGE)) {
                                        request.Count_E14 ++;
                                    } else if (glucose.isErrorOf(enumError.ERROR_TOUCH)) {
                                        request.Count_E15 ++;
                                    } else if (glucose.isErrorOf(enumError.ERROR_FLOODING_WATER)) {
                                        request.Count_E16 ++;
                                    }
                                });
                        e.onNext(request);
                    }
                }
                e.onComplete();
            }).concatMap(request -> {
                // concatMap hands the single request to the repository upload; when no request is
                // emitted, nothing is uploaded.
                return trackingRepository.uploadTreatmentErrorCount(request);
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(aBoolean -> {

                    }, throwable -> {
                        Logger.e(TAG, "uploadTreatmentErrorCount ", throwable);
                    }, () -> {

                    });
        }
    }
}
