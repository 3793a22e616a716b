/*
 * Builds a blood-glucose report for one transmitter from local repositories and exposes UI state
 * through LiveData. getReportData computes summary numbers (count, mean, SD, max, min, pre- and
 * post-meal averages, an HbA1c estimate, high/low/target percentages) and then the chart data. The
 * fields mDateStart, mDateEnd, mTransmitter, mGlucoseAll, mData and mDataHour are shared by the
 * chart builders. getTrend must run before getArea, because getArea reads the per-minute grid that
 * getTrend rebuilds. mSetting is only filled by getUserInfo; until then the default limits are
 * used. Other methods sync data, export and share a PDF, snapshot a view into a bitmap, and query
 * or apply through the remote ReportRepository.
 */
package com.norvefen.cgm.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.data.BarEntry;
import com.uber.autodispose.AutoDispose;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.report.ReportRes;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.DistributionChartData;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.ProportionData;
import com.norvefen.cgm.data.model.local.ReportChartData;
import com.norvefen.cgm.data.model.local.ReportData;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.EventRepository;
import com.norvefen.cgm.data.source.GlucoseRepository;
import com.norvefen.cgm.data.source.SettingRepository;
import com.norvefen.cgm.data.source.SyncRepository;
import com.norvefen.cgm.data.source.TransmitterRepository;
import com.norvefen.cgm.data.source.UserRepository;
import com.norvefen.cgm.data.source.local.dao.GlucoseDAO;
import com.norvefen.cgm.data.source.report.ReportRepository;
import com.norvefen.cgm.utils.CalculteUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PdfUtil;
import com.norvefen.cgm.utils.ShareUtil;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataReportViewModel extends BaseViewModel {

    /**
     * The Application passed to the constructor, used to resolve colours and strings for the chart
     * data.
     */
    private Context mContext;
    private static final String TAG = "DataReportViewModel";
    /**
     * Remote source used only by getReportStatus and applyFor; the other repositories read and
     * write local data.
     */
    private final ReportRepository repository;

    public DataReportViewModel(Application app) {
        super(app);
        this.mContext = app;
        repository = new ReportRepository();
    }

    private GlucoseRepository glucoseRepository = new GlucoseRepository();

    private UserRepository userRepository = new UserRepository();
    private EventRepository eventRepository = new EventRepository();
    private SettingRepository settingRepository = new SettingRepository();
    private TransmitterRepository transmitterRepository = new TransmitterRepository();
    private SyncRepository syncRepository = new SyncRepository();

    private MutableLiveData<User> mUser = new MutableLiveData<>();
    private MutableLiveData<List<Transmitter>> mTransmitterList = new MutableLiveData<>();
    private MutableLiveData<Boolean> mSyncing = new MutableLiveData<>();
    private MutableLiveData<Boolean> mShare = new MutableLiveData<>();
    private MutableLiveData<Bitmap> mBitmap = new MutableLiveData<>();
    private MutableLiveData<ReportRes> reportResMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Ret<String>> applyRes = new MutableLiveData<>();

    /**
     * Report window that getReportData sets on each call. Every later glucose and event query in
     * this class is bounded by it.
     */
    private Date mDateStart;
    /**
     * Set to the current time or, for an unbound transmitter, to its unBindDate. Meal windows are
     * clamped to it.
     */
    private Date mDateEnd;

    /**
     * Minutes in a day (1440), used as the column count of the per-minute grid.
     */
    private final static int ALL = 24 * 60;
    /**
     * Assigned only in getUserInfo. While null, every threshold lookup falls back to the
     * ConstantsLibrary defaults.
     */
    private Setting mSetting;
    private List<Glucose> mGlucoseAll;
    /**
     * Eight day rows by 1440 minute columns, where -1 marks a minute with no reading. getTrend
     * rebuilds it and getArea reads it afterwards.
     */
    private float[][] mData = new float[8][ALL];
    /**
     * Eight day rows by 24 hourly samples taken from mData. getTrend overwrites every cell, and
     * getMax, getMin, getAverage and getSd read it.
     */
    private float[][] mDataHour = new float[8][24];
    /**
     * Running sums of rounded readings from calculateMeal. They are divided by the matching
     * id-list size to get the pre- and post-meal averages.
     */
    private float mBeforeMeal;
    private float mAfterMeal;
    /**
     * glucoseIds already added to the sums, so a reading that falls in several meal windows is
     * summed only once.
     */
    private List<Integer> mBeforeMealId = new ArrayList<>();
    private List<Integer> mAfterMealId = new ArrayList<>();
    private ReportData mReportData;
    private Transmitter mTransmitter;

    /**
     * Does all its work inside the subscription, on whatever thread subscribes, because no
     * scheduler is set here. It resets the shared meal accumulators and the report object first,
     * so repeated calls do not carry totals over. If no transmitter is found, it emits the freshly
     * created ReportData with nothing filled in. It emits one value and does not signal
     * completion.
     */
    public Observable<ReportData> getReportData(String transmitterId, Date dateStart) {
        //数量：查询时间内的血糖数据个数
        //平均值、标准差、最高、最低，格式化一位小数
        //餐前：饮食事件前1h内的血糖平均值
        //餐后：饮食事件后3h内的血糖平均值
        //值范围 = 最高-最低
        //HBAlc = (平均+4.29)/1.98
        //然后根据低于警告值和高于警告值判断过高、过低占比
        return Observable.create(emitter -> {
            // Stored before anything else because the chart helpers and count helpers read
            // mDateStart rather than taking it as a parameter.
            mDateStart = dateStart;
            mBeforeMeal = 0;
            mAfterMeal = 0;
            mBeforeMealId.clear();
            mAfterMealId.clear();
            mReportData = new ReportData();
            // A null result skips every calculation and goes straight to emitting the empty
            // report.
            mTransmitter = transmitterRepository.getTransmitter(transmitterId);
            if(mTransmitter != null) {
                //初始化结束时间为现在
                mDateEnd = new Date();
                //已解绑则以解绑时间为结束时间
                if(mTransmitter.unBindDate != null) {
                    mDateEnd = mTransmitter.unBindDate;
                }
                mGlucoseAll = glucoseRepository.getGlucoseBetween(mTransmitter.objId, mDateStart, mDateEnd);
                //血糖值取小数点后一位
                transformatData(mGlucoseAll);

                Glucose max = CalculteUtil.getMax(mGlucoseAll);
                Glucose min = CalculteUtil.getMin(mGlucoseAll);
                // An empty or null list gives no max or min, so both fall back to 0. The range
                // below then becomes 0 too.
                float numMax = max == null ? 0 : max.showGlu;
                float numMin = min == null ? 0 : min.showGlu;
                double numAverage = CalculteUtil.getAverage(mGlucoseAll);
                // The start label comes from the transmitter's getInitEndDate, not from the
                // dateStart argument.
                mReportData.start = DateUtil.formatYMDHM(mTransmitter.getInitEndDate());
                // Two-line label: the start on the first line and the end date, or "~" when there
                // is none, on the second.
                mReportData.range = mReportData.start + "\n" + (mDateEnd == null ? "~" : DateUtil.formatYMDHM(mDateEnd));
                mReportData.count = mGlucoseAll == null ? "0" : String.valueOf(mGlucoseAll.size());
                mReportData.average = FormatUtil.transformatToString(String.valueOf(numAverage), true);
                mReportData.sd = FormatUtil.transformatToString(String.valueOf(CalculteUtil.getSd(mGlucoseAll)), true);
                mReportData.max = FormatUtil.transformatToString(String.valueOf(numMax), true);
                mReportData.min = FormatUtil.transformatToString(String.valueOf(numMin), true);
                //饮食查询
                List<Event> eventsMeal = eventRepository.getEventListBetween(mTransmitter.objId, mDateStart, mDateEnd, enumEvent.DIET.getEventId(), !mTransmitter.isBound());
                List<Event> eventCalibration = eventRepository.getEventListBetween(mTransmitter.objId, mDateStart, mDateEnd, enumEvent.BG.getEventId(), !mTransmitter.isBound());
                //饮食记录存在才记录值
                if (eventsMeal != null && eventsMeal.size() != 0) {
                    //遍历饮食,计算饮食前后数据
                    for (Event event : eventsMeal) {
                        // Each call adds that meal's one-hour-before and three-hours-after
                        // readings into the shared sums, skipping ids already counted.
                        calculateMeal(mTransmitter.objId, event.eventTime, mDateStart, mDateEnd);
                    }
                    if (mBeforeMealId.size() > 0) {
                        // Average over unique readings. For example, before-meal readings of 5.0,
                        // 6.0 and 7.0 give 18.0 / 3 = 6.0.
                        mReportData.before = FormatUtil.transformatToString(String.valueOf(mBeforeMeal / mBeforeMealId.size()), true);
                    } else {
                        mReportData.before = "0";
                    }
                    if (mAfterMealId.size() > 0) {
                        mReportData.after = FormatUtil.transformatToString(String.valueOf(mAfterMeal / mAfterMealId.size()), true);
                    } else {
                        mReportData.after = "0";
                    }
                } else {
                    mReportData.before = "0";
                    mReportData.after = "0";
                }
                mReportData.calibrationList = getCalibration(eventCalibration);
                // Value range, for example max 12.3 and min 3.4 give 8.9.
                mReportData.maxlimit = FormatUtil.transformatToString(String.valueOf(numMax - numMin), true);

                // A zero or NaN mean leaves the estimate at "0". Otherwise, with a mean of 7.2:
                // (7.2 + 4.29) / 1.98 = 11.49 / 1.98 ≈ 5.803, rounded half-up to one place gives
                // 5.8. The divisor is the float 1.98f widened to double, so it is not exactly
                // 1.98.
                if (numAverage != 0 && !Double.isNaN(numAverage)) {
                    String hbaic = String.valueOf(BigDecimal.valueOf(numAverage + 4.29).divide(BigDecimal.valueOf(1.98f), 1, BigDecimal.ROUND_HALF_UP));
                    mReportData.hbaic = hbaic;
                } else {
                    mReportData.hbaic = "0";
                }
                // The same limits are used for the percentages here and for the area chart, so the
                // two stay consistent.
                float limit_hypoglycemia_mm = ConstantsLibrary.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
                float limit_hyperglycemia_mm = ConstantsLibrary.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
                if (mSetting != null) {
                    limit_hypoglycemia_mm = mSetting.limit_hypoglycemia_mm;
                    limit_hyperglycemia_mm = mSetting.limit_hyperglycemia_mm;
                }
                long lowCount = CalculteUtil.getLowerCount(mGlucoseAll, limit_hypoglycemia_mm);
                long higherCount = CalculteUtil.getHigherCount(mGlucoseAll, limit_hyperglycemia_mm);
                float low = 0;
                float high = 0;
                float target = 0;
                long countAll = mGlucoseAll == null ? 0 : mGlucoseAll.size();
                // Percentages of all readings. For example, 200 readings with 30 high and 10 low
                // give high 15.0, low 5.0 and target 100 - 15 - 5 = 80.0. With no readings, all
                // three stay 0.
                if (countAll != 0) {
                    if (higherCount != 0 && !Float.isNaN(higherCount)) {
                        high = FormatUtil.transformatToFloat(String.valueOf(((double) higherCount * 1 / countAll) * 100), true);
                    }
                    if (lowCount != 0 && !Float.isNaN(lowCount)) {
                        low = FormatUtil.transformatToFloat(String.valueOf(((double) lowCount * 1 / countAll) * 100), true);
                    }
                    //目标范围
                    if (high != 0 || low != 0) {
                        target = FormatUtil.transformatToFloat(String.valueOf(100 - high - low), true);
                    } else {
                        // No high or low readings means every reading is in range, so target is
                        // set straight to 100 without arithmetic.
                        target = 100;
                    }
                }
                mReportData.high = String.valueOf(high);
                mReportData.low = String.valueOf(low);
                mReportData.target = String.valueOf(target);
                //图表
                mReportData.mGlucoseAll=mGlucoseAll;
                // Order matters here: getTrend fills mData, and getArea, called after it, reads
                // that grid.
                mReportData.panorama = getPanorama(mGlucoseAll, mReportData.calibrationList);
                mReportData.overlap = getOverlap(mTransmitter, mDateEnd);
                mReportData.trend = getTrend(mGlucoseAll);
                mReportData.area = getArea(limit_hypoglycemia_mm, limit_hyperglycemia_mm);
                mReportData.proportion = getProportion(mTransmitter, eventsMeal);
                mReportData.distributionchartdata = getDistribution(mTransmitter);
                mReportData.transformatZeroToInt();
            }
            // Reached whether or not a transmitter was found.
            emitter.onNext(mReportData);
        });
    }

    //全景图
    private ReportChartData getPanorama(List<Glucose> glucoseAll, List<Event> calibrationList) {
        // Puts all readings and the deduplicated calibration events on one chart, passing
        // mDateStart as the reference date for both.
        ReportChartData chartData = new ReportChartData();
        chartData.addGlucoses(glucoseAll, mDateStart);
        chartData.addEvents(calibrationList, mDateStart);
        return chartData;
    }

    //叠加图
    private ReportChartData getOverlap(Transmitter mTransmitter, Date mDateEnd) {
        // One series per calendar day starting from the transmitter's getInitEndDate.
        ReportChartData chartData = new ReportChartData();
        // The day count is the getDayBetween result plus one, capped at 8, matching the colour
        // resources day_1 to day_8.
        int days = DateUtil.getDayBetween(mTransmitter.getInitEndDate(), mDateEnd) + 1;
        days = days > 8 ? 8 : days;
        for (int i = 0; i < days; i++) {
            Date dateStart = DateUtil.currentDateStart(DateUtil.getDateDelayDay(mTransmitter.getInitEndDate(), i));
            Date dateEnd=DateUtil.currentDateEnd(dateStart);
            List<Glucose> dailyList = new ArrayList<>();
            // A day that starts before mDateStart but ends after it is queried only from
            // mDateStart onward. Days on or after mDateStart are read whole by date. Days ending
            // before mDateStart stay empty.
            if (dateStart.getTime() < mDateStart.getTime() && dateEnd.getTime() >= mDateStart.getTime()) {
                dailyList = glucoseRepository.getGlucoseBetween(mTransmitter.objId, mDateStart, dateEnd);
            }else if (dateStart.getTime()>=mDateStart.getTime()){
                dailyList = glucoseRepository.getGlucoseListByDate(mTransmitter.objId,dateStart);
            }
            if (dailyList != null && dailyList.size() > 0) {
                // Empty days are skipped, but the colour still uses index i, so the nth day always
                // gets colour day_n.
                chartData.addGlucoses(dailyList, mContext.getColor(ResourceUtil.getColorId(mContext, "day_" + (i + 1))), dateStart);
            }
        }
        return chartData;
    }

    private ReportChartData getTrend(List<Glucose> glucoses) {
        ReportChartData chartData = new ReportChartData();
        //天数均为第一天的0点开始
        Date first = DateUtil.currentDateStart(mDateStart);
        //所有日期都在一起,x轴有60*24格，代表0点到24点，y轴为血糖值
        mData = new float[8][ALL];
        //由于存在血糖值缺失的可能，所以先填充为-1，否则遍历Glucoses存值
        for (int i = 0; i < mData.length; i++) {
            // Every slot is reset to -1, so minutes with no reading are told apart from real
            // values in all the later averaging.
            for (int j = 0; j < mData[i].length; j++) {
                mData[i][j]=  -1f;
            }
        }
        for (Glucose glu : glucoses) {
            // Rows are days counted from mDateStart (row 0 to 7), and readings past row 7 are
            // skipped. Columns are minute of day, hour * 60 + min, from 0 to 1439. Two
            // readings in the same minute of the same day share one slot, and the later one in the
            // list wins.
            int day = DateUtil.getDayBetween(mDateStart, glu.time);
            if (day >= mData.length) {
                continue;
            }
            int hour = DateUtil.getHour(glu.time);
            int min = DateUtil.getMinute(glu.time);
            mData[day][hour * 60 + min] = glu.showGlu;
        }

        //每小时取整点值，整点缺失时取其后6分钟内的第一个值
        for (int i = 0; i < mDataHour.length; i++) {
            for (int j = 0; j < mDataHour[i].length; j++) {
                if (mData[i][j * 60] < 0) {
                    mDataHour[i][j] = (float) -1;
                    for (int h = j * 60 + 1; h < j * 60 + 7; h++) {
                        if (mData[i][h] >= 0) {
                            mDataHour[i][j] = mData[i][h];
                            break;
                        }
                    }
                } else {
                    mDataHour[i][j] = mData[i][j * 60];
                }
            }
        }
        // Each array has 24 entries, one per hour, combined across the eight day rows and ignoring
        // -1 samples.
        float[] maxs = getMax();
        float[] mins = getMin();
        float[] averages = getAverage();
        //标准差是基于平均值的
        float[] sds = getSd(averages);

        //最高
        List<Glucose> highs = new ArrayList<>();
        //最低
        List<Glucose> lows = new ArrayList<>();
        //平均
        List<Glucose> average = new ArrayList<>();
        //标准差
        List<Glucose> sd = new ArrayList<>();
        //0点开始，逐小时处理
        for (int i = 0; i < 24; i++) {
            Glucose avg = new Glucose();
            avg.time = DateUtil.getDateDelayHour(first, i);
            avg.showGlu = averages[i];
            average.add(avg);

            Glucose glu = new Glucose();
            glu.time = DateUtil.getDateDelayHour(first, i);
            glu.showGlu = maxs[i];
            highs.add(glu);

            Glucose glu1 = new Glucose();
            glu1.time = DateUtil.getDateDelayHour(first, i);
            glu1.showGlu = mins[i];
            lows.add(glu1);

            Glucose glu2 = new Glucose();
            glu2.time = DateUtil.getDateDelayHour(first, i);
            glu2.showGlu = sds[i];
            sd.add(glu2);
        }
        if (average.size() > 0) {
            chartData.addGlucoses(average, mContext.getColor(R.color.average), first);
        }
        if (highs.size() > 0) {
            chartData.addGlucoses(highs, mContext.getColor(R.color.high), first);
        }
        if (lows.size() > 0) {
            chartData.addGlucoses(lows, mContext.getColor(R.color.low), first);
        }
        if (sd.size() > 0) {
            chartData.addGlucoses(sd, mContext.getColor(R.color.sd), first);
        }
        return chartData;
    }

    private ReportChartData getArea(float limit_hypoglycemia_mm, float limit_hyperglycemia_mm) {
        // Uses the start of the transmitter's getInitEndDate day as the x origin, while mData rows
        // were indexed from mDateStart.
        Date first = DateUtil.currentDateStart(DateUtil.currentDateStart(mTransmitter.getInitEndDate()));
        ReportChartData chartData = new ReportChartData();
        //每分钟的均值组成
        float[] averages = new float[ALL];
        List<Glucose> lows = new ArrayList<>();
        List<Glucose> highs = new ArrayList<>();
        // Average of each minute across the day rows, counting only values above 0, so -1 gaps are
        // excluded. A minute with no values gets 0.
        for (int i = 0; i < ALL; i++) {
            int count = 0;
            float sum = 0;
            for (int j = 0; j < mData.length; j++) {
                if (mData[j][i] > 0) {
                    sum += mData[j][i];
                    count++;
                }
            }

            if (count > 0) {
                averages[i] = sum / count;
            } else {
                averages[i] = 0;
            }
        }

        // Below the low limit, the point is the negative shortfall; above the high limit, it is
        // the excess. For example, with limits 3.9 and 10.0, an average of 3.2 gives -0.7 in lows
        // and 12.5 gives 2.5 in highs. In-range minutes add nothing, and minutes with no data add
        // 0 to both lists.
        for (int i = 0; i < ALL; i++) {
            Glucose low = new Glucose();
            Glucose high = new Glucose();
            Date date = DateUtil.getDateDelayMinute(first, i);
            if (averages[i] > 0) {
                if (averages[i] < limit_hypoglycemia_mm) {
                    low.showGlu = averages[i] - limit_hypoglycemia_mm;
                    low.time = date;
                    lows.add(low);
                }
                if (averages[i] > limit_hyperglycemia_mm) {
                    high.showGlu = averages[i] - limit_hyperglycemia_mm;
                    high.time = date;
                    highs.add(high);
                }
            } else {
                low.showGlu = 0;
                low.time = date;
                lows.add(low);
                high.showGlu = 0;
                high.time = date;
                highs.add(high);
            }
        }
        // The same colour is passed twice for each series, once for each of the two colour
        // parameters.
        chartData.addGlucoses(lows, mContext.getColor(R.color.low), mContext.getColor(R.color.low), first);
        chartData.addGlucoses(highs, mContext.getColor(R.color.high), mContext.getColor(R.color.high), first);
        return chartData;
    }

    /**
     * Returns ten rows whose entry array is always [reading count, high count, low count].
     * Whole-window and hour-of-day rows come from repository counts bounded by mDateStart and
     * mDateEnd.
     */
    private List<ProportionData> getProportion(Transmitter mTransmitter, List<Event> eventsMeal) {
        ProportionData pd1 = new ProportionData();
        pd1.title = mContext.getString(R.string.day);
        pd1.entry = new int[3];
        pd1.entry[0] = getCount(mTransmitter.objId);
        pd1.entry[1] = getHighCount(mTransmitter.objId);
        pd1.entry[2] = getLowCount(mTransmitter.objId);

        ProportionData pd2 = new ProportionData();
        pd2.title = mContext.getString(R.string.evening);
        pd2.entry = new int[3];
        // The second row adds the hour ranges 0–5 and 21–24. How the bounds are treated is left to
        // the repository's hour-based count.
        pd2.entry[0] = getCount(mTransmitter.objId, 0, 5) + getCount(mTransmitter.objId, 21, 24);
        pd2.entry[1] = getHighCount(mTransmitter.objId, 0, 5) + getHighCount(mTransmitter.objId, 21, 24);
        pd2.entry[2] = getLowCount(mTransmitter.objId, 0, 5) + getLowCount(mTransmitter.objId, 21, 24);

        ProportionData pd3 = new ProportionData();
        pd3.title = mContext.getString(R.string.morning);
        pd3.entry = new int[3];
        pd3.entry[0] = getCount(mTransmitter.objId, 0, 6);
        pd3.entry[1] = getHighCount(mTransmitter.objId, 0, 6);
        pd3.entry[2] = getLowCount(mTransmitter.objId, 0, 6);


        List<Event> breakfast = new ArrayList<>();
        List<Event> lunch = new ArrayList<>();
        List<Event> dinner = new ArrayList<>();
        // Classifies meals by event hour: 6–9 is breakfast, 11–13 is lunch and 17–20 is dinner.
        // For example, a meal at 10:30 (hour 10) or 15:00 goes into no group and is left out of
        // these six rows.
        for (Event event : eventsMeal) {
            int hour = DateUtil.getHour(event.eventTime);
            if (hour > 5 && hour < 10) {
                breakfast.add(event);
            } else if (hour > 10 && hour < 14) {
                lunch.add(event);
            } else if (hour > 16 && hour < 21) {
                dinner.add(event);
            }
        }

        int bBreakfastCount = 0;
        int bBreakfastHigh = 0;
        int bBreakfastLow = 0;
        int aBreakfastCount = 0;
        int aBreakfastHigh = 0;
        int aBreakfastLow = 0;
        for (Event event : breakfast) {
            // One hour before to three hours after the meal, clamped to the report window, like
            // calculateMeal. These counts are not deduplicated, so a reading inside two meal
            // windows is counted for both.
            Date start = DateUtil.getDateDelayHour(event.eventTime, -1);
            Date end = DateUtil.getDateDelayHour(event.eventTime, 3);
            if (start.getTime() < mDateStart.getTime()) {
                start = mDateStart;
            }
            if (end.getTime() > mDateEnd.getTime()) {
                end = mDateEnd;
            }
            bBreakfastCount += getCount(mTransmitter.objId, start, event.eventTime);
            bBreakfastHigh += getHighCount(mTransmitter.objId, start, event.eventTime);
            bBreakfastLow += getLowCount(mTransmitter.objId, start, event.eventTime);
            aBreakfastCount += getCount(mTransmitter.objId, event.eventTime, end);
            aBreakfastHigh += getHighCount(mTransmitter.objId, event.eventTime, end);
            aBreakfastLow += getLowCount(mTransmitter.objId, event.eventTime, end);
        }

        ProportionData pd4 = new ProportionData();
        pd4.title = mContext.getString(R.string.before_breakfast);
        pd4.entry = new int[3];
        pd4.entry[0] = bBreakfastCount;
        pd4.entry[1] = bBreakfastHigh;
        pd4.entry[2] = bBreakfastLow;

        ProportionData pd5 = new ProportionData();
        pd5.title = mContext.getString(R.string.after_breakfast);
        pd5.entry = new int[3];
        pd5.entry[0] = aBreakfastCount;
        pd5.entry[1] = aBreakfastHigh;
        pd5.entry[2] = aBreakfastLow;

        int bLunchCount = 0;
        int bLunchHigh = 0;
        int bLunchLow = 0;
        int aLunchCount = 0;
        int aLunchHigh = 0;
        int aLunchLow = 0;
        for (Event event : lunch) {
            Date start = DateUtil.getDateDelayHour(event.eventTime, -1);
            Date end = DateUtil.getDateDelayHour(event.eventTime, 3);
            if (start.getTime() < mDateStart.getTime()) {
                start = mDateStart;
            }
            if (end.getTime() > mDateEnd.getTime()) {
                end = mDateEnd;
            }
            bLunchCount += getCount(mTransmitter.objId, start, event.eventTime);
            bLunchHigh += getHighCount(mTransmitter.objId, start, event.eventTime);
            bLunchLow += getLowCount(mTransmitter.objId, start, event.eventTime);
            aLunchCount += getCount(mTransmitter.objId, event.eventTime, end);
            aLunchHigh += getHighCount(mTransmitter.objId, event.eventTime, end);
            aLunchLow += getLowCount(mTransmitter.objId, event.eventTime, end);
        }

        ProportionData pd6 = new ProportionData();
        pd6.title = mContext.getString(R.string.before_lunch);
        pd6.entry = new int[3];
        pd6.entry[0] = bLunchCount;
        pd6.entry[1] = bLunchHigh;
        pd6.entry[2] = bLunchLow;

        ProportionData pd7 = new ProportionData();
        pd7.title = mContext.getString(R.string.after_lunch);
        pd7.entry = new int[3];
        pd7.entry[0] = aLunchCount;
        pd7.entry[1] = aLunchHigh;
        pd7.entry[2] = aLunchLow;

        int bDinnerCount = 0;
        int bDinnerHigh = 0;
        int bDinnerLow = 0;
        int aDinnerCount = 0;
        int aDinnerHigh = 0;
        int aDinnerLow = 0;
        for (Event event : dinner) {
            Date start = DateUtil.getDateDelayHour(event.eventTime, -1);
            Date end = DateUtil.getDateDelayHour(event.eventTime, 3);
            if (start.getTime() < mDateStart.getTime()) {
                start = mDateStart;
            }
            if (end.getTime() > mDateEnd.getTime()) {
                end = mDateEnd;
            }
            bDinnerCount += getCount(mTransmitter.objId, start, event.eventTime);
            bDinnerHigh += getHighCount(mTransmitter.objId, start, event.eventTime);
            bDinnerLow += getLowCount(mTransmitter.objId, start, event.eventTime);
            aDinnerCount += getCount(mTransmitter.objId, event.eventTime, end);
            aDinnerHigh += getHighCount(mTransmitter.objId, event.eventTime, end);
            aDinnerLow += getLowCount(mTransmitter.objId, event.eventTime, end);
        }

        ProportionData pd8 = new ProportionData();
        pd8.title = mContext.getString(R.string.before_dinner);
        pd8.entry = new int[3];
        pd8.entry[0] = bDinnerCount;
        pd8.entry[1] = bDinnerHigh;
        pd8.entry[2] = bDinnerLow;

        ProportionData pd9 = new ProportionData();
        pd9.title = mContext.getString(R.string.after_dinner);
        pd9.entry = new int[3];
        pd9.entry[0] = aDinnerCount;
        pd9.entry[1] = aDinnerHigh;
        pd9.entry[2] = aDinnerLow;

        ProportionData pd10 = new ProportionData();
        pd10.title = mContext.getString(R.string.before_sleep);
        pd10.entry = new int[3];
        // The last row uses the hour range 21–23 through the same hour-based counts.
        pd10.entry[0] = getCount(mTransmitter.objId, 21, 23);
        pd10.entry[1] = getHighCount(mTransmitter.objId, 21, 23);
        pd10.entry[2] = getLowCount(mTransmitter.objId, 21, 23);

        // The order of these rows matches getEmptyData, which builds the same ten titles with zero
        // entries.
        return Arrays.asList(pd1, pd2, pd3, pd4, pd5, pd6, pd7, pd8, pd9, pd10);
    }

    private DistributionChartData getDistribution(Transmitter mTransmitter) {
        List<BarEntry> sets = new ArrayList<>();
        // Slot 0 holds the total reading count, and slots 1 to 7 hold the integer percentage of
        // readings in each band: below 2.8, 2.8–3.9, 3.9–6.6, 6.6–7.8, 7.8–10.0, 10.0–11.1, and
        // 11.1 or above.
        int[] proptions = new int[8];
        proptions[0] = mGlucoseAll == null ? 0 : mGlucoseAll.size();
        if (proptions[0] > 0) {
            // Each band count times 100 is divided by the total. For example, 10 of 50 readings
            // gives 1000 / 50 = 20.
            proptions[1] = Tool.getIntegerNumber(Tool.divide(CalculteUtil.getLowerCount(mGlucoseAll, 2.8f) * 100, proptions[0]).floatValue());
            proptions[2] = Tool.getIntegerNumber(Tool.divide(CalculteUtil.getCountBetween(mGlucoseAll, 2.8f, 3.9f) * 100, proptions[0]).floatValue());
            proptions[3] = Tool.getIntegerNumber(Tool.divide(CalculteUtil.getCountBetween(mGlucoseAll, 3.9f, 6.6f) * 100, proptions[0]).floatValue());
            proptions[4] = Tool.getIntegerNumber(Tool.divide(CalculteUtil.getCountBetween(mGlucoseAll, 6.6f, 7.8f) * 100, proptions[0]).floatValue());
            proptions[5] = Tool.getIntegerNumber(Tool.divide(CalculteUtil.getCountBetween(mGlucoseAll, 7.8f, 10.0f) * 100, proptions[0]).floatValue());
            proptions[6] = Tool.getIntegerNumber(Tool.divide(CalculteUtil.getCountBetween(mGlucoseAll, 10.0f, 11.1f) * 100, proptions[0]).floatValue());
            proptions[7] = Tool.getIntegerNumber(Tool.divide(CalculteUtil.getHigherOrEqualsCount(mGlucoseAll, 11.1f) * 100, proptions[0]).floatValue());

        }
        // Seven bars at x = 1, 3, 5 … 13, one per band. With no readings, all bars are 0.
        for (int i = 0; i < 7; i++) {
            BarEntry entry = new BarEntry(i * 2 + 1, proptions[i + 1]);
            sets.add(entry);
        }
        return new DistributionChartData(mContext, sets);
    }

    private float[] getMax() {
        float[] result = new float[24];
        for (int i = 0; i < 24; i++) {
            // Starts at 0, which is also what an hour with no samples returns. This works because
            // valid samples are never negative.
            float max = 0;
            for (int j = 0; j < mDataHour.length; j++) {
                if (mDataHour[j][i] >= 0) {
                    max = Math.max(max, mDataHour[j][i]);
                }
            }
            result[i] = max;
        }
        return result;
    }

    private float[] getMin() {
        float[] result = new float[24];
        for (int i = 0; i < 24; i++) {
            // -1 means "no sample seen yet", so the first real value is taken as is. An hour with
            // no samples ends as 0.
            float min = -1;
            for (int j = 0; j < mDataHour.length; j++) {
                if (mDataHour[j][i] >= 0) {
                    if (min < 0) {
                        min = mDataHour[j][i];
                    } else {
                        min = Math.min(min, mDataHour[j][i]);
                    }
                }
            }
            if (min < 0) {
                min = 0;
            }
            result[i] = min;
        }
        return result;
    }

    private float[] getAverage() {
        float[] result = new float[24];
        for (int i = 0; i < 24; i++) {
            int count = 0;
            float sum = 0;
            for (int j = 0; j < mDataHour.length; j++) {
                // Mean over only the days that have a sample for this hour. For example, samples
                // 5.0 and 7.0 on two of eight days give 6.0.
                if (mDataHour[j][i] >= 0) {
                    sum += mDataHour[j][i];
                    count++;
                }
            }
            if (count > 0) {
                result[i] = sum / count;
            } else {
                result[i] = 0;
            }
        }
        return result;
    }

    private float[] getSd(float[] averages) {
        float[] result = new float[24];
        for (int i = 0; i < 24; i++) {
            float sum = 0;
            int count = 0;
            for (int j = 0; j < mDataHour.length; j++) {
                if (mDataHour[j][i] >= 0) {
                    // Population standard deviation, dividing by count rather than count - 1. For
                    // example, 5.0 and 7.0 around a mean of 6.0 give sqrt((1 + 1) / 2) = 1.
                    sum += Math.pow((mDataHour[j][i] - averages[i]), 2);
                    count++;
                }
            }
            if (count > 0) {
                result[i] = (float) Math.sqrt(sum / count);
            } else {
                result[i] = 0;
            }
        }
        return result;
    }

    /**
     * 获取时间段个数
     *
     * @param start
     * @param end
     * @return
     */
    private int getCount(String transmitterId, int start, int end) {
        // Passes hour-of-day bounds together with the report window, so the repository counts
        // readings in those hours across all days.
        return (int) glucoseRepository.getGlucoseCountByTime(transmitterId, mDateStart, mDateEnd, start, end);
    }

    /**
     * 获取时间段个数
     *
     * @param start
     * @param end
     * @return
     */
    private int getCount(String transmitterId, Date start, Date end) {
        // Uses exactly the dates given. Callers clamp meal windows to the report window before
        // calling.
        return (int) glucoseRepository.getGlucoseCountBetween(transmitterId, start, end);
    }

    private int getCount(String transmitterId) {
        return (int) glucoseRepository.getGlucoseCountBetween(transmitterId, mDateStart, mDateEnd);
    }

    /**
     * 获取低血糖个数
     *
     * @return
     */
    private int getLowCount(String transmitterId) {
        // Each count helper resolves its threshold the same way: from mSetting if getUserInfo has
        // loaded it, otherwise from the ConstantsLibrary default.
        float low = ConstantsLibrary.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        if (mSetting != null) {
            low = mSetting.limit_hypoglycemia_mm;
        }
        return (int) glucoseRepository.getGlucoseLowCountBetween(transmitterId, mDateStart, mDateEnd, low);
    }

    /**
     * 获取高血糖个数
     *
     * @return
     */
    private int getHighCount(String transmitterId) {
        float high = ConstantsLibrary.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        if (mSetting != null) {
            high = mSetting.limit_hyperglycemia_mm;
        }
        return (int) glucoseRepository.getGlucoseHighCountBetween(transmitterId, mDateStart, mDateEnd, high);
    }

    private int getLowCount(String transmitterId, int start, int end) {
        float low = ConstantsLibrary.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        if (mSetting != null) {
            low = mSetting.limit_hypoglycemia_mm;
        }
        return (int) glucoseRepository.getGlucoseLowCountByTime(transmitterId, mDateStart, mDateEnd, start, end, low);
    }

    private int getLowCount(String transmitterId, Date start, Date end) {
        float low = ConstantsLibrary.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        if (mSetting != null) {
            low = mSetting.limit_hypoglycemia_mm;
        }
        return (int) glucoseRepository.getGlucoseLowCountBetween(transmitterId, start, end, low);
    }

    private int getHighCount(String transmitterId, Date start, Date end) {
        float high = ConstantsLibrary.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        if (mSetting != null) {
            high = mSetting.limit_hyperglycemia_mm;
        }
        return (int) glucoseRepository.getGlucoseHighCountBetween(transmitterId, start, end, high);
    }

    private int getHighCount(String transmitterId, int start, int end) {
        float high = ConstantsLibrary.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        if (mSetting != null) {
            high = mSetting.limit_hyperglycemia_mm;
        }
        return (int) glucoseRepository.getGlucoseHighCountByTime(transmitterId, mDateStart, mDateEnd, start, end, high);
    }

    //获取已绑定的发射器列表
    public void getTransmitter(String objId) {
        // Runs on the io scheduler. A null list only completes, so the LiveData keeps its previous
        // value, and errors are dropped without changing any state.
        Observable.create(emitter -> {
            List<Transmitter> list = transmitterRepository.getBindedTransmitter(objId);
            if (list != null) {
                emitter.onNext(list);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> mTransmitterList.postValue((List<Transmitter>) result),
                        throwable -> {
                        });
    }

    //获取用户信息
    public void getUserInfo() {
        // Loads the user's Setting as a side effect before posting the user. Call this before
        // getReportData so the user's limits replace the defaults.
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User user = userRepository.getLoginUser();
            if (user != null) {
                // The only place mSetting is assigned. Without a logged-in user, it stays unset
                // and nothing is posted.
                mSetting = settingRepository.getSetting(user.objId);
                emitter.onNext(user);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> mUser.postValue(result),
                        throwable -> {
                        });
    }

    /**
     * 计算用餐前后的数据,通过血糖id去重
     *
     * @param transmitterId
     * @param startTime
     * @param mDateStart
     * @param mDateEnd
     */
    private void calculateMeal(String transmitterId, Date startTime, Date mDateStart, Date mDateEnd) {
        // For example, a meal at 12:00 reads 11:00–12:00 as pre-meal and 12:00–15:00 as post-meal.
        // A meal 30 minutes after mDateStart has its pre-meal window start at mDateStart.
        Date mealStart = DateUtil.getDateDelayHour(startTime, -1);
        Date mealEnd = DateUtil.getDateDelayHour(startTime, 3);
        //若饭前遍历时间小于初始时间则选初始时间
        mealStart = mealStart.getTime() < mDateStart.getTime() ? mDateStart : mealStart;
        //若饭后遍历时间大于结束则选结束
        mealEnd = mealEnd.getTime() > mDateEnd.getTime() ? mDateEnd : mealEnd;
        //遍历饭前1小时，用开始时间和事件创建时间
        List<Glucose> listBeforeMeal = glucoseRepository.getGlucoseBetween(transmitterId, mealStart, startTime);
        //遍历饭后1,2,3小时，用事件创建时间到mealEnd
        List<Glucose> listAfterMeal = glucoseRepository.getGlucoseBetween(transmitterId, startTime, mealEnd);
        //饭前
        if (listBeforeMeal != null) {
            for (Glucose glucose : listBeforeMeal) {
                // Deduplicates by glucoseId with a linear search of the list, so overlapping
                // windows from nearby meals add each reading once.
                if (!mBeforeMealId.contains(glucose.glucoseId)) {
                    mBeforeMealId.add(glucose.glucoseId);
                    // Each value is rounded to one decimal before summing, matching the rounding
                    // used for the rest of the report.
                    mBeforeMeal += FormatUtil.transformatToFloat(glucose.showGlu + "", true);
                }
            }
        }
        //饭后
        if (listAfterMeal != null)
            for (Glucose glucose : listAfterMeal) {
                if (!mAfterMealId.contains(glucose.glucoseId)) {
                    mAfterMealId.add(glucose.glucoseId);
                    mAfterMeal += FormatUtil.transformatToFloat(glucose.showGlu + "", true);
                }
            }
    }

    /**
     * 获取校准事件列表
     *
     * @param eventCalibration
     * @return
     */
    private List<Event> getCalibration(List<Event> eventCalibration) {
        List<Event> events = new ArrayList<>();
        //根据最近一个血糖id联合重复的校准情况
        LinkedHashMap<String, Event> mapLastGlu = new LinkedHashMap<>();
        if (eventCalibration != null && eventCalibration.size() > 0) {
            for (int i = 0; i < eventCalibration.size(); i++) {
                Event event = eventCalibration.get(i);
                // Events with an empty or null lastGluId are dropped from the result.
                if (!TextUtils.isEmpty(event.lastGluId)) {
                    mapLastGlu.put(event.lastGluId, event);
                }
            }
            events.addAll(mapLastGlu.values());
        }
        return events;
    }

    /**
     * Placeholder report with the same shape as a real one, built from the given Context. The same
     * empty chart object is shared by all four chart fields.
     */
    public ReportData getEmptyData(Context mContext) {
        List<Glucose> glucoses = new ArrayList<>();
        Date date = new Date();
        ReportChartData chartData = new ReportChartData();
        chartData.addGlucoses(glucoses, date);
        ReportData result = new ReportData();
        result.panorama = chartData;
        result.overlap = chartData;
        result.trend = chartData;
        result.area = chartData;

        ProportionData pd1 = new ProportionData();
        pd1.title = mContext.getString(R.string.day);
        pd1.entry = new int[3];

        ProportionData pd2 = new ProportionData();
        pd2.title = mContext.getString(R.string.evening);
        pd2.entry = new int[3];

        ProportionData pd3 = new ProportionData();
        pd3.title = mContext.getString(R.string.morning);
        pd3.entry = new int[3];

        ProportionData pd4 = new ProportionData();
        pd4.title = mContext.getString(R.string.before_breakfast);
        pd4.entry = new int[3];

        ProportionData pd5 = new ProportionData();
        pd5.title = mContext.getString(R.string.after_breakfast);
        pd5.entry = new int[3];

        ProportionData pd6 = new ProportionData();
        pd6.title = mContext.getString(R.string.before_lunch);
        pd6.entry = new int[3];

        ProportionData pd7 = new ProportionData();
        pd7.title = mContext.getString(R.string.after_lunch);
        pd7.entry = new int[3];

        ProportionData pd8 = new ProportionData();
        pd8.title = mContext.getString(R.string.before_dinner);
        pd8.entry = new int[3];

        ProportionData pd9 = new ProportionData();
        pd9.title = mContext.getString(R.string.after_dinner);
        pd9.entry = new int[3];

        ProportionData pd10 = new ProportionData();
        pd10.title = mContext.getString(R.string.before_sleep);
        pd10.entry = new int[3];


        result.proportion = Arrays.asList(pd1, pd2, pd3, pd4, pd5, pd6, pd7, pd8, pd9, pd10);

        // Zero-height bars at the same x positions as getDistribution, so the chart layout matches
        // a real report.
        List<BarEntry> sets = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            BarEntry entry = new BarEntry(i * 2 + 1, 0);
            sets.add(entry);
        }
        result.distributionchartdata = new DistributionChartData(mContext, sets);
        return result;
    }

    /**
     * 同步数据库
     *
     * @param transmitter
     */
    public void getSyncData(Transmitter transmitter) {
        // The user lookup runs on the caller's thread before the download is subscribed. The
        // transmitter must be non-null because its objId is read straight away.
        User user = userRepository.getLoginUser();
        if (user != null) {
            mSyncing.postValue(true);
            syncRepository.downloadData(new GlucoseDAO(), user.objId, transmitter.objId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(result -> {
                        // The flag goes back to false only on a successful final result, an error,
                        // or when there is no user. A result with success false leaves it
                        // unchanged.
                        if (result.success) {
                            if (result.isEnd) {
                                mSyncing.postValue(false);
                            }
                        }
                    }, throwable -> {
                        mSyncing.postValue(false);
                    });
        } else {
            mSyncing.postValue(false);
        }
    }

    public void share(Activity activity, View view, String fileName) {
        // Writes the PDF on the io scheduler into the public Documents directory as fileName.pdf.
        // It emits true only when the export reports success and the file exists after sharing has
        // been started; any exception emits false.
        Observable.create(emitter -> {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            File file = new File(path, fileName + ".pdf");
            try {
                //创建成功再分享
                if (PdfUtil.exportReport("数据报告", path, fileName, view)) {
                    if (file.exists()) {
                        ShareUtil.sharePdf(activity, file, "分享");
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
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    mShare.postValue((Boolean) result);
                }, throwable -> {
                    mShare.postValue(false);
                });
    }

    public void loadBitmapFromView(View view) {
        Observable.create(emitter -> {
            // Runs on the main thread. A zero width or height makes Bitmap.createBitmap throw, and
            // the error handler then posts a 1×1 bitmap instead.
            int w = view.getWidth();
            int h = view.getHeight();
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            // Fills with white first, so transparent areas of the view come out white in the
            // snapshot.
            c.drawColor(Color.WHITE);
            // Lays the view out again with its top raised by 40dp before drawing. This changes the
            // view's actual bounds, not just the snapshot.
            view.layout(view.getLeft(), view.getTop() - DensityUtil.dip2px(view.getContext(), 40f), view.getRight(), view.getBottom());
            view.draw(c);
            emitter.onNext(bmp);
            emitter.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> mBitmap.postValue((Bitmap) result), throwable -> {
                    throwable.printStackTrace();
                    mBitmap.postValue(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
                });
    }

    /**
     * @param glucoses 血糖值保留一位小数
     */
    private void transformatData(List<Glucose> glucoses) {
        // Rounds in place on the same Glucose objects, so every later use of mGlucoseAll,
        // including mReportData.mGlucoseAll, sees the one-decimal values. Null or empty input is
        // left alone.
        if (glucoses != null && glucoses.size() > 0) {
            for (Glucose glu : glucoses) {
                glu.showGlu = FormatUtil.transformatToFloat(glu.showGlu + "", true);
            }
        }
    }

    public void getReportStatus(String transmitterId) {
        Logger.i(TAG, "getReportStatus : " + transmitterId);
        // Posts StoreActionBean 33 before the request and 34 once it ends, on both success and
        // error paths.
        EventBus.getDefault().post(new StoreActionBean(33));
        repository.getStatus(transmitterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "res " + ret);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    if (ret.success) {
                        // setValue is used here because observeOn moves this callback to the main
                        // thread. A non-success response only shows its message and leaves the
                        // LiveData unchanged.
                        reportResMutableLiveData.setValue(ret.data);
                    } else {
                        new ToastUtil(getApplication()).showToast(ret.msg);
                    }
                }, throwable -> {
                    // A network or other error clears the status to null, so observers can tell it
                    // apart from a server-side failure.
                    reportResMutableLiveData.setValue(null);
                    EventBus.getDefault().post(new StoreActionBean(34));
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, "getGoodsDetail throwable:" + throwable, throwable);
                });
    }

    public MutableLiveData<User> getUser() {
        return mUser;
    }

    public MutableLiveData<List<Transmitter>> getTransmitterList() {
        return mTransmitterList;
    }

    public MutableLiveData<Boolean> getSyncing() {
        return mSyncing;
    }

    public MutableLiveData<Boolean> getShare() {
        return mShare;
    }

    public MutableLiveData<Bitmap> getBitmap() {
        return mBitmap;
    }

    public MutableLiveData<ReportRes> getReportResMutableLiveData() {
        return reportResMutableLiveData;
    }

    public void applyFor(String transmitterId, Activity activity) {
        Logger.i(TAG, "applyFor");
        // The loading indicator shown on the given activity is dismissed on both the response and
        // the error path.
        StoreUtils.getInstance().showLoading(activity);
        repository.applyFor(transmitterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "res " + ret);
                    StoreUtils.getInstance().dismissLoading();
                    if (ret.success) {
                        // Only a successful response is stored. On failure, the message is toasted
                        // and the previous value is kept; errors store null.
                        applyRes.setValue(ret);
                    } else {
                        new ToastUtil(getApplication()).showToast(ret.msg);
                    }
                }, throwable -> {
                    applyRes.setValue(null);
                    StoreUtils.getInstance().dismissLoading();
                    new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast(R.string.check_network);
                    Logger.e(TAG, "getGoodsDetail throwable:" + throwable, throwable);
                });
    }

    public MutableLiveData<Ret<String>> getApplyRes() {
        return applyRes;
    }
}
