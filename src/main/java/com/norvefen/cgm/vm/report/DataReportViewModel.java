/*
 * Builds the glucose report for one transmitter: it may sync history first, then reads readings
 * and events from local repositories on the io scheduler, computes summary figures, meal averages
 * and chart data, and publishes each result through a MutableLiveData with postValue.
 * calculateReportData is the hub. It resets the meal accumulators and sets startDate, endDate,
 * glucoseList, validCount and the minute and hour grids as shared fields, then calls the chart
 * builders, which read those fields. buildTrendChartData must fill the grids before
 * buildAreaChartData and buildGlucoseLineData read them. A second flow writes the report input as
 * a JSON file, uploads it, requests an AI report, caches the returned id per transmitter and day
 * in PreferenceSource, and polls for the detail under a timeout. The remaining methods load the
 * user, setting, diabetes types and transmitter list, and export a view as a PDF to share.
 */
package com.norvefen.cgm.vm.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.uber.autodispose.AutoDispose;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.chart.DistributionChartData;
import com.norvefen.cgm.data.model.local.chart.ProportionData;
import com.norvefen.cgm.data.model.local.chart.ReportChartData;
import com.norvefen.cgm.data.model.local.chart.ReportData;
import com.norvefen.cgm.data.model.remote.request.report.FeedBackRequest;
import com.norvefen.cgm.data.model.remote.response.report.AiReportDetailResponse;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.AiRepository;
import com.norvefen.cgm.data.source.local.repository.DiseaseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UpLoadRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.CalculteUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PdfUtil;
import com.norvefen.cgm.utils.ShareUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.normal.home.analysis.AIGlucoseReportData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class DataReportViewModel extends BaseViewModel {

    /**
     * Holds the Application passed to the constructor, so strings, colors and chart objects can be
     * resolved off the UI thread without keeping an Activity.
     */
    public Context appContext;
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public UserRepository userRepository = new UserRepository();
    public EventRepository eventRepository = new EventRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public AiRepository aiRepository = new AiRepository();
    public UpLoadRepository upLoadRepository = new UpLoadRepository();
    public DiseaseRepository diseaseRepository = new DiseaseRepository();
    /**
     * Each LiveData below is written only with postValue, so values can be produced on io threads;
     * the getter methods further down return these same instances.
     */
    public MutableLiveData<User> userLiveData = new MutableLiveData<>();
    public MutableLiveData<List<Transmitter>> transmitterListLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> shareLiveData = new MutableLiveData<>();
    public MutableLiveData<Setting> settingLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<ReportData>> reportDataLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DiabetesTypeResponse>> diabetesTypeLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret> aiReportCreateResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<AiReportDetailResponse>> aiReportDetailLiveData = new MutableLiveData<>();

    //各餐段血糖累计值及已统计的血糖id
    public float beforeSum;
    /**
     * Each id list keeps a reading from being summed twice when the windows of two meals overlap,
     * and its size is the divisor for the matching sum.
     */
    public List<Integer> beforeGlucoseIds = new ArrayList<>();
    public float beforeBreakfastSum;
    public List<Integer> beforeBreakfastGlucoseIds = new ArrayList<>();
    public float after1hourSum;
    public List<Integer> after1hourGlucoseIds = new ArrayList<>();
    public float after2hoursSum;
    public List<Integer> after2hoursGlucoseIds = new ArrayList<>();
    public float after3hoursSum;
    public List<Integer> after3hoursGlucoseIds = new ArrayList<>();
    /**
     * Set by calculateReportData: startDate is the first reading or first BG event, and endDate is
     * the unbind date or the time of the run. The builders and fillMealStats read these fields, so
     * they always reflect the latest run.
     */
    public Date startDate;
    public Date endDate;
    /**
     * Loaded by getUserInfo or getUserSetting; while it is null, the threshold counts fall back to
     * the Setting default limits.
     */
    public Setting setting;
    /**
     * Grid indexed [day since startDate][minute of day 0..1439], reallocated per run with
     * getEndDay() + 2 rows; buildTrendChartData fills it with -1 for empty minutes.
     */
    public float[][] minuteGlucose;
    /**
     * Grid indexed [day][hour 0..23], sampled from minuteGlucose by buildTrendChartData; -1 marks
     * an hour with no reading near its start.
     */
    public float[][] hourGlucose;
    //有效的血糖数量
    public int validCount;
    /**
     * Readings of the current report, with showGlu rounded in place to one decimal. The count
     * helpers read this field and filter out zero readings themselves.
     */
    public List<Glucose> glucoseList;
    public Transmitter currentTransmitter;
    /**
     * Polling handle started after an AI report is created; startAiReportCheck and
     * cancelAiReportCheck dispose of it.
     */
    public Disposable aiReportCheckDisposable;
    /**
     * 90-second timer that ends polling and posts a failure; startAiReportTimeOut and
     * cancelAiReportTimeOut manage it.
     */
    public Disposable aiReportTimeoutDisposable;

    public DataReportViewModel(@NonNull Application application) {
        super(application);
        // Kept so the chart builders can resolve colors and strings without an Activity.
        this.appContext = application;
    }

    /**
     * Loads the logged-in user on the io scheduler and, as a side effect, stores that user's
     * setting in the setting field before the user is posted. With no logged-in user the chain
     * completes without emitting, so userLiveData keeps its last value; errors are dropped
     * silently.
     */
    public void getUserInfo() {
        Observable.create(emitter -> {
            BaseModel user = userRepository.getLoginUser();
            if (user != null) {
                //获取该账号的设置
                setting = settingRepository.getSetting(user.objId);
                emitter.onNext(user);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(next -> {
            userLiveData.postValue((User) next);
        }, error -> {
        });
    }

    /**
     * 获得用户设置
     */
    public void getUserSetting(User user)
    {
        // Always emits a non-null Setting: the one stored for the user, or a fresh Setting when
        // the user is null or has none stored. It also replaces the shared setting field that the
        // threshold counts read.
        Observable.create(emitter -> {
            if (null != user)
            {
                //获取该用户的设置
                setting = settingRepository.getSetting(user.objId);

                if (null == setting)
                {
                    setting = new Setting();
                }
            } else
            {
                setting = new Setting();
            }
            emitter.onNext(setting);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(data -> {
            settingLiveData.postValue((Setting) data);
        }, error -> {
            Logger.e("DataReportViewModel", "getUserSetting ", error);

        });
    }

    /**
     * Asks the repository for diabetes types; on any error it posts the list built locally by
     * DiabetesTypeUtil instead, so the observer gets a result from one of the two sources.
     */
    public void getDiabetesType() {
        diseaseRepository.getDiabetesType().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    diabetesTypeLiveData.postValue(ret.data);
                }, throwable -> {
                    Logger.e("DataReportViewModel", "getDiabetesType ", throwable);
                    List<DiabetesTypeResponse> list = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
                    diabetesTypeLiveData.postValue(list);
                });
    }

    /**
     * Decides whether to sync history before calculating. A bound, archived transmitter is not
     * synced. A bound, unarchived one is synced only when at least 43200 minutes have passed since
     * initEndDate. An unbound one is synced unless it is archived. The calculation follows the
     * sync whether it completes or fails, so a failed sync still gives a report from local data.
     */
    public void getReportData(Transmitter transmitter) {
        boolean isSync = false;
        //未解绑
        if (transmitter.isBound()) {
            //已捕获
            if (transmitter.isArchived) {
                isSync = false;
            } else {
                Date newDate = new Date();
                long minute = DateUtil.getMinuteBetween(transmitter.initEndDate, newDate);
                isSync = minute >= 43200;
            }
        } else {
            isSync = !transmitter.isArchived;
        }
        // onNext is ignored; calculateReportData runs from the terminal callbacks, and Rx calls
        // only one of onError or onComplete, so it runs once per sync.
        if (isSync) {
            syncDataObservable(transmitter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(syncRet -> {
            }, throwable -> {
                Logger.e("DataReportViewModel", "getReportData ", throwable);
                //未同步成功也计算数据
                calculateReportData(transmitter);
            }, () -> {
                calculateReportData(transmitter);
            });
        } else {
            calculateReportData(transmitter);
        }
    }

    /**
     * Repeats getReportData's decision inside the stream and maps it to either
     * syncHistoryTransmitterGlucose or a ready SyncRet, so both branches emit a SyncRet and
     * complete. A null transmitter takes the branch without sync.
     */
    public final Observable<SyncRet> syncDataObservable(Transmitter transmitter) {
        return Observable.<Ret>create(emitter -> {
            Ret ret = Ret.newRet(true);
            ret.data = transmitter;
            if (transmitter == null) {
                ret.success = false;
            } else {
                if (transmitter.isBound() && !transmitter.isArchived) {
                    Date newDate = new Date();
                    long minute = DateUtil.getMinuteBetween(transmitter.initEndDate, newDate);
                    if (minute >= 43200) {
                        ret.success = true;
                    } else {
                        ret.success = false;
                    }
                } else {
                    ret.success = !transmitter.isArchived;
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).flatMap(data -> {
            if (data.success) {
                // 同步历史数据
                return syncRepository.syncHistoryTransmitterGlucose((Transmitter) data.data);
            } else {
                // A fixed download-type SyncRet lets subscribers treat both branches the same way.
                return Observable.just(new SyncRet(SyncRet.TYPE_DOWNLOAD, "", true, true));
            }
        });
    }

    /**
     * Runs the whole report computation on the io scheduler and posts Ret(true) with the
     * ReportData, or Ret(false) on error. When the transmitter is null or no start date is found,
     * a ReportData with unset fields is still posted with success true. Order matters: shared
     * fields are reset and reassigned first, the statistics next, then the chart builders that
     * read those fields.
     */
    public final void calculateReportData(Transmitter transmitter) {
        Observable.create(emitter -> {
            // The accumulators are fields shared across runs; without this reset a second report
            // would add to the previous sums and treat earlier ids as already counted.
            beforeSum = 0;
            beforeBreakfastSum = 0;
            after1hourSum = 0;
            after2hoursSum = 0;
            after3hoursSum = 0;
            beforeGlucoseIds.clear();
            beforeBreakfastGlucoseIds.clear();
            after1hourGlucoseIds.clear();
            after2hoursGlucoseIds.clear();
            after3hoursGlucoseIds.clear();
            ReportData reportData = new ReportData();
            currentTransmitter = transmitter;
            if (currentTransmitter != null) {
                // Fresh grids every run; rows 0..getEndDay()+1 are available for the day index
                // computed in buildTrendChartData.
                minuteGlucose = new float[currentTransmitter.getEndDay() + 2][1440];
                hourGlucose = new float[currentTransmitter.getEndDay() + 2][24];
                //获得起始日期
                if (currentTransmitter.isCT3Series() || currentTransmitter.isCT4Series() || currentTransmitter.isCT5Series()) {
                    // CT3/4/5 series start at the glucose whose id is getInitNumber() - 2 and fall
                    // back to initEndDate. Other transmitters start at their first BG event and
                    // get no report body without one.
                    Glucose firstGlucose = glucoseRepository.getGlucoseById(transmitter.objId, currentTransmitter.getInitNumber() - 2);
                    if (firstGlucose != null) {
                        startDate = firstGlucose.time;
                    } else {
                        startDate = currentTransmitter.initEndDate;
                    }
                } else {
                    Event event = eventRepository.getFirstEvent(currentTransmitter.objId, enumEvent.BG.getEventId());
                    if (event != null) {
                        startDate = event.eventTime;
                    } else {
                        startDate = null;
                    }
                }

                if (startDate != null) {
                    reportData.dateStart = startDate;
                    // An unbound transmitter ends at unBindDate; a bound one ends at the time of
                    // this run.
                    endDate = (currentTransmitter.unBindDate != null) ? currentTransmitter.unBindDate : new Date();

                    //过滤出需要计算的血糖数据
                    glucoseList = glucoseRepository.getGlucose(currentTransmitter.objId, startDate, endDate);

                    //有效血糖
                    List<Glucose> validGlucoseList = new ArrayList<>();

                    // 转换血糖值
                    if (glucoseList != null && !glucoseList.isEmpty()) {
                        // Rounds showGlu to one decimal in place on the repository objects, so
                        // every later statistic, chart and count uses the rounded value.
                        glucoseList = glucoseList.stream().map(gluData -> {
                            gluData.showGlu = Tool.getDecimal(gluData.showGlu, 1);
                            return gluData;
                        }).collect(Collectors.toList());

                        //排除总时间中无效的血糖点
                        validGlucoseList = glucoseList.stream().filter(glucose -> glucose.showGlu != 0).collect(Collectors.toList());
                    }

                    // max, min, average and sd are computed over glucoseList, zero readings
                    // included; max and min fall back to 0 when no reading is returned.
                    Glucose maxGlucose = CalculteUtil.getMax(glucoseList);
                    Glucose minGlucose = CalculteUtil.getMin(glucoseList);
                    float max = maxGlucose == null ? 0 : maxGlucose.showGlu;
                    float min = minGlucose == null ? 0 : minGlucose.showGlu;
                    float averageFloat = CalculteUtil.getAverage(glucoseList);
                    float sdFloat = CalculteUtil.getSd(glucoseList);  //float 类型
                    float Cv = 0;

                    // Computed as sd × 100 / average; for example, sd 1.8 and average 7.2 give 25.
                    // It stays 0 when either is 0, so there is no division by zero.
                    if (sdFloat > 0 && averageFloat > 0) {
                        Cv = Tool.divide(sdFloat * 100, averageFloat).floatValue();
                    }

                    // Shown as valid/total; for example, 200 readings of which 20 are zero give
                    // "180/200". Zero readings are kept in glucoseList but left out of
                    // validGlucoseList.
                    reportData.count = glucoseList == null ? "0/0" : String.valueOf(validGlucoseList.size() + "/" + glucoseList.size());
                    reportData.average = FormatUtil.transformatToString(String.valueOf(averageFloat), true);
                    reportData.sd = FormatUtil.transformatToString(String.valueOf(CalculteUtil.getSd(glucoseList)), true);
                    reportData.max = FormatUtil.transformatToString(String.valueOf(max), true);
                    reportData.min = FormatUtil.transformatToString(String.valueOf(min), true);
                    reportData.variability = FormatUtil.transformatToString(String.valueOf(Cv), true);

                    // dietEventList feeds the meal averages and the proportion chart; eventList
                    // holds the BG events that become calibration markers.
                    List<Event> dietEventList = eventRepository.getDietListBetween(currentTransmitter.objId, startDate, endDate);
                    List<Event> eventList = eventRepository.getEventListBetween(currentTransmitter.objId, startDate, endDate, enumEvent.BG.getEventId());

                    //餐前、空腹、餐后1/2/3小时平均血糖
                    if (dietEventList == null || dietEventList.size() == 0) {
                        // Without diet events, every meal average shows "-".
                        reportData.before = "-";
                        reportData.beforeBreakfast1hour = "-";
                        reportData.after1hour = "-";
                        reportData.after2hours = "-";
                        reportData.after3hours = "-";
                    } else {
                        // Each meal adds its windows to the shared accumulators; the id lists stop
                        // double counting where the windows of consecutive meals overlap.
                        for (Event dietEvent : dietEventList) {
                            //累计各餐段血糖
                            accumulateMealGlucose(currentTransmitter.objId, dietEvent, startDate, endDate);
                        }

                        // The average is sum / number of distinct readings; for example, 21.0 over
                        // 3 ids gives 7.0. An empty bucket shows "-" rather than dividing by zero.
                        if (!beforeGlucoseIds.isEmpty()) {
                            reportData.before = FormatUtil.transformatToString(String.valueOf(beforeSum / beforeGlucoseIds.size()), true);
                        } else {
                            reportData.before = "-";
                        }

                        if (!beforeBreakfastGlucoseIds.isEmpty()) {
                            reportData.beforeBreakfast1hour = FormatUtil.transformatToString(String.valueOf(beforeBreakfastSum / beforeBreakfastGlucoseIds.size()), true);
                        } else {
                            reportData.beforeBreakfast1hour = "-";
                        }

                        if (!after1hourGlucoseIds.isEmpty()) {
                            reportData.after1hour = FormatUtil.transformatToString(String.valueOf(after1hourSum / after1hourGlucoseIds.size()), true);
                        } else {
                            reportData.after1hour = "-";
                        }

                        if (!after2hoursGlucoseIds.isEmpty()) {
                            reportData.after2hours = FormatUtil.transformatToString(String.valueOf(after2hoursSum / after2hoursGlucoseIds.size()), true);
                        } else {
                            reportData.after2hours = "-";
                        }

                        if (!after3hoursGlucoseIds.isEmpty()) {
                            reportData.after3hours = FormatUtil.transformatToString(String.valueOf(after3hoursSum / after3hoursGlucoseIds.size()), true);
                        } else {
                            reportData.after3hours = "-";
                        }
                    }

                    reportData.calibrationList = filterCalibrationEvents(eventList);
                    // maxlimit is the spread max - min; for example, 12.4 and 3.8 give 8.6.
                    reportData.maxlimit = FormatUtil.transformatToString(String.valueOf(max - min), true);
                    // hbaic is (average + 4.29) / 1.98, rounded half up to one decimal. For
                    // example, average 7.0 gives 11.29 / 1.98 ≈ 5.70, shown as "5.7". A 0 or NaN
                    // average gives "0.0".
                    reportData.hbaic = (averageFloat == 0 || Double.isNaN(averageFloat)) ? "0.0" : String.valueOf(BigDecimal.valueOf(averageFloat + 4.29)
                            .divide(BigDecimal.valueOf(1.98f), 1, BigDecimal.ROUND_HALF_UP));

                    // Both thresholds start from the Setting default constants and are replaced by
                    // the loaded setting when there is one.
                    float minSetting = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
                    float maxSetting = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
                    if (setting != null) {
                        minSetting = setting.limit_hypoglycemia_mm;
                        maxSetting = setting.limit_hyperglycemia_mm;
                    }
                    float highRate;
                    float lowRate;
                    float satisfactoryRate;

                    //低的数量
                    long lowerCount = CalculteUtil.getLowerCount(glucoseList, minSetting);
                    //高的数量
                    long higherCount = CalculteUtil.getHigherCount(glucoseList, maxSetting);

                    // The rates use valid readings as the denominator. For example, 200 valid
                    // readings with 30 high and 10 low give 15.0, 5.0 and 80.0. With no high or
                    // low reading the target rate is set to 100, and with no valid reading all
                    // three are 0.
                    validCount = validGlucoseList.size();
                    if (validCount > 0) {
                        highRate = higherCount == 0 || Float.isNaN(higherCount) ? 0F : FormatUtil.transformatToFloat(String.valueOf(higherCount * 1.0 / validCount * 100), true);
                        lowRate = lowerCount == 0 || Float.isNaN(lowerCount) ? 0F : FormatUtil.transformatToFloat(String.valueOf(lowerCount * 1.0 / validCount * 100), true);
                        //高低值均不存在
                        if (highRate == 0F && lowRate == 0F) {
                            highRate = 0;
                            lowRate = 0;
                            satisfactoryRate = 100;
                        } else {
                            satisfactoryRate = FormatUtil.transformatToFloat(String.valueOf(100F - highRate - lowRate), true);
                        }
                    } else {
                        highRate = 0F;
                        lowRate = 0F;
                        satisfactoryRate = 0F;
                    }
                    // gmi is 0.43056 × average + 3.31, parsed back from the formatted average
                    // string, so it uses the rounded average; for example, 7.0 gives 6.32392
                    // before formatting.
                    reportData.gmi = FormatUtil.transformatToString(String.valueOf(0.43056F * Float.parseFloat(reportData.average) + 3.31F), true);

                    //100血糖值中
                    reportData.high = String.valueOf(highRate);
                    reportData.low = String.valueOf(lowRate);
                    reportData.target = String.valueOf(satisfactoryRate);

                    //图表数据
                    reportData.panorama = buildPanoramaChartData(glucoseList, reportData.calibrationList, currentTransmitter.getInitEndDate());
                    // The builder order matters. buildTrendChartData resets and fills
                    // minuteGlucose and hourGlucose, which buildAreaChartData and
                    // buildGlucoseLineData then read, and the distribution chart relies on the
                    // validCount set above. The panorama and overlap charts use initEndDate as
                    // their time origin, while the trend chart uses startDate.
                    reportData.mGlucoseAll = glucoseList;
                    reportData.overlap = buildOverlapChartData(currentTransmitter, endDate);
                    reportData.trend = buildTrendChartData(glucoseList);
                    reportData.area = buildAreaChartData(minSetting, maxSetting);
                    reportData.proportion = this.buildProportionData(dietEventList);
                    reportData.distributionchartdata = this.buildDistributionChartData();
                    reportData.agp = buildGlucoseLineData();
                }
            }
            // This emits even when nothing was computed, so the observer then receives Ret(true)
            // with empty fields.
            emitter.onNext(reportData);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(data -> {
            Ret ret = Ret.newRet(true);
            ret.data = data;
            reportDataLiveData.postValue(ret);
        }, error -> {
            Ret ret = Ret.newRet(false);
            reportDataLiveData.postValue(ret);
            Logger.e("DataReportViewModel", "calculateReportData ", error);

        }, () -> {

        });
    }

    /**
     * Builds the AI report request body as a JSON string. It holds user_profile.diabetes_type,
     * glucose_targets.target_low and target_high, and glucose_data entries made of an
     * epoch-millisecond time and a one-decimal showGlu. It reads every glucose of the transmitter,
     * not only the report range, and it uses the setting for PreferenceSource's login id rather
     * than the setting field. WriteMapNullValue keeps keys whose value is null; for example,
     * "glucose_data":null is written when there are no readings.
     */
    public final Observable<String> getAiReportDataObservable(Transmitter transmitter, ReportData reportData) {
        return Observable.create(emitter -> {
            JSONObject originObject = new JSONObject();
            JSONObject userObject = new JSONObject();
            JSONObject thresholdObject = new JSONObject();
            List<Glucose> glucoseList = this.glucoseRepository.getAllGlucoses(transmitter.objId);
            User user = this.userRepository.getLoginUser();
            Setting setting = this.settingRepository.getSetting(PreferenceSource.getLoginId());
            String diabetesType = user == null ? null : user.getDiabetesName();
            userObject.put("diabetes_type", diabetesType);
            thresholdObject.put("target_low", setting == null ? null : String.valueOf(setting.limit_hypoglycemia_mm));
            thresholdObject.put("target_high", setting == null ? null : String.valueOf(setting.limit_hyperglycemia_mm));
            originObject.put("user_profile", userObject);
            originObject.put("glucose_targets", thresholdObject);
            originObject.put("glucose_data", (glucoseList == null || glucoseList.isEmpty()) ? null : glucoseList.stream().map(glucose -> {
                JSONObject glucoseObject = new JSONObject();
                glucoseObject.put("time", String.valueOf(glucose.time.getTime()));
                float glu = Tool.getDecimal(glucose.showGlu, 1);
                glucoseObject.put("showGlu", String.valueOf(glu));
                return glucoseObject;
            }).collect(Collectors.toList()));
            String json = JSON.toJSONString(originObject, SerializerFeature.WriteMapNullValue);
            emitter.onNext(json);
            emitter.onComplete();
        });
    }

    /**
     * Starts the AI report flow; a null transmitter posts Ret(false) to
     * aiReportCreateResultLiveData at once.
     */
    public void getAiReport(Transmitter transmitter, ReportData reportData) {
        if (transmitter != null) {
            Logger.i("DataReportViewModel", "getAiReport:" + transmitter.objId);
            requestAiReport(transmitter, reportData);
        } else {
            Logger.i("DataReportViewModel", "getAiReport fail : empty transmitter");
            aiReportCreateResultLiveData.postValue(Ret.newRet(false));
        }
    }

    public MutableLiveData<List<Transmitter>> getTransmitterList() {
        return transmitterListLiveData;
    }

    /**
     * Loads the transmitters for the given isCt4 and userId, filters them, and posts the list with
     * the selected transmitter first. An entry is removed when it is the selected one (re-added at
     * index 0), when the real-time preference is "0" and it is bound, when its unBindDate precedes
     * its initEndDate, or when it has no usable data. A null repository result posts nothing.
     */
    public void getTransmitter(String transmitterId, String isCt4, String userId) {
        Observable.create(emitter -> {
            List<Transmitter> transmitterList = transmitterRepository.getTransmitterBySNAnUserId(isCt4, userId);
            if (transmitterList != null) {
                List<Transmitter> removeList = new ArrayList<>();
                Transmitter currentTransmitter = null;
                for (Transmitter transmitter : transmitterList) {
                    if (transmitter.objId.equals(transmitterId)) {
                        removeList.add(transmitter);
                        currentTransmitter = transmitter;
                    } else if ("0".equals(PreferenceSource.getIsRealTime()) && transmitter.isBound()) {
                        removeList.add(transmitter);
                    } else if (transmitter.unBindDate != null && transmitter.initEndDate != null && (transmitter.unBindDate).before(transmitter.initEndDate)) {
                        //解绑时间早于初始化完成时间的直接过滤掉
                        removeList.add(transmitter);
                    } else {
                        boolean remove = true;
                        //ct4已捕获, 判断是否有有效数据，若无则不显示
                        if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                            // For CT3/4/5 series, data counts as present when the glucose with id
                            // getInitNumber() - 1 is stored; other transmitters need a first BG
                            // event.
                            Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 1);
                            if (glucose != null) {
                                remove = false;
                            }
                        }
                        // MSM有效数据判断
                        else {
                            //判断有无采血数据
                            Event event = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                            if (event != null) {
                                remove = false;
                            }
                        }

                        if (remove) {
                            removeList.add(transmitter);
                        }
                    }
                }

                // The selected transmitter is removed before it is inserted at index 0, so it
                // appears in the list only once.
                transmitterList.removeAll(removeList);
                if (currentTransmitter != null) {
                    //置顶当前cgm
                    transmitterList.add(0, currentTransmitter);
                }

                emitter.onNext(transmitterList);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(data -> transmitterListLiveData.postValue((List<Transmitter>) data), error -> {

        });
    }

    public MutableLiveData<User> getUser() {
        return userLiveData;
    }

    public MutableLiveData<Setting> getUserSetting() {
        return settingLiveData;
    }

    public MutableLiveData<Ret<ReportData>> getReportData() {
        return reportDataLiveData;
    }

    public MutableLiveData<List<DiabetesTypeResponse>> getDiabetesTypeList() {
        return diabetesTypeLiveData;
    }

    public MutableLiveData<Ret> getAiReportCreateResult() {
        return aiReportCreateResultLiveData;
    }

    public MutableLiveData<Ret<AiReportDetailResponse>> getAiReportDetail() {
        return aiReportDetailLiveData;
    }

    /**
     * Builds a placeholder report for when there is no data. One ReportChartData built from an
     * empty list is shared by the four chart slots, every proportion entry is {-1, -1, -1}, and
     * seven zero bars sit at x = 1, 3, …, 13. The proportion titles follow the same order as
     * buildProportionData, so both fill the same positions; of the text fields, only max is set.
     */
    public ReportData getEmptyData(Context context) {
        //血糖数据
        List<Glucose> glucoseList = new ArrayList<>();
        Date dateStart = new Date();

        ReportChartData reportChartData = new ReportChartData();
        reportChartData.addGlucoses(glucoseList, dateStart);

        ReportData reportData = new ReportData();
        reportData.panorama = reportChartData;
        reportData.overlap = reportChartData;
        reportData.trend = reportChartData;
        reportData.area = reportChartData;

        ProportionData proportionData = new ProportionData();
        proportionData.title = context.getString(R.string.all_day);
        proportionData.entry = new int[]{-1, -1, -1};
        ProportionData mProportionData = new ProportionData();
        mProportionData.title = context.getString(R.string.evening);
        mProportionData.entry = new int[]{-1, -1, -1};
        ProportionData mProportionData1 = new ProportionData();
        mProportionData1.title = context.getString(R.string.early_morning);
        mProportionData1.entry = new int[]{-1, -1, -1};
        ProportionData mProportionData2 = new ProportionData();
        mProportionData2.title = context.getString(R.string.before_breakfast);
        mProportionData2.entry = new int[]{-1, -1, -1};
        ProportionData mProportionData3 = new ProportionData();
        mProportionData3.title = context.getString(R.string.after_breakfast);
        mProportionData3.entry = new int[]{-1, -1, -1};
        ProportionData mProportionData4 = new ProportionData();
        mProportionData4.title = context.getString(R.string.before_lunch);
        mProportionData4.entry = new int[]{-1, -1, -1};
        ProportionData mProportionData5 = new ProportionData();
        mProportionData5.title = context.getString(R.string.after_lunch);
        mProportionData5.entry = new int[]{-1, -1, -1};
        ProportionData mProportionData6 = new ProportionData();
        mProportionData6.title = context.getString(R.string.before_dinner);
        mProportionData6.entry = new int[]{-1, -1, -1};
        ProportionData mProportionData7 = new ProportionData();
        mProportionData7.title = context.getString(R.string.after_dinner);
        mProportionData7.entry = new int[]{-1, -1, -1};
        ProportionData mProportionData8 = new ProportionData();
        mProportionData8.title = context.getString(R.string.before_sleep);
        mProportionData8.entry = new int[]{-1, -1, -1};

        reportData.proportion = Arrays.asList(proportionData, mProportionData, mProportionData1, mProportionData2, mProportionData3, mProportionData4, mProportionData5, mProportionData6, mProportionData7, mProportionData8);

        List<BarEntry> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(new BarEntry(i * 2 + 1, 0f));
        }
        reportData.distributionchartdata = new DistributionChartData(context, list);

        reportData.max ="0.0";
        return reportData;
    }

    /**
     * Keeps one event per lastGluId and drops events without one. LinkedHashMap keeps the
     * first-seen key order while put replaces the value, so events A(g1), B(g2), C(g1) give [C,
     * B].
     */
    public final List<Event> filterCalibrationEvents(List<Event> list) {
        List<Event> calibrationList = new ArrayList<>();
        //按lastGluId去重
        LinkedHashMap<String, Event> calibrationMap = new LinkedHashMap<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Event event = list.get(i);
                if (!TextUtils.isEmpty(event.lastGluId)) {
                    calibrationMap.put(event.lastGluId, event);
                }
            }
            calibrationList.addAll(calibrationMap.values());
        }

        return calibrationList;
    }

    /**
     * 血糖分布柱状图
     */
    public final DistributionChartData buildDistributionChartData() {
        List<BarEntry> list = new ArrayList<BarEntry>();

        // Slot 0 holds validCount. Slots 1..7 hold percentages of that count: from getLowerCount
        // at 2.8, from getCountBetween across the edges 2.8, 3.9, 6.6, 7.8, 10.0 and 11.1, and
        // from getHigherOrEqualsCount at 11.1. All slots stay 0 when there are no valid readings.
        float wanDan[] = new float[8];
        wanDan[0] = validCount;
        if (wanDan[0] > 0) {
            wanDan[1] = Tool.divide(CalculteUtil.getLowerCount(glucoseList, 2.8f) * 100, wanDan[0]).floatValue();
            wanDan[2] = Tool.divide(CalculteUtil.getCountBetween(glucoseList, 2.8f, 3.9f) * 100, wanDan[0]).floatValue();
            wanDan[3] = Tool.divide(CalculteUtil.getCountBetween(glucoseList, 3.9f, 6.6f) * 100, wanDan[0]).floatValue();
            wanDan[4] = Tool.divide(CalculteUtil.getCountBetween(glucoseList, 6.6f, 7.8f) * 100, wanDan[0]).floatValue();
            wanDan[5] = Tool.divide(CalculteUtil.getCountBetween(glucoseList, 7.8f, 10.0f) * 100, wanDan[0]).floatValue();
            wanDan[6] = Tool.divide(CalculteUtil.getCountBetween(glucoseList, 10.0f, 11.1f) * 100, wanDan[0]).floatValue();
            wanDan[7] = Tool.divide(CalculteUtil.getHigherOrEqualsCount(glucoseList, 11.1f) * 100, wanDan[0]).floatValue();
        }

        //保存最后一个有效值的index
        int index = 0;
        // The last non-zero slot absorbs rounding so the bars add up to 100. For example, 33.3,
        // 33.3 and 33.3 make the third 100 - 66.6 = 33.4. Slots after it are zero, so only earlier
        // slots are summed.
        for (int i = 1; i < wanDan.length; i++) {
            if (wanDan[i] > 0) {
                index = i;
            }
        }

        if (index > 0) {
            float total = 0;
            for (int i = 1; i < index; i++) {
                total += wanDan[i];
            }
            wanDan[index] = Tool.getDecimal(100 - total, 1);
        }

        // Bar i is drawn at x = 2i + 1 and shows slot i + 1, matching the bar positions in
        // getEmptyData.
        for (int i = 0; i < 7; i++) {
            list.add(new BarEntry(i * 2 + 1, wanDan[i + 1]));
        }
        return new DistributionChartData(appContext, list);
    }

    /**
     * 百分位曲线
     */
    public final LineData buildGlucoseLineData() {
        // Draws five percentile curves (95, 75, 50, 25 and 5) over hourGlucose. The median line is
        // wider and unfilled, and it is added last so it is drawn after the filled bands.
        LineData lineData = new LineData();

        float max95List[] = computePercentileCurve(0.95f);
        float max75List[] = computePercentileCurve(0.75f);
        float centerList[] = computePercentileCurve(0.5f);
        float min25List[] = computePercentileCurve(0.25f);
        float min5List[] = computePercentileCurve(0.05f);

        LineDataSet set1 = buildLineDataSet("highest", max95List, true);
        LineDataSet set2 = buildLineDataSet("high", max75List, true);
        LineDataSet set3 = buildLineDataSet("normal", centerList, false);
        set3.setLineWidth(1.5f);
        LineDataSet set4 = buildLineDataSet("low", min25List, true);
        LineDataSet set5 = buildLineDataSet("lowest", min5List, true);

        lineData.addDataSet(set1);
        lineData.addDataSet(set2);
        lineData.addDataSet(set4);
        lineData.addDataSet(set5);
        lineData.addDataSet(set3);
        return lineData;
    }

    /**
     * Applies the shared styling: cubic lines with no point circles or highlight, a thin width and
     * the axis color. showFill decides whether the area under the line is filled.
     */
    public final LineDataSet buildLineDataSet(String s, float[] floats, boolean showFill) {
        LineDataSet lineDataSet = new LineDataSet(toEntries(floats), s);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(showFill);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setLineWidth(0.2f);
        lineDataSet.setColor(appContext.getColor(R.color.x_axis_line_color));
        lineDataSet.setHighlightEnabled(false);
        return lineDataSet;
    }

    /**
     * x is the array index, so the 25-point percentile curve spans x 0..24.
     */
    public final List<Entry> toEntries(float[] list) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            entries.add(new Entry(i, list[i]));
        }
        return entries;
    }

    /**
     * 计算百分位曲线
     */
    public final float[] computePercentileCurve(float percentile) {
        // The curve has 25 points: curve[i + 1] holds hour i, and curve[0] copies curve[24] (hour
        // 23) so the line starts where it ends. Only positive cells count, so -1 hours and zero
        // readings are skipped, and an hour with no values stays 0.
        float[] curve = new float[24 + 1];

        for (int i = 0; i < 24; i++) {
            List<Float> values = new ArrayList<>();
            for (int d = 0; d < hourGlucose.length; d++) {
                if (hourGlucose[d][i] > 0) {
                    values.add(hourGlucose[d][i]);
                }
            }
            if (!values.isEmpty()) {
                float[] arr = new float[values.size()];
                for (int j = 0; j < arr.length; j++) {
                    arr[j] = values.get(j);
                }
                curve[i + 1] = calcIQR(arr, percentile);
            } else {
                curve[i + 1] = 0;
            }
        }
        curve[0] = curve[24];
        return curve;
    }

    /**
     * Returns the linear-interpolation percentile of array, which it sorts in place. For example,
     * [4, 5, 6, 8] at 0.75 gives index 2.25, so 6 × 0.75 + 8 × 0.25 = 6.5. Fewer than two values
     * returns 0, and any exception is logged and also returns 0.
     */
    public float calcIQR(float[] array, float percentile) {
        try {
            if (array.length < 2) return 0;
            Arrays.sort(array);
            float index = (float) (array.length - 1) * percentile;
            int lower = (int) index;
            float fraction = index - (float) lower;
            int upper = lower + 1;
            float dValue;
            // upper runs past the array only when index lands on the last position (for example,
            // percentile 1); the last value is then used without interpolation.
            if (upper < array.length) {
                dValue = array[lower] * (1f - fraction) + array[upper] * fraction;
                dValue = Tool.getDecimal(dValue, 1);
            } else {
                dValue = array[lower];
            }
            return dValue;
        } catch (Exception e) {
            Logger.e("DataReportViewModel", "calcIQR ", e);
            return 0;
        }
    }

    /**
     * 每小时的最大值
     */
    public final float[] computeHourlyMax() {
        // Gives the hourly maximum across days. Starting from 0 means an hour with no non-negative
        // cell reports 0, and the -1 empty marker never wins.
        float[] hourlyMax = new float[24];

        for (int i = 0; i < 24; i++) {
            float max = 0;
            for (int d = 0; d < hourGlucose.length; d++) {
                if (hourGlucose[d][i] >= 0) {
                    max = Math.max(max, hourGlucose[d][i]);
                }
            }
            hourlyMax[i] = max;
        }
        return hourlyMax;
    }

    public final float[] computeHourlyMin() {
        float[] hourlyMin = new float[24];

        for (int i = 0; i < 24; i++) {
            // -1 here means no value yet: the first non-negative cell seeds the minimum, and an
            // hour with none reports 0.
            float min = -1;
            for (int d = 0; d < hourGlucose.length; d++) {
                if (hourGlucose[d][i] >= 0) {
                    if (min < 0) {
                        min = hourGlucose[d][i];
                    } else {
                        min = Math.min(min, hourGlucose[d][i]);
                    }
                }
            }
            if (min < 0) min = 0;
            hourlyMin[i] = min;
        }
        return hourlyMin;
    }

    /**
     * Takes the mean over non-negative cells, so zero readings stored by buildTrendChartData count
     * while the -1 marker does not; for example, 6.0 and 8.0 on two days give 7.0.
     */
    public final float[] computeHourlyAverage() {
        float[] hourlyAvg = new float[24];

        for (int i = 0; i < 24; i++) {
            float sum = 0;
            int count = 0;
            for (int d = 0; d < hourGlucose.length; d++) {
                if (hourGlucose[d][i] >= 0) {
                    sum += hourGlucose[d][i];
                    count++;
                }
            }
            if (count > 0) {
                hourlyAvg[i] = sum / count;
            } else {
                hourlyAvg[i] = 0;
            }

        }
        return hourlyAvg;
    }

    /**
     * Gives the population standard deviation per hour around the given means, dividing by count.
     * The means must come from the same hourGlucose, as in buildTrendChartData. For example, 6.0
     * and 8.0 with mean 7.0 give sqrt(2 / 2) = 1.0.
     */
    public final float[] computeHourlyStdDev(float[] means) {
        float[] hourlyStd = new float[24];

        for (int i = 0; i < 24; i++) {
            float sumSquaredDiff = 0;
            int count = 0;
            for (int d = 0; d < hourGlucose.length; d++) {
                if (hourGlucose[d][i] >= 0) {
                    sumSquaredDiff += Math.pow(hourGlucose[d][i] - means[i], 2);
                    count++;
                }
            }
            if (count > 0) {
                hourlyStd[i] = (float) Math.sqrt(sumSquaredDiff / count);
            } else {
                hourlyStd[i] = 0;
            }
        }
        return hourlyStd;
    }


    /**
     * 全景视图
     */
    public final ReportChartData buildPanoramaChartData(List<Glucose> validGlucoseList, List<Event> calibrationList, Date dateStart) {
        // Places the calibration events and the readings relative to dateStart, which
        // calculateReportData passes as initEndDate.
        ReportChartData reportChartData = new ReportChartData();
        reportChartData.addEvents(calibrationList, dateStart);
        reportChartData.addGlucoses(validGlucoseList, dateStart);
        return reportChartData;
    }

    /**
     * 区域图
     */
    public final ReportChartData buildAreaChartData(float low, float high) {
        // The time origin is the day start of initEndDate; every minute point below is offset from
        // it.
        Date start = DateUtil.currentDateStart(currentTransmitter.getInitEndDate());
        start = DateUtil.currentDateStart(start);
        ReportChartData reportChartData = new ReportChartData();
        // Averages each minute across days using positive cells only, so the -1 marker and zeros
        // are left out. buildTrendChartData must fill minuteGlucose first; otherwise every cell is
        // still 0 from allocation and every minute counts as missing.
        float avg[] = new float[1440];
        for (int i = 0; i < 1440; i++) {
            float sum = 0;
            int valid = 0;
            for (int d = 0; d < minuteGlucose.length; d++) {
                if (minuteGlucose[d][i] > 0) {
                    sum = sum + minuteGlucose[d][i];
                    valid++;
                }
            }
            if (valid > 0) {
                avg[i] = sum / valid;
            } else {
                avg[i] = 0;
            }
        }

        List<Glucose> lowerList = new ArrayList<>();
        List<Glucose> highList = new ArrayList<>();
        for (int i = 0; i < 1440; i++) {
            Glucose mLowRectGlucose = new Glucose();
            Glucose mHighRectGlucose = new Glucose();
            Date date = DateUtil.getDateDelayMinute(start, i);

            // Each point stores the excess beyond the limit. For example, average 3.5 with low 3.9
            // gives -0.4 in the low series, and average 12.0 with high 10.0 gives 2.0 in the high
            // series. In-range minutes get no point, and minutes without data get 0 in both
            // series.
            if (avg[i] > 0) {//valid
                if (avg[i] < low) {
                    mLowRectGlucose.showGlu = avg[i] - low;
                    mLowRectGlucose.time = date;
                    lowerList.add(mLowRectGlucose);
                }
                if (avg[i] > high) {
                    mHighRectGlucose.showGlu = avg[i] - high;
                    mHighRectGlucose.time = date;
                    highList.add(mHighRectGlucose);
                }
            } else {//invalid
                mLowRectGlucose.showGlu = 0;
                mLowRectGlucose.time = date;
                lowerList.add(mLowRectGlucose);

                mHighRectGlucose.showGlu = 0;
                mHighRectGlucose.time = date;
                highList.add(mHighRectGlucose);
            }
        }
        // The low and high series each get their own color and share start as the origin.
        reportChartData.addGlucoses(lowerList, appContext.getColor(R.color.low), appContext.getColor(R.color.low), start);
        reportChartData.addGlucoses(highList, appContext.getColor(R.color.high), appContext.getColor(R.color.high), start);
        return reportChartData;
    }

    /**
     * 趋势图
     */
    public final ReportChartData buildTrendChartData(List<Glucose> validGlucoseList) {
        // Builds a daily profile from all days. The minute grid is first reset to -1 so empty
        // minutes stay apart from stored zero readings. Each reading is then written at [days
        // since startDate][hh × 60 + mm]; for example, 08:15 goes to column 495, and a later
        // reading in the same minute overwrites an earlier one.
        ReportChartData reportChartData = new ReportChartData();
        Date start = DateUtil.currentDateStart(startDate);
        for (int i = 0; i < minuteGlucose.length; i++) {
            for (int j = 0; j < minuteGlucose[i].length; j++) {
                minuteGlucose[i][j] = -1;
            }
        }
        for (Glucose gd : validGlucoseList) {
            int day = DateUtil.getDayBetween(startDate, gd.time);
            int hh = DateUtil.getHour(gd.time);
            int mm = DateUtil.getMinute(gd.time);
            minuteGlucose[day][hh * 60 + mm] = gd.showGlu;
        }

        // Each hour takes the reading at minute 0 of that hour, or else the first non-negative one
        // among the next six minutes. For hour 8 that is column 480, then 481..486; if all are -1
        // the hour stays -1.
        for (int i = 0; i < hourGlucose.length; i++) {
            for (int j = 0; j < 24; j++) {
                if (minuteGlucose[i][j * 60] < 0) {
                    hourGlucose[i][j] = -1;
                    for (int k = j * 60 + 1; k < j * 60 + 7; k++) {
                        if (minuteGlucose[i][k] >= 0) {
                            hourGlucose[i][j] = minuteGlucose[i][k];
                            break;
                        }
                    }
                } else {
                    hourGlucose[i][j] = minuteGlucose[i][j * 60];
                }
            }
        }
        // The standard deviation uses hourlyAvg, so the average has to be computed first.
        float hourlyAvg[] = computeHourlyAverage();
        float hourlyMax[] = computeHourlyMax();
        float hourlyMin[] = computeHourlyMin();
        float hourlyStd[] = computeHourlyStdDev(hourlyAvg);

        List<Glucose> glucoseList = new ArrayList<>();
        List<Glucose> glucoseListMax = new ArrayList<>();
        List<Glucose> glucoseListMin = new ArrayList<>();
        List<Glucose> glucoseListStd = new ArrayList<>();
        // Each of the 24 points is placed at start plus i hours, giving four series drawn in the
        // average, high, low and sd colors.
        for (int i = 0; i < 24; i++) {
            Glucose glucoseData = new Glucose();
            glucoseData.time = DateUtil.getDateDelayHour(start, i);
            glucoseData.showGlu = hourlyAvg[i];
            glucoseList.add(glucoseData);

            Glucose glucoseDataMax = new Glucose();
            glucoseDataMax.time = DateUtil.getDateDelayHour(start, i);
            glucoseDataMax.showGlu = hourlyMax[i];
            glucoseListMax.add(glucoseDataMax);

            Glucose glucoseDataMin = new Glucose();
            glucoseDataMin.time = DateUtil.getDateDelayHour(start, i);
            glucoseDataMin.showGlu = hourlyMin[i];
            glucoseListMin.add(glucoseDataMin);

            Glucose glucoseDataStd = new Glucose();
            glucoseDataStd.time = DateUtil.getDateDelayHour(start, i);
            glucoseDataStd.showGlu = hourlyStd[i];
            glucoseListStd.add(glucoseDataStd);
        }
        if (glucoseList.size() > 0) {//average
            reportChartData.addGlucoses(glucoseList, appContext.getColor(R.color.average), start);
        }
        if (glucoseListMax.size() > 0) {//max
            reportChartData.addGlucoses(glucoseListMax, appContext.getColor(R.color.high), start);
        }
        if (glucoseListMin.size() > 0) {//min
            reportChartData.addGlucoses(glucoseListMin, appContext.getColor(R.color.low), start);
        }
        if (glucoseListStd.size() > 0) {//sd
            reportChartData.addGlucoses(glucoseListStd, appContext.getColor(R.color.sd), start);
        }

        return reportChartData;
    }

    /**
     * 图表叠加
     */
    public final ReportChartData buildOverlapChartData(Transmitter transmitter, Date endDate) {
        ReportChartData reportChartData = new ReportChartData();
        // Counts days from initEndDate to endDate, capped at getEndDay(). The loop is inclusive,
        // so a 3-day span draws days 0..3 in colors day_1..day_4.
        int validDays = DateUtil.getDayBetween(transmitter.getInitEndDate(), endDate);
        //只显示传感器周期时间内的数据
        if (validDays > transmitter.getEndDay()) {
            validDays = transmitter.getEndDay();
        }
        for (int i = 0; i <= validDays; i++) {
            Date dateStart = DateUtil.getDateDelayDay(transmitter.getInitEndDate(), i);
            //算出一天的00:00:00
            dateStart = DateUtil.currentDateStart(dateStart);
            //算出一天的23:59:59
            Date dateEnd = DateUtil.currentDateEnd(dateStart);
            List<Glucose> glucoseList = new ArrayList<>();

            //起始日期
            if (dateStart.getTime() < startDate.getTime() && dateEnd.getTime() >= startDate.getTime()) {
                // A day that straddles startDate is read from startDate onward, days that end
                // before startDate stay empty, and later days use the whole-day query.
                glucoseList = glucoseRepository.getValidGlucoseBetween(transmitter.objId, startDate, dateEnd);
            } else if (dateStart.getTime() >= startDate.getTime()) {
                glucoseList = glucoseRepository.getGlucoseListByDate(transmitter.objId, dateStart);
            }
            if (glucoseList != null && glucoseList.size() > 0) {
                // The color is looked up by resource name, day_1 for the first day, day_2 for the
                // second and so on.
                reportChartData.addGlucoses(glucoseList, appContext.getColor(ResourceUtil.getColorId(appContext, "day_" + (i + 1))), dateStart);
            }
        }
        return reportChartData;
    }

    /**
     * 占比视图
     */
    public final List<ProportionData> buildProportionData(List<Event> dietEventList) {
        //全天
        ProportionData proportionData = new ProportionData();
        // Every item uses the same entry layout: [0] positive readings, [1] readings above the
        // high limit, [2] readings below the low limit. Null dates mean no time bound.
        proportionData.title = appContext.getString(R.string.all_day);
        proportionData.entry = new int[3];
        proportionData.entry[0] = countGlucoseInTimeRange(null, null);
        proportionData.entry[1] = countHighInTimeRange(null, null);
        proportionData.entry[2] = countLowInTimeRange(null, null);
        proportionData.emptyTip = appContext.getString(R.string.no_data);

        //傍晚
        ProportionData mProportionData = new ProportionData();
        mProportionData.title = appContext.getString(R.string.evening);
        //傍晚是前一天的22-6时
        mProportionData.entry = new int[3];
        // Combines hours 0..5 and 22..23 using the reading's hour field; the ranges are half-open,
        // so countGlucoseInHourRange(0, 6) covers hours 0 to 5.
        mProportionData.entry[0] = countGlucoseInHourRange(0, 6) + countGlucoseInHourRange(22, 24);
        mProportionData.entry[1] = countHighInHourRange(0, 6) + countHighInHourRange(22, 24);
        mProportionData.entry[2] = countLowInHourRange(0, 6) + countLowInHourRange(22, 24);
        mProportionData.emptyTip = appContext.getString(R.string.no_data);

        //凌晨
        ProportionData mProportionData1 = new ProportionData();
        mProportionData1.title = appContext.getString(R.string.early_morning);
        mProportionData1.entry = new int[3];
        // Covers hours 0..4, since the end hour is exclusive.
        mProportionData1.entry[0] = countGlucoseInHourRange(0, 5);
        mProportionData1.entry[1] = countHighInHourRange(0, 5);
        mProportionData1.entry[2] = countLowInHourRange(0, 5);
        mProportionData1.emptyTip = appContext.getString(R.string.no_data);

        //按饮食事件 进行筛选
        List<Event> before_breakfast_eventList = new ArrayList<>();
        List<Event> before_lunch_eventList = new ArrayList<>();
        List<Event> before_dianner_eventList = new ArrayList<>();
        //dietEventList 按饮食事件全量过滤
        for (Event event : dietEventList) {
            // Meals are bucketed by event hour: 5..9 breakfast, 10..14 lunch and 16..20 dinner.
            // Events at hour 15 or outside these ranges are not used.
            int hours = DateUtil.getHour(event.eventTime);
            //过滤早餐饮事件
            if (hours > 4 && hours < 10) {
                before_breakfast_eventList.add(event);
            }
            //过滤中餐饮事件
            else if (hours > 9 && hours < 15) {
                before_lunch_eventList.add(event);
            }
            //过滤晚餐饮事件
            else if (hours > 15 && hours < 21) {
                before_dianner_eventList.add(event);
            }
        }


        //获得饮食的事件 设置ui展示
        //早餐
        // 餐前
        ProportionData mProportionData2 = new ProportionData();
        // The before and after entries are left zeroed here. fillMealStats fills them below and
        // sets entry[0] to -1 when no meal of that kind exists.
        mProportionData2.title = appContext.getString(R.string.before_breakfast);
        mProportionData2.entry = new int[3];
        mProportionData2.emptyTip = appContext.getString(R.string.do_not_record_format,appContext.getString(R.string.breakfast));
        // 餐后
        ProportionData mProportionData3 = new ProportionData();
        mProportionData3.title = appContext.getString(R.string.after_breakfast);
        mProportionData3.entry = new int[3];
        mProportionData3.emptyTip = appContext.getString(R.string.do_not_record_format,appContext.getString(R.string.breakfast));


        ProportionData mProportionData4 = new ProportionData();
        mProportionData4.title = appContext.getString(R.string.before_lunch);
        mProportionData4.entry = new int[3];
        mProportionData4.emptyTip = appContext.getString(R.string.do_not_record_format,appContext.getString(R.string.lunch));

        ProportionData mProportionData5 = new ProportionData();
        mProportionData5.title = appContext.getString(R.string.after_lunch);
        mProportionData5.entry = new int[3];
        mProportionData5.emptyTip = appContext.getString(R.string.do_not_record_format,appContext.getString(R.string.lunch));

        // 晚餐
        ProportionData mProportionData6 = new ProportionData();
        mProportionData6.title = appContext.getString(R.string.before_dinner);
        mProportionData6.entry = new int[3];
        mProportionData6.emptyTip = appContext.getString(R.string.do_not_record_format,appContext.getString(R.string.dinner));

        ProportionData mProportionData7 = new ProportionData();
        mProportionData7.title = appContext.getString(R.string.after_dinner);
        mProportionData7.entry = new int[3];
        mProportionData7.emptyTip = appContext.getString(R.string.do_not_record_format,appContext.getString(R.string.dinner));

        //睡前
        ProportionData mProportionData8 = new ProportionData();
        mProportionData8.title = appContext.getString(R.string.before_sleep);
        mProportionData8.entry = new int[3];
        // Bedtime covers hour 22 only, since the end hour 23 is exclusive.
        mProportionData8.entry[0] = countGlucoseInHourRange(22, 23);
        mProportionData8.entry[1] = countHighInHourRange(22, 23);
        mProportionData8.entry[2] = countLowInHourRange(22, 23);
        mProportionData8.emptyTip = appContext.getString(R.string.no_data);


        // Each call writes into the arrays already attached to the ProportionData items, so the
        // items see the results without being reassigned.
        fillMealStats(before_breakfast_eventList, mProportionData2.entry, mProportionData3.entry);

        fillMealStats(before_lunch_eventList, mProportionData4.entry, mProportionData5.entry);

        fillMealStats(before_dianner_eventList, mProportionData6.entry, mProportionData7.entry);


        // Same order and titles as getEmptyData, so both fill the same positions.
        return Arrays.asList(proportionData, mProportionData, mProportionData1, mProportionData2, mProportionData3, mProportionData4, mProportionData5, mProportionData6, mProportionData7, mProportionData8);
    }

    /**
     * 计算某个时段内的血糖总数
     */
    public final int countGlucoseInTimeRange(Date startDate, Date endDate) {
        // Time bounds are exclusive (after and before) and a null bound is open; only positive
        // readings count.
        if (glucoseList == null || glucoseList.isEmpty()) return 0;

        long count = glucoseList.stream().filter(mGlucose -> (startDate == null || mGlucose.time.after(startDate)) && (endDate == null || mGlucose.time.before(endDate))).filter(glucose -> glucose.showGlu > 0).count();
        return (int) count;
    }

    /**
     * 计算某个时段内的低血糖数量
     */
    public final int countLowInTimeRange(Date startDate, Date endDate) {
        if (glucoseList == null || glucoseList.isEmpty()) return 0;

        // Low means positive and below the hypoglycemia limit, so zero readings never count as
        // low.
        float lowValue = setting != null ? setting.limit_hypoglycemia_mm : Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        long count = glucoseList.stream().filter(mGlucose -> (startDate == null || mGlucose.time.after(startDate)) && (endDate == null || mGlucose.time.before(endDate))).filter(glucose -> glucose.showGlu > 0 && glucose.showGlu < lowValue).count();
        return (int) count;
    }

    /**
     * 计算某个时段内的血糖总数
     */
    public final int countGlucoseInHourRange(int startHour, int endHour) {
        if (glucoseList == null || glucoseList.isEmpty()) return 0;

        // Uses the Glucose hour field over the half-open range [startHour, endHour).
        long count = glucoseList.stream().filter(mGlucose -> mGlucose.hour >= startHour && mGlucose.hour < endHour).filter(glucose -> glucose.showGlu > 0).count();
        return (int) count;
    }

    /**
     * 计算某个时段内的高血糖数量
     */
    public final int countHighInHourRange(int startHour, int endHour) {
        if (glucoseList == null || glucoseList.isEmpty()) return 0;

        // High means strictly above the hyperglycemia limit.
        float tempLowValue = setting != null ? setting.limit_hyperglycemia_mm : Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        long count = glucoseList.stream().filter(mGlucose -> mGlucose.hour >= startHour && mGlucose.hour < endHour).filter(glucose -> glucose.showGlu > tempLowValue).count();
        return (int) count;
    }

    /**
     * 计算某个时段内的高血糖数量
     */
    public final int countHighInTimeRange(Date startDate, Date endDate) {
        if (glucoseList == null || glucoseList.isEmpty()) return 0;

        float lowValue = setting != null ? setting.limit_hyperglycemia_mm : Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        // Uses the same exclusive, nullable time bounds as countGlucoseInTimeRange.
        long count = glucoseList.stream().filter(mGlucose -> (startDate == null || mGlucose.time.after(startDate)) && (endDate == null || mGlucose.time.before(endDate))).filter(glucose -> glucose.showGlu > lowValue).count();
        return (int) count;
    }

    /**
     * 某个时段内的低血糖数量
     */
    public final int countLowInHourRange(int startHour, int endHour) {
        if (glucoseList == null || glucoseList.isEmpty()) return 0;

        float lowValue = setting != null ? setting.limit_hypoglycemia_mm : Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        long count = glucoseList.stream().filter(mGlucose -> mGlucose.hour >= startHour && mGlucose.hour < endHour).filter(glucose -> glucose.showGlu > 0 && glucose.showGlu < lowValue).count();
        return (int) count;
    }

    /**
     * Counts readings above the hyperglycemia limit in any given list; fillMealStats uses it for
     * its window lists.
     */
    public final int countHigh(List<Glucose> list) {
        if (list == null || list.isEmpty()) return 0;

        float lowValue = setting != null ? setting.limit_hyperglycemia_mm : Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        long count = list.stream().filter(g -> g.showGlu > lowValue).count();
        return (int) count;
    }

    /**
     * Counts readings below the hypoglycemia limit in a given list, leaving out zeros.
     */
    public final int countLow(List<Glucose> list) {
        if (list == null || list.isEmpty()) return 0;

        float lowValue = setting != null ? setting.limit_hypoglycemia_mm : Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        long count = list.stream().filter(g -> g.showGlu > 0 && g.showGlu < lowValue).count();
        return (int) count;
    }

    /**
     * Fills [count, high, low] for the hour before and the three hours after the meals of one
     * kind. With no events, slot 0 of both arrays becomes -1 (the marker getEmptyData also uses)
     * instead of a count. With events but no readings, every slot stays 0.
     */
    public final void fillMealStats(List<Event> eventList, int[] beforeArray, int[] afterArray) {
        beforeArray[0] = 0;
        beforeArray[1] = 0;
        beforeArray[2] = 0;
        afterArray[0] = 0;
        afterArray[1] = 0;
        afterArray[2] = 0;

        if (eventList == null || eventList.isEmpty()) {
            beforeArray[0] = -1;
            afterArray[0] = -1;
            return;
        }

        if (glucoseList == null || glucoseList.isEmpty()) {
            return;
        }

        List<Glucose> beforeList = new ArrayList<>();
        List<Glucose> afterList = new ArrayList<>();

        // Windows are exclusive at both ends and clamped to startDate and endDate. For a 07:00
        // breakfast, "before" takes readings after 06:00 and before 07:00, and "after" takes
        // readings after 07:00 and before 10:00; a reading at exactly 07:00 falls in neither.
        // contains skips a reading already added for an overlapping meal.
        glucoseList.stream().filter(g -> g.showGlu > 0).forEach(g -> {
            for (Event event : eventList) {
                Date beforeEventStart = DateUtil.getDateDelayHour(event.eventTime, -1);
                Date afterEventEnd = DateUtil.getDateDelayHour(event.eventTime, 3);
                if (beforeEventStart.getTime() < startDate.getTime()) {
                    beforeEventStart = startDate;
                }

                if (afterEventEnd.getTime() > endDate.getTime()) {
                    afterEventEnd = endDate;
                }

                if (g.time.after(beforeEventStart) && g.time.before(event.eventTime)) {
                    if (!beforeList.contains(g)) {
                        beforeList.add(g);
                    }
                }

                if (g.time.after(event.eventTime) && g.time.before(afterEventEnd)) {
                    if (!afterList.contains(g)) {
                        afterList.add(g);
                    }
                }
            }

        });

        beforeArray[0] = beforeList.size();
        beforeArray[1] = countHigh(beforeList);
        beforeArray[2] = countLow(beforeList);

        afterArray[0] = afterList.size();
        afterArray[1] = countHigh(afterList);
        afterArray[2] = countLow(afterList);
    }

    // 累计某次饮食事件前1小时、空腹及餐后1/2/3小时内的有效血糖
    public final void accumulateMealGlucose(String transmitterId, Event event, Date startDate, Date endDate) {
        // The three after windows all start at eventTime and end 1, 2 and 3 hours later, so they
        // are nested. For a 12:00 meal, a reading at 12:40 lands in all three buckets, and one at
        // 14:30 only in the 3-hour bucket. Every bound is clamped to startDate and endDate.
        Date eventTime = event.eventTime;
        Date beforeEventStart = DateUtil.getDateDelayHour(eventTime, -1);
        Date beforeEventEnd = DateUtil.getDateDelayHour(eventTime, -1);
        Date afterEventStart = DateUtil.getDateDelayHour(eventTime, 1);
        Date afterEventMiddle = DateUtil.getDateDelayHour(eventTime, 2);
        Date afterEventEnd = DateUtil.getDateDelayHour(eventTime, 3);

        if (beforeEventStart.getTime() < startDate.getTime()) {
            beforeEventStart = startDate;
        }

        if (beforeEventEnd.getTime() < startDate.getTime()) {
            beforeEventEnd = startDate;
        }

        if (afterEventStart.getTime() > endDate.getTime()) {
            afterEventStart = endDate;
        }

        if (afterEventMiddle.getTime() > endDate.getTime()) {
            afterEventMiddle = endDate;
        }

        if (afterEventEnd.getTime() > endDate.getTime()) {
            afterEventEnd = endDate;
        }

        List<Glucose> beforeListOne = glucoseRepository.getValidGlucoseBetween(transmitterId, beforeEventStart, eventTime);
        List<Glucose> beforeListTwo = null;
        // The fasting bucket is filled only for events whose eatTime is "0".
        if (!TextUtils.isEmpty(event.eatTime) && TextUtils.equals(event.eatTime, "0")) {
            //空腹
            beforeListTwo = glucoseRepository.getValidGlucoseBetween(transmitterId, beforeEventEnd, eventTime);
        }
        List<Glucose> afterListOne = glucoseRepository.getValidGlucoseBetween(transmitterId, eventTime, afterEventStart);
        List<Glucose> afterListTwo = glucoseRepository.getValidGlucoseBetween(transmitterId, eventTime, afterEventMiddle);
        List<Glucose> afterListThree = glucoseRepository.getValidGlucoseBetween(transmitterId, eventTime, afterEventEnd);
        float value = 0;
        if (beforeListOne != null) {
            for (Glucose glucoseIndex : beforeListOne) {
                // Ids already counted for this bucket by an earlier meal are skipped, and zero
                // readings never count. Each value goes through FormatUtil before it is added, so
                // the sums use the formatted figure.
                if (!beforeGlucoseIds.contains(glucoseIndex.glucoseId) && glucoseIndex.showGlu > 0) {
                    value = glucoseIndex.showGlu;
                    beforeGlucoseIds.add(glucoseIndex.glucoseId);
                    String temp = "" + value;
                    beforeSum += FormatUtil.transformatToFloat(temp, true);
                }
            }
        }
        if (beforeListTwo != null) {
            for (Glucose glucoseIndex : beforeListTwo) {
                if (!beforeBreakfastGlucoseIds.contains(glucoseIndex.glucoseId) && glucoseIndex.showGlu > 0) {
                    value = glucoseIndex.showGlu;
                    beforeBreakfastGlucoseIds.add(glucoseIndex.glucoseId);
                    String temp = "" + value;
                    beforeBreakfastSum += FormatUtil.transformatToFloat(temp, true);
                }
            }
        }
        if (afterListOne != null) {
            for (Glucose glucoseIndex : afterListOne) {
                if (!after1hourGlucoseIds.contains(glucoseIndex.glucoseId) && glucoseIndex.showGlu > 0) {
                    value = glucoseIndex.showGlu;
                    after1hourGlucoseIds.add(glucoseIndex.glucoseId);
                    String temp = "" + value;
                    after1hourSum += FormatUtil.transformatToFloat(temp, true);
                }
            }
        }
        if (afterListTwo != null) {
            for (Glucose glucoseIndex : afterListTwo) {
                if (!after2hoursGlucoseIds.contains(glucoseIndex.glucoseId) && glucoseIndex.showGlu > 0) {
                    value = glucoseIndex.showGlu;
                    after2hoursGlucoseIds.add(glucoseIndex.glucoseId);
                    String temp = "" + value;
                    after2hoursSum += FormatUtil.transformatToFloat(temp, true);
                }
            }
        }
        if (afterListThree != null) {
            for (Glucose glucoseIndex : afterListThree) {
                if (!after3hoursGlucoseIds.contains(glucoseIndex.glucoseId) && glucoseIndex.showGlu > 0) {
                    value = glucoseIndex.showGlu;
                    after3hoursGlucoseIds.add(glucoseIndex.glucoseId);
                    String temp = "" + value;
                    after3hoursSum += FormatUtil.transformatToFloat(temp, true);
                }
            }
        }
    }

    /**
     * Runs in sequence with concatMap: build the JSON, write it to a file, upload the file, clear
     * the local directory, then create the AI report from the uploaded path. A failed step is
     * passed on as Ret(false) without calling the later services. On success, today's cache entry
     * for the transmitter gets the new reportId and a cleared detail, then the 90-second timeout
     * and the 30-second polling start.
     */
    public final void requestAiReport(Transmitter transmitter, ReportData reportData) {
        getAiReportDataObservable(transmitter, reportData).concatMap(json -> createAiReportFile(json)).concatMap(ret -> {
            //已创建完json文件
            if (ret.success) {
                return this.upLoadRepository.uploadAiReportData(ret.data);
            }
            return Observable.just(Ret.newRet(false));
        }).concatMap(ret -> {
            // Runs whether the upload succeeded or not, and before createAiReport is called.
            clearAiReportDirectory();
            if (ret.success) {
                String url = (String) ret.data;
                // Only the part of the returned url from "file/tempfile/llmReportDataCal" onward
                // is sent as the path.
                String path = url.substring(url.indexOf("file/tempfile/llmReportDataCal"));
                return this.aiRepository.createAiReport(transmitter.objId, path);
            }
            return Observable.just(ret);
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            if (ret.success) {
                List<AIGlucoseReportData> aiReportList = PreferenceSource.getAiReport();
                // There is one cache entry per transmitter and day: an existing entry is reused
                // and reset, otherwise a new one is appended. detailResponse is cleared so polling
                // fetches the new report.
                AIGlucoseReportData data = findAiReport(aiReportList, transmitter.objId, new Date());
                if (data == null) {
                    data = new AIGlucoseReportData();
                    aiReportList.add(data);
                }
                data.transmitterId = transmitter.objId;
                data.reportId = (String) ret.data;
                data.date = new Date();
                data.detailResponse = null;
                PreferenceSource.saveAiReport(aiReportList);
                startAiReportTimeOut();
                startAiReportCheck(transmitter);
            }
            // Posted for both success and failure; on success, ret.data is the reportId.
            this.aiReportCreateResultLiveData.postValue(ret);
        }, error -> {
            // On error, the local file is removed, a failure is posted and the timeout is
            // cancelled.
            Logger.e("DataReportViewModel", "createAiReport ", error);
            clearAiReportDirectory();
            aiReportCreateResultLiveData.postValue(Ret.newRet(false));
            cancelAiReportTimeOut();
        });
    }

    /**
     * Writes json as UTF-8 into a new file in 1024-byte chunks; for example, 2500 bytes are
     * written as 1024, 1024 and 452. It never signals onError: a failure is logged, the emitted
     * Ret keeps success false, and the file is the data either way.
     */
    public final Observable<Ret<File>> createAiReportFile(String json) {
        return Observable.create(emitter -> {
            FileOutputStream fos = null;
            File file = newAiReportFile();
            Ret retSuccess = Ret.newRet(false);
            retSuccess.data = file;
            try {
                fos = new FileOutputStream(file);
                byte[] bytes = json.getBytes(StandardCharsets.UTF_8); // 转换为字节数组
                int offset = 0;
                int bufferSize = 1024; // 每次写入的字节数
                while (offset < bytes.length) {
                    int bytesToWrite = Math.min(bufferSize, bytes.length - offset); // 计算本次要写入的字节数
                    fos.write(bytes, offset, bytesToWrite); // 写入字节数组
                    offset += bytesToWrite; // 更新偏移量
                }
                fos.close();
                retSuccess.success = true;
            } catch (Exception e) {
                Logger.e("DataReportViewModel", "getAiReportData ", e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        Logger.e("DataReportViewModel", "getAiReportData ", e);
                    }
                }
            }
            emitter.onNext(retSuccess);
            emitter.onComplete();
        });
    }

    /**
     * Clears the directory first so earlier report files are removed, then names the new file
     * loginId_epochMillis.json under AI_REPORT_PATH, creating the directory when needed.
     */
    public final File newAiReportFile() {
        clearAiReportDirectory();
        String path = ConstantsLibrary.AI_REPORT_PATH;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append(path);
        buffer.append(File.separator);
        buffer.append(PreferenceSource.getLoginId());
        buffer.append("_");
        buffer.append(new Date().getTime());
        buffer.append(".json");
        return new File(buffer.toString());
    }

    /**
     * Deletes direct entries only; File.delete returns false for a non-empty subdirectory, and the
     * result is not checked.
     */
    public final void clearAiReportDirectory() {
        File directory = new File(ConstantsLibrary.AI_REPORT_PATH);
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (File mFile : files) {
                    if (mFile.exists()) {
                        mFile.delete();
                    }
                }
            }
        }
    }

    /**
     * Disposes of any running timer before starting a new one. After 90 seconds it stops polling
     * and posts a failed create result; getAiReportDetail stops the timer once a response arrives.
     */
    public final void startAiReportTimeOut() {
        if (aiReportTimeoutDisposable != null && !aiReportTimeoutDisposable.isDisposed()) {
            aiReportTimeoutDisposable.dispose();
        }
        aiReportTimeoutDisposable = Observable.timer(90, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(aLong -> {
            cancelAiReportCheck();
            aiReportCreateResultLiveData.postValue(Ret.newRet(false));
        }, error -> {
            Logger.e("DataReportViewModel", "startAiReportTimeOut ", error);
        });
    }

    /**
     * interval(30, 30).take(3) polls about 30, 60 and 90 seconds after creation and then
     * completes; an earlier polling run is disposed of first.
     */
    public final void startAiReportCheck(Transmitter transmitter) {
        if (aiReportCheckDisposable != null && !aiReportCheckDisposable.isDisposed()) {
            aiReportCheckDisposable.dispose();
        }
        aiReportCheckDisposable = Observable.interval(30, 30, TimeUnit.SECONDS).take(3).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(aLong -> {
            getAiReportDetail(transmitter);
        }, error -> {
            Logger.e("DataReportViewModel", "startAiReportCheck ", error);
        });
    }

    /**
     * Serves today's cached detail when there is one; otherwise, with a stored reportId, it asks
     * the server. Any successful response stops both timers: an available detail is cached and
     * posted, and an unavailable one is posted with success false. A failed or erroring request
     * posts nothing and leaves polling running. A missing transmitter, entry or reportId stops
     * both timers and posts a failure.
     */
    public void getAiReportDetail(Transmitter transmitter) {
        if (transmitter != null) {
            // Pruning first drops entries from earlier days from storage before the lookup.
            clearExpiredAiReportCache();
            List<AIGlucoseReportData> aiReportList = PreferenceSource.getAiReport();
            AIGlucoseReportData data = findAiReport(aiReportList, transmitter.objId, new Date());
            if (data != null) {
                if (data.detailResponse != null) {
                    Ret ret = Ret.newRet(true);
                    ret.data = data.detailResponse;
                    stopCountDown();
                    aiReportDetailLiveData.postValue(ret);
                } else if (!TextUtils.isEmpty(data.reportId)) {
                    aiRepository.getAiReportDetail(data.reportId).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
                        if (ret.success) {
                            stopCountDown();
                            AiReportDetailResponse detailResponse = ret.data;
                            if (detailResponse.isAvailable()) {
                                data.detailResponse = detailResponse;
                                PreferenceSource.saveAiReport(aiReportList);
                                aiReportDetailLiveData.postValue(ret);
                            } else {
                                cancelAiReportCheck();
                                ret.success = false;
                                aiReportDetailLiveData.postValue(ret);
                            }
                        }
                    }, error -> {
                        Logger.e("DataReportViewModel", "getAiReportDetail ", error);
                    });
                } else {
                    Logger.i("DataReportViewModel", "empty reportId");
                    this.stopCountDown();
                    aiReportDetailLiveData.postValue(Ret.newRet(false));
                }
            } else {
                Logger.i("DataReportViewModel", "ai report is not created");
                this.stopCountDown();
                aiReportDetailLiveData.postValue(Ret.newRet(false));
            }
        } else {
            Logger.i("DataReportViewModel", "empty transmitter");
            stopCountDown();
            aiReportDetailLiveData.postValue(Ret.newRet(false));
        }
    }

    /**
     * Stops both the timeout and the polling.
     */
    public void stopCountDown() {
        cancelAiReportTimeOut();
        cancelAiReportCheck();
    }

    public final void cancelAiReportCheck() {
        if (aiReportCheckDisposable != null && !aiReportCheckDisposable.isDisposed()) {
            aiReportCheckDisposable.dispose();
        }
    }

    public final void cancelAiReportTimeOut() {
        if (aiReportTimeoutDisposable != null && !aiReportTimeoutDisposable.isDisposed()) {
            aiReportTimeoutDisposable.dispose();
        }
    }

    /**
     * Keeps only entries dated today and writes the list back; a null or empty list is left
     * untouched.
     */
    public final void clearExpiredAiReportCache() {
        List<AIGlucoseReportData> aiReportList = PreferenceSource.getAiReport();
        if (aiReportList != null && !aiReportList.isEmpty()) {
            Date date = new Date();
            PreferenceSource.saveAiReport(aiReportList.stream().filter(d -> DateUtil.isSameDay(d.date, date)).collect(Collectors.toList()));
        }
    }

    /**
     * Reads only the local cache and posts a detail only when one is stored; nothing is posted
     * otherwise, and no request is made.
     */
    public void getAiReportFromCache(Transmitter transmitter) {
        clearExpiredAiReportCache();
        if (transmitter != null) {
            if (hasAiReportCache(transmitter)) {
                List<AIGlucoseReportData> aiReportList = PreferenceSource.getAiReport();
                AIGlucoseReportData data = findAiReport(aiReportList, transmitter.objId, new Date());
                if (data != null && data.detailResponse != null) {
                    Ret ret = Ret.newRet(true);
                    ret.data = data.detailResponse;
                    aiReportDetailLiveData.postValue(ret);
                }
            }
        }
    }

    /**
     * Returns the first entry for the transmitter dated the same day as currentDate, or null;
     * entries from other days never match.
     */
    public final AIGlucoseReportData findAiReport(List<AIGlucoseReportData> list, String transmitterId, Date currentDate) {
        if (list != null && !list.isEmpty()) {
            for (AIGlucoseReportData data : list) {
                if (TextUtils.equals(data.transmitterId, transmitterId) && DateUtil.isSameDay(data.date, currentDate)) {
                    return data;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * True when today's entry holds either a detail or at least a reportId.
     */
    public final boolean hasAiReportCache(Transmitter transmitter) {
        AIGlucoseReportData data = findAiReport(PreferenceSource.getAiReport(), transmitter.objId, new Date());
        return data != null && (data.detailResponse != null || !TextUtils.isEmpty(data.reportId));
    }

    /**
     * Refreshes the stored detail only when today's entry already holds this reportId; the result
     * is saved to preferences and not posted.
     */
    public void saveAiReportData(Transmitter transmitter, String reportId) {
        List<AIGlucoseReportData> aiReportList = PreferenceSource.getAiReport();
        AIGlucoseReportData data = findAiReport(aiReportList, transmitter.objId, new Date());
        if (data != null) {
            if (TextUtils.equals(data.reportId, reportId)) {
                aiRepository.getAiReportDetail(data.reportId).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
                    if (ret.success) {
                        data.detailResponse = ret.data;
                        PreferenceSource.saveAiReport(aiReportList);
                    }
                }, error -> {
                    Logger.e("DataReportViewModel", "saveAiReportData ", error);
                });
            }
        }
    }

    /**
     * Sends feedback status 0 for the report; the response is ignored and errors are only logged.
     */
    public void setFeedBack(String reportId) {
        FeedBackRequest feedBackRequest = new FeedBackRequest();
        feedBackRequest.ReportId = reportId;
        feedBackRequest.FeedbackStatus = 0;
        aiRepository.setFeedBack(feedBackRequest).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
        }, error -> {
            Logger.e("DataReportViewModel", "setFeedBack", error);
        });
    }

    /**
     * Returns today's reportId for the transmitter, or null when no entry exists.
     */
    public String getReportId(Transmitter transmitter) {
        AIGlucoseReportData data = findAiReport(PreferenceSource.getAiReport(), transmitter.objId, new Date());
        if (data != null) {
            return data.reportId;
        } else {
            return null;
        }
    }

    // 制作PDF
    public void share(Activity activity, View view, String name, int marginTop) {
        // Exports the view to EXPORT_PDF_PATH/name.pdf with a top margin, then opens the share
        // flow, all on the io scheduler. It posts true only when the export reports success and
        // the file exists, and false on any other outcome or exception.
        Observable.create(emitter -> {
            String shareFolder = ConstantsLibrary.EXPORT_PDF_PATH;
            File reportFile = new File(shareFolder, name + ".pdf");
            try {
                // The title comes from report_format_name_empty; the overload below uses
                // data_report and no margin.
                boolean isSuccess = PdfUtil.exportReportMarginTop(activity.getString(R.string.report_format_name_empty), shareFolder, name, view,marginTop);
                if (isSuccess) {
                    if (reportFile.exists()) {
                        ShareUtil.sharePdf(activity, reportFile, "分享");
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }
                } else {
                    emitter.onNext(false);
                }
            } catch (Exception e) {
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(data -> shareLiveData.postValue((boolean) data), error -> {
            shareLiveData.postValue(false);
        });
    }

    /**
     * Same flow as the overload above, using PdfUtil.exportReport with the data_report title and
     * no top margin.
     */
    public void share(Activity activity, View view, String name) {
        Observable.create(emitter -> {
            String shareFolder = ConstantsLibrary.EXPORT_PDF_PATH;
            File reportFile = new File(shareFolder, name + ".pdf");
            try {
                boolean isSuccess = PdfUtil.exportReport(activity.getString(R.string.data_report), shareFolder, name, view);
                if (isSuccess) {
                    if (reportFile.exists()) {
                        ShareUtil.sharePdf(activity, reportFile, "分享");
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }

                } else {
                    emitter.onNext(false);
                }
            } catch (Exception e) {
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(data -> shareLiveData.postValue((boolean) data), error -> {
            shareLiveData.postValue(false);
        });
    }

    /**
     * Exposes shareLiveData, which receives true or false after each share attempt.
     */
    public MutableLiveData<Boolean> getShare() {
        return shareLiveData;
    }
}
