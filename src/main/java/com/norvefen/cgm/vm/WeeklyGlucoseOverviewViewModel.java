/*
 * Builds a one-week glucose overview for the logged-in user and publishes it through LiveData.
 * load runs buildWeeklyData on the io scheduler. That method reads the diabetes-type targets and
 * the settings limits, fetches the readings for the whole range once, and passes that single list
 * to four builders: a per-day TIR calendar, core metrics with hyper/hypo events per period,
 * overlaid day curves, and eight sample points per day around meals. The calendar, overlap and
 * eight-point builders each walk from the start day to the end day, stop after seven days, and
 * look up each day in the grouped map by its midnight Date.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.overview.CoreMetricsData;
import com.norvefen.cgm.data.model.local.overview.EventDetail;
import com.norvefen.cgm.data.model.local.overview.OverlapChartData;
import com.norvefen.cgm.data.model.local.overview.TirCalendarData;
import com.norvefen.cgm.data.model.local.overview.WeeklyEightGlucoseData;
import com.norvefen.cgm.data.model.local.overview.WeeklyGlucoseData;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.normal.home.analysis.overview.OverviewCalc;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WeeklyGlucoseOverviewViewModel extends BaseViewModel {

    /**
     * Receives either the built overview or, when building fails, an empty WeeklyGlucoseData, so
     * an observer is not left waiting after a failed load.
     */
    public final MutableLiveData<WeeklyGlucoseData> weeklyGlucoseData = new MutableLiveData<>();
    public final GlucoseRepository glucoseRepository = new GlucoseRepository();
    public final EventRepository eventRepository = new EventRepository();
    public final UserRepository userRepository = new UserRepository();
    public final SettingRepository settingRepository = new SettingRepository();

    public WeeklyGlucoseOverviewViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<WeeklyGlucoseData> getData() {
        return weeklyGlucoseData;
    }

    /**
     * buildWeeklyData does blocking repository reads, so the single emission is produced on
     * Schedulers.io(). The subscription is bound to this view model through AutoDispose. Any
     * exception is logged and replaced by an empty result.
     */
    public void load(Date startDate, Date endDate) {
        Observable.create((ObservableEmitter<WeeklyGlucoseData> emitter) -> {
            emitter.onNext(buildWeeklyData(startDate, endDate));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(weeklyGlucoseData::postValue, error -> {
                    Logger.e("WeeklyGlucoseOverviewViewModel", "load:", error);
                    weeklyGlucoseData.postValue(new WeeklyGlucoseData());
                });
    }

    /**
     * The range is widened to whole days before querying, so a start of Mon 14:00 still includes
     * Monday's early readings. A null query result becomes an empty list, so every builder below
     * receives a non-null list.
     */
    public final WeeklyGlucoseData buildWeeklyData(Date startDate, Date endDate) {
        WeeklyGlucoseData data = new WeeklyGlucoseData();
        String userId = PreferenceSource.getLoginId();

        Date dateStart = DateUtil.currentDateStart(startDate);
        Date dateEnd = DateUtil.currentDateEnd(endDate);
        DiabetesTypeResponse diabetesType = findDiabetesType();
        // A missing diabetes type or an unparsable Tir gives a target of 0.
        float TIR = parseFloatSafe(diabetesType == null ? null : diabetesType.Tir);
        float[] limits = getLimits();
        float hypoLimit = limits[0];
        float hyperLimit = limits[1];

        List<Glucose> allGlucose = glucoseRepository.getUserGlucoseByDate(userId, dateStart, dateEnd);
        if (allGlucose == null) {
            allGlucose = new ArrayList<>();
        }
        // This grouping only feeds the log line; each builder regroups the readings for itself.
        Map<Date, List<Glucose>> glucoseByDay = OverviewCalc.groupByDay(allGlucose, dateStart, dateEnd);
        Logger.i("WeeklyGlucoseOverviewViewModel", "aggregate: userId=" + userId
                + ", all=" + allGlucose.size()
                + ", days=" + glucoseByDay.size()
                + ", low=" + hypoLimit + ", high=" + hyperLimit
                + ", tirTarget=" + TIR);

        data.tirCalendar = buildTirCalendar(allGlucose, dateStart, dateEnd, hypoLimit, hyperLimit, TIR);
        data.coreMetrics = buildCoreMetrics(allGlucose, diabetesType, hypoLimit, hyperLimit);
        data.overlapChart = buildOverlapChart(allGlucose, dateStart, dateEnd);
        data.eightGlucose = buildEightGlucose(allGlucose, dateStart, dateEnd, userId, hypoLimit, hyperLimit);
        return data;
    }

    /**
     * Produces one DayTir per day. dailyTir returning -1 is treated as a day without data, shown
     * as "--" and never marked as passed. The highest and lowest flags start false and are set by
     * markHighestLowest only after the whole list is built, so that every day is compared.
     */
    public final TirCalendarData buildTirCalendar(List<Glucose> allGlucose, Date startDate, Date endDate,
                                                  float hypoLimit, float hyperLimit, float tirTarget) {
        TirCalendarData data = new TirCalendarData();
        Map<Date, List<Glucose>> glucoseByDay = OverviewCalc.groupByDay(allGlucose, startDate, endDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        resetToStartOfDay(calendar);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        resetToStartOfDay(endCalendar);
        long endTime = endCalendar.getTimeInMillis();

        List<TirCalendarData.DayTir> days = new ArrayList<>();
        // Both ends are compared at midnight, so a time of day on endDate cannot drop the last
        // day. For example, a start of Mon 00:00 and an end of Sun 23:59 gives Mon through Sun,
        // which is 7 entries. A longer range is cut off at 7 days.
        while (calendar.getTimeInMillis() <= endTime && days.size() < 7) {
            Date currentDate = calendar.getTime();
            List<Glucose> glucoses = glucoseByDay.get(currentDate);

            TirCalendarData.DayTir day = new TirCalendarData.DayTir();
            day.date = currentDate;
            float tir = OverviewCalc.dailyTir(glucoses, hypoLimit, hyperLimit);
            day.hasData = tir != -1;
            day.tir = tir;
            day.tirText = day.hasData ? FormatUtil.transformatToString(tir, true) : "--";
            day.passed = day.hasData && OverviewCalc.isTirPassed(tir, tirTarget);
            day.isHighest = false;
            day.isLowest = false;
            days.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        data.weekHeaders = OverviewCalc.weekHeaders(startDate, days.size());
        data.days = days;
        OverviewCalc.markHighestLowest(days);
        return data;
    }

    /**
     * When overallTir returns -1, cv and avg are also shown as "--", even if they could be
     * computed. The target strings are passed through unchanged, or shown as "--" when empty.
     * Hyper and hypo events use the diabetes type's own low and high lines when these parse above
     * 0, and otherwise fall back to the settings limits. For example, a BloodLowLine of "3.9"
     * gives 3.9, and null or "0" gives hypoLimit.
     */
    public final CoreMetricsData buildCoreMetrics(List<Glucose> allGlucose, DiabetesTypeResponse diabetesType,
                                                  float hypoLimit, float hyperLimit) {
        CoreMetricsData data = new CoreMetricsData();
        float tir = OverviewCalc.overallTir(allGlucose, hypoLimit, hyperLimit);
        float cv = OverviewCalc.overallCv(allGlucose);
        float avg = OverviewCalc.overallAverage(allGlucose);
        boolean hasTir = tir != -1;
        data.tir = hasTir ? FormatUtil.transformatToString(tir, true) : "--";
        data.cv = hasTir ? FormatUtil.transformatToString(cv, true) : "--";
        data.avg = hasTir ? FormatUtil.transformatToString(avg, true) : "--";
        data.tirTarget = valueOrDash(diabetesType == null ? null : diabetesType.Tir);
        data.cvTarget = valueOrDash(diabetesType == null ? null : diabetesType.CV);
        data.avgTarget = valueOrDash(diabetesType == null ? null : diabetesType.BloodAverage);
        data.overallAverageTarget = parseFloatSafe(diabetesType == null ? null : diabetesType.BloodAverage);
        float bloodLowLine = parseLineOrDefault(diabetesType == null ? null : diabetesType.BloodLowLine, hypoLimit);
        float bloodHighLine = parseLineOrDefault(diabetesType == null ? null : diabetesType.BloodHighLine, hyperLimit);
        List<EventDetail> hyperEvents = OverviewCalc.extractEvents(allGlucose, bloodLowLine, bloodHighLine, true);
        List<EventDetail> hypoEvents = OverviewCalc.extractEvents(allGlucose, bloodLowLine, bloodHighLine, false);
        // The totals are the sums of the per-period counts, so they match what the period
        // breakdown shows.
        data.hyperCountPerPeriod = OverviewCalc.countByPeriod(hyperEvents);
        data.hypoCountPerPeriod = OverviewCalc.countByPeriod(hypoEvents);
        data.hyperDetailsPerPeriod = groupDetailsByPeriod(hyperEvents);
        data.hypoDetailsPerPeriod = groupDetailsByPeriod(hypoEvents);
        data.hyperTotal = sumCounts(data.hyperCountPerPeriod);
        data.hypoTotal = sumCounts(data.hypoCountPerPeriod);
        data.periodAverages = OverviewCalc.averageByPeriod(allGlucose);
        return data;
    }

    /**
     * For each day, the first breakfast, lunch and dinner diet events are fetched, and
     * pickEightPoints uses them to fill the meal slots. Without a userId no events are queried and
     * only slots 0 and 7 can be filled. Days are gathered oldest first and then reversed, so the
     * list handed on starts with the latest day.
     */
    public final WeeklyEightGlucoseData buildEightGlucose(List<Glucose> allGlucose, Date startDate, Date endDate,
                                                          String userId, float hypoLimit, float hyperLimit) {
        WeeklyEightGlucoseData data = new WeeklyEightGlucoseData();
        data.low = hypoLimit;
        data.high = hyperLimit;
        Map<Date, List<Glucose>> glucoseByDay = OverviewCalc.groupByDay(allGlucose, startDate, endDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        resetToStartOfDay(calendar);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        resetToStartOfDay(endCalendar);
        long endTime = endCalendar.getTimeInMillis();

        List<WeeklyEightGlucoseData.DayEight> days = new ArrayList<>();
        while (calendar.getTimeInMillis() <= endTime && days.size() < 7) {
            Date currentDate = calendar.getTime();
            List<Glucose> glucoses = glucoseByDay.get(currentDate);

            Date dateStart = DateUtil.currentDateStart(currentDate);
            Date dateEnd = DateUtil.currentDateEnd(currentDate);
            // Diet types: "0" breakfast, "1" lunch, "2" dinner
            Event breakfastFirst = userId == null ? null : eventRepository.getFirstDiet(userId, dateStart, dateEnd, "0");
            Event lunchFirst = userId == null ? null : eventRepository.getFirstDiet(userId, dateStart, dateEnd, "1");
            Event dinnerFirst = userId == null ? null : eventRepository.getFirstDiet(userId, dateStart, dateEnd, "2");

            WeeklyEightGlucoseData.DayEight day = new WeeklyEightGlucoseData.DayEight();
            day.date = currentDate;
            day.points = pickEightPoints(glucoses, currentDate, breakfastFirst, lunchFirst, dinnerFirst);
            day.hasBreakfastEvent = breakfastFirst != null;
            day.hasLunchEvent = lunchFirst != null;
            day.hasDinnerEvent = dinnerFirst != null;
            days.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Collections.reverse(days);
        data.days = days;
        return data;
    }

    // Slots: 0 around 03:00, 1/2 before/after breakfast, 3/4 lunch, 5/6 dinner, 7 average of 22:00-23:59
    public final Glucose[] pickEightPoints(List<Glucose> glucoses, Date currentDate,
                                           Event breakfastFirst, Event lunchFirst, Event dinnerFirst) {
        // The result always has eight entries, and any slot without a match stays null. A day with
        // no readings returns all nulls.
        Glucose[] result = new Glucose[8];
        if (glucoses == null || glucoses.isEmpty()) {
            return result;
        }
        Date dateStart = DateUtil.currentDateStart(currentDate);
        // Slot 0 window runs from 3 minutes before 03:00 up to the end of the 03:00 minute. Slot 7
        // window runs from 22:00 to the end of the day.
        Date breakfastTimetemp1 = DateUtil.getDateDelayHour(dateStart, 3);
        Date breakfastTimetemp2 = DateUtil.getDateDelayMinute(breakfastTimetemp1, -3);
        Date breakfastTimetemp3 = DateUtil.getEndMinuteDate(breakfastTimetemp1);
        Date breakfastTimetemp4 = DateUtil.getDateDelayHour(dateStart, 22);
        Date breakfastTimetemp5 = DateUtil.currentDateEnd(dateStart);
        float lastTotal = 0;
        int count = 0;
        // Readings are taken in list order, and later matches overwrite earlier ones. Slot 0 is
        // therefore the last reading in its window, and each "before meal" slot is the last
        // reading at or before that meal's event time.
        for (int i = 0; i < glucoses.size(); i++) {
            Glucose glucose = glucoses.get(i);
            if (glucose == null || glucose.time == null) {
                continue;
            }
            if (glucose.time.after(breakfastTimetemp2) && glucose.time.before(breakfastTimetemp3)) {
                result[0] = glucose;
            }
            if (breakfastFirst != null) {
                if (glucose.time.before(breakfastFirst.eventTime) || DateUtil.isSameSecond(glucose.time, breakfastFirst.eventTime)) {
                    result[1] = glucose;
                } else if (result[1] != null && glucose.glucoseId == result[1].glucoseId + 40) {
                    result[2] = glucose;
                }
            }
            if (lunchFirst != null) {
                if (glucose.time.before(lunchFirst.eventTime) || DateUtil.isSameSecond(glucose.time, lunchFirst.eventTime)) {
                    result[3] = glucose;
                } else if (result[3] != null && glucose.glucoseId == result[3].glucoseId + 40) {
                    result[4] = glucose;
                }
            }
            if (dinnerFirst != null) {
                if (glucose.time.before(dinnerFirst.eventTime) || DateUtil.isSameSecond(glucose.time, dinnerFirst.eventTime)) {
                    result[5] = glucose;
                } else if (result[5] != null && glucose.glucoseId == result[5].glucoseId + 40) {
                    result[6] = glucose;
                }
            }
            // Slot 7 sums values passed through Tool.getDecimal(..., 1). For example, 6.0 and 7.0
            // give a total of 13.0 and a count of 2, so the average is 6.5.
            if (glucose.time.after(breakfastTimetemp4) && glucose.time.before(breakfastTimetemp5)) {
                count++;
                lastTotal += Tool.getDecimal(glucose.showGlu, 1);
            }
            // The average is built only on the final iteration and only when at least one reading
            // matched. It is stored in a new Glucose that has only showGlu set.
            if (i == glucoses.size() - 1 && count > 0) {
                float avg = lastTotal / count;
                Glucose glucose1 = new Glucose();
                glucose1.showGlu = Tool.getDecimal(avg, 1);
                result[7] = glucose1;
            }
        }
        return result;
    }

    /**
     * Curve colours follow the day index, 0 to 6, so the first day of the range always gets slot
     * 0. A curve is selected by default only when it has valid points. The low and high limits
     * come from the settings, not from the diabetes type.
     */
    public final OverlapChartData buildOverlapChart(List<Glucose> allGlucose, Date startDate, Date endDate) {
        OverlapChartData data = new OverlapChartData();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        resetToStartOfDay(calendar);
        // The same calendar later serves as the loop cursor, so rangeStart has to be read here,
        // before the loop advances it.
        data.rangeStart = calendar.getTime();
        data.overlapYMax = calcOverlapYMax(allGlucose);
        Setting setting = getSettingOrDefault();
        data.limitLow = setting.limit_hypoglycemia_mm;
        data.limitHigh = setting.limit_hyperglycemia_mm;

        Map<Date, List<Glucose>> glucoseByDay = OverviewCalc.groupByDay(allGlucose, startDate, endDate);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        resetToStartOfDay(endCalendar);
        long endTime = endCalendar.getTimeInMillis();

        List<OverlapChartData.DayCurve> curves = new ArrayList<>();
        int dayIndex = 0;
        while (calendar.getTimeInMillis() <= endTime && dayIndex < 7) {
            Date currentDate = calendar.getTime();
            List<Glucose> series = glucoseByDay.get(currentDate);
            OverlapChartData.DayCurve curve = new OverlapChartData.DayCurve();
            curve.date = currentDate;
            curve.colorSlot = dayIndex;
            curve.color = OverviewCalc.colorForSlot(dayIndex);
            List<Glucose> validSeries = filterValidGlucose(series);
            curve.hasData = !validSeries.isEmpty();
            curve.points = validSeries;
            curve.selectedDefault = curve.hasData;
            curves.add(curve);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dayIndex++;
        }
        data.curves = curves;
        data.dayCount = curves.size();
        return data;
    }

    // Y axis maximum: at least 12 and the high limit, rounded up to a multiple of 3
    public final float calcOverlapYMax(List<Glucose> allGlucose) {
        float max = 0f;
        if (allGlucose != null) {
            for (Glucose glucose : allGlucose) {
                if (glucose != null && glucose.showGlu > 0 && glucose.showGlu > max) {
                    max = glucose.showGlu;
                }
            }
        }
        // The value is raised to the settings high limit when that limit is larger.
        max = Math.max(getSettingOrDefault().limit_hyperglycemia_mm, Math.max(max, 0f));
        if (max < 12f) {
            max = 12;
        }
        // The cast applies before the division. For example, 13.4 gives (13 / 3 + 1) * 3 = 15,
        // while 12 stays 12.
        return max % 3f > 0 ? ((int) max / 3 + 1) * 3 : max;
    }

    /**
     * Matches the user's DiabetesType code against the cached list, and builds the locale list
     * when the cache is null or empty. Returns null when there is no user, the code is empty, or
     * nothing matches.
     */
    public final DiabetesTypeResponse findDiabetesType() {
        User user = userRepository.getLoginUser();
        if (user == null || TextUtils.isEmpty(user.DiabetesType)) {
            return null;
        }
        DiabetesTypeUtil diabetesTypeUtil = DiabetesTypeUtil.getInstance();
        List<DiabetesTypeResponse> list = diabetesTypeUtil.getCache();
        if (list == null || list.isEmpty()) {
            list = diabetesTypeUtil.createLocaleDiabetes();
        }
        if (list == null) {
            return null;
        }
        for (DiabetesTypeResponse item : list) {
            if (item != null && user.DiabetesType.equals(item.DiabetesCode)) {
                return item;
            }
        }
        return null;
    }

    public final float parseLineOrDefault(String value, float fallback) {
        float line = parseFloatSafe(value);
        return line > 0 ? line : fallback;
    }

    public final float[] getLimits() {
        Setting setting = getSettingOrDefault();
        return new float[]{setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm};
    }

    /**
     * Falls back to a freshly constructed Setting, with that class's default limits, when there is
     * no logged-in user or no stored setting. Each call queries the repositories again, and one
     * build calls it several times.
     */
    public final Setting getSettingOrDefault() {
        BaseModel user = userRepository.getLoginUser();
        Setting setting = user == null ? null : settingRepository.getSetting(user.objId);
        return setting == null ? new Setting() : setting;
    }

    /**
     * Returns 0 both for empty input and for text that fails to parse, after logging the failure.
     * Callers therefore treat 0 as "no value".
     */
    public final float parseFloatSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return FormatUtil.transformatToFloat(value, true);
        } catch (Exception e) {
            Logger.e("WeeklyGlucoseOverviewViewModel", "parseFloat: " + value, e);
            return 0;
        }
    }

    public static String valueOrDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    /**
     * A null array sums to 0.
     */
    public static int sumCounts(int[] values) {
        int total = 0;
        if (values != null) {
            for (int value : values) {
                total += value;
            }
        }
        return total;
    }

    /**
     * Always returns eight non-null lists, one for each index of the eight-entry array. Null
     * entries and events whose periodIndex falls outside 0 to 7 are dropped.
     */
    public static List<EventDetail>[] groupDetailsByPeriod(List<EventDetail> eventDetails) {
        @SuppressWarnings("unchecked")
        List<EventDetail>[] result = new List[8];
        for (int i = 0; i < result.length; i++) {
            result[i] = new ArrayList<>();
        }
        if (eventDetails == null || eventDetails.isEmpty()) {
            return result;
        }
        for (EventDetail eventDetail : eventDetails) {
            if (eventDetail == null) {
                continue;
            }
            int periodIndex = eventDetail.periodIndex;
            if (periodIndex >= 0 && periodIndex < result.length) {
                result[periodIndex].add(eventDetail);
            }
        }
        return result;
    }

    /**
     * Keeps only readings that have a time and a positive showGlu. A null series gives an empty
     * list, never null.
     */
    public static List<Glucose> filterValidGlucose(List<Glucose> series) {
        List<Glucose> result = new ArrayList<>();
        if (series == null) {
            return result;
        }
        for (Glucose glucose : series) {
            if (glucose != null && glucose.time != null && glucose.showGlu > 0) {
                result.add(glucose);
            }
        }
        return result;
    }

    /**
     * Uses the calendar's own time zone. Day boundaries here have to match the midnight keys used
     * for the map lookups.
     */
    public static void resetToStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
