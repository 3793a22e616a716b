/*
 * Static helpers for formatting, parsing and doing arithmetic on dates in the device's default
 * time zone and calendar. Most methods copy a Date into a fresh Calendar from
 * Calendar.getInstance, then set or add fields and read the time back, so Date arguments are not
 * altered and calls share no state. The duration formatters work on raw millisecond counts, using
 * TimeUnit to split them into day, hour, minute and second parts. Some methods build on others;
 * for example, getDateListBetween combines currentDateStart, getDayBetween and getDateDelayDay.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;

import com.norvefen.cgm.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil {
    public static String formatYMD(Date date) {
        return formatCustomPattern("yyyy-MM-dd", date);
    }

    public static String formatYMDHM(Date date) {
        return formatCustomPattern("yyyy-MM-dd HH:mm", date);
    }

    public static String formatHM(Date date) {
        return formatCustomPattern("HH:mm", date);
    }

    public static String formatCustomPattern(String customPattern, Date date) {
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared
        // between callers; text fields such as month names follow the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(customPattern, Locale.getDefault());
        return sdf.format(date);
    }

    public static int formatTimeToInt(int hour, int minute) {
        // Packs a time as the decimal number HHMM, e.g. 9:05 gives 905 and 23:59 gives 2359;
        // minutes must stay below 100 or the digits overlap.
        return hour * 100 + minute;
    }

    public static String formatTime(int hour, int minute) {
        StringBuilder sb = new StringBuilder();
        sb.append(padTwoDigits(hour))
                .append(":")
                .append(padTwoDigits(minute));
        return sb.toString();
    }
    public static String padTwoDigits(int number){
        // Pads single digits only: 7 gives "07", while 12 stays "12".
        return (number < 10 ? "0" : "") + number;
    }

    public static Date getDate(int... values) {
        // Year, month and day are required; null or fewer than three values returns null.
        if (values == null || values.length < 3) return null;
        Calendar calendar = Calendar.getInstance();
        // Values map to these fields by position, and MONTH is zero-based. Any field past the last
        // value given is set to 0, so getDate(y, m, d) gives day d of zero-based month m at
        // 00:00:00.000. Values past the seventh are ignored.
        int[] fileds = {
                Calendar.YEAR, // 年
                Calendar.MONTH, // 月
                Calendar.DATE, // 日
                Calendar.HOUR_OF_DAY, // 时
                Calendar.MINUTE, // 分
                Calendar.SECOND, // 秒
                Calendar.MILLISECOND,  // 毫秒
        };
        for (int i = 0; i < fileds.length; i ++) {
            calendar.set(fileds[i], values.length > i ? values[i] : 0);
        }
        return calendar.getTime();
    }

    /**
     * 日历控件选中的日期(月份1~12)，时分秒为0
     */
    public static Date getDate(com.haibin.calendarview.Calendar calendar) {
        // The calendar view counts months from 1, so one is subtracted to fit Calendar's
        // zero-based MONTH.
        return getDate(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
    }

    public static Date stringToDate(String dateString) {
        // This overload uses the default locale implicitly, unlike the patterned one below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // A ParseException leaves date as null, so text that does not match the pattern
            // returns null.
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }

    public static Date stringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = null;
        try {
            // As above, text that does not match the pattern yields null rather than an exception.
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }

    public static String formatLongToString(long time, String pattern) {
        return formatCustomPattern(pattern, new Date(time));
    }

    public static String formatYMDHMSS(long time) {
        return formatCustomPattern("yyyy-MM-dd HH:mm:ss.SSS", new Date(time));
    }

    /**
     * 分钟数转为"x小时x分钟"
     */
    public static String minuteFormat(Activity activity, int minutes) {
        StringBuilder sb = new StringBuilder();
        // Splits the total into whole hours and a remainder, e.g. 125 gives 2 and 5.
        int hour = minutes / 60;
        int minute = minutes % 60;
        // Hours appear only if there is at least one. Minutes appear when there are no hours or
        // the remainder is nonzero. So 120 prints only the hour part, 45 prints only minutes, and
        // 0 prints 0 with the minute label.
        if (hour > 0) {
            sb.append(hour).append(activity.getString(R.string.hour2));
        }
        if (hour <= 0 || minute > 0) {
            sb.append(minute).append(activity.getString(R.string.minute2));
        }
        return sb.toString();
    }

    public static String formatDate2MillsString(Date date) {
        // A null date gives the empty string instead of throwing.
        return date == null ? "" : String.valueOf(date.getTime());
    }

    public static String formatDH(long milliseconds) {
        // Whole days, then the hours left after those days: 90,000,000 ms is 25 hours, which
        // prints 1 day and 1 hour.
        return String.format(Locale.CHINA, "%d天%d小时",
                TimeUnit.MILLISECONDS.toDays(milliseconds),
                TimeUnit.MILLISECONDS.toHours(milliseconds) -
                        TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(milliseconds)));
    }

    public static String formatHM(long milliseconds) {
        // Hours within the day and minutes within the hour; whole days are dropped, so 25 h 30 min
        // prints 1 hour 30 minutes.
        return String.format(Locale.CHINA, "%d小时%d分",
                TimeUnit.MILLISECONDS.toHours(milliseconds) -
                        TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(milliseconds)),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)));
    }

    public static String formatM(long milliseconds) {
        // Only the minutes within the current hour, so 90 minutes prints 30.
        return String.format(Locale.CHINA, "%d分",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)));
    }

    public static String formatLeftTime(long milliseconds) {
        // For example, 90,061,000 ms (1 day, 1 h, 1 min, 1 s) prints 1 day 1 hour 1 minute;
        // seconds are dropped.
        return String.format(Locale.CHINA, "%d天%d小时%d分",
                TimeUnit.MILLISECONDS.toDays(milliseconds),
                TimeUnit.MILLISECONDS.toHours(milliseconds) -
                        TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(milliseconds)),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)));
    }

    public static String formatLeftTime(TimeUnit ts, long milliseconds) {
        // The value is counted in the unit ts, and the hours are total hours, not reduced by days;
        // e.g. ts MINUTES with 150 gives 2 hours 30 minutes.
        return String.format(Locale.CHINA, "%d时%d分",
                ts.toHours(milliseconds),
                ts.toMinutes(milliseconds) -
                        TimeUnit.HOURS.toMinutes(ts.toHours(milliseconds)));
    }

    public static String formatLeft(TimeUnit ts, long milliseconds) {
        // Zero-padded total hours, then minutes and seconds within the hour and minute. Hours are
        // not capped at 24, so ts SECONDS with 90061 gives 25:01:01.
        return String.format(Locale.CHINA, "%02d:%02d:%02d",
                ts.toHours(milliseconds),
                ts.toMinutes(milliseconds) -
                        TimeUnit.HOURS.toMinutes(ts.toHours(milliseconds)),
                ts.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(ts.toMinutes(milliseconds))
        );
    }




    /**
     * 获取日期中的日
     * @param dateSec 日期
     */
    public static int getDay(Date dateSec){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSec);
        // DAY_OF_MONTH starts at 1.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getYear(Date dateSec){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSec);
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Date dateSec){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSec);
        // Calendar months are zero-based, so one is added to give 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getWeek(Date dateSec){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSec);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so the result is 0 for Sunday through
        // 6 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }


    public static int getHour(Date dateSec){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSec);
        // HOUR_OF_DAY is the 24-hour value, 0 to 23.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getHourBetween(Date start, Date end) {
        // Absolute difference in whole hours, truncated: dates 90 minutes apart give 1, in either
        // order.
        return (int) ((Math.abs(start.getTime() - end.getTime()))/(60*60*1000));
    }

    public static int getMinute(Date dateSec){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSec);
        return calendar.get(Calendar.MINUTE);
    }

    public static int getSecond(Date dateSec){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateSec);
        return calendar.get(Calendar.SECOND);
    }


    public static boolean isSameDay(Date date1, Date date2){
        // 传入的时间
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);

        Calendar date2Cal = Calendar.getInstance();
        date2Cal.setTime(date2);

        // Fields are read in the default time zone, so two instants match only if their local
        // dates are equal.
        return date1Cal.get(Calendar.YEAR) == date2Cal.get(Calendar.YEAR) &&
                date1Cal.get(Calendar.MONTH) == date2Cal.get(Calendar.MONTH) &&
                date1Cal.get(Calendar.DAY_OF_MONTH) == date2Cal.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameSecond(Date date1, Date date2){
        // 传入的时间
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);

        Calendar date2Cal = Calendar.getInstance();
        date2Cal.setTime(date2);

        // Milliseconds are not compared, so 10:00:00.001 and 10:00:00.999 count as the same
        // second.
        return date1Cal.get(Calendar.YEAR) == date2Cal.get(Calendar.YEAR) &&
                date1Cal.get(Calendar.MONTH) == date2Cal.get(Calendar.MONTH) &&
                date1Cal.get(Calendar.DATE) == date2Cal.get(Calendar.DATE) &&
                date1Cal.get(Calendar.HOUR_OF_DAY) == date2Cal.get(Calendar.HOUR_OF_DAY) &&
                date1Cal.get(Calendar.MINUTE) == date2Cal.get(Calendar.MINUTE) &&
                date1Cal.get(Calendar.SECOND) == date2Cal.get(Calendar.SECOND);
    }

    public static boolean isSameMinute(Date date1, Date date2){
        // 传入的时间
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);

        Calendar date2Cal = Calendar.getInstance();
        date2Cal.setTime(date2);

        // Seconds and milliseconds are ignored.
        return date1Cal.get(Calendar.YEAR) == date2Cal.get(Calendar.YEAR) &&
                date1Cal.get(Calendar.MONTH) == date2Cal.get(Calendar.MONTH) &&
                date1Cal.get(Calendar.DATE) == date2Cal.get(Calendar.DATE) &&
                date1Cal.get(Calendar.HOUR_OF_DAY) == date2Cal.get(Calendar.HOUR_OF_DAY) &&
                date1Cal.get(Calendar.MINUTE) == date2Cal.get(Calendar.MINUTE) ;
    }

    /**
     * 是否为今天
     * @return true/false
     */
    public static boolean isToday(Date date1){
        Calendar cal = Calendar.getInstance();
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);

        // cal holds the time of the call, so the result changes as the clock passes midnight.
        return cal.get(Calendar.YEAR) == date1Cal.get(Calendar.YEAR) &&
                cal.get(Calendar.MONTH) == date1Cal.get(Calendar.MONTH) &&
                cal.get(Calendar.DAY_OF_MONTH) == date1Cal.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isThisYear(Date date){
        Calendar cal = Calendar.getInstance();
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date);

        return cal.get(Calendar.YEAR) == date1Cal.get(Calendar.YEAR);
    }

    public static Date getDateDelayHour(Date date1, int amount) {
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);
        // add carries into larger fields, so adding 2 hours at 23:00 moves to 01:00 of the next
        // day; a negative amount goes back.
        date1Cal.add(Calendar.HOUR_OF_DAY, amount);

        return date1Cal.getTime();
    }

    public static Date getDateDelayDay(Date date1, int amount) {
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);
        // Crossing the end of the year rolls into the next one, so adding 1 on the last day of the
        // year gives the first day of the next.
        date1Cal.add(Calendar.DAY_OF_YEAR, amount);

        return date1Cal.getTime();
    }

    public static Date getDateDelayMonth(Date date1, int amount) {
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);
        // When the target month is shorter, the day is clamped, so one month after 31 January
        // gives the last day of February.
        date1Cal.add(Calendar.MONTH, amount);

        return date1Cal.getTime();
    }

    public static Date getDateDelayYear(Date date1, int amount) {
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);
        // Clamping also applies here, so one year after 29 February gives 28 February.
        date1Cal.add(Calendar.YEAR, amount);

        return date1Cal.getTime();
    }

    public static Date getDateDelaySecond(Date date1, int amount) {
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);
        date1Cal.add(Calendar.SECOND, amount);

        return date1Cal.getTime();
    }

    public static Date getDateDelayMinute(Date date1, int amount) {
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);
        date1Cal.add(Calendar.MINUTE, amount);

        return date1Cal.getTime();
    }

    public static int getIdFormDate(Date date1) {
        Calendar date1Cal = Calendar.getInstance();
        date1Cal.setTime(date1);

        int year = date1Cal.get(Calendar.YEAR);
        int month = date1Cal.get(Calendar.MONTH) + 1;
        int day = date1Cal.get(Calendar.DATE);
        int hour = date1Cal.get(Calendar.HOUR_OF_DAY);
        int minue = date1Cal.get(Calendar.MINUTE);
        int second = date1Cal.get(Calendar.SECOND);
        int millisecond = date1Cal.get(Calendar.MILLISECOND);

        // mdh packs month, day, hour, minute and second as two digits each; the largest value,
        // 1231235959, still fits in an int.
        String mdh = padTwoDigits(month) + padTwoDigits(day) + padTwoDigits(hour) +
                padTwoDigits(minue) + padTwoDigits(second);
        // yms appends the unpadded milliseconds to the year, e.g. year Y with 45 ms gives
        // Y×100+45, and the two numbers are added, not joined.
        String yms = String.valueOf(year) + String.valueOf(millisecond);

        return Integer.valueOf(mdh) + Integer.valueOf(yms);
    }


    public static Date getMonthStart(int year,int month){
        Calendar cal=Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // The month argument here counts from 1, so 1 selects January.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH,1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The result is day 1 of that month at 00:00:00.000.
        return cal.getTime();
    }
    public static Date getMonthEnd(int year,int month){
        Calendar cal= Calendar.getInstance();
        cal.set(Calendar.YEAR,year);
        // Setting MONTH to the 1-based month selects the following month, and for 12 the lenient
        // calendar rolls over to January of the next year. The step back below gives the last day
        // of the requested month at 00:00:00.000, not at the end of that day.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH,1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        //下个月第一天减去一天
        cal.add(Calendar.DAY_OF_MONTH,-1);
        return cal.getTime();
    }

    /**
     * 获取日期当天0点的时间
     */
    public static Date currentDateStart(Date date1) {
        Calendar c = Calendar.getInstance();
        c.setTime(date1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date currentDateEnd(Date date1) {
        Calendar c = Calendar.getInstance();
        c.setTime(date1);
        // The last millisecond of the same day, which pairs with currentDateStart to bound a whole
        // day inclusively.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);

        return c.getTime();
    }


    public static Date getStartHourDate(Date currentDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date getEndHourDate(Date currentDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Moves to the start of the next hour, e.g. 10:20 becomes 11:00:00.000; an exact
        // 10:00:00.000 also becomes 11:00.
        c.add(Calendar.HOUR, 1);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date getStartMinuteDate(Date currentDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date getEndMinuteDate(Date currentDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // The last millisecond of the same minute.
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);

        return c.getTime();
    }

    public static Date getClosestMidHourDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int minute = c.get(Calendar.MINUTE);
        // Moves forward to a half-hour mark: minutes 0 to 29 go to :30 of the same hour, and 30 to
        // 59 go to :00 of the next. So 10:05 gives 10:30, and both 10:30 and 10:45 give 11:00.
        if (minute >= 30 && minute < 60) {
            c.add(Calendar.HOUR, 1);
            c.set(Calendar.MINUTE, 00);
        } else {
            c.set(Calendar.MINUTE, 30);
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    /**
     * Changes the given Calendar in place, unlike the Date overload below, which works on a copy.
     */
    public static void clearHMS(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    public static Date clearHMS(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static List<Date> getDateListBetween(Date start, Date end) {
        // Both ends are cut to midnight, so the list holds every day from start to end inclusive;
        // e.g. Monday 15:00 to Wednesday 08:00 gives three dates.
        start = currentDateStart(start);
        end = currentDateStart(end);

        List<Date> dates = new ArrayList<Date>();
        int day = getDayBetween(start, end);
        for (int i = 0; i <= day; i ++) {
            Date day1 = getDateDelayDay(start, i);
            dates.add(day1);
        }
        return dates;
    }

    public static int getDayBetween(Date date1, Date date2) {
        date1 = currentDateStart(date1);
        date2 = currentDateStart(date2);
        // Rounding rather than truncating absorbs days of 23 or 25 hours around a daylight-saving
        // change, e.g. 23 hours is 0.958 days and rounds to 1.
        return (int) Math.round((Math.abs(date1.getTime() - date2.getTime()))/(24 * 60 * 60 * 1000.0));
    }


    /**
     * Milliseconds from startMs to timeMs in local wall-clock time, so that days and hours counted
     * from startMs stay aligned across daylight-saving changes.
     */
    public static long getWallClockMillisBetween(long startMs, long timeMs) {
        TimeZone timeZone = TimeZone.getDefault();
        // Adding each instant's zone offset turns both into local wall time before subtracting.
        // Across a spring-forward change, midnight to noon of that day gives 12 hours, although
        // only 11 have elapsed.
        return timeMs + timeZone.getOffset(timeMs) - startMs - timeZone.getOffset(startMs);
    }

    public static int getMinuteBetween(Date date1, Date date2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        // Milliseconds are zeroed on both dates first, and one Calendar is reused because setTime
        // replaces its whole time. For example, 10:00:59.900 and 10:01:00.100 become one second
        // apart and give 0.
        calendar.set(Calendar.MILLISECOND, 0);
        date1 = calendar.getTime();
        calendar.setTime(date2);
        calendar.set(Calendar.MILLISECOND, 0);
        date2 = calendar.getTime();

        return (int) ((Math.abs(date1.getTime() - date2.getTime()))/(60 * 1000));
    }

    /**
     * 日期取自date，时分秒取当前时间
     */
    public static Date getCurrentHMS(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The date fields stay from date; the four time fields are overwritten with the current
        // clock reading.
        calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, now.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
        return calendar.getTime();
    }

    /**
     * 周岁
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One is subtracted while this year's birthday is still ahead, comparing month, then day.
        // For someone born on 29 February, the age goes up on 1 March in non-leap years.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static Date getInitDate19700101() {
        // Time 0 is the epoch in UTC; when formatted in a default zone other than UTC, it shows a
        // different local time.
        return new Date(0);
    }


}
