/*
 * Backs a hospital calibration screen by deciding whether a blood-glucose reference value may be
 * entered, saving that value, and managing the background BgService. calibrateReference checks the
 * current transmitter and its latest reading on an io thread and emits one CalibrationResult.
 * getAllowInputCalibration forwards only the results marked for notification into the
 * calibrationResult LiveData. saveCalibrationEvent then stores the entered value as both a
 * BgGlucose record and a BG Event that share one id, tagged valid or void by the result code.
 * startService must be called before stopService or stopScan can reach the service.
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
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Enum.enumCalibrationStatus;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.SyncRet;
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
import com.norvefen.cgm.utils.NotificationTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class HospitalCalibrationViewModel extends BaseViewModel {
    /**
     * The repositories are created once in the constructor and shared by every query and save in
     * this view model.
     */
    public TransmitterRepository transmitterRepository;
    public EventRepository eventRepository;
    public GlucoseRepository glucoseRepository;
    public BgGlucoseRepository bgGlucoseRepository;
    public UserRepository userRepository;
    public SyncRepository syncRepository;
    /**
     * Receives only results whose needNotify is true, as posted by getAllowInputCalibration.
     */
    public MutableLiveData<CalibrationResult> calibrationResult;
    /**
     * Set by serviceConnection when the bind completes, and cleared on disconnect or by
     * stopService.
     */
    public BgService service;
    /**
     * Marks that bindService was called, so stopService knows whether unbindService is needed; it
     * does not show that the connection has completed.
     */
    private boolean bound;

    public HospitalCalibrationViewModel(@NonNull Application application) {
        super(application);
        
        transmitterRepository = new TransmitterRepository();
        eventRepository = new EventRepository();
        glucoseRepository = new GlucoseRepository();
        bgGlucoseRepository = new BgGlucoseRepository();
        userRepository=new UserRepository();
        syncRepository = new SyncRepository();
        calibrationResult = new MutableLiveData<>();
    }

    /**
     * Emits exactly one CalibrationResult and then completes. The checks run in order, so an
     * earlier branch hides later ones. For example, a reading that is already calibrated returns
     * code "100" even if it also carries an error flag.
     */
    public  Observable<CalibrationResult> calibrateReference(){
         return Observable.<CalibrationResult>create(emitter -> {
             Transmitter transmitter=transmitterRepository.getCurrentDevice();
             if(transmitter==null){
                 emitter.onNext(new CalibrationResult(false,"没有绑定设备",true));
             } else{
                 Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                 // This blocks only when the app is not connected and there is either no reading
                 // or the current time is past the cutoff derived from the reading's time and 4
                 // minutes. A disconnected app with a fresh enough reading moves on to the later
                 // checks.
                 if (!CGMController.getInstance(getApplication()).isDeviceConnected() && (glucose==null||new Date().after(DateUtil.getDateDelayMinute(glucose.time, 4)))) {
                     emitter.onNext(new CalibrationResult(false,"APP与发射器蓝牙未连接，无法录入血糖校准值",true));
                 } else if (CGMController.getInstance(getApplication()).isPullingData()) {
                     emitter.onNext(new CalibrationResult(false,"同步数据中，无法录入血糖校准值",true));
                 } else if (glucose!=null){
                     // With an init number of 10, reading ids up to 8 count as still initializing,
                     // and id 9 goes on to the calibration checks.
                     if(glucose.glucoseId < transmitter.getInitNumber() - 1){
                         emitter.onNext(new CalibrationResult(false,"设备初始化未结束",false));
                     } else {
                         if (isCalibrated(glucose)) {
                             // Code "100" marks the path where the entered value counts as valid.
                             // Every "200" branch below still reports success, but
                             // saveCalibrationEvent then stores the value as void.
                             emitter.onNext(new CalibrationResult(true,"100","设置参比成功",false));
                         }else if (glucose.isErrorOf(enumError.ERROR_CURRENT_LARGE,
                                 enumError.ERROR_CURRENT_SMALL,
                                 enumError.ERROR_CURRENT_CONTINUE_FOR_JUMP,
                                 enumError.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT,
                                 enumError.SENSITIVITY_LOW,
                                 enumError.ERROR_NOISE,
                                 enumError.ERROR_SENSITIVITY_ATTENUATION,
                                 enumError.ERROR_TAKE_OFF,
                                 enumError.ERROR_BREAKAGE,
                                 enumError.ERROR_TOUCH,
                                 enumError.ERROR_FLOODING_WATER
                         )) {
                             emitter.onNext(new CalibrationResult(true,"200","存在电流异常，您录入的血糖校准值为无效值",false));
                         }else if(glucose.isErrorOf(enumError.ERROR_CURRENT_RECOVERY)){
                             emitter.onNext(new CalibrationResult(true,"200","电流异常恢复中，您录入的血糖校准值为无效值",false));
                         }else if (glucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()) {
                             emitter.onNext(new CalibrationResult(true,"200","血糖快速上升，您录入的血糖校准值为无效值",false));
                         } else if (glucose.trend == enumTrend.DROP_RAPIDLY.getTrendId() || glucose.trend == enumTrend.DROP_RAPIDLY_LOW.getTrendId()) {
                             emitter.onNext(new CalibrationResult(true,"200","血糖快速下降，您录入的血糖校准值为无效值",false));
                         } else if (glucose.trend == enumTrend.NONE.getTrendId()) {
                             emitter.onNext(new CalibrationResult(true,"200","电流异常恢复中或者频繁校准，您录入的血糖校准值为无效值",false));
                         }else {
                             // Any trend not matched above falls through to a plain refusal with
                             // no code.
                             emitter.onNext(new CalibrationResult(false,"当前状态无法输入校准值",false));
                         }
                     }
                 }else {
                     emitter.onNext(new CalibrationResult(false,"没有血糖点数据",false));
                 }
             }
            
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Results with needNotify false are dropped here, so only the no-device, not-connected and
     * syncing cases reach the LiveData observers.
     */
    public void getAllowInputCalibration() {
        calibrateReference()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(calibrationResult1 -> {
                    if(calibrationResult1.needNotify){
                        calibrationResult.postValue(calibrationResult1);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("HospitalCalibrationViewModel", "getAllowInputCalibration ", throwable);
                }, () -> {
                });
    }

    public MutableLiveData<CalibrationResult> getCalibrationResult() {
        return calibrationResult;
    }

    /**
     * Any status other than CALIBRATION_NOT counts as calibrated, including statuses this class
     * never names.
     */
    public final boolean isCalibrated(Glucose glucose){
        return glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_NOT.getStatusId();
    }
    
    /**
     * The three-argument constructor leaves code null, so callers that test code see null for the
     * refusal cases.
     */
    public static class CalibrationResult{
        public boolean success;
        public String message;
        public boolean needNotify;
        public String code;
        
        public CalibrationResult(boolean success, String message, boolean needNotify) {
            this.success = success;
            this.message = message;
            this.needNotify = needNotify;
        }
        public CalibrationResult(boolean success, String code,String message, boolean needNotify) {
            this.success = success;
            this.code=code;
            this.message = message;
            this.needNotify = needNotify;
        }
    }
    
    
    /**
     * msg is expected to be a CalibrationResult code. "200" soft-deletes the event and sets effect
     * to "0"; "100" sets effect to "1"; any other value keeps the event but also sets effect to
     * "0".
     */
    public void saveCalibrationEvent(String msg, float refGlucose,String deviceSN) {
        Observable.create(emitter -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            Event event = new Event();
            event.objId = UUID.randomUUID().toString();
            event.userUid = PreferenceSource.getLoginId();
            event.eventId = enumEvent.BG.getEventId();
            event.transId = transmitter.objId;
            event.eventTime = new Date();
            event.resulGlu = refGlucose;
            event.name = enumEvent.getString(getApplication(), event.eventId);
            if("200".equals(msg)){
                event.deleteFlag=BaseModel.DELETE_TRUE;
            }
            BgGlucose bgGlucose = new BgGlucose();
            // The BgGlucose reuses the event's objId, which links the two records by id.
            bgGlucose.objId = event.objId;
            bgGlucose.patient_uid = PreferenceSource.getLoginId();
            bgGlucose.measuring_point_id = BgGlucose.MEASURING_POINT_RANDOM;
            bgGlucose.measure_time = new Date();
            bgGlucose.blood_glucose_level = refGlucose;
            bgGlucose.is_reference = true;
            bgGlucose.devicesn=deviceSN;
            bgGlucose.effect="100".equals(msg)?"1":"0";
            bgGlucose.EmitterSN=transmitter.name;
            bgGlucose.transid=transmitter.objId;
            User user=userRepository.getLoginUser();
            if(user!=null){
                bgGlucose.Tel=user.phone;
            }
            // The BgGlucose row is saved before the event and before any matching against
            // readings, so it is stored even when no reading falls inside the window.
            bgGlucoseRepository.saveBgGlucose(bgGlucose);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(event.eventTime);
            // These steps build a window of 4 minutes on each side of the event time. For an event
            // at 10:00, it runs from 9:56 to 10:04.
            calendar.add(Calendar.MINUTE, -4);
            Date startTime = calendar.getTime();
            calendar.add(Calendar.MINUTE, 8);
            Date endTime = calendar.getTime();

            Date now = new Date();

            List<Glucose> glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, startTime, endTime);
            if (glucoseList != null && glucoseList.size() > 0) {
                // lastId ends as the id of the last reading, in list order, whose time is before
                // now. If none qualifies, it stays the first element's id. For example, ids 50 at
                // 9:57 and 51 at 10:02 with now at 10:00 give lastGluId 50 and nextGluId 51.
                int lastId = glucoseList.get(0).glucoseId;
                for (Glucose glucose : glucoseList) {
                    if (glucose.time.before(now)) {
                        lastId = glucose.glucoseId;
                    }
                }
                event.lastGluId = String.valueOf(lastId);
                event.nextGluId = String.valueOf(lastId+1);
                
                // The previous event is fetched before the new one is saved, so it cannot be the
                // new event itself. A prior BG event tied to the same lastGluId is soft-deleted,
                // which leaves one live calibration per reading slot.
                Event preEvent = eventRepository.getLastEvent(transmitter.objId, enumEvent.BG.getEventId());
                if (preEvent != null &&
                        !TextUtils.isEmpty(preEvent.lastGluId) &&
                        preEvent.lastGluId.equals(event.lastGluId)) {
                    preEvent.deleteFlag = BaseModel.DELETE_TRUE;
                    eventRepository.saveEvent(preEvent);
                }
            }

            // The event is saved even when no readings were found, and in that case lastGluId and
            // nextGluId stay unset.
            eventRepository.saveEvent(event);

            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(o -> {
                    Boolean ret = (Boolean) o;
                    // On success, the handler broadcasts a CALIBRATION transmitter state and
                    // cancels notification 5 on the main thread.
                    if (ret) {
                        // 发射器状态通知
                        TransmitterState transmitterState = TransmitterState.newState(TransmitterState.CALIBRATION);
                        MessageSender.getInstance().sendTransmitterState(transmitterState);
                        NotificationTool.getInstance().cancelNotification(5);
                    } else {
                        // 保存事件失败
                        Logger.i("HospitalCalibrationViewModel", "save calibration fail");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("HospitalCalibrationViewModel", "saveCalibrationEvent ", throwable);
                }, () -> {
                });
    }

    /**
     * onServiceConnected casts the binder to BgService.LocalBinder, so this connection only works
     * with BgService. It turns scan mode on as soon as the service is obtained.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            BgService.LocalBinder binder = (BgService.LocalBinder) iBinder;
            service = binder.getService();
            service.setScanMode(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.i("HospitalCalibrationViewModel", "onServiceDisconnected");
            service = null;
        }
    };

    /**
     * Returns early once a service reference exists. On Android O and later the service is started
     * as a foreground service, and earlier versions use startService. Binding follows in both
     * cases, so the service keeps running after it is unbound.
     */
    public void startService(Context activity) {
        if (service != null) {
            return;
        }
        
        // 启动后台任务service
        Logger.i("HospitalCalibrationViewModel", "initService");
        Intent intent = new Intent();
        intent.setClass(activity, BgService.class);
        ComponentName componentName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            componentName = activity.startForegroundService(intent);
        } else {
            componentName = activity.startService(intent);
        }
        // A null ComponentName is only logged, and binding is still attempted.
        if (componentName == null) {
            Logger.e("HospitalCalibrationViewModel", "start service failed");
        }
        
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // bound is set as soon as bindService is called, before onServiceConnected has run.
        bound = true;
    }

    /**
     * 停止扫描
     */
    public final void stopScan() {
        // Does nothing beyond logging while the bind has not completed or after the service
        // disconnected.
        if(service != null) {
            service.stopScan();
        } else {
            Logger.i("HospitalCalibrationViewModel", "stopScan Service is null");
        }
    }

    public void stopService(Context context) {
        if (bound) {
            // stopScan runs before service is cleared below, because it needs the live service
            // reference.
            stopScan();
            
            context.unbindService(serviceConnection);

            // 停止scan service
            BgService.stopService(context);
            bound = false;
            service = null;
        } else {
            Logger.i("HospitalCalibrationViewModel", "Service is null");
        }
    }

    @SuppressLint("AutoDispose")
    public void syncUpload(){
        syncRepository.uploadTables()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<SyncRet>() {
                    @Override
                    public void accept(SyncRet ret) throws Exception {

                    }
                }, throwable -> {

                });
    }
}
