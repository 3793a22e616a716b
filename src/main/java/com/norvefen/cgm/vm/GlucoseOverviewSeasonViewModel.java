/*
 * Computes a 90-day glucose overview and manages HbA1c records for the logged-in user.
 * loadSeasonData reads readings on an IO thread, buildSeasonOverData folds them into overall TIR,
 * CV, GMI, high and low event counts, twelve weekly TIR values, ninety daily TIR values and an
 * hourly percentile profile, and the result reaches seasonOverDataLiveData on the main thread.
 * HbA1c list, add, update and delete calls each post their Ret to a separate LiveData. The
 * doctor-summary coordinator builds its request lazily from the shared fields seasonData,
 * rangeStart, rangeEnd and latestGlycatedHemoglobin, so it reflects whatever the last load and
 * list query left there. A successful HbA1c change clears the coordinator's cache and returns it
 * to idle.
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
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.chart.AgpResult;
import com.norvefen.cgm.data.model.local.daily.SeasonOverData;
import com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin.GlycatedHemoglobinDeleteReq;
import com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin.GlycatedHemoglobinReq;
import com.norvefen.cgm.data.model.remote.request.overview.DoctorSummaryGlucose;
import com.norvefen.cgm.data.model.remote.request.overview.DoctorSummaryRequest;
import com.norvefen.cgm.data.model.remote.request.overview.GlucoseEvent;
import com.norvefen.cgm.data.model.remote.request.overview.Hba1c;
import com.norvefen.cgm.data.model.remote.request.overview.Period;
import com.norvefen.cgm.data.model.remote.request.overview.TirTrend;
import com.norvefen.cgm.data.model.remote.request.overview.ValueUnit;
import com.norvefen.cgm.data.model.remote.request.overview.WeeklyTir;
import com.norvefen.cgm.data.model.remote.response.glycatedhemoglobin.GlycatedHemoglobinResp;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.AiRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.GlycatedHemoglobinRepository;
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
import java.util.Date;
import java.util.List;

public class GlucoseOverviewSeasonViewModel extends BaseViewModel {
    private static final String TAG = "GlucoseOverviewSeasonViewModel";
    public GlycatedHemoglobinRepository glycatedHemoglobinRepository;
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public UserRepository userRepository = new UserRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public final AiRepository aiRepository = new AiRepository();

    public MutableLiveData<Ret<List<GlycatedHemoglobinResp>>> glycatedHemoglobinListLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<GlycatedHemoglobinResp>> glycatedHemoglobinAddLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<GlycatedHemoglobinResp>> glycatedHemoglobinUpdateLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<Boolean>> glycatedHemoglobinDeleteLiveData = new MutableLiveData<>();

    public MutableLiveData<Ret<SeasonOverData>> seasonOverDataLiveData = new MutableLiveData<>();
    /**
     * Set on the main thread after every load, success or failure, to the start of the window's
     * first day and the end of its last day.
     */
    public Date rangeStart;
    public Date rangeEnd;
    /**
     * Null after a failed load; the coordinator's isPageNoData treats null or hasData false as a
     * page without data.
     */
    public SeasonOverData seasonData;
    /**
     * Written only by queryGlycatedHemoglobinList; stays null until that query succeeds with at
     * least one record that has a detection time.
     */
    public GlycatedHemoglobinResp latestGlycatedHemoglobin;
    /**
     * The provider reads the shared fields at the moment the coordinator asks, not when the
     * coordinator is created, so a later load changes what the next request contains.
     */
    public final AiSummaryCoordinator doctorSummaryCoordinator = new AiSummaryCoordinator(
            new AiSummaryCoordinator.RequestProvider() {
        @Override
        public boolean isPageNoData() {
            return seasonData == null || !seasonData.hasData;
        }

        @Override
        public Observable<String> newRequest() {
            // If the HbA1c list has not loaded yet, the hba1c argument is null and
            // buildHba1cSummary leaves the request's hba1c entry null.
            return aiRepository.getDoctorSummary(buildDoctorSummaryRequest(
                    seasonData, rangeStart, rangeEnd, latestGlycatedHemoglobin));
        }
    });

    public GlucoseOverviewSeasonViewModel(@NonNull Application application) {
        super(application);
        glycatedHemoglobinRepository = new GlycatedHemoglobinRepository();
    }

    public MutableLiveData<Ret<List<GlycatedHemoglobinResp>>> getGlycatedHemoglobinList() {
        return glycatedHemoglobinListLiveData;
    }

    public MutableLiveData<Ret<GlycatedHemoglobinResp>> getGlycatedHemoglobinAdd() {
        return glycatedHemoglobinAddLiveData;
    }

    public MutableLiveData<Ret<GlycatedHemoglobinResp>> getGlycatedHemoglobinUpdate() {
        return glycatedHemoglobinUpdateLiveData;
    }

    public MutableLiveData<Ret<Boolean>> getGlycatedHemoglobinDelete() {
        return glycatedHemoglobinDeleteLiveData;
    }

    public void queryGlycatedHemoglobinList() {
        glycatedHemoglobinRepository.glycatedHemoglobinList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // The latest record is stored before posting, so an observer that triggers a
                    // summary request sees the new value.
                    latestGlycatedHemoglobin = findLatestGlycatedHemoglobin(ret);
                    glycatedHemoglobinListLiveData.postValue(ret);
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e(TAG, "queryGlycatedHemoglobinList ", throwable);
                    // Clearing on failure keeps a stale HbA1c from a previous query out of later
                    // summary requests.
                    latestGlycatedHemoglobin = null;
                    glycatedHemoglobinListLiveData.postValue(Ret.newRet(false));
                });
    }

    public void glycatedHemoglobinAdd(GlycatedHemoglobinReq glycatedHemoglobinReq) {
        glycatedHemoglobinRepository.glycatedHemoglobinAdd(glycatedHemoglobinReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // Only a successful change invalidates the cached summary; a failed add leaves
                    // the existing summary usable. latestGlycatedHemoglobin itself is refreshed
                    // only when the list is queried again.
                    if (ret != null && ret.success) {
                        resetAiSummary();
                    }
                    glycatedHemoglobinAddLiveData.postValue(ret);
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e(TAG, "glycatedHemoglobinAdd ", throwable);
                    glycatedHemoglobinAddLiveData.postValue(Ret.newRet(false));
                });
    }

    public void glycatedHemoglobinUpdate(GlycatedHemoglobinReq glycatedHemoglobinReq) {
        glycatedHemoglobinRepository.glycatedHemoglobinUpdate(glycatedHemoglobinReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // Same invalidation rule as add: the cached summary is dropped only when the
                    // server reports success.
                    if (ret != null && ret.success) {
                        resetAiSummary();
                    }
                    glycatedHemoglobinUpdateLiveData.postValue(ret);
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e(TAG, "glycatedHemoglobinUpdate ", throwable);
                    glycatedHemoglobinUpdateLiveData.postValue(Ret.newRet(false));
                });
    }

    public void glycatedHemoglobinDelete(GlycatedHemoglobinDeleteReq glycatedHemoglobinDeleteReq) {
        glycatedHemoglobinRepository.glycatedHemoglobinDelete(glycatedHemoglobinDeleteReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // Same invalidation rule as add and update.
                    if (ret != null && ret.success) {
                        resetAiSummary();
                    }
                    glycatedHemoglobinDeleteLiveData.postValue(ret);
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e(TAG, "glycatedHemoglobinDelete ", throwable);
                    glycatedHemoglobinDeleteLiveData.postValue(Ret.newRet(false));
                });
    }

    public AiSummaryCoordinator getDoctorSummary() { return doctorSummaryCoordinator; }

    /**
     * Also called from onCleared, so an in-flight summary request does not outlive the view model.
     */
    public void cancelAiSummaries() { doctorSummaryCoordinator.cancel(); }

    /**
     * Loads a 90-day window ending on endDate's day, or on today when endDate is null, and posts
     * the summary. The window's dates are fixed on the calling thread, while settings, diabetes
     * type and readings are read on the IO thread.
     */
    public void loadSeasonData(Date endDate) {
        final Date rangeEnd = endDate == null ? new Date() : endDate;
        final Date rangeEndDay = DateUtil.currentDateEnd(rangeEnd);
        // Stepping back 89 days from the end day gives 90 calendar days, indices 0 to 89, which
        // matches the 90-slot arrays in buildSeasonOverData.
        final Date rangeStartDay = DateUtil.currentDateStart(DateUtil.getDateDelayDay(rangeEnd, -89));
        Observable.<Ret<SeasonOverData>>create(emitter -> {
            // Two threshold pairs are used: the user's setting limits decide in-range versus high
            // or low for TIR, while the diabetes-type limits decide high and low events.
            float[] limits = getSettingLimits();
            float limitHypoglycemia = limits[0];
            float limitHyperglycemia = limits[1];
            float[] diabeticLimits = getDiabetesTypeLimits();
            float diabeticLimitHypoglycemia = diabeticLimits[0];
            float diabeticLimitHyperglycemia = diabeticLimits[1];
            List<Glucose> glucoseList = glucoseRepository.getUserGlucoseByDate(PreferenceSource.getLoginId(),
                    rangeStartDay, rangeEndDay);
            SeasonOverData data = buildSeasonOverData(glucoseList, rangeStartDay.getTime(),
                    limitHypoglycemia, limitHyperglycemia, diabeticLimitHypoglycemia, diabeticLimitHyperglycemia);
            // The emitted Ret is always marked successful; any exception from the repositories
            // reaches the error callback instead.
            Ret<SeasonOverData> ret = Ret.newRet(true);
            ret.data = data;
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                    // The range fields are updated before the success check, so they describe the
                    // last attempted window even when seasonData ends up null.
                    this.rangeStart = rangeStartDay;
                    this.rangeEnd = rangeEndDay;
                    if (data != null && data.success && data.data != null) {
                        this.seasonData = data.data;
                        // setRange comes before onDataReady so the coordinator already has the new
                        // range when it reacts to the data.
                        doctorSummaryCoordinator.setRange(rangeStartDay, rangeEndDay);
                        doctorSummaryCoordinator.onDataReady();
                    } else {
                        this.seasonData = null;
                        doctorSummaryCoordinator.onDataLoadFailed();
                    }
                    seasonOverDataLiveData.postValue(data);
                },
                throwable -> {
                    Logger.e(TAG, "loadSeasonData ", throwable);
                    this.seasonData = null;
                    doctorSummaryCoordinator.onDataLoadFailed();
                    seasonOverDataLiveData.postValue(Ret.newRet(false));
                });
    }

    public MutableLiveData<Ret<SeasonOverData>> getSeasonOverData() {
        return seasonOverDataLiveData;
    }

    @Override
    public void onCleared() {
        // The coordinator is cancelled before the base class clears, stopping any pending summary
        // work first.
        cancelAiSummaries();
        super.onCleared();
    }

    /**
     * Picks the record with the latest detectionTime, skipping null records and records without a
     * time. Because the comparison is a strict after, the first of several records with the same
     * time is kept. Returns null for a failed or empty result.
     */
    public final GlycatedHemoglobinResp findLatestGlycatedHemoglobin(Ret<List<GlycatedHemoglobinResp>> ret) {
        if (ret == null || !ret.success || ret.data == null) {
            return null;
        }
        GlycatedHemoglobinResp latest = null;
        for (GlycatedHemoglobinResp item : ret.data) {
            if (item == null || item.detectionTime == null) {
                continue;
            }
            if (latest == null || item.detectionTime.after(latest.detectionTime)) {
                latest = item;
            }
        }
        return latest;
    }

    public static DoctorSummaryRequest buildDoctorSummaryRequest(
            SeasonOverData data, Date rangeStart, Date rangeEnd, GlycatedHemoglobinResp hba1c) {
        DoctorSummaryRequest request = new DoctorSummaryRequest();
        // Counts the days 0 to 89 that have at least one reading; with no data the period reports
        // 0 valid days.
        int validDays = data == null ? 0 : countValidDays(data.dailyTir, 0, 89);
        Period period = new Period();
        period.startDate = format(rangeStart);
        period.endDate = format(rangeEnd);
        period.validDays = validDays;
        request.period = period;
        request.glucose = buildGlucoseSummary(data);
        request.hba1c = buildHba1cSummary(hba1c);
        return request;
    }

    public static DoctorSummaryGlucose buildGlucoseSummary(SeasonOverData data) {
        if (data == null) {
            return null;
        }
        DoctorSummaryGlucose glucose = new DoctorSummaryGlucose();
        // A metric stored as "-" parses to null, and toValueUnit then leaves that field null in
        // the request.
        glucose.tir = toValueUnit(parseFloatOrNull(data.tir), "%");
        glucose.cv = toValueUnit(parseFloatOrNull(data.cv), "%");
        glucose.gmi = toValueUnit(parseFloatOrNull(data.gmi), "%");
        int validDays = countValidDays(data.dailyTir, 0, 89);
        // Event averages are only built when some day has data, which keeps the division in
        // buildGlucoseEvent from using zero days.
        if (validDays > 0) {
            glucose.highGlucoseEvents = buildGlucoseEvent(data.highEventCount, validDays);
            glucose.lowGlucoseEvents = buildGlucoseEvent(data.lowEventCount, validDays);
        }
        glucose.tirTrend = buildTirTrend(data);
        return glucose;
    }

    public static GlucoseEvent buildGlucoseEvent(int total, int validDays) {
        GlucoseEvent event = new GlucoseEvent();
        event.total = total;
        // For example, 9 events over 30 valid days gives 0.3 per day after Tool.getDecimal with
        // one decimal place.
        event.averagePerDay = Tool.getDecimal(total / (float) validDays, 1);
        return event;
    }

    /**
     * Turns the weekly TIR values into dated entries and leaves out weeks without readings.
     * Returns null when no week has data.
     */
    public static TirTrend buildTirTrend(SeasonOverData data) {
        if (data == null || data.tirTrend == null) {
            return null;
        }
        List<WeeklyTir> items = new ArrayList<>();
        int count = data.tirTrend.length;
        for (int index = 0; index < count; index++) {
            // Weeks are counted back from the last day: with 12 weeks, index 11 covers days 83 to
            // 89 and index 0 covers days 6 to 12, so days 0 to 5 belong to no week.
            int endIndex = 89 - (count - 1 - index) * 7;
            int startIndex = endIndex - 6;
            int validDays = countValidDays(data.dailyTir, startIndex, endIndex);
            // buildSeasonOverData stores 0 for an empty week, and skipping it here keeps that from
            // being read as 0% in range.
            if (validDays == 0) {
                continue;
            }
            WeeklyTir item = new WeeklyTir();
            item.startDate = formatDateOffset(data.rangeStartMs, startIndex);
            item.endDate = formatDateOffset(data.rangeStartMs, endIndex);
            item.validDays = validDays;
            item.value = data.tirTrend[index];
            items.add(item);
        }
        if (items.isEmpty()) {
            return null;
        }
        TirTrend trend = new TirTrend();
        trend.unit = "%";
        trend.data = items;
        return trend;
    }

    /**
     * Returns null when the record has no detection time or its value is missing, "-" or not a
     * number, so a malformed record drops the HbA1c entry rather than sending a bad value.
     */
    public static Hba1c buildHba1cSummary(GlycatedHemoglobinResp hba1c) {
        if (hba1c == null || hba1c.detectionTime == null) {
            return null;
        }
        Float value = parseFloatOrNull(hba1c.hba1cValue);
        if (value == null) {
            return null;
        }
        Hba1c summary = new Hba1c();
        summary.testDate = format(hba1c.detectionTime);
        summary.value = value;
        summary.unit = "%";
        return summary;
    }

    public static ValueUnit toValueUnit(Float value, String unit) {
        if (value == null) {
            return null;
        }
        ValueUnit result = new ValueUnit();
        result.value = value;
        result.unit = unit;
        return result;
    }

    /**
     * Returns {low, high} event thresholds for the user's diabetes type. It falls back to the
     * setting limits when there is no user, the type is empty, no type list is available, no entry
     * matches, or the matching entry's lines do not both parse.
     */
    public final float[] getDiabetesTypeLimits() {
        User user = userRepository.getLoginUser();
        if (user == null || TextUtils.isEmpty(user.DiabetesType)) {
            return getSettingLimits();
        }
        List<DiabetesTypeResponse> cache = DiabetesTypeUtil.getInstance().getCache();
        if (cache == null || cache.isEmpty()) {
            // An empty cache is replaced by the locally created list so that matching can still
            // proceed.
            cache = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
        }
        if (cache == null) {
            return getSettingLimits();
        }
        for (DiabetesTypeResponse item : cache) {
            if (!user.DiabetesType.equals(item.DiabetesCode)) {
                continue;
            }
            Float lowLine = parseLimit(item.BloodLowLine);
            Float highLine = parseLimit(item.BloodHighLine);
            if (lowLine != null && highLine != null) {
                return new float[] {lowLine, highLine};
            }
            // Only the first entry whose code matches is considered; if its lines are unusable,
            // later entries with the same code are not tried.
            break;
        }
        return getSettingLimits();
    }

    /**
     * Returns {low, high} from the logged-in user's Setting, or the Setting defaults when there is
     * no user or no stored setting.
     */
    public final float[] getSettingLimits() {
        float limitHypoglycemia = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        float limitHyperglycemia = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        BaseModel user = userRepository.getLoginUser();
        if (user != null) {
            Setting setting = settingRepository.getSetting(user.objId);
            if (setting != null) {
                limitHypoglycemia = setting.limit_hypoglycemia_mm;
                limitHyperglycemia = setting.limit_hyperglycemia_mm;
            }
        }
        return new float[] {limitHypoglycemia, limitHyperglycemia};
    }

    private static String format(Date date) {
        return DateUtil.formatCustomPattern("yyyy-MM-dd", date);
    }

    /**
     * Counts entries in the inclusive range that are not the -1.0 no-data marker. The bounds are
     * clamped to the array, so 0 to 89 on a 90-entry array checks every day, and a null array
     * counts as 0.
     */
    public static int countValidDays(float[] values, int startIndex, int endIndex) {
        if (values == null) {
            return 0;
        }
        int count = 0;
        int start = Math.max(startIndex, 0);
        int end = Math.min(endIndex, values.length - 1);
        for (int index = start; index <= end; index++) {
            if (values[index] != -1.0f) {
                count++;
            }
        }
        return count;
    }

    public static String formatDateOffset(long rangeStartMs, int dayOffset) {
        return format(DateUtil.getDateDelayDay(new Date(rangeStartMs), dayOffset));
    }

    /**
     * Reads the metric strings written by formatValue; the "-" that stands for a missing value
     * comes back as null, as do null, blank and unparsable text.
     */
    public static Float parseFloatOrNull(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        if (text.isEmpty() || "-".equals(text)) {
            return null;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Unlike parseFloatOrNull there is no explicit "-" check, but Float.parseFloat rejects a lone
     * "-", so it also yields null.
     */
    public final Float parseLimit(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Makes a single pass over the readings in list order, accumulating overall counts and sums,
     * event runs, and day, week and hour buckets relative to rangeStartMs, then derives the
     * displayed metrics. Event detection assumes that consecutive readings have glucoseIds
     * differing by one.
     */
    public final SeasonOverData buildSeasonOverData(List<Glucose> glucoseList, long rangeStartMs,
                                               float limitHypoglycemia, float limitHyperglycemia,
                                               float diabeticLimitHypoglycemia, float diabeticLimitHyperglycemia) {
        SeasonOverData data = new SeasonOverData();
        data.lowLimit = limitHypoglycemia;
        data.highLimit = limitHyperglycemia;
        data.rangeStartMs = rangeStartMs;
        int[] weeklyInRangeCounts = new int[12];
        int[] weeklyTotalCounts = new int[12];
        int[] dailyTotalCounts = new int[90];
        int[] dailyInRangeCounts = new int[90];
        // A zero in this grid means no reading fell in that day and hour slot; computePercentiles
        // skips non-positive values for that reason.
        float[][] dailyHourlyValues = new float[90][24];
        int count = 0;
        int inRangeCount = 0;
        double sum = 0;
        // Raw, unrounded values are kept for the CV calculation. The array is sized to the whole
        // list, and only the first count entries are filled because invalid readings are skipped.
        float[] values = glucoseList == null || glucoseList.isEmpty() ? null : new float[glucoseList.size()];
        int highEventCount = 0;
        int lowEventCount = 0;
        int consecutiveHighCount = 0;
        int highEventEndId = 0;
        boolean highEventAdded = false;
        int consecutiveLowCount = 0;
        int lowEventEndId = 0;
        boolean lowEventAdded = false;
        if (glucoseList != null) {
            for (Glucose glucose : glucoseList) {
                // Readings with a value at or below 1.0, or without a time, are excluded from
                // every statistic and also break any high or low run in progress.
                if (glucose == null || glucose.showGlu <= 1.0f || glucose.time == null) {
                    consecutiveHighCount = 0;
                    highEventAdded = false;
                    consecutiveLowCount = 0;
                    lowEventAdded = false;
                    continue;
                }
                float rawValue = glucose.showGlu;
                float value = Tool.getDecimal(rawValue, 1);
                // The rounded value is written back into the caller's Glucose object, so the list
                // passed in is changed as a side effect.
                glucose.showGlu = value;
                values[count] = rawValue;
                count++;
                sum += value;
                // Both comparisons are strict, so a value exactly equal to a limit counts as in
                // range.
                boolean isHigh = value > limitHyperglycemia;
                boolean isLow = value < limitHypoglycemia;
                if (!isHigh && !isLow) {
                    inRangeCount++;
                }

                // An event is counted once per run of at least six consecutive readings (by glucose id)
                boolean hasHighEvent = value > diabeticLimitHyperglycemia;
                int nextId = glucose.glucoseId;
                if (hasHighEvent) {
                    // A gap in ids restarts the run. For example, high readings with ids 10 to 15
                    // reach a count of 6 at id 15 and add one event, id 16 extends the same run
                    // without adding another, and a next high id of 20 starts a new run at 1.
                    if (consecutiveHighCount > 0 && nextId != highEventEndId + 1) {
                        consecutiveHighCount = 0;
                        highEventAdded = false;
                    }
                    consecutiveHighCount++;
                    // highEventEndId follows the last high reading in both branches, so the
                    // consecutive-id check always compares against the previous high reading.
                    if (consecutiveHighCount >= 6 && !highEventAdded) {
                        highEventCount++;
                        highEventEndId = nextId;
                        highEventAdded = true;
                    } else {
                        highEventEndId = nextId;
                    }
                } else {
                    consecutiveHighCount = 0;
                    highEventAdded = false;
                }

                boolean hasLowEvent = value < diabeticLimitHypoglycemia;
                if (hasLowEvent) {
                    if (consecutiveLowCount > 0 && nextId != lowEventEndId + 1) {
                        consecutiveLowCount = 0;
                        lowEventAdded = false;
                    }
                    consecutiveLowCount++;
                    if (consecutiveLowCount >= 6 && !lowEventAdded) {
                        lowEventCount++;
                        lowEventEndId = nextId;
                        lowEventAdded = true;
                    } else {
                        lowEventEndId = nextId;
                    }
                } else {
                    consecutiveLowCount = 0;
                    lowEventAdded = false;
                }

                // Readings timed before the range start still count toward the overall average,
                // TIR, CV and events, which are all updated above. They only stay out of the
                // daily, weekly and hourly buckets.
                // The offset is taken in local wall-clock time so that days and hours stay
                // aligned across daylight-saving changes.
                long offsetMs = DateUtil.getWallClockMillisBetween(rangeStartMs, glucose.time.getTime());
                if (offsetMs < 0) {
                    continue;
                }
                // The day index is the whole number of 24-hour wall-clock spans since the range
                // start. For example, 36 hours after the start gives day 1.
                int dayIndex = (int) (offsetMs / 86400000L);
                if (dayIndex >= 0 && dayIndex < 90) {
                    dailyTotalCounts[dayIndex]++;
                    if (!isHigh && !isLow) {
                        dailyInRangeCounts[dayIndex]++;
                    }
                }
                // For example, day 89 maps to week 11 and day 6 to week 0, while day 5 gives week
                // -1 and is dropped by the bounds check.
                int weekIndex = 11 - (89 - dayIndex) / 7;
                if (weekIndex >= 0 && weekIndex < 12) {
                    weeklyTotalCounts[weekIndex]++;
                    if (!isHigh && !isLow) {
                        weeklyInRangeCounts[weekIndex]++;
                    }
                }
                // Only readings within the first three minutes of each hour feed the AGP grid
                if (dayIndex >= 0 && dayIndex < 90) {
                    // For example, an offset of 26h02m gives day 1, hour 2 and a remainder of 2
                    // minutes, so it enters the grid; the same hour at 04 minutes would not.
                    int hourIndex = (int) (offsetMs % 86400000L / 3600000L);
                    long minsRemainder = offsetMs % 3600000L;
                    if (hourIndex >= 0 && hourIndex < 24 && minsRemainder < 180000L) {
                        // A later reading in the same slot overwrites an earlier one, and values
                        // above 25.0 are capped at 25.0 for the percentile profile.
                        dailyHourlyValues[dayIndex][hourIndex] = Math.min(rawValue, 25.0f);
                    }
                }
            }
        }

        data.hasData = count > 0;
        // The mean uses the rounded values, while the CV below uses the raw ones.
        float averageValue = count > 0 ? Tool.getDecimal((float) (sum / count), 1) : 0;
        // For example, 180 in-range readings out of 200 gives 90.0. With no readings the -1.0
        // marker is used, which formatValue turns into "-".
        float tirValue = count > 0 ? Tool.getDecimal((float) (inRangeCount * 1.0 / count * 100), 1) : -1.0f;
        data.tir = formatValue(tirValue);
        float cvValue = -1.0f;
        if (count > 0) {
            double avg = 0;
            for (int i = 0; i < count; i++) {
                avg += values[i];
            }
            avg = avg / count;
            // A zero mean would make the ratio undefined, so CV stays at the -1.0 marker and is
            // shown as "-".
            if (avg != 0) {
                double sumDev2 = 0;
                for (int i = 0; i < count; i++) {
                    double d = values[i] - avg;
                    sumDev2 += d * d;
                }
                // This is the population standard deviation (divided by count); the ratio to the
                // mean is rounded half up to one decimal place.
                double std = Math.sqrt(sumDev2 / count);
                BigDecimal bigDecimal = new BigDecimal(std / avg * 100);
                cvValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        }
        data.cv = formatValue(cvValue);
        // The value is linear in the rounded mean. For example, a mean of 8.0 gives 3.31 + 3.44448
        // = 6.75448 before Tool.getDecimal with one decimal place; with no readings the result is
        // "-".
        data.gmi = formatValue(count > 0 && averageValue > 0 ? Tool.getDecimal(3.31f + 0.43056f * averageValue, 1) : -1f);
        data.highEventCount = highEventCount;
        data.lowEventCount = lowEventCount;

        float[] weekly = new float[12];
        String[] dateLabels = new String[12];
        for (int i = 0; i < 12; i++) {
            int totalDay = weeklyTotalCounts[i];
            int inRangeDay = weeklyInRangeCounts[i];
            // A week without bucketed readings gets 0 here rather than a marker; buildTirTrend
            // uses the daily data to leave such weeks out.
            float v = totalDay > 0 ? Tool.getDecimal((float) (inRangeDay * 1.0 / totalDay * 100), 1) : 0f;
            weekly[i] = Math.max(v, 0);
            // Uses the same day mapping as the bucketing above, so each label spans the seven days
            // that were counted into that week.
            int rawDayIndex = 89 - (11 - i) * 7;
            Date weekStart = DateUtil.getDateDelayDay(new Date(rangeStartMs), rawDayIndex - 6);
            Date weekEnd = DateUtil.getDateDelayDay(new Date(rangeStartMs), rawDayIndex);
            dateLabels[i] = DateUtil.formatCustomPattern("MM/dd", weekStart)
                    + "-" + DateUtil.formatCustomPattern("MM/dd", weekEnd);
        }
        data.tirTrend = weekly;
        data.tirDateRanges = dateLabels;

        data.dailyTir = computeDailyTir(dailyTotalCounts, dailyInRangeCounts);
        data.agp = computeAgp(dailyHourlyValues);

        return data;
    }

    /**
     * Gives per-day TIR as a percentage with one decimal place, and -1.0 for a day with no
     * readings, which countValidDays treats as no data. The two arrays must have the same length.
     */
    public static float[] computeDailyTir(int[] totalCounts, int[] inRangeCounts) {
        float[] result = new float[totalCounts.length];
        for (int i = 0; i < totalCounts.length; i++) {
            result[i] = totalCounts[i] > 0
                    ? Tool.getDecimal((float) (inRangeCounts[i] * 1.0 / totalCounts[i] * 100), 1)
                    : -1.0f;
        }
        return result;
    }

    /**
     * Any negative value means missing and is shown as "-"; parseFloatOrNull maps that back to
     * null.
     */
    public final String formatValue(float value) {
        return value < 0 ? "-" : String.valueOf(value);
    }

    /**
     * The percentiles are passed to AgpResult from lowest to highest, which is a different order
     * from the one they are computed in.
     */
    public final AgpResult computeAgp(float[][] values) {
        float[] p95 = computePercentiles(values, 0.95f);
        float[] p75 = computePercentiles(values, 0.75f);
        float[] p50 = computePercentiles(values, 0.5f);
        float[] p25 = computePercentiles(values, 0.25f);
        float[] p5 = computePercentiles(values, 0.05f);
        return new AgpResult(p5, p25, p50, p75, p95);
    }

    /**
     * For each hour it gathers the positive values across all days and interpolates the requested
     * percentile. An hour with fewer than two values gets 0.
     */
    public final float[] computePercentiles(float[][] values, float percentile) {
        float[] result = new float[24];
        int days = values.length;
        float[] hourValues = new float[days];
        for (int hour = 0; hour < 24; hour++) {
            int validCount = 0;
            for (int day = 0; day < days; day++) {
                if (values[day][hour] > 0) {
                    hourValues[validCount++] = values[day][hour];
                }
            }
            if (validCount < 2) {
                result[hour] = 0f;
                continue;
            }
            // hourValues is reused for every hour; it is copied only when some days are missing,
            // so a full column is sorted in place and then overwritten by the next hour.
            float[] trimmed = validCount == days ? hourValues : Arrays.copyOf(hourValues, validCount);
            result[hour] = calcIQR(trimmed, percentile);
        }
        return result;
    }

    /**
     * Sorts the array in place and interpolates linearly at percentile × (n − 1). For example,
     * with 5 values and 0.95 the position is 3.8, giving 0.2 × values[3] + 0.8 × values[4]; with
     * 0.25 the position is exactly 1, giving values[1]. Any exception is logged and yields 0.
     */
    public final float calcIQR(float[] values, float percentile) {
        float hourly = 0;
        try {
            if (values.length < 2) {
                return values.length == 1 ? values[0] : hourly;
            }
            Arrays.sort(values);
            float index = percentile * (values.length - 1);
            int i = (int) index;
            float fraction = index - i;
            if (i + 1 < values.length) {
                hourly = values[i] * (1 - fraction) + values[i + 1] * fraction;
            } else {
                hourly = values[i];
            }
        } catch (Exception e) {
            Logger.e(TAG, "calcIQR ", e);
        }
        return hourly;
    }

    /**
     * Called after a successful HbA1c change; clearing the cache and then going idle means the
     * next summary is fetched again rather than served from the cache.
     */
    public final void resetAiSummary() {
        doctorSummaryCoordinator.clearCache();
        doctorSummaryCoordinator.resetToIdle();
    }
}
