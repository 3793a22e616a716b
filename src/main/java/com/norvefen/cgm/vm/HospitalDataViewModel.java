/*
 * Gathers the current transmitter, its latest reading, its remaining time, the user's setting,
 * calibration (BG) events and a DailyData bundle for a time window, and posts each to its own
 * LiveData. Each method runs repository queries inside Observable.create on a background scheduler
 * and binds the subscription to this view model through AutoDispose. getData does the most work.
 * It collects manual events for the window, then, for a bound transmitter, finds the earliest time
 * data should be shown, clamps the window to that time and gathers readings and BG events from
 * there. When the window holds no readings, it falls back to the newest reading.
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
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HospitalDataViewModel extends BaseViewModel {

    /**
     * Repositories are per instance and are called only from background scheduler threads in the
     * methods below.
     */
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public EventRepository eventRepository = new EventRepository();
    public SettingRepository settingRepository = new SettingRepository();
    /**
     * Each LiveData is written with postValue from the subscriptions; the getters return these
     * same objects, and getCalibration() exposes eventListData.
     */
    public MutableLiveData<Transmitter> transmitterData = new MutableLiveData<>();
    public MutableLiveData<Setting> settingData = new MutableLiveData<>();
    public MutableLiveData<List<Event>> eventListData = new MutableLiveData<>();
    public MutableLiveData<DailyData> chartData = new MutableLiveData<>();
    public MutableLiveData<Glucose> latestGlucoseData = new MutableLiveData<>();
    public MutableLiveData<Long> timeRemainData = new MutableLiveData<>();

    public HospitalDataViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Transmitter> getTransmitter() {
        return transmitterData;
    }

    public MutableLiveData<List<Event>> getCalibration() {
        return eventListData;
    }

    public MutableLiveData<Setting> getSetting() {
        return settingData;
    }

    public MutableLiveData<Glucose> getLatestGlucose() {
        return latestGlucoseData;
    }

    public void getLatestData(Transmitter transmitter, int initNum) {
        // Missing or unbound transmitters are ignored before any query; the reading matched by
        // objId and initNum, if one exists, goes to latestGlucoseData.
        if (transmitter == null || !transmitter.isBound()) {
            return;
        }
        Observable.create(emitter -> {
            Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, initNum);
            if (glucose != null) {
                emitter.onNext(glucose);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(glucose -> latestGlucoseData.postValue((Glucose) glucose), throwable -> {
                    Logger.e("HospitalDataViewModel", "getLatestData", throwable);
                });
    }

    public void getLatestGlucose(Transmitter transmitter) {
        if (transmitter == null || !transmitter.isBound()) {
            return;
        }
        Observable.create(emitter -> {
            // Unlike getLatestData, this ignores the sequence number and takes the transmitter's
            // newest reading. It posts to the same latestGlucoseData, so whichever call finishes
            // last sets the value.
            Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
            if (glucose != null) {
                emitter.onNext(glucose);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(glucose -> latestGlucoseData.postValue((Glucose) glucose), throwable -> {
                    Logger.e("HospitalDataViewModel", "getLatestData", throwable);
                });
    }

    public void getCurrentDevice() {
        Observable.<BaseModel>create(emitter -> {
            Transmitter current = transmitterRepository.getCurrentDevice();
            // No value is emitted when there is no current device, so transmitterData is left
            // unchanged in that case.
            if (current != null) {
                emitter.onNext(current);
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(model -> {
                    transmitterData.postValue((Transmitter) model);
                }, throwable -> {
                    Logger.e("HospitalDataViewModel", "getCurrentDevice ", throwable);
                }, () -> {
                });
    }

    /**
     * 计算设备的剩余使用时间（毫秒）
     *
     * @param transmitter 设备
     */
    public void countDownTime(Transmitter transmitter) {
        Observable.create(emitter -> {
            // Uses the transmitter passed in rather than re-reading the current device. Remaining
            // ms = init end time + (getAllTimeMills − getInitTimeMillis) − now; for example, 5,000
            // + (3,000 − 1,000) − 6,000 = 1,000 ms. The value goes negative once that point has
            // passed.
            if (transmitter != null && transmitter.isBound()) {
                long l = transmitter.getInitEndDate().getTime() + (transmitter.getAllTimeMills() - transmitter.getInitTimeMillis()) - System.currentTimeMillis();
                emitter.onNext(l);
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(millis -> timeRemainData.postValue((Long) millis));
    }

    public MutableLiveData<Long> getTimeRemain() {
        return timeRemainData;
    }

    public void getUserSetting() {
        Observable.create(emitter -> {
            // Reads the setting for the stored login id and falls back to a new Setting, so one
            // value is posted unless the query throws.
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId(), true);
            if (setting != null) {
                emitter.onNext(setting);
            } else {
                Setting settingObj = new Setting();
                emitter.onNext(settingObj);
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> settingData.postValue((Setting) setting), throwable -> {
                    Logger.e("HospitalDataViewModel", "getUserSetting ", throwable);
                }, () -> {
                });
    }

    public void getData(Transmitter transmitter, Date start, Date end) {
        // Requires a non-null transmitter, since objId and isBound() are read without a guard.
        // Manual entries of the eight listed event types are fetched for the full start–end
        // window, whether or not the transmitter is bound.
        Observable.create(emitter -> {
            List<Glucose> glucoseList = new ArrayList<>();
            List<Event> eventList = new ArrayList<>();
            List<Event> manualEventList = eventRepository.getEventListBetweenByTransmitter(transmitter.objId, start, end, enumEvent.SPORT.getEventId(),
                    enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(), enumEvent.INSULIN.getEventId(),
                    enumEvent.BASE_INSULIN.getEventId(), enumEvent.GLP.getEventId(), enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId());
            if (transmitter.isBound()) {
                // actualTime is the earliest time from which readings and BG events are shown. If
                // no anchor is found it stays null, and the glucose and BG lists stay empty.
                Date actualTime = null;
                if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                    // For CT3, CT4 and CT5 series transmitters, the anchor is the time of the
                    // reading numbered getInitNumber() − 2; for example, init number 10 looks up
                    // reading 8.
                    Glucose firstGlucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                    actualTime = firstGlucose != null && firstGlucose.time != null ? firstGlucose.time : null;
                } else {
                    // Other transmitters anchor on the time of their first BG event.
                    Event event = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                    actualTime = event != null && event.eventTime != null ? event.eventTime : null;
                }
                if (actualTime != null) {
                    // Takes the later of start and actualTime, so the window never begins before
                    // the anchor; for example, start 08:00 with anchor 10:00 queries from 10:00.
                    Date startTime = start.before(actualTime) ? actualTime : start;
                    glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, startTime, end);
                    eventList = eventRepository.getEventListBetween(transmitter.objId, startTime, end, enumEvent.BG.getEventId());
                    // When the window holds no readings, the newest reading is used as a single
                    // point if it is after the anchor. That point is not checked against start and
                    // end, so it may lie outside the window.
                    if (glucoseList == null || glucoseList.size() == 0) {
                        Glucose latest = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                        if (latest != null && latest.time.after(actualTime)) {
                            glucoseList = new ArrayList<>();
                            glucoseList.add(latest);
                        }
                    }
                }
            }
            // A DailyData with a null first argument is emitted on each successful pass. For an
            // unbound transmitter or a missing anchor, it carries only the manual events.
            DailyData dailyData = new DailyData(null, glucoseList, manualEventList, eventList);
            emitter.onNext(dailyData);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> chartData.postValue((DailyData) data), throwable -> {
                    Logger.e("HospitalDataViewModel", "getData", throwable);
                });
    }


    public void getCalibration(Transmitter transmitter, Date start, Date end) {
        // Skips missing or unbound transmitters. Otherwise it posts the BG events in the window,
        // or an empty list when none are found, so observers receive an empty list rather than
        // keeping the previous one. The error consumer is empty, so a failed query is not logged.
        if (transmitter == null || !transmitter.isBound()) {
            return;
        }
        Observable.create(emitter -> {
            List<Event> eventList = eventRepository.getEventListBetween(transmitter.objId, start, end, enumEvent.BG.getEventId());
            if (eventList != null && !eventList.isEmpty()) {
                emitter.onNext(eventList);
            } else {
                emitter.onNext(new ArrayList<>());
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(events -> eventListData.postValue((List<Event>) events), throwable -> {
                });
    }


    public MutableLiveData<DailyData> getChartData() {
        return chartData;
    }

}
