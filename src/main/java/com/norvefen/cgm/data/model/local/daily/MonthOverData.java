/*
 * Holds a month-range glucose overview: an AGP result, limits, event counts, weekday and weekend
 * group stats, per-day calendar TIR, weight and TIR trends, completeness, and per-day timeline
 * snapshots. The two GroupStat fields and eightGlucoseList are created when the object is built,
 * so they are never null on a new instance. The arrays, agp and completeness start as null.
 */
package com.norvefen.cgm.data.model.local.daily;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.chart.AgpResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonthOverData {
    public AgpResult agp;

    public boolean hasData;
    public long rangeStartMs;
    public int rangeDays;
    public int lowEventCount;
    public int highEventCount;

    public GroupStat weekday = new GroupStat();
    public GroupStat weekend = new GroupStat();

    public float[] calendarTir;
    /**
     * Both indexes start at -1, meaning no index has been stored yet.
     */
    public int calendarMaxIndex = -1;
    public int calendarMinIndex = -1;
    public float[] weightTrend;
    public float weightDelta;
    /**
     * Each trend delta has a validity flag that starts false; read weightDelta or tirDelta only
     * after its flag has been set to true.
     */
    public boolean weightTrendValid;
    public float tirDelta;
    public boolean tirTrendValid;

    public float lowLimit;
    public float highLimit;
    public float eightGlucoseLowLimit;
    public float eightGlucoseHighLimit;
    /**
     * Shared -1 sentinel marking a value with no data.
     */
    public static final float NO_DATA = -1F;

    public String cv;
    public String tir;

    public String gmi;
    /** 完整度统计 */
    public CompletenessData completeness;

    public static class GroupStat {
        /**
         * String stats start as "-", so a group with no data never holds a null string; numeric
         * stats start at 0.
         */
        public String tir = "-";
        public String average = "-";
        public String cv = "-";
        public float averageValue;
        public float lowDailyAvg;
        public float highDailyAvg;
        public int lowEventCount;
        public int highEventCount;
        public int dayCount;
    }

    /** 单日血糖时间轴概览 */
    public static class DayEightGlucose {
        public Date date;
        public Glucose[] glucoses;
        public boolean hasBreakfastEvent;
        public boolean hasLunchEvent;
        public boolean hasDinnerEvent;

        /**
         * Keeps the glucose array by reference; the three meal flags start false and are set
         * separately.
         */
        public DayEightGlucose(Date date, Glucose[] glucoses) {
            this.date = date;
            this.glucoses = glucoses;
        }
    }
    public List<DayEightGlucose> eightGlucoseList = new ArrayList<>();
    public String compareConclusion = "";
}
