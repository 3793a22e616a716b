/*
 * Describes a date range by start and end dates, with a separate operateDate kept unchanged.
 * isSameRange compares two ranges day by day through isSameDay and ignores operateDate.
 */
package com.norvefen.cgm.data.model.local.daily;

import com.norvefen.cgm.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class DataRange {
    public Date operateDate;
    public Date startDate;
    public Date endDate;

    public DataRange(Date startDate, Date endDate, Date operateDate) {
        // Null dates stay null, and non-null start and end dates pass through
        // DateUtil.currentDateStart. operateDate is stored as given.
        this.startDate = startDate == null ? null : DateUtil.currentDateStart(startDate);
        this.endDate = endDate == null ? null : DateUtil.currentDateStart(endDate);
        this.operateDate = operateDate;
    }

    /**
     * Compares calendar year, month and day in the default time zone, so two different times on
     * the same day count as equal.
     */
    private static boolean isSameDay(Date date1,Date date2){
        if(date1 != null && date2 != null){
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);

            return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                    && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        }
        // Reached only when at least one date is null: two nulls match, but a null and a date do
        // not.
        return date1 == date2;
    }

    public boolean isSameRange(DataRange dataRange){
        if(dataRange == null){
            return false;
        }
        // Ranges whose days match but whose operateDate values differ still count as the same.
        return isSameDay(startDate,dataRange.startDate ) && isSameDay(endDate,dataRange.endDate);
    }
}
