/*
 * Loads and summarises one user's continuous glucose data for a daily overview screen, and
 * publishes each result through a MutableLiveData field that the view observes. Public entry
 * points run their work on RxJava schedulers and tie it to the view model with AutoDispose.
 * syncData first syncs the transmitters in use on a date, then, whether the sync succeeds or
 * fails, builds the day's statistics in getDailyData and the eight time-slot readings in
 * fetchEightGlucose. getDailyData clips the day to the sensor's life, loads today's and
 * yesterday's readings, drops zero values and runs the compute methods in a fixed order. The
 * userSetting field is shared state: getUserSetting fills it, and the ratio helpers read its
 * limits or fall back to Setting defaults while it is null.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.haibin.calendarview.Calendar;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.daily.DailyOverData;
import com.norvefen.cgm.data.model.remote.request.yidun.ReportStatistics;
import com.norvefen.cgm.data.model.remote.response.AiReportResponse;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.AiRepository;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.DiseaseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.CalculteUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.stream.Collectors;

public class DailyOverviewViewModel extends BaseViewModel {

    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public EventRepository eventRepository = new EventRepository();
    public UserRepository userRepository = new UserRepository();
    public BgGlucoseRepository bgGlucoseRepository = new BgGlucoseRepository();
    public DiseaseRepository diseaseRepository = new DiseaseRepository();
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public final AiRepository aiRepository = new AiRepository();

    /**
     * Each LiveData below carries the result of one loader. The Ret wrappers carry a success flag,
     * so a failed load can still be posted as Ret.newRet(false).
     */
    public MutableLiveData<Setting> settingLive = new MutableLiveData<>();
    public MutableLiveData<DiabetesTypeResponse> diabetesTypeLive = new MutableLiveData<>();
    public MutableLiveData<Ret<DailyOverData>> dailyOverDataLive = new MutableLiveData<>();
    public MutableLiveData<Ret<Map<String, Calendar>>> glucoseDayLive = new MutableLiveData<>();
    public MutableLiveData<Ret<List<Transmitter>>> historyLive = new MutableLiveData<>();
    public MutableLiveData<String> aiResultLive = new MutableLiveData<>();
    public MutableLiveData<Ret<AiReportResponse>> aiReportLive = new MutableLiveData<>();
    public MutableLiveData<Glucose[]> eightGlucoseLive = new MutableLiveData<>();
    /**
     * Written by getUserSetting on an io thread and read by the ratio and count helpers on the
     * single scheduler. While it is null, those helpers use the Setting limit defaults.
     */
    public Setting userSetting;

    public DailyOverviewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Syncs the transmitters in use on date, then reloads the day's statistics and eight-slot
     * readings for the given transmitter. Each SyncRet is only logged, and the reload runs once,
     * either on completion or on error.
     */
    public void syncData(Date date, Transmitter transmitter) {
        syncDailyData(date)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(syncRet -> {
                    Logger.i("DailyOverviewViewModel", "syncData: " + syncRet);
                }, throwable -> {
                    Logger.e("DailyOverviewViewModel", "sync error:" + throwable);
                    // A failed sync still reloads from local storage, so the screen shows whatever
                    // readings were stored before the failure.
                    getDailyData(date, transmitter);
                    fetchEightGlucose(transmitter, date);
                }, () -> {
                    Logger.i("DailyOverviewViewModel", "syncData finished");
                    getDailyData(date, transmitter);
                    fetchEightGlucose(transmitter, date);
                });

    }

    /**
     * Syncs every active transmitter, then lists those with stored history through
     * loadHistoryTransmitters. The listing runs after a success and after a failure alike.
     */
    public void getHistoryData() {
        syncHistoryData()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(syncRet -> {
                    Logger.i("DailyOverviewViewModel", "getHistoryData syncData: " + syncRet);
                }, throwable -> {
                    Logger.e("DailyOverviewViewModel", "getHistoryData sync error:" + throwable);
                    loadHistoryTransmitters();
                }, () -> {
                    Logger.i("DailyOverviewViewModel", "getHistoryData syncData finished");
                    loadHistoryTransmitters();
                });
    }

    /**
     * Builds the calendar map for one page of transmitters and posts it to glucoseDayLive. When
     * the page is empty, observeDailyTransmitters completes without emitting, so concatMap has
     * nothing to map and glucoseDayLive keeps its old value. An error posts a failed Ret instead.
     */
    public void getDataExist(int pageIndex, int pageSize) {
        observeDailyTransmitters(pageIndex, pageSize)
                .concatMap(transmitters -> checkGlucoseExist(transmitters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    glucoseDayLive.postValue(ret);
                }, throwable -> {
                    Logger.e("DailyOverviewViewModel", "getDataExist:" + throwable);
                    Ret<Map<String, Calendar>> failed = Ret.newRet(false);
                    glucoseDayLive.postValue(failed);
                }, () -> {
                    Logger.i("DailyOverviewViewModel", "getDataExist finished");
                });
    }

    /**
     * Flattens the filtered transmitter list and syncs each transmitter in turn. concatMap waits
     * for one sync to finish before starting the next, so SyncRet values arrive in list order. An
     * empty list completes at once without syncing anything.
     */
    public final Observable<SyncRet> syncHistoryData() {
        return observeActiveTransmitters()
                .concatMap(transmitters -> Observable.fromIterable(transmitters))
                .concatMap(transmitter -> syncRepository.syncHistoryTransmitterGlucose(transmitter));
    }

    public final Observable<SyncRet> syncDailyData(Date date) {
        // Same sequential sync as syncHistoryData, but limited to the transmitters
        // observeTransmittersOn finds for the given date.
        return observeTransmittersOn(date)
                .concatMap(transmitters -> Observable.fromIterable(transmitters))
                .concatMap(transmitter -> syncRepository.syncHistoryTransmitterGlucose(transmitter));
    }

    public MutableLiveData<Ret<List<Transmitter>>> getHistory() {
        return historyLive;
    }

    public final void loadHistoryTransmitters() {
        // Builds the list of transmitters that have stored history, posts it to historyLive, and
        // posts a failed Ret on error.
        Observable.create(emitter -> {
            List<Transmitter> transmitters = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
            List<Transmitter> newTransmitters = new ArrayList<>();
            if (transmitters != null) {
                for (Transmitter transmitter : transmitters) {
                    // CT3, CT4 and CT5 transmitters count as having history when a glucose row
                    // exists at index getInitNumber() - 1. Every other kind needs at least one BG
                    // event.
                    if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                        Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 1);
                        if (glucose != null) {
                            if (transmitter.isBound()) {
                                // A bound transmitter is placed at the front and ends the scan.
                                // Transmitters after it in repository order are never checked or
                                // listed, while unbound ones found before it keep their order
                                // behind it.
                                newTransmitters.add(0, transmitter);
                                break;
                            } else {
                                newTransmitters.add(transmitter);
                            }
                        }
                    } else {
                        Event beginEvent = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                        if (beginEvent != null) {
                            if (transmitter.isBound()) {
                                newTransmitters.add(0, transmitter);
                                break;
                            } else {
                                newTransmitters.add(transmitter);
                            }
                        }
                    }
                }
            }

            // success is true only when at least one transmitter qualified. data is set to the
            // list even when it is empty.
            Ret<List<Transmitter>> ret = Ret.newRet(newTransmitters.size() > 0);
            ret.data = newTransmitters;
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // The cast is needed because the untyped Observable.create here emits Object.
                    historyLive.postValue((Ret<List<Transmitter>>) ret);
                }, throwable -> {
                    Logger.e("DailyOverviewViewModel", "getHistoryData ", throwable);
                    historyLive.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public void getUserSetting() {
        // Loads the login user's Setting on an io thread, stores it in userSetting and posts it to
        // settingLive. There is no observeOn, so postValue is what delivers the value to the main
        // thread. Errors are dropped without any post.
        Observable.create(emmiter -> {
                    User user = userRepository.getLoginUser();
                    // userSetting is never left null here. It is a default Setting when there is
                    // no login user or no stored setting, and is replaced only once loaded.
                    if (user != null) {
                        Setting setting = settingRepository.getSetting(user.objId);
                        // 配置信息防止null
                        if (setting == null) {
                            userSetting = new Setting();
                        } else {
                            userSetting = setting;
                        }
                    } else {
                        userSetting = new Setting();
                    }
                    emmiter.onNext(userSetting);
                    emmiter.onComplete();
                }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> {
                    settingLive.postValue((Setting) setting);
                }, throwable -> {

                });
    }

    public MutableLiveData<Ret<Map<String, Calendar>>> getGlucoseDay() {
        return glucoseDayLive;
    }

    /**
     * 查询是否有数据
     *
     * @param transmitters
     * @return
     */
    public final Observable<Ret<Map<String, Calendar>>> checkGlucoseExist(List<Transmitter> transmitters) {
        // Builds one calendar map across all given transmitters, marking each day a sensor was in
        // use with the within_target colour. Keys come from Calendar.toString(), so a day covered
        // by two transmitters ends up as a single entry.
        return Observable.create(emmiter -> {
            Ret<Map<String, Calendar>> ret = Ret.newRet(false);
            if (transmitters != null && transmitters.size() > 0) {
                Map<String, Calendar> map = Collections.synchronizedMap(new HashMap());
                for (Transmitter transmitter : transmitters) {
                    Date currentTime = new Date();
                    Date initEndTime = transmitter.initEndDate;
                    Date unBindTime = transmitter.unBindDate;
                    // finishTime is the sensor's planned end: initEndDate plus getEndDay() days.
                    Date finishTime = DateUtil.getDateDelayDay(initEndTime, transmitter.getEndDay());

                    // A transmitter unbound before initEndDate produced no usable days and is
                    // skipped. Otherwise the range ends at the earlier of the unbind time and
                    // finishTime, or at finishTime when it was never unbound.
                    if (unBindTime != null) {
                        if (unBindTime.before(initEndTime)) {
                            continue;
                        } else {
                            // 解绑时间晚于传感器使用结束时间时，取结束时间
                            if (unBindTime.after(finishTime)) {
                                unBindTime = finishTime;
                            }
                        }
                    } else {
                        unBindTime = finishTime;
                    }

                    // A sensor still running ends at now, so future days are not marked. Example:
                    // warm-up ended on day 1, getEndDay() is 14 and today is day 5. finishTime
                    // falls on day 15 and is clipped to now, so only the days from day 1 to day 5
                    // that getDateListBetween yields are marked.
                    if (unBindTime.after(currentTime)) {
                        unBindTime = currentTime;
                    }

                    List<Date> dates = DateUtil.getDateListBetween(initEndTime, unBindTime);
                    for (Date date : dates) {
                        int year = DateUtil.getYear(date);
                        int month = DateUtil.getMonth(date);
                        int day = DateUtil.getDay(date);

                        Calendar calendar = new Calendar();
                        calendar.setYear(year);
                        calendar.setMonth(month);
                        calendar.setDay(day);
                        calendar.setSchemeColor(ContextCompat.getColor(getApplication(), R.color.within_target));
                        map.put(calendar.toString(), calendar);
                    }
                    // success turns true once any transmitter passes the skip check; skipped
                    // transmitters add nothing to the map.
                    ret.success = true;
                    ret.data = map;
                }
                emmiter.onNext(ret);
                emmiter.onComplete();
            }
        });

    }

    /**
     * 查询用户的传感器列表
     *
     * @return
     */
    public final Observable<List<Transmitter>> observeDailyTransmitters(int pageIndex, int pageSize) {
        // Queries one page of the user's transmitters by index and size. A null or empty page
        // completes without onNext, so downstream subscribers receive no value at all.
        return Observable.create(emitter -> {
            String id = PreferenceSource.getLoginId();
            List<Transmitter> transmitters = transmitterRepository.getDailyTransmitter(id, pageIndex, pageSize);

            if (transmitters != null && transmitters.size() > 0) {
                emitter.onNext(transmitters);
            }

            emitter.onComplete();
        });
    }

    /**
     * 指定日期
     *
     * @return
     */
    public final Observable<List<Transmitter>> observeTransmittersOn(Date date) {
        // Emits exactly one list, possibly empty, and then completes, so a sync driven by it
        // finishes even when nothing matches.
        return Observable.create(emitter -> {
            String id = PreferenceSource.getLoginId();
            List<Transmitter> transmitters = transmitterRepository.getDailyTransmitter(id, date);

            List<Transmitter> transmitters1 = new ArrayList<>();
            if (transmitters != null && transmitters.size() > 0) {
                Transmitter currentTransmitter = transmitterRepository.getCurrentDevice();
                // 60 * 24 * 30 is 43200 minutes, or thirty days. If the current device's warm-up
                // ended less than that long ago, or the device is archived, it is left out along
                // with every archived transmitter. Otherwise only archived transmitters are
                // dropped.
                if (currentTransmitter != null && (DateUtil.getMinuteBetween(currentTransmitter.initEndDate, new Date()) < 60 * 24 * 30 || currentTransmitter.isArchived)) {
                    for (Transmitter transmitter : transmitters) {
                        if (!transmitter.objId.equals(currentTransmitter.objId) && !transmitter.isArchived) {
                            transmitters1.add(transmitter);
                        }
                    }
                } else {
                    for (Transmitter transmitter : transmitters) {
                        if (!transmitter.isArchived) {
                            transmitters1.add(transmitter);
                        }
                    }
                }
            }
            emitter.onNext(transmitters1);
            emitter.onComplete();
        });
    }

    /**
     * 查找所有是活动状态的数据
     *
     * @return
     */
    public final Observable<List<Transmitter>> observeActiveTransmitters() {
        // Same filtering as observeTransmittersOn, applied to all of the user's transmitters
        // instead of those for one date.
        return Observable.create(emitter -> {
            String id = PreferenceSource.getLoginId();
            List<Transmitter> transmitters = transmitterRepository.getAllByUserUid(id);

            List<Transmitter> transmitters1 = new ArrayList<>();
            if (transmitters != null && transmitters.size() > 0) {
                Transmitter currentTransmitter = transmitterRepository.getCurrentDevice();
                if (currentTransmitter != null && (DateUtil.getMinuteBetween(currentTransmitter.initEndDate, new Date()) < 60 * 24 * 30 || currentTransmitter.isArchived)) {
                    for (Transmitter transmitter : transmitters) {
                        if (!transmitter.objId.equals(currentTransmitter.objId) && !transmitter.isArchived) {
                            transmitters1.add(transmitter);
                        }
                    }
                } else {
                    for (Transmitter transmitter : transmitters) {
                        if (!transmitter.isArchived) {
                            transmitters1.add(transmitter);
                        }
                    }
                }
            }
            emitter.onNext(transmitters1);
            emitter.onComplete();
        });
    }

    public MutableLiveData<Setting> getSetting() {
        return settingLive;
    }

    public MutableLiveData<DiabetesTypeResponse> getUserDiabetesSetting() {
        return diabetesTypeLive;
    }

    /**
     * Changes the list in place. It drops readings whose showGlu is exactly 0, then rounds each
     * remaining showGlu to one decimal with Tool.getDecimal. The Glucose objects themselves
     * change, so any other holder of them sees the rounded values.
     */
    public final void removeZeroGlucose(List<Glucose> glucoses) {
        if (glucoses != null) {
            glucoses.removeIf(glucose -> glucose.showGlu == 0);
            glucoses.forEach(glucose -> glucose.showGlu = Tool.getDecimal(glucose.showGlu, 1));
        }
    }

    /**
     * 获取DailyOverview界面的所有信息
     *
     * @param date  指定查询的日期
     * @param trans 指定的传感器
     */
    public final void getDailyData(Date date, Transmitter trans) {
        Observable.create(emitter -> {
            // getUserSetting only starts an io job and does not wait for it, so the statistics
            // below may still use Setting defaults on this pass.
            if (userSetting == null) {
                getUserSetting();
            }
            DailyOverData overData = new DailyOverData();
            Ret<DailyOverData> ret = Ret.newRet(true);

            // The day runs from currentDateStart to currentDateEnd of date. When a transmitter is
            // given, both bounds are narrowed to the sensor's life before the readings are
            // queried.
            Date currentStartTime = DateUtil.currentDateStart(date);
            Date currentEndTime = DateUtil.currentDateEnd(date);
            // Events of the listed types and the BG records cover the whole requested day for the
            // login user, not only the sensor's span.
            overData.event = eventRepository.getUserEventListBetween(PreferenceSource.getLoginId(), currentStartTime, currentEndTime,
                    enumEvent.SPORT.getEventId(), enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(),
                    enumEvent.INSULIN.getEventId(), enumEvent.BASE_INSULIN.getEventId(), enumEvent.GLP.getEventId(),
                    enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId());
            overData.bgGlucose = bgGlucoseRepository.getDataBetween(PreferenceSource.getLoginId(), currentStartTime, currentEndTime);

            List<Glucose> glucoses;
            List<Glucose> yesterdayGlucoses;
            // Without a transmitter, every reading list is the same empty list. The range, min,
            // max, LAGE, SD and CV fields then become "-", and yesterdayGlucose is left unset.
            if (trans == null) {
                glucoses = Collections.EMPTY_LIST;
                overData.glucose = glucoses;
                overData.calibration = Collections.EMPTY_LIST;
                yesterdayGlucoses = glucoses;
            } else {
                Date yesterday = DateUtil.getDateDelayDay(date, -1);
                Date yesterdayStartTime = DateUtil.currentDateStart(yesterday);
                Date yesterdayEndTime = DateUtil.currentDateEnd(yesterday);

                Date initEndTime = trans.initEndDate;
                // Moving the start up to initEndDate excludes readings taken before warm-up ended.
                if (currentStartTime.before(initEndTime)) {
                    currentStartTime = initEndTime;
                }

                // A bound sensor's day ends no later than initEndDate plus getEndDay() days. An
                // unbound sensor's day ends no later than its unbind time.
                if (trans.isBound()) {
                    if (currentEndTime.after(DateUtil.getDateDelayDay(trans.initEndDate, trans.getEndDay()))) {
                        currentEndTime = DateUtil.getDateDelayDay(trans.initEndDate, trans.getEndDay());
                    }
                } else {
                    if (currentEndTime.after(trans.unBindDate)) {
                        currentEndTime = trans.unBindDate;
                    }
                }

                glucoses = glucoseRepository.getGlucoseListBetween(trans.objId, currentStartTime, currentEndTime);

                // Yesterday's window gets the same lower clip at initEndDate but no upper clip.
                if (yesterdayStartTime.before(initEndTime)) {
                    yesterdayStartTime = initEndTime;
                }

                // 昨天的日期如果在传感器开始前不进行获取
                if (DateUtil.isSameDay(currentStartTime, trans.initBeginDate)) {
                    yesterdayGlucoses = Collections.EMPTY_LIST;
                } else {
                    yesterdayGlucoses = glucoseRepository.getGlucoseListBetween(trans.objId, yesterdayStartTime, yesterdayEndTime);
                }

                overData.glucose = glucoses;
                // Each of yesterday's readings has its time moved forward one day in place, so its
                // clock time falls on the requested day next to today's readings.
                ListIterator<Glucose> iterator = yesterdayGlucoses.listIterator();
                while (iterator.hasNext()) {
                    Glucose next = iterator.next();
                    next.time = (DateUtil.getDateDelayDay(next.time, 1));
                }
                overData.yesterdayGlucose = yesterdayGlucoses;

                // Calibrations are BG events within the clipped sensor window, unlike the
                // whole-day events above.
                overData.calibration = eventRepository.getUserEventListBetween(PreferenceSource.getLoginId(), currentStartTime, currentEndTime, enumEvent.BG.getEventId());
            }

            // Zero readings are removed and values rounded before any statistic is computed, so
            // zeros never count toward the ratios, extremes or averages.
            removeZeroGlucose(glucoses);
            removeZeroGlucose(yesterdayGlucoses);

            computeRangeStats(overData, glucoses, yesterdayGlucoses);//当日TBR，TIR，TAR

            computeMinStats(overData, glucoses, yesterdayGlucoses);//当日最小值，最小值时间

            computeMaxStats(overData, glucoses, yesterdayGlucoses);//当日最大值，最大值时间

            // computeLage parses the max and min strings written just above, so it must stay after
            // computeMinStats and computeMaxStats.
            computeLage(overData, glucoses, yesterdayGlucoses);//当日LAGE

            computeMeanStats(overData, glucoses, yesterdayGlucoses);//当日平均血糖

            computeSd(overData, glucoses, yesterdayGlucoses);//当日SD

            computeCv(overData, glucoses, yesterdayGlucoses);//当日CV

            ret.data = overData;
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    dailyOverDataLive.postValue((Ret<DailyOverData>) ret);
                }, throwable -> {
                    Logger.e("DailyOverviewViewModel", "getDailyData:", throwable);
                    // Any failure still posts a Ret, marked failed, so observers always receive a
                    // value.
                    Ret<DailyOverData> ret = Ret.newRet(false);
                    dailyOverDataLive.postValue(ret);
                }, () -> {
                });
    }

    public MutableLiveData<Ret<DailyOverData>> getDailyOverData() {
        return dailyOverDataLive;
    }

    /**
     * 计算当日TBR，TIR，TAR
     *
     * @param overData
     * @param glucoses
     * @param yesterdayGlucoses
     */
    public final void computeRangeStats(DailyOverData overData, List<Glucose> glucoses, List<Glucose> yesterdayGlucoses) {
        // tbr and tar are the percentages of readings below and above the user's limits, and tir
        // is the in-range share. Each ratio method returns -1 for an empty list.
        float tbr = hypoRatio(glucoses);
        float tir = tirRatio(glucoses);
        float tar = hyperRatio(glucoses);
        // If any ratio is missing, all three show "-".
        if (tbr == -1f || tir == -1f || tar == -1f) {
            overData.tbr = "-";
            overData.tir = "-";
            overData.tar = "-";
        } else {
            // The third share is recomputed as 100 minus the other two, so the three displayed
            // figures add up to 100 after rounding. Example: tbr 4.3, tir 80.2 and raw tar 15.6
            // give tar = 100 - 4.3 - 80.2 = 15.5. A raw value of 0 stays 0, and the remainder is
            // floored at 0.
            if (tbr >= 0 && tir >= 0) {
                tar = tar == 0 ? 0 : Math.max(Tool.getDecimal(100 - tbr - tir, 1), 0);
                overData.tbr = String.valueOf(tbr);
                overData.tir = String.valueOf(tir);
                overData.tar = String.valueOf(tar);
            } else if (tbr >= 0 && tar >= 0) {
                tir = tir == 0 ? 0 : Math.max(Tool.getDecimal(100 - tbr - tar, 1), 0);
                overData.tbr = String.valueOf(tbr);
                overData.tir = String.valueOf(tir);
                overData.tar = String.valueOf(tar);
            } else if (tir >= 0 && tar >= 0) {
                tbr = tbr == 0 ? 0 : Math.max(Tool.getDecimal(100 - tir - tar, 1), 0);
                overData.tbr = String.valueOf(tbr);
                overData.tir = String.valueOf(tir);
                overData.tar = String.valueOf(tar);
            } else if (tbr >= 0) {
                overData.tbr = String.valueOf(tbr);
                overData.tir = "0.0";
                overData.tar = "0.0";
            } else if (tir >= 0) {
                overData.tbr = "0.0";
                overData.tir = String.valueOf(tir);
                overData.tar = "0.0";
            } else if (tar >= 0) {
                overData.tbr = "0.0";
                overData.tir = "0.0";
                overData.tar = String.valueOf(tar);
            }
        }

        // From here on, -1 values count as 0, so the day-over-day differences stay defined.
        tbr = Math.max(tbr, 0);
        tir = Math.max(tir, 0);
        tar = Math.max(tar, 0);
        float yesterdayTbr = hypoRatio(yesterdayGlucoses);
        float yesterdayTir = tirRatio(yesterdayGlucoses);
        float yesterdayTar = hyperRatio(yesterdayGlucoses);
        yesterdayTbr = Math.max(yesterdayTbr, 0);
        yesterdayTir = Math.max(yesterdayTir, 0);
        yesterdayTar = Math.max(yesterdayTar, 0);

        // Yesterday's remainder rule only changes a value when all three shares are positive,
        // because a share of 0 stays 0.
        if (yesterdayTbr > 0 && yesterdayTir > 0) {
            yesterdayTar = yesterdayTar == 0 ? 0 : Math.max(Tool.getDecimal(100 - yesterdayTbr - yesterdayTir, 1), 0);
        } else if (yesterdayTbr > 0 && yesterdayTar > 0) {
            yesterdayTir = yesterdayTir == 0 ? 0 : Math.max(Tool.getDecimal(100 - yesterdayTbr - yesterdayTar, 1), 0);
        } else if (yesterdayTir > 0 && yesterdayTar > 0) {
            yesterdayTbr = yesterdayTbr == 0 ? 0 : Math.max(Tool.getDecimal(100 - yesterdayTir - yesterdayTar, 1), 0);
        }

        // Each amplitude is today minus yesterday, rounded to one decimal. Example: tir 80.2 today
        // and 75.0 yesterday give 5.2. A side with no readings counts as 0.
        overData.tbrAmplitude = Tool.getDecimal((tbr - yesterdayTbr), 1);
        overData.tirAmplitude = Tool.getDecimal((tir - yesterdayTir), 1);
        overData.tarAmplitude = Tool.getDecimal((tar - yesterdayTar), 1);
    }

    /**
     * 计算当日最小值，最小值时间
     *
     * @param overData
     * @param glucoses
     * @param yesterdayGlucoses
     */
    public final void computeMinStats(DailyOverData overData, List<Glucose> glucoses, List<Glucose> yesterdayGlucoses) {
        // A null from CalculteUtil.getMin means that day has no reading.
        Glucose min = CalculteUtil.getMin(glucoses);
        Glucose yesterdayMin = CalculteUtil.getMin(yesterdayGlucoses);

        // decimal stays 0 when today has no minimum, so the amplitude then equals minus
        // yesterday's minimum. A missing yesterday also counts as 0. Example: 3.9 today and 4.4
        // yesterday give -0.5.
        float decimal = 0;
        if (min == null) {
            overData.min = "-";
            overData.minTime = "-";
        } else {
            decimal = Tool.getDecimal(min.showGlu, 1);
            overData.min = String.valueOf(decimal);
            overData.minTime = DateUtil.formatCustomPattern("HH:mm", min.time);
        }

        float yesterdayValue = yesterdayMin != null ? Tool.getDecimal(yesterdayMin.showGlu, 1) : 0;
        overData.minAmplitude = Tool.getDecimal((decimal - yesterdayValue), 1);
    }

    /**
     * 计算当日最大值，最大值时间
     *
     * @param overData
     * @param glucoses
     * @param yesterdayGlucoses
     */
    public final void computeMaxStats(DailyOverData overData, List<Glucose> glucoses, List<Glucose> yesterdayGlucoses) {
        // Mirrors computeMinStats using CalculteUtil.getMax. It stores the value and HH:mm time of
        // the highest reading, or "-" for both, and the amplitude is today minus yesterday with
        // missing days counting as 0. Example: 12.4 today and 10.9 yesterday give 1.5.
        Glucose max = CalculteUtil.getMax(glucoses);
        Glucose yesterdayMax = CalculteUtil.getMax(yesterdayGlucoses);

        float decimal = 0;
        if (max == null) {
            overData.max = "-";
            overData.maxTime = "-";
        } else {
            decimal = Tool.getDecimal(max.showGlu, 1);
            overData.max = String.valueOf(decimal);
            overData.maxTime = DateUtil.formatCustomPattern("HH:mm", max.time);
        }

        float yesterdayValue = yesterdayMax != null ? Tool.getDecimal(yesterdayMax.showGlu, 1) : 0;
        overData.maxAmplitude = Tool.getDecimal((decimal - yesterdayValue), 1);
    }

    /**
     * 计算当日LAGE
     *
     * @param overData
     * @param glucoses
     * @param yesterdayGlucoses
     */
    public final void computeLage(DailyOverData overData, List<Glucose> glucoses, List<Glucose> yesterdayGlucoses) {
        float currentDayValue;
        // LAGE is the spread between the day's highest and lowest readings, parsed from the
        // strings that computeMaxStats and computeMinStats stored. Only max is tested for "-", so
        // min must be numeric whenever max is. Example: max 12.4 and min 4.1 give 8.3.
        if (TextUtils.equals(overData.max, "-")) {
            overData.lage = "-";
            currentDayValue = 0;
        } else {
            float maxValue = Tool.getDecimal(Float.valueOf(overData.max), 1);
            float minValue = Tool.getDecimal(Float.valueOf(overData.min), 1);
            float lage = Tool.getDecimal((maxValue - minValue), 1);
            overData.lage = String.valueOf(lage);
            currentDayValue = lage;
        }

        // Yesterday's spread is taken straight from the readings. A missing maximum leaves it at
        // 0, so the amplitude then equals today's spread.
        Glucose yesterdayMax = CalculteUtil.getMax(yesterdayGlucoses);

        float yesterdayLage = 0;
        if (yesterdayMax != null) {
            Glucose yesterdayMin = CalculteUtil.getMin(yesterdayGlucoses);
            float yesterdayMaxValue = Tool.getDecimal(yesterdayMax.showGlu, 1);
            float yesterdayMinValue = Tool.getDecimal(yesterdayMin.showGlu, 1);
            yesterdayLage = Tool.getDecimal((yesterdayMaxValue - yesterdayMinValue), 1);
        }
        overData.lageAmplitude = Tool.getDecimal((currentDayValue - yesterdayLage), 1);
    }

    /**
     * 计算当日平均血糖
     *
     * @param overData
     * @param glucoses
     * @param yesterdayGlucoses
     */
    public final void computeMeanStats(DailyOverData overData, List<Glucose> glucoses, List<Glucose> yesterdayGlucoses) {
        // An average of 0 is shown as "-" and treated as no data. The amplitude is still today's
        // average minus yesterday's, rounded. Example: 8.6 today and 7.9 yesterday give 0.7.
        float averageValue = CalculteUtil.getAverage(glucoses);
        float yesterdayAverageValue = CalculteUtil.getAverage(yesterdayGlucoses);

        if (averageValue == 0) {
            overData.mg = "-";
        } else {
            overData.mg = String.valueOf(averageValue);
        }

        overData.mgAmplitude = Tool.getDecimal((averageValue - yesterdayAverageValue), 1);
    }

    /**
     * 计算当日SD
     *
     * @param overData
     * @param glucoses
     * @param yesterdayGlucoses
     */
    public final void computeSd(DailyOverData overData, List<Glucose> glucoses, List<Glucose> yesterdayGlucoses) {
        // Whether SD shows "-" depends on the list being empty, not on the value
        // CalculteUtil.getSd returns. The amplitude is computed either way.
        float sd = CalculteUtil.getSd(glucoses);
        float yesterdaySd = CalculteUtil.getSd(yesterdayGlucoses);

        float sdValue = Tool.getDecimal((sd - yesterdaySd), 1);
        if (glucoses == null || glucoses.isEmpty()) {
            overData.sd = "-";
        } else {
            overData.sd = String.valueOf(sd);
        }

        overData.sdAmplitude = sdValue;
    }

    /**
     * 计算当日CV
     *
     * @param overData
     * @param glucoses
     * @param yesterdayGlucoses
     */
    public final void computeCv(DailyOverData overData, List<Glucose> glucoses, List<Glucose> yesterdayGlucoses) {
        // CV is SD as a percentage of the mean, sd * 100 / average via Tool.divide. Example: sd
        // 2.0 and average 8.0 give 25.0. It stays 0.0 unless both SD and average are positive,
        // which keeps a zero average out of the divisor.
        float averageValue;
        float sdValue;
        float sdValueResult = 0.0f;
        if (glucoses != null && glucoses.size() > 0) {
            averageValue = CalculteUtil.getAverage(glucoses);
            sdValue = CalculteUtil.getSd(glucoses);
            if (sdValue > 0 && averageValue > 0) {
                sdValueResult = Tool.divide(sdValue * 100, averageValue).floatValue();
            }
            overData.cv = String.valueOf(sdValueResult);
        } else {
            overData.cv = "-";
        }

        // Yesterday uses the same formula and the same positivity guard. The amplitude is today's
        // CV minus yesterday's, and a day without data counts as 0.
        float yesterdayAverageValue = CalculteUtil.getAverage(yesterdayGlucoses);
        float yesterdaySdValue = CalculteUtil.getSd(yesterdayGlucoses);
        float yesterdaySdValueResult = 0.0f;

        if (yesterdaySdValue > 0 && yesterdayAverageValue > 0) {
            yesterdaySdValueResult = Tool.divide(yesterdaySdValue * 100, yesterdayAverageValue).floatValue();
        }
        overData.cvAmplitude = Tool.getDecimal((sdValueResult - yesterdaySdValueResult), 1);
    }

    public void getDiabetesType() {
        // Fetches the diabetes type list, keeps the entry matching the login user's code and posts
        // it. Errors are only logged, so diabetesTypeLive keeps its earlier value.
        diseaseRepository.getDiabetesType()
                .concatMap(ret -> matchDiabetesType(ret))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((response) -> {
                    diabetesTypeLive.postValue(response);
                }, throwable -> {
                    Logger.e("DailyOverviewViewModel", "getDiabetesType ", throwable);
                }, () -> {
                });
    }

    public final Observable<DiabetesTypeResponse> matchDiabetesType(Ret<List<DiabetesTypeResponse>> ret) {
        // ret.data is read when the Observable is built, before anyone subscribes. The stream
        // emits at most one match, the first whose DiabetesCode equals user.DiabetesType, and then
        // completes. With no login user, an empty code or no match, it completes without a value.
        List<DiabetesTypeResponse> responses = ret.data;
        return Observable.create(emitter -> {
            User user = new UserRepository().getLoginUser();
            if (user != null) {
                for (int i = 0; i < responses.size(); i++) {
                    DiabetesTypeResponse diabetesType = responses.get(i);
                    if (!TextUtils.isEmpty(user.DiabetesType) && diabetesType.DiabetesCode.equals(user.DiabetesType)) {
                        emitter.onNext(diabetesType);
                        break;
                    }
                }
            }
            emitter.onComplete();
        });
    }

    public MutableLiveData<String> getAiResult() {
        return aiResultLive;
    }

    /**
     * 上传图片
     *
     * @param imageFile
     * @param params
     */
    public void uploadImage(File imageFile, ReportStatistics params) {
        // setValue is allowed here because observeOn moves the result onto the main thread. A
        // failed Ret and an error both set null, so observers see that the upload ended without a
        // result.
        aiRepository.uploadImage(imageFile, params)
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))
                .subscribe((stringRet -> {
                    if (stringRet.success){
                        aiResultLive.setValue(stringRet.data);
                    }else {
                        aiResultLive.setValue(null);
                    }
                    Logger.i("DailyOverviewViewModel","uploadImage stringRet = "+stringRet);
                }),throwable -> {
                    aiResultLive.setValue(null);
                    Logger.i("DailyOverviewViewModel","uploadImage throwable = "+throwable);
                });
    }

    /**
     * 上传PDF
     *
     * @param pdfFile
     */
    public void uploadFile(File pdfFile) {
        // Unlike uploadImage, a failed Ret or an error leaves aiResultLive unchanged; only a
        // successful result's data is set.
        aiRepository.uploadPdf(pdfFile)
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))
                .subscribe((stringRet -> {
                    if (stringRet.success){
                        aiResultLive.setValue(stringRet.data);
                    }
                    Logger.i("DailyOverviewViewModel","uploadFile stringRet = "+stringRet);
                }),throwable -> {
                    Logger.i("DailyOverviewViewModel","uploadFile throwable = "+throwable);
                });
    }

    public MutableLiveData<Ret<AiReportResponse>> getAiReportResponse() {
        return aiReportLive;
    }

    /**
     * 获取解读详情
     *
     * @param reportNo
     */
    public void getReportDetail(String reportNo) {
        // The whole Ret is passed on, whether it succeeded or not. An error is turned into a
        // failed Ret, so observers always get an answer.
        aiRepository.getReportDetail(reportNo)
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this))
                .subscribe((stringRet -> {
                    aiReportLive.setValue(stringRet);
                    Logger.i("DailyOverviewViewModel","getReportDetail stringRet = "+stringRet);
                }),throwable -> {
                    Logger.i("DailyOverviewViewModel","getReportDetail throwable = "+throwable);
                    Ret<AiReportResponse> failed = Ret.newRet(false);
                    aiReportLive.setValue(failed);
                });
    }

    /**
     * 获取当日八个时段的血糖
     *
     * @param transmitter
     * @param date
     */
    public final void fetchEightGlucose(Transmitter transmitter, Date date) {
        // The body runs on the single scheduler. postValue keeps delivery valid from any
        // thread.
        Observable.create(emitter -> {
            // Fills an eight-slot array from the requested day's readings for the transmitter.
            // Slot 0 holds the reading near 03:00, slots 1 and 2 the readings before and after
            // breakfast, 3 and 4 around lunch, 5 and 6 around dinner, and 7 the bedtime average.
            // Slots with no match stay null.
            Date startTime = DateUtil.currentDateStart(date);
            Date endTime = DateUtil.currentDateEnd(date);
            User user = userRepository.getLoginUser();

            List<Glucose> glucosesOfThisDay = glucoseRepository.getGlucose(transmitter.objId,
                    startTime, endTime);

            // With no readings, the stream completes without a value, so eightGlucoseLive keeps
            // its previous array.
            if(glucosesOfThisDay == null || glucosesOfThisDay.isEmpty()){
                emitter.onComplete();
                return ;
            }
            // Rounding changes the Glucose objects themselves to one decimal.
            glucosesOfThisDay = glucosesOfThisDay.stream().map(glucose -> {
                glucose.showGlu = Tool.getDecimal(glucose.showGlu,1);
                return glucose;
            }).collect(Collectors.toList());

            if(glucosesOfThisDay == null || glucosesOfThisDay.isEmpty()){
                emitter.onComplete();
                return ;
            }

            Glucose[] glucoses = new Glucose[8];
            // The three meal events are fetched with the codes "0", "1" and "2". A missing event
            // leaves both of its slots empty.
            Event breakfastEvent = eventRepository.getFirstDiet(user.objId, startTime, endTime, "0");
            Event lunchEvent = eventRepository.getFirstDiet(user.objId, startTime, endTime, "1");
            Event dinnerEvent = eventRepository.getFirstDiet(user.objId, startTime, endTime, "2");

            // Slot 0's window opens at startTime plus 3 hours minus 3 minutes and closes at the
            // time getEndMinuteDate derives from startTime plus 3 hours.
            Date afterMidnightFiveBefore9 = DateUtil.getDateDelayHour(startTime,3);
            Date afterMidnight0Time = DateUtil.getDateDelayMinute(afterMidnightFiveBefore9,-3);
            Date afterMidnightFiveAfter9 = DateUtil.getEndMinuteDate(afterMidnightFiveBefore9);

            // The bedtime window runs strictly after 22:00 and strictly before the end of the
            // day. Every reading inside it is averaged, not just one.
            Date afterDayHour22Time = DateUtil.getDateDelayHour(startTime,22);
            Date afterDayHour24Time = DateUtil.currentDateEnd(startTime);

            float sleepBeforeSum = 0.0f;;
            int sleepBeforeCount = 0;

            // Slots are overwritten as the loop goes, so when a slot matches more than once, the
            // last matching reading in list order is kept.
            for(int i = 0;i<glucosesOfThisDay.size();i++){
                Glucose glucose = glucosesOfThisDay.get(i);

                // 夜间血糖
                if (glucose.time.after(afterMidnight0Time) && glucose.time.before(afterMidnightFiveAfter9)){
                    glucoses[0] = glucose;
                }

                // 餐前、餐后血糖
                if(breakfastEvent != null){
                    // A reading at or before the meal time, with equal seconds counting as at,
                    // replaces the pre-meal slot. A later reading fills the post-meal slot only
                    // when its glucoseId is exactly 40 above that of the stored pre-meal reading.
                    if(glucose.time.before(breakfastEvent.eventTime) || DateUtil.isSameSecond(glucose.time,breakfastEvent.eventTime)){
                        glucoses[1] = glucose;
                    }else{
                        if(glucoses[1] != null && glucose.glucoseId == glucoses[1].glucoseId + 40){
                            glucoses[2] = glucose;
                        }
                    }
                }

                if(lunchEvent != null) {
                    if(glucose.time.before(lunchEvent.eventTime) || DateUtil.isSameSecond(glucose.time,lunchEvent.eventTime)){
                        glucoses[3] = glucose;
                    }else {
                        if (glucoses[3] != null && glucose.glucoseId == glucoses[3].glucoseId + 40) {
                            glucoses[4] = glucose;
                        }
                    }
                }

                if(dinnerEvent != null){
                    if(glucose.time.before(dinnerEvent.eventTime)  || DateUtil.isSameSecond(glucose.time,dinnerEvent.eventTime)){
                        glucoses[5] = glucose;
                    }else {
                        if (glucoses[5] != null && glucose.glucoseId == glucoses[5].glucoseId + 40) {
                            glucoses[6] = glucose;
                        }
                    }
                }
                // 睡前血糖
                if (glucose.time.after(afterDayHour22Time) && glucose.time.before(afterDayHour24Time)){
                    sleepBeforeCount += 1;
                    // Bedtime readings are each rounded to one decimal before they are summed.
                    sleepBeforeSum += Tool.getDecimal(glucose.showGlu, 1);
                }
                // The average is built once, on the last reading, as a new Glucose that holds only
                // showGlu. With no bedtime readings, slot 7 stays null. Example: 6.2, 6.6 and 7.0
                // average to 6.6.
                if(i == glucosesOfThisDay.size()-1){
                    // 平均血糖
                    if(sleepBeforeCount > 0){
                        Glucose average = new Glucose();
                        average.showGlu = Tool.getDecimal(sleepBeforeSum / sleepBeforeCount,1);
                        glucoses[7] = average;
                    }
                }
           }

            emitter.onNext(glucoses);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((glucoses)->{
                    // No observeOn is used, so postValue delivers the array to the main thread.
                    // Errors are only logged.
                    eightGlucoseLive.postValue((Glucose[]) glucoses);
                }, (throwable) -> {
                    Logger.i("DailyOverviewViewModel","getEightGlucose "+throwable);
                });
    }

    public MutableLiveData<Glucose[]> getEightGlucose() {
        return eightGlucoseLive;
    }

    public final float hypoRatio(List<Glucose> glucoses) {
        // Returns the share of readings counted by countHypoglycemia as a percentage rounded by
        // Tool.getDecimal to one decimal, or -1 for null or empty input. Example: 12 of 288
        // readings is 4.1666... percent before rounding.
        if(glucoses == null || glucoses.isEmpty()) return -1f;

        int glucosesSize = glucoses.size();
        if (glucosesSize > 0) {
            return Tool.getDecimal(((float) countHypoglycemia(glucoses) * 1) / glucosesSize * 100, 1);
        }
        return -1f;
    }

    public final float tirRatio(List<Glucose> glucoses) {
        // -1 marks no data. Otherwise CalculteUtil.getTir computes the in-range share from the
        // user's hypo and hyper limits, or from the Setting defaults while userSetting is null.
        float tir = -1f;
        if(glucoses ==null || glucoses.isEmpty() ) return tir;
        tir = CalculteUtil.getTir(glucoses,
                userSetting != null ? userSetting.limit_hypoglycemia_mm : Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT,
                userSetting != null ? userSetting.limit_hyperglycemia_mm : Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT);

        return tir;
    }

    public final float hyperRatio(List<Glucose> glucoses) {
        // Same as hypoRatio, but counts with countHyperglycemia. Example: 45 of 288 readings is
        // 15.625 percent before Tool.getDecimal rounds it to one decimal.
        if(glucoses == null || glucoses.isEmpty()) return -1f;

        int glucosesSize = glucoses.size();
        if (glucosesSize > 0) {
            return Tool.getDecimal((((float) countHyperglycemia(glucoses) * 1) / glucosesSize) * 100, 1);
        }
        return -1f;
    }

    public final int countHypoglycemia(List<Glucose> glucoses) {
        // Counts with CalculteUtil.getLowerCount against the user's hypoglycemia limit, or against
        // the Setting default while userSetting is null.
        float limitHypoglycemia = userSetting != null ? userSetting.limit_hypoglycemia_mm : Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        return CalculteUtil.getLowerCount(glucoses, limitHypoglycemia);
    }

    public final int countHyperglycemia(List<Glucose> glucoses) {
        // Counts with CalculteUtil.getHigherCount against the user's hyperglycemia limit, or
        // against the Setting default while userSetting is null.
        float limitHyperglycemia = userSetting != null ? userSetting.limit_hyperglycemia_mm : Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        return CalculteUtil.getHigherCount(glucoses, limitHyperglycemia);
    }
}
