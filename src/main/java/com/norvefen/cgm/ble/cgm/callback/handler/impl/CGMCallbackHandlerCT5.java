/*
 * Handles the callbacks of a CT5 transmitter session, and each callback sends the next command.
 * When the device is prepared, the handler reads the stored transmitter state. A known transmitter
 * is checked with checkId, has its date set, and resumes pulling after its last saved point. An
 * unknown one starts with getVersion, and the id, k/r, config and init callbacks each store their
 * part before saveTransmitterFirstInit records and syncs it. Readings pass through algorithm and
 * handleNewGlucose, which store them, raise warnings, run the checkPsn and alarm step, then ask
 * for the next point or unbind. The flags unbinding, resetFailed, recovering and cipher carry
 * state between callbacks, so the order of callbacks matters.
 */
package com.norvefen.cgm.ble.cgm.callback.handler.impl;

import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvefen.base.util.LogMask;
import com.norvefen.bluetooth.le.device.cgm.decode.AuthInfo;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT5;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.data.model.local.AlgorithmCallBack;
import com.norvefen.cgm.data.model.local.Enum.enumGlucoseStatus;
import com.norvefen.cgm.data.model.local.Enum.enumSound;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Enum.enumWarn;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.remote.request.UpdateSensorCodeRequest;
import com.norvefen.cgm.data.model.remote.response.SensorCodeHotUpdateResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.TransmitterDAO;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.card.CardRepository;
import com.norvefen.cgm.data.source.local.repository.sale.AfterSaleRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.HomeViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.AlgorithmTools;
import ist.com.sdk.CurrentGlucose;
import ist.com.sdk.EDevice;
import ist.com.sdk.KRDecodeData;
import ist.com.sdk.TransmitterSetupInformation;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * One instance serves one controller and user pair, and the authentication parts are fixed in the
 * constructor. The repositories below are created per instance and are used only from background
 * schedulers.
 */
public class CGMCallbackHandlerCT5 extends CGMCallbackHandler implements CGMCallbackCT5 {

    public CardRepository cardRepository = new CardRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public AfterSaleRepository afterSaleRepository = new AfterSaleRepository();

    /**
     * Set once in the constructor and sent with every setAuthInfo and checkId. The prefix is
     * always the first four characters of the chosen number string.
     */
    public String deviceIdPrefix;
    /**
     * Empty when the number string is in the slash format. Otherwise it holds four single digits
     * taken from characters 4 to 7 of the padded number.
     */
    public int[] randomA;
    /**
     * Passed to checkId for both normal and recovery checks, and to setId together with randomA.
     */
    public int[] randomB;

    /**
     * Set only by sendUnbindToTransmitter while connected, so that a successful onCheckIDResponse
     * unbinds instead of setting the date. It is cleared on every onDevicePrepared.
     */
    public boolean unbinding;
    /**
     * Set when checkId fails outside recovery. While it is set, onDeviceNotReset disconnects and
     * sendUnbindToTransmitter skips the device and forces the unbind. It is cleared on every
     * onDevicePrepared.
     */
    public boolean resetFailed;
    /**
     * Holds the cipher from onSetIDResponse or, in recovery, the saved one from preferences.
     * saveTransmitterFirstInit stores it with the new transmitter, so it must be set before that
     * call.
     */
    public int cipher;
    /**
     * Switches onDevicePrepared, onCheckIDResponse and onKRRead onto the path that reuses a saved
     * cipher. Every failure in those callbacks turns it off again.
     */
    public boolean recovering;

    public CGMCallbackHandlerCT5(CGMController cgmController, User user) {
        super(cgmController, user);
        Transmitter transmitter = this.getCurrentTransmitter();

        // Fallback used when there is no user, and again if the phone or communicate id turns out
        // empty. It yields prefix "1111" and two arrays of four 1s.
        String number = "111111111111";
        if (user != null) {
            number = user.getPhone();
        }

        // A stored communicate id wins over the user's phone. A value starting with "+" loses its
        // first three characters, so "+12345" becomes "45".
        if (transmitter != null && !TextUtils.isEmpty(transmitter.DeviceCommunicateId)) {
            if (transmitter.DeviceCommunicateId.startsWith("+")) {
                number = transmitter.DeviceCommunicateId.substring(3);
            } else {
                number = transmitter.DeviceCommunicateId;
            }
        }

        if (TextUtils.isEmpty(number)) {
            number = "111111111111";
        }

        String id;
        int[] a;
        int[] b;
        // 新逻辑随机数解析
        if (number.contains("/") && number.length() > 4) {
            String[] split = number.substring(4).split("/");
            int[] bb = Arrays.stream(split).mapToInt(Integer::parseInt).toArray();
            id = number.substring(0, 4);
            a = new int[0];
            b = bb;
        } else {
            // Legacy format: the string is padded with zeros or cut to exactly 12 characters
            // before it is split 4/4/4. For example, "123456789" becomes "123456789000", giving
            // prefix "1234", randomA [5,6,7,8] and randomB [9,0,0,0].
            String oldNumber = number;
            if (oldNumber.length() < 12) {
                for (int i = oldNumber.length(); i < 12; i++) {
                    oldNumber = oldNumber + "0";
                }
            } else if (oldNumber.length() > 12) {
                oldNumber = oldNumber.substring(0, 12);
            }
            // A leading zero is replaced by 1, so "0987654321" becomes "198765432100" and the
            // prefix is "1987".
            if (oldNumber.startsWith("0")) {
                oldNumber = "1" + oldNumber.substring(1);
            }
            id = oldNumber.substring(0, 4);
            a = toDigitArray(oldNumber.substring(4, 8));
            b = toDigitArray(oldNumber.substring(8));
        }

        deviceIdPrefix = id;
        randomA = a;
        randomB = b;
    }

    // 校验PSN并执行血糖报警
    private void checkPsnAndAlarmCT5(Transmitter lastTransmitter, Glucose lastGlucose, int glucoseId) {
        // Runs on the io scheduler because checkPsn is awaited with blockingFirst and the glucose
        // lookup may query the database. It always emits TRUE once, so the subscriber only ever
        // logs errors.
        Observable.create(emitter -> {
            // Resolution order: the passed transmitter, else the current one. Then the passed
            // glucose, else the cached point with glucoseId, else the latest stored point for that
            // transmitter. onPullEnd passes nulls and relies entirely on this fallback.
            Transmitter transmitter = lastTransmitter;
            Glucose glucose = lastGlucose;
            if (transmitter == null) {
                transmitter = getCurrentTransmitter();
            }
            if (transmitter != null) {
                if (glucose == null) {
                    if (getGlucoseFromCache(glucoseId) == null) {
                        glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                    } else {
                        glucose = getGlucoseFromCache(glucoseId);
                    }
                }
                if (glucose == null) {
                    glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                    Logger.i(TAG, "get glucoselast from database : " + (glucose == null ? null : glucose.glucoseId));
                } else {
                    Logger.i(TAG, "get glucoselast from cache : " + glucose.glucoseId);
                }
                if (glucose != null) {
                    // A failing checkPsn is only logged and the alarm still runs, so a network
                    // error never suppresses the glucose alarm.
                    try {
                        afterSaleRepository.checkPsn(transmitter, glucose).blockingFirst();
                    } catch (Exception e) {
                        Logger.e(TAG, "checkPsn", e);
                    }
                    alarm(transmitter, glucose);
                } else {
                    Logger.i(TAG, "glucoselast is null");
                }
            } else {
                Logger.i(TAG, "transmitter is null");
            }
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(b -> {
                        },
                        e -> Logger.e(TAG, "checkPsnAndAlarm", e),
                        () -> {
                        });
    }

    /**
     * Converts each character by subtracting the code of '0' (48), so "5678" gives [5,6,7,8]. The
     * input is expected to hold digits only; any other character yields a value outside 0 to 9
     * without an error.
     */
    public final int[] toDigitArray(String s) {
        int[] digit = new int[s.length()];
        for (int i = 0; i < s.length(); i++) {
            digit[i] = (int) s.charAt(i) - 48;
        }
        return digit;
    }

    /**
     * Publishes INIT_SUCCESS; a null transmitter sends nothing.
     */
    public final void sendInitState(Transmitter transmitter) {
        if (transmitter != null) {
            TransmitterState state = TransmitterState.newState(TransmitterState.INIT_SUCCESS);
            MessageSender.getInstance().sendTransmitterState(state);
        }
    }

    /**
     * Uploads only when the transmitter already has an updated sensor code or a store-card flag.
     * The transmitter must be non-null. Both async updaters call this again after saving, so the
     * upload reflects whichever of them finished last.
     */
    public final void uploadSensorData(Transmitter transmitter) {
        if (!TextUtils.isEmpty(transmitter.UpdateAnyFive21Sensorcode) || !TextUtils.isEmpty(transmitter.IsSensorBelongToStoreCard)) {
            syncRepository.uploadData(new TransmitterDAO())
                    .subscribeOn(Schedulers.from(computationExecutor))
                    .subscribe(
                            ret -> Logger.i(TAG, "syncData:" + ret),
                            e -> Logger.e(TAG, "sync error:" + e),
                            () -> Logger.i(TAG, "sync finished"));
        }
    }

    public final void pushAnytime5SensorCode(Transmitter transmitter) {
        // Asks the server for an updated sensor code for this transmitter's name and its current
        // code, then pushes the applied result back in a second request.
        transmitterRepository.updateAnytime5SensorCode(transmitter.name, transmitter.Anytimefive21Sensorcode)
                .map(ret -> {
                    if (ret.success && ret.data != null) {
                        SensorCodeHotUpdateResponse body = ret.data;
                        String updateSensorInfo = body.UpdateSensorInfo;
                        // When the server returns sensor info, it is decoded into k and r. A
                        // decoded k of 0 keeps the old k, but r is always replaced, even by 0.
                        if (!TextUtils.isEmpty(updateSensorInfo)) {
                            Logger.i(TAG, "updateAnytime5SensorCode hasK:" + (transmitter.k != 0) + " hasR:" + (transmitter.r != 0));
                            KRDecodeData data = AlgorithmTools.getInstance().decodeCT(updateSensorInfo.toCharArray());
                            float k = data.getK();
                            float r = data.getR();
                            Logger.i(TAG, "UpdateSensorInfo:" + LogMask.mask(updateSensorInfo)
                                    + " hasK:" + (k != 0) + " hasR:" + (r != 0));
                            transmitter.UpdateAnyFive21Sensorcode = updateSensorInfo;
                            transmitter.k = k != 0 ? k : transmitter.k;
                            transmitter.r = r;
                            Logger.i(TAG, "updateAnytime5SensorCode: " + transmitter.toLogSummary());
                            transmitterRepository.saveOrUpdate(transmitter);
                            uploadSensorData(transmitter);
                        }
                    }
                    return ret;
                })
                .concatMap(ret -> {
                    // The push-back runs on any successful response once the transmitter holds an
                    // updated code. That includes a code kept from an earlier run when this
                    // response carried no new info.
                    if (ret.success && !TextUtils.isEmpty(transmitter.UpdateAnyFive21Sensorcode)) {
                        UpdateSensorCodeRequest request = new UpdateSensorCodeRequest(transmitter.Anytimefive21Sensorcode, transmitter.UpdateAnyFive21Sensorcode, true);
                        return transmitterRepository.pushResUpdateSensorCode(request);
                    }
                    return Observable.just(ret);
                })
                .subscribeOn(Schedulers.from(HomeViewModel.computationExecutor))
                .subscribe(ret -> Logger.i(TAG, "updateAnytime5SensorCode: " + (ret.success ? "success" : "fail")),
                        e -> {
                            Logger.e(TAG, "updateAnytime5SensorCode ", e);
                        },
                        () -> {
                        });
    }

    /**
     * Clears the stored sensor info before saving the MAC for this name and address. The code and
     * hand-input preferences used during init are therefore gone once the first bind is saved.
     */
    public final void saveCgmAddress(Transmitter transmitter) {
        if (transmitter != null) {
            PreferenceSource.clearSensorInfo();
            PreferenceSource.setCGMMac(transmitter.name, transmitter.address);
        }
    }

    public final void checkSensorBelongStoreCard(Transmitter transmitter) {
        // The scanned SensorInfo is preferred; the hand-typed code is used only when it is empty.
        String sensor_info = transmitter.SensorInfo;
        if (TextUtils.isEmpty(sensor_info)) {
            sensor_info = transmitter.HandInputSensorCode;
        }
        cardRepository.isSensorBelongStoreCard(sensor_info)
                .subscribeOn(Schedulers.from(HomeViewModel.computationExecutor))
                .subscribe(ret -> {
                            if (ret.success && ret.data != null) {
                                // Stored as "1" or "0" and then saved and uploaded. A failed or
                                // empty response leaves the flag unchanged.
                                transmitter.IsSensorBelongToStoreCard = ret.data ? "1" : "0";

                                transmitterRepository.saveOrUpdate(transmitter);
                                uploadSensorData(transmitter);
                            }
                            Logger.i(TAG, "updateSensorBelongStoreCard: " + (ret.success ? "success" : "fail"));
                        },
                        e -> {
                            Logger.e(TAG, "updateSensorBelongStoreCard ", e);
                        },
                        () -> {
                        });
    }

    public final void syncTransmitterInfo(Transmitter transmitter) {
        // All three calls run independently and are not awaited. uploadSensorData checks the
        // fields as they are at call time; each asynchronous update uploads again once saved.
        pushAnytime5SensorCode(transmitter);
        // 判断传感器是否属于卡
        checkSensorBelongStoreCard(transmitter);
        uploadSensorData(transmitter);
    }

    @Override
    public void onSetIDResponse(BluetoothDevice device, int cipher) {
        // A non-negative cipher is accepted and stored both in the field and in preferences with
        // the user id, so recovery can reuse it after a restart. A negative cipher ends the
        // session.
        Logger.i(TAG, "onSetIDResponse device: " + (device != null ? device.getName() : "null") + " Cipher:" + cipher);
        if (cipher >= 0) {
            this.cipher = cipher;
            PreferenceSource.setCT5InitCipher(cipher);
            if (user != null) {
                PreferenceSource.setCT5InitUserId(user.objId);
            }
            getSSN();
        } else {
            disconnect(false);
        }
    }

    @Override
    public AlgorithmCallBack algorithm(@NonNull Glucose currentGlucose, @NonNull Transmitter lastTransmitter, @NonNull Setting lastSetting) {
        // 缓存/数据库中没有最新血糖
        if (glucoseRepository.checkGlucoseNoInDB(currentGlucose)) {
            // A new point needs the latest earlier point as input to localAlgorithm. When there is
            // none, the point is reported as DATA_LOST with no glucose, and handleNewGlucose then
            // just asks for the next one.
            Glucose glucoseLast = glucoseRepository.getLatestPocGlucose(currentGlucose);
            if (glucoseLast != null) {
                return localAlgorithm(lastTransmitter, lastSetting, currentGlucose, glucoseLast, 1);
            }
            Logger.i(TAG, "algorithm DATA_LOST data: " + (currentGlucose == null ? "null" : currentGlucose.toLogSummary()));
            Logger.i(TAG, "algorithm DATA_LOST transmitter: " + (lastTransmitter != null ? lastTransmitter.toLogSummary() : "null"));
            return new AlgorithmCallBack(AlgorithmCallBack.DATA_LOST, null);
        } else {
            // 缓存/数据库中已有该血糖
            return new AlgorithmCallBack(AlgorithmCallBack.DATA_REPEAT, currentGlucose);
        }
    }

    @Override
    public void handleNewGlucose(@NonNull AlgorithmCallBack callBack, @NonNull Setting lastSetting, @NonNull Transmitter lastTransmitter, boolean isPull) {
        Logger.i(TAG, "handleNewGlucose: " + callBack.getErrorCodeString());
        // Error code 0 means the algorithm produced a usable point. A point counts as stored only
        // if insert succeeds and its glucoseId is non-negative.
        if (callBack.isErrorOf(0)) {
            Glucose glucose = callBack.getGlucose();
            boolean boolInsert = insert(glucose, PreferenceSource.getLoginId());
            long glucoseId = glucose.glucoseId;
            if (boolInsert && glucoseId >= 0) {
                Logger.i(TAG, "glucose.glucoseId:" + glucose.glucoseId);
                // 添加血糖到cache
                addNewGlucoseToCache(glucose);

                // 血糖预警提醒
                if (glucose.warnCode == enumWarn.WARN_HYPOGLYCEMIA.getWarnId()) {
                    // The hypoglycemia warning takes priority over the status. Only when there is
                    // no such warning does a high status record "01" or a low status record "02".
                    saveBloodWarningRemind(glucose, "03", String.valueOf(glucose.showGlu));
                } else {
                    if (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {
                        saveBloodWarningRemind(glucose, "01", String.valueOf(glucose.showGlu));
                    } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {
                        saveBloodWarningRemind(glucose, "02", String.valueOf(glucose.showGlu));
                    }
                }

                // 发送发射器状态
                TransmitterState state;
                // Only the first matching state is sent: init complete, then init in progress,
                // then pull, then push. Only the push case uploads the treatment error count.
                if (deviceInitComplete(glucose, lastTransmitter)) {
                    state = TransmitterState.newState(TransmitterState.INIT_COMPLETE);
                } else if (deviceInitInProgress(glucose)) {
                    state = TransmitterState.newState(TransmitterState.INIT_IN_PROGRESS);
                } else if (isPull) {
                    state = TransmitterState.newState(TransmitterState.NEW_DATA_PULL);
                } else {
                    state = TransmitterState.newState(TransmitterState.NEW_DATA_PUSH);
                    uploadTreatmentErrorCount();
                }
                state.receivedPointsCounts = glucose.glucoseId + 1;   //传感器返回的是以0开始的序列号，我们显示的是以1开头的个数（这里的数据为总数）
                MessageSender.getInstance().sendTransmitterState(state);
                MessageSender.getInstance().sendWidgetUpdate();

                long currentTime = System.currentTimeMillis();
                lCurrentTime = currentTime;
                // Points arriving less than 30 s after the previous one are treated as a burst
                // from the transmitter's buffer. For example, readings 10 s apart mark the second
                // as buffered, while 30 s or more marks it as live.
                bIsFromBleCache = !(currentTime - lastGlucoseReceivedTime >= 30 * 1000);
                lastGlucoseReceivedTime = currentTime;
                Logger.i(TAG, "handleNewGlucose IsPull: " + isPull);
                if (isPull) {
                    // When monitoring has reached its end during a pull, pulling stops. The alarm
                    // runs once for this last point before the unbind, and no further point is
                    // requested.
                    if (checkNeedUnbind(glucose, lastTransmitter)) {
                        TransmitterState transmitterState = TransmitterState.newState(TransmitterState.PULLING_DATA_END);
                        MessageSender.getInstance().sendTransmitterState(transmitterState);
                        // 监测结束，执行血糖报警且无需再继续拉取血糖数据
                        checkPsnAndAlarmCT5(lastTransmitter, glucose, glucose.glucoseId);
                        unbind(glucose, lastTransmitter);
                    } else {
                        // 判断快拉，是否拉取到了fastPullEndId 编号点
                        if (lastTransmitter.isFast()) {
                            // During a firmware fast pull, the next request is sent only when the
                            // point with fastPullEndId arrives, not after every point. For
                            // example, with fastPullEndId 40 only point 40 triggers
                            // requestNextGlucoseData.
                            if (fastPullEndId >= 0) { // 固件快拉，拉取到结束编号点后继续
                                if (glucoseId == fastPullEndId) {
                                    requestNextGlucoseData(lastTransmitter);
                                }
                            } else {  // 非固件快拉
                                requestNextGlucoseData(lastTransmitter);
                            }
                        } else {
                            requestNextGlucoseData(lastTransmitter);
                        }
                    }
                } else {
                    // A buffered point older than 3 minutes skips the alarm, so stale backlog does
                    // not sound. Live points always alarm.
                    if (bIsFromBleCache) {  // 如果数据来自蓝牙缓存
                        int minuteBetween = DateUtil.getMinuteBetween(glucose.time, new Date());
                        if (minuteBetween <= 3) {   // 如果数据小于3分钟
                            checkPsnAndAlarmCT5(lastTransmitter, glucose, glucose.glucoseId);
                        }
                    } else {
                        checkPsnAndAlarmCT5(lastTransmitter, glucose, glucose.glucoseId);
                    }

                    if (checkNeedUnbind(glucose, lastTransmitter)) {
                        unbind(glucose, lastTransmitter);
                    }
                }
            } else {
                // 存储失败尝试从下个点开始拉取
                Logger.i(TAG, "handleNewGlucose boolInsert: " + boolInsert + " glucoseId: " + glucoseId);
                // The pull continues past a point that could not be stored rather than stalling on
                // it.
                requestNextGlucoseData(lastTransmitter);
            }
        } else {
            if (callBack.isErrorOf(AlgorithmCallBack.DATA_ERROR,
                    AlgorithmCallBack.ALGORITHM_ERROR)) {
                Logger.w(TAG, "unbindDevice:" + (callBack.isErrorOf(AlgorithmCallBack.DATA_ERROR)
                        ? "DATA_ERROR" : "ALGORITHM_ERROR"));

                // The callback's glucose must be non-null here because its glucoseId keys the
                // notification. After notifying, the handler unbinds with the algorithm-error
                // reason.
                Glucose glucose = callBack.getGlucose();
                String body = "数据错误，已结束本轮监测";
                String title = "数据错误";
                String key = "数据错误，已结束本轮监测";
                UserNotification notification = new UserNotification(body, title, key,
                        glucose.glucoseId, false, false, enumSound.ALARM_HIGH.getSoundId());

                // 发送公告数据
                MessageSender.getInstance().sendNotification(notification);
                sendUnbindToTransmitter(lastTransmitter, enumUnBind.UNBIND_ALGORITHM_ERROR);

            } else if (callBack.isErrorOf(AlgorithmCallBack.DATA_REPEAT,
                    AlgorithmCallBack.DATA_LOST)) {
                Logger.w(TAG, "unbindDevice:" + (callBack.isErrorOf(AlgorithmCallBack.DATA_REPEAT) ? "DATA_REPEAT" : "DATA_LOST"));
                // Repeat and lost points both move on to the next point. Other error codes fall
                // through with no request, which leaves the pull waiting.
                requestNextGlucoseData(lastTransmitter);
            }
        }
    }

    /**
     * Recovery finishes an interrupted first init: onDevicePrepared then checks the id with the
     * saved cipher. On success, onCheckIDResponse reads the SSN and onKRRead saves the transmitter
     * directly instead of writing config.
     */
    public void enterRecoveryMode() {
        Logger.i(TAG, "enterRecoveryMode");
        recovering = true;
    }

    public void exitRecoveryMode() {
        Logger.i(TAG, "exitRecoveryMode");
        recovering = false;
    }

    public boolean isRecovering() {
        return recovering;
    }

    @Override
    public void sendInit(String deviceName) {
        CGMController cgmController = this.cgmController;
        // Nothing is sent, and no send time is recorded, when the controller or its manager is
        // missing.
        if (cgmController != null && cgmController.getCGMManager() != null) {
            // 记录初始化发起时间
            if (PreferenceSource.getCT5InitSendTime() <= 0) {
                long now = System.currentTimeMillis();
                PreferenceSource.setCT5InitSendTime(now);
                if (user != null) {
                    PreferenceSource.setCT5InitUserId(user.objId);
                }
                Logger.i(TAG, "sendInit persist initSendTime:" + now);
            }
            boolean algorithmDownFirmware = transmitterRepository.isAlgorithmDownFirmware();
            Logger.i(TAG, "sendInit enableAlgorithmDown=" + algorithmDownFirmware);
            // The init number is derived from the device name plus the life code and market
            // number, both taken from the stored sensor info or hand-input code. Those preferences
            // must therefore still be set at this point.
            int initNumber = Transmitter.getInitNumber(deviceName,
                    Transmitter.getLifeCode(PreferenceSource.getSensorInfo(), PreferenceSource.getHandInputSensorCode()),
                    Transmitter.getMarketNo(deviceName, "", PreferenceSource.getSensorInfo(),
                            PreferenceSource.getHandInputSensorCode()));
            this.cgmController.getCGMManager().sendInitRequest(algorithmDownFirmware, initNumber);
        }
    }

    @Override
    public void sendInit() {
        // 记录初始化发起时间
        if (PreferenceSource.getCT5InitSendTime() <= 0) {
            long now = System.currentTimeMillis();
            PreferenceSource.setCT5InitSendTime(now);
            if (user != null) {
                PreferenceSource.setCT5InitUserId(user.objId);
            }
            Logger.i(TAG, "sendInit persist initSendTime:" + now);
        }
        super.sendInit();
    }

    @Override
    public void onBSNRead(BluetoothDevice device, String BSN) {
        Logger.i(TAG, "onBSNRead device: " + (device != null ? device.getName() : "null") + " BSN:" + BSN);
    }

    @Override
    public void onCheckIDResponse(BluetoothDevice device, boolean result) {
        Logger.i(TAG, "onCheckIDResponse device: " + (device != null ? device.getName() : "null") + " success:" + result + " recovering:" + recovering);
        // In recovery, a passed check continues to the SSN read. A failed one means the device is
        // bound elsewhere, so the handler reports ERROR_BOUND, leaves recovery and disconnects.
        if (recovering) {
            if (result) {
                getSSN();
            } else {
                MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.ERROR_BOUND));
                exitRecoveryMode();
                disconnect(false);
            }
        } else {
            // Outside recovery, a passed check either completes a pending unbind or continues the
            // reconnect with setDate. A failed check marks resetFailed and asks whether the device
            // was reset.
            if (result) {
                if (unbinding) {
                    unbind();
                } else {
                    setDate();
                }
            } else {
                resetFailed = true;
                checkDeviceReset();
            }
        }
    }

    @Override
    public void onConfigRead(BluetoothDevice device, TransmitterSetupInformation transmittersetupinformation) {
        Logger.i(TAG, "onConfigRead device: " + (device != null ? device.getName() : "null") + " transmittersetupinformation:" + transmittersetupinformation.toString());
        // Config is only accepted with a logged-in user, because saveTransmitterFirstInit needs
        // the user's phone and id later. A failed config or a missing user disconnects.
        if (transmittersetupinformation.isResult()) {
            if (user == null) {
                Logger.i(TAG, "user is null, cannot initialize CT5");
                disconnect(false);
                return;
            }

            sendInit(device.getName());
        } else {
            disconnect(false);
        }
    }

    @Override
    public void onBroadcastNewGlucoseRead(BluetoothDevice device, EDevice eDevice, boolean IsActiveInit, CurrentGlucose currentGlucose) {
        // Broadcast readings bypass algorithm and handleNewGlucose. They are stored locally and
        // cached for display only, and no alarm, unbind check or next-point request runs for them.
        Observable.<Glucose>create(emitter -> {
            Transmitter transmitter = getCurrentTransmitter();

            if (currentGlucose == null) {
                Logger.i(TAG, "broadcast glucose == null");
            } else if (transmitter == null) {
                Logger.i(TAG, "device unbind");
            } else if (eDevice != null) {
                // 获取血糖列表中最新的glucoseid
                Glucose lastGlucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                int latestGlucoseId = lastGlucose == null ? -1 : lastGlucose.glucoseId;
                // Accepts only ids after the newest stored one and within the transmitter's range.
                // For example, with endNumber 100 and latest id 57, ids 58 to 99 pass, while 57 or
                // 100 are dropped.
                if (currentGlucose.getGlucoseId() <= latestGlucoseId) {
                    Logger.i(TAG, "broadcast glucoseId <= latest glucoseId");
                } else if (currentGlucose.getGlucoseId() > transmitter.getEndNumber() - 1) {
                    Logger.i(TAG, "broadcast glucoseId > endNumber - 1");
                } else {
                    Glucose glucose = convertGlucose(currentGlucose, eDevice, transmitter);
                    Logger.i(TAG, "broadcast(display-only) glucose: " + glucose);
                    if (glucose != null) {
                        glucose.isGluFromTransmitter = true;
                        glucoseRepository.saveGlucoseLocalOnly(glucose, PreferenceSource.getLoginId());
                        insertTransmitterGlucose(glucose);
                        addNewGlucoseToCache(glucose);
                        emitter.onNext(glucose);
                    }
                }
            }
            // Completes without emitting when a reading is dropped, so the subscriber publishes
            // state only for stored points.
            emitter.onComplete();
        }).subscribeOn(Schedulers.from(CGMCallbackHandler.computationExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(glucose -> {
                            TransmitterState state = TransmitterState.newState(TransmitterState.NEW_DATA_PUSH);
                            // 与从设备拉取到的血糖保持一致，连续编号
                            state.receivedPointsCounts = glucose.glucoseId + 1;
                            MessageSender.getInstance().sendTransmitterState(state);
                            MessageSender.getInstance().sendWidgetUpdate();
                        },
                        e -> {
                            Logger.e(TAG, "onBroadcastNewGlucoseRead fail:" + e.getMessage(), e);
                        });
    }

    @Override
    public void onDateWriteResponse(BluetoothDevice device, boolean result) {
        super.onDateWriteResponse(device, result);
        if (result) {
            // Waits 100 ms before reading the stored state. A known transmitter resumes after its
            // last valid point; for example, with endNumber 100, last id 42 requests from 42,
            // while last id 99 ends monitoring with UNBIND_MEASURE_FINISH.
            getTransmitterState().delay(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).subscribe(
                            ret -> {
                                if (ret.success) {
                                    Transmitter transmitter = ret.data;
                                    Glucose lastGlucose = glucoseRepository.getLatestValidGlucoseByTransId(transmitter.objId);
                                    if (lastGlucose != null) {
                                        if (lastGlucose.glucoseId < transmitter.getEndNumber() - 1) {
                                            requestNextGlucoseData(transmitter.isFast(), lastGlucose.glucoseId, transmitter.gLuFromTransmitter == 1);
                                        } else {
                                            Logger.i(TAG, "onDateWriteResponse unbind measure finish ");
                                            sendUnbindToTransmitter(transmitter, enumUnBind.UNBIND_MEASURE_FINISH);
                                        }
                                    } else {
                                        // No saved point means the pull starts from -1, that is,
                                        // from the first point.
                                        requestNextGlucoseData(transmitter.isFast(), -1, transmitter.gLuFromTransmitter == 1);
                                    }
                                } else {
                                    // No stored transmitter means this device is new, so the id is
                                    // written with both digit arrays and the reply arrives in
                                    // onSetIDResponse.
                                    setId(randomA, randomB);
                                }
                            },
                            e -> {
                                Logger.e(TAG, "getTransmitterState fail:" + e.getMessage(), e);
                            },
                            () -> {
                            }
                    );
        } else {
            disconnect(false);
        }
    }

    @Override
    public void onDevicePrepared(BluetoothDevice device) {
        super.onDevicePrepared(device);
        // Per-connection flags are reset before any callback of the new connection can read them.
        fastPullEndId = -1; // 重置快拉结束id
        unbinding = false;
        resetFailed = false;
        getTransmitterState().delay(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(
                ret -> {
                    if (ret.success) {
                        AuthInfo info = new AuthInfo();
                        info.setId(deviceIdPrefix);
                        info.setRandomA(randomA);
                        info.setRandomB(randomB);
                        // For a known transmitter, the stored sureClose value is used as the
                        // cipher for the id check.
                        info.setCipher(ret.data.sureClose);
                        setAuthInfo(info);
                        checkId(randomB);
                    } else {
                        if (recovering) {
                            // Without a stored transmitter, recovery uses the cipher saved by
                            // onSetIDResponse and also puts it in the cipher field for
                            // saveTransmitterFirstInit.
                            int cipher = PreferenceSource.getCT5InitCipher();
                            this.cipher = cipher;
                            Logger.i(TAG, "onDevicePrepared recovering, cipher:" + cipher);
                            // 恢复模式下使用保存的密码校验id
                            AuthInfo info = new AuthInfo();
                            info.setId(deviceIdPrefix);
                            info.setRandomA(randomA);
                            info.setRandomB(randomB);
                            info.setCipher(cipher);
                            setAuthInfo(info);
                            checkId(randomB);
                        } else {
                            // 校验版本号
                            getVersion();
                        }
                    }
                },
                e -> {
                    Logger.e(TAG, "getTransmitterState fail:" + e.getMessage(), e);
                },
                () -> {
                }
        );
    }

    @Override
    public void onDeviceNotReset(BluetoothDevice device) {
        Logger.i(TAG, "onDeviceNotReset");
        // 校验id失败直接断开
        if (resetFailed) {
            disconnect(false);
        } else {
            sendLowPower();
        }
    }

    @Override
    public void onDeviceResetResponseFail(BluetoothDevice device, String sSN) {
        Logger.i(TAG, "onDeviceResetResponseFail");
        disconnect(false);
    }

    @Override
    public void onFastPullEnd(int endId) {
        Logger.i(TAG, "onFastPullEnd:" + endId);
        // A non-negative id switches handleNewGlucose to request the next batch only when that
        // point arrives. A negative id means the pull is already finished.
        if (endId >= 0) {
            fastPullEndId = endId;
        } else {
            onPullEnd();
        }
    }

    @Override
    public void onPullEnd() {
        Logger.i(TAG, "onPullEnd");

        if (getOnPullListener() != null) {
            getOnPullListener().onPullEnd();
        }

        // fastPullEndId is read by checkPsnAndAlarmCT5 as the cache key before it is reset to -1.
        // When it is -1, the alarm falls back to the latest stored point.
        TransmitterState transmitterState = TransmitterState.newState(TransmitterState.PULLING_DATA_END);
        MessageSender.getInstance().sendTransmitterState(transmitterState);
        checkPsnAndAlarmCT5(null, null, fastPullEndId);
        fastPullEndId = -1;
        IotConnectUtil.getInstance().sendAllData();
        //上报血糖治疗误区
        uploadTreatmentErrorCount();
        // Each completed pull ends with the reset check, whose outcome arrives in onDeviceNotReset
        // or onDeviceResetResponseFail.
        checkDeviceReset();
    }

    @Override
    public void onNewGlucoseRead(BluetoothDevice device, EDevice eDevice, boolean IsActiveInit, CurrentGlucose currentGlucose) {
        // Pulled readings go through onNewGlucoseData, while broadcast readings are stored
        // directly in onBroadcastNewGlucoseRead.
        onNewGlucoseData(currentGlucose, eDevice, IsActiveInit);
    }

    @Override
    public void onKRRead(BluetoothDevice device, String sensorCode, float k, float r, boolean success) {
        Logger.i(TAG, "onKRRead " + (success ? "success: code:" + sensorCode + " k:" + k + " r:" + r : "fail") + " recovering:" + recovering);
        // A reported success with k of 0 or below counts as failure. k, r and the sensor code are
        // saved to preferences before either branch continues.
        if (success && (k > 0)) {
            // 设置保存参数
            PreferenceSource.setK(String.valueOf(k));

            PreferenceSource.setR(String.valueOf(r));

            PreferenceSource.setAnytime5Sensorcode(sensorCode);
            // Recovery saves the transmitter now, because config and init were already written in
            // the interrupted attempt. A normal init writes config next and continues in
            // onConfigRead.
            if (recovering) {
                saveTransmitterFirstInit(device);
                exitRecoveryMode();
            } else {
                setConfig(k, r, deviceIdPrefix);
            }
        } else {
            // 获取KR失败，断开连接
            TransmitterState state = TransmitterState.newState(TransmitterState.ERROR_SENSOR_INFO);
            MessageSender.getInstance().sendTransmitterState(state);
            exitRecoveryMode();
            disconnect(false);
        }
    }

    @Override
    public void saveTransmitterFirstInit(BluetoothDevice device) {
        if (user == null) {
            Logger.i(TAG, "user is null");
            return;
        }
        // 日志记录 CT5 初始化发起时间、recovering 状态
        long initRaw = PreferenceSource.getCT5InitSendTime();
        Date initSendTime = initRaw > 0 ? new Date(initRaw) : null;
        Logger.i(TAG, "saveTransmitterFirstInit initSendTime:" + initSendTime + " recovering:" + recovering);
        // 保存传感器第一次关联数据
        String deviceName = resolveDeviceName(device);

        // A blank resolved name falls back to the controller's device name. The cipher field from
        // onSetIDResponse or recovery is saved with the transmitter.
        Transmitter firstConnectTrans = transmitterRepository.saveTransmitterFirstInit(user.phone, user.objId,
                TextUtils.isEmpty(deviceName) ? CGMController.getInstance(CGMApplication.getInstance()).getDeviceName() : deviceName,
                device.getAddress(), null, cipher, initSendTime);

        if (firstConnectTrans != null) {
            // 保存第一次关联的 address、name
            saveCgmAddress(firstConnectTrans);
            // Recovery data is cleared only after the transmitter is saved, so a failed save can
            // still be recovered on the next connection.
            PreferenceSource.clearCT5InitRecovery();

            // Device source "2" waits for a location before announcing init. The location is saved
            // to the transmitter when available. The init state and server sync run whether the
            // location lookup succeeds or fails.
            if (!TextUtils.equals("2", PreferenceSource.getDeviceSource())) {
                sendInitState(firstConnectTrans);
                // 上传最新初始化的传感器数据
                syncTransmitterInfo(firstConnectTrans);
            } else {
                // 获取位置后保存到发射器
                getLocation().map(ret -> {
                    if (ret.success) {
                        Location location = ret.data;
                        if (location != null) {
                            firstConnectTrans.latitude = location.getLatitude();
                            firstConnectTrans.longitude = location.getLongitude();
                            transmitterRepository.saveOrUpdate(firstConnectTrans);
                        }
                    }
                    return ret;
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                ret -> {
                                    sendInitState(firstConnectTrans);
                                    syncTransmitterInfo(firstConnectTrans);
                                },
                                e -> {
                                    Logger.e(TAG, "saveTransmitterFirstInit ", e);
                                    sendInitState(firstConnectTrans);
                                    syncTransmitterInfo(firstConnectTrans);
                                },
                                () -> {
                                }
                        );
            }
        }
    }

    @Override
    public void sendUnbindToTransmitter(Transmitter transmitter, enumUnBind reason) {

        Logger.i(TAG, "sendUnbindToTransmitter: " + (transmitter == null ? "null" : transmitter.toLogSummary()) + " reason: " + reason);
        // UNBINDING is announced with the reason before any path is chosen, so listeners see it
        // even when the unbind is forced.
        TransmitterState state = TransmitterState.newState(TransmitterState.UNBINDING);
        state.extras = reason;
        MessageSender.getInstance().sendTransmitterState(state);

        // 校验id失败直接强制解绑
        if (resetFailed) {
            unbindForce(transmitter, reason);
        } else if (isDeviceConnected()) {
            Logger.i(TAG, "unbindTransmitter");
            // With the flag set, a passing checkId makes onCheckIDResponse call unbind. The check
            // is sent at once, and the delayed emission 3 s later re-reads the transmitter and
            // forces the unbind if it is still bound. For example, a device that never answers is
            // force-unbound after 3 s.
            unbinding = true;
            // 解绑前先校验一次该设备id，3秒后仍处于绑定状态则强制解绑
            Observable.create(emitter -> {
                        checkId(randomB);
                        emitter.onNext(transmitter != null);
                        emitter.onComplete();
                    })
                    .delay(3000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            ret -> {
                                Transmitter transmitter2 = transmitterRepository.getTransmitter(transmitter.objId);
                                if (transmitter2 != null && transmitter2.isBound()) {
                                    unbindForce(transmitter, reason);
                                }
                            },
                            e -> unbindForce(transmitter, reason),
                            () -> {
                            });
        } else {
            Logger.i(TAG, "Transmitter DisConnected");
            // A disconnected device cannot receive the unbind command, so the record is unbound
            // locally.
            unbindForce(transmitter, reason);
        }
    }

    @Override
    public void unbind() {
        // Reached from onCheckIDResponse while unbinding. The handler logs and then delegates.
        Logger.i(TAG, "unbind device");
        super.unbind();
    }
}
