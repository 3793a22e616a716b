/*
 * Builds a fourteen-day glucose summary for one screen and posts it as a single Ret to
 * week2ResultLive. loadWeek2Data works out the calendar window, then reads the readings and two
 * sets of limits on an io thread. buildWeek2Data makes one pass over the readings, placing each in
 * a day index and a 3-minute slot counted from the window start. From those buckets it derives
 * range percentages, mean, CV, GMI, run-based high and low events, a per-day trend and the overlap
 * chart. buildEightGlucoseList then regroups the same readings by day and asks pickEightGlucose
 * for eight meal and night points per day. Both passes round showGlu in place on the shared
 * Glucose objects.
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
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.daily.MonthOverData;
import com.norvefen.cgm.data.model.local.daily.Week2OverData;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GlucoseOverviewWeek2ViewModel extends BaseViewModel {
    /**
     * 86,400,000 fits in an int. Products with a day index are long because DAY_MS is long. Days
     * are calendar days counted from startOfDay: offsets are taken in local wall-clock time, so
     * they stay aligned across daylight-saving changes.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000;
    /**
     * Window length in calendar days; every per-day array has this length, and loadWeek2Data
     * starts the window DAY_COUNT - 1 days before the selected day.
     */
    private static final int DAY_COUNT = 14;
    /**
     * 480 slots of 3 minutes cover 1,440 minutes, so a slot index is the time into the day divided
     * by 180,000 ms.
     */
    private static final int MINUTES_PER_DAY = 480; // 3-minute slots per day for overlap chart

    public final GlucoseRepository glucoseRepository;
    public final UserRepository userRepository;
    public final EventRepository eventRepository;
    public final SettingRepository settingRepository;
    /**
     * Holds the latest result of loadWeek2Data: a success Ret carrying the data, or
     * Ret.newRet(false) after any error.
     */
    public final MutableLiveData<Ret<Week2OverData>> week2ResultLive;

    public GlucoseOverviewWeek2ViewModel(@NonNull Application application) {
        super(application);
        glucoseRepository = new GlucoseRepository();
        userRepository = new UserRepository();
        eventRepository = new EventRepository();
        settingRepository = new SettingRepository();
        week2ResultLive = new MutableLiveData<>();
    }

    public MutableLiveData<Ret<Week2OverData>> getWeek2OverData() {
        return week2ResultLive;
    }

    /**
     * Returns one entry per day of the window, newest day first, each holding up to eight picked
     * readings and flags for which meal events exist that day; days without readings still get an
     * entry with eight nulls.
     */
    public final List<MonthOverData.DayEightGlucose> buildEightGlucoseList(List<Glucose> glucoseList, long startOfDay) {
        List<MonthOverData.DayEightGlucose> eightList = new ArrayList<>();

        BaseModel user = userRepository.getLoginUser();
        String userId = null;
        if (user != null) {
            userId = user.objId;
        }

        List<List<Glucose>> groupedGlucose = new ArrayList<>(DAY_COUNT);
        for (int i = 0; i < DAY_COUNT; i++) {
            groupedGlucose.add(new ArrayList<>());
        }

        if (glucoseList != null) {
            for (Glucose glucose : glucoseList) {
                if (glucose == null || glucose.time == null) {
                    continue;
                }
                // Day membership uses the wall-clock offset from the window start, e.g. a reading
                // at 05:00 on the third day gives 2 days 5 hours, so dayIndex 2.
                long delta = DateUtil.getWallClockMillisBetween(startOfDay, glucose.time.getTime());
                if (delta < 0) {
                    continue;
                }
                int dayIndex = (int) (delta / DAY_MS);
                if (dayIndex < 0 || dayIndex >= DAY_COUNT) {
                    continue;
                }
                groupedGlucose.get(dayIndex).add(glucose);
            }
        }

        // Walking the buckets backwards puts the last day of the window at index 0 of the result.
        for (int i = groupedGlucose.size() - 1; i >= 0; i--) {
            List<Glucose> dayGlucose = groupedGlucose.get(i);
            Date selectedDate = DateUtil.getDateDelayDay(new Date(startOfDay), i);
            Date todayStart = DateUtil.currentDateStart(selectedDate);
            Date todayEnd = DateUtil.currentDateEnd(todayStart);

            Event breakfastEvent = null;
            // Without a logged-in user no events are looked up, so every meal flag stays false and
            // only the early-morning and night slots can be filled.
            if (userId != null) {
                breakfastEvent = eventRepository.getFirstDiet(userId, todayStart, todayEnd, "0");
            }
            Event lunchEvent = null;
            if (userId != null) {
                lunchEvent = eventRepository.getFirstDiet(userId, todayStart, todayEnd, "1");
            }
            Event dinnerEvent = null;
            if (userId != null) {
                dinnerEvent = eventRepository.getFirstDiet(userId, todayStart, todayEnd, "2");
            }

            // Days with no readings skip pickEightGlucose and keep this all-null array.
            Glucose[] glucose = new Glucose[8];
            if (!dayGlucose.isEmpty()) {
                glucose = pickEightGlucose(dayGlucose, todayStart, breakfastEvent, lunchEvent, dinnerEvent);
            }

            MonthOverData.DayEightGlucose dayEightGlucose = new MonthOverData.DayEightGlucose(todayStart, glucose);
            dayEightGlucose.hasBreakfastEvent = breakfastEvent != null;
            dayEightGlucose.hasLunchEvent = lunchEvent != null;
            dayEightGlucose.hasDinnerEvent = dinnerEvent != null;
            eightList.add(dayEightGlucose);
        }
        return eightList;
    }

    /**
     * Turns the per-slot minimum grid into chart rows: days with validCount > 0 get a full
     * 480-slot array, days without get null values, and the highest slot value across all days
     * sets the axis maximum.
     */
    public final void fillOverlapDays(Week2OverData data, float[][] dayMinuteValues, int[] validCount, long startOfDay) {
        List<Week2OverData.OverlapDay> list = new ArrayList<>(DAY_COUNT);
        float maxValue = 0F;
        for (int i = 0; i < DAY_COUNT; i++) {
            Week2OverData.OverlapDay day = new Week2OverData.OverlapDay();
            Date d = DateUtil.getDateDelayDay(new Date(startOfDay), i);
            day.date = DateUtil.formatCustomPattern("M/d", d);
            day.hasData = validCount[i] > 0;
            if (day.hasData) {
                float[] arr = new float[MINUTES_PER_DAY];
                for (int m = 0; m < MINUTES_PER_DAY; m++) {
                    float v = dayMinuteValues[i][m];
                    if (v > 0) {
                        arr[m] = v;
                        if (v > maxValue) {
                            maxValue = v;
                        }
                    } else {
                        // Slots that received no reading stay 0 in the grid and become -1 here.
                        arr[m] = -1F;
                    }
                }
                day.values = arr;
            } else {
                day.values = null;
            }
            list.add(day);
        }
        data.overlapDays = list;
        data.overlapAxisMax = calcOverlapAxisMax(maxValue);
    }

    /**
     * Returns the coefficient of variation in percent: population standard deviation over mean,
     * times 100, rounded half-up to one decimal, or -1 for no values or a zero mean. Only the
     * first count entries are read, so count must not exceed values.length. Example: {4, 6} gives
     * mean 5, variance 1, deviation 1, CV 20.0.
     */
    public final float calculateCv(float[] values, int count) {
        if (count <= 0 || values == null) {
            return -1F;
        }

        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += values[i];
        }
        double avg = sum / count;
        if (avg == 0) {
            return -1F;
        }

        double temp = 0;
        for (int i = 0; i < count; i++) {
            double d = values[i] - avg;
            temp += d * d;
        }
        return new BigDecimal(Math.sqrt(temp / count) / avg * 100)
                .setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Keeps the axis at least 15, otherwise rounds the peak up to the next multiple of 5: 17.2
     * becomes 18, then (18 + 4) / 5 * 5 = 20; an exact 20.0 stays 20.
     */
    public final float calcOverlapAxisMax(float maxValue) {
        if (maxValue <= 15F) {
            return 15F;
        }
        int upper = (int) Math.ceil(maxValue);
        return ((upper + 5 - 1) / 5) * 5;
    }

    /**
     * Work runs on an io thread and the result is observed on the main thread; the subscription is
     * tied to this view model through AutoDispose. A null selectedDate means the window ends
     * today.
     */
    public void loadWeek2Data(Date selectedDate) {
        Observable.create((ObservableOnSubscribe<Ret<Week2OverData>>) emitter -> {
            Date endDay = selectedDate;
            if (endDay == null) {
                endDay = new Date();
            }
            // Selecting the 15th gives a window from the 2nd at 00:00 to the end of the 15th,
            // exactly DAY_COUNT calendar days.
            Date beginDate = DateUtil.currentDateStart(DateUtil.getDateDelayDay(endDay, -(DAY_COUNT - 1)));
            Date endDate = DateUtil.currentDateEnd(endDay);

            float[] limit = getSettingLimits();
            float[] diabetesLimit = getDiabetesLimits();
            List<Glucose> glucoseList = glucoseRepository.getUserGlucoseByDate(PreferenceSource.getLoginId(), beginDate, endDate);

            // The setting limits drive the in-range, above and below percentages, while the
            // diabetes-type limits drive only the six-reading high and low events.
            Week2OverData data = buildWeek2Data(glucoseList, beginDate.getTime(), limit[0], limit[1], diabetesLimit[0], diabetesLimit[1]);
            // This runs after buildWeek2Data, so the readings it sees already have showGlu rounded
            // to one decimal.
            data.eightGlucoseList = buildEightGlucoseList(glucoseList, beginDate.getTime());
            // The eight-point table is shaded with the user's setting limits, read again here
            // rather than taken from the diabetes-type limits.
            limit = getSettingLimits();
            data.eightGlucoseLowLimit = limit[0];
            data.eightGlucoseHighLimit = limit[1];

            Ret<Week2OverData> ret = Ret.newRet(true);
            ret.data = data;
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(week2ResultLive::postValue, throwable -> {
                    // Any exception in the block, including from the repositories, reaches here
                    // and posts a failure Ret with no data.
                    Logger.e("GlucoseOverviewWeek2ViewModel", "loadWeek2Data ", throwable);
                    week2ResultLive.postValue(Ret.newRet(false));
                });
    }

    /**
     * Returns eight slots for one day: 0 early morning, 1/2 before and after breakfast, 3/4 lunch,
     * 5/6 dinner, 7 a synthetic reading with the night average. Each reading's showGlu is rounded
     * in place first, and readings must have a non-null time.
     */
    public final Glucose[] pickEightGlucose(List<Glucose> glucoseList, Date day, Event breakfastEvent,
                                            Event lunchEvent, Event dinnerEvent) {
        Glucose[] glucose = new Glucose[8];
        // The early-morning window runs strictly between 02:57 and the end of the 03:00 minute as
        // given by getEndMinuteDate; a later reading in the window overwrites an earlier one.
        Date predicate = DateUtil.getDateDelayHour(day, 3);
        Date earlyMorningPredicate = DateUtil.getDateDelayMinute(predicate, -3);
        Date earlyMorningEnd = DateUtil.getEndMinuteDate(predicate);
        Date sleepStartTime = DateUtil.getDateDelayHour(day, 22);
        Date sleepEndTime = DateUtil.currentDateEnd(day);
        int sum = 0;
        float value = 0;

        for (int k = 0; k < glucoseList.size(); k++) {
            Glucose obj = glucoseList.get(k);
            obj.showGlu = Tool.getDecimal(obj.showGlu, 1);
            if (obj.time.after(earlyMorningPredicate) && obj.time.before(earlyMorningEnd)) {
                glucose[0] = obj;
            }
            if (breakfastEvent != null) {
                // Every reading at or before the meal time overwrites the pre-meal slot, so the
                // last such reading in list order is kept.
                if (obj.time.before(breakfastEvent.eventTime) || DateUtil.isSameSecond(obj.time, breakfastEvent.eventTime)) {
                    glucose[1] = obj;
                } else if (glucose[1] != null && obj.glucoseId == glucose[1].glucoseId + 40) {
                    glucose[2] = obj;
                }
            }
            if (lunchEvent != null) {
                if (obj.time.before(lunchEvent.eventTime) || DateUtil.isSameSecond(obj.time, lunchEvent.eventTime)) {
                    glucose[3] = obj;
                } else if (glucose[3] != null && obj.glucoseId == glucose[3].glucoseId + 40) {
                    glucose[4] = obj;
                }
            }
            if (dinnerEvent != null) {
                if (obj.time.before(dinnerEvent.eventTime) || DateUtil.isSameSecond(obj.time, dinnerEvent.eventTime)) {
                    glucose[5] = obj;
                } else if (glucose[5] != null && obj.glucoseId == glucose[5].glucoseId + 40) {
                    glucose[6] = obj;
                }
            }
            // The night window is strictly after 22:00 and before the end of the day.
            if (obj.time.after(sleepStartTime) && obj.time.before(sleepEndTime)) {
                sum += 1;
                value += Tool.getDecimal(obj.showGlu, 1);
            }
            // The night average is written only on the last element, so a single pass suffices;
            // with no night readings slot 7 stays null.
            if (k == glucoseList.size() - 1 && sum > 0) {
                Glucose glucose1 = new Glucose();
                glucose1.showGlu = Tool.getDecimal(value / sum, 1);
                glucose[7] = glucose1;
            }
        }
        return glucose;
    }

    /**
     * Single pass over the readings that fills per-day counters, per-day CV buffers, high and low
     * runs and a 14 by 480 slot grid, then turns them into the summary fields. Percent fields use
     * -1 as "no data", which formatValue shows as "-".
     */
    public final Week2OverData buildWeek2Data(List<Glucose> glucoseList, long startOfDay,
                                              float normalLow, float normalHigh,
                                              float bateLow, float bateHigh) {
        Week2OverData data = new Week2OverData();
        data.lowLimit = normalLow;
        data.highLimit = normalHigh;

        int[] dayTotal = new int[DAY_COUNT];
        int[] dayInRange = new int[DAY_COUNT];
        double[] daySum = new double[DAY_COUNT];
        int[] dayHigh3Event = new int[DAY_COUNT];
        int[] dayLow3Event = new int[DAY_COUNT];
        float[][] dayValues = new float[DAY_COUNT][];
        int[] dayFilled = new int[DAY_COUNT];
        float[][] dayMinuteValues = new float[DAY_COUNT][MINUTES_PER_DAY];

        int total = 0;
        int inRange = 0;
        int highCount = 0;
        double sum = 0;
        float[] values = null;
        // With a null or empty list values stays null and total stays 0, so calculateCv returns -1
        // before touching the array.
        if (glucoseList != null && !glucoseList.isEmpty()) {
            values = new float[glucoseList.size()];
        }

        if (glucoseList != null && !glucoseList.isEmpty()) {
            for (int i = 0; i < DAY_COUNT; i++) {
                // Each day's CV buffer is sized to the whole list, so every reading of that day
                // counts in that day's CV.
                dayValues[i] = new float[glucoseList.size()];
            }
        }

        // Run state for readings above bateHigh and below bateLow: current length, glucoseId of
        // the previous run member, whether this run was already counted, and the day it started
        // on.
        int currentHigh3 = 0;
        int lastHigh3Serial = 0;
        boolean countedCurrentHigh3Run = false;
        int currentLow3 = 0;
        int lastLow3Serial = 0;
        boolean countedCurrentLow3Run = false;
        int currentHigh3Day = -1;
        int currentLow3Day = -1;

        if (glucoseList != null) {
            for (int i = 0; i < glucoseList.size(); i++) {
                Glucose glucose = glucoseList.get(i);
                // A missing or unusable reading (showGlu at most 1) breaks any ongoing run,
                // whereas readings outside the window below are skipped without resetting runs.
                if (glucose == null || glucose.showGlu <= 1 || glucose.time == null) {
                    currentHigh3 = 0;
                    countedCurrentHigh3Run = false;
                    currentLow3 = 0;
                    countedCurrentLow3Run = false;
                    currentHigh3Day = -1;
                    currentLow3Day = -1;
                    continue;
                }
                long offset = DateUtil.getWallClockMillisBetween(startOfDay, glucose.time.getTime());
                if (offset < 0) {
                    continue;
                }
                int dayIndex = (int) (offset / DAY_MS);
                if (dayIndex < 0 || dayIndex >= DAY_COUNT) {
                    continue;
                }

                // The unrounded value feeds the CV buffers, while range checks, sums and the slot
                // grid use the value rounded to one decimal.
                float deviceGlucose = glucose.showGlu;
                glucose.showGlu = Tool.getDecimal(glucose.showGlu, 1);
                boolean overFlow = glucose.showGlu > normalHigh;
                boolean underFlow = glucose.showGlu < normalLow;
                boolean validRange = !overFlow && !underFlow;
                boolean above3 = glucose.showGlu > bateHigh;
                boolean below3 = glucose.showGlu < bateLow;
                total += 1;
                values[total - 1] = deviceGlucose;

                sum += glucose.showGlu;
                // Readings equal to a limit count as in range, matching validRange used for the
                // daily figures.
                if (overFlow) {
                    highCount += 1;
                } else if (!underFlow) {
                    inRange += 1;
                }

                dayTotal[dayIndex]++;
                daySum[dayIndex] += glucose.showGlu;
                if (validRange) {
                    dayInRange[dayIndex]++;
                }
                if (dayValues[dayIndex] != null && dayFilled[dayIndex] < dayValues[dayIndex].length) {
                    dayValues[dayIndex][dayFilled[dayIndex]++] = deviceGlucose;
                }

                int currentSerial = glucose.glucoseId;
                if (above3) {
                    // A run continues only across consecutive serials: with a run ending at 105, a
                    // reading at 108 restarts it at length 1 on 108's day.
                    if (currentHigh3 > 0 && currentSerial != lastHigh3Serial + 1) {
                        currentHigh3 = 0;
                        countedCurrentHigh3Run = false;
                    }
                    if (currentHigh3 == 0) {
                        currentHigh3Day = dayIndex;
                    }
                    currentHigh3++;
                    // An event is counted once, when the run reaches its sixth reading, and is
                    // credited to the day the run began, even if the run crosses midnight.
                    if (currentHigh3 >= 6 && !countedCurrentHigh3Run) {
                        dayHigh3Event[currentHigh3Day]++;
                        countedCurrentHigh3Run = true;
                    }
                    lastHigh3Serial = currentSerial;
                } else {
                    currentHigh3 = 0;
                    countedCurrentHigh3Run = false;
                    currentHigh3Day = -1;
                }

                if (below3) {
                    if (currentLow3 > 0 && currentSerial != lastLow3Serial + 1) {
                        currentLow3 = 0;
                        countedCurrentLow3Run = false;
                    }
                    if (currentLow3 == 0) {
                        currentLow3Day = dayIndex;
                    }
                    currentLow3++;
                    if (currentLow3 >= 6 && !countedCurrentLow3Run) {
                        dayLow3Event[currentLow3Day]++;
                        countedCurrentLow3Run = true;
                    }
                    lastLow3Serial = currentSerial;
                } else {
                    currentLow3 = 0;
                    countedCurrentLow3Run = false;
                    currentLow3Day = -1;
                }

                // 3-minute slot within the day
                int minute = (int) ((offset % DAY_MS) / (3 * 60 * 1000));
                // Only the first reading that falls into a slot is kept, since later ones see a
                // value above 0.
                if (minute >= 0 && minute < MINUTES_PER_DAY && dayMinuteValues[dayIndex][minute] <= 0) {
                    dayMinuteValues[dayIndex][minute] = glucose.showGlu;
                }
            }
        }

        data.hasData = total > 0;
        float mg = 0;
        if (total > 0) {
            mg = Tool.getDecimal((float) (sum / total), 1);
        }

        data.tirValue = total > 0 ? Tool.getDecimal((float) ((inRange * 1.0 / total) * 100), 1) : -1F;
        data.tarValue = total > 0 ? Tool.getDecimal((float) ((highCount * 1.0 / total) * 100), 1) : -1F;
        if (total > 0) {
            // TIR and TAR are rounded separately, so their sum can pass 100 by a rounding step;
            // the remainder is floored at 0.
            float tbr = 100F - data.tarValue - data.tirValue;
            if (tbr < 0F) {
                tbr = 0F;
            }
            data.tbrValue = Tool.getDecimal(tbr, 1);
        } else {
            data.tbrValue = -1F;
        }

        data.tir = formatValue(data.tirValue);
        data.tar = formatValue(data.tarValue);
        data.tbr = formatValue(data.tbrValue);
        data.mg = formatValue(total > 0 ? mg : -1F);
        data.cv = formatValue(calculateCv(values, total));

        float gmi = 0F;
        if (total > 0 && mg > 0) {
            // GMI is a linear function of the rounded mean, e.g. mean 7.0 gives 3.31 + 3.01392 =
            // 6.32392, shown as 6.3.
            gmi = 3.31F + (0.43056F * mg);
            gmi = Tool.getDecimal(gmi, 1);
        } else {
            gmi = -1F;
        }
        data.gmi = formatValue(gmi);

        int totalHigh3 = 0;
        int totalLow3 = 0;
        for (int i = 0; i < DAY_COUNT; i++) {
            totalHigh3 += dayHigh3Event[i];
            totalLow3 += dayLow3Event[i];
        }
        data.highEventCount = totalHigh3;
        data.lowEventCount = totalLow3;

        float[] trend = new float[DAY_COUNT];
        String[] trendDates = new String[DAY_COUNT];
        int reachDays = 0;
        int stableDays = 0;
        int noHighDays = 0;
        int noLowDays = 0;
        // Days without readings get trend -1 and add to none of the day counters; a day reaches
        // target only when its in-range share is strictly above 70.
        for (int i = 0; i < DAY_COUNT; i++) {
            Date date = DateUtil.getDateDelayDay(new Date(startOfDay), i);
            trendDates[i] = DateUtil.formatCustomPattern("M/d", date);
            if (dayTotal[i] > 0) {
                trend[i] = Tool.getDecimal((float) ((dayInRange[i] * 1.0 / dayTotal[i]) * 100), 1);
                if (trend[i] > 70F) {
                    reachDays++;
                }

                float dayCv = calculateCv(dayValues[i], dayFilled[i]);
                // A day counts as stable when its CV is from 0 to 36 inclusive; -1 from an empty
                // buffer or zero mean is excluded.
                if (dayCv >= 0 && dayCv <= 36F) {
                    stableDays++;
                }
                if (dayHigh3Event[i] == 0) {
                    noHighDays++;
                }
                if (dayLow3Event[i] == 0) {
                    noLowDays++;
                }
            } else {
                trend[i] = -1F;
            }
        }
        data.tirTrend = trend;
        data.tirTrendDates = trendDates;
        data.daysReach = reachDays;
        data.daysStable = stableDays;
        data.daysNoHigh = noHighDays;
        data.daysNoLow = noLowDays;

        // dayTotal serves as the per-day count, so a day is drawn exactly when it had at least one
        // in-window reading.
        fillOverlapDays(data, dayMinuteValues, dayTotal, startOfDay);

        return data;
    }

    /**
     * Negative values become "-", whole numbers drop the decimal (70.0 gives "70") and others keep
     * Float.toString form (66.7 gives "66.7").
     */
    public final String formatValue(float value) {
        if (value < 0) {
            return "-";
        }
        if ((long) value == value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /**
     * Returns {low, high} from the first cached diabetes-type entry whose code matches the user's
     * type, falling back to the built-in locale list when the cache is empty. The setting limits
     * are returned when there is no user or type, no list or match, or either line does not parse.
     */
    public final float[] getDiabetesLimits() {
        User user = userRepository.getLoginUser();
        if (user == null || TextUtils.isEmpty(user.DiabetesType)) {
            return getSettingLimits();
        }

        List<DiabetesTypeResponse> list = DiabetesTypeUtil.getInstance().getCache();
        if (list == null || list.isEmpty()) {
            list = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
        }
        if (list == null) {
            return getSettingLimits();
        }

        for (DiabetesTypeResponse response : list) {
            if (!user.DiabetesType.equals(response.DiabetesCode)) {
                continue;
            }
            Float low = parseFloatOrNull(response.BloodLowLine);
            Float high = parseFloatOrNull(response.BloodHighLine);
            if (low != null && high != null) {
                return new float[]{low, high};
            }
            // Only the first matching entry is considered; a match with unparseable lines does not
            // fall through to later entries.
            break;
        }

        return getSettingLimits();
    }

    /**
     * Returns {low, high}, using the Setting defaults unless the login user has a stored Setting.
     */
    public final float[] getSettingLimits() {
        float low = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        float high = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        BaseModel user = userRepository.getLoginUser();
        if (user != null) {
            Setting setting = settingRepository.getSetting(user.objId);
            if (setting != null) {
                low = setting.limit_hypoglycemia_mm;
                high = setting.limit_hyperglycemia_mm;
            }
        }
        return new float[]{low, high};
    }

    /**
     * Trims before parsing, and returns null rather than throwing for null, empty or non-numeric
     * text.
     */
    public final Float parseFloatOrNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }
}
