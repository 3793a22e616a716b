/*
 * Gives the glucose-logging screen its data: it saves and edits finger-stick readings, answers
 * whether a reading may be stored as a sensor calibration reference, and exposes the results
 * through LiveData fields. Reference saves run calibrateReference first, then saveBgData, then
 * saveCalibrationEvent. The three steps share one random id, so the stored reading and its event
 * carry the same objId. Most work runs on RxJava io or single schedulers, and results reach the UI
 * through postValue. Each subscription is tied to this view model with AutoDispose. It also
 * starts, binds, unbinds and stops BgService, and tracks that state in the service and bound
 * fields.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.haibin.calendarview.Calendar;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.Enum.enumCalibrationStatus;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.GlucoseMeterBindInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.BgGlucoseDAO;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.glucosemeter.GlucoseMeterRepository;
import com.norvefen.cgm.service.BgService;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.uber.autodispose.AutoDispose.autoDisposable;

/**
 * Each public MutableLiveData below also has a getter returning the same instance, so observers
 * can use either. Every result is written with postValue because the subscribers may run off the
 * main thread.
 */
public class BgGlucoseViewModel extends BaseViewModel {
    private final static String TAG = "BgGlucoseViewModel";

    /**
     * Each view model creates its own repository instances. Nothing injects them or shares them
     * with other view models.
     */
    public BgGlucoseRepository bgGlucoseRepository = new BgGlucoseRepository();
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public EventRepository eventRepository = new EventRepository();
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public UserRepository userRepository = new UserRepository();
    public GlucoseMeterRepository glucoseMeterRepository = new GlucoseMeterRepository();
    /**
     * Receives the answer from getAsCalibration: whether the reference-input control should be
     * offered. Any error in that check posts false.
     */
    public MutableLiveData<Boolean> isAsCalibration = new MutableLiveData<>();
    public MutableLiveData<CalibrationResult> calibrationResult = new MutableLiveData<>();
    public MutableLiveData<Ret> saveResult = new MutableLiveData<>();
    public MutableLiveData<BgGlucose> bgGlucose = new MutableLiveData<>();
    public MutableLiveData<Ret<GlucoseMeterBindInfoResponse.BindRelationDetail>> bindInfo = new MutableLiveData<>();
    public MutableLiveData<Transmitter> transmitter = new MutableLiveData<>();
    /**
     * Set by serviceConnection once the bind completes and cleared by stopService or an unexpected
     * disconnect. While it is null, stopScan only logs.
     */
    public BgService service;
    /**
     * Set in startService as soon as a bind is requested, even before the connection arrives. This
     * lets stopService unbind when service is still null.
     */
    private boolean bound;

    public BgGlucoseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Counts a reading as calibrated for any status other than CALIBRATION_NOT. calibrateReference
     * uses this to let a reference through with code "100".
     */
    public final boolean isCalibrated(Glucose gluscose) {
        return gluscose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_NOT.getStatusId();
    }

    /**
     * Runs the repository query on io and delivers on the main thread. Every returned Calendar is
     * recolored with within_target before it is keyed.
     */
    public final Observable<Map<String, Calendar>> loadSchemeMap(int year, int month) {
        return bgGlucoseRepository.getSchemeList(PreferenceSource.getLoginId(), year, month).map(list -> {
            // 将list集合中 相同日子的日历点合并
            Map<String, Calendar> map = new HashMap<>();
            for (Calendar calendar : list) {
                calendar.setSchemeColor(ContextCompat.getColor(getApplication(), R.color.within_target));
                // Keys on the Calendar's toString, so entries with equal strings collapse into
                // one, and the last one in the list wins.
                map.put(calendar.toString(), calendar);
            }
            return map;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always emits one Ret with success true that carries errorCode and errorMsg through
     * unchanged. Only an exception thrown while reading or saving ends the stream with an error
     * instead.
     */
    public final Observable<Ret> saveBgData(String objId, String errorCode, String errorMsg, String userUid, int stepType, Date measureTime, float bloodGlucoseLevel,
                                       boolean isReference, String deviceSn, int dataFrom, String editFlag, String remark) {
        return Observable.create(emitter -> {
            BgGlucose bgGlucose = new BgGlucose();
            bgGlucose.objId = objId;
            bgGlucose.patient_uid = userUid;
            bgGlucose.measuring_point_id = stepType;
            bgGlucose.measure_time = measureTime;
            bgGlucose.blood_glucose_level = bloodGlucoseLevel;
            bgGlucose.is_reference = isReference;
            bgGlucose.devicesn = deviceSn;
            bgGlucose.dataSource = dataFrom;
            bgGlucose.effect = editFlag;
            bgGlucose.Remarks = remark;
            // 从本地数据库查询绑定的设备若存在，则将设备名称及蓝牙ID填入
            Transmitter devicesInfo = transmitterRepository.getCurrentDevice();
            // A bound transmitter adds its name and objId to the record. With no device, those
            // fields stay as BgGlucose leaves them.
            if (devicesInfo != null) {
                bgGlucose.EmitterSN = devicesInfo.name;
                bgGlucose.transid = devicesInfo.objId;
            }
            // 用户手机号填入
            User uerinfo = userRepository.getLoginUser();
            if (uerinfo != null) {
                bgGlucose.Tel = uerinfo.phone;
            }
            // The save happens before the emit, so a subscriber that sees the Ret knows the row
            // has been written.
            bgGlucoseRepository.saveBgGlucose(bgGlucose);
            Ret ret = Ret.newRet(true);
            ret.code = errorCode;
            ret.msg = errorMsg;
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * Emits exactly one CalibrationResult and then completes, whichever branch applies. Results
     * built with two arguments leave code null. Every success carries "100" (already calibrated)
     * or "200" (hospital-source device in an abnormal state, accepted but marked invalid).
     */
    public final Observable<CalibrationResult> calibrateReference() {
        return Observable.create(emitter -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            if (transmitter == null) {
                emitter.onNext(new CalibrationResult(false, "没有绑定设备"));
            }
            else {
                // The newest reading for the bound transmitter drives every check below, and it
                // may be null.
                Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                // Blocks input only when Bluetooth is down and there is no usable recent reading.
                // That means no reading at all, or the current time is past the reading time
                // shifted 4 minutes by DateUtil.getDateDelayMinute. A disconnected transmitter
                // with a reading inside that window still continues to the next checks.
                if (!CGMController.getInstance(getApplication()).isDeviceConnected() &&
                        (glucose == null || new Date().after(DateUtil.getDateDelayMinute(glucose.time, 4)))) {
                    emitter.onNext(new CalibrationResult(false, "APP与发射器蓝牙未连接，无法录入血糖校准值"));
                }
                else if (CGMController.getInstance(getApplication()).isPullingData()) {
                    emitter.onNext(new CalibrationResult(false, "同步数据中，无法录入血糖校准值"));
                }
                else if (glucose != null) {
                    // Worked example: with getInitNumber() of 10, glucoseId 0 through 8 are still
                    // initializing and get refused, and id 9 moves on.
                    if (glucose.glucoseId < transmitter.getInitNumber() - 1) {
                        emitter.onNext(new CalibrationResult(false, "设备初始化未结束"));
                    }
                    else if (isCalibrated(glucose)) {
                        emitter.onNext(new CalibrationResult(true, "100", "设置参比成功"));
                    }
                    else if(transmitter.isCT4Series()) {
                        emitter.onNext(new CalibrationResult(false, "当前状态不支持校准"));
                    }
                    else if (glucose.isErrorOf(enumError.ERROR_CURRENT_LARGE, enumError.ERROR_CURRENT_SMALL, enumError.ERROR_CURRENT_CONTINUE_FOR_JUMP
                            , enumError.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT, enumError.SENSITIVITY_LOW, enumError.ERROR_NOISE
                            , enumError.ERROR_SENSITIVITY_ATTENUATION, enumError.ERROR_TAKE_OFF, enumError.ERROR_BREAKAGE, enumError.ERROR_TOUCH
                            , enumError.ERROR_FLOODING_WATER)) {
                        // For each abnormal condition in this chain, hospital-source devices get
                        // success with "200" and other devices get failure with "100". Only the
                        // message text changes between the branches.
                        if (transmitter.isHospitalSource()) {
                            emitter.onNext(new CalibrationResult(true, "200", "存在电流异常，您录入的血糖校准值为无效值"));
                        }
                        else {
                            emitter.onNext(new CalibrationResult(false, "100", "存在电流异常，无法录入血糖校准值"));
                        }
                    }
                    else if (glucose.isErrorOf(enumError.ERROR_CURRENT_RECOVERY)) {
                        if (transmitter.isHospitalSource()) {
                            emitter.onNext(new CalibrationResult(true, "200", "电流异常恢复中，您录入的血糖校准值为无效值"));
                        }
                        else {
                            emitter.onNext(new CalibrationResult(false, "100", "电流异常恢复中，无法录入血糖校准值"));
                        }
                    }
                    else if (glucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()) {
                        if (transmitter.isHospitalSource()) {
                            emitter.onNext(new CalibrationResult(true, "200", "血糖快速上升，您录入的血糖校准值为无效值"));
                        }
                        else {
                            emitter.onNext(new CalibrationResult(false, "100", "血糖快速上升，无法录入血糖校准值"));
                        }
                    }
                    else if (glucose.trend == enumTrend.DROP_RAPIDLY.getTrendId() ||
                            glucose.trend == enumTrend.DROP_RAPIDLY_LOW.getTrendId()) {
                        if (transmitter.isHospitalSource()) {
                            emitter.onNext(new CalibrationResult(true, "200", "血糖快速下降，您录入的血糖校准值为无效值"));
                        }
                        else {
                            emitter.onNext(new CalibrationResult(false, "100", "血糖快速下降，无法录入血糖校准值"));
                        }
                    }
                    else if (glucose.trend == enumTrend.NONE.getTrendId()) {
                        if (transmitter.isHospitalSource()) {
                            emitter.onNext(new CalibrationResult(true, "200","电流异常恢复中或者频繁校准，您录入的血糖校准值为无效值"));
                        }
                        else {
                            emitter.onNext(new CalibrationResult(false, "100","电流异常恢复中或者频繁校准，无法录入血糖校准值"));
                        }
                    }
                    else {
                        // Reached when the reading has none of the listed errors and its trend is
                        // not one of the listed rapid or NONE values.
                        emitter.onNext(new CalibrationResult(false, "当前状态无法输入校准值"));
                    }
                } else {
                    // Reached when a device is bound, the earlier checks passed, but there is no
                    // reading at all for it.
                    emitter.onNext(new CalibrationResult(false, "没有血糖点数据"));
                }
            }
            // Every branch above emits exactly one value, so completion always follows a single
            // result.
            emitter.onComplete();
        });
    }

    /**
     * Runs the query on io and delivers on the main thread. The method adds no processing of its
     * own.
     */
    public Observable<List<BgGlucose>> getBgGlucoseList(String userid, Date date) {
        return bgGlucoseRepository.getBgGlucosetList(userid, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes straight through to loadSchemeMap with the same year and month.
     */
    public Observable<Map<String, Calendar>> getBgSchemeMap(int year, int month) {
        return loadSchemeMap(year, month);
    }

    /**
     * Delete is done on io, and the Boolean the repository returns is delivered on the main
     * thread.
     */
    public Observable<Boolean> deleteBgGlucose(String objId) {
        return bgGlucoseRepository.deleteBgGlucoset(objId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Changes the caller's BgGlucose object in place on the single scheduler, then saves that same
     * object. The caller's copy therefore reflects the edit even if the save fails.
     */
    @SuppressLint("CheckResult")
    public void editBgGlucose(BgGlucose glucose, int measuringPointId, Date measureTime, float bloodGlucoseLevel, String remark) {
        Observable<Ret> observable = Observable.create(emitter -> {
            glucose.measuring_point_id = measuringPointId;
            glucose.measure_time = measureTime;
            glucose.blood_glucose_level = bloodGlucoseLevel;
            glucose.Remarks = remark;
            bgGlucoseRepository.saveBgGlucose(glucose);
            emitter.onNext(Ret.newRet(true));
            emitter.onComplete();
        });
        // Uses Schedulers.single(), the same thread the saveBgGlucose paths use, so these writes
        // run one after another.
        observable.subscribeOn(Schedulers.single())
                .as(autoDisposable(this))
                .subscribe(
                        ret -> {
                            Logger.i(TAG, "editBgGlucose:" + ret.toString());
                            // SAVE_DATA is broadcast only on success. saveResult is posted in
                            // every case, including false on error, so the screen always gets an
                            // answer.
                            if (ret.success) {
                                MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SAVE_DATA));
                            }
                            saveResult.postValue(ret);
                        }
                        , e -> {
                            Logger.e(TAG, "editBgGlucose ", e);
                            saveResult.postValue(Ret.newRet(false));
                        }
                        , () -> {
                            Logger.i(TAG, "editBgGlucose finish");
                        }
                );
    }

    /**
     * Posts the single CalibrationResult. On error it only logs, so calibrationResult keeps its
     * previous value.
     */
    public void getAllowInputCalibration() {
        // The repository queries in calibrateReference run on the io scheduler.
        calibrateReference()
                .subscribeOn(Schedulers.io())
                .as(autoDisposable(this))
                .subscribe(
                        result -> {
                            calibrationResult.postValue(result);
                        }
                        , e -> {
                            e.printStackTrace();
                            Logger.e(TAG, "getAllowInputCalibration ", e);
                        }
                        , () -> {}
                );
    }

    // 查询是否展示输入血糖的按钮
    public void getAsCalibration() {
        // Decision order: if the stored calibration flag is set, the answer is true. Otherwise no
        // bound device, or a device outside the CT2 and CT4 series, gives false. For CT2 or CT4
        // devices, the answer depends on whether the initialization-end reading exists.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            // The device is looked up before this check but is only used when the flag is off.
            if (PreferenceSource.getCalibrationFlag()) {
                emitter.onNext(true);
            }
            else {
                // 判断是否绑定设备
                if (transmitter != null) {
                    if (!transmitter.isCT2Series() && !transmitter.isCT4Series()) {
                        emitter.onNext(false);
                    }
                    else {
                        // 判断是否已经展示过
                        if (PreferenceSource.getNeedShowBC()) {
                            // 判断参数，再定输出
                            if (!TextUtils.isEmpty(PreferenceSource.getIsRealTime()) && PreferenceSource.getIsRealTime().equals("1")) {
                                // Once the prompt has been shown, the answer is true only if the
                                // real-time preference is exactly "1" and the reading with id
                                // getInitNumber() - 1 exists. For example, with getInitNumber() of
                                // 10, that is reading 9.
                                boolean ret = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 1) != null;
                                emitter.onNext(ret);
                            }
                            else {
                                emitter.onNext(false);
                            }
                        }
                        else {
                            // 开始第一次校准
                            boolean result = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 1) != null;
                            // First-time path: the real-time preference is ignored, and the answer
                            // rests only on whether the reading with id getInitNumber() - 1
                            // exists.
                            emitter.onNext(result);
                        }
                    }
                }
                else {
                    emitter.onNext(false);
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(value->{
                    // postValue is used even though this subscriber runs on the main thread, so
                    // the update reaches observers on a later main-thread pass, not at once.
                    isAsCalibration.postValue(value);
                }
                , e-> {
                    e.printStackTrace();
                    Logger.e(TAG, "getAsCalibration", e);
                    // Any failure hides the control by posting false.
                    isAsCalibration.postValue(false);
                }
                , ()-> {}
        );
    }

    @SuppressLint("CheckResult")
    public void getBgGlucoseById(String objId) {
        // RxJava 2 does not accept null in onNext. A missing row therefore ends in the error
        // consumer, which posts null, the same value a failed query produces.
        Observable<BgGlucose> observable = Observable.create((ObservableOnSubscribe<BgGlucose>) emitter -> {
            BgGlucose result = bgGlucoseRepository.getBgGlucoseById(objId);
            emitter.onNext(result);
            emitter.onComplete();
        });
        observable.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(result->{
                            Logger.i(TAG, "getBgGlucoseById:" + result.toLogSummary());
                            bgGlucose.postValue(result);
                        }
                        , e-> {
                            Logger.e(TAG, "getBgGlucoseById ", e);
                            bgGlucose.postValue(null);
                        }
                        , ()-> {}
                );
    }

    public MutableLiveData<BgGlucose> getBgGlucose() {
        return bgGlucose;
    }

    @SuppressLint("CheckResult")
    public void getBindState() {
        // Turns the repository's Ret into a Ret whose success means "request succeeded and a meter
        // is bound".
        glucoseMeterRepository.getGlucoseMeterBindInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(
                        ret -> {
                            Ret<GlucoseMeterBindInfoResponse.BindRelationDetail> result = Ret.newRet(false);
                            result.success = ret.success;
                            if (result.success) {
                                GlucoseMeterBindInfoResponse response = ret.data;
                                // Example: a successful request with IsBind false gives success
                                // false. The data still holds bindrelationdetaildto if the
                                // response has one.
                                result.success = response != null && response.IsBind;
                                result.data = response == null ? null : response.bindrelationdetaildto;
                            }
                            else {
                                // The failure message is copied only when the request itself
                                // failed. A response that says "not bound" keeps the message from
                                // Ret.newRet(false).
                                result.msg = ret.msg;
                            }
                            bindInfo.postValue(result);
                        }
                        , e -> {
                            e.printStackTrace();
                            Logger.e(TAG, "getBindState ", e);
                            bindInfo.postValue(Ret.newRet(false));
                        }
                        , () -> {
                        }
                );
    }

    public MutableLiveData<Ret<GlucoseMeterBindInfoResponse.BindRelationDetail>> getBindInfo() {
        return bindInfo;
    }

    public MutableLiveData<Boolean> getIsAsCalibration() {
        return isAsCalibration;
    }

    public MutableLiveData<CalibrationResult> getCalibrationResult() {
        return calibrationResult;
    }

    /**
     * Reference readings pass the calibration gate and create a calibration event. Plain readings
     * are saved at once with a null objId and no event. Either way, one Ret ends up in saveResult.
     */
    public void saveBgGlucose(String userUid, int stepType, Date measureTime, float bloodGlucoseLevel,
                              boolean isReference, String deviceSn, int dataFrom, String remark) {
        Logger.i(TAG, "saveBgGlucose:" + bloodGlucoseLevel + " isReference:" + isReference);
        // This single id is shared by the reference reading and its calibration event, linking the
        // two records.
        final String objId = UUID.randomUUID().toString();
        if (isReference) {
          // The gate runs again at save time, so a device state that changed since
          // getAllowInputCalibration was shown still counts.
          Observable<CalibrationResult> observable = calibrateReference();
          // Converts the gate result into a Ret, keeping success, code and message, so later steps
          // pass one type along.
          Observable<Ret> result = observable.flatMap(result1 -> {
                        Ret ret = Ret.newRet(result1.success);
                        ret.code = result1.code;
                        ret.msg = result1.message;
                        return Observable.just(ret);
                    }).flatMap((Function<Ret, ObservableSource<Ret>>) ret -> {
                        if (ret.success) {
                            // Only code "100" (already calibrated) marks the record with editFlag
                            // "1". A "200" hospital acceptance stores "0".
                            String editFlag = "100".equals(ret.code) ? "1" : "0";
                            return saveBgData(objId, ret.code, ret.msg, userUid, stepType, measureTime, bloodGlucoseLevel, true, deviceSn, dataFrom, editFlag, remark);
                        }
                        else {
                            return Observable.just(ret);
                        }
            }).flatMap(ret -> {
                        // SAVE_DATA is sent after the reading is stored but before the event is
                        // written. A refused gate skips both the save and the event, and its Ret
                        // goes straight to the subscriber.
                        if (ret.success) {
                            MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SAVE_DATA));
                            return saveCalibrationEvent(ret.code, ret.msg, objId, bloodGlucoseLevel, stepType, remark);
                        } else {
                            return Observable.just(ret);
                        }
            });
            // Nothing after this line switches threads, so every step from the gate onward runs on
            // the shared single thread.
            result.subscribeOn(Schedulers.single())
                    .as(autoDisposable(this))
                    .subscribe((Consumer<Ret>) ret -> {
                        Logger.i(TAG, "saveBgGlucose:" + ret.toString());
                        if (ret.success) {
                            // The CALIBRATION transmitter state is sent only after both the
                            // reading and its event were saved.
                            MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.CALIBRATION));
                        }
                        saveResult.postValue(ret);
                    }
            , (Consumer<Throwable>) ret -> {
                        Logger.e(TAG, "saveBgGlucose ", ret);
                        // Any exception along the chain turns into a plain failure Ret without a
                        // code or message.
                        Ret r = Ret.newRet(false);
                        saveResult.postValue(r);
                    }
            , () -> {
                         Logger.i(TAG, "saveBgGlucose finish");
            });
        }
        else {
            // The non-reference path skips the gate and the event. It passes null for objId, error
            // code, message and editFlag.
            saveBgData(null, null, null, userUid, stepType, measureTime, bloodGlucoseLevel, false, deviceSn, dataFrom, null, remark)
                    .subscribeOn(Schedulers.single())
                    .as(autoDisposable(this))
                    .subscribe(ret -> {
                                Logger.i(TAG, "saveBgGlucose:" + ret.toString());
                                if (ret.success) {
                                    MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SAVE_DATA));
                                }
                                saveResult.postValue(ret);
                            }
                    , e -> {
                                Logger.e(TAG, "saveBgGlucose ", e);
                                Ret ret = Ret.newRet(false);
                                saveResult.postValue(ret);
                            }
                    , () -> {
                                Logger.i(TAG, "saveBgGlucose finish");
                            }
                    );
        }
    }

    /**
     * Builds a BG event for the current device with the reading's id, value, measuring point and
     * remark. It links the event to nearby sensor readings, retires a previous BG event tied to
     * the same reading, and saves it. The emitted Ret always has success true and echoes
     * resultStatus and resultMsg.
     */
    public Observable<Ret> saveCalibrationEvent(String resultStatus, String resultMsg, String bgId, float currentBg, int stepType, String remark) {
        return Observable.create(emitter -> {
            // The device's objId is read unconditionally below, both for transId and for the
            // reading query.
            BaseModel dev = transmitterRepository.getCurrentDevice();
            Event eventInfo = new Event();
            eventInfo.objId = bgId;
            // 用户id
            eventInfo.userUid = PreferenceSource.getLoginId();
            // 事件id
            eventInfo.eventId = enumEvent.BG.getEventId();
            // 蓝牙ID
            eventInfo.transId = dev.objId;
            // 事件时间
            eventInfo.eventTime = new Date();
            // 测血糖的时候手动填入血糖
            eventInfo.resulGlu = currentBg;
            // 事件名称默认为 血糖
            eventInfo.name = enumEvent.getString(getApplication(), eventInfo.eventId);
            //  记录测量时机
            eventInfo.eatTime = String.valueOf(stepType);
            eventInfo.content = remark;

            // 当为200时，记录为无效校准
            if ("200".equals(resultStatus)) {
                // Code "200" is the hospital-source "accepted but invalid" case, so that event is
                // stored already flagged as deleted.
                eventInfo.deleteFlag = BaseModel.DELETE_TRUE;
            }
            // 这里打上最后一个血糖点id 和 下一个血糖点id 标记 (以事件时间前后4分钟为基准)
            java.util.Calendar calendar = java.util.Calendar.getInstance();

            calendar.setTime(eventInfo.eventTime);
            // Worked example: an eventTime of 10:00 gives a window start of 09:56.
            calendar.add(java.util.Calendar.MINUTE, -4);
            Date start = calendar.getTime();

            // The end is 8 minutes past the shifted start, so 10:04 for a 10:00 event. The window
            // spans 4 minutes either side.
            calendar.add(java.util.Calendar.MINUTE, 8);
            Date end = calendar.getTime();

            // Taken after eventTime, so readings stamped between the two instants still count as
            // before now.
            Date now = new Date();

            List<Glucose> glucoseList = glucoseRepository.getValidGlucoseBetween(dev.objId, start, end);
            if (glucoseList != null && glucoseList.size() > 0) {
                // Starts from the first reading. If none in the window are before now, that first
                // reading's id is what gets stored.
                int lastGluId = glucoseList.get(0).glucoseId;
                // Keeps the last reading, in list order, whose time is before now.
                for (Glucose glucose : glucoseList) {
                    // 计算最后一个点id
                    if (glucose.time.before(now)) {
                        lastGluId = glucose.glucoseId;
                    }
                }
                eventInfo.lastGluId = String.valueOf(lastGluId);
                // The next id is taken as one more than the last. For example, lastGluId 57 gives
                // nextGluId "58".
                eventInfo.nextGluId = String.valueOf(lastGluId + 1);

                //保存之前,需要把同一个点下面 上一条血糖事件删掉
                Event lastBloodEvent = eventRepository.getLastEvent(dev.objId, enumEvent.BG.getEventId());
                // Only the newest BG event for this device is checked. If it points to the same
                // last reading, it is marked deleted and saved, so one reading keeps a single live
                // calibration event. This runs only when the window held readings.
                if (lastBloodEvent != null
                        && !TextUtils.isEmpty(lastBloodEvent.lastGluId)
                        && lastBloodEvent.lastGluId.equals(eventInfo.lastGluId)) {
                    lastBloodEvent.deleteFlag = BaseModel.DELETE_TRUE;
                    eventRepository.saveEvent(lastBloodEvent);
                }
            }
            // 保存事件
            eventRepository.saveEvent(eventInfo);
            // Success is set to true here, so the log branch below does not run for this Ret.
            Ret ret = Ret.newRet(true);
            ret.code = resultStatus;
            ret.msg = resultMsg;
            if (!ret.success) {
                Logger.i(TAG, "saveCalibrationEvent fail");
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    public MutableLiveData<Ret> getSaveResult() {
        return saveResult;
    }

    /**
     * Receives the binder from BgService, which runs in this process, stores the service, and
     * turns scan mode on as soon as the connection is made.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Because we have bound to an explicit
            // service that is running in our own process, we can
            // cast its IBinder to a concrete class and directly access it.
            BgGlucoseViewModel.this.service = ((BgService.LocalBinder)service).getService();
            BgGlucoseViewModel.this.service.setScanMode(true);
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            Logger.i(TAG, "onServiceDisconnected");
            // Clearing the reference makes stopScan only log and sends stopService down its
            // bound-flag branch.
            BgGlucoseViewModel.this.service = null;
        }
    };

    /**
     * Does nothing while a service reference is held. A second call made before the connection
     * arrives starts and binds again.
     */
    public void startService(Context context) {
        if (service == null) {
            Logger.i(TAG,"initService");
            Intent intent = new Intent();
            intent.setClass(context, BgService.class);
            ComponentName componentName;
            // From Android O onward, a background start must go through startForegroundService.
            // The service is then expected to enter the foreground itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                componentName = context.startForegroundService(intent);
            } else {
                componentName = context.startService(intent);
            }
            // A null ComponentName is only logged, and the bind is still attempted.
            if (componentName == null) {
                Logger.e(TAG, "start service failed");
            }
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // Marked as bound right after the bind request, not when onServiceConnected runs.
            bound = true;
        }
    }

    public final void stopScan() {
        if (service != null) {
            service.stopScan();
        }
        else {
            Logger.i(TAG, "stopScan Service is null");
        }
    }

    /**
     * Runs only after startService. It turns scan mode off and stops the scan before unbinding and
     * stopping the service, because those calls go through the live reference that is about to be
     * cleared.
     */
    public void stopService(Context context) {
        if (service != null) {
            //停止扫描
            service.setScanMode(false);
            stopScan();
            //释放服务
            context.unbindService(serviceConnection);
            // Unbinding alone would leave a started service running, so it is also stopped
            // explicitly.
            BgService.stopService(context);
            service = null;
            bound = false;
        }
        else {
            // If a bind was requested but no reference is held, the connection is still released.
            Logger.i(TAG, "Service is null");
            // Covers a bind that was requested but never connected, or that was lost through
            // onServiceDisconnected. Neither case sets bound back to false.
            if (bound) {
                context.unbindService(serviceConnection);
                BgService.stopService(context);
                bound = false;
            }
        }
    }

    /**
     * Answer from calibrateReference. success tells whether the reading may be stored, message is
     * a user-facing reason, and code, when set, is "100" or "200". saveBgGlucose uses that code to
     * choose editFlag and whether the event is stored deleted.
     */
    public static class CalibrationResult {
        /**
         * Leaves code null. It is used only for outcomes that do not reach the save step.
         */
        public CalibrationResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public CalibrationResult(boolean success, String errorCode, String message) {
            this.success = success;
            this.code = errorCode;
            this.message = message;
        }

        public boolean success;
        public String message;
        public String code;
    }

    /**
     * Posts the bound transmitter, or null when none is bound. Errors are only logged and leave
     * the LiveData unchanged.
     */
    public void getCurrentDevice() {
          Observable.create(emitter -> {
              Transmitter device = transmitterRepository.getCurrentDevice();
              Ret ret = Ret.newRet(device != null);
              ret.data = device;
              emitter.onNext(ret);
              emitter.onComplete();
          }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .as(autoDisposable(this))
                  .subscribe(ret -> {
                      // The cast is needed because Observable.create here has no type argument, so
                      // each item arrives as Object.
                      Ret result = (Ret) ret;
                      if (result.success)
                          transmitter.postValue((Transmitter)result.data);
                      else
                          transmitter.postValue(null);
                  }, e -> {
                      e.printStackTrace();
                      Logger.e(TAG, "getCurrentDevice", e);
                  }, () -> {});
    }

    public MutableLiveData<Transmitter> getTransmitter() {
        return transmitter;
    }

    /**
     * Sends the BgGlucoseDAO table through the sync repository on io. Both the result and any
     * error go to empty consumers, so nothing is posted to the UI.
     */
    public void syncUpload() {
        syncRepository.uploadTable(new BgGlucoseDAO())
                .subscribeOn(Schedulers.io())
                .as(autoDisposable(this))
                .subscribe(ret -> {}, e -> {});
    }
}
