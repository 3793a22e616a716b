/*
 * Backs a glucose data screen through LiveData fields that a view observes. Each loader method
 * runs repository queries inside an RxJava Observable on a background scheduler, and AutoDispose
 * ties every subscription to this view model's lifecycle. The result is posted into one LiveData,
 * or nothing is posted. Chart data, the last-24-hour in-range percentage, remaining sensor time
 * and the latest reading all start from a bound Transmitter. getData and getTirIn24 clip their
 * time windows so that no reading earlier than the initialization reading is used. The getters
 * only expose the fields, so callers must run the matching loader to fill them.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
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
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 功能简述 数据展示  ct3
 */
public class DataFragmentCT3ViewModel extends BaseViewModel {

    /**
     * Each view model instance creates its own repositories, and the loaders below query them on
     * io or computation threads.
     */
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public EventRepository eventRepository = new EventRepository();
    public SettingRepository settingRepository = new SettingRepository();

    /**
     * Every field is written with postValue, which is why the loaders can set them from background
     * threads.
     */
    public MutableLiveData<Transmitter> transmitterLiveData = new MutableLiveData<>();
    public MutableLiveData<Setting> settingLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DailyData>> chartDataLiveData = new MutableLiveData<>();
    public MutableLiveData<Glucose> latestGlucoseLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> timeRemainLiveData = new MutableLiveData<>();
    public MutableLiveData<String> tirLiveData = new MutableLiveData<>();
    public MutableLiveData<Glucose> glucoseTrendLiveData = new MutableLiveData<>();

    public DataFragmentCT3ViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The denominator counts readings with showGlu above 0, and the numerator counts those whose
     * one-decimal value lies inclusively between the user's hypo and hyper limits. For example,
     * with 3 positive readings of which 2 are in range, tempTir is 2 / 3 * 100 = 66.66…, and that
     * value goes through Tool.getDecimal(tempTir, 1) before becoming a string. The method returns
     * "" when the list is null or empty, or when no reading is positive.
     */
    public final String calculateTirPercent(List<Glucose> glucoseList) {
        int percent = 0;
        int low = 0;
        if (null != glucoseList && glucoseList.size() > 0) {
            // When no setting is found, no reading is counted as in range, so percent stays 0
            // while low still counts the positive readings.
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId(), true);
            for (Glucose glucose : glucoseList) {
                float showGlu = glucose.showGlu;
                // Readings of 0 or below count in neither total, so they do not lower the
                // percentage.
                if (showGlu > 0f) {
                    low++;
                    float myShowGlu = Tool.getDecimal(showGlu, 1);
                    if (null != setting) {
                        if (myShowGlu >= setting.limit_hypoglycemia_mm
                                && myShowGlu <= setting.limit_hyperglycemia_mm) {
                            percent++;
                        }
                    }
                }
            }
        }
        if (low > 0) {
            String tir;
            // With no in-range readings, this step yields 0 directly instead of dividing.
            float tempTir = percent != 0 ? percent * 1.0f / low * 100f : 0;
            tir = String.valueOf(Tool.getDecimal(tempTir, 1));
            return tir;
        }
        return "";
    }

    /**
     * Emits the remaining milliseconds, computed as initBeginDate plus getAllTimeMills() minus
     * now, and the value goes below zero once that end time has passed. A null or unbound
     * transmitter completes without emitting, so timeRemainLiveData keeps its previous value.
     */
    public void countDownTime(Transmitter transmitter) {
        Observable.create((ObservableOnSubscribe<Long>) emitter -> {
                    if (null != transmitter && transmitter.isBound()) {
                        emitter.onNext(transmitter.initBeginDate.getTime() + transmitter.getAllTimeMills()
                                - System.currentTimeMillis());
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(l -> {
                    timeRemainLiveData.postValue(l);
                });
    }

    public MutableLiveData<List<DailyData>> getChartData() {
        return chartDataLiveData;
    }

    /**
     * A null current device completes without emitting, so observers keep the last transmitter
     * they saw.
     */
    public void getCurrentDevice() {
        Observable.create(
                        (ObservableOnSubscribe<Transmitter>) emitter -> {
                            Transmitter transmitter = transmitterRepository.getCurrentDevice();
                            if (null != transmitter) {
                                emitter.onNext(transmitter);
                            }
                            emitter.onComplete();
                        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(transmitter -> transmitterLiveData.postValue(transmitter), e -> {
                    Logger.e("DataFragmentCT3ViewModel", "getCurrentDevice ", e);
                }, () -> {
                });
    }

    /**
     * Posts a list of DailyData. The first entry holds the readings and events for from..to. When
     * addBefore is set, a second entry holds the previous day's readings shifted forward 24 hours
     * so they overlay the current day. An unbound transmitter, or one with no initialization
     * reading, posts an empty list. The transmitter must be non-null, because objId is read before
     * the bound check.
     */
    public void getData(Transmitter transmitter, Date from, Date to, boolean addBefore) {
        Observable.create(new ObservableOnSubscribe<List<DailyData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DailyData>> emitter) throws Exception {
                List<Glucose> list = new ArrayList<>();
                List<Event> eventList = new ArrayList<>();
                // Events of the eight listed types use the unclipped from..to window. BG events
                // are queried later over the clipped window.
                eventList = eventRepository.getEventListBetweenByTransmitter(transmitter
                        .objId, from, to, enumEvent.SPORT.getEventId(), enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(),
                        enumEvent.INSULIN.getEventId(), enumEvent.BASE_INSULIN.getEventId(), enumEvent.GLP.getEventId(),
                        enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId());
                List<DailyData> list2 = new ArrayList<>();
                if (transmitter.isBound()) {
                    // The reading whose id is getInitNumber() - 2 marks initialization, and its
                    // time is the earliest moment shown.
                    Glucose initializeMessage = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                    Date initializedTime = null;
                    if (initializeMessage != null && initializeMessage.time != null) {
                        initializedTime = initializeMessage.time;
                    }
                    if (null != initializedTime) {
                        Date tempFrom = from;
                        // Example: from is 00:00 and initialization was at 08:30, so readings and
                        // BG events are queried from 08:30.
                        if (tempFrom.before(initializedTime)) {
                            tempFrom = initializedTime;
                        }
                        list = glucoseRepository.getGlucoseBetween(
                                transmitter.objId, tempFrom, to);

                        List<Event> bgEvents = eventRepository.getEventListBetween(transmitter.objId,
                                tempFrom, to, enumEvent.BG.getEventId());
                        // An empty window falls back to the newest reading, provided it is later
                        // than initialization, so the chart still has one point.
                        if (list == null || list.size() == 0) {
                            Glucose lastGlu = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                            if (lastGlu != null && lastGlu.time.after(initializedTime)) {
                                list = new ArrayList<>();
                                list.add(lastGlu);
                            }
                        }
                        DailyData dailyData = new DailyData(null, list, eventList, bgEvents);
                        list2.add(dailyData);
                        //加入前一天的数据
                        if (addBefore) {
                            // The previous day's window is clipped to the initialization time. It
                            // is skipped when the clipped start is not before its end, for example
                            // when the sensor was initialized after yesterday's window closed.
                            Date before1 = DateUtil.getDateDelayDay(from, -1); //前一天的起始时间
                            Date before2 = DateUtil.getDateDelayDay(to, -1); //前一天的结束时间
                            if (before1.before(initializedTime)) before1 = initializedTime;
                            if (before2.after(before1)) {
                                list = glucoseRepository.getGlucoseBetween(transmitter.objId, before1, before2);
                                if (list != null && list.size() > 0) {
                                    for (Glucose glucose : list) {
                                        // Each Glucose object returned by the query has its time
                                        // changed in place, moved forward by one day.
                                        glucose.time = DateUtil.getDateDelayDay(glucose.time, 1); //显示的时间 +24h
                                    }
                                }
                                // The shifted entry carries no events, so only the current day's
                                // markers are drawn.
                                dailyData = new DailyData(null, list, null, null);
                                list2.add(dailyData);
                            }
                        }
                    }
                }
                // This emits on every path, so an empty list clears the chart.
                emitter.onNext(list2);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(dailyData -> {
                    // There is no observeOn here, and postValue handles the hand-off to the main
                    // thread.
                    chartDataLiveData.postValue(dailyData);
                }, e -> {
                    Logger.e("DataFragmentCT3ViewModel", "getData", e);
                });
    }

    public MutableLiveData<Glucose> getGlucoseTrend() {
        return glucoseTrendLiveData;
    }

    /**
     * Looks up the reading whose id equals initializedCount. Nothing is posted when the
     * transmitter is unbound or the reading is missing.
     */
    public void getLatestData(Transmitter transmitter, int initializedCount) {
        if (null != transmitter && transmitter.isBound()) {
            Observable.create((ObservableOnSubscribe<Glucose>) emitter -> {

                        Glucose newData = glucoseRepository.getGlucoseById(transmitter.objId, initializedCount);
                        if (null != newData) {
                            emitter.onNext(newData);
                        }
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(glucose -> {
                        latestGlucoseLiveData.postValue(glucose);
                    }, e -> {
                        Logger.e("DataFragmentCT3ViewModel", "getLatestData", e);
                    });
        }
    }

    public MutableLiveData<Glucose> getLatestGlucose() {
        return latestGlucoseLiveData;
    }

    public MutableLiveData<Setting> getSetting() {
        return settingLiveData;
    }

    public MutableLiveData<Long> getTimeRemain() {
        return timeRemainLiveData;
    }

    public MutableLiveData<String> getTir() {
        return tirLiveData;
    }

    /**
     * Computes the in-range percentage for the last 24 hours. The window starts at initialization
     * if that is later. Every path with no usable data posts "", so observers can clear the value.
     */
    public void getTirIn24(Transmitter transmitter) {
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                List<DailyData> list = new ArrayList<>();
                if (null != transmitter && transmitter.isBound()) {
                    Glucose initializeMessage = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                    Date initializedTime = null;
                    if (initializeMessage != null && initializeMessage.time != null) {
                        initializedTime = initializeMessage.time;
                    }
                    if (initializedTime != null) {
                        Date to = new Date();
                        // Example: at 10:00 today, from is 10:00 yesterday. If initialization was
                        // at 18:00 yesterday, from becomes 18:00.
                        Date from = DateUtil.getDateDelayDay(to, -1);
                        if (from.before(initializedTime)) from = initializedTime;
                        List<Glucose> glucoseList = glucoseRepository.getGlucoseBetween(transmitter.objId, from, to);
                        if (null != glucoseList && glucoseList.size() > 0) {
                            emitter.onNext(calculateTirPercent(glucoseList));
                        } else {
                            emitter.onNext("");
                        }
                    } else {
                        emitter.onNext("");
                    }
                } else {
                    Logger.i("DataFragmentCT3ViewModel", "transmitter unbind");
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(s -> {
                    tirLiveData.postValue(s);
                }, e -> {
                    Logger.e("DataFragmentCT3ViewModel", "getTirIn24 ", e);
                });
    }

    public MutableLiveData<Transmitter> getTransmitter() {
        return transmitterLiveData;
    }

    /**
     * Posts the latest reading only for the current bound device, and only when it is an online or
     * OTC source and the logged-in user has exactly one such device of its series.
     */
    public void getTrendGlucose() {
        Observable.create(new ObservableOnSubscribe<Glucose>() {

            @Override
            public void subscribe(ObservableEmitter<Glucose> emitter) throws Exception {
                Transmitter transmitter = transmitterRepository.getCurrentDevice();
                if (null != transmitter && transmitter.isBound()) {
                    //判断此设备是否支持显示趋势
                    if (transmitter.isOnLineSource() || transmitter.isOTCSource()) {
                        //非云独有数据源
                        List<Transmitter> transmitterList = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
                        if (null != transmitterList && !transmitterList.isEmpty()) {
                            // This keeps the user's devices that match the current series and are
                            // online or OTC sources.
                            List<Transmitter> list = transmitterList.stream().filter(transmitter1 -> {
                                return (transmitter1.getSeries() == transmitter.getSeries() && (transmitter1.isOnLineSource() || transmitter1.isOTCSource()));
                            }).collect(Collectors.toList());
                            // Example: two online devices of the same series give a size of 2, so
                            // no trend is posted.
                            if (null != list && list.size() == 1) {
                                if (TextUtils.equals(list.get(0).objId, transmitter.objId)) {
                                    //单联 , 显示最新血糖趋势
                                    Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                                    // A reading whose showGlu is 0 or below is not posted, so the
                                    // trend LiveData keeps its previous value.
                                    if (null != glucose && glucose.showGlu > 0) {
                                        emitter.onNext(glucose);
                                    }
                                }
                            }
                        }
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(glucose -> {
                    glucoseTrendLiveData.postValue(glucose);
                }, e -> {
                    Logger.e("DataFragmentCT3ViewModel", "getTrendGlucose ", e);
                });
    }

    /**
     * Falls back to a new Setting when none is stored, so observers never receive null from this
     * loader.
     */
    public void getUserSetting() {
        Observable.create((ObservableOnSubscribe<Setting>) emitter -> {
                    Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId(), true);
                    if (setting == null) {
                        setting = new Setting();
                    }
                    emitter.onNext(setting);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(settings -> settingLiveData.postValue(settings), e -> {
                    Logger.e("DataFragmentCT3ViewModel", "getUserSetting ", e);
                }, () -> {
                });
    }
}
