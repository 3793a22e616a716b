/*
 * Pins down DateUtil's calendar arithmetic in plain JUnit: shifts by minutes, hours, days and
 * months across the end of January 2024, day and minute differences around the leap-day midnight,
 * and the list of day starts between two instants. The last case switches the JVM-wide default
 * time zone to one with a spring-forward change and restores it in finally.
 */
package com.norvefen.cgm.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** Date arithmetic across a day and a month boundary. */
public class DateUtilTest {

    /**
     * Takes a 1-based month and passes month - 1 to match Calendar's 0-based months, so at(2024,
     * 2, 29, ...) is 29 February.
     */
    static Date at(int year, int month, int day, int hour, int minute) {
        return DateUtil.getDate(year, month - 1, day, hour, minute);
    }

    @Test
    public void shiftsCarryOverTheDayAndMonth() {
        Date lastEvening = at(2024, 1, 31, 23, 30);
        assertEquals(at(2024, 2, 1, 0, 30), DateUtil.getDateDelayHour(lastEvening, 1));
        assertEquals(at(2024, 2, 1, 23, 30), DateUtil.getDateDelayDay(lastEvening, 1));
        // 23:30 plus 60 minutes is 00:30 on 1 February, and minus 4 hours lands back on 31 January
        // at 20:30.
        assertEquals(at(2024, 1, 31, 20, 30), DateUtil.getDateDelayHour(DateUtil.getDateDelayMinute(lastEvening, 60), -4));
        // 31 January plus a month clamps to the last day of February
        assertEquals(at(2024, 2, 29, 23, 30), DateUtil.getDateDelayMonth(lastEvening, 1));
        // getMonthEnd gives midnight at the start of the last day, the 29th because 2024 is a leap
        // year.
        assertEquals(at(2024, 2, 29, 0, 0), DateUtil.getMonthEnd(2024, 2));
        assertEquals(at(2024, 3, 1, 0, 0), DateUtil.getMonthStart(2024, 3));
    }

    @Test
    public void differencesCountCalendarDaysAndWholeMinutes() {
        Date beforeMidnight = at(2024, 2, 29, 23, 59);
        Date afterMidnight = at(2024, 3, 1, 0, 1);
        // The two dates are two minutes apart but fall on different dates, so they count as one
        // calendar day.
        assertEquals(1, DateUtil.getDayBetween(beforeMidnight, afterMidnight));
        // getMinuteBetween is given the later date first and still returns 2.
        assertEquals(2, DateUtil.getMinuteBetween(afterMidnight, beforeMidnight));
        assertEquals(false, DateUtil.isSameDay(beforeMidnight, afterMidnight));

        // From 28 February 22:00 to 2 March 01:00 the list holds each day's midnight: 28 and 29
        // February, 1 and 2 March.
        List<Date> days = DateUtil.getDateListBetween(at(2024, 2, 28, 22, 0), at(2024, 3, 2, 1, 0));
        assertEquals(4, days.size());
        assertEquals(at(2024, 2, 28, 0, 0), days.get(0));
        assertEquals(at(2024, 3, 1, 0, 0), days.get(2));
        Calendar last = Calendar.getInstance();
        last.setTime(days.get(3));
        assertEquals(2, last.get(Calendar.DAY_OF_MONTH));
    }

    /** Daily overview calendar: a sensor span over a 23-hour (spring-forward) day still lists its last day. */
    @Test
    public void dayListKeepsTheLastDayAcrossASpringForward() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            List<Date> days = DateUtil.getDateListBetween(at(2024, 3, 30, 12, 0), at(2024, 4, 1, 12, 0));
            // The span runs from 30 March to 1 April across the 23-hour 31 March, and three
            // entries show that the short day does not push 1 April out.
            assertEquals(3, days.size());
            assertEquals(at(2024, 4, 1, 0, 0), days.get(2));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
