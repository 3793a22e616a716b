/*
 * Date arithmetic for the glucose calendar: each method works on the device's default Calendar and
 * returns new Date objects, and several results are moved to midnight by startOfDay. shiftRange
 * moves a range without checking the limits; normalize and the two isAt checks compare against
 * minDate and maxDate.
 */
package com.norvefen.cgm.view.widget.calendar.daterange;

import com.norvefen.cgm.view.widget.calendar.GlucoseRangeCalendarPopup;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历可选的日期范围：从 GlucoseRangeCalendarPopup.minDate 到今天，按天计算，日期都取当天零点
 */
public final class DateRangeProvider {

    private DateRangeProvider() {
    }

    public static Date minDate() {
        // A copy, so changing the returned Date leaves the popup's shared minDate untouched.
        return new Date(GlucoseRangeCalendarPopup.minDate.getTime());
    }

    public static Date maxDate() {
        return startOfDay(new Date());
    }

    public static Date getStartDate() {
        return minDate();
    }

    public static Date getEndDate() {
        return maxDate();
    }

    public static boolean isAtLowerLimit(DateRange range) {
        return !startOfDay(range.start).after(minDate());
    }

    public static boolean isAtUpperLimit(DateRange range) {
        return !startOfDay(range.end).before(maxDate());
    }

    public static Date shiftDate(Date date, int days, boolean forward) {
        return add(date, Calendar.DAY_OF_YEAR, forward ? days : -days);
    }

    public static Date shiftMonth(Date date, boolean forward) {
        // Calendar.add keeps the day within the target month, e.g. 31 January forward gives the
        // last day of February.
        return add(date, Calendar.MONTH, forward ? 1 : -1);
    }

    public static DateRange shiftRange(DateRange range, int days, boolean forward) {
        return new DateRange(shiftDate(range.start, days, forward), shiftDate(range.end, days, forward));
    }

    /**
     * 所在月的第一天到最后一天
     */
    public static DateRange monthRangeOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(startOfDay(date));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        Date first = cal.getTime();
        // e.g. any day in February 2024 gives 1 February to 29 February, both at midnight.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new DateRange(first, cal.getTime());
    }

    /**
     * Moves the range inside minDate..maxDate and keeps its length where it fits, so a range running
     * past today ends today, as GlucoseRangeCalendarPopup.shiftRange does. A range longer than the
     * limits is cut to them.
     */
    public static DateRange normalize(DateRange range) {
        Date start = startOfDay(range.start);
        Date end = startOfDay(range.end);
        // A reversed range is swapped first so the later steps can assume start is not after end.
        if (end.before(start)) {
            Date t = start;
            start = end;
            end = t;
        }
        Date min = minDate();
        Date max = maxDate();
        if (end.after(max)) {
            // e.g. with max 10 June, 5 to 14 June ends 4 days late, so both ends move back 4 days
            // to 1 to 10 June.
            start = shiftDate(start, daysBetween(max, end), false);
            end = max;
        }
        if (start.before(min)) {
            end = shiftDate(end, daysBetween(start, min), true);
            start = min;
        }
        // After moving a range forward past min, it can run past max again only when it is longer
        // than the whole span; the end is then cut to max.
        if (end.after(max)) {
            end = max;
        }
        return new DateRange(start, end);
    }

    private static int daysBetween(Date from, Date to) {
        // Rounding absorbs days of 23 or 25 hours around daylight-saving changes, which truncating
        // division would count as 0 days or as an extra fraction.
        return (int) Math.round((to.getTime() - from.getTime()) / 86400000d);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(field, amount);
        return cal.getTime();
    }

    private static Date startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
