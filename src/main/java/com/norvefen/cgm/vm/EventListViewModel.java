/*
 * Backs the event, calibration and daily-overview screens of a glucose monitoring app: it records
 * user events (diet, exercise, medication, weight, finger-stick blood glucose and others) and
 * anchors each one to the sensor readings around its time. It also decides whether a calibration
 * value may be entered now, and builds month calendars and one-day overviews. Most work runs in
 * RxJava pipelines on background schedulers, and results reach the UI either as returned
 * Observables or through the MutableLiveData fields. The save paths share one pattern: find the
 * transmitter active at the event time, query its readings within four minutes either side, and
 * store the chosen glucose id with the event.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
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
import com.norvefen.cgm.data.model.local.PictureData;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.daily.DailyOverData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.share.ShareRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Holds repository instances and a snapshot of the logged-in user for the lifetime of the
 * ViewModel. Subscriptions started here are bound to it through AutoDispose, except syncUpload.
 * Results are delivered through postValue, which LiveData accepts from background threads.
 */
public class EventListViewModel extends BaseViewModel {

    public final static String TAG = "EventListViewModel";

    /**
     * Shared outcome channel for every save path. A screen observing it cannot tell which save
     * produced a given result, so saves that overlap in time can't be told apart by the observer.
     */
    public final MutableLiveData<Ret> eventSaveResult = new MutableLiveData<>();
    /**
     * Only receives results whose needNotify flag is set. Outcomes that need no prompt are dropped
     * by getAllowInputCalibration.
     */
    public MutableLiveData<CalibrationResult> calibrationResult = new MutableLiveData<>();
    public MutableLiveData<Setting> setting = new MutableLiveData<>();
    /**
     * Receives one Ret per loadDailyData call: a filled DailyOverData on success, or a failed Ret
     * with no data on error.
     */
    public MutableLiveData<Ret<DailyOverData>> dailyOverData = new MutableLiveData<>();
    /**
     * Posted only when the remote lookup itself succeeds. It carries success plus the display
     * name, or failure when the name is null or empty.
     */
    public MutableLiveData<Ret<String>> familyInfo = new MutableLiveData<>();


    public TransmitterRepository transmitterRepository;
    public EventRepository eventRepository;
    public GlucoseRepository glucoseRepository;
    public UserRepository userRepository;
    public SyncRepository syncRepository;
    public BgGlucoseRepository bgGlucoseRepository;
    public SettingRepository settingRepository  ;
    public ShareRepository shareRepository;
    /**
     * Read once in the constructor and never refreshed here. The event-list and calendar methods
     * dereference loginUser.objId, so they need a logged-in user to exist when the ViewModel is
     * created.
     */
    public User loginUser;

    /**
     * Creates all repositories directly rather than receiving them. loginUser is assigned last,
     * because it depends on userRepository being built first.
     */
    public EventListViewModel(@NonNull Application application) {
        super(application);
        transmitterRepository = new TransmitterRepository();
        eventRepository = new EventRepository();
        glucoseRepository = new GlucoseRepository();
        userRepository = new UserRepository();
        syncRepository = new SyncRepository();
        bgGlucoseRepository = new BgGlucoseRepository();
        settingRepository = new SettingRepository();
        shareRepository = new ShareRepository();
        loginUser = userRepository.getLoginUser();
    }

    /**
     * Builds a new array on each call holding the eight event types treated as normal: sport,
     * diet, medicine, insulin, GLP, base insulin, other and weight. BG is excluded, so calibration
     * events never appear in the normal list or calendar.
     */
    public static int[] getNormalEventIds() {
        return new int[]{enumEvent.SPORT.getEventId(), enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(),
                enumEvent.INSULIN.getEventId(), enumEvent.GLP.getEventId(), enumEvent.BASE_INSULIN.getEventId(),
                enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId()};
    }

    /**
     * Emits one CalibrationResult and completes, having checked, in order: bound device,
     * connectivity or freshness of data, an ongoing data pull, initialisation progress,
     * calibration status, device series, error flags and trend. Hospital-source transmitters get
     * success with code "200" for the error and trend cases. That lets the value be stored but
     * marked invalid, with no notification. Other transmitters are refused with code "100" and a
     * notification.
     */
    public Observable<CalibrationResult> calibrateReference() {
        return Observable.<CalibrationResult>create(emitter -> {
            // Without a current device, nothing else can be checked, so the result is an immediate
            // refusal that is shown to the user.
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            if (transmitter == null) {
                emitter.onNext(new CalibrationResult(false, "没有绑定设备", true));
            } else {
                // Only the newest reading of the current transmitter is examined. Every later
                // decision depends on its error flags, trend and calibration status.
                Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                boolean isDeviceConnected = CGMController.getInstance(getApplication()).isDeviceConnected();
                //如果APP与发射器没有蓝牙连接，则通过最新血糖数据的时间来判断是否属于可输入校准值的时段
                if (!isDeviceConnected && (glucose == null || new Date().after(DateUtil.getDateDelayMinute(glucose.time, 4)))) {
                    emitter.onNext(new CalibrationResult(false, "APP与发射器蓝牙未连接，无法录入血糖校准值", true));
                } else {
                    // Refuses entry while the controller is still pulling data from the
                    // transmitter. The newest reading may not yet be the true latest during a
                    // pull.
                    if (CGMController.getInstance(getApplication()).isPullingData()) {
                        emitter.onNext(new CalibrationResult(false, "同步数据中，无法录入血糖校准值", true));
                    } else {
                        if (glucose != null) {
                            // Readings numbered below initNumber − 1 count as still initialising.
                            // Example: with initNumber 10, glucoseId 8 is refused because 8 < 9,
                            // while glucoseId 9 continues. This refusal is not shown to the user.
                            if (glucose.glucoseId < transmitter.getInitNumber() - 1) {
                                emitter.onNext(new CalibrationResult(false, "设备初始化未结束", false));
                            } else if (isCalibrated(glucose)) {
                                emitter.onNext(new CalibrationResult(true, "100", "设置参比成功", false));
                            } else {
                                // CT4-series transmitters that reach this point are always
                                // refused. The error and trend checks below apply only to other
                                // series.
                                if (transmitter.isCT4Series())
                                    emitter.onNext(new CalibrationResult(false, "当前状态不支持校准", true));
                                else {
                                    // Any of these current, sensitivity, noise or sensor-contact
                                    // errors on the newest reading blocks a normal calibration.
                                    // For a hospital-source transmitter the value is accepted but
                                    // flagged with code "200".
                                    if (glucose.isErrorOf(enumError.ERROR_CURRENT_LARGE, enumError.ERROR_CURRENT_SMALL, enumError.ERROR_CURRENT_CONTINUE_FOR_JUMP,
                                            enumError.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT, enumError.SENSITIVITY_LOW, enumError.ERROR_NOISE,
                                            enumError.ERROR_SENSITIVITY_ATTENUATION, enumError.ERROR_TAKE_OFF, enumError.ERROR_BREAKAGE,
                                            enumError.ERROR_TOUCH, enumError.ERROR_FLOODING_WATER)) {
                                        if (transmitter.isHospitalSource())
                                            emitter.onNext(new CalibrationResult(true, "200", "存在电流异常，您录入的血糖校准值为无效值", false));
                                        else
                                            emitter.onNext(new CalibrationResult(false, "100", "存在电流异常，无法录入血糖校准值", true));
                                    } else if (glucose.isErrorOf(enumError.ERROR_CURRENT_RECOVERY)) {
                                        if (transmitter.isHospitalSource())
                                            emitter.onNext(new CalibrationResult(true, "200", "电流异常恢复中，您录入的血糖校准值为无效值", false));
                                        else
                                            emitter.onNext(new CalibrationResult(false, "100", "电流异常恢复中，无法录入血糖校准值", true));
                                    } else if (glucose.trend == enumTrend.RISE_RAPIDLY.getTrendId()) {
                                        if (transmitter.isHospitalSource())
                                            emitter.onNext(new CalibrationResult(true, "200", "血糖快速上升，您录入的血糖校准值为无效值", false));
                                        else
                                            emitter.onNext(new CalibrationResult(false, "100", "血糖快速上升，无法录入血糖校准值", true));
                                    } else if (glucose.trend == enumTrend.DROP_RAPIDLY.getTrendId() || glucose.trend == enumTrend.DROP_RAPIDLY_LOW.getTrendId()) {
                                        if (transmitter.isHospitalSource())
                                            emitter.onNext(new CalibrationResult(true, "200", "血糖快速下降，您录入的血糖校准值为无效值", false));
                                        else
                                            emitter.onNext(new CalibrationResult(false, "100", "血糖快速下降，无法录入血糖校准值", true));
                                    } else if (glucose.trend == enumTrend.NONE.getTrendId()) {
                                        if (transmitter.isHospitalSource())
                                            emitter.onNext(new CalibrationResult(true, "200", "电流异常恢复中或者频繁校准，您录入的血糖校准值为无效值", false));
                                        else
                                            emitter.onNext(new CalibrationResult(false, "100", "电流异常恢复中或者频繁校准，无法录入血糖校准值", true));
                                    } else {
                                        // Falls through for any other trend. The result is a
                                        // refusal without a code, notified only for non-hospital
                                        // transmitters.
                                        emitter.onNext(new CalibrationResult(false, "当前状态无法输入校准值", transmitter.isHospitalSource() ? false : true));
                                    }
                                }
                            }
                        } else {
                            // Reached only while connected, because the disconnected case already
                            // refused a missing reading. The refusal is not notified.
                            emitter.onNext(new CalibrationResult(false, "没有血糖点数据", false));
                        }
                    }
                }
            }

            // Runs after whichever branch emitted, so subscribers always see exactly one value
            // before completion unless a repository call throws.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the repository deletion so that it runs on the IO scheduler and reports back on the
     * main thread.
     */
    public Observable<Boolean> delete(String eventId) {
        return eventRepository.deleteEvent(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Any status id other than CALIBRATION_NOT counts as calibrated, including any status values
     * added later to the enum.
     */
    public final boolean isCalibrated(Glucose glucose) {
        return glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_NOT.getStatusId();
    }

    /**
     * Mutates the event in place. It sets transId to the transmitter active at eventTime (or
     * empty), then, when readings exist within four minutes either side, sets lastGluId and
     * nextGluId. Example: an event at 10:00 searches 09:56–10:04.
     */
    public final void fillGlucoseIds(Event eServer) {
        String uid = PreferenceSource.getLoginId();
        // The transmitter is looked up by event time, not the current device. That way events
        // entered for past times attach to the sensor that was worn then.
        Transmitter transmitter = transmitterRepository.findTransmitterWithinTime(uid, eServer.eventTime);
        eServer.transId = transmitter == null ? "" : transmitter.objId;
        if (transmitter != null) {
            java.util.Calendar tpcalendar = java.util.Calendar.getInstance();
            tpcalendar.setTime(eServer.eventTime);
            // Moving back four minutes and then forward eight leaves timeNext four minutes after
            // the event, giving a symmetric window around it.
            tpcalendar.add(java.util.Calendar.MINUTE, -4);
            Date timePrev = tpcalendar.getTime();
            tpcalendar.add(java.util.Calendar.MINUTE, 8);
            Date timeNext = tpcalendar.getTime();
            List<Glucose> glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, timePrev, timeNext);
            if (glucoses != null && !glucoses.isEmpty()) {
                // The cutoff is the current time. In the loop, each reading before now overwrites
                // gluId, so the result is the last such reading in list order, or the first
                // reading's id when none precedes now.
                Date gluTime = new Date();
                int gluId = glucoses.get(0).glucoseId;
                for (Glucose glucoseTemp : glucoses) {
                    if (glucoseTemp.time.before(gluTime))
                        gluId = glucoseTemp.glucoseId;
                }
                // nextGluId is always lastGluId plus one, which assumes consecutive glucose ids.
                // Example: gluId 152 gives lastGluId "152" and nextGluId "153".
                eServer.lastGluId = String.valueOf(gluId);
                eServer.nextGluId = String.valueOf(gluId + 1);
            }
        }
    }

    /**
     * Runs the calibration check and forwards only results that need a prompt to
     * calibrationResult. Errors are logged and the LiveData is left unchanged.
     */
    public void getAllowInputCalibration() {
        calibrateReference().as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if(ret.needNotify){
                        calibrationResult.postValue(ret);
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e(TAG, "getAllowInputCalibration ", e);
                }, () -> {
                });
    }

    /**
     * Calibration events are the BG type requested with the calibration flag set, read for the
     * logged-in user on the given date.
     */
    public Observable<List<Event>> getCalibrationEventList(Date date) {
        return getEventList(date, true, enumEvent.BG.getEventId());
    }

    public MutableLiveData<CalibrationResult> getCalibrationResult() {
        return calibrationResult;
    }

    /**
     * Builds a map of days that have calibration entries in the given month. Each day is coloured
     * with the within-target colour and keyed by its Calendar string, so two entries with the same
     * string keep only the later one.
     */
    public Observable<Map<String, Calendar>> getCalibrationSchemeMap(int year, int month) {
        return eventRepository.getCalibrationSchemeList(loginUser.objId, year, month)
                .map(calendars -> {
                    Map<String, Calendar> map = new HashMap<>();
                    for (Calendar calendar : calendars) {
                        calendar.setSchemeColor(ContextCompat.getColor(getApplication(), R.color.within_target));
                        map.put(calendar.toString(), calendar);
                    }
                    return map;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the current device on IO. If getCurrentDevice returns null, RxJava 2 rejects a null
     * onNext and the subscriber receives an error instead of a value.
     */
    public Observable<Transmitter> getCurrentTransmitter() {
        return Observable.<Transmitter>create(emitter -> {
            emitter.onNext(transmitterRepository.getCurrentDevice());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public MutableLiveData<Ret<DailyOverData>> getDailyOverData() {
        return dailyOverData;
    }

    public Observable<List<Event>> getNormalEventsList(Date date) {
        return getEventList(date, false, getNormalEventIds());
    }

    public Observable<Map<String, Calendar>> getNormalEventsSchemeMap(int year, int month) {
        return getSchemeMap(year, month, getNormalEventIds());
    }

    /**
     * Same as the normal-event calendar, but restricted to the events of one transmitter.
     */
    public Observable<Map<String, Calendar>> getNormalEventsSchemeMapByTransId(String transid, int year, int month) {
        return getSchemeMapByTransId(transid, year, month, getNormalEventIds());
    }

    public MutableLiveData<Ret> getEventSaveResult() {
        return eventSaveResult;
    }

    /**
     * Looks up a shared friend's record name. Only a successful remote result is posted; remote
     * failures and errors are logged or ignored, so familyInfo keeps its previous value.
     */
    public void getFamilyInfo(String friendUid) {
        shareRepository.getFriendRecordName(friendUid).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (ret.success) {
                        // The new Ret succeeds only when the data exists and DisplayName is
                        // non-empty, and only then is the name copied into it.
                        Ret ret1 = Ret.newRet((ret.data != null&&!TextUtils.isEmpty(ret.data.DisplayName)));
                        if (ret1.success) {
                            ret1.data = ret.data.DisplayName;
                        }
                        familyInfo.postValue(ret1);
                    }

                }, e -> {
                    Logger.e(TAG, "getFamilyInfo", e);
                }, () -> {
                });
    }

    public MutableLiveData<Ret<String>> getFamilyInfo() {
        return familyInfo;
    }

    public MutableLiveData<Setting> getSetting() {
        return setting;
    }

    /**
     * Posts the stored setting of the user logged in at call time. A default Setting is posted
     * when there is no user or no stored setting. Errors are swallowed, so the LiveData keeps its
     * previous value.
     */
    public void getUserSetting() {
        Observable.<Setting>create(emitter -> {
            User user = userRepository.getLoginUser();
            Setting setting1;
            if(user==null){
                 setting1 = new Setting();
            } else {
                 setting1 = settingRepository.getSetting(user.objId);
            }
            emitter.onNext(setting1 == null ? new Setting() : setting1);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this))
                .subscribe(userSetting -> setting.postValue(userSetting), e->{
                    //do nothing
                });

    }

    /**
     * Builds the one-day overview on the single scheduler. Events and finger-stick readings come
     * from the user's own tables. Sensor readings come only from the transmitters listed for the
     * date's month, for the day and for the day before. The result is posted to dailyOverData, or
     * a failed Ret on any error.
     */
    public final void loadDailyData(Date date) {
        Observable.<Ret>create(e -> {
            // Transmitters are selected by year and month, not by day, so readings for the chosen
            // day come from every transmitter used that month.
            List<Transmitter> transmitters = transmitterRepository.getDailyTransmitter(PreferenceSource.getLoginId(), DateUtil.getYear(date), DateUtil.getMonth(date));
            List<Glucose> gluDatas = Collections.emptyList();
            List<Glucose> gluDatasBefore = Collections.emptyList();
            DailyOverData dailyOverData = new DailyOverData();
            Ret ret = Ret.newRet(true);
            Date start = DateUtil.currentDateStart(date);
            Date end = DateUtil.currentDateEnd(date);

            // The same eight types as getNormalEventIds, listed inline in a different order. A
            // change to one list must be repeated in the other.
            dailyOverData.event = eventRepository.getUserEventListBetween(PreferenceSource.getLoginId(), start, end,
                    new int[]{enumEvent.SPORT.getEventId(), enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(),
                            enumEvent.INSULIN.getEventId(), enumEvent.BASE_INSULIN.getEventId(), enumEvent.GLP.getEventId(),
                            enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId()});
            dailyOverData.bgGlucose = bgGlucoseRepository.getDataBetween(PreferenceSource.getLoginId(), start, end);
            // Calibration is always set to an empty list here, so the overview never carries
            // calibration entries from this path.
            dailyOverData.calibration = Collections.emptyList();
            if (transmitters != null && !transmitters.isEmpty()) {
                String[] tranIds = new String[transmitters.size()];
                for (int i = 0; i < transmitters.size(); i++)
                    tranIds[i] = transmitters.get(i).objId;
                // The previous day's window runs from start to end of the day before. Its readings
                // feed the yesterday overlay.
                Date dateBefore = DateUtil.getDateDelayDay(date, -1);
                Date beforeStart = DateUtil.currentDateStart(dateBefore);
                Date beforeEnd = DateUtil.currentDateEnd(dateBefore);
                gluDatas = glucoseRepository.getUserGlucoseByDateInTrans(PreferenceSource.getLoginId(), start, end, tranIds);

                gluDatasBefore = glucoseRepository.getUserGlucoseByDateInTrans(PreferenceSource.getLoginId(), beforeStart, beforeEnd, tranIds);
                if (gluDatasBefore != null && !gluDatasBefore.isEmpty()) {
                    // Each of yesterday's readings is moved forward one day so that it lines up on
                    // today's time axis. Example: a reading at 08:30 yesterday now carries today's
                    // date at 08:30. The Glucose objects are changed in place.
                    gluDatasBefore.forEach(glucose -> glucose.time = DateUtil.getDateDelayDay(glucose.time, 1));
                }
                dailyOverData.transmitter = transmitters;
            }

            // Both lists default to empty immutable lists. formatShowGlu skips empty lists, so it
            // never tries to write to them.
            formatShowGlu(gluDatas);
            formatShowGlu(gluDatasBefore);

            dailyOverData.glucose = gluDatas;
            dailyOverData.yesterdayGlucose = gluDatasBefore;
            ret.data = dailyOverData;
            e.onNext(ret);
            e.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> dailyOverData.postValue((Ret<DailyOverData>) ret), e -> {
                    Logger.e(TAG, "getDailyData:", e);
                    Ret<DailyOverData> ret = Ret.newRet(false);
                    dailyOverData.postValue(ret);
                }, () -> {
                });
    }

    /**
     * Rewrites each reading's showGlu in place by passing its string form through
     * FormatUtil.transformatToFloat with the flag true. Null and empty lists are ignored.
     */
    public final void formatShowGlu(List<Glucose> gluDatas) {
        if (gluDatas != null && gluDatas.size() > 0) {
            for (Glucose glucose : gluDatas) {
                glucose.showGlu = FormatUtil.transformatToFloat("" + glucose.showGlu, true);
            }
        }
    }

    /**
     * Shared query for the event lists, always scoped to the user captured at construction. The
     * varargs name the event types to include.
     */
    public final Observable<List<Event>> getEventList(Date date, boolean isCalibration, int... args) {
        return eventRepository.getEventList(loginUser.objId, isCalibration, date, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a month calendar map for the given event types. Every marked day gets the
     * within-target colour and is keyed by its Calendar string form.
     */
    public final Observable<Map<String, Calendar>> getSchemeMap(int year, int month, int... args) {
        return eventRepository.getSchemeList(loginUser.objId, year, month, args)
                .map(calendars -> {
                    Map<String, Calendar> map = new HashMap<>();
                    for (Calendar calendar : calendars) {
                        calendar.setSchemeColor(ContextCompat.getColor(getApplication(), R.color.within_target));
                        map.put(calendar.toString(), calendar);
                    }
                    return map;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same map as getSchemeMap, with events further limited to the given transmitter id.
     */
    public final Observable<Map<String, Calendar>> getSchemeMapByTransId(String transId, int year, int month, int... args) {
        return eventRepository.getSchemeListByTransId(loginUser.objId, transId, year, month, args)
                .map(calendars -> {
                    Map<String, Calendar> map = new HashMap<>();
                    for (Calendar calendar : calendars) {
                        calendar.setSchemeColor(ContextCompat.getColor(getApplication(), R.color.within_target));
                        map.put(calendar.toString(), calendar);
                    }
                    return map;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lists transmitters used on the given date other than the current device, or all of them when
     * there is no current device. Unlike the other Observables here it sets no scheduler, so the
     * work runs wherever the subscriber subscribes.
     */
    public final Observable<List<Transmitter>> getOtherTransmitters(Date date) {
        return Observable.<List<Transmitter>>create(emitter -> {
            List<Transmitter> transmitters = transmitterRepository.getDailyTransmitter(PreferenceSource.getLoginId(), date);
            List<Transmitter> otherTrans = new ArrayList<>();
            if (transmitters != null && transmitters.size() > 0) {
                Transmitter transmitter = transmitterRepository.getCurrentDevice();
                if (transmitter == null) {
                    otherTrans = transmitters;
                } else {
                    for (Transmitter transmitter1 : transmitters) {
                        // Compares by objId, not by object identity, so a separate instance of the
                        // current device is still excluded.
                        if (!transmitter1.objId.equals(transmitter.objId))
                            otherTrans.add(transmitter1);
                    }
                }
            }
            emitter.onNext(otherTrans);
            emitter.onComplete();
        });
    }

    /**
     * Saves a batch of events from the AI flow. Each event first gets the user id, transmitter and
     * glucose ids. Non-BG events are then saved in one call. Every BG event becomes a BgGlucose
     * record, and only reference ones are also saved as events. Broadcasts follow, and the outcome
     * is posted to eventSaveResult.
     */
    public void saveAiEvent(List<Event> listServer) {
        Observable.<Boolean>create(e -> {
            boolean isTransModify = false;
            boolean isBgSaved = false;
            String uid = PreferenceSource.getLoginId();
            for (Event event : listServer) {
                // Keeps a userUid that is already set and fills only empty ones with the logged-in
                // id.
                if (TextUtils.isEmpty(event.userUid)) event.userUid = uid;
                Transmitter transmitter = transmitterRepository.findTransmitterWithinTime(uid, event.eventTime);
                List<Glucose> glucoses = null;
                if (transmitter != null) {
                    java.util.Calendar tpc = java.util.Calendar.getInstance();
                    tpc.setTime(event.eventTime);
                    tpc.add(java.util.Calendar.MINUTE, -4);
                    Date timePrev = tpc.getTime();
                    tpc.add(java.util.Calendar.MINUTE, 8);
                    Date timeNext = tpc.getTime();
                    glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, timePrev, timeNext);
                    event.transId = transmitter.objId;
                }
                // Events with no transmitter or no nearby reading keep whatever lastGluId and
                // nextGluId they already held.
                if (glucoses != null && !glucoses.isEmpty()) {
                    Date gluTime = new Date();
                    int gluId = glucoses.get(0).glucoseId;
                    for (Glucose glucoseTemp : glucoses) {
                        if (glucoseTemp.time.before(gluTime))
                            gluId = glucoseTemp.glucoseId;
                    }
                    event.lastGluId = String.valueOf(gluId);
                    event.nextGluId = String.valueOf(gluId + 1);
                }
            }
            // BG events are split out because they are stored as finger-stick readings, not saved
            // directly like the other types.
            List<Event> bgList = listServer.stream().filter(event -> event.eventId == enumEvent.BG.getEventId())
                    .collect(Collectors.toList());
            List<Event> otherList = listServer.stream().filter(event -> event.eventId != enumEvent.BG.getEventId())
                    .collect(Collectors.toList());
            if (!otherList.isEmpty()) {
                eventRepository.saveEvent(otherList);
            }
            if (!bgList.isEmpty()) {
                for (Event event : bgList) {
                    isBgSaved = true;
                    // Each BG reading gets a fresh random id. For reference readings the same id
                    // becomes the event objId, which links the event to its BgGlucose row.
                    String bgId = UUID.randomUUID().toString();
                    BgGlucose glu = new BgGlucose();
                    glu.objId = bgId;
                    glu.patient_uid = uid;
                    // eatTime must hold an integer measuring-point id. A non-numeric value throws,
                    // the error handler posts failure, and anything saved earlier in this run
                    // stays saved.
                    glu.measuring_point_id = Integer.parseInt(event.eatTime);
                    glu.measure_time = event.eventTime;
                    glu.blood_glucose_level = event.resulGlu;
                    glu.is_reference = TextUtils.equals(event.eatFlag, "1") ? true : false;
                    glu.devicesn = "";
                    glu.dataSource = 0;
                    glu.effect = "1";
                    glu.Remarks = event.useCount;

                    // The BgGlucose is tagged with the current device, while the event's transId
                    // came from the transmitter active at event time. The two can differ for past
                    // readings.
                    Transmitter transmitter = transmitterRepository.getCurrentDevice();
                    if (transmitter != null) {
                        glu.EmitterSN = transmitter.name;
                        glu.transid = transmitter.objId;
                    }

                    User user = userRepository.getLoginUser();
                    if(user != null) {
                        glu.Tel = user.phone;
                    }
                    bgGlucoseRepository.saveBgGlucose(glu);

                    // Only readings flagged as references are stored as BG events and trigger the
                    // calibration broadcast. Other finger-stick readings exist only in the
                    // BgGlucose table.
                    if(TextUtils.equals(event.eatFlag, "1")){
                        isTransModify = true;
                        event.objId = bgId;
                        event.name = enumEvent.getString(getApplication(), event.eventId);
                        event.content = "1";

                        if(transmitter != null) {
                            // If the latest BG event on this transmitter points at the same
                            // reading, it is soft-deleted. This leaves one live calibration event
                            // per glucose point.
                            Event lastEvent = eventRepository.getLastEvent(transmitter.objId, enumEvent.BG.getEventId());
                            if (lastEvent != null && !TextUtils.isEmpty(lastEvent.lastGluId)) {
                                if (lastEvent.lastGluId.equals(event.lastGluId)) {
                                    lastEvent.deleteFlag = BaseModel.DELETE_TRUE;
                                    eventRepository.saveEvent(lastEvent);
                                }
                            }
                        }

                        eventRepository.saveEvent(event);
                    }
                }
            }

            // The broadcasts are sent once per batch, not once per event, and only when the
            // matching kind of data was written.
            if(isBgSaved){
                MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.SAVE_DATA));
            }
            if(isTransModify){
                MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.CALIBRATION));
            }
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> eventSaveResult.postValue(Ret.newRet(true)), e -> {
                    Logger.e(TAG, "saveAiEvent error: " + e.getMessage());
                    eventSaveResult.postValue(Ret.newRet(false));
                });
    }

    /**
     * Saves a calibration value with no device serial number.
     */
    public void saveCalibrationEvent(String code, float resulGlu) {
        saveCalibrationEvent(code, resulGlu, null);
    }


    /**
     * Saves a new event of the given type at the given time with the remark as content, and
     * anchors it to nearby readings. Success is reported twice: posted to eventSaveResult and
     * emitted to the subscriber.
     */
    public Observable<Boolean> saveEvent(int type, Date date, String remark) {
        return Observable.<Boolean>create(e -> {
            String uid = PreferenceSource.getLoginId();
            Transmitter transmitter = transmitterRepository.findTransmitterWithinTime(uid, date);
            List<Glucose> glucoses = null;
            if (transmitter != null) {
                java.util.Calendar tpc = java.util.Calendar.getInstance();
                tpc.setTime(date);
                tpc.add(java.util.Calendar.MINUTE, -4);
                Date timePrev = tpc.getTime();
                tpc.add(java.util.Calendar.MINUTE, 8);
                Date timeNext = tpc.getTime();
                glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, timePrev, timeNext);
            }
            Event eventServer = new Event();
            eventServer.userUid = uid;
            eventServer.eventId = type;
            eventServer.name = enumEvent.getString(getApplication(), type);
            // Without a transmitter active at that time, transId is empty and no glucose ids are
            // set.
            eventServer.transId = transmitter == null ? "" : transmitter.objId;
            eventServer.eventTime = date;
            eventServer.content = remark;
            Date gluTime = new Date();
            if (glucoses != null && glucoses.size() > 0) {
                int gluId = glucoses.get(0).glucoseId;
                for (Glucose glucoseTemp : glucoses) {
                    if (glucoseTemp.time.before(gluTime))
                        gluId = glucoseTemp.glucoseId;
                }
                eventServer.lastGluId = String.valueOf(gluId);
                eventServer.nextGluId = String.valueOf(gluId + 1);
            }
            eventRepository.saveEvent(eventServer);
            eventSaveResult.postValue(Ret.newRet(true));
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Events with source "4" are not saved. Instead the event is returned as the Ret data for the
     * observer to handle. All other events get glucose ids filled and are saved on IO.
     */
    public void saveNewEvent(Event event) {
        Observable.<Ret>create(e -> {
            if("4".equals(event.source)){
                Ret ret1 = Ret.newRet(true);
                ret1.data = event;
                e.onNext(ret1);
            } else {
                fillGlucoseIds(event);
                eventRepository.saveEvent(event);
                e.onNext(Ret.newRet(true));
            }
           e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> eventSaveResult.postValue(ret), error -> {
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(error);
                    eventSaveResult.postValue(ret);
                });
    }

    /**
     * Uploads any new pictures, writes the resulting URLs into the event as a JSON array, and then
     * saves the event the same way as saveNewEvent(Event). An upload failure posts a failed Ret
     * with the upload message, and nothing is saved.
     */
    public void saveNewOtherEvent(Event event, List<PictureData> pictureDataList) {
        uploadPictures(pictureDataList).<Ret>concatMap(ret -> {
            if (ret.success) {
                List<PictureData> pictures = ret.data;
                // With no pictures, the event's existing ImageInfos is left untouched rather than
                // cleared.
                if (pictures != null && !pictures.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    // Each picture becomes an object holding only UrlPath and UrlThumbnailPath.
                    // Any other PictureData fields are not stored.
                    jsonArray.addAll(pictures.stream().map(p -> {
                        JSONObject j = new JSONObject();
                        j.put("UrlPath", p.UrlPath);
                        j.put("UrlThumbnailPath", p.UrlThumbnailPath);
                        return j;
                    }).collect(Collectors.toList()));
                    event.ImageInfos = jsonArray.toJSONString();
                }
                if("4".equals(event.source)){
                    Ret ret1 = Ret.newRet(true);
                    ret1.data = event;
                    return Observable.just(ret1);
                }
                fillGlucoseIds(event);
                eventRepository.saveEvent(event);
                return Observable.just(Ret.newRet(true));

            } else {
                Ret ret1 = Ret.newRet(false);
                ret1.msg = ret.msg;
                return Observable.just(ret1);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> eventSaveResult.postValue(ret), error -> {
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(error);
                    eventSaveResult.postValue(ret);
                });
    }

    /**
     * Two-stage pipeline. The first stage turns the upload result into a Ret holding the picture
     * JSON, or null when there are no pictures. The second stage either builds an unsaved AI-edit
     * event or calls the ten-argument saveNewEvent. A failed upload yields a plain failed Ret.
     */
    public Observable<Ret> saveNewOtherEvent(String objId, int type, Date date, String remark, String eatTime, String typeName, String useCount, Date eatEndTime, String source, List<PictureData> pictureDataList, boolean isAiEdit) {
        return uploadPictures(pictureDataList).<Ret>concatMap(ret -> {
            // 上传成功后把图片信息转成JSON字符串
            Ret ret1 = Ret.newRet(false);
            if (ret.success) {
                ret1.success = true;
                List<PictureData> pictures = ret.data;
                if (pictures != null && !pictures.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.addAll(pictures.stream().map(p -> {
                        JSONObject j = new JSONObject();
                        j.put("UrlPath", p.UrlPath);
                        j.put("UrlThumbnailPath", p.UrlThumbnailPath);
                        return j;
                    }).collect(Collectors.toList()));
                    ret1.data = jsonArray.toJSONString();
                }
            }
            return Observable.just(ret1);
        }).<Ret>concatMap(ret -> {
            if (ret.success) {
                // In AI-edit mode nothing is written. The built event is handed back in the Ret
                // for the caller to save or show.
                if (isAiEdit) {
                    Ret ret1 = Ret.newRet(true);
                    ret1.data = EventUtil.getAiEditEvent(getApplication(), null, type, date, remark, eatTime, typeName, useCount, eatEndTime, source, "",
                            (String) ret.data, null, null);
                    return Observable.just(ret1);
                }
                // Saving through saveNewEvent also posts success to eventSaveResult, besides
                // emitting it here.
                return saveNewEvent(objId, type, date, remark, eatTime, typeName, useCount, eatEndTime, source, (String) ret.data);
            }
            return Observable.just(Ret.newRet(false));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns success with null data for a null or empty list, and the list unchanged when nothing
     * is new. New pictures need a network connection. After a successful upload the passed list is
     * modified in place: new entries are removed and the uploaded results appended, so existing
     * pictures come first.
     */
    public final Observable<Ret<List<PictureData>>> uploadPictures(List<PictureData> pictures) {
        if (pictures == null || pictures.isEmpty()) return Observable.just(Ret.newRet(true));
        List<PictureData> newPictures = pictures.stream().filter(p -> p.isNew).collect(Collectors.toList());
        if (!newPictures.isEmpty()) {
            if (!NetworkUtil.isOnline(CGMApplication.getInstance())) {
                Ret<List<PictureData>> ret = Ret.newRet(false);
                ret.msg = "网络异常，请检查网络";
                return Observable.just(ret);
            } else {
                return eventRepository.uploadEventPicture(newPictures,enumEvent.OTHER.getEventId()).map(ret -> {
                    if (ret.success) {
                        // removeAll relies on PictureData equality to drop exactly the new entries
                        // before the server's versions are added.
                        pictures.removeAll(newPictures);
                        pictures.addAll(ret.data);
                        ret.data = pictures;
                    }
                    return ret;
                });
            }
        } else {
            Ret<List<PictureData>> ret = Ret.newRet(true);
            ret.data = pictures;
            return Observable.just(ret);
        }
    }

    /**
     * Runs synchronously on the calling thread, so callers must keep it off the main thread. It
     * needs a current device, because transmitter is dereferenced without a null check. It writes
     * a reference BgGlucose and a BG event, then posts success.
     */
    public void saveCalibrationEvent(String code, float resulGlu, String devicesn) {
        Transmitter transmitter = transmitterRepository.getCurrentDevice();
        Event eventServer = new Event();
        eventServer.userUid = PreferenceSource.getLoginId();
        eventServer.eventId = enumEvent.BG.getEventId();
        eventServer.transId = transmitter.objId;
        eventServer.eventTime = new Date();
        eventServer.resulGlu = resulGlu;
        eventServer.name = enumEvent.getString(getApplication(), eventServer.eventId);
        // Code "200" is the accepted-but-invalid outcome from calibrateReference. The event is
        // stored already soft-deleted.
        if("200".equals(code)) eventServer.deleteFlag = BaseModel.DELETE_TRUE;

        BgGlucose bg = new BgGlucose();
        // The BgGlucose takes whatever objId the new Event holds, tying the reading to its
        // calibration event.
        bg.objId = eventServer.objId;
        bg.patient_uid = PreferenceSource.getLoginId();
        bg.measuring_point_id = BgGlucose.MEASURING_POINT_RANDOM;
        bg.measure_time = new Date();
        bg.blood_glucose_level = resulGlu;
        bg.is_reference = true;
        bg.devicesn = devicesn;
        // Only code "100" marks the reading effective. Any other code, including null from the
        // three-argument CalibrationResult, stores "0".
        bg.effect = "100".equals(code)?"1":"0";
        bg.EmitterSN = transmitter.name;
        bg.transid = transmitter.objId;

        if(loginUser != null) {
            bg.Tel = loginUser.phone;
        }

        bgGlucoseRepository.saveBgGlucose(bg);

        java.util.Calendar tpc = java.util.Calendar.getInstance();
        tpc.setTime(eventServer.eventTime);
        tpc.add(java.util.Calendar.MINUTE, -4);
        Date timePrev = tpc.getTime();
        tpc.add(java.util.Calendar.MINUTE, 8);
        Date timeNext = tpc.getTime();
        // The event time is the current time, so the window covers the last four minutes plus the
        // next four. The before-now rule then picks the last reading in list order up to this
        // moment.
        Date gluTime = new Date();
        List<Glucose> glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, timePrev, timeNext);
        if (glucoses != null && glucoses.size() > 0) {
            int gluId = glucoses.get(0).glucoseId;
            for (Glucose glucoseTemp : glucoses) {
                if (glucoseTemp.time.before(gluTime))
                    gluId = glucoseTemp.glucoseId;
            }
            eventServer.lastGluId = String.valueOf(gluId);
            eventServer.nextGluId = String.valueOf(gluId + 1);
            // Soft-deletes the previous calibration event when it points at the same reading, so
            // that only the newest calibration per glucose point stays live.
            Event lastEvent = eventRepository.getLastEvent(transmitter.objId, enumEvent.BG.getEventId());
            if(lastEvent != null && !TextUtils.isEmpty(lastEvent.lastGluId)){
                if(lastEvent.lastGluId.equals(eventServer.lastGluId)){
                    lastEvent.deleteFlag = BaseModel.DELETE_TRUE;
                    eventRepository.saveEvent(lastEvent);
                }
            }
        }
        // The event is saved even when no readings were found. In that case it has no glucose ids,
        // and the earlier event is left alone.
        eventRepository.saveEvent(eventServer);
        eventSaveResult.postValue(Ret.newRet(true));
    }

    /**
     * Creates or updates an event with medicine details. When objId names a stored event, that row
     * is loaded so fields not set here keep their stored values. Otherwise a new Event is used.
     * Unlike the ten-argument overload, it emits a Boolean.
     */
    public Observable<Boolean> saveNewEvent(String objId, int type, Date date, String remark, String eatTime, String typeName, String useCount, Date eatEndTime, String source,String ImageInfos, String MedicineEventDetail) {
        return Observable.<Boolean>create(e -> {
            String uid = PreferenceSource.getLoginId();
            Transmitter transmitter = transmitterRepository.findTransmitterWithinTime(uid, date);
            List<Glucose> glucoses = null;
            if (transmitter != null) {
                java.util.Calendar tpc = java.util.Calendar.getInstance();
                tpc.setTime(date);
                tpc.add(java.util.Calendar.MINUTE, -4);
                Date timePrev = tpc.getTime();
                tpc.add(java.util.Calendar.MINUTE, 8);
                Date timeNext = tpc.getTime();
                glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, timePrev, timeNext);
            }
            Event eventServer = null;
            if(!TextUtils.isEmpty(objId)){
                eventServer = eventRepository.getEventByObjId(objId);
            }
            if(eventServer == null)
                eventServer = new Event();

            // objId is always overwritten with the argument, so a new event takes whatever id the
            // caller passed.
            eventServer.objId = objId;
            eventServer.userUid = uid;
            eventServer.eventId = type;
            eventServer.name = enumEvent.getString(getApplication(), type);
            eventServer.transId = transmitter == null ? "" : transmitter.objId;
            eventServer.eventTime = date;
            eventServer.content = remark;
            eventServer.eatTime = eatTime;
            eventServer.typeName = typeName;
            eventServer.useCount = useCount;
            eventServer.eventEndTime = eatEndTime;
            eventServer.source = source;
            // eatFlag is always cleared, so an edited event never keeps a reference flag from
            // before.
            eventServer.eatFlag ="";
            eventServer.ImageInfos = ImageInfos;
            eventServer.MedicineEventDetail = MedicineEventDetail;
            Date gluTime = new Date();
            if (glucoses != null && !glucoses.isEmpty()) {
                int gluId = glucoses.get(0).glucoseId;
                for (Glucose glucoseTemp : glucoses) {
                    if (glucoseTemp.time.before(gluTime))
                        gluId = glucoseTemp.glucoseId;
                }
                eventServer.lastGluId = String.valueOf(gluId);
                eventServer.nextGluId = String.valueOf(gluId + 1);
            }
            eventRepository.saveEvent(eventServer);
            eventSaveResult.postValue(Ret.newRet(true));
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as saveNewEvent(Event). Source "4" returns the event unsaved, and every other
     * source gets glucose ids and is saved.
     */
    public void saveWeightEvent(Event event) {
        Observable.<Ret>create(e -> {
            if("4".equals(event.source)){
                Ret ret = Ret.newRet(true);
                ret.data = event;
                e.onNext(ret);
            } else {
                fillGlucoseIds(event);
                eventRepository.saveEvent(event);
                e.onNext(Ret.newRet(true));
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> eventSaveResult.postValue(ret), error -> {
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(error);
                    eventSaveResult.postValue(ret);
                });
    }


    /**
     * Delegates with empty ImageInfos, which replaces any pictures on an existing event.
     */
    public Observable<Ret> saveNewEvent(String objId, int type, Date date, String remark, String eatTime, String typeName, String useCount, Date eatEndTime, String source) {
        return saveNewEvent(objId,type,date,remark,eatTime,typeName,useCount,eatEndTime,source,"");
    }

    /**
     * Creates or updates a weight event. It clears eatTime, eventEndTime and ImageInfos, stores
     * the weight string, and anchors the event to readings within four minutes either side.
     */
    public Observable<Ret> saveWeightEvent(String objId, int type, Date date, String remark,  String typeName, String useCount, String source,String weight) {
        return Observable.<Ret>create(e -> {
            String uid = PreferenceSource.getLoginId();
            Transmitter transmitter = transmitterRepository.findTransmitterWithinTime(uid, date);
            List<Glucose> glucoses = null;
            if (transmitter != null) {
                java.util.Calendar tpc = java.util.Calendar.getInstance();
                tpc.setTime(date);
                tpc.add(java.util.Calendar.MINUTE, -4);
                Date timePrev = tpc.getTime();
                tpc.add(java.util.Calendar.MINUTE, 8);
                Date timeNext = tpc.getTime();
                glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, timePrev, timeNext);
            }
            Event eventServer = null;
            if(!TextUtils.isEmpty(objId)){
                eventServer = eventRepository.getEventByObjId(objId);
            }
            if(eventServer == null)
                eventServer = new Event();

            eventServer.objId = objId;
            eventServer.userUid = uid;
            eventServer.eventId = type;
            eventServer.name = enumEvent.getString(getApplication(), type);
            eventServer.transId = transmitter == null ? "" : transmitter.objId;
            eventServer.eventTime = date;
            eventServer.content = remark;
            eventServer.eatTime = "";
            eventServer.typeName = typeName;
            eventServer.useCount = useCount;
            eventServer.eventEndTime = null;
            eventServer.source = source;
            eventServer.eatFlag ="";
            eventServer.weight = weight;
            eventServer.ImageInfos = "";
            Date gluTime = new Date();
            if (glucoses != null && !glucoses.isEmpty()) {
                int gluId = glucoses.get(0).glucoseId;
                for (Glucose glucoseTemp : glucoses) {
                    if (glucoseTemp.time.before(gluTime))
                        gluId = glucoseTemp.glucoseId;
                }
                eventServer.lastGluId = String.valueOf(gluId);
                eventServer.nextGluId = String.valueOf(gluId + 1);
            }
            eventRepository.saveEvent(eventServer);
            eventSaveResult.postValue(Ret.newRet(true));
            e.onNext(Ret.newRet(true));
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Create-or-update core used by the picture and nine-argument paths. It reuses the stored
     * event when objId matches, overwrites every listed field, clears eatFlag, sets glucose ids
     * when nearby readings exist, saves, and posts success.
     */
    public Observable<Ret> saveNewEvent(String objId, int type, Date date, String remark, String eatTime, String typeName, String useCount, Date eatEndTime, String source, String imageInfos) {
        return Observable.<Ret>create(e -> {
            String uid = PreferenceSource.getLoginId();
            Transmitter transmitter = transmitterRepository.findTransmitterWithinTime(uid, date);
            List<Glucose> glucoses = null;
            if (transmitter != null) {
                java.util.Calendar tpc = java.util.Calendar.getInstance();
                tpc.setTime(date);
                tpc.add(java.util.Calendar.MINUTE, -4);
                Date timePrev = tpc.getTime();
                tpc.add(java.util.Calendar.MINUTE, 8);
                Date timeNext = tpc.getTime();
                glucoses = glucoseRepository.getGlucoseBetween(transmitter.objId, timePrev, timeNext);
            }
            Event eventServer = null;
            if(!TextUtils.isEmpty(objId)){
                eventServer = eventRepository.getEventByObjId(objId);
            }
            if(eventServer == null)
                eventServer = new Event();

            eventServer.objId = objId;
            eventServer.userUid = uid;
            eventServer.eventId = type;
            eventServer.name = enumEvent.getString(getApplication(), type);
            eventServer.transId = transmitter == null ? "" : transmitter.objId;
            eventServer.eventTime = date;
            eventServer.content = remark;
            eventServer.eatTime = eatTime;
            eventServer.typeName = typeName;
            eventServer.useCount = useCount;
            eventServer.eventEndTime = eatEndTime;
            eventServer.source = source;
            eventServer.eatFlag ="";
            eventServer.ImageInfos = imageInfos;
            Date gluTime = new Date();
            if (glucoses != null && !glucoses.isEmpty()) {
                int gluId = glucoses.get(0).glucoseId;
                for (Glucose glucoseTemp : glucoses) {
                    if (glucoseTemp.time.before(gluTime))
                        gluId = glucoseTemp.glucoseId;
                }
                eventServer.lastGluId = String.valueOf(gluId);
                eventServer.nextGluId = String.valueOf(gluId + 1);
            }
            eventRepository.saveEvent(eventServer);
            eventSaveResult.postValue(Ret.newRet(true));
            e.onNext(Ret.newRet(true));
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Syncs the history of every other transmitter used on the date, one after another, on the
     * single scheduler. The daily overview is reloaded whether the sync completes or fails, so the
     * screen is refreshed with whatever data was stored.
     */
    public void syncData(Date date) {
        // Flattening the list with concatMap keeps the syncs sequential, so one transmitter
        // finishes before the next begins.
        getOtherTransmitters(date).concatMap((Function<List<Transmitter>, ObservableSource<Transmitter>>) transmitters -> Observable.fromIterable(transmitters))
                .concatMap((Function<Transmitter, Observable<SyncRet>>) transmitter -> syncRepository.syncHistoryTransmitterGlucose(transmitter))
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> Logger.i(TAG, "syncData: " + ret), e -> {
                    Logger.e(TAG, "sync error:" + e);
                    loadDailyData(date);
                }, () -> {
                    Logger.i(TAG, "syncData finished");
                    loadDailyData(date);
                });
    }

    /**
     * Uploads pending event-table rows on IO without binding to the ViewModel lifecycle. The
     * upload can outlive the screen, and both result and error are discarded.
     */
    @SuppressLint("AutoDispose")
    public void syncUpload() {
        syncRepository.uploadTable(new EventDAO()).subscribeOn(Schedulers.io()).subscribe(ret -> {
        }, e -> {
        });
    }

    /**
     * Outcome of the calibration check. success means a value may be entered. code is "100" or
     * "200" when set, and needNotify says whether the UI should prompt the user.
     */
    public static class CalibrationResult {
        public boolean success;
        public String code;
        public String message;
        public boolean needNotify;

        /**
         * Leaves code null, which saveCalibrationEvent treats as an ineffective reading.
         */
        public CalibrationResult(boolean success, String message, boolean needNotify) {
            this(success, null, message, needNotify);
        }

        public CalibrationResult(boolean success, String code, String message, boolean needNotify) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.needNotify = needNotify;
        }
    }

}
