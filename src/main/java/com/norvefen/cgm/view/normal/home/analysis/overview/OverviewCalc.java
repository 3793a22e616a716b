/*
 * Static calculations for a glucose overview screen. It covers time-in-range, CV and average
 * figures; per-reading 3-hour period buckets; runs of out-of-range readings; grouping by day or
 * data source; and the text, icons and time labels for events near an episode. Out-of-range runs
 * follow one path: segmentEvents filters and time-sorts readings, splits them into connected runs,
 * and addSegment keeps runs of at least six points. extractEvents turns those into EventDetail
 * rows, countByPeriod tallies them per period, and hitTestBar maps a touch to a period and half.
 * There is no mutable shared state, and all calendar work uses the device's default time zone.
 */
package com.norvefen.cgm.view.normal.home.analysis.overview;

import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.data.model.local.overview.EventDetail;
import com.norvefen.cgm.data.model.local.overview.EventSummaryData;
import com.norvefen.cgm.data.model.local.overview.EventSummaryItem;
import com.norvefen.cgm.data.model.local.overview.GlucoseSourceGroup;
import com.norvefen.cgm.data.model.local.overview.TirCalendarData;
import com.norvefen.cgm.utils.CalculteUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * 总览模块纯计算工具
 */
public final class OverviewCalc {
	/**
	 * Display strings supplied by the caller and read by relatedTypeName, mealLabel and
	 * getWeightText. A null field renders as an empty string, except weightFormat, where blank
	 * makes the whole weight text empty.
	 */
	public static final class RelatedTextRes {
		public String diet;
		public String glp;
		public String other;
		public String medicine;
		public String baseInsulin;
		public String sport;
		public String insulin;
		public String weight;
		public String weightFormat;// 释义：体重事件文案模板（格式化占位符 %s）
		public String breakfast;
		public String lunch;
		public String dinner;
		public String extraMeal;
		/**
		 * Inserted between the diet label and the meal label that relatedTypeName builds for diet
		 * events.
		 */
		public String mealSeparator;
	}

	// ------------------------------------------------------------------
	// 日维度 TIR
	// ------------------------------------------------------------------

	/** 无数据时返回 -1 */
	public static final float TIR_UNAVAILABLE = -1f;

	/**
	 * 日维度 TIR：存在有效血糖时返回百分比（复用 {@link CalculteUtil#getTir}），否则返回 -1。
	 */
	public static float dailyTir(List<Glucose> glucoses, float low, float high) {
		// countValid only counts readings with showGlu above zero, so a list holding only zero or
		// negative values also yields TIR_UNAVAILABLE instead of reaching getTir.
		if (countValid(glucoses) == 0) {
			return TIR_UNAVAILABLE;
		}
		return CalculteUtil.getTir(glucoses, low, high);
	}

	public static float overallTir(List<Glucose> glucoses, float low, float high) {
		// Same guard as dailyTir: a null list, an empty list, or a list with no positive reading
		// returns -1.
		if (countValid(glucoses) == 0) {
			return TIR_UNAVAILABLE;
		}
		return CalculteUtil.getTir(glucoses, low, high);
	}

	/**
	 * 整体 CV = SD / 均值 * 100（复用 {@link CalculteUtil#getSd} 与 {@link CalculteUtil#getAverage}）
	 */
	public static float overallCv(List<Glucose> glucoses) {
		float avg = CalculteUtil.getAverage(glucoses);
		float sd = CalculteUtil.getSd(glucoses);
		// Both SD and average must be positive, which also avoids dividing by zero. Example: SD
		// 1.8 and average 7.2 give 180 / 7.2 = 25.
		if (sd > 0 && avg > 0) {
			return Tool.divide(sd * 100f, avg).floatValue();
		}
		return 0f;
	}

	/** 整体平均血糖，复用 {@link CalculteUtil#getAverage} */
	public static float overallAverage(List<Glucose> glucosesFiltered) {
		// Passes the list straight through, with none of the emptiness or validity checks the TIR
		// methods apply.
		return CalculteUtil.getAverage(glucosesFiltered);
	}

	// ------------------------------------------------------------------
	// 分时段（3h）平均血糖
	// ------------------------------------------------------------------

	public static final int PERIOD_COUNT = 8;
	/**
	 * Three-hour periods times eight periods cover the 24 hours, so an hour of 0..23 divided by 3
	 * always lands in 0..7.
	 */
	public static final int PERIOD_HOURS = 3;
	public static final int HOURS_PER_DAY = 24;

	/**
	 * 将一组血糖按 {@code floor(hour/3)} 落入 [0..7] 时段，求段平均；无数据给 null（保持空心）。
	 */
	public static Float[] averageByPeriod(List<Glucose> glucoses) {
		// Slots with no readings stay null rather than 0, so the chart can tell "no data" apart
		// from a real average.
		Float[] out = new Float[PERIOD_COUNT];
		if (glucoses == null || glucoses.isEmpty()) {
			return out;
		}
		float[] sum = new float[PERIOD_COUNT];
		int[] cnt = new int[PERIOD_COUNT];
		for (Glucose g : glucoses) {
			// Readings without a timestamp or with a non-positive value are excluded from both the
			// sum and the count.
			if (g == null || g.time == null || g.showGlu <= 0) {
				continue;
			}
			int idx = periodIndexOf(g.time);
			if (idx < 0 || idx >= PERIOD_COUNT) {
				continue;
			}
			sum[idx] += g.showGlu;
			cnt[idx]++;
		}
		for (int i = 0; i < PERIOD_COUNT; i++) {
			if (cnt[i] > 0) {
				// The mean is rounded half-up to one decimal. Example: a sum of 20.5 over 3
				// readings gives 6.8333, which becomes 6.8.
				out[i] = new BigDecimal(sum[i] / cnt[i]).setScale(1, RoundingMode.HALF_UP).floatValue();
			}
		}
		return out;
	}

	/**
	 * date must be non-null. 14:20 gives 14 / 3 = 4, and 23:59 gives 7, the last period.
	 */
	public static int periodIndexOf(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.HOUR_OF_DAY) / PERIOD_HOURS;
	}

	// ------------------------------------------------------------------
	// 超限事件提取（连续 ≥6 个点视为一次事件）
	// ------------------------------------------------------------------

	public static final int MIN_EVENT_POINTS = 6;
	/**
	 * Evaluates to 270,000 ms, four and a half minutes.
	 */
	public static final long MAX_CONTINUOUS_GAP_MS = 4 * 60_000L + 30_000L;
	public static final int UNKNOWN_SOURCE = -1;
	/**
	 * 7,200,000 ms. It is the look-back window for add points, and also the minimum spacing
	 * between kept add points.
	 */
	public static final long TWO_HOURS_MS = 2 * 60L * 60L * 1000L;
	public static final long RELATED_WINDOW_AFTER_MS = 2 * 60L * 60L * 1000L;
	public static final int SAMPLE_INTERVAL_MINUTES = 3;
	/**
	 * 180,000 ms, the same three-minute interval that durationMinutes assumes between consecutive
	 * points.
	 */
	public static final long SAMPLE_INTERVAL_MS = SAMPLE_INTERVAL_MINUTES * 60_000L;
	/**
	 * Both windows are two hours, so filterRelated collects events from two hours before to two
	 * hours after an episode start.
	 */
	public static final long RELATED_WINDOW_AHEAD_MS = RELATED_WINDOW_AFTER_MS;
	/**
	 * Number of related events shown while collapsed; needRelatedToggle and visibleRelatedCount
	 * compare against it.
	 */
	public static final int COLLAPSED_RELATED_LIMIT = 3;
	public static final int MEDICINE_NAME_LIMIT_GLP = 1;
	public static final int MEDICINE_NAME_LIMIT_INSULIN = 2;
	/**
	 * Caps on how many medicine names relatedContentText shows for each event type.
	 */
	public static final int MEDICINE_NAME_LIMIT_ORAL = 10;
	/**
	 * Curve palette read cyclically through colorForSlot.
	 */
	public static final int[] OVERLAP_CURVE_COLORS = {
			-13479955,
			-11878938,
			-13312,
			-5415425,
			-11888897,
			-10690949,
			-1919714
	};

	/**
	 * 抽取超过阈值的连续事件段（{@code hyper=true} 取血糖 &gt; high，否则 &lt; low）。
	 * 要求同一 transId 且 glucoseId 连续才视为连续。
	 */
	public static List<EventDetail> extractEvents(List<Glucose> sortedGlucoses, float low, float high, boolean hyper) {
		List<EventDetail> out = new ArrayList<>();
		// segmentEvents copies and time-sorts its input, so the caller's ordering does not matter.
		// Trailing runs (closed = false) are included here as well.
		for (EventSegment segment : segmentEvents(sortedGlucoses, low, high, hyper)) {
			Date start = segment.startTime();
			EventDetail e = new EventDetail();
			e.startTime = start;
			e.date = startOfDay(start);
			// Computed from the point count, not from timestamps: six points give (6 - 1) × 3 = 15
			// minutes.
			e.durationMinutes = segment.durationMinutes();
			e.hyper = hyper;
			e.periodIndex = periodIndexOf(start);
			out.add(e);
		}
		return out;
	}

	/** 用 time 的时分秒毫秒替换 day 的时间部分；day 为空时直接返回 time */
	public static Date addRecordBaseTime(Date day, Date time) {
		// A null day returns time unchanged, which may itself be null. A null time keeps the date
		// of day at midnight.
		if (day == null) {
			return time;
		}
		int hour = 0;
		int minute = 0;
		int second = 0;
		int millis = 0;
		if (time != null) {
			Calendar tc = Calendar.getInstance();
			tc.setTime(time);
			hour = tc.get(Calendar.HOUR_OF_DAY);
			minute = tc.get(Calendar.MINUTE);
			second = tc.get(Calendar.SECOND);
			millis = tc.get(Calendar.MILLISECOND);
		}
		// Example: a day of the 5th and a time of 08:30:15.250 give the 5th at 08:30:15.250.
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, millis);
		return c.getTime();
	}

	public static EventSummaryData buildEventSummaryData(List<EventSummaryItem> mergedItems) {
		// Null items are dropped from the result and from the counts. Each remaining item adds its
		// minutes to either the hyper or the hypo total, depending on its flag.
		EventSummaryData data = new EventSummaryData();
		List<EventSummaryItem> safeItems = new ArrayList<>();
		int hyperDuration = 0;
		int hypoDuration = 0;
		if (mergedItems != null) {
			for (EventSummaryItem item : mergedItems) {
				if (item == null) {
					continue;
				}
				safeItems.add(item);
				if (item.hyper) {
					data.hyperCount++;
					hyperDuration += item.durationMinutes;
				} else {
					data.hypoCount++;
					hypoDuration += item.durationMinutes;
				}
			}
		}
		data.items = safeItems;
		data.hyperDurationText = formatEventDuration(hyperDuration);
		data.hypoDurationText = formatEventDuration(hypoDuration);
		// Empty is true exactly when no non-null item was seen.
		data.empty = data.hyperCount == 0 && data.hypoCount == 0;
		return data;
	}

	public static List<Date> buildOutOfRangeAddPoints(List<Glucose> hourly, List<Long> hyperStartTimes, List<Long> hypoStartTimes, float low, float high) {
		// With no day readings, latestRangeState starts the scan in state 0, so a first reading
		// that is already out of range counts as a transition.
		return buildOutOfRangeAddPoints(hourly, null, hyperStartTimes, hypoStartTimes, low, high);
	}

	public static List<Date> buildOutOfRangeAddPoints(List<Glucose> hourly, List<Glucose> dayGlucoses, List<Long> hyperStartTimes, List<Long> hypoStartTimes, float low, float high) {
		List<Date> out = new ArrayList<>();
		// Finds the readings where the level moves into high or low. It drops crossings that lie
		// near an existing event start, then thins the rest so kept points are more than two hours
		// apart.
		if (hourly == null || hourly.isEmpty()) {
			return out;
		}
		List<Glucose> sorted = new ArrayList<>();
		for (Glucose g : hourly) {
			// Readings of 1.0 or below are ignored here, matching the filter used in
			// latestRangeState.
			if (g != null && g.time != null && g.showGlu > 1.0f) {
				sorted.add(g);
			}
		}
		if (sorted.isEmpty()) {
			return out;
		}
		Collections.sort(sorted, new Comparator<Glucose>() {
			@Override
			public int compare(Glucose o1, Glucose o2) {
				return Long.compare(o1.time.getTime(), o2.time.getTime());
			}
		});
		// Seeds the previous state from the latest valid day reading. The first hourly reading
		// therefore counts as a crossing only if its state differs from that reading's state.
		int previous = latestRangeState(dayGlucoses, low, high);
		List<Long> candidateTimes = new ArrayList<>();
		boolean candidateCompressed = false;
		for (Glucose current : sorted) {
			// 1 means above high, 2 means below low, 0 means in range. A value exactly equal to
			// low or high counts as in range.
			int state = current.showGlu > high ? 1 : (current.showGlu < low ? 2 : 0);
			// Only entries into state 1 or 2 count, including a direct jump from high to low. A
			// return to range never produces a point.
			if (state != previous && (state == 1 || state == 2)) {
				long timestamp = current.time.getTime();
				long startTime = timestamp - TWO_HOURS_MS;
				long endTime = timestamp + RELATED_WINDOW_AHEAD_MS;
				// Checks an inclusive window from two hours before to two hours after the
				// crossing. Example: a crossing at 10:00 with a hypo start at 11:30 is suppressed.
				if (!containsTimeInRange(hyperStartTimes, startTime, endTime) && !containsTimeInRange(hypoStartTimes, startTime, endTime)) {
					candidateTimes.add(Long.valueOf(timestamp));
				}
			}
			// Updated even when a crossing is suppressed, so later readings in the same
			// out-of-range stretch do not trigger again.
			previous = state;
		}
		long lastAddTime = 0L;
		for (Long timestamp : candidateTimes) {
			long timeMs = timestamp.longValue();
			// The first candidate is always kept, and each later one only if it is more than two
			// hours after the last kept one. Example: 08:00, 09:30 and 10:30 keep 08:00 and 10:30.
			if (candidateCompressed && timeMs - lastAddTime <= TWO_HOURS_MS) {
				continue;
			}
			out.add(new Date(timeMs));
			lastAddTime = timeMs;
			candidateCompressed = true;
		}
		return out;
	}

	public static int colorForSlot(int index) {
		int length = OVERLAP_CURVE_COLORS.length;
		// Java's % keeps the sign of the dividend, so -1 becomes -1 and is shifted to 6. Any
		// integer index maps onto the seven colours.
		int safeIndex = index % length;
		if (safeIndex < 0) {
			safeIndex += length;
		}
		return OVERLAP_CURVE_COLORS[safeIndex];
	}

	public static void addNonNullItems(List<EventSummaryItem> target, List<EventSummaryItem> source) {
		// target must be non-null. A null or empty source leaves it unchanged.
		if (source == null || source.isEmpty()) {
			return;
		}
		for (EventSummaryItem item : source) {
			if (item != null) {
				target.add(item);
			}
		}
	}

	public static String formatEventDuration(int minutes) {
		// Hour and minute parts use the Chinese unit suffixes. 45 gives 45 minutes, 125 gives 2
		// hours 5 minutes, and 120 still prints a zero-minute part.
		if (minutes <= 0) {
			return "0分钟";
		}
		if (minutes < 60) {
			return minutes + "分钟";
		}
		return minutes / 60 + "小时" + (minutes % 60) + "分钟";
	}

	public static List<EventSummaryItem> mergeEventItems(List<EventSummaryItem> dayHyper, List<EventSummaryItem> dayHypo) {
		// Hyper items are added before hypo items. Collections.sort is stable, so equal start
		// times keep hyper first, and items with a null start time go to the end.
		ArrayList<EventSummaryItem> items = new ArrayList<>();
		addNonNullItems(items, dayHyper);
		addNonNullItems(items, dayHypo);
		Collections.sort(items, new Comparator<EventSummaryItem>() {
			@Override
			public int compare(EventSummaryItem o1, EventSummaryItem o2) {
				Date date1 = o1.startTime;
				Date date2 = o2.startTime;
				if (date1 == null || date2 == null) {
					if (date1 == date2) {
						return 0;
					}
					return date1 == null ? 1 : -1;
				}
				return Long.compare(date1.getTime(), date2.getTime());
			}
		});
		return items;
	}

	public static boolean isRelatedEventType(int eventId) {
		// Only these eight event types count as related. Any other eventId is skipped by
		// filterRelated.
		return eventId == enumEvent.DIET.getEventId()
				|| eventId == enumEvent.MEDICINE.getEventId()
				|| eventId == enumEvent.SPORT.getEventId()
				|| eventId == enumEvent.INSULIN.getEventId()
				|| eventId == enumEvent.BASE_INSULIN.getEventId()
				|| eventId == enumEvent.GLP.getEventId()
				|| eventId == enumEvent.OTHER.getEventId()
				|| eventId == enumEvent.WEIGHT.getEventId();
	}

	public static List<Event> filterRelated(List<Event> events, Date startTime) {
		List<Event> list = new ArrayList<>();
		// An empty list is returned when there are no events or no episode start.
		if (events == null || events.isEmpty() || startTime == null) {
			return list;
		}
		long begin = startTime.getTime() - RELATED_WINDOW_AHEAD_MS;
		long end = startTime.getTime() + RELATED_WINDOW_AFTER_MS;
		for (Event e : events) {
			if (e == null || e.eventTime == null || !isRelatedEventType(e.eventId)) {
				continue;
			}
			long t = e.eventTime.getTime();
			// Both window ends are inclusive. Events with a null time were already skipped, so the
			// sort below cannot hit a null time.
			if (t >= begin && t <= end) {
				list.add(e);
			}
		}
		Collections.sort(list, new Comparator<Event>() {
			@Override
			public int compare(Event o1, Event o2) {
				return Long.compare(o1.eventTime.getTime(), o2.eventTime.getTime());
			}
		});
		return list;
	}

	public static List<EventSegment> segmentEvents(List<Glucose> glucoses, float low, float high, boolean hyper) {
		// Builds runs of consecutive readings beyond the threshold. A run breaks on an in-range
		// reading or on a reading not connected to the previous one, and addSegment discards runs
		// shorter than MIN_EVENT_POINTS.
		List<EventSegment> out = new ArrayList<>();
		if (glucoses == null || glucoses.isEmpty()) {
			return out;
		}
		List<Glucose> sorted = new ArrayList<>();
		for (Glucose g : glucoses) {
			if (g == null || g.time == null || g.showGlu <= 0) {
				continue;
			}
			sorted.add(g);
		}
		if (sorted.isEmpty()) {
			return out;
		}
		Collections.sort(sorted, new Comparator<Glucose>() {
			@Override
			public int compare(Glucose o1, Glucose o2) {
				return Long.compare(o1.time.getTime(), o2.time.getTime());
			}
		});
		int start = -1;
		int count = 0;
		String previousTransId = null;
		int previousGlucoseId = -1;
		for (int i = 0; i < sorted.size(); i++) {
			Glucose g = sorted.get(i);
			// The comparison is strict, so a reading exactly at the threshold ends the current
			// run.
			boolean over = hyper ? g.showGlu > high : g.showGlu < low;
			// Connection depends on the same transId (two nulls match) and a glucoseId exactly one
			// higher than the last. Timestamps play no part, so a time gap with consecutive ids
			// still connects.
			boolean connected = count > 0
					&& Objects.equals(g.transId, previousTransId)
					&& g.glucoseId == previousGlucoseId + 1;
			// A finished run is stored as closed. When the breaking reading is itself out of range
			// but disconnected, control falls through and that reading starts a new run.
			if (!over || (count > 0 && !connected)) {
				addSegment(sorted, start, count, hyper, true, out);
				start = -1;
				count = 0;
				previousTransId = null;
				previousGlucoseId = -1;
				if (!over) {
					continue;
				}
			}
			if (count == 0) {
				start = i;
			}
			count++;
			previousTransId = g.transId;
			previousGlucoseId = g.glucoseId;
		}
		// A run still open at the end of the list is stored with closed = false, because its last
		// reading is still out of range. Example: ids 10..15 high and then 16 in range give one
		// closed six-point segment, but ending at 15 gives an open one.
		addSegment(sorted, start, count, hyper, false, out);
		return out;
	}

	public static List<GlucoseSourceGroup> groupBySource(List<Glucose> glucoses, Map<Integer, Integer> transIdToSource) {
		// Groups are keyed by the source number plus the trimmed transId, so "07" and "7" get the
		// same source but separate groups. Groups appear in order of first occurrence, and
		// readings keep their input order within a group.
		List<GlucoseSourceGroup> out = new ArrayList<>();
		if (glucoses == null || glucoses.isEmpty()) {
			return out;
		}
		Map<String, GlucoseSourceGroup> grouped = new LinkedHashMap<>();
		for (Glucose g : glucoses) {
			if (g == null) {
				continue;
			}
			int source = lookupSource(g.transId, transIdToSource);
			// A null or empty transId maps to an empty key part, so all such readings with the
			// same source share one group.
			String transKey = TextUtils.isEmpty(g.transId) ? "" : g.transId.trim();
			String key = source + "_" + transKey;
			GlucoseSourceGroup group = grouped.get(key);
			if (group == null) {
				group = new GlucoseSourceGroup();
				group.dataSource = source;
				group.glucoses = new ArrayList<>();
				grouped.put(key, group);
				out.add(group);
			}
			group.glucoses.add(g);
		}
		return out;
	}

	/** 按自然日分组（key 为当日零点），范围 [from 当日零点, to 当日末]，组内按时间升序 */
	public static Map<Date, List<Glucose>> groupByDay(List<Glucose> glucoses, Date from, Date to) {
		// A TreeMap keeps the day keys in ascending date order.
		Map<Date, List<Glucose>> out = new TreeMap<>();
		if (glucoses == null || glucoses.isEmpty()) {
			return out;
		}
		// A null bound leaves that side open.
		long begin = from == null ? Long.MIN_VALUE : startOfDay(from).getTime();
		long end = to == null ? Long.MAX_VALUE : endOfDay(to).getTime();
		for (Glucose g : glucoses) {
			if (g == null || g.time == null) {
				continue;
			}
			long t = g.time.getTime();
			// Both range ends are inclusive, and readings outside them are dropped.
			if (t < begin || t > end) {
				continue;
			}
			// Same-day readings resolve to equal midnight Date values, and Date equality compares
			// milliseconds, so they share one list.
			Date day = startOfDay(g.time);
			List<Glucose> dayList = out.get(day);
			if (dayList == null) {
				dayList = new ArrayList<>();
				out.put(day, dayList);
			}
			dayList.add(g);
		}
		for (List<Glucose> dayList : out.values()) {
			Collections.sort(dayList, new Comparator<Glucose>() {
				@Override
				public int compare(Glucose o1, Glucose o2) {
					return Long.compare(o1.time.getTime(), o2.time.getTime());
				}
			});
		}
		return out;
	}

	public static void markHighestLowest(List<TirCalendarData.DayTir> days) {
		// Flags are cleared on every non-null day first, so marks from an earlier call never
		// linger.
		if (days == null || days.isEmpty()) {
			return;
		}
		for (TirCalendarData.DayTir d : days) {
			if (d != null) {
				d.isHighest = false;
				d.isLowest = false;
			}
		}
		float max = 0f;
		float min = 0f;
		boolean any = false;
		for (TirCalendarData.DayTir d : days) {
			if (d == null || !d.hasData) {
				continue;
			}
			// The first day with data seeds both max and min.
			if (!any) {
				any = true;
				max = min = d.tir;
			} else {
				if (d.tir > max) {
					max = d.tir;
				}
				if (d.tir < min) {
					min = d.tir;
				}
			}
		}
		// Nothing is marked when no day has data or when all TIR values are equal, such as a
		// single day with data. Ties at the max or the min all get marked.
		if (!any || max == min) {
				return;
		}
		for (TirCalendarData.DayTir d : days) {
			if (d == null || !d.hasData) {
				continue;
			}
			if (d.tir == max) {
				d.isHighest = true;
			}
			if (d.tir == min) {
				d.isLowest = true;
			}
		}
	}

	public static int countValid(List<Glucose> list) {
		// Only null entries and non-positive values are excluded. The timestamp is not checked
		// here.
		if (list == null || list.isEmpty()) {
			return 0;
		}
		int c = 0;
		for (Glucose g : list) {
			if (g != null && g.showGlu > 0) {
				c++;
			}
		}
		return c;
	}

	public static Date startOfDay(Date d) {
		// Local midnight of d; d must be non-null.
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public static Date endOfDay(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c.getTime();
	}

	public static int lookupSource(String transId, Map<Integer, Integer> transIdToSource) {
		// The transId is trimmed and parsed as an integer. A null map, empty text, non-numeric
		// text or a missing mapping all give UNKNOWN_SOURCE.
		if (transIdToSource == null || TextUtils.isEmpty(transId)) {
			return UNKNOWN_SOURCE;
		}
		try {
			Integer key = Integer.parseInt(transId.trim());
			Integer source = transIdToSource.get(key);
			return source != null ? source.intValue() : UNKNOWN_SOURCE;
		} catch (NumberFormatException e) {
			return UNKNOWN_SOURCE;
		}
	}

	public static void addSegment(List<Glucose> source, int start, int count, boolean hyper, boolean closed, List<EventSegment> out) {
		// Runs below six points, or with no start index, are discarded. Callers must keep start +
		// count within source.
		if (count < MIN_EVENT_POINTS || start < 0) {
			return;
		}
		// Copied into a new list, so the segment does not stay a live view of the caller's list.
		List<Glucose> points = new ArrayList<>(source.subList(start, start + count));
		out.add(new EventSegment(points, hyper, closed));
	}

	public static boolean containsTimeInRange(List<Long> values, long startTime, long endTime) {
		// The range is inclusive, and null entries never match.
		if (values == null || values.isEmpty()) {
			return false;
		}
		for (Long value : values) {
			if (value != null && value >= startTime && value <= endTime) {
				return true;
			}
		}
		return false;
	}

	public static int latestRangeState(List<Glucose> dayGlucoses, float low, float high) {
		// Returns the 0/1/2 state of the most recent reading above 1.0, using the same encoding as
		// buildOutOfRangeAddPoints, or 0 if there is none.
		if (dayGlucoses == null || dayGlucoses.isEmpty()) {
			return 0;
		}
		Glucose latest = null;
		for (Glucose glucose : dayGlucoses) {
			if (glucose == null || glucose.time == null || glucose.showGlu <= 1.0f) {
				continue;
			}
			if (latest == null || glucose.time.getTime() > latest.time.getTime()) {
				latest = glucose;
			}
		}
		if (latest == null) {
			return 0;
		}
		return latest.showGlu > high ? 1 : (latest.showGlu < low ? 2 : 0);
	}

	/**
	 * A run of out-of-range readings. closed is false when the run was still out of range at the
	 * last input reading.
	 */
	public static final class EventSegment {
		public final List<Glucose> points;
		public final boolean hyper;
		public final boolean closed;

		public EventSegment(List<Glucose> points, boolean hyper, boolean closed) {
			this.points = points;
			this.hyper = hyper;
			this.closed = closed;
		}

		public final boolean isEmpty() {
			return points == null || points.isEmpty();
		}

		public Date startTime() {
			return isEmpty() ? null : points.get(0).time;
		}

		public int durationMinutes() {
			// Counts sample intervals times three minutes; a one-point segment lasts 0 minutes.
			return isEmpty() ? 0 : (points.size() - 1) * SAMPLE_INTERVAL_MINUTES;
		}

		public Date endTime() {
			return isEmpty() ? null : points.get(points.size() - 1).time;
		}
	}

	public static List<EventSegment> filterDayClosedSegments(List<EventSegment> segments, Date day) {
		// Keeps closed segments whose first point falls within the given local day. A segment that
		// starts late and ends after midnight is still kept.
		List<EventSegment> out = new ArrayList<>();
		if (segments == null || segments.isEmpty() || day == null) {
			return out;
		}
		long start = startOfDay(day).getTime();
		long end = endOfDay(day).getTime();
		for (EventSegment segment : segments) {
			if (segment == null || !segment.closed) {
				continue;
			}
			Date startTime = segment.startTime();
			if (startTime == null) {
				continue;
			}
			long time = startTime.getTime();
			if (time >= start && time <= end) {
				out.add(segment);
			}
		}
		return out;
	}

	public static boolean needRelatedToggle(int relatedCount) {
		// True only for more than three related events.
		return relatedCount > COLLAPSED_RELATED_LIMIT;
	}

	public static int visibleRelatedCount(int relatedCount, boolean expanded) {
		// Example: 5 gives 3 collapsed and 5 expanded, while 2 gives 2 either way. Zero or
		// negative gives 0.
		if (relatedCount <= 0) {
			return 0;
		}
		return expanded || !needRelatedToggle(relatedCount) ? relatedCount : COLLAPSED_RELATED_LIMIT;
	}

	public static String relatedTypeName(Event event, RelatedTextRes res) {
		if (event == null || res == null) {
			return "";
		}
		// Diet labels combine the diet text, the separator and the meal label chosen from eatTime,
		// for example the lunch label when eatTime is "1". Unknown types give an empty string.
		if (event.eventId == enumEvent.DIET.getEventId()) {
			return nullToEmpty(res.diet) + nullToEmpty(res.mealSeparator) + mealLabel(event.eatTime, res);
		}
		if (event.eventId == enumEvent.MEDICINE.getEventId()) {
			return nullToEmpty(res.medicine);
		}
		if (event.eventId == enumEvent.SPORT.getEventId()) {
			return nullToEmpty(res.sport);
		}
		if (event.eventId == enumEvent.INSULIN.getEventId()) {
			return nullToEmpty(res.insulin);
		}
		if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
			return nullToEmpty(res.baseInsulin);
		}
		if (event.eventId == enumEvent.GLP.getEventId()) {
			return nullToEmpty(res.glp);
		}
		if (event.eventId == enumEvent.OTHER.getEventId()) {
			return nullToEmpty(res.other);
		}
		if (event.eventId == enumEvent.WEIGHT.getEventId()) {
			return nullToEmpty(res.weight);
		}
		return "";
	}

	@DrawableRes
	public static int relatedTypeIcon(int eventId) {
		if (eventId == enumEvent.DIET.getEventId()) {
			return R.drawable.ic_add_diet_event;
		}
		if (eventId == enumEvent.MEDICINE.getEventId()) {
			return R.drawable.ic_add_medicine_event;
		}
		if (eventId == enumEvent.SPORT.getEventId()) {
			return R.drawable.ic_add_sport_event;
		}
		if (eventId == enumEvent.INSULIN.getEventId()) {
			return R.drawable.ic_add_insulin_event;
		}
		if (eventId == enumEvent.BASE_INSULIN.getEventId()) {
			return R.drawable.ic_add_base_insulin_event;
		}
		if (eventId == enumEvent.GLP.getEventId()) {
			return R.drawable.ic_add_glp_event;
		}
		if (eventId == enumEvent.OTHER.getEventId()) {
			return R.drawable.ic_add_other_event;
		}
		if (eventId == enumEvent.WEIGHT.getEventId()) {
			return R.drawable.ic_add_weight_event;
		}
		// Returned for any non-related type; 0 is never a valid Android resource id.
		return 0;
	}

	public static String formatEventTime(Date eventTime, Date day) {
		if (eventTime == null) {
			return "";
		}
		if (day == null) {
			return formatHhMm(eventTime);
		}
		// dayDiff is positive when eventTime falls on a later day than day. One day later gets the
		// next-day prefix, two or more show month/day, and the same day or earlier shows the time
		// only.
		int diff = dayDiff(eventTime, day);
		if (diff == 1) {
			return "次日" + formatHhMm(eventTime);
		}
		if (diff >= 2) {
			return DateUtil.formatCustomPattern("M/d HH:mm", eventTime);
		}
		return formatHhMm(eventTime);
	}

	public static String formatTimeRange(Date startTime, Date endTime, Date day) {
		// The start never gets a day prefix. Example: 23:10 to 00:40 the next day prints 23:10, a
		// dash, then the next-day prefix and 00:40.
		return formatHhMm(startTime) + "-" + formatEventTime(endTime, day);
	}

	public static boolean canEdit(String dataSource) {
		// False for a null or empty source and for the exact text "1"; any other text is editable.
		return !TextUtils.isEmpty(dataSource) && !"1".equals(dataSource);
	}

	public static boolean isTirPassed(float currentTir, float projectedTir) {
		// Strictly greater, so an equal TIR does not pass.
		return currentTir > projectedTir;
	}

	@ColorRes
	public static int bgColorOf(float value, float low, float high) {
		// Both comparisons are strict, so values exactly at low or high get the in-range colour.
		if (value < low) {
			return R.color.red;
		}
		if (value > high) {
			return R.color.high;
		}
		return R.color.green;
	}

	/** 按 value / max 比例计算前景高度，value 达到 max 时取满高 */
	public static float computeForegroundHeight(float value, float max, float fullHeight) {
		// A non-positive value or max gives zero height, which also avoids dividing by zero.
		// Example: value 30, max 120 and height 200 give 50.
		if (value <= 0f) {
			return 0f;
		}
		if (max <= 0f) {
			return 0f;
		}
		if (value >= max) {
			return fullHeight;
		}
		return value / max * fullHeight;
	}

	public static int[] countByPeriod(List<EventDetail> events) {
		int[] out = new int[PERIOD_COUNT];
		if (events == null || events.isEmpty()) {
			return out;
		}
		// Events whose periodIndex lies outside 0..7 are ignored rather than clamped.
		for (EventDetail e : events) {
			if (e == null) {
				continue;
			}
			int idx = e.periodIndex;
			if (idx >= 0 && idx < PERIOD_COUNT) {
				out[idx]++;
			}
		}
		return out;
	}

	public static Glucose extremeOf(List<Glucose> periodGlucoses, boolean highest) {
		if (periodGlucoses == null || periodGlucoses.isEmpty()) {
			return null;
		}
		List<Glucose> sorted = new ArrayList<>();
		for (Glucose g : periodGlucoses) {
			if (g != null && g.time != null && g.showGlu > 0) {
				sorted.add(g);
			}
		}
		if (sorted.isEmpty()) {
			return null;
		}
		// Sorting by time first, together with the strict comparison below, makes a tie resolve to
		// the earliest reading.
		Collections.sort(sorted, new Comparator<Glucose>() {
			@Override
			public int compare(Glucose o1, Glucose o2) {
				return Long.compare(o1.time.getTime(), o2.time.getTime());
			}
		});
		Glucose target = sorted.get(0);
		for (int i = 1; i < sorted.size(); i++) {
			Glucose c = sorted.get(i);
			boolean better = highest ? (c.showGlu > target.showGlu) : (c.showGlu < target.showGlu);
			if (better) {
				target = c;
			}
		}
		return target;
	}

	// ------------------------------------------------------------------
	// 周维度：表头
	// ------------------------------------------------------------------

	public static final String[] WEEK_CHARS = {
			"一", "二", "三", "四", "五", "六", "日"
	};

	/**
	 * 从 {@code anchor} 起生成 {@code count} 个连续日期的中文周几表头（一/二/.../日）
	 * @param anchor  第一天（本地时区）
	 */
	public static List<String> weekHeaders(Date anchor, int count) {
		List<String> out = new ArrayList<>();
		// A null anchor or a non-positive count gives an empty list.
		if (anchor == null || count <= 0) {
			return out;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(anchor);
		for (int i = 0; i < count; i++) {
			int idx = mondayBasedWeekday(c);
			out.add(WEEK_CHARS[idx]);
			// Calendar.add rolls over months and years, so the headers stay consecutive across
			// month ends.
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return out;
	}

	/** 周维度：将给定 Calendar 的 DAY_OF_WEEK 映射为 [0..6]（周一=0 ... 周日=6） */
	public static int mondayBasedWeekday(Calendar c) {
		int dw = c.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs Sunday = 1 to Saturday = 7. (2 + 5) % 7 = 0 for Monday, and (1 + 5) % 7
		// = 6 for Sunday.
		return (dw + 5) % 7;
	}

	/** 将 double 保留一位小数 */
	public static String formatCarb(double c) {
		// valueOf goes through the double's decimal text, so 2.25 rounds half-up to 2.3. The
		// result always has one decimal, so 3 prints "3.0".
		BigDecimal bigDecimal = BigDecimal.valueOf(c);
		BigDecimal b = bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP);
		return b.toPlainString();
	}

	public static String formatInsulin(double insulin) {
		// Rounds to two decimals, then strips zeros: 1.50 gives "1.5". toPlainString keeps 20 as
		// "20" rather than exponent form, and any zero value prints as "0".
		BigDecimal bigDecimal = BigDecimal.valueOf(insulin).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
		if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
			return "0";
		}
		return bigDecimal.toPlainString();
	}

	public static String formatHhMm(Date d) {
		if (d == null) {
			return "";
		}
		return DateUtil.formatCustomPattern("HH:mm", d);
	}

	/** 返回“yyyy/M/d”格式 */
	public static String formatTitleDate(Date d) {
		if (d == null) {
			return "";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// The Calendar month is zero-based, hence the +1. No part is zero-padded.
		return c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH);
	}

	/** 判断触点是否落在时段的前半区（高血糖半区） */
	public static boolean isHyperHalf(float barX /* x 坐标，等同 hour */, int periodIndex) {
		// 释义：半区分界 = 段起点 + 1.5 小时
		return barX <= (periodIndex * PERIOD_HOURS + PERIOD_HOURS / 2f);
	}

	public static int periodIndexForHourX(float hour) {
		// Hours outside [0, 24) give -1. Example: 7.5 gives period 2.
		if (hour < 0 || hour >= 24f) {
			return -1;
		}
		int idx = (int) (hour / PERIOD_HOURS);
		if (idx < 0 || idx >= PERIOD_COUNT) {
			return -1;
		}
		return idx;
	}

	public static int getCountAt(int[] values, int index) {
		// A null array or an out-of-range index counts as 0.
		if (values == null || index < 0 || index >= values.length) {
			return 0;
		}
		return values[index];
	}

	/**
	 * 分时段柱触点判定：
	 * - 命中 periodIndexForHourX
	 * - 返回 0=低血糖半区，1=高血糖半区；仅一侧有计数时取该侧；两侧计数均为 0 返回 null
	 */
	public static int[] hitTestBar(float hour, int[] hyper, int[] hypo) {
		// Returns {period, half} with half 1 for hyper and 0 for hypo, or null when the touch
		// misses every bar.
		int idx = periodIndexForHourX(hour);
		if (idx < 0) {
			return null;
		}
		int hy = getCountAt(hyper, idx);
		int lo = getCountAt(hypo, idx);
		if (hy <= 0 && lo <= 0) {
			return null;
		}
		if (hy > 0 && lo <= 0) {
			return new int[]{idx, 1};
		}
		if (lo > 0 && hy <= 0) {
			return new int[]{idx, 0};
		}
		// When both sides have counts, the first 1.5 hours of the period choose hyper. Example:
		// hour 7.2 in period 2 falls before the 7.5 boundary and gives 1, while 8.0 gives 0.
		return new int[]{idx, isHyperHalf(hour, idx) ? 1 : 0};
	}

	public static String getTypeName(Event event) {
		// event must be non-null. Blank text or the literal text "null", in any case, becomes
		// empty; other names come back untrimmed.
		String name = event.typeName;
		if (isBlank(name) || "null".equalsIgnoreCase(name.trim())) {
			return "";
		}
		return name;
	}

	public static String getDietContent(Event event) {
		// Without detail JSON, the typeName is split on the enumeration comma and rejoined with
		// the blank parts dropped. A getFoodInfo failure yields "".
		if (isBlank(event.DietEventDetail)) {
			return joinLimited(splitNames(getTypeName(event)), Integer.MAX_VALUE);
		}
		List<FoodInfo> foodInfo;
		try {
			foodInfo = event.getFoodInfo();
		} catch (Exception e) {
			return "";
		}
		if (foodInfo == null || foodInfo.isEmpty()) {
			return "";
		}
		List<String> names = new ArrayList<>(foodInfo.size());
		for (FoodInfo info : foodInfo) {
			if (info != null && !isBlank(info.name)) {
				names.add(info.name);
			}
		}
		return joinLimited(names, Integer.MAX_VALUE);
	}

	public static String getMedicineNames(Event event, int maxCount) {
		// Parses the detail as a JSON array of MedicineInfo and keeps the first maxCount non-blank
		// names. On a parse failure or when no name is found, it falls back to the untruncated
		// typeName.
		if (!isBlank(event.MedicineEventDetail)) {
			try {
				List<MedicineInfo> medicineInfos = com.alibaba.fastjson.JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
				if (medicineInfos != null && !medicineInfos.isEmpty()) {
					List<String> names = new ArrayList<>(medicineInfos.size());
					for (MedicineInfo info : medicineInfos) {
						if (info != null && !isBlank(info.MedicineName)) {
							names.add(info.MedicineName);
						}
					}
					String joined = joinLimited(names, maxCount);
					if (!joined.isEmpty()) {
						return joined;
					}
				}
			} catch (Exception ignored) {
			}
		}
		return getTypeName(event);
	}

	public static String getWeightText(Event event, RelatedTextRes res) {
		// Needs both a non-blank weight and a non-blank format template.
		if (isBlank(event.weight) || res == null || isBlank(res.weightFormat)) {
			return "";
		}
		try {
			// A template that the weight text cannot fill raises an exception, which yields an
			// empty string.
			return String.format(res.weightFormat, event.weight);
		} catch (Exception e) {
			return "";
		}
	}

	public static List<String> splitNames(String names) {
		List<String> out = new ArrayList<>();
		if (isBlank(names)) {
			return out;
		}
		// Splits on the enumeration comma. Parts are not trimmed; only blank ones are dropped.
		String[] parts = names.split("、");
		for (String part : parts) {
			if (!isBlank(part)) {
				out.add(part);
			}
		}
		return out;
	}

	public static String joinLimited(List<String> names, int maxCount) {
		if (names == null || names.isEmpty() || maxCount <= 0) {
			return "";
		}
		// Example: A, B, C with a limit of 2 give "A、B".
		int limit = Math.min(maxCount, names.size());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < limit; i++) {
			if (i > 0) {
				sb.append("、");
			}
			sb.append(names.get(i));
		}
		return sb.toString();
	}

	public static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	public static String relatedContentText(Event event, RelatedTextRes res) {
		if (event == null) {
			return "";
		}
		// Medicine, insulin and GLP events show at most 10, 2 and 1 names respectively. Sport and
		// other events show their typeName.
		if (event.eventId == enumEvent.DIET.getEventId()) {
			return getDietContent(event);
		}
		if (event.eventId == enumEvent.MEDICINE.getEventId()) {
			return getMedicineNames(event, MEDICINE_NAME_LIMIT_ORAL);
		}
		if (event.eventId == enumEvent.INSULIN.getEventId() || event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
			return getMedicineNames(event, MEDICINE_NAME_LIMIT_INSULIN);
		}
		if (event.eventId == enumEvent.GLP.getEventId()) {
			return getMedicineNames(event, MEDICINE_NAME_LIMIT_GLP);
		}
		if (event.eventId == enumEvent.SPORT.getEventId() || event.eventId == enumEvent.OTHER.getEventId()) {
			return getTypeName(event);
		}
		if (event.eventId == enumEvent.WEIGHT.getEventId()) {
			return getWeightText(event, res);
		}
		return "";
	}

	public static String mealLabel(String eatTime, RelatedTextRes res) {
		// res must be non-null. "0", "1" and "2" select breakfast, lunch and dinner; null or any
		// other value gets the extra-meal label.
		if (Objects.equals(eatTime, "0")) {
			return nullToEmpty(res.breakfast);
		}
		if (Objects.equals(eatTime, "1")) {
			return nullToEmpty(res.lunch);
		}
		if (Objects.equals(eatTime, "2")) {
			return nullToEmpty(res.dinner);
		}
		return nullToEmpty(res.extraMeal);
	}

	public static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}

	/** 解析阈值文本并保留一位小数；空、nan、infinity 或解析失败返回 0 */
	public static float parseThreshold(String s) {
		if (isBlank(s)) {
			return 0f;
		}
		String t = s.trim();
		// Example: " 3.95 " gives 4.0, while "abc" gives 0.
		if ("nan".equalsIgnoreCase(t) || "infinity".equalsIgnoreCase(t)) {
			return 0f;
		}
		try {
			return new BigDecimal(t).setScale(1, RoundingMode.HALF_UP).floatValue();
		} catch (Exception e) {
			return 0f;
		}
	}

	/** 阈值文本有效（&gt; 0）时取之，否则用 fallback */
	public static float eventLimit(String value, float fallback) {
		float limit = parseThreshold(value);
		// Zero, negative or unparsable text falls back, so a threshold can never be set to 0.
		return limit > 0f ? limit : fallback;
	}

	public static int dayDiff(Date from, Date to) {
		long fromDay = startOfDay(from).getTime();
		long toDay = startOfDay(to).getTime();
		// Both dates are reduced to local midnight before subtracting. Rounding absorbs 23- or
		// 25-hour days around daylight-saving shifts. Example: tomorrow against today gives 1.
		return (int) Math.round((fromDay - toDay) / (24.0 * 60 * 60 * 1000));
	}

}
