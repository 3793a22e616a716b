package com.norvefen.cgm.view.widget.datepicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date picked in GregorianLunarCalendarView. Read it with the Calendar fields (YEAR, MONTH from
 * 0, DAY_OF_MONTH).
 */
public class ChineseCalendar extends GregorianCalendar {

    public ChineseCalendar(Calendar calendar) {
        clear();
        set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
