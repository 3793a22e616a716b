/*
 * A view model that decides whether a blood-glucose value may be entered as a calibration
 * reference, stores the value, records a calibration event, and binds a background BgService. For
 * a reference value, saveBgGlucose runs calibrateReference, which checks the current transmitter
 * and its latest sensor reading. The result becomes a Ret that flows through saveBgData and then
 * saveCalibrationEvent, and it is finally posted to saveResult. Code "100" marks a valid
 * calibration and "200" marks a value accepted but flagged invalid. A non-reference value skips
 * the checks and the event. The bgService field is set only after startService's bind connects, so
 * stopScan and stopService do nothing until then.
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
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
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
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.service.BgService;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BgCalibrationViewModel extends BaseViewModel {
    private static final String TAG = "BgCalibrationViewModel";
    public TransmitterRepository transmitterRepository;
    public EventRepository eventRepository;
    public GlucoseRepository glucoseRepository;
    public SyncRepository syncRepository;
    public UserRepository userRepository;
    public BgGlucoseRepository bgGlucoseRepository;
    /**
     * Receives one Ret per saveBgGlucose call: a failed check posts the rejecting Ret with its
     * message, and an exception posts a bare failed Ret.
     */
    public MutableLiveData<Ret> saveResult;
    /**
     * Filled only by getAllowInputCalibration, which checks without saving anything.
     */
    public MutableLiveData<CalibrationResult> calibrationResult;
    /**
     * Used as the result code when there is no current transmitter. STATE_INITING is used while
     * the latest reading is still in the initialization phase.
     */
    public static String STATE_NOT_WEAR = "state_not_wear";
    public static String STATE_INITING = "state_initing";
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected and stopService.
     */
    public BgService bgService;

    /**
     * success decides whether the value may be stored. code is "100", "200", a state constant, or
     * null when built with the two-argument constructor.
     */
    public static class CalibrationResult{
        public boolean success;
        public String code;
        public String message;

        /**
         * Every call in this class that uses this constructor passes success false, so the null
         * code never reaches the effect mapping in saveBgGlucose.
         */
        public CalibrationResult(boolean success, String message) {
            this(success, null, message);
        }

        public CalibrationResult(boolean success, String code, String message) {
            this.success = success;
            this.code = code;
            this.message = message;
        }
    }

    public BgCalibrationViewModel(@NonNull Application application) {
        super(application);
        transmitterRepository = new TransmitterRepository();
        eventRepository = new EventRepository();
        glucoseRepository = new GlucoseRepository();
        syncRepository = new SyncRepository();
        userRepository = new UserRepository();
        bgGlucoseRepository = new BgGlucoseRepository();
        saveResult = new MutableLiveData<>();
        calibrationResult = new MutableLiveData<>();
    }

    /**
     * Cold observable: nothing is written until it is subscribed, and the work runs on the
     * subscriber's scheduler. The EmitterSN argument goes to devicesn, while the EmitterSN field
     * is taken from the current device.
     */
    public final Observable<Ret> saveBgData(String bgId, String code, String msg, String patientId, int measurePointId, Date measureTime,
                                       float bg, boolean reference, String EmitterSN, int source, String effect) {
        return Observable.create(e ->{
            BgGlucose bgGlucose = new BgGlucose();
            bgGlucose.objId = bgId;
            bgGlucose.patient_uid = patientId;
            bgGlucose.measuring_point_id = measurePointId;
            bgGlucose.measure_time = measureTime;
            bgGlucose.blood_glucose_level = bg;
            bgGlucose.is_reference = reference;
            bgGlucose.devicesn = EmitterSN;
            bgGlucose.dataSource = source;
            bgGlucose.effect = effect;

            // With no current device, EmitterSN and transid stay unset. Likewise Tel stays unset
            // with no logged-in user.
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            if(transmitter != null) {
                bgGlucose.EmitterSN = transmitter.name;
                bgGlucose.transid = transmitter.objId;
            }
            User user = userRepository.getLoginUser();
            if(user != null) {
                bgGlucose.Tel = user.phone;
            }
            bgGlucoseRepository.saveBgGlucose(bgGlucose);

            // Always reports success and passes the caller's code and message through. An
            // exception from the repository reaches onError through Observable.create.
            Ret ret = Ret.newRet(true);
            ret.code = code;
            ret.msg = msg;
            e.onNext(ret);
            e.onComplete();
        });
    }

    /**
     * Any status other than CALIBRATION_NOT counts as calibrated, and glucose must be non-null.
     */
    public final boolean isCalibrated(Glucose glucose){
        return glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_NOT.getStatusId();
    }
    /**
     * Emits exactly one result and then completes, with the work on the io scheduler and delivery
     * on the main thread. The checks run in a fixed order, and the first match wins.
     */
    public final Observable<CalibrationResult> calibrateReference(){
        return Observable.create((ObservableEmitter<CalibrationResult> e) ->{
            String message;
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            //发射器未佩戴
            if(transmitter == null){
                message = "当前未佩戴，不可校准";
                e.onNext(new CalibrationResult(false, STATE_NOT_WEAR, message));
            }else{
                Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                // Losing the connection is tolerated while the latest reading is under 4 minutes
                // old. For example, with a reading at 10:00 the check passes at 10:03 but fails
                // after 10:04. When disconnected with no reading it also fails here, so the "no
                // data" branch is reached only when connected.
                if((!CGMController.getInstance(getApplication()).isDeviceConnected() && (glucose == null || new Date().after(DateUtil.getDateDelayMinute(glucose.time, 4)))) ){//bluetooth not connect
                    message = "APP与发射器蓝牙未连接，无法录入血糖校准值";
                    e.onNext(new CalibrationResult(false, message));
                }else if(glucose != null){
                    //初始化中
                    if(glucose.glucoseId < transmitter.getInitNumber() -1) {
                        message = "当前初始化中，不可校准";
                        e.onNext(new CalibrationResult(false, STATE_INITING, message));
                    }else if(isCalibrated(glucose)) {// has been calibration
                        message = "设置参比成功";
                        e.onNext(new CalibrationResult(true, "100", message));
                    }
                    else{ //check for availability and confirm if not available
                        if(transmitter.isCT4Series()) {
                            e.onNext(new CalibrationResult(false, "当前状态不支持校准"));
                        }else if(glucose.isErrorOf(enumError.ERROR_CURRENT_LARGE, enumError.ERROR_CURRENT_SMALL,
                                enumError.ERROR_CURRENT_CONTINUE_FOR_JUMP, enumError.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT,
                                enumError.SENSITIVITY_LOW, enumError.ERROR_NOISE,
                                enumError.ERROR_SENSITIVITY_ATTENUATION, enumError.ERROR_TAKE_OFF, enumError.ERROR_BREAKAGE,
                                enumError.ERROR_TOUCH, enumError.ERROR_FLOODING_WATER)){
                            if(transmitter.isHospitalSource())
                                e.onNext(new CalibrationResult(true, "200", "存在电流异常，您录入的血糖校准值为无效值"));
                            else
                                e.onNext(new CalibrationResult(false, "100", "存在电流异常，无法录入血糖校准值"));
                        }else if(glucose.isErrorOf(enumError.ERROR_CURRENT_RECOVERY)){
                            if(transmitter.isHospitalSource())
                                e.onNext(new CalibrationResult(true, "200", "电流异常恢复中，您录入的血糖校准值为无效值"));
                            else
                                e.onNext(new CalibrationResult(false, "100", "电流异常恢复中，无法录入血糖校准值"));
                        }else if(glucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()){
                            if(transmitter.isHospitalSource())
                                e.onNext(new CalibrationResult(true, "200", "血糖快速上升，您录入的血糖校准值为无效值"));
                            else
                                e.onNext(new CalibrationResult(false, "100", "血糖快速上升，无法录入血糖校准值"));
                        } else if(glucose.trend == enumTrend.DROP_RAPIDLY.getTrendId() || glucose.trend == enumTrend.DROP_RAPIDLY_LOW.getTrendId()){
                            if(transmitter.isHospitalSource()){
                                e.onNext(new CalibrationResult(true, "200", "血糖快速下降，您录入的血糖校准值为无效值"));
                            }else{
                                e.onNext(new CalibrationResult(false, "100", "血糖快速下降，无法录入血糖校准值"));
                            }
                        }else if (glucose.trend == enumTrend.NONE.getTrendId()){
                            if(transmitter.isHospitalSource()){
                                e.onNext(new CalibrationResult(true, "200", "电流异常恢复中或者频繁校准，您录入的血糖校准值为无效值"));
                            }else{
                                e.onNext(new CalibrationResult(false, "100", "电流异常恢复中或者频繁校准，无法录入血糖校准值"));
                            }
                        }
                        else{
                            message = "当前状态无法输入校准值";
                            e.onNext(new CalibrationResult(false, message));
                        }
                    }
                }else{
                    message = "没有血糖点数据";
                    e.onNext(new CalibrationResult(false, message));
                }
            }
            // Reached after every branch, because each branch emits exactly one result.
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Errors are only logged, leaving calibrationResult unchanged. AutoDispose ends the
     * subscription with this view model's scope.
     */
    public void getAllowInputCalibration(){
        calibrateReference().as(AutoDispose.autoDisposable(this))
                .subscribe(result ->{
                    calibrationResult.postValue(result);
                }, e->{
                    e.printStackTrace();
                    Logger.e(TAG,"getAllowInputCalibration ", e);
                },()->{});
    }

    public MutableLiveData<CalibrationResult> getCalibrationResult() {
        return calibrationResult;
    }

    public MutableLiveData<Ret> getSaveResult() {
        return saveResult;
    }

    public void saveBgGlucose(String patientId, int measurePointId, Date measureTime,
                              float bg, boolean reference, String EmitterSN, int source){
        Logger.i(TAG, "saveBgGlucose:"+bg+" isReference:"+reference);
        // The same id becomes the objId of both the BgGlucose and the Event, which links the two
        // records. The non-reference path stores a null id instead.
        final String bgId = UUID.randomUUID().toString();
        if(reference){
            // calibrateReference delivers on the main thread, so this moves the database writes
            // that follow onto the single scheduler.
            calibrateReference().observeOn(Schedulers.single()).flatMap(result->{
                Ret ret = Ret.newRet(result.success);
                ret.code = result.code;
                ret.msg = result.message;
                return Observable.just(ret);
            }).flatMap( ret -> {
                if(ret.success) {
                    return saveBgData(bgId, ret.code, ret.msg, patientId, measurePointId, measureTime,
                            bg, true, EmitterSN, source, "100".equals(ret.code)?"1":"0");
                }else
                    return Observable.just(ret);
            }).flatMap(ret -> {
                // SAVE_DATA is broadcast after the value is stored but before the event is
                // written.
                if(ret.success) {
                    MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SAVE_DATA));
                    return saveCalibrationEvent(ret.code, ret.msg, bgId, bg, measurePointId);
                }else
                    return Observable.just(ret);
            }).subscribeOn(Schedulers.single()).as(AutoDispose.autoDisposable(this))
                    .subscribe(ret ->{
                        Logger.i(TAG, "saveBgGlucose:"+ret.toString());
                        if(ret.success) {
                            MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.CALIBRATION));
                        }
                        saveResult.postValue(ret);
                    }, e ->{
                        Logger.e(TAG, "saveBgGlucose ", e);
                        Ret ret = Ret.newRet(false);
                        saveResult.postValue(ret);
                    }, ()-> Logger.i(TAG, "saveBgGlucose finish"));
        }else {
            // A plain reading bypasses all checks, writes no event, and leaves effect null.
            saveBgData(null, null, null,
                    patientId, measurePointId, measureTime, bg, false, EmitterSN, source,null).subscribeOn(Schedulers.single())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret->{
                        Logger.i(TAG, "saveBgGlucose:"+ret.toString());
                        if(ret.success) {
                            MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SAVE_DATA));
                        }
                        saveResult.postValue(ret);
                    }, e ->{
                        Logger.e(TAG, "saveBgGlucose ", e);
                        Ret ret = Ret.newRet(false);
                        saveResult.postValue(ret);
                    }, ()-> Logger.i(TAG, "saveBgGlucose finish"));
        }
    }

    /**
     * save calibration bloodGlucose point
     */
    public Observable<Ret> saveCalibrationEvent(String code, String message, String bgId, float resulGlu, int eatTime) {
        return Observable.create(e -> {
            BaseModel transmitter = transmitterRepository.getCurrentDevice();
            //save bg calibration event data
            Event event = new Event();
            event.objId = bgId;
            event.userUid = PreferenceSource.getLoginId();
            event.eventId = enumEvent.BG.getEventId();
            event.transId = transmitter.objId;
            event.name = enumEvent.getString(getApplication(), event.eventId);
            event.eventTime = new Date();
            event.resulGlu = resulGlu;
            event.eatTime = String.valueOf(eatTime);
            // A "200" value is stored with its event already soft-deleted, so it does not act as a
            // calibration.
            if("200".equals(code)) {
                event.deleteFlag = BaseModel.DELETE_TRUE;
            }

            //save each glucoseId of bg
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(event.eventTime);
            calendar.add(Calendar.MINUTE, -4);
            Date start = calendar.getTime();
            calendar.add(Calendar.MINUTE, 8);
            Date end = calendar.getTime();
            Date current = new Date();
            List<Glucose> glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, start, end);
            if (glucoseList != null && glucoseList.size() > 0) {
                // If no reading in the list is before the current time, the first reading's id is
                // kept.
                int glucoseId = glucoseList.get(0).glucoseId;
                for (Glucose glucose : glucoseList) {
                    // The last reading in list order that precedes the current time wins, and
                    // readings later in the window are ignored.
                    if(glucose.time.before(current)){
                        glucoseId = glucose.glucoseId;
                    }
                }
                event.lastGluId = String.valueOf(glucoseId);
                event.nextGluId = String.valueOf(glucoseId + 1);

                // When a second calibration maps to the same lastGluId, the earlier event is
                // soft-deleted, so only the newest calibration per reading stays active.
                Event lastEvent = eventRepository.getLastEvent(transmitter.objId, enumEvent.BG.getEventId());
                if(lastEvent != null && !TextUtils.isEmpty(lastEvent.lastGluId) && lastEvent.lastGluId.equals(event.lastGluId)){
                    lastEvent.deleteFlag = BaseModel.DELETE_TRUE;
                    eventRepository.saveEvent(lastEvent);
                }
            }
            eventRepository.saveEvent(event);
            Ret ret = Ret.newRet(true);
            ret.code = code;
            ret.msg = message;
            if(!ret.success){
                Logger.i(TAG, "saveCalibrationEvent fail");
            }
            e.onNext(ret);
            e.onComplete();
        });
    }

    /**
     * Does nothing once a service is bound. From Android O on, startForegroundService is used, and
     * binding is what eventually sets bgService.
     */
    public void startService(final Context context){
        if(bgService == null) {
            Logger.i(TAG, "initService");
            Intent intent = new Intent();
            intent.setClass(context, BgService.class);
            ComponentName componentName = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0以上平台
                componentName = context.startForegroundService(intent);
            } else {
                componentName = context.startService(intent);
            }
            // A failed start is only logged, and the bind is still attempted.
            if(componentName == null){
                Logger.e(TAG,"start service failed");
            }
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
    public final void stopScan() {
        if(bgService != null){
            bgService.stopScan();
        }else {
            Logger.i(TAG, "stopScan Service is null");
        }
    }
    /**
     * Scanning is stopped while the reference is still held, then the service is unbound and
     * stopped, and the field is cleared last.
     */
    public void stopService(final Context context){
        if(bgService != null) {
            stopScan();
            context.unbindService(serviceConnection);
            BgService.stopService(context);
            bgService = null;
        }else{
            Logger.i(TAG, "Service is null");
        }
    }
    /**
     * A single shared instance, so that unbindService is given the same connection that
     * bindService used.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.i(TAG, "onServiceDisconnected");
            bgService = null;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast expects the service's in-process LocalBinder. Scan mode is enabled on each
            // connection.
            bgService = ((BgService.LocalBinder)iBinder).getService();
            bgService.setScanMode(true);
        }
    };
    /**
     * Fire-and-forget: the upload runs on the io scheduler, and both its results and its errors
     * are ignored. It is not tied to this view model's scope, hence the lint suppression.
     */
    @SuppressLint("AutoDispose")
    public void syncUpload() {
        syncRepository.uploadTables().subscribeOn(Schedulers.io())
                .subscribe(ret -> {

                }, e -> {

                });
    }
}
