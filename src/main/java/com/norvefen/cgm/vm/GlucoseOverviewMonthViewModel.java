/*
 * Builds the 30-day glucose overview for the login user. loadMonthData reads CGM readings, weight,
 * diet and sport events for the days ending on an anchor date on an I/O thread. It aggregates them
 * into one MonthOverData: overall and daily TIR, CV, GMI, high/low events, workday/weekend groups,
 * AGP percentiles, eight-point daily glucose and record completeness. On the main thread it stores
 * the result and posts it through LiveData. The stored monthOverData and rangeStart/rangeEnd are
 * shared state read by the two AI summary coordinators, whose providers turn them into request
 * bodies through the static builders, so a summary request reflects the last load.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.chart.AgpResult;
import com.norvefen.cgm.data.model.local.daily.CompletenessData;
import com.norvefen.cgm.data.model.local.daily.MonthOverData;
import com.norvefen.cgm.data.model.remote.request.overview.DataPoint;
import com.norvefen.cgm.data.model.remote.request.overview.DayTypeStats;
import com.norvefen.cgm.data.model.remote.request.overview.GlucoseEvent;
import com.norvefen.cgm.data.model.remote.request.overview.GlucoseTrend;
import com.norvefen.cgm.data.model.remote.request.overview.Period;
import com.norvefen.cgm.data.model.remote.request.overview.Tir;
import com.norvefen.cgm.data.model.remote.request.overview.TirCalendarRequest;
import com.norvefen.cgm.data.model.remote.request.overview.ValueUnit;
import com.norvefen.cgm.data.model.remote.request.overview.WeightGlucoseTrendRequest;
import com.norvefen.cgm.data.model.remote.request.overview.WeightTrend;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.AiRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Glucose overview month-card aggregation ViewModel.
 */
public class GlucoseOverviewMonthViewModel extends BaseViewModel {

    /**
     * Log tag for failures of the load pipeline and of the percentile calculation.
     */
    private static final String TAG = "GlucoseOverviewMonthViewModel";

    /**
     * Each ViewModel creates its own repositories; the aggregation methods below query them from
     * the background thread that loadMonthData starts.
     */
    public final GlucoseRepository glucoseRepository = new GlucoseRepository();
    public final UserRepository userRepository = new UserRepository();
    public final EventRepository eventRepository = new EventRepository();
    public final SettingRepository settingRepository = new SettingRepository();
    public final AiRepository aiRepository = new AiRepository();

    /**
     * Receives one Ret per load: a success carrying the MonthOverData, or Ret.newRet(false) when
     * the pipeline throws.
     */
    public final MutableLiveData<Ret<MonthOverData>> monthOverDataLiveData = new MutableLiveData<>();
    /**
     * Last loaded data, or null after a failure; it is assigned in the subscriber on the main
     * thread and read by both AI request providers.
     */
    public MonthOverData monthOverData;

    /**
     * Bounds of the last load. They are set whenever the pipeline emits and left unchanged on the
     * error path. They become the period dates of both AI request bodies.
     */
    public Date rangeStart;
    public Date rangeEnd;

    /** AI summary for the TIR calendar of weekdays and weekends. */
    public final AiSummaryCoordinator tirSummary =
            new AiSummaryCoordinator(new AiSummaryCoordinator.RequestProvider() {
                @Override
                public Observable<String> newRequest() {
                    // Builds the body from the shared fields at request time, so it uses whatever
                    // was loaded last; it dereferences monthOverData, which isPageNoData reports
                    // as missing when null.
                    return aiRepository.getTirCalendar(buildTirCalendarRequest(monthOverData, rangeStart, rangeEnd));
                }

                @Override
                public boolean isPageNoData() {
                    // No load yet, a failed load, or a range without readings all count as no
                    // data.
                    return monthOverData == null || !monthOverData.hasData;
                }
            });

    /** AI summary for the weight and TIR trend. */
    public final AiSummaryCoordinator trendSummary =
            new AiSummaryCoordinator(new AiSummaryCoordinator.RequestProvider() {
                @Override
                public Observable<String> newRequest() {
                    // Same pattern as the TIR calendar provider, using the weight/TIR trend body.
                    return aiRepository.getWeightGlucoseTrend(buildWeightGlucoseTrendRequest(monthOverData, rangeStart, rangeEnd));
                }

                @Override
                public boolean isPageNoData() {
                    // No data unless at least one of the trends has 2 or more valid days.
                    return monthOverData == null || (!monthOverData.weightTrendValid && !monthOverData.tirTrendValid);
                }
            });

    public GlucoseOverviewMonthViewModel(@NonNull Application application) {
        super(application);
    }

    /** @return the AI summary for the TIR calendar. */
    public AiSummaryCoordinator getTirSummary() {
        return tirSummary;
    }

    /** @return the AI summary for the weight and TIR trend. */
    public AiSummaryCoordinator getTrendSummary() {
        return trendSummary;
    }

    /**
     * Returns the public LiveData field itself, not a copy.
     */
    public MutableLiveData<Ret<MonthOverData>> getMonthOverData() {
        return monthOverDataLiveData;
    }

    /**
     * Loads the current user's 30 days ending on the anchor date in the background and posts the aggregated result.
     *
     * @param date   unused
     * @param onDate anchor date; if null, today is used
     */
    public void loadMonthData(Date date, Date onDate) {
        // A null anchor makes the range end today.
        final Date on = onDate != null ? onDate : new Date();
        // Start is the beginning of the day 29 days before the anchor, so with the anchor day the
        // range covers 30 calendar days; end is the end of the anchor day.
        final Date start = DateUtil.currentDateStart(DateUtil.getDateDelayDay(on, -29));
        final Date end = DateUtil.currentDateEnd(on);

        // All repository work runs inside create on the io scheduler; the emitter sends one Ret
        // and completes unless something throws, in which case the error consumer below runs
        // instead.
        Observable.<Ret<MonthOverData>>create(emitter -> {
                    // Two threshold pairs: the settings range drives TIR, mean and CV, while the
                    // diabetes-type range from getEightGlucoseLimits drives high/low event
                    // detection.
                    float[] limits = getGlucoseLimits();
                    float[] eightLimits = getEightGlucoseLimits();
                    // buildMonthData rounds showGlu in place on each in-range reading of this
                    // list, and the same list is split per day again for the eight-point chart.
                    List<Glucose> list = glucoseRepository.getUserGlucoseByDate(PreferenceSource.getLoginId(), start, end);
                    // The day count sizes every per-day array; the guard keeps them at least one
                    // element long if the day difference comes out negative.
                    int rangeDays = DateUtil.getDayBetween(start, end) + 1;
                    if (rangeDays <= 0) {
                        rangeDays = 1;
                    }
                    MonthOverData monthData = buildMonthData(list, start.getTime(), rangeDays,
                            limits[0], limits[1], eightLimits[0], eightLimits[1]);
                    // Weight events, one value per day.
                    List<Event> events = eventRepository.getUserEventListBetween(PreferenceSource.getLoginId(), start, end,
                            enumEvent.WEIGHT.getEventId());
                    // Weight uses the same start and day count, so index i of weightTrend and of
                    // calendarTir refer to the same day.
                    monthData.weightTrend = buildWeightTrend(events, start.getTime(), rangeDays);
                    monthData.rangeDays = rangeDays;
                    // Weight/TIR trends are valid with at least 2 days of data.
                    computeTrendValidity(monthData);
                    // Eight-point glucose per day, newest day first.
                    monthData.eightGlucoseList = buildEightGlucoseList(list, start.getTime(), rangeDays);
                    // The eight-point chart uses the normal glucose range from the settings.
                    float[] currentLimits = getGlucoseLimits();
                    monthData.eightGlucoseLowLimit = currentLimits[0];
                    monthData.eightGlucoseHighLimit = currentLimits[1];
                    // Diet and sport record completeness.
                    monthData.completeness = buildCompleteness(start, end, start.getTime(), rangeDays);

                    // The Ret is built only after every aggregation step has finished, so partial
                    // data is never emitted.
                    Ret<MonthOverData> ret = Ret.newRet(true);
                    ret.data = monthData;
                    emitter.onNext(ret);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // The range fields are updated even when ret carries no data.
                    rangeStart = start;
                    rangeEnd = end;
                    if (ret != null && ret.success && ret.data != null) {
                        // Assigned before the coordinators are notified, so any request built from
                        // this point reads this data.
                        monthOverData = ret.data;
                        // Pass the range and data state to both summaries.
                        tirSummary.setRange(rangeStart, rangeEnd);
                        trendSummary.setRange(rangeStart, rangeEnd);
                        tirSummary.onDataReady();
                        trendSummary.onDataReady();
                    } else {
                        // Clearing the data makes both providers report no data.
                        monthOverData = null;
                        tirSummary.onDataLoadFailed();
                        trendSummary.onDataLoadFailed();
                    }
                    // Posted after the coordinators are updated, for both the success and the
                    // empty outcome.
                    monthOverDataLiveData.postValue(ret);
                }, e -> {
                    // Any exception from the repositories or the aggregation ends here: shared
                    // data is cleared, both summaries are told the load failed and a failed Ret is
                    // posted.
                    Logger.e(TAG, "loadMonthData ", e);
                    monthOverData = null;
                    tirSummary.onDataLoadFailed();
                    trendSummary.onDataLoadFailed();
                    monthOverDataLiveData.postValue(Ret.newRet(false));
                });
    }

    // ============ Request body assembly (weight + TIR trend/calendar) ============

    /**
     * Request body for the TIR calendar: period plus weekday and weekend statistics.
     */
    public static TirCalendarRequest buildTirCalendarRequest(MonthOverData data,
                                                             Date rangeStart, Date rangeEnd) {
        // The period is the same as in the trend request; weekday and weekend stats each receive
        // only the daily TIR points whose day falls in that group.
        TirCalendarRequest request = new TirCalendarRequest();
        request.period = buildPeriod(data, rangeStart, rangeEnd);
        // Each group carries the daily TIR of its own days.
        request.workdays = buildDayTypeStats(data.weekday, getDayPoints(data, false));
        request.weekends = buildDayTypeStats(data.weekend, getDayPoints(data, true));
        return request;
    }

    /**
     * Request body for the weight and glucose trend over the same date range.
     */
    public static WeightGlucoseTrendRequest buildWeightGlucoseTrendRequest(MonthOverData data,
                                                                           Date rangeStart, Date rangeEnd) {
        WeightGlucoseTrendRequest request = new WeightGlucoseTrendRequest();
        request.period = buildPeriod(data, rangeStart, rangeEnd);

        WeightTrend weight = new WeightTrend();
        // Units are fixed strings: weight in kg, TIR change and series as percent.
        weight.unit = "kg";
        // NaN marks an unknown change when fewer than two days have a weight; weightDelta is not
        // read in that case.
        weight.change = data.weightTrendValid ? data.weightDelta : Float.NaN;
        // Days at -1 are dropped, so only recorded days become points, each dated from
        // rangeStartMs plus its index.
        weight.data = toDataPoints(data.weightTrend, data.rangeStartMs);
        request.weight = weight;

        GlucoseTrend glucose = new GlucoseTrend();
        glucose.unit = "%";
        // The glucose series is the daily TIR from the calendar, not mean glucose.
        glucose.data = toDataPoints(data.calendarTir, data.rangeStartMs);
        // The TIR change is only sent when the TIR trend is valid.
        if (data.tirTrendValid) {
            glucose.tirChange = toValueUnit(data.tirDelta, "%");
        }
        request.glucose = glucose;
        return request;
    }

    /**
     * Request period: start/end date and the number of days with calendar TIR.
     */
    public static Period buildPeriod(MonthOverData data, Date rangeStart, Date rangeEnd) {
        Period period = new Period();
        // Only the calendar date of each bound is sent, in yyyy-MM-dd form.
        period.startDate = DateUtil.formatCustomPattern("yyyy-MM-dd", rangeStart);
        period.endDate = DateUtil.formatCustomPattern("yyyy-MM-dd", rangeEnd);
        // validDays counts days with readings, not the calendar length; for example 30 days with 4
        // empty days give 26.
        period.validDays = countValidDays(data);
        return period;
    }

    /** Number of valid days: days with a calendar TIR value. */
    public static int countValidDays(MonthOverData data) {
        // Null data or a missing calendar counts as zero days.
        int valid = 0;
        if (data != null && data.calendarTir != null) {
            for (float v : data.calendarTir) {
                // -1 is the no-reading marker written by fillCalendarTir; a real TIR of 0 still
                // counts.
                if (v != -1f) {
                    valid++;
                }
            }
        }
        return valid;
    }

    /**
     * Daily TIR points of either weekend or weekday days that have data.
     *
     * @param wantWeekend true=weekend, false=working day
     */
    public static List<DataPoint> getDayPoints(MonthOverData data, boolean wantWeekend) {
        // Returns an empty, non-null list when there is nothing to group.
        List<DataPoint> dots = new ArrayList<>();
        if (data == null || data.calendarTir == null) {
            return dots;
        }
        // One Calendar instance, in the default time zone and locale, is reused for all days.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        for (int i = 0; i < data.calendarTir.length; i++) {
            if (data.calendarTir[i] == -1f) {
                continue;
            }
            // Day dates are calendar days from rangeStartMs, the same indexing buildMonthData
            // used to fill calendarTir.
            final long dayMs = DateUtil.getDateDelayDay(new Date(data.rangeStartMs), i).getTime();
            cal.setTimeInMillis(dayMs);
            int dow = cal.get(java.util.Calendar.DAY_OF_WEEK);
            // Saturday and Sunday are weekend, the same test buildMonthData applies, so the points
            // match the weekday/weekend statistics they are sent with.
            boolean weekend = dow == java.util.Calendar.SATURDAY || dow == java.util.Calendar.SUNDAY;
            if (weekend == wantWeekend) {
                dots.add(toDataPoint(dayMs, data.calendarTir[i]));
            }
        }
        return dots;
    }

    /**
     * A point holds only the calendar date of timeMs and the value.
     */
    public static DataPoint toDataPoint(long timeMs, float value) {
        DataPoint point = new DataPoint();
        point.date = DateUtil.formatCustomPattern("yyyy-MM-dd", new Date(timeMs));
        point.value = value;
        return point;
    }

    /** Daily values as data points; days with -1 are skipped. */
    public static List<DataPoint> toDataPoints(float[] values, long startMs) {
        // Null input gives an empty list.
        List<DataPoint> points = new ArrayList<>();
        if (values == null) {
            return points;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != -1f) {
                // Dates come from DateUtil.getDateDelayDay with the day index, the same day
                // arithmetic used for the calendar and the groups.
                points.add(toDataPoint(DateUtil.getDateDelayDay(new Date(startMs), i).getTime(), values[i]));
            }
        }
        return points;
    }

    /**
     * Workday/weekend statistics for the request.
     *
     * @param data  aggregated group statistics
     * @param dots  daily TIR points of the group's days
     */
    public static DayTypeStats buildDayTypeStats(MonthOverData.GroupStat data, List<DataPoint> dots) {
        // A missing group gives a null section in the request.
        if (data == null) {
            return null;
        }
        DayTypeStats out = new DayTypeStats();
        // validDays is the group's count of distinct days with readings.
        out.validDays = data.dayCount;
        // Group text fields hold "-" or a number; parseFloatOrNull turns "-" into null so the
        // section is left out rather than sent as a number.
        Float tir = parseFloatOrNull(data.tir);
        if (tir != null) {
            out.tir = new Tir();
            out.tir.value = tir;
            out.tir.unit = "%";
            // The daily points are attached only when a group TIR exists.
            out.tir.data = dots;
        }
        // The text serves only as a presence check; the value sent is the numeric averageValue
        // stored beside it.
        if (parseFloatOrNull(data.average) != null) {
            out.averageGlucose = toValueUnit(data.averageValue, "mmol/L");
        }
        Float cv = parseFloatOrNull(data.cv);
        if (cv != null) {
            out.cv = toValueUnit(cv, "%");
        }
        // With no days the per-day averages were never computed in toGroupStat, so both event
        // sections are left out.
        if (data.dayCount > 0) {
            out.highGlucoseEvents = buildGlucoseEvent(data.highEventCount, data.highDailyAvg);
            out.lowGlucoseEvents = buildGlucoseEvent(data.lowEventCount, data.lowDailyAvg);
        }
        return out;
    }

    /**
     * Pairs an event total with its per-day average as computed in toGroupStat.
     */
    public static GlucoseEvent buildGlucoseEvent(int total, float averagePerDay) {
        GlucoseEvent event = new GlucoseEvent();
        event.total = total;
        event.averagePerDay = averagePerDay;
        return event;
    }

    public static ValueUnit toValueUnit(float value, String unit) {
        ValueUnit out = new ValueUnit();
        out.value = value;
        out.unit = unit;
        return out;
    }

    /**
     * Reads back the text written by formatValue: null, blank and "-" give null, as does any
     * unparsable text; surrounding spaces are ignored.
     */
    public static Float parseFloatOrNull(String s) {
        if (s == null) {
            return null;
        }
        String trim = s.trim();
        if (trim.isEmpty() || "-".equals(trim)) {
            return null;
        }
        try {
            return Float.parseFloat(trim);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ============ Data aggregation ============

    /**
     * Normal blood glucose range: the defaults, overwritten by the login user's settings if present.
     *
     * @return {low, high}
     */
    public final float[] getGlucoseLimits() {
        // The defaults apply when there is no login user or no settings row for that user.
        float limit_hypoglycemia_mm = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        float limit_hyperglycemia_mm = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        BaseModel user = userRepository.getLoginUser();
        if (user != null) {
            // Settings are looked up by the user's objId.
            Setting settings = settingRepository.getSetting(user.objId);
            if (settings != null) {
                limit_hypoglycemia_mm = settings.limit_hypoglycemia_mm;
                limit_hyperglycemia_mm = settings.limit_hyperglycemia_mm;
            }
        }
        return new float[]{limit_hypoglycemia_mm, limit_hyperglycemia_mm};
    }

    /** Event limits from the user's diabetes type; falls back to the normal glucose range. */
    public final float[] getEightGlucoseLimits() {
        // Only users with a diabetes type code go through the lookup; every other user gets the
        // settings range.
        User user = userRepository.getLoginUser();
        if (user != null && !TextUtils.isEmpty(user.DiabetesType)) {
            // The cached list is preferred; when it is null or empty a locale list is built
            // instead.
            List<DiabetesTypeResponse> cache = DiabetesTypeUtil.getInstance().getCache();
            if (cache == null || cache.isEmpty()) {
                cache = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
            }
            if (cache != null) {
                for (DiabetesTypeResponse item : cache) {
                    // The first entry whose code matches decides; if either of its lines is empty
                    // or unparsable the loop stops and the settings range is returned.
                    if (user.DiabetesType.equals(item.DiabetesCode)) {
                        Float low = parseLimitOrNull(item.BloodLowLine);
                        Float high = parseLimitOrNull(item.BloodHighLine);
                        if (low != null && high != null) {
                            return new float[]{low, high};
                        }
                        break;
                    }
                }
            }
        }
        return getGlucoseLimits();
    }

    /**
     * Like parseFloatOrNull but without the "-" rule: empty or unparsable text gives null.
     */
    public final Float parseLimitOrNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Meal index of an eatTime value "0".."3" (3 is a snack); -1 otherwise. */
    public final int mealTypeIndex(String eatTime) {
        // Only these exact strings match; values such as " 1" or "01" give -1, and
        // buildCompleteness then skips the diet event.
        if ("0".equals(eatTime)) {
            return 0;
        } else if ("1".equals(eatTime)) {
            return 1;
        } else if ("2".equals(eatTime)) {
            return 2;
        } else if ("3".equals(eatTime)) {
            return 3;
        }
        return -1;
    }

    /**
     * Aggregates the CGM readings of the range by day: overall TIR, daily TIR, CV, GMI, event counts,
     * workday/weekend groups and AGP percentiles.
     * <ul>
     *   <li>Readings ≤1 or without time are skipped;</li>
     *   <li>Readings are rounded to 1 decimal place for TIR and mean;</li>
     *   <li>In range: low ≤ value ≤ high;</li>
     *   <li>CV = SD/M*100 over all readings, 1 decimal place, unit %;</li>
     *   <li>GMI = 3.31 + 0.43056*M, 1 decimal place.</li>
     * </ul>
     */
    public final MonthOverData buildMonthData(List<Glucose> list,
                                              long startTimeMs,
                                              int rangeDays,
                                              float limit_hypoglycemia_mm,
                                              float limit_hyperglycemia_mm,
                                              float eightLowLimit,
                                              float eightHighLimit) {
        // lowLimit and highLimit keep the settings range used for TIR, not the event thresholds.
        MonthOverData data = new MonthOverData();
        data.lowLimit = limit_hypoglycemia_mm;
        data.highLimit = limit_hyperglycemia_mm;
        data.rangeStartMs = startTimeMs;

        // Per-day counters, indexed by whole days from startTimeMs.
        int[] dayTotal = new int[rangeDays];
        int[] dayTir = new int[rangeDays];
        boolean[] isWeekend = new boolean[rangeDays];
        // hourVals[day][hour] keeps one capped reading per day and hour; 0 means none, which
        // calcPercentileProfile skips.
        float[][] hourVals = new float[rangeDays][24];

        // Room for every reading; null when there are none, in which case the loop body never
        // writes to it.
        float[] allGlu = list == null || list.isEmpty() ? null : new float[list.size()];
        int total = 0;
        int tir = 0;
        double sumGlu = 0;

        // Each accumulator is sized for the whole list, since all readings could fall on weekdays
        // or all on weekends.
        GroupAccumulator weekdayStat = new GroupAccumulator(list == null ? 0 : list.size());
        GroupAccumulator weekendStat = new GroupAccumulator(list == null ? 0 : list.size());

        Calendar calendar = Calendar.getInstance();
        // Weekend flags are computed once per day rather than once per reading.
        for (int i = 0; i < rangeDays; i++) {
            calendar.setTime(DateUtil.getDateDelayDay(new Date(startTimeMs), i));
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            isWeekend[i] = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
        }

        // A high/low event is counted once per run of at least 6 consecutive readings (by glucoseId),
        // credited to the group where the run started.
        int highStreak = 0;
        // Run state: length, id of the last reading in the run, the group to credit, and whether
        // the event was already counted.
        int lastHighId = 0;
        GroupAccumulator highStreakAcc = null;
        boolean highCounted = false;
        int hypoStreak = 0;
        int lastHypoId = 0;
        GroupAccumulator hypoStreakAcc = null;
        boolean hypoCounted = false;

        if (list != null) {
            for (Glucose g : list) {
                // Readings ≤1 end both runs and are not counted.
                if (g == null || g.showGlu <= 1) {
                    highStreak = 0;
                    highCounted = false;
                    highStreakAcc = null;
                    hypoStreak = 0;
                    hypoCounted = false;
                    hypoStreakAcc = null;
                    continue;
                }
                Date time = g.time;
                // A reading without a time also breaks both runs.
                if (time == null) {
                    highStreak = 0;
                    highCounted = false;
                    highStreakAcc = null;
                    hypoStreak = 0;
                    hypoCounted = false;
                    hypoStreakAcc = null;
                    continue;
                }
                long offset = DateUtil.getWallClockMillisBetween(startTimeMs, time.getTime());
                // Readings before the range are skipped without resetting the runs.
                if (offset < 0) {
                    continue;
                }
                // Day index is the number of whole days in the offset, for example an offset of
                // 90,000,000 ms is day 1, one day plus one hour.
                int dayIndex = (int) (offset / 86400000L);
                // Readings past the last day are ignored.
                if (dayIndex < 0 || dayIndex >= rangeDays) {
                    continue;
                }
                // CV and AGP use the unrounded reading.
                float rawGlu = g.showGlu;
                // The rounded value is written back into the Glucose object, so later users of
                // this list see one-decimal readings.
                float glucose = g.showGlu = Tool.getDecimal(rawGlu, 1);
                // Written as negations of > and <, so a reading equal to either limit is in range;
                // with limits 3.9 and 10.0, 10.0 counts and 10.1 does not.
                boolean inRange = !(glucose > limit_hyperglycemia_mm) && !(glucose < limit_hypoglycemia_mm);
                // Events use the limits of the diabetes type.
                boolean isHigh = glucose > eightHighLimit;
                boolean isLow = glucose < eightLowLimit;
                GroupAccumulator acc = isWeekend[dayIndex] ? weekendStat : weekdayStat;
                // allGlu and each group's values keep raw readings for CV, while the sums and
                // in-range counts use the rounded value.
                allGlu[total++] = rawGlu;
                sumGlu += glucose;
                if (inRange) {
                    tir++;
                }
                dayTotal[dayIndex] = dayTotal[dayIndex] + 1;
                if (inRange) {
                    dayTir[dayIndex] = dayTir[dayIndex] + 1;
                }

                acc.values[acc.count++] = rawGlu;
                acc.sum += glucose;
                if (inRange) {
                    acc.inRangeCount++;
                }
                // Registers this day with the group for its day count.
                acc.updateDayIndex(dayIndex);

                // Runs are tracked by glucoseId rising by one per reading, not by time gaps.
                int id = g.glucoseId;
                if (isHigh) {
                    // A gap in glucoseId ends the run.
                    if (highStreak > 0 && id != lastHighId + 1) {
                        highStreak = 0;
                        highCounted = false;
                        highStreakAcc = null;
                    }
                    // The group of the run's first reading is credited, even if the sixth reading
                    // falls in the other group; a run starting Friday 23:40 and reaching six
                    // readings on Saturday counts for weekdays.
                    if (highStreak == 0) {
                        highStreakAcc = acc;
                    }
                    highStreak++;
                    // Trace: high readings with ids 100 to 105 reach streak 6 at id 105 and count
                    // one event; ids 106 to 120 extend the same run but highCounted blocks a
                    // second count; a missing 121 followed by 122 starts a new run.
                    if (highStreak >= 6 && !highCounted) {
                        highStreakAcc.highEventCount++;
                        lastHighId = id;
                        highCounted = true;
                    } else {
                        lastHighId = id;
                    }
                } else {
                    // A reading not above the event limit ends the high run.
                    highStreak = 0;
                    highCounted = false;
                    highStreakAcc = null;
                }
                if (isLow) {
                    // Low runs follow the same rules against the low event limit.
                    if (hypoStreak > 0 && id != lastHypoId + 1) {
                        hypoStreak = 0;
                        hypoCounted = false;
                        hypoStreakAcc = null;
                    }
                    if (hypoStreak == 0) {
                        hypoStreakAcc = acc;
                    }
                    hypoStreak++;
                    if (hypoStreak >= 6 && !hypoCounted) {
                        hypoStreakAcc.lowEventCount++;
                        lastHypoId = id;
                        hypoCounted = true;
                    } else {
                        lastHypoId = id;
                    }
                } else {
                    hypoStreak = 0;
                    hypoCounted = false;
                    hypoStreakAcc = null;
                }

                // Hour and minute come from the wall-clock offset to startTimeMs, so they match
                // the reading's own clock time.
                int hour = (int) ((offset % 86400000L) / 3600000L);
                int minute = (int) (offset % 3600000L / 60000L);
                // Only readings in the first three minutes of an hour are kept: an offset of 07:02
                // goes to hour 7, 07:03 is dropped, and a later reading in the window overwrites
                // an earlier one.
                if (hour >= 0 && hour < 24 && minute < 3) {
                    // Values are capped at 25 before they enter the percentiles.
                    hourVals[dayIndex][hour] = Math.min(rawGlu, 25f);
                }
            }
        }

        // hasData is true when at least one reading landed inside the range.
        data.hasData = total > 0;
        float avg = 0;
        if (total > 0) {
            avg = (float) (sumGlu / total);
            avg = Tool.getDecimal(avg, 1);
        }
        // -1 marks no readings and later prints as "-"; for example 200 in range out of 288
        // readings gives 69.444 and then 69.4.
        float tirPercent = total > 0 ? (float) (tir * 1.0 / total * 100) : -1;
        tirPercent = total > 0 ? Tool.getDecimal(tirPercent, 1) : -1f;
        data.tir = formatValue(tirPercent);
        // CV is computed over the raw readings of both groups together.
        data.cv = formatValue(calcCv(allGlu, total));
        // GMI = 3.31 + 0.43056 * mean, 1 decimal place.
        float gmi = total > 0 && avg > 0
                ? Tool.getDecimal(3.31f + 0.43056f * avg, 1) : -1f;
        // A mean of 7.0 gives 3.31 + 3.01392 = 6.32392, shown as 6.3; without readings the value
        // is "-".
        data.gmi = formatValue(gmi);
        // Totals are the sum of the two groups, since each event is credited to exactly one group.
        data.highEventCount = weekdayStat.highEventCount + weekendStat.highEventCount;
        data.lowEventCount = weekdayStat.lowEventCount + weekendStat.lowEventCount;

        // calendarTir is filled here, before loadMonthData calls computeTrendValidity, which reads
        // it.
        fillCalendarTir(data, dayTotal, dayTir, rangeDays);
        // Groups are converted after the loop because their day and event counts are final only
        // then.
        data.weekday = weekdayStat.toGroupStat(limit_hypoglycemia_mm, limit_hyperglycemia_mm);
        data.weekend = weekendStat.toGroupStat(limit_hypoglycemia_mm, limit_hyperglycemia_mm);
        data.compareConclusion = buildCompareConclusion(data.weekday, data.weekend);
        // AGP percentiles from the readings in the first 3 minutes of each hour.
        data.agp = buildAgp(hourVals, rangeDays);
        return data;
    }

    /**
     * Conclusion comparing weekend with workday average glucose and daily high glucose events;
     * empty when either group has no days.
     */
    public final String buildCompareConclusion(MonthOverData.GroupStat weekday, MonthOverData.GroupStat weekend) {
        // With either group missing or without days no comparison is made and the text is empty.
        if (weekday == null || weekend == null || weekday.dayCount == 0 || weekend.dayCount == 0) {
            return "";
        }
        // Averages were rounded to one decimal in toGroupStat, so weekday 7.04 and weekend 7.01
        // both become 7.0 and read as equal.
        int average = Float.compare(weekend.averageValue, weekday.averageValue);
        int highAvg = Float.compare(weekend.highDailyAvg, weekday.highDailyAvg);

        String averageText;
        if (average > 0) {
            averageText = "周末平均血糖高于工作日";
        } else if (average < 0) {
            averageText = "周末平均血糖低于工作日";
        } else {
            averageText = "周末平均血糖等于工作日";
        }

        // The connector follows whether the event comparison agrees with the average comparison:
        // agreement uses "and", disagreement uses "but", equal events use none, and with equal
        // averages any event difference is introduced with "but".
        String highText;
        if (average > 0) {
            if (highAvg > 0) {
                highText = "且高血糖事件日均更多";
            } else if (highAvg < 0) {
                highText = "但高血糖事件日均工作日更多";
            } else {
                highText = "高血糖事件日均相同";
            }
        } else if (average < 0) {
            if (highAvg > 0) {
                highText = "但高血糖事件日均周末更多";
            } else if (highAvg < 0) {
                highText = "且高血糖事件日均更少";
            } else {
                highText = "高血糖事件日均相同";
            }
        } else {
            if (highAvg > 0) {
                highText = "但高血糖事件日均周末更多";
            } else if (highAvg < 0) {
                highText = "但高血糖事件日均工作日更多";
            } else {
                highText = "高血糖事件日均相同";
            }
        }

        // The parts are joined with full-width punctuation after a fixed prefix.
        return "结论：" + averageText + "，" + highText;
    }

    /** Daily weight; a later event of the same day overwrites an earlier one. Days without weight are -1. */
    public final float[] buildWeightTrend(List<Event> events, long startTimeMs, int rangeDays) {
        // Every day starts at -1, the no-data marker shared with calendarTir.
        float[] weightTrend = new float[rangeDays];
        Arrays.fill(weightTrend, -1f);
        if (events == null) {
            return weightTrend;
        }
        for (Event event : events) {
            // Events without a time or without weight text are skipped.
            if (event == null || event.eventTime == null || TextUtils.isEmpty(event.weight)) {
                continue;
            }
            long offset = DateUtil.getWallClockMillisBetween(startTimeMs, event.eventTime.getTime());
            if (offset < 0) {
                continue;
            }
            int dayIndex = (int) (offset / 86400000L);
            if (dayIndex < 0 || dayIndex >= rangeDays) {
                continue;
            }
            try {
                float weight = Float.parseFloat(event.weight);
                // Non-positive and unparsable weights leave the day's value unchanged.
                if (weight > 0) {
                    weightTrend[dayIndex] = weight;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return weightTrend;
    }

    /**
     * Weight and TIR trends are valid with at least 2 days of data (-1 days are skipped);
     * the delta is the last day minus the first day (weight 2 decimal places, TIR 1).
     */
    public final void computeTrendValidity(MonthOverData data) {
        // NaN marks that no valid value has been seen yet.
        float firstW = Float.NaN;
        float lastW = Float.NaN;
        int weightCount = 0;
        if (data.weightTrend != null) {
            for (float w : data.weightTrend) {
                // -1 and any value at or below zero are treated as missing.
                if (w == -1f || w <= 0) {
                    continue;
                }
                if (Float.isNaN(firstW)) {
                    firstW = w;
                }
                lastW = w;
                weightCount++;
            }
        }
        data.weightTrendValid = weightCount >= 2;
        if (data.weightTrendValid) {
            // The delta spans the first and last recorded days, however far apart; 70.5 kg on day
            // 2 and 69.8 kg on day 20 give about -0.7.
            data.weightDelta = Tool.getDecimal(lastW - firstW, 2);
        }

        float firstT = Float.NaN;
        float lastT = Float.NaN;
        int tirCount = 0;
        if (data.calendarTir != null) {
            for (float t : data.calendarTir) {
                if (t == -1f) {
                    continue;
                }
                if (Float.isNaN(firstT)) {
                    firstT = t;
                }
                lastT = t;
                tirCount++;
            }
        }
        // Same rule for TIR: 60.0 on the first recorded day and 72.5 on the last give 12.5, and a
        // day with 0 percent TIR still counts.
        data.tirTrendValid = tirCount >= 2;
        if (data.tirTrendValid) {
            data.tirDelta = Tool.getDecimal(lastT - firstT, 1);
        }
    }

    /**
     * AGP profile: P5, P25, P50, P75 and P95 for each of the 24 hours.
     */
    public final AgpResult buildAgp(float[][] hourVals, int rangeDays) {
        // Each call builds its own per-hour arrays, so the five percentiles do not affect one
        // another; every profile has 24 entries.
        float[] a95 = calcPercentileProfile(hourVals, rangeDays, 0.95f);
        float[] a75 = calcPercentileProfile(hourVals, rangeDays, 0.75f);
        float[] a50 = calcPercentileProfile(hourVals, rangeDays, 0.5f);
        float[] a25 = calcPercentileProfile(hourVals, rangeDays, 0.25f);
        float[] a05 = calcPercentileProfile(hourVals, rangeDays, 0.05f);
        return new AgpResult(a05, a25, a50, a75, a95);
    }

    /**
     * Percentile of each hour over the days that have a value for that hour.
     *
     * @param hourVals      values per day and hour, 0 for none
     * @param targetPercent target percentile, 0-1, such as 0.75 is P75
     * @return 24 values, 0 for hours with fewer than 2 values
     */
    public final float[] calcPercentileProfile(float[][] hourVals, int rangeDays, float targetPercent) {
        float[] result = new float[24];

        // One buffer sized for the day count is reused for every hour; only its first hourCount
        // slots are valid in a given hour.
        float[] hourlyVals = new float[rangeDays];
        for (int hour = 0; hour < 24; hour++) {
            int hourCount = 0;
            for (int day = 0; day < rangeDays; day++) {
                // Zero means no reading for that day and hour.
                if (hourVals[day][hour] > 0) {
                    hourlyVals[hourCount] = hourVals[day][hour];
                    hourCount++;
                }
            }
            // At least 2 values are needed for a percentile.
            if (hourCount >= 2) {
                // When every day has a value the buffer itself is passed and calcIQR sorts it in
                // place; the next hour overwrites it before reading it.
                float[] validVals = hourlyVals;
                if (hourCount != hourlyVals.length) {
                    // Copy only when not every day has a value.
                    validVals = Arrays.copyOf(hourlyVals, hourCount);
                }
                result[hour] = calcIQR(validVals, targetPercent);
            } else {
                result[hour] = 0;
            }
        }

        return result;
    }

    /** Workday or weekend accumulator; dayCount counts the distinct days with readings. */
    public class GroupAccumulator {
        /**
         * Raw readings of the group, filled up to count.
         */
        public final float[] values;
        public int count;
        public double sum;
        public int inRangeCount;
        public int highEventCount;
        public int lowEventCount;
        /**
         * Number of days registered through updateDayIndex.
         */
        public int dayCount;
        /**
         * Starts at -1 so the first reading always counts as a new day.
         */
        public int lastDayIndex = -1;

        public GroupAccumulator(int size) {
            this.values = new float[Math.max(size, 1)];
        }

        public void updateDayIndex(int dayIndex) {
            // A new day is counted whenever the index differs from the previous reading's, so the
            // count equals distinct days only while readings of one day arrive together, as in
            // time order; indices 3, 3, 4, 4 count 2.
            if (dayIndex != lastDayIndex) {
                lastDayIndex = dayIndex;
                dayCount++;
            }
        }

        public MonthOverData.GroupStat toGroupStat(float lowLimit, float highLimit) {
            MonthOverData.GroupStat stat = new MonthOverData.GroupStat();
            stat.dayCount = dayCount;
            stat.highEventCount = highEventCount;
            stat.lowEventCount = lowEventCount;
            if (count > 0) {
                // Without readings the text fields keep their defaults; otherwise the mean uses
                // rounded readings, TIR the in-range count, and CV the raw values.
                float averageValue = (float) (sum / count);
                averageValue = Tool.getDecimal(averageValue, 1);
                stat.averageValue = averageValue;
                stat.tir = formatValue(Tool.getDecimal((float) (inRangeCount * 1.0 / count * 100), 1));
                stat.average = formatValue(averageValue);
                stat.cv = formatValue(calcCv(values, count));
            }
            if (dayCount > 0) {
                // Five high events over 8 weekend days give 0.625 before rounding to one decimal.
                stat.highDailyAvg = Tool.getDecimal((float) highEventCount / dayCount, 1);
                stat.lowDailyAvg = Tool.getDecimal((float) lowEventCount / dayCount, 1);
            }
            return stat;
        }
    }

    /**
     * Fills the daily TIR of the calendar and the indices of the highest and lowest TIR day.
     *
     * @param monthData monthly data model
     * @param dayTotal  number of readings per day
     * @param dayTir    number of in-range readings per day
     * @param rangeDays number of days in the range
     */
    public final void fillCalendarTir(MonthOverData monthData, int[] dayTotal, int[] dayTir, int rangeDays) {
        float[] calendar = new float[rangeDays];
        // The infinities make the first day with readings both the maximum and the minimum.
        float max = Float.NEGATIVE_INFINITY;
        float min = Float.POSITIVE_INFINITY;
        int maxIndex = -1;
        int minIndex = -1;
        for (int i = 0; i < rangeDays; i++) {
            if (dayTotal[i] > 0) {
                float tir = (float) (dayTir[i] * 1.0 / dayTotal[i] * 100);
                tir = Tool.getDecimal(tir, 1);
                calendar[i] = tir;
                // Strict comparisons keep the earliest day on ties; TIR values 80, 90, 90 give
                // maxIndex 1.
                if (tir > max) {
                    max = tir;
                    maxIndex = i;
                }
                if (tir < min) {
                    min = tir;
                    minIndex = i;
                }
            } else {
                // -1 marks days without readings.
                calendar[i] = -1f;
            }
        }
        // Both indices stay -1 when no day has readings.
        monthData.calendarTir = calendar;
        monthData.calendarMaxIndex = maxIndex;
        monthData.calendarMinIndex = minIndex;
    }

    // ============ Completeness of diet and sport records ============
    //
    // Diet score = meal coverage x 0.6 + food fill x 0.4;
    // sport score = day coverage x 0.7 + duration fill x 0.3.

    /** Day index of an event time within the range, -1 if outside. */
    public final int dayIndexOf(Date eventTime, long startMs, int rangeDays) {
        // Same day arithmetic as buildMonthData, so diet and sport days line up with glucose days;
        // eventTime must be non-null.
        long offset = DateUtil.getWallClockMillisBetween(startMs, eventTime.getTime());
        if (offset < 0) {
            return -1;
        }
        int i = (int) (offset / 86400000L);
        return (i >= 0 && i < rangeDays) ? i : -1;
    }

    public final CompletenessData buildCompleteness(Date rangeStart, Date rangeEnd, long startMs, int rangeDays) {
        CompletenessData res = new CompletenessData();
        // Three main meals per day are expected, so 30 days give 90 meal slots.
        res.totalDays = rangeDays;
        res.mealTotal = rangeDays * 3;
        res.dietCalendar = new boolean[rangeDays];
        res.sportCalendar = new boolean[rangeDays];
        // The login id is used, as for the glucose query in loadMonthData.
        String uid = PreferenceSource.getLoginId();

        // Diet: events with eatFlag "1" are skipped; meals 0-2 count once per day and meal,
        // snacks (3) only count in the distributions and totals.
        List<Event> dietEvents = eventRepository.getUserEventListBetween(uid, rangeStart, rangeEnd,
                enumEvent.DIET.getEventId());
        Set<Integer> mealSlots = new HashSet<>();
        Set<Integer> mealDaySet = new HashSet<>();
        int foodFillInSlot = 0;
        int rawRecordCount = 0;
        if (dietEvents != null) {
            for (Event e : dietEvents) {
                // Events with eatFlag "1" are left out entirely, totals included.
                if (e == null || e.eventTime == null || TextUtils.equals(e.eatFlag, "1")) {
                    continue;
                }
                // Events outside the range still count in the distributions and totals but mark no
                // calendar day.
                int dayIdx = dayIndexOf(e.eventTime, startMs, rangeDays);
                int mealIdx = mealTypeIndex(e.eatTime);
                if (mealIdx < 0) {
                    continue;
                }
                // Food counts as filled when the food info is present and not empty.
                boolean hasFood = e.getFoodInfo() != null && !e.getFoodInfo().isEmpty();
                res.mealDistribution[mealIdx]++;
                if (hasFood) {
                    res.foodFillDistribution[mealIdx]++;
                }
                rawRecordCount++;
                if (hasFood) {
                    foodFillInSlot++;
                }
                if (dayIdx >= 0) {
                    res.dietCalendar[dayIdx] = true;
                }
                if (mealIdx != 3 && dayIdx >= 0) {
                    // The key packs day and meal, so day 4 lunch is 41; meal indices below 10 keep
                    // keys unique, and the set makes repeated records of one meal count once.
                    mealSlots.add(dayIdx * 10 + mealIdx);
                    mealDaySet.add(dayIdx);
                }
            }
        }
        res.mealCount = mealSlots.size();
        res.dietRecordedDays = mealDaySet.size();
        res.dietRecordTotal = rawRecordCount;
        res.foodFilledCount = foodFillInSlot;
        // hasDietRecord reflects the raw query result, before any event is skipped.
        res.hasDietRecord = dietEvents != null && !dietEvents.isEmpty();
        // For example 45 of 90 slots and 30 of 40 records with food give 0.5 × 0.6 + 0.75 × 0.4 =
        // 0.6, so 60 percent overall.
        float dietCollect = res.mealTotal > 0 ? (float) res.mealCount / res.mealTotal : 0f;
        float foodFill = rawRecordCount > 0 ? (float) foodFillInSlot / rawRecordCount : 0f;
        res.mealCoverPercent = Math.round(dietCollect * 100);
        res.foodFillPercent = Math.round(foodFill * 100);
        res.dietOverallPercent = Math.round((dietCollect * 0.6f + foodFill * 0.4f) * 100);

        // Sport: day coverage, duration fill and type distribution.
        List<Event> sportEvents = eventRepository.getUserEventListBetween(uid, rangeStart, rangeEnd,
                enumEvent.SPORT.getEventId());
        Set<Integer> sportDaySet = new HashSet<>();
        long durationSumMs = 0;
        int withDuration = 0;
        int sportEntries = 0;
        // Sport type -> {count, earliest event time}.
        LinkedHashMap<String, long[]> typeStats = new LinkedHashMap<>();
        if (sportEvents != null) {
            for (Event e : sportEvents) {
                if (e == null || e.eventTime == null) {
                    continue;
                }
                // Every sport event with a time counts toward the totals, inside the range or not.
                sportEntries++;
                int dayIdx = dayIndexOf(e.eventTime, startMs, rangeDays);
                if (dayIdx >= 0) {
                    sportDaySet.add(dayIdx);
                    res.sportCalendar[dayIdx] = true;
                }
                // Duration counts only when the end is strictly after the start.
                if (e.eventEndTime != null && e.eventEndTime.after(e.eventTime)) {
                    withDuration++;
                    durationSumMs += e.eventEndTime.getTime() - e.eventTime.getTime();
                }
                // Type stats key on the type name and keep the type's earliest time for the
                // tie-break.
                String typeKey = e.typeName;
                if (!TextUtils.isEmpty(typeKey)) {
                    long[] stat = typeStats.get(typeKey);
                    if (stat == null) {
                        typeStats.put(typeKey, new long[]{1, e.eventTime.getTime()});
                    } else {
                        stat[0] = stat[0] + 1;
                        stat[1] = Math.min(stat[1], e.eventTime.getTime());
                    }
                }
            }
        }
        res.sportRecordedDays = sportDaySet.size();
        // Minutes are truncated, so 95,000 ms of total duration gives 1 minute.
        res.sportTotalMinutes = (int) (durationSumMs / 60000L);
        res.sportRecordTotal = sportEntries;
        res.durationFilledCount = withDuration;
        res.hasSportRecord = sportEvents != null && !sportEvents.isEmpty();
        float dayCover = rangeDays > 0 ? (float) res.sportRecordedDays / rangeDays : 0f;
        float durFill = sportEntries > 0 ? (float) withDuration / sportEntries : 0f;
        res.sportDayCoverPercent = Math.round(dayCover * 100);
        res.durationFillPercent = Math.round(durFill * 100);
        // For example 12 of 30 days and 8 of 10 records with duration give 0.4 × 0.7 + 0.8 × 0.3 =
        // 0.52, so 52 percent overall.
        res.sportOverallPercent = Math.round((dayCover * 0.7f + durFill * 0.3f) * 100);
        res.sportTypeDistribution = buildSportTypeDistribution(typeStats);

        return res;
    }

    /**
     * Eight-point glucose for every day of the range, newest day first, using the day's first
     * breakfast, lunch and dinner events.
     */
    public final List<MonthOverData.DayEightGlucose> buildEightGlucoseList(List<Glucose> list, long startMs, int rangeDays) {
        List<MonthOverData.DayEightGlucose> eightGlucoseList = new ArrayList<>();
        // Without a login user no diet events are queried and no meal slot is filled.
        User user = userRepository.getLoginUser();
        String uid = user != null ? user.objId : null;
        // One bucket per day, filled in list order.
        List<List<Glucose>> perDay = new ArrayList<>(rangeDays);
        for (int i = 0; i < rangeDays; i++) {
            perDay.add(new ArrayList<>());
        }
        if (list != null) {
            for (Glucose g : list) {
                if (g == null || g.time == null) {
                    continue;
                }
                long offset = DateUtil.getWallClockMillisBetween(startMs, g.time.getTime());
                if (offset < 0) {
                    continue;
                }
                int dayIndex = (int) (offset / 86400000L);
                if (dayIndex >= 0 && dayIndex < rangeDays) {
                    perDay.get(dayIndex).add(g);
                }
            }
        }
        // Newest day first.
        for (int i = rangeDays - 1; i >= 0; i--) {
            List<Glucose> dayList = perDay.get(i);
            // Day i starts at midnight of startMs plus i days; the meal lookups cover that whole
            // day.
            Date date = DateUtil.currentDateStart(DateUtil.getDateDelayDay(new Date(startMs), i));
            Date endDate = DateUtil.currentDateEnd(date);
            // Meal codes "0", "1" and "2" match the breakfast, lunch and dinner indices of
            // mealTypeIndex.
            Event bf = uid != null ? eventRepository.getFirstDiet(uid, date, endDate, "0") : null;
            Event lunch = uid != null ? eventRepository.getFirstDiet(uid, date, endDate, "1") : null;
            Event dinner = uid != null ? eventRepository.getFirstDiet(uid, date, endDate, "2") : null;
            // Days without readings get eight null slots.
            Glucose[] glucoses = dayList.isEmpty() ? new Glucose[8] : buildEightGlucose(dayList, date, bf, lunch, dinner);
            MonthOverData.DayEightGlucose dayEightGlucose = new MonthOverData.DayEightGlucose(date, glucoses);
            dayEightGlucose.hasBreakfastEvent = bf != null;
            dayEightGlucose.hasLunchEvent = lunch != null;
            dayEightGlucose.hasDinnerEvent = dinner != null;
            eightGlucoseList.add(dayEightGlucose);
        }
        return eightGlucoseList;
    }

    /** Sport types sorted by count (descending), then by earliest time; at most 4 entries. */
    public final List<CompletenessData.SportType> buildSportTypeDistribution(LinkedHashMap<String, long[]> typeStats) {
        List<Map.Entry<String, long[]>> entries = new ArrayList<>(typeStats.entrySet());
        // Descending count, then ascending earliest time; the sign of each long difference is
        // returned rather than casting it to int, and the stable sort keeps insertion order for
        // full ties.
        entries.sort((a, b) -> {
            long countDiff = b.getValue()[0] - a.getValue()[0];
            if (countDiff != 0) {
                return countDiff > 0 ? 1 : -1;
            }
            long timeDiff = a.getValue()[1] - b.getValue()[1];
            return timeDiff == 0 ? 0 : (timeDiff > 0 ? 1 : -1);
        });
        List<CompletenessData.SportType> result = new ArrayList<>();
        // With six types, for example, the two ranked last are dropped.
        for (int i = 0; i < entries.size() && i < 4; i++) {
            Map.Entry<String, long[]> e = entries.get(i);
            result.add(new CompletenessData.SportType(e.getKey(), (int) e.getValue()[0]));
        }
        return result;
    }

    /**
     * Eight points of a day: 0=around 03:00, 1/2=before/after breakfast, 3/4=before/after lunch,
     * 5/6=before/after dinner, 7=average from 22:00 to the end of the day.
     */
    public final Glucose[] buildEightGlucose(List<Glucose> list, Date date, Event breakfast, Event lunch, Event dinner) {
        Glucose[] glucoses = new Glucose[8];
        // The 03:00 window starts 3 minutes before 03:00. The evening window runs from 22:00 up to
        // the end of the day.
        Date beginTime = DateUtil.getDateDelayHour(date, 3);
        Date beginTimeStart = DateUtil.getDateDelayMinute(beginTime, -3);
        Date beginTimeEnd = DateUtil.getEndMinuteDate(beginTime);
        Date endTimeStart = DateUtil.getDateDelayHour(date, 22);
        Date endTimeEnd = DateUtil.currentDateEnd(date);

        float avg = 0;
        int avgCount = 0;
        for (int i = 0; i < list.size(); i++) {
            Glucose g = list.get(i);
            // Each reading is rounded in place.
            g.showGlu = Tool.getDecimal(g.showGlu, 1);
            // Last reading in the few minutes up to 03:00.
            if (g.time.after(beginTimeStart) && g.time.before(beginTimeEnd)) {
                glucoses[0] = g;
            }
            if (breakfast != null) {
                // Readings are taken in list order: the pre-meal slot moves to each reading at or
                // before the meal, and after the meal the post-meal slot takes the reading whose
                // id is 40 above that final pre-meal id, so pre-meal id 500 pairs with id 540.
                if (g.time.before(breakfast.eventTime) || DateUtil.isSameSecond(g.time, breakfast.eventTime)) {
                    // Before the meal: last reading at or before the event.
                    glucoses[1] = g;
                } else if (glucoses[1] != null && g.glucoseId == glucoses[1].glucoseId + 40) {
                    // After the meal: the reading 40 ids after the pre-meal one.
                    glucoses[2] = g;
                }
            }
            if (lunch != null) {
                // Lunch and dinner follow the same rule with their own events.
                if (g.time.before(lunch.eventTime) || DateUtil.isSameSecond(g.time, lunch.eventTime)) {
                    glucoses[3] = g;
                } else if (glucoses[3] != null && g.glucoseId == glucoses[3].glucoseId + 40) {
                    glucoses[4] = g;
                }
            }
            if (dinner != null) {
                if (g.time.before(dinner.eventTime) || DateUtil.isSameSecond(g.time, dinner.eventTime)) {
                    glucoses[5] = g;
                } else if (glucoses[5] != null && g.glucoseId == glucoses[5].glucoseId + 40) {
                    glucoses[6] = g;
                }
            }

            // Average of the readings from 22:00 to the end of the day.
            if (g.time.after(endTimeStart) && g.time.before(endTimeEnd)) {
                avgCount++;
                // The evening average sums rounded values.
                avg += Tool.getDecimal(g.showGlu, 1);
            }
            // Slot 7 is set only on the last iteration, after every reading from 22:00 on has
            // been added. It stays null if there were none.
            if (i == list.size() - 1 && avgCount > 0) {
                glucoses[7] = new Glucose();
                // Slot 7 is a new Glucose carrying only the averaged value; 6.1, 6.4 and 6.8
                // average 6.43, shown as 6.4.
                glucoses[7].showGlu = Tool.getDecimal(avg / avgCount, 1);
            }
        }
        return glucoses;
    }

    /** Percentile by linear interpolation between neighbouring values; sorts the array in place. */
    public final float calcIQR(float[] dataArray, float percentile) {
        try {
            // A single value is returned as is and an empty array gives 0.
            int n = dataArray.length;
            if (n < 2) {
                return n == 1 ? dataArray[0] : 0;
            }

            Arrays.sort(dataArray);
            // Position p × (n − 1) into the sorted values: n=4, p=0.5 gives 1.5, halfway between
            // the second and third; n=5, p=0.75 gives exactly the fourth.
            float pos = percentile * (n - 1);
            int index = (int) pos;
            float frac = pos - index;

            float q1;
            // At p=1 the position is the last index, which has no upper neighbour.
            if (index + 1 < n) {
                q1 = dataArray[index] * (1 - frac) + dataArray[index + 1] * frac;
            } else {
                q1 = dataArray[index];
            }

            return q1;
        } catch (Exception e) {
            Logger.e(TAG, "calcIQR ", e);
            return 0;
        }
    }

    /** Coefficient of variation CV = SD/M*100, 1 decimal place, unit %. Returns -1 without data or with mean 0. */
    public final float calcCv(float[] values, int count) {
        if (count <= 0) {
            return -1f;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += values[i];
        }
        double avg = sum / (double) count;
        // A zero mean would divide by zero, so -1 is returned instead.
        if (avg == 0) {
            return -1f;
        }
        double squareSum = 0;
        for (int i = 0; i < count; i++) {
            double diff = values[i] - avg;
            squareSum += diff * diff;
        }
        // Population SD, divided by count: values 4 and 6 give mean 5, SD 1 and CV 20.0.
        double cv = Math.sqrt(squareSum / (double) count) / avg * 100;
        // Round half up to 1 decimal place.
        BigDecimal b = new BigDecimal(cv);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /** "-" for negative values, otherwise the value as text. */
    public final String formatValue(float value) {
        // -1 markers print as "-", which parseFloatOrNull reads back as null.
        return value < 0 ? "-" : String.valueOf(value);
    }

    /** Cancels both AI summaries. */
    public void cancelAiSummaries() {
        tirSummary.cancel();
        trendSummary.cancel();
    }

    @Override
    public void onCleared() {
        // Both summaries are cancelled before the base class clean-up runs.
        cancelAiSummaries();
        super.onCleared();
    }
}
