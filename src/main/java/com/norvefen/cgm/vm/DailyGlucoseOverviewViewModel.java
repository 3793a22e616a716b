/*
 * Builds the one-day glucose overview for the logged-in user: the curve with yesterday's overlay,
 * key metrics compared with the previous day, eight fixed-time readings around meals and late
 * evening, and a summary of high and low episodes with the records logged near them. load runs
 * buildDailyData on an IO thread. buildDailyData queries the repositories for the target day and
 * the day before, then passes the lists to the build and fill helpers, and the finished
 * DailyGlucoseData is posted to the LiveData. The helpers share the Glucose objects and change
 * them in place (shifting yesterday's times, rounding values), so the order of steps in
 * buildDailyData and buildKeyMetrics matters. Limits come from the user's Setting, falling back to
 * Setting defaults when a limit is not positive, and event thresholds and target texts come from
 * the user's diabetes type when one matches.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.overview.DailyGlucoseData;
import com.norvefen.cgm.data.model.local.overview.EightGlucoseData;
import com.norvefen.cgm.data.model.local.overview.EventSummaryData;
import com.norvefen.cgm.data.model.local.overview.EventSummaryItem;
import com.norvefen.cgm.data.model.local.overview.GlucoseCurveData;
import com.norvefen.cgm.data.model.local.overview.GlucoseSourceGroup;
import com.norvefen.cgm.data.model.local.overview.KeyMetricsData;
import com.norvefen.cgm.data.model.local.overview.RelatedRecordItem;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.CalculteUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.normal.home.analysis.overview.OverviewCalc;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds no state between calls apart from the LiveData and the repository instances; each load
 * rebuilds everything from the repositories.
 */
public class DailyGlucoseOverviewViewModel extends BaseViewModel {
    /**
     * Receives one value per load call, either the built data or an empty DailyGlucoseData when
     * building fails.
     */
    public final MutableLiveData<DailyGlucoseData> dailyGlucoseLiveData = new MutableLiveData<>();
    public final GlucoseRepository glucoseRepository = new GlucoseRepository();
    public final TransmitterRepository transmitterRepository = new TransmitterRepository();
    public final EventRepository eventRepository = new EventRepository();
    public final BgGlucoseRepository bgGlucoseRepository = new BgGlucoseRepository();
    public final SettingRepository settingRepository = new SettingRepository();
    public final UserRepository userRepository = new UserRepository();

    public DailyGlucoseOverviewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Maps each numeric transmitter id found in the readings to that transmitter's DataSource,
     * which groupBySource uses to split the curve by source. Ids are trimmed and parsed to
     * Integer, and blank or non-numeric ids are skipped. Once a number has an entry it is not
     * looked up again, so "07" and " 7" both land on key 7 with the first text whose transmitter
     * is found. The cache is keyed by trimmed text and also stores null results, so the repository
     * is hit at most once per distinct id text; unknown transmitters get no entry.
     */
    public final Map<Integer, Integer> buildTransmitterSourceMap(List<Glucose> glucoses) {
        Map<Integer, Integer> map = new HashMap<>();
        if (glucoses == null || glucoses.isEmpty()) {
            return map;
        }
        Map<String, Transmitter> transmitterCache = new HashMap<>();
        for (Glucose glucose : glucoses) {
            if (glucose == null || TextUtils.isEmpty(glucose.transId)) {
                continue;
            }
            String transIdText = glucose.transId.trim();
            Integer transId;
            try {
                transId = Integer.valueOf(transIdText);
            } catch (NumberFormatException e) {
                continue;
            }
            if (map.containsKey(transId)) {
                continue;
            }
            Transmitter transmitter;
            if (transmitterCache.containsKey(transIdText)) {
                transmitter = transmitterCache.get(transIdText);
            } else {
                transmitter = transmitterRepository.getTransmitter(transIdText);
                transmitterCache.put(transIdText, transmitter);
            }
            if (transmitter != null) {
                map.put(transId, transmitter.DataSource);
            }
        }
        return map;
    }

    /**
     * Keeps only non-null segments whose closed flag is set, in their original order; a null list
     * gives an empty result.
     */
    public final List<OverviewCalc.EventSegment> filterClosedSegments(List<OverviewCalc.EventSegment> segments) {
        List<OverviewCalc.EventSegment> result = new ArrayList<>();
        if (segments == null) {
            return result;
        }
        for (OverviewCalc.EventSegment segment : segments) {
            if (segment != null && segment.closed) {
                result.add(segment);
            }
        }
        return result;
    }

    /**
     * Appends the epoch-millisecond measure time of each record to target, skipping null records
     * and records without a time; target must not be null and is not cleared first.
     */
    public final void collectBgGlucoseTimes(List<BgGlucose> bgGlucoses, List<Long> target) {
        if (bgGlucoses == null) {
            return;
        }
        for (BgGlucose bgGlucose : bgGlucoses) {
            if (bgGlucose == null || bgGlucose.measure_time == null) {
                continue;
            }
            target.add(bgGlucose.measure_time.getTime());
        }
    }

    /**
     * Works like collectBgGlucoseTimes, but reads eventTime from events, so both kinds of time end
     * up in caller-chosen lists.
     */
    public final void collectEventTimes(List<Event> events, List<Long> target) {
        if (events == null) {
            return;
        }
        for (Event event : events) {
            if (event == null || event.eventTime == null) {
                continue;
            }
            target.add(event.eventTime.getTime());
        }
    }

    /**
     * Splits readings into high episodes (hyper true) or low episodes between low and high, and
     * returns only the closed ones. When any segment is still open, readings from the start of the
     * day after targetDate up to now are appended and the whole list is segmented again, so an
     * episode running past midnight can close. Example: targetDate is yesterday, now is 10:00
     * today, and a high episode starts at 23:40; readings from 00:00 to 10:00 are added, and the
     * episode is kept if those readings close it.
     */
    public final List<OverviewCalc.EventSegment> segmentClosedEvents(String userId, Date targetDate, List<Glucose> glucoses, float low, float high, boolean hyper, Date now) {
        List<OverviewCalc.EventSegment> segments = OverviewCalc.segmentEvents(glucoses, low, high, hyper);
        if (!hasOpenSegment(segments)) {
            return filterClosedSegments(segments);
        }
        // A segment still open at the end of the day is completed with readings from the following day up to now
        Date nextDayStart = DateUtil.currentDateStart(DateUtil.getDateDelayDay(targetDate, 1));
        // With a null now, or a next-day start at or after now (as when targetDate is today),
        // there are no newer readings, and open segments are simply dropped.
        if (now == null || !nextDayStart.before(now)) {
            return filterClosedSegments(segments);
        }
        List<Glucose> next = glucoseRepository.getUserGlucoseByDate(userId, nextDayStart, now);
        List<Glucose> merged = new ArrayList<>();
        if (glucoses != null) {
            merged.addAll(glucoses);
        }
        if (next != null) {
            merged.addAll(next);
        }
        segments = OverviewCalc.segmentEvents(merged, low, high, hyper);
        return filterClosedSegments(segments);
    }

    /**
     * Returns the reading with the latest time among those that have a time and a positive
     * showGlu. On equal times the earlier list entry is kept, and the result is null when nothing
     * qualifies.
     */
    public final Glucose findLatestGlucose(List<Glucose> curveData) {
        if (curveData == null || curveData.isEmpty()) {
            return null;
        }
        Glucose lastPoint = null;
        for (Glucose item : curveData) {
            if (item == null || item.time == null || item.showGlu <= 0) {
                continue;
            }
            if (lastPoint == null || item.time.after(lastPoint.time)) {
                lastPoint = item;
            }
        }
        return lastPoint;
    }

    /**
     * Matches the logged-in user's DiabetesType code exactly against DiabetesCode in the cached
     * type list, using the locale-built list when the cache is null or empty, and returns the
     * first match. The result is null when the user, the code or the list is missing, or when
     * nothing matches.
     */
    public final DiabetesTypeResponse findDiabetesType(String userId) {
        User user = userRepository.getLoginUser();
        if (user == null || TextUtils.isEmpty(user.DiabetesType)) {
            return null;
        }
        List<DiabetesTypeResponse> list = DiabetesTypeUtil.getInstance().getCache();
        if (list == null || list.isEmpty()) {
            list = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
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

    /**
     * Loads the Setting stored under the logged-in user's objId and never returns null: without a
     * user or a stored setting, a new Setting is returned.
     */
    public final Setting loadSetting(String userId) {
        BaseModel user = userRepository.getLoginUser();
        Setting setting = null;
        if (user != null) {
            setting = settingRepository.getSetting(user.objId);
        }
        if (setting == null) {
            setting = new Setting();
        }
        return setting;
    }

    /**
     * Percentage of readings counted as high by CalculteUtil.getHigherCount, rounded to one
     * decimal; -1 marks an empty list so callers can show "-". Example: 29 high readings out of
     * 288 give 29 / 288 * 100 = 10.07, which rounds to 10.1.
     */
    public final float calcHyperglycemiaRatio(List<Glucose> curveData, Setting setting) {
        if (curveData == null || curveData.isEmpty()) {
            return -1;
        }
        float higherCount = CalculteUtil.getHigherCount(curveData, setting.limit_hyperglycemia_mm);
        return Tool.getDecimal(higherCount * 1.0f / curveData.size() * 100, 1);
    }

    /**
     * Same calculation as calcHyperglycemiaRatio, for readings CalculteUtil.getLowerCount counts
     * against the low limit, with -1 for an empty list.
     */
    public final float calcHypoglycemiaRatio(List<Glucose> curveData, Setting setting) {
        if (curveData == null || curveData.isEmpty()) {
            return -1;
        }
        float lowerCount = CalculteUtil.getLowerCount(curveData, setting.limit_hypoglycemia_mm);
        return Tool.getDecimal(lowerCount * 1.0f / curveData.size() * 100, 1);
    }

    /**
     * Time in range comes straight from CalculteUtil.getTir with both limits and, unlike the other
     * two ratios, is not rounded here; -1 again marks an empty list.
     */
    public final float calcInRangeRatio(List<Glucose> curveData, Setting setting) {
        if (curveData == null || curveData.isEmpty()) {
            return -1;
        }
        return CalculteUtil.getTir(curveData, setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
    }

    /**
     * Returns true as soon as one non-null segment is not closed; a null list counts as having no
     * open segment.
     */
    public final boolean hasOpenSegment(List<OverviewCalc.EventSegment> segments) {
        if (segments == null) {
            return false;
        }
        for (OverviewCalc.EventSegment segment : segments) {
            if (segment != null && !segment.closed) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds value and target to one decimal and reports whether value is over the target; empty
     * strings, the "-" placeholder and non-numeric text give false. When includeEqual is true,
     * value must be strictly greater than target; when it is false, a value equal to the target
     * also counts as over. fillTargets passes true only for CV, whose target text reads "≤", so a
     * CV of 36.0 against 36 is not flagged, while an SD of 2.0 against a "＜2.0" target is flagged.
     */
    public final boolean isOverTarget(String value, String target, boolean includeEqual) {
        if (TextUtils.isEmpty(value) || "-".equals(value) || TextUtils.isEmpty(target)) {
            return false;
        }
        try {
            float valueFloat = Tool.getDecimal(Float.parseFloat(value), 1);
            float targetFloat = Tool.getDecimal(Float.parseFloat(target), 1);
            return includeEqual ? valueFloat > targetFloat : valueFloat >= targetFloat;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * True when the rounded value is at or below the rounded target. fillTargets uses this for
     * time in range, whose target is a minimum, so a TIR of 70.0 against 70 is flagged. Empty, "-"
     * or non-numeric input gives false.
     */
    public final boolean isWithinTarget(String value, String target) {
        if (TextUtils.isEmpty(value) || "-".equals(value) || TextUtils.isEmpty(target)) {
            return false;
        }
        try {
            float valueFloat = Tool.getDecimal(Float.parseFloat(value), 1);
            float targetFloat = Tool.getDecimal(Float.parseFloat(target), 1);
            return valueFloat <= targetFloat;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * Returns a new list with the previous day's readings first and curveData after them, so
     * segments that began before midnight are seen from their start. If the previous-day query
     * throws, the failure is logged and the result holds only curveData.
     */
    public final List<Glucose> prependPreviousDayGlucose(String userId, Date targetDate, List<Glucose> curveData) {
        List<Glucose> result = new ArrayList<>();
        try {
            Date yesterday = DateUtil.getDateDelayDay(targetDate, -1);
            List<Glucose> yesterdayGlucose = glucoseRepository.getUserGlucoseByDate(userId, DateUtil.currentDateStart(yesterday), DateUtil.currentDateEnd(yesterday));
            if (yesterdayGlucose != null) {
                result.addAll(yesterdayGlucose);
            }
        } catch (Exception e) {
            Logger.e("DailyGlucoseOverviewViewModel", "prependPreviousDay: query previous day glucose", e);
        }
        if (curveData != null) {
            result.addAll(curveData);
        }
        return result;
    }

    /**
     * Fetches the listed kinds of user records (sport, diet, medicine, insulin and the rest) in
     * one query spanning all high and low segments. Only segment start times are used: segments
     * starting at 08:30 and 15:10 give a window from 06:30 to 17:10. When no segment has a start
     * time, the repository is not queried and an empty list is returned. Matching records to
     * single segments is left to OverviewCalc.filterRelated.
     */
    public final List<Event> queryRelatedEvents(String userId, List<OverviewCalc.EventSegment> hyperSegments, List<OverviewCalc.EventSegment> hypoSegments) {
        List<OverviewCalc.EventSegment> allSegs = new ArrayList<>();
        if (hyperSegments != null) {
            allSegs.addAll(hyperSegments);
        }
        if (hypoSegments != null) {
            allSegs.addAll(hypoSegments);
        }
        long minStart = Long.MAX_VALUE;
        long maxStart = Long.MIN_VALUE;
        for (OverviewCalc.EventSegment segment : allSegs) {
            Date start = segment == null ? null : segment.startTime();
            if (start == null) {
                continue;
            }
            minStart = Math.min(minStart, start.getTime());
            maxStart = Math.max(maxStart, start.getTime());
        }
        // A sentinel left unchanged means no segment supplied a start time.
        if (minStart == Long.MAX_VALUE || maxStart == Long.MIN_VALUE) {
            return new ArrayList<>();
        }
        // Records are looked up within two hours around the segment starts
        Date queryStart = new Date(minStart - 7200000L);
        Date queryEnd = new Date(maxStart + 7200000L);
        List<Event> relatedEvents = eventRepository.getUserEventListBetween(userId, queryStart, queryEnd,
                enumEvent.SPORT.getEventId(), enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(),
                enumEvent.INSULIN.getEventId(), enumEvent.BASE_INSULIN.getEventId(), enumEvent.GLP.getEventId(),
                enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId());
        return relatedEvents == null ? new ArrayList<>() : relatedEvents;
    }

    /**
     * Turns each non-null segment into one EventSummaryItem, keeping the segment order. Each item
     * carries the hyper flag, the start, the duration and its text, and the formatted time range.
     * It also carries the extreme reading that OverviewCalc.extremeOf picks for that flag, with
     * its value rounded to one decimal and its time. A segment with no extreme reading gets empty
     * extreme texts, and hasRelatedRecords is true only when filterRelated matched at least one
     * record to the start.
     */
    public final List<EventSummaryItem> buildEventSummaryItems(List<OverviewCalc.EventSegment> segments, boolean hyper,
                                                          List<Event> relatedEvents, OverviewCalc.RelatedTextRes textRes,
                                                          Date targetDate) {
        List<EventSummaryItem> items = new ArrayList<>();
        if (segments == null || segments.isEmpty()) {
            return items;
        }
        for (OverviewCalc.EventSegment segment : segments) {
            if (segment == null) {
                continue;
            }
            Date start = segment.startTime();
            Date end = segment.endTime();
            EventSummaryItem item = new EventSummaryItem();
            item.hyper = hyper;
            item.startTime = start;
            item.durationMinutes = segment.durationMinutes();
            item.timeRangeText = OverviewCalc.formatTimeRange(start, end, targetDate);
            item.durationText = OverviewCalc.formatEventDuration(item.durationMinutes);
            Glucose extreme = OverviewCalc.extremeOf(segment.points, hyper);
            item.extremeValueText = extreme == null ? "" : String.valueOf(Tool.getDecimal(extreme.showGlu, 1));
            item.extremeTimeText = extreme == null ? "" : OverviewCalc.formatEventTime(extreme.time, targetDate);
            item.relatedRecords = buildRelatedRecords(OverviewCalc.filterRelated(relatedEvents, start), textRes);
            item.hasRelatedRecords = !item.relatedRecords.isEmpty();
            items.add(item);
        }
        return items;
    }

    /**
     * Builds one display row per non-null event: its icon, localized type name, HH:mm time and
     * content text come from OverviewCalc, and objId is copied through to identify the record.
     */
    public final List<RelatedRecordItem> buildRelatedRecords(List<Event> events, OverviewCalc.RelatedTextRes textRes) {
        List<RelatedRecordItem> records = new ArrayList<>();
        if (events == null || events.isEmpty()) {
            return records;
        }
        for (Event event : events) {
            if (event == null) {
                continue;
            }
            RelatedRecordItem record = new RelatedRecordItem();
            record.iconRes = OverviewCalc.relatedTypeIcon(event.eventId);
            record.typeName = OverviewCalc.relatedTypeName(event, textRes);
            record.timeText = OverviewCalc.formatHhMm(event.eventTime);
            record.contentText = OverviewCalc.relatedContentText(event, textRes);
            record.eventObjId = event.objId;
            records.add(record);
        }
        return records;
    }

    /**
     * Rounds showGlu of each reading to one decimal in place; readings whose showGlu is exactly 0
     * are passed over and keep their value.
     */
    public final void filterAndRoundGlucose(List<Glucose> list) {
        if (list == null) {
            return;
        }
        list.stream()
                .filter(v -> v.showGlu != 0)
                .map(v -> {
                    v.showGlu = Tool.getDecimal(v.showGlu, 1);
                    return v;
                }).collect(Collectors.toList());
    }

    public LiveData<DailyGlucoseData> getData() {
        return dailyGlucoseLiveData;
    }

    /**
     * Runs all repository queries for one day and assembles the four overview parts. It blocks, so
     * load calls it off the main thread. The day runs from currentDateStart to currentDateEnd of
     * targetDate, and the previous day is bounded the same way for comparison. Null repository
     * results are replaced with empty lists, so the builders get no null reading, event or blood
     * glucose lists.
     */
    public final DailyGlucoseData buildDailyData(Date targetDate) {
        DailyGlucoseData data = new DailyGlucoseData();
        String userId = PreferenceSource.getLoginId();
        Date beginTime = DateUtil.currentDateStart(targetDate);
        Date endTime = DateUtil.currentDateEnd(targetDate);
        Date yesterday = DateUtil.getDateDelayDay(targetDate, -1);
        Date lastBeginTime = DateUtil.currentDateStart(yesterday);
        Date lastEndTime = DateUtil.currentDateEnd(yesterday);

        Setting setting = loadSetting(userId);
        DiabetesTypeResponse diabetesType = findDiabetesType(userId);
        List<Glucose> todayGlucose = glucoseRepository.getUserGlucoseByDate(userId, beginTime, endTime);
        List<Glucose> curveData = todayGlucose == null ? new ArrayList<>() : todayGlucose;
        // Source groups are built here, before any rounding, from the same Glucose objects that
        // later steps round in place.
        List<GlucoseSourceGroup> sourceGroups = OverviewCalc.groupBySource(curveData, buildTransmitterSourceMap(curveData));
        List<Glucose> yesterdayGlucose = glucoseRepository.getUserGlucoseByDate(userId, lastBeginTime, lastEndTime);
        List<Glucose> lastCurveData = yesterdayGlucose == null ? new ArrayList<>() : yesterdayGlucose;
        // Yesterday's readings are moved onto today's timeline so both curves can be overlaid
        for (Glucose item : lastCurveData) {
            if (item != null && item.time != null) {
                item.time = DateUtil.getDateDelayDay(item.time, 1);
            }
        }
        List<Event> todayEvents = eventRepository.getUserEventListBetween(userId, beginTime, endTime, enumEvent.SPORT.getEventId(), enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(), enumEvent.INSULIN.getEventId(), enumEvent.BASE_INSULIN.getEventId(), enumEvent.GLP.getEventId(), enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId());
        List<Event> events = todayEvents == null ? new ArrayList<>() : todayEvents;
        List<BgGlucose> todayBgGlucoses = bgGlucoseRepository.getDataBetween(userId, beginTime, endTime);
        List<BgGlucose> bgGlucoses = todayBgGlucoses == null ? new ArrayList<>() : todayBgGlucoses;
        // Blood glucose events are queried apart from the other record kinds and go to the curve
        // as its calibration list.
        List<Event> bgEvents = eventRepository.getUserEventListBetween(userId, beginTime, endTime, enumEvent.BG.getEventId());
        List<Event> calibrations = bgEvents == null ? new ArrayList<>() : bgEvents;
        List<Event> lastEvents = new ArrayList<>();
        List<BgGlucose> lastBgGlucoses = new ArrayList<>();
        // Yesterday's records and blood glucose values only feed the out-of-range points, so if
        // the query throws, the failure is logged and the lists stay empty instead of failing the
        // whole load.
        try {
            List<Event> eventsFromLastQuery = eventRepository.getUserEventListBetween(userId, lastBeginTime, lastEndTime, enumEvent.SPORT.getEventId(), enumEvent.DIET.getEventId(), enumEvent.MEDICINE.getEventId(), enumEvent.INSULIN.getEventId(), enumEvent.BASE_INSULIN.getEventId(), enumEvent.GLP.getEventId(), enumEvent.OTHER.getEventId(), enumEvent.WEIGHT.getEventId());
            if (eventsFromLastQuery != null) {
                lastEvents = eventsFromLastQuery;
            }
            List<BgGlucose> bgGlucosesFromLastQuery = bgGlucoseRepository.getDataBetween(userId, lastBeginTime, lastEndTime);
            if (bgGlucosesFromLastQuery != null) {
                lastBgGlucoses = bgGlucosesFromLastQuery;
            }
        } catch (Exception e) {
            Logger.e("DailyGlucoseOverviewViewModel", "aggregate: query yesterday events/bg for out-of-range add", e);
        }
        // Order matters here. The curve keeps the lastCurveData list, which buildKeyMetrics then
        // rounds in place. buildEightGlucoseData and buildEventSummary receive curveData after
        // buildKeyMetrics has rounded its non-zero values to one decimal.
        data.curve = buildGlucoseCurve(curveData, sourceGroups, lastCurveData, events, calibrations, bgGlucoses, lastEvents, lastBgGlucoses, setting, beginTime);
        data.metrics = buildKeyMetrics(curveData, lastCurveData, setting, diabetesType);
        data.eight = buildEightGlucoseData(curveData, targetDate, userId);
        data.eventSummary = buildEventSummary(userId, targetDate, curveData, setting, diabetesType);
        return data;
    }

    /**
     * Builds the day's data on an IO thread and posts it to dailyGlucoseLiveData, with the
     * subscription disposed through AutoDispose with this view model's scope. If the build throws,
     * the error is logged and an empty DailyGlucoseData is posted, so observers still receive a
     * value.
     */
    public void load(Date targetDate) {
        Observable.create((ObservableEmitter<DailyGlucoseData> emitter) -> {
            emitter.onNext(buildDailyData(targetDate));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(dailyGlucoseLiveData::postValue,
                        throwable -> {
                            Logger.e("DailyGlucoseOverviewViewModel", "load:", throwable);
                            dailyGlucoseLiveData.postValue(new DailyGlucoseData());
                        });
    }

    /**
     * Packs the curve inputs, putting empty lists in place of nulls. showYesterday is true when
     * there is no setting, and lastPoint is today's latest positive reading. Each limit is the
     * user's value when positive and the Setting default otherwise, so a stored high limit of 0
     * draws the default high line.
     */
    public final GlucoseCurveData buildGlucoseCurve(List<Glucose> curveData, List<GlucoseSourceGroup> sourceGroups, List<Glucose> lastCurveData, List<Event> events, List<Event> calibrations, List<BgGlucose> bgGlucoses, List<Event> lastEvents, List<BgGlucose> lastBgGlucoses, Setting setting, Date beginTime) {
        GlucoseCurveData data = new GlucoseCurveData();
        data.dateStart = beginTime;
        data.sourceGroups = sourceGroups != null ? sourceGroups : new ArrayList<>();
        data.events = events != null ? events : new ArrayList<>();
        data.calibration = calibrations != null ? calibrations : new ArrayList<>();
        data.showYesterday = setting == null || setting.enableShowYesterdayData();
        data.yesterdayGlucose = lastCurveData != null ? lastCurveData : new ArrayList<>();
        data.lastPoint = findLatestGlucose(curveData);

        float low = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        float high = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        if (setting != null) {
            low = setting.limit_hypoglycemia_mm > 0 ? setting.limit_hypoglycemia_mm : low;
            high = setting.limit_hyperglycemia_mm > 0 ? setting.limit_hyperglycemia_mm : high;
        }
        data.limitLow = low;
        data.limitHigh = high;
        data.outOfRangeAddTimes = buildOutOfRangeAddTimes(curveData, lastCurveData, events, lastEvents, bgGlucoses, lastBgGlucoses, setting);
        return data;
    }

    /**
     * CV is SD * 100 / mean for today and for yesterday, and cvAmplitude is today's value minus
     * yesterday's, rounded to one decimal. Example: SD 1.8 and mean 7.2 give a CV of 25.0, and
     * with 22.4 yesterday the amplitude is 2.6. A zero SD or mean leaves CV at 0, and an empty
     * today shows "-" while still comparing 0 against yesterday's CV.
     */
    public final void fillCvMetrics(KeyMetricsData data, List<Glucose> curveData, List<Glucose> lastCurveData) {
        float cv = 0;
        float average;
        float sd;
        if (curveData == null || curveData.size() <= 0) {
            data.cv = "-";
        } else {
            average = CalculteUtil.getAverage(curveData);
            sd = CalculteUtil.getSd(curveData);
            if (sd > 0 && average > 0) {
                cv = Tool.divide(sd * 100, average).floatValue();
            }
            data.cv = String.valueOf(cv);
        }
        float lastCv = 0;
        average = CalculteUtil.getAverage(lastCurveData);
        sd = CalculteUtil.getSd(lastCurveData);
        if (sd > 0 && average > 0) {
            lastCv = Tool.divide(sd * 100, average).floatValue();
        }
        data.cvAmplitude = Tool.getDecimal(cv - lastCv, 1);
    }

    /**
     * Fills eight slots. Slot 0 holds a reading between three minutes before the three-hour mark
     * (02:57 for a midnight start) and the end-of-minute mark of pre1. Slots 1, 3 and 5 hold the
     * last reading at or before the first breakfast, lunch and dinner diet events, and 2, 4 and 6
     * the reading whose glucoseId is 40 above the matching pre-meal slot. Slot 7 holds a new
     * Glucose with the mean of the readings after 22:00. Later list entries overwrite earlier
     * matches. The meal flags are set even for an empty list, and slots with no match stay null.
     */
    public final EightGlucoseData buildEightGlucoseData(List<Glucose> curveList, Date targetDate, String userId) {
        EightGlucoseData data = new EightGlucoseData();
        Glucose[] points = new Glucose[8];
        data.points = points;

        Date begin = DateUtil.currentDateStart(targetDate);
        Date end = DateUtil.currentDateEnd(targetDate);
        Event breakfast = userId != null ? eventRepository.getFirstDiet(userId, begin, end, "0") : null;
        Event lunch = userId != null ? eventRepository.getFirstDiet(userId, begin, end, "1") : null;
        Event dinner = userId != null ? eventRepository.getFirstDiet(userId, begin, end, "2") : null;
        data.hasBreakfastEvent = breakfast != null;
        data.hasLunchEvent = lunch != null;
        data.hasDinnerEvent = dinner != null;

        if (curveList == null || curveList.isEmpty()) {
            return data;
        }
        // Rounding writes into the original Glucose objects; the collected list holds the same
        // objects in the same order.
        List<Glucose> roundedGlucoses = curveList.stream()
                .map(v -> {
                    v.showGlu = Tool.getDecimal(v.showGlu, 1);
                    return v;
                })
                .collect(Collectors.toList());
        float amount = 0.0f;
        int count = 0;
        // pre1 is three hours after the day start and pre2 three minutes before it. aft1 is 22
        // hours after the day start and afterTime the end of the day.
        Date pre1 = DateUtil.getDateDelayHour(begin, 3);
        Date pre2 = DateUtil.getDateDelayMinute(pre1, -3);
        Date preBreakfastNotAfterTime = DateUtil.getEndMinuteDate(pre1);
        Date aft1 = DateUtil.getDateDelayHour(begin, 22);
        Date afterTime = DateUtil.currentDateEnd(begin);
        for (int i = 0; i < roundedGlucoses.size(); i++) {
            Glucose glucose = roundedGlucoses.get(i);
            if (glucose == null || glucose.time == null) {
                continue;
            }
            if (glucose.time.after(pre2) && glucose.time.before(preBreakfastNotAfterTime)) {
                points[0] = glucose;
            }
            // Before each meal the latest reading up to the meal is kept; the reading 40 ids later counts as after the meal
            if (breakfast != null) {
                if (glucose.time.before(breakfast.eventTime) || DateUtil.isSameSecond(glucose.time, breakfast.eventTime)) {
                    points[1] = glucose;
                } else {
                    // Once a reading is past the meal time, the post-meal slot is filled only by
                    // an exact id match, so a gap in the ids leaves it null.
                    if (points[1] != null && glucose.glucoseId == (points[1].glucoseId + 40)) {
                        points[2] = glucose;
                    }
                }
            }
            if (lunch != null) {
                if (glucose.time.before(lunch.eventTime) || DateUtil.isSameSecond(glucose.time, lunch.eventTime)) {
                    points[3] = glucose;
                } else {
                    if (points[3] != null && glucose.glucoseId == (points[3].glucoseId + 40)) {
                        points[4] = glucose;
                    }
                }
            }
            if (dinner != null) {
                if (glucose.time.before(dinner.eventTime) || DateUtil.isSameSecond(glucose.time, dinner.eventTime)) {
                    points[5] = glucose;
                } else {
                    if (points[5] != null && glucose.glucoseId == (points[5].glucoseId + 40)) {
                        points[6] = glucose;
                    }
                }
            }
            // Readings strictly between aft1 and the end of the day are summed with their rounded
            // values, and the mean is stored when the loop reaches the last entry. Example: 7.0,
            // 7.4 and 7.9 give 22.3 / 3 = 7.43, which is stored as 7.4.
            if (glucose.time.after(aft1) && glucose.time.before(afterTime)) {
                count++;
                amount += Tool.getDecimal(glucose.showGlu, 1);
            }
            if (i == roundedGlucoses.size() - 1) {
                if (count > 0) {
                    Glucose average = new Glucose();
                    average.showGlu = Tool.getDecimal(amount / count, 1);
                    points[7] = average;
                }
            }
        }
        return data;
    }

    /**
     * Finds the day's closed high and low episodes and the records logged near them. Event
     * thresholds come from the diabetes type's BloodLowLine and BloodHighLine through
     * OverviewCalc.eventLimit, with the setting limits (or the defaults when not positive) as
     * fallback. Segmentation runs on yesterday's readings followed by today's, so episodes
     * crossing the previous midnight are complete; filterDayClosedSegments then narrows them by
     * targetDate. Both passes share one now value, so they use the same cutoff.
     */
    public final EventSummaryData buildEventSummary(String userId, Date targetDate, List<Glucose> curveData, Setting setting, DiabetesTypeResponse diabetesType) {
        if (setting == null) {
            setting = new Setting();
        }
        float low = setting.limit_hypoglycemia_mm > 0 ? setting.limit_hypoglycemia_mm : Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        float high = setting.limit_hyperglycemia_mm > 0 ? setting.limit_hyperglycemia_mm : Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        float lowEvent = OverviewCalc.eventLimit(diabetesType == null ? null : diabetesType.BloodLowLine, low);
        float highEvent = OverviewCalc.eventLimit(diabetesType == null ? null : diabetesType.BloodHighLine, high);

        List<Glucose> segmentGlucoses = prependPreviousDayGlucose(userId, targetDate, curveData);
        Date now = new Date();

        List<OverviewCalc.EventSegment> hyperSegments = segmentClosedEvents(userId, targetDate, segmentGlucoses, lowEvent, highEvent, true, now);
        List<OverviewCalc.EventSegment> hypoSegments = segmentClosedEvents(userId, targetDate, segmentGlucoses, lowEvent, highEvent, false, now);
        hyperSegments = OverviewCalc.filterDayClosedSegments(hyperSegments, targetDate);
        hypoSegments = OverviewCalc.filterDayClosedSegments(hypoSegments, targetDate);

        // Related records are fetched once for both kinds of episode and then filtered per item by
        // its start.
        List<Event> relatedEvents = queryRelatedEvents(userId, hyperSegments, hypoSegments);
        OverviewCalc.RelatedTextRes textRes = buildRelatedTextRes();

        List<EventSummaryItem> hyperItems = buildEventSummaryItems(hyperSegments, true, relatedEvents, textRes, targetDate);
        List<EventSummaryItem> hypoItems = buildEventSummaryItems(hypoSegments, false, relatedEvents, textRes, targetDate);

        return OverviewCalc.buildEventSummaryData(OverviewCalc.mergeEventItems(hyperItems, hypoItems));
    }

    /**
     * Today's range (max minus min, both rounded to one decimal) is read back from the strings
     * written by fillMinMetrics and fillMaxMetrics, so this must run after both; a "-" max means
     * no readings and shows "-". Example: a max of 12.4 and a min of 4.1 give 8.3. Yesterday's
     * range comes from the list itself and is 0 when there is no maximum; lageAmplitude is today
     * minus yesterday.
     */
    public final void fillLageMetrics(KeyMetricsData data, List<Glucose> curveData, List<Glucose> lastCurveData) {
        float max;
        if (TextUtils.equals(data.max, "-")) {
            data.lage = "-";
            max = 0;
        } else {
            max = Tool.getDecimal(
                    Tool.getDecimal(Float.valueOf(data.max), 1) -
                            Tool.getDecimal(Float.valueOf(data.min), 1), 1);
            data.lage = String.valueOf(max);
        }
        Glucose lastMax = CalculteUtil.getMax(lastCurveData);
        float lastLage = 0;
        if (lastMax != null) {
            Glucose lastMin = CalculteUtil.getMin(lastCurveData);
            lastLage = Tool.getDecimal(Tool.getDecimal(lastMax.showGlu, 1) -
                    Tool.getDecimal(lastMin.showGlu, 1), 1);
        }
        data.lageAmplitude = Tool.getDecimal(max - lastLage, 1);
    }

    /**
     * Shows the highest reading rounded to one decimal with its HH:mm time, or "-" for both when
     * getMax finds none. maxAmplitude is today minus yesterday, with 0 for a missing side; for
     * example, 13.2 today and 11.9 yesterday give 1.3.
     */
    public final void fillMaxMetrics(KeyMetricsData data, List<Glucose> curveData, List<Glucose> lastCurveData) {
        float max;
        Glucose glucose = CalculteUtil.getMax(curveData);
        float lastMax;
        Glucose lastGlucose = CalculteUtil.getMax(lastCurveData);
        if (glucose == null) {
            data.max = "-";
            data.maxTime = "-";
            max = 0;
        } else {
            max = Tool.getDecimal(glucose.showGlu, 1);
            data.max = String.valueOf(max);
            data.maxTime = DateUtil.formatCustomPattern("HH:mm", glucose.time);
        }
        lastMax = lastGlucose != null ? Tool.getDecimal(lastGlucose.showGlu, 1) : 0;
        data.maxAmplitude = Tool.getDecimal(max - lastMax, 1);
    }

    /**
     * Fills every key metric for today along with its change from yesterday. Both lists are
     * rounded in place first, and the fill order is fixed: the range reads the min and max
     * strings, and fillTargets compares the finished strings against the diabetes type's targets.
     * A null setting is replaced with a new Setting.
     */
    public final KeyMetricsData buildKeyMetrics(List<Glucose> curveData, List<Glucose> lastCurveData, Setting setting, DiabetesTypeResponse diabetesType) {
        KeyMetricsData data = new KeyMetricsData();
        if (setting == null) {
            setting = new Setting();
        }
        filterAndRoundGlucose(curveData);
        filterAndRoundGlucose(lastCurveData);
        fillTimeInRangeMetrics(data, curveData, lastCurveData, setting);
        fillMinMetrics(data, curveData, lastCurveData);
        fillMaxMetrics(data, curveData, lastCurveData);
        fillLageMetrics(data, curveData, lastCurveData);
        fillMgMetrics(data, curveData, lastCurveData);
        fillSdMetrics(data, curveData, lastCurveData);
        fillCvMetrics(data, curveData, lastCurveData);
        fillTargets(data, diabetesType);
        return data;
    }

    /**
     * Mean glucose comes from CalculteUtil.getAverage. A mean of exactly 0 is shown as "-", and
     * mgAmplitude is today minus yesterday, rounded to one decimal.
     */
    public final void fillMgMetrics(KeyMetricsData data, List<Glucose> curveData, List<Glucose> lastCurveData) {
        float mg = CalculteUtil.getAverage(curveData);
        float lastMg = CalculteUtil.getAverage(lastCurveData);
        if (mg == 0) {
            data.mg = "-";
        } else {
            data.mg = String.valueOf(mg);
        }
        data.mgAmplitude = Tool.getDecimal(mg - lastMg, 1);
    }

    /**
     * Mirrors fillMaxMetrics for the lowest reading, including "-" when there is none and 0 for a
     * missing side in minAmplitude.
     */
    public final void fillMinMetrics(KeyMetricsData data, List<Glucose> curveData, List<Glucose> lastCurveData) {
        float min;
        Glucose glucose = CalculteUtil.getMin(curveData);
        float lastMin;
        Glucose glucoseMin = CalculteUtil.getMin(lastCurveData);
        if (glucose == null) {
            data.min = "-";
            data.minTime = "-";
            min = 0;
        } else {
            min = Tool.getDecimal(glucose.showGlu, 1);
            data.min = String.valueOf(min);
            data.minTime = DateUtil.formatCustomPattern("HH:mm", glucose.time);
        }
        lastMin = glucoseMin != null ? Tool.getDecimal(glucoseMin.showGlu, 1) : 0;
        data.minAmplitude = Tool.getDecimal(min - lastMin, 1);
    }

    /**
     * Gathers the epoch-millisecond times of today's and yesterday's records and blood glucose
     * values, then passes them to OverviewCalc.buildOutOfRangeAddPoints with both reading lists
     * and the effective limits. The limits fall back to the Setting defaults when the setting is
     * null or a limit is not positive, the same rule as in buildGlucoseCurve.
     */
    public final List<Date> buildOutOfRangeAddTimes(List<Glucose> curveData, List<Glucose> lastCurveData, List<Event> events, List<Event> lastEvents, List<BgGlucose> bgGlucoses, List<BgGlucose> lastBgGlucoses, Setting setting) {
        List<Long> eventTimes = new ArrayList<>();
        collectEventTimes(events, eventTimes);
        collectEventTimes(lastEvents, eventTimes);

        List<Long> glucoseTimes = new ArrayList<>();
        collectBgGlucoseTimes(bgGlucoses, glucoseTimes);
        collectBgGlucoseTimes(lastBgGlucoses, glucoseTimes);

        float low = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        float high = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        if (setting != null) {
            low = setting.limit_hypoglycemia_mm > 0 ? setting.limit_hypoglycemia_mm : low;
            high = setting.limit_hyperglycemia_mm > 0 ? setting.limit_hyperglycemia_mm : high;
        }
        return OverviewCalc.buildOutOfRangeAddPoints(curveData, lastCurveData, eventTimes, glucoseTimes, low, high);
    }

    /**
     * Sets TBR, TIR and TAR for today and their change from yesterday. An empty list makes all
     * three ratio helpers return -1, which shows as "-". Otherwise two shares are kept and the
     * third is recomputed as 100 minus the other two, clamped at 0, so the shown values add up to
     * 100 despite rounding; a share that is exactly 0 stays 0. Example: TBR 5.2, TIR 70.3 and a
     * raw TAR of 24.4 show TAR as 24.5.
     */
    public final void fillTimeInRangeMetrics(KeyMetricsData data, List<Glucose> curveData, List<Glucose> lastCurveData, Setting setting) {
        float tbr = calcHypoglycemiaRatio(curveData, setting);
        float tir = calcInRangeRatio(curveData, setting);
        float tar = calcHyperglycemiaRatio(curveData, setting);
        if (tbr == -1 || tir == -1 || tar == -1) {
            data.tbr = "-";
            data.tir = "-";
            data.tar = "-";
        } else {
            // The first pair of non-negative shares in the order TBR+TIR, TBR+TAR, TIR+TAR is
            // kept, and the remaining share is the one recomputed.
            if (!(tbr >= 0 && tir >= 0)) {
                if (!(tbr >= 0 && tar >= 0)) {
                    if (!(tir >= 0 && tar >= 0)) {
                        if (tbr >= 0) {
                            data.tbr = String.valueOf(tbr);
                            data.tir = "0.0";
                            data.tar = "0.0";
                        } else if (tir >= 0) {
                            data.tbr = "0.0";
                            data.tir = String.valueOf(tir);
                            data.tar = "0.0";
                        } else if (tar >= 0) {
                            data.tbr = "0.0";
                            data.tir = "0.0";
                            data.tar = String.valueOf(tar);
                        }
                    } else {
                        tbr = tbr == 0 ? 0 : Math.max(Tool.getDecimal(100 - tir - tar, 1), 0);
                        data.tbr = String.valueOf(tbr);
                        data.tir = String.valueOf(tir);
                        data.tar = String.valueOf(tar);
                    }
                } else {
                    tir = tir == 0 ? 0 : Math.max(Tool.getDecimal(100 - tbr - tar, 1), 0);
                    data.tbr = String.valueOf(tbr);
                    data.tir = String.valueOf(tir);
                    data.tar = String.valueOf(tar);
                }
            } else {
                if (tar == 0) {
                    tar = 0;
                } else {
                    tar = Math.max(Tool.getDecimal(100 - tbr - tir, 1), 0);
                }

                data.tbr = String.valueOf(tbr);
                data.tir = String.valueOf(tir);
                data.tar = String.valueOf(tar);
            }
        }
        // Negative values are clipped to 0 before the comparison. Yesterday's shares follow the
        // same recompute rule but need both kept shares to be strictly positive. An empty
        // yesterday counts as all zero, so the amplitudes then equal today's shares.
        float tbrClip = Math.max(tbr, 0);
        float tirClip = Math.max(tir, 0);
        float tarClip = Math.max(tar, 0);
        float lastTbr = Math.max(calcHypoglycemiaRatio(lastCurveData, setting), 0);
        float lastTir = Math.max(calcInRangeRatio(lastCurveData, setting), 0);
        float lastTar = Math.max(calcHyperglycemiaRatio(lastCurveData, setting), 0);
        if (lastTbr > 0 && lastTir > 0) {
            lastTar = lastTar != 0 ? Math.max(Tool.getDecimal(100 - lastTbr - lastTir, 1), 0) : 0;
        } else if (lastTbr > 0 && lastTar > 0) {
            lastTir = lastTir != 0 ? Math.max(Tool.getDecimal(100 - lastTbr - lastTar, 1), 0) : 0;
        } else if (lastTir > 0 && lastTar > 0) {
            lastTbr = lastTbr != 0 ? Math.max(Tool.getDecimal(100 - lastTir - lastTar, 1), 0) : 0;
        }
        data.tbrAmplitude = Tool.getDecimal(tbrClip - lastTbr, 1);
        data.tirAmplitude = Tool.getDecimal(tirClip - lastTir, 1);
        data.tarAmplitude = Tool.getDecimal(tarClip - lastTar, 1);
    }

    /**
     * Resolves the localized labels and formats for related-record rows from the application's
     * string resources on every call.
     */
    public final OverviewCalc.RelatedTextRes buildRelatedTextRes() {
        OverviewCalc.RelatedTextRes res = new OverviewCalc.RelatedTextRes();
        res.diet = getApplication().getString(R.string.diet);
        res.medicine = getApplication().getString(R.string.medicine);
        res.sport = getApplication().getString(R.string.sport);
        res.insulin = getApplication().getString(R.string.insulin);
        res.baseInsulin = getApplication().getString(R.string.base_insulin);
        res.glp = getApplication().getString(R.string.glp);
        res.other = getApplication().getString(R.string.other);
        res.weight = getApplication().getString(R.string.weight);
        res.mealSeparator = getApplication().getString(R.string.related_meal_separator);
        res.breakfast = getApplication().getString(R.string.breakfast);
        res.lunch = getApplication().getString(R.string.lunch);
        res.dinner = getApplication().getString(R.string.dinner);
        res.extraMeal = getApplication().getString(R.string.extra_meal);
        res.weightFormat = getApplication().getString(R.string.related_weight_format);
        return res;
    }

    /**
     * SD for today and yesterday comes from CalculteUtil.getSd. sdAmplitude is today minus
     * yesterday, rounded to one decimal, and today shows "-" when it has no readings.
     */
    public final void fillSdMetrics(KeyMetricsData data, List<Glucose> curveData, List<Glucose> lastCurveData) {
        float sd = CalculteUtil.getSd(curveData);
        float lastSd = CalculteUtil.getSd(lastCurveData);
        float diff = Tool.getDecimal(sd - lastSd, 1);
        if (curveData == null || curveData.isEmpty()) {
            data.sd = "-";
        } else {
            data.sd = String.valueOf(sd);
        }
        data.sdAmplitude = diff;
    }

    /**
     * Builds target texts in full-width parentheses, such as "（<target label>＜7%）", plus the
     * over-target flags from the diabetes type; a text stays null when its field is empty, and
     * nothing is set without a diabetes type. TBR, TAR, range, mean and SD are flagged when at or
     * above the target, CV only when above it, and TIR when at or below its minimum.
     */
    public final void fillTargets(KeyMetricsData data, DiabetesTypeResponse diabetesType) {
        if (diabetesType == null) {
            return;
        }
        String target = getApplication().getString(R.string.target);
        data.tbrTarget = TextUtils.isEmpty(diabetesType.HypoglycemiaProportion) ? null : "（" + target + "＜" + diabetesType.HypoglycemiaProportion + "%）";
        data.tirTarget = TextUtils.isEmpty(diabetesType.Tir) ? null : "（" + target + "＞" + diabetesType.Tir + "%）";
        data.tarTarget = TextUtils.isEmpty(diabetesType.HyperglycemiaProportion) ? null : "（" + target + "＜" + diabetesType.HyperglycemiaProportion + "%）";
        data.tbrOverTarget = isOverTarget(data.tbr, diabetesType.HypoglycemiaProportion, false);
        data.tarOverTarget = isOverTarget(data.tar, diabetesType.HyperglycemiaProportion, false);
        data.tirOverTarget = isWithinTarget(data.tir, diabetesType.Tir);
        data.lageTarget = TextUtils.isEmpty(diabetesType.MaxAmplitudeTarget) ? null : "（" + target + "＜" + diabetesType.MaxAmplitudeTarget + "）";
        data.lageOverTarget = isOverTarget(data.lage, diabetesType.MaxAmplitudeTarget, false);
        data.mgTarget = TextUtils.isEmpty(diabetesType.BloodAverage) ? null : "（" + target + "＜" + diabetesType.BloodAverage + "）";
        data.mgOverTarget = isOverTarget(data.mg, diabetesType.BloodAverage, false);
        data.sdTarget = TextUtils.isEmpty(diabetesType.BloodStandardDeviation) ? null : "（" + target + "＜" + diabetesType.BloodStandardDeviation + "）";
        data.sdOverTarget = isOverTarget(data.sd, diabetesType.BloodStandardDeviation, false);
        data.cvTarget = TextUtils.isEmpty(diabetesType.CV) ? null : "（" + target + "≤" + diabetesType.CV + "%）";
        data.cvOverTarget = isOverTarget(data.cv, diabetesType.CV, true);
    }
}
