/*
 * Pairs the start and end dates that DateRangeProvider builds, shifts and normalizes.
 */
package com.norvefen.cgm.view.widget.calendar.daterange;

import java.util.Date;

/**
 * 一段日期，start 和 end 两天都包含在内
 */
public class DateRange {
    public final Date start;
    public final Date end;

    public DateRange(Date start, Date end) {
        this.start = start;
        this.end = end;
    }
}
