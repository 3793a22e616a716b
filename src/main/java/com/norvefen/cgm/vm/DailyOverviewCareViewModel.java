/*
 * Backs a daily glucose overview screen by reading transmitters, glucose readings, events and
 * settings from local repositories on RxJava background threads and publishing results through one
 * LiveData per kind of result. getDailyData turns one day's readings into display statistics: it
 * rounds the readings, then fills average, minimum, maximum, in-range share and fluctuation, in an
 * order where later steps read strings written by earlier ones. currentSetting is shared state:
 * getUserSetting or getDailyData fills it, and getHighCount and getLowCount read it for their
 * thresholds. getHistoryData, getLatestDevice and syncData first run createSyncObservable over the
 * user's unarchived transmitters; the first two then load from the local store. getDataExist
 * builds the calendar day marks for one month.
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
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.daily.DailyOverCareData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.CalculteUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates its six repositories and six LiveData holders in the constructor. Each subscription is
 * bound through AutoDispose to this object's scope, and every result reaches observers through
 * postValue.
 */
public class DailyOverviewCareViewModel extends BaseViewModel {

    public GlucoseRepository glucoseRepository;
    public SettingRepository settingRepository;
    public EventRepository eventRepository;
    public UserRepository userRepository;
    public TransmitterRepository transmitterRepository;
    public SyncRepository syncRepository;
    /**
     * Cached user setting used for the high and low limits. It is written from background threads
     * in getUserSetting and getDailyData; while it is null, getHighCount and getLowCount fall back
     * to the Setting defaults.
     */
    public Setting currentSetting;

    public MutableLiveData<Setting> settingLiveData;
    public MutableLiveData<Ret<DailyOverCareData>> dailyOverLiveData;
    public MutableLiveData<Ret<Map<String, Calendar>>> glucoseDayLiveData;
    public MutableLiveData<Ret<List<Transmitter>>> historyLiveData;
    public MutableLiveData<Ret<Transmitter>> deviceLiveData;
    /**
     * Receives only Ret.newRet(true) or Ret.newRet(false) from syncData; per-transmitter SyncRet
     * values never reach it.
     */
    public MutableLiveData<Ret> syncResultLiveData; // 统一同步结果

    public DailyOverviewCareViewModel(@NonNull Application application) {
        super(application);
        glucoseRepository = new GlucoseRepository();
        settingRepository = new SettingRepository();
        eventRepository = new EventRepository();
        userRepository = new UserRepository();
        transmitterRepository = new TransmitterRepository();
        syncRepository = new SyncRepository();
        settingLiveData = new MutableLiveData<>();
        dailyOverLiveData = new MutableLiveData<>();
        glucoseDayLiveData = new MutableLiveData<>();
        historyLiveData = new MutableLiveData<>();
        deviceLiveData = new MutableLiveData<>();
        syncResultLiveData = new MutableLiveData<>();
    }

    /**
     * 计算值的波动
     */
    public final void calculateFluctuate(DailyOverCareData data) {
        // Must run after fillMaxGlucose and fillMinGlucose, because "-" is their marker for no
        // readings; with max or min still null, Float.valueOf would throw. For example, max "10.2"
        // and min "4.5" give a float difference of about 5.7, which Tool.getDecimal(…, 1) shapes
        // before it becomes text.
        if (TextUtils.equals(data.max, "-") || TextUtils.equals(data.min, "-")) {
            data.fluctuate = "-";
        } else {
            float fluctuate = Float.valueOf(data.max) - Float.valueOf(data.min);
            data.fluctuate = String.valueOf(Tool.getDecimal(fluctuate, 1));
        }
    }

    /**
     * 计算平均值
     */
    public final void calculateAverage(DailyOverCareData data, List<Glucose> glucoses) {
        // A NaN average keeps value at 0, so the check below shows "-".
        double average = CalculteUtil.getAverage(glucoses);
        double value = 0;
        if (!Double.isNaN(average)) {
            value = FormatUtil.transformatToFloat(String.valueOf(average), true);
        }
        // Zero doubles as the no-data marker, so an average that formats to exactly 0 is also
        // shown as "-".
        if (value == 0) {
            data.average = "-";
        } else {
            data.average = FormatUtil.transformatToString(String.valueOf(value), true);
        }
    }

    /**
     * For each transmitter, emits one Ret whose map marks every day from initEndDate to the
     * earliest of unBindDate, initEndDate plus getEndDay() days, and now. With getEndDay() of 14,
     * an unbind after 3 days ends the range at the unbind, and an unbind after 20 days ends it at
     * day 14. Callers pass only non-empty lists, which matters because a null or empty list leaves
     * the observable without any emission or completion.
     */
    public final Observable<Ret<Map<String, Calendar>>> createGlucoseExistObservable(List<Transmitter> transmitters) {
        return Observable.create(emitter -> {
            Ret<Map<String, Calendar>> ret = Ret.newRet(false);
            if (transmitters != null && transmitters.size() > 0) {
                // Keys come from Calendar.toString(), so a day covered by several overlapping
                // transmitters is stored once.
                Map<String, Calendar> map = Collections.synchronizedMap(new HashMap<>());
                Date calculateEndDate;
                for (Transmitter item : transmitters) {
                    Date currentDate = new Date();
                    Date startDate = item.initEndDate;
                    Date maxEndDate = DateUtil.getDateDelayDay(startDate, item.getEndDay());
                    if (item.unBindDate != null) {
                        // A transmitter unbound before its start date contributes no days at all.
                        if (item.unBindDate.before(startDate)) {
                            continue;
                        }
                        calculateEndDate = item.unBindDate.after(maxEndDate) ? maxEndDate : item.unBindDate;
                    } else {
                        calculateEndDate = maxEndDate;
                    }
                    // Clamps the range so days later than now are never marked.
                    if (calculateEndDate.after(currentDate)) {
                        calculateEndDate = currentDate;
                    }
                    List<Date> dateList = DateUtil.getDateListBetween(startDate, calculateEndDate);
                    for (Date date : dateList) {
                        int year = DateUtil.getYear(date);
                        int month = DateUtil.getMonth(date);
                        int day = DateUtil.getDay(date);
                        Calendar calendar = new Calendar();
                        calendar.setYear(year);
                        calendar.setMonth(month);
                        calendar.setDay(day);
                        // Every day in the range gets the within_target color, whether or not
                        // readings exist for it.
                        calendar.setSchemeColor(ContextCompat.getColor(getApplication(), R.color.within_target));
                        map.put(calendar.toString(), calendar);
                    }
                    // Set only after a transmitter that was not skipped. If every transmitter is
                    // skipped, the emitted Ret keeps success false and null data.
                    ret.success = true;
                    ret.data = map;
                }
                emitter.onNext(ret);
                emitter.onComplete();
            }
        });
    }

    /**
     * 配置最高值
     */
    public final void fillMaxGlucose(DailyOverCareData data, List<Glucose> glucoses) {
        // When CalculteUtil.getMax finds nothing, the fields get the "-" and 0 markers that
        // calculateNormalPercent and calculateFluctuate test. Otherwise the high share is
        // getHighCount divided by the number of positive readings, times 100; for example, 3 high
        // readings out of 20 positive ones gives 15.0.
        Glucose glucoseHigh = CalculteUtil.getMax(glucoses);
        if (glucoseHigh == null) {
            data.max = "-";
            data.maxTime = "-";
            data.highPercent = "-";
            data.highPercentValue = 0;
        } else {
            data.max = FormatUtil.transformatToString(String.valueOf(glucoseHigh.showGlu), true);
            data.maxTime = DateUtil.formatCustomPattern("HH:mm", glucoseHigh.time);
            // Only readings with showGlu above 0 count toward the denominator. The division is in
            // float, so a zero count does not throw.
            int totalCount = (int) glucoses.stream().filter(item -> item.showGlu > 0).count();
            float highPercentValue = getHighCount(glucoses) * 1f / totalCount * 100;
            float highResult = 0;
            String highPercent = "0.0";
            // A share that is not above 0 stays as the string "0.0" and the value 0, so
            // calculateNormalPercent always has a number to subtract.
            if (highPercentValue > 0) {
                highResult = Tool.getDecimal(highPercentValue, 1);
                highPercent = FormatUtil.transformatToString(String.valueOf(highResult), true);
            }
            data.highPercent = highPercent;
            data.highPercentValue = highResult;
        }
    }

    /**
     * 配置最低值
     */
    public final void fillMinGlucose(DailyOverCareData data, List<Glucose> glucoses) {
        // Mirrors fillMaxGlucose, using the minimum reading and getLowCount; for example, 2 low
        // readings out of 40 positive ones gives 5.0.
        Glucose glucoseLow = CalculteUtil.getMin(glucoses);
        if (glucoseLow == null) {
            data.min = "-";
            data.minTime = "-";
            data.lowPercent = "-";
            data.lowPercentValue = 0;
        } else {
            data.min = FormatUtil.transformatToString(String.valueOf(glucoseLow.showGlu), true);
            data.minTime = DateUtil.formatCustomPattern("HH:mm", glucoseLow.time);
            int totalCount = (int) glucoses.stream().filter(item -> item.showGlu > 0).count();
            float lowPercentValue = getLowCount(glucoses) * 1f / totalCount * 100;
            float lowResult = 0;
            String lowPercent = "0.0";
            if (lowPercentValue > 0) {
                lowResult = Tool.getDecimal(lowPercentValue, 1);
                lowPercent = FormatUtil.transformatToString(String.valueOf(lowResult), true);
            }
            data.lowPercent = lowPercent;
            data.lowPercentValue = lowResult;
        }
    }

    /**
     * 计算正常值时间占比
     */
    public final void calculateNormalPercent(DailyOverCareData data) {
        // Depends on both fill methods having run. The in-range share is the remainder of 100: a
        // high share of 15.0 and a low share of 5.5 leave 79.5.
        if (TextUtils.equals(data.lowPercent, "-") || TextUtils.equals(data.highPercent, "-")) {
            data.normalPercentValue = 0;
            data.normalPercent = "-";
        } else {
            float normalPercentValue = 100 - data.highPercentValue - data.lowPercentValue;
            data.normalPercentValue = normalPercentValue;
            // A remainder that is not positive, which can come from rounding the two shares, is
            // shown as "0.0" instead of a negative share.
            if (normalPercentValue > 0) {
                data.normalPercentValue = Tool.getDecimal(normalPercentValue, 1);
                data.normalPercent = String.valueOf(data.normalPercentValue);
            } else {
                data.normalPercentValue = 0;
                data.normalPercent = "0.0";
            }
        }
    }

    /**
     * 获取高于高限的数据
     */
    public final int getHighCount(List<Glucose> data) {
        // The limit is the setting's limit_hyperglycemia_mm, or the default while no setting is
        // cached. Counting is left to CalculteUtil.getHigherCount.
        float limitHyper = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        if (currentSetting != null)
            limitHyper = currentSetting.limit_hyperglycemia_mm;
        return CalculteUtil.getHigherCount(data, limitHyper);
    }

    /**
     * 加载历史通讯器
     */
    public final void loadHistoryTransmitter() {
        // Runs on the single scheduler. It keeps the user's transmitters that have data: for CT3,
        // CT4 and CT5 series, a stored reading looked up with number getInitNumber() - 1; for
        // other series, any BG event. The Ret succeeds only when at least one transmitter is kept.
        Observable.create(emitter -> {
                    List<Transmitter> list = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
                    List<Transmitter> data = new ArrayList<>();
                    if (list != null) {
                        for (Transmitter item : list) {
                            if (item.isCT3Series() || item.isCT4Series() || item.isCT5Series()) {
                                Glucose glucose = glucoseRepository.getGlucoseById(item.objId, item.getInitNumber() - 1);
                                if (glucose != null) {
                                    data.add(item);
                                }
                            } else {
                                if (eventRepository.getFirstEvent(item.objId, enumEvent.BG.getEventId()) != null) {
                                    data.add(item);
                                }
                            }
                        }
                    }
                    // A raw Ret is emitted, so the subscriber casts it back to the list type.
                    Ret ret = Ret.newRet(data.size() > 0);
                    ret.data = data;
                    emitter.onNext(ret);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                            historyLiveData.postValue((Ret<List<Transmitter>>) data);
                        },
                        throwable -> {
                            // On failure, observers still get a Ret with success false, so the
                            // screen always receives an answer.
                            Logger.e("DailyOverviewViewModel", "getHistoryData ", throwable);
                            historyLiveData.postValue(Ret.newRet(false));
                        }, () -> {
                        });
    }

    /**
     * 加载最新的完成初始化的设备
     */
    public final void loadInitCompleteDevice() {
        // Uses the same data checks as loadInitCompleteDevice's sibling loadHistoryTransmitter,
        // but returns one transmitter. The first qualifying bound transmitter in repository order
        // goes to the front and stops the loop. With no bound one, the first qualifying
        // transmitter in list order wins. There is no observeOn here; postValue lets the result be
        // posted from the io thread.
        Observable.create(emitter -> {
                    List<Transmitter> list = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
                    List<Transmitter> listDesc = new ArrayList<>();
                    if (list != null) {
                        for (Transmitter item : list) {
                            if (!item.isCT3Series() && !item.isCT4Series() && !item.isCT5Series()) {
                                if (eventRepository.getFirstEvent(item.objId, enumEvent.BG.getEventId()) != null) {
                                    if (item.isBound()) {
                                        listDesc.add(0, item);
                                        break; // 最新的校准的已绑定优先
                                    } else {
                                        listDesc.add(item);
                                    }
                                }
                            } else {
                                Glucose glucose = glucoseRepository.getGlucoseById(item.objId, item.getInitNumber() - 1);
                                if (glucose != null) {
                                    if (item.isBound()) {
                                        listDesc.add(0, item);
                                        break; // 最新的校准的已绑定优先
                                    } else {
                                        listDesc.add(item);
                                    }
                                }
                            }
                        }
                    }
                    Ret ret = Ret.newRet(listDesc.size() > 0);
                    // Only the front entry is published; the other collected transmitters are
                    // dropped.
                    ret.data = ret.success ? listDesc.get(0) : null;
                    emitter.onNext(ret);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                            deviceLiveData.postValue((Ret<Transmitter>) data);
                        },
                        throwable -> {
                            Logger.e("DailyOverviewViewModel", "getLatestDevice ", throwable);
                            deviceLiveData.postValue(Ret.newRet(false));
                        }, () -> {
                        });
    }

    /**
     * 获取低于低限的数据
     */
    public final int getLowCount(List<Glucose> data) {
        // Mirrors getHighCount with limit_hypoglycemia_mm and CalculteUtil.getLowerCount.
        float limitHypo = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        if (currentSetting != null)
            limitHypo = currentSetting.limit_hypoglycemia_mm;
        return CalculteUtil.getLowerCount(data, limitHypo);
    }

    /**
     * 获取需要同步的未归档通讯器
     */
    public final Observable<List<Transmitter>> createTransmitterObservable() {
        // Picks which of the user's unarchived transmitters to sync. Archived ones are always left
        // out. The current device is also left out unless there is none, or it is unarchived and
        // its initEndDate is at least 43200 minutes (30 × 24 × 60) old. An empty list is still
        // emitted, so a sync over it simply completes.
        return Observable.create(emitter -> {
            List<Transmitter> listAll = transmitterRepository.getAllByUserUid(PreferenceSource.getLoginId());
            List<Transmitter> listIndex = new ArrayList<>();
            if (listAll != null && listAll.size() > 0) {
                Transmitter current = transmitterRepository.getCurrentDevice();
                // The && binds tighter than the ||, so the age and archive checks apply only when
                // current is not null, and calling current.initEndDate is never reached on null.
                if (current == null || DateUtil.getMinuteBetween(current.initEndDate, new Date()) >= 43200 && !current.isArchived) {
                    for (Transmitter item : listAll) {
                        if (!item.isArchived) {
                            listIndex.add(item);
                        }
                    }
                } else {
                    for (Transmitter item : listAll) {
                        if (!item.objId.equals(current.objId) && !item.isArchived) { // 当前使用的中有效的数据不同步
                            listIndex.add(item);
                        }
                    }
                }
            }
            emitter.onNext(listIndex);
            emitter.onComplete();
        });
    }

    /**
     * 获取日数据表所有通讯器
     */
    public final Observable<List<Transmitter>> createDailyTransmitterObservable(int year, int month) {
        // Emits only a non-empty list. For a month without transmitters it just completes, so
        // getDataExist posts nothing and observers keep the previous value.
        return Observable.create(emitter -> {
            List<Transmitter> listIndex = transmitterRepository.getDailyTransmitter(PreferenceSource.getLoginId(), year, month);
            if (listIndex != null && listIndex.size() > 0) {
                emitter.onNext(listIndex);
            }
            emitter.onComplete();
        });
    }

    /**
     * 数据同步
     */
    public final Observable<SyncRet> createSyncObservable() {
        // concatMap keeps the syncs one at a time, in list order. An error from any transmitter's
        // sync ends the whole chain, and later transmitters are not synced.
        return createTransmitterObservable()
                .concatMap(transmitters -> Observable.fromIterable(transmitters))
                .concatMap(transmitter -> syncRepository.syncHistoryTransmitterGlucose(transmitter));
    }

    /**
     * 按显示精度格式化血糖值
     */
    public final void roundGlucoseValues(List<Glucose> glucoses) {
        // Changes showGlu in place by round-tripping it through FormatUtil at display precision.
        // Statistics computed afterwards therefore use the values as shown.
        if (glucoses != null && glucoses.size() > 0) {
            for (Glucose item : glucoses) {
                item.showGlu = FormatUtil.transformatToFloat(item.showGlu + "", true);
            }
        }
    }

    /**
     * Builds one day's DailyOverCareData for the given transmitter, using the bounds of the given
     * day. A null transmitter yields empty lists, so every statistic comes out as "-" or 0.
     */
    public void getDailyData(Date date, Transmitter transmitter) {
        Observable.create(emitter -> {
                    Ret ret = Ret.newRet(true);
                    DailyOverCareData data = new DailyOverCareData();
                    Date startDate = DateUtil.currentDateStart(date);
                    Date endDate = DateUtil.currentDateEnd(date);
                    // Loads the setting lazily when getUserSetting has not filled it yet. This
                    // keeps the high and low limits tied to the user's setting and not only to the
                    // defaults.
                    if (currentSetting == null) {
                        currentSetting = settingRepository.getSetting(PreferenceSource.getLoginId());
                        if (currentSetting == null) {
                            currentSetting = new Setting();
                            Logger.w("DailyOverviewViewModel", "getDailyDataByDate: Setting not found, using default values");
                        }
                    }
                    List<Glucose> glucoses = transmitter == null ? new ArrayList<>() :
                            glucoseRepository.getGlucose(transmitter.objId, startDate, endDate);
                    // This is the same list object that roundGlucoseValues modifies below, so
                    // data.glucose also ends up holding rounded values.
                    data.glucose = glucoses;
                    data.calibration = transmitter == null ? new ArrayList<>() : eventRepository.getEventListBetween(transmitter.objId, startDate, endDate,
                            enumEvent.BG.getEventId());
                    data.event = transmitter == null ? new ArrayList<>() : eventRepository.getEventListBetweenByTransmitter(transmitter.objId, startDate, endDate, enumEvent.SPORT.getEventId(),
                            enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(), enumEvent.INSULIN.getEventId(),
                            enumEvent.BASE_INSULIN.getEventId(), enumEvent.GLP.getEventId(),
                            enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId());
                    // 约束血糖值
                    roundGlucoseValues(glucoses);
                    // Order matters: calculateNormalPercent reads the shares set by both fill
                    // methods, and calculateFluctuate reads their max and min strings.
                    calculateAverage(data, glucoses);
                    fillMinGlucose(data, glucoses);
                    fillMaxGlucose(data, glucoses);
                    calculateNormalPercent(data);
                    calculateFluctuate(data);
                    ret.data = data;
                    emitter.onNext(ret);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                    dailyOverLiveData.postValue((Ret<DailyOverCareData>) data);
                }, throwable -> {
                    // On any failure, observers receive a Ret with success false and no data.
                    Logger.e("DailyOverviewViewModel", "getDailyData:", throwable);
                    Ret<DailyOverCareData> data = Ret.newRet(false);
                    dailyOverLiveData.postValue(data);
                }, () -> {
                });
    }

    public MutableLiveData<Ret<DailyOverCareData>> getDailyOverData() {
        return dailyOverLiveData;
    }

    /**
     * 获取属于日数据表所属通讯周期且不一定有日数据的年和月里面的天
     */
    public void getDataExist(int year, int month) {
        // Chains the month's transmitters into createGlucoseExistObservable, with the database
        // work on the io scheduler.
        createDailyTransmitterObservable(year, month)
                .concatMap(dailyOverCares -> createGlucoseExistObservable(dailyOverCares))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                            // res may carry success false with null data when every transmitter
                            // was skipped.
                            glucoseDayLiveData.postValue(res);
                        },
                        e -> {
                            // 异常处理
                            Logger.e("DailyOverviewViewModel", "getDataExist:" + e);
                            Ret<Map<String, Calendar>> data = Ret.newRet(false);
                            glucoseDayLiveData.postValue(data);
                        },
                        () -> {
                            Logger.i("DailyOverviewViewModel", "getDataExist finished");
                        });
    }

    public MutableLiveData<Ret<Map<String, Calendar>>> getGlucoseDay() {
        return glucoseDayLiveData;
    }

    public MutableLiveData<Ret<List<Transmitter>>> getHistory() {
        return historyLiveData;
    }

    /**
     * 同步后获取历史通讯器数据
     */
    public void getHistoryData() {
        // The history list is loaded after the sync whether it completes or fails, so a sync error
        // does not block the screen. Individual sync results are only logged.
        createSyncObservable()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            Logger.i("DailyOverviewViewModel", "getHistoryData syncData: " + ret);
                        },
                        e -> {
                            Logger.e("DailyOverviewViewModel", "getHistoryData sync error:" + e);
                            loadHistoryTransmitter();
                        },
                        () -> {
                            Logger.i("DailyOverviewViewModel", "getHistoryData syncData finished");
                            loadHistoryTransmitter();
                        });
    }

    /**
     * 同步后获取最新的完成初始化的通讯器
     */
    public void getLatestDevice() {
        // Same pattern as getHistoryData: it picks the device after the sync ends, on both success
        // and failure.
        createSyncObservable()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            Logger.i("DailyOverviewViewModel", "getLatestDevice syncData: " + ret);
                        },
                        e -> {
                            Logger.e("DailyOverviewViewModel", "getLatestDevice sync error:" + e);
                            loadInitCompleteDevice();
                        },
                        () -> {
                            Logger.i("DailyOverviewViewModel", "getLatestDevice syncData finished");
                            loadInitCompleteDevice();
                        });
    }

    public MutableLiveData<Ret<Transmitter>> getDevice() {
        return deviceLiveData;
    }

    public MutableLiveData<Setting> getSetting() {
        return settingLiveData;
    }

    public MutableLiveData<Ret> getSyncResult() {
        return syncResultLiveData;
    }

    /**
     * Runs on the io scheduler, replaces currentSetting, and publishes it. Later calls to
     * getHighCount and getLowCount then use the loaded limits. A failure while loading posts
     * nothing.
     */
    public void getUserSetting() {
        Observable.create(emitter -> {
                    // 获取当前登录用户
                    BaseModel currentUser = userRepository.getLoginUser();
                    // A default Setting is prepared first and replaces the cached one only once
                    // loaded. With no logged-in user, or no stored setting, the defaults apply.
                    Setting loaded = new Setting();
                    if (currentUser != null) {
                        loaded = settingRepository.getSetting(currentUser.objId);
                        if (loaded == null)
                            loaded = new Setting();
                    }
                    // Assigned before onNext, so the cache is already updated by the time
                    // observers see the new value.
                    currentSetting = loaded;
                    emitter.onNext(currentSetting);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> {
                            settingLiveData.postValue((Setting) setting);
                        },
                        throwable -> {
                        });
    }

    /**
     * 同步数据
     */
    public void syncData() {
        // Reduces the whole sync to one flag: true after every selected transmitter has synced,
        // false on the first error.
        createSyncObservable()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            Logger.i("DailyOverviewViewModel", "syncData: " + ret);
                        },
                        e -> {
                            Logger.e("DailyOverviewViewModel", "sync error:" + e);
                            syncResultLiveData.postValue(Ret.newRet(false));
                        },
                        () -> {
                            Logger.i("DailyOverviewViewModel", "syncData finished");
                            syncResultLiveData.postValue(Ret.newRet(true));
                        });
    }
}
