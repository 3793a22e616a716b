/*
 * Loads glucose, calibration, device, setting and countdown data for the data screen off the main
 * thread and puts each result into its own LiveData field, which the getters hand to observers.
 * Each loader wraps synchronous repository reads in Observable.create, subscribes on an IO or new
 * thread and binds the subscription to this view model through AutoDispose. Results are delivered
 * with postValue, so observers receive them on the main thread whichever thread emits. Only
 * saveNotificationSetting writes data, and it chains a table upload after a successful save.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 数据界面的ViewModel，需要的数据都以LiveData的形式提供。
 */
public class DataViewModel extends BaseViewModel {
    /**
     * Repositories are built here with no arguments and are public, so code outside the view model
     * can call them directly.
     */
    public UserRepository userRepository = new UserRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public EventRepository eventRepository = new EventRepository();
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SyncRepository syncRepository = new SyncRepository();
    /**
     * Each LiveData starts empty; an observer receives nothing until the matching loader posts a
     * value.
     */
    public MutableLiveData<Setting> setting = new MutableLiveData<>();
    public MutableLiveData<List<Event>> calibrationEvents = new MutableLiveData<>();
    public MutableLiveData<Glucose> latestGlucose = new MutableLiveData<>();
    public MutableLiveData<Transmitter> transmitter = new MutableLiveData<>();
    public MutableLiveData<DailyData> chartData = new MutableLiveData<>();
    public MutableLiveData<Long> timeRemain = new MutableLiveData<>();

    public DataViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the repository's upload Observable without subscribing, so no upload starts until a
     * caller subscribes, as the concatMap in saveNotificationSetting does.
     */
    public final Observable<SyncRet> syncUpload() {
        Logger.i("DataViewModel", "syncUpload");
        return syncRepository.uploadTables();
    }

    /**
     * Posts the remaining time for a bound transmitter into timeRemain; an unbound or null
     * transmitter completes without a value and leaves the previous value in place.
     */
    public void countDownTime(Transmitter transmitter) {
        Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            if (transmitter != null && transmitter.isBound()) {
                // Adds the all-time span minus the init time to the init end instant and subtracts
                // now, for example 1,000,000 - 100,000 + 5,000,000 - 5,400,000 = 500,000; once now
                // passes that end the result goes negative.
                long left = transmitter.getAllTimeMills() - transmitter.getInitTimeMillis() + transmitter.getInitEndDate().getTime() - System.currentTimeMillis();
                emitter.onNext(left);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((Consumer<Long>) aLong -> timeRemain.postValue(aLong));
    }

    /**
     * Loads BG events for the transmitter between the two dates into calibrationEvents; the result
     * is not observed on the main thread because postValue hands it over.
     */
    public void getCalibration(Transmitter transmitter, Date startDate, Date endTime) {
        Observable.create((ObservableOnSubscribe<List<Event>>) emitter -> {
            if (transmitter == null || !transmitter.isBound()) {
                // The error handler below is empty, so a missing or unbound transmitter leaves
                // calibrationEvents unchanged and reports nothing.
                emitter.onError(new RuntimeException("Transmitter null"));
            } else {
                List<Event> events = eventRepository.getEventListBetween(transmitter.objId,startDate, endTime, enumEvent.BG.getEventId());
                emitter.onNext(events);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(events -> calibrationEvents.postValue(events), throwable -> {
                });
    }

    public MutableLiveData<DailyData> getChartData() {
        return chartData;
    }

    /**
     * Builds one DailyData for the chart from manual events, glucose readings and BG events, and
     * posts it to chartData; a thrown error is only logged, so chartData keeps its old value.
     */
    public void getData(Transmitter transmitter, Date startTime, Date endTime) {
        Observable.create((ObservableOnSubscribe<DailyData>) e -> {
            List<Glucose> glucoseList = new ArrayList<>();
            // Manual events are looked up by the login id rather than the transmitter, so they
            // appear on the chart even when no transmitter is bound.
            List<Event> manualEventList = eventRepository.getEventListBetween(PreferenceSource.getLoginId(), startTime, endTime,
                    enumEvent.SPORT.getEventId(),
                    enumEvent.DIET.getEventId(),
                    enumEvent.MEDICINE.getEventId(),
                    enumEvent.INSULIN.getEventId(),
                    enumEvent.BASE_INSULIN.getEventId(),
                    enumEvent.GLP.getEventId(),
                    enumEvent.OTHER.getEventId(),
                    enumEvent.WEIGHT.getEventId()
                    );
            List<Event> events = new ArrayList<>();
            // With no bound transmitter the chart gets the manual events together with empty
            // glucose and BG lists.
            if (transmitter == null || !transmitter.isBound()) {
                DailyData dailyData = new DailyData(null, glucoseList, manualEventList,events);
                e.onNext(dailyData);
            } else {
                Date firstEventTime = null;
                // The lower bound for sensor data differs by series: CT3, CT4 and CT5 use the time
                // of a stored glucose record, and other series use the first BG event.
                if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()){
                    // The record looked up is the one whose id is two less than the transmitter's
                    // init number; if it is absent, firstEventTime stays null.
                    Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber()-2);
                    firstEventTime = (glucose != null) ? glucose.time: null;
                } else {
                    Event calibration2 = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                    firstEventTime = (calibration2 != null) ? calibration2.eventTime: null;
                }
                if (firstEventTime != null) {
                    // Takes the later of the two times, so a firstEventTime of 10:00 with a
                    // startTime of 08:00 queries from 10:00, and data from before that point is
                    // never shown.
                    Date start = (firstEventTime.after(startTime)) ? firstEventTime : startTime;
                    glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, start, endTime);
                    events = eventRepository.getEventListBetween(transmitter.objId, start, endTime, enumEvent.BG.getEventId());
                    // When the window has no readings, the single latest reading for the
                    // transmitter is shown instead, but only if it is later than firstEventTime.
                    if (glucoseList == null || glucoseList.size() == 0) {
                        Glucose latest = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                        if (latest != null && latest.time.after(firstEventTime)) {
                            glucoseList = new ArrayList<>();
                            glucoseList.add(latest);
                        }
                    }
                }
                // If firstEventTime is null, both glucoseList and events are still empty here, so
                // only manual events are charted.
                DailyData dailyData = new DailyData(null, glucoseList, manualEventList,events);
                e.onNext(dailyData);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> chartData.postValue(data),
                        throwable -> {
                            Logger.e("DataViewModel", "getData", throwable);
                        });
    }

    /**
     * 获取最新一条数据
     */
    public void getLatestData(Transmitter transmitter, int id) {
        // Returns before creating the Observable, so nothing is queried or posted for a null or
        // unbound transmitter.
        if (transmitter == null || !transmitter.isBound()) return;
        Observable.create((ObservableOnSubscribe<Glucose>) e -> {
            Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, id);
            // A missing record completes without emitting, which leaves latestGlucose unchanged.
            if (glucose != null) e.onNext(glucose);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(glucose -> latestGlucose.postValue(glucose),
                        throwable -> Logger.e("DataViewModel", "getLatestData", throwable));
    }

    /**
     * Posts the current device, or a new empty Transmitter when there is none, so transmitter
     * observers always receive a non-null value.
     */
    public void getLatestDevice() {
        Observable.create((ObservableOnSubscribe<Transmitter>) emitter -> {
            Transmitter device = transmitterRepository.getCurrentDevice();
            if (device != null) emitter.onNext(device);
            else emitter.onNext(new Transmitter());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(transmitter -> this.transmitter.postValue(transmitter),
                        throwable -> {
                            throwable.printStackTrace();
                            Logger.e("DataViewModel", "getLatestDevice:", throwable);
                        },
                        () -> {
                        });
    }

    public MutableLiveData<Glucose> getLatestGlucose(){
        return latestGlucose;
    }

    public MutableLiveData<Setting> getSetting() {
        return setting;
    }

    public MutableLiveData<Long> getTimeRemain() {
        return timeRemain;
    }

    public MutableLiveData<Transmitter> getTransmitter() {
        return transmitter;
    }

    /**
     * Posts the login user's Setting; with no login user nothing is emitted, and errors go to an
     * empty handler.
     */
    public void getUserSetting() {
        Observable.create((ObservableOnSubscribe<Setting>) e -> {
            BaseModel user = userRepository.getLoginUser();
            if (user != null) {
                Setting s = settingRepository.getSetting(user.objId);
                // A user with no stored setting gets a newly built default Setting.
                if (s == null) e.onNext(new Setting());
                else e.onNext(s);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> this.setting.postValue(setting),
                        throwable -> {
                        });
    }

    public MutableLiveData<List<Event>> getCalibration() {
        return calibrationEvents;
    }

    /**
     * Encodes the sound and vibrate flags into the stored alarm value, saves it, then uploads
     * tables; the outcome is only logged.
     */
    public void saveNotificationSetting(boolean enabledSound, boolean enabledVibrate) {
        Logger.i("DataViewModel", "saveNotificationSetting sound:" + enabledSound + " vibrate:" + enabledVibrate);
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            BaseModel user = userRepository.getLoginUser();
            if (user != null) {
                Setting s = settingRepository.getSetting(user.objId);
                if(s != null) {
                    // Sound adds 1 and vibrate adds 2; when notifications are off, 4 is added on
                    // top, so enabled values run from 0 to 3 and disabled values from 4 to 7.
                    if (s.isNotificationEnabled()) {
                        if (enabledSound && enabledVibrate) {
                            s.alarm = 3;
                        } else if (enabledVibrate) {
                            s.alarm = 2;
                        } else if (enabledSound) {
                            s.alarm = 1;
                        } else {
                            s.alarm = 0;
                        }
                    } else {
                        if (enabledSound && enabledVibrate) {
                            // For example, notifications off with sound but no vibrate stores 5 (4
                            // + 1).
                            s.alarm = 7;
                        } else if (enabledVibrate) {
                            s.alarm = 6;
                        } else if (enabledSound) {
                            s.alarm = 5;
                        } else {
                            s.alarm = 4;
                        }
                    }
                    // The save happens before true is emitted, so the upload that follows in
                    // concatMap sees the updated setting.
                    settingRepository.saveSetting(s);
                    e.onNext(true);
                } else {
                    Logger.i("DataViewModel", "can not find setting");
                    // Emitting false makes concatMap skip the upload and pass on a SyncRet marked
                    // not successful, so the subscriber logs one result on every path.
                    e.onNext(false);
                }
            } else {
                Logger.i("DataViewModel", "can not find user");
                e.onNext(false);
            }
            e.onComplete();
        }).concatMap(flag -> flag ? syncUpload():Observable.just(new SyncRet(SyncRet.TYPE_UPLOAD, "setting", false)))
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(syncRet -> Logger.i("DataViewModel", "syncUpload: " + syncRet),
                        throwable -> Logger.e("DataViewModel", "syncUpload: error", throwable));
    }
}
