/*
 * Holds a two-week glucose overview: summary strings, per-day overlap curves, a TIR trend, counts
 * of qualifying days, TIR, TBR and TAR as floats, limits, timeline snapshots reused from
 * MonthOverData.DayEightGlucose, and event counts. overlapDays and eightGlucoseList start as empty
 * lists, and the other arrays start as null.
 */
package com.norvefen.cgm.data.model.local.daily;

import java.util.ArrayList;
import java.util.List;

public class Week2OverData {
    public boolean hasData;

    public String mg;
    public String cv;
    public String gmi;
    public String tir;
    public String tbr;
    public String tar;
    /**
     * Starts at 15.0 and stays there unless the caller sets another value.
     */
    public float overlapAxisMax = 15.0F;
    public List<OverlapDay> overlapDays = new ArrayList<>();

    public String[] tirTrendDates;
    public float[] tirTrend;

    public int daysStable;
    public int daysReach;
    public int daysNoLow;
    public int daysNoHigh;

    public float tirValue;
    public float tbrValue;
    public float tarValue;

    public float lowLimit;
    public float highLimit;
    public float eightGlucoseLowLimit;
    public float eightGlucoseHighLimit;
    public List<MonthOverData.DayEightGlucose> eightGlucoseList = new ArrayList<>();

    public int lowEventCount;
    public int highEventCount;

    /**
     * Public fixed sizes (480 and 14) that callers can use; nothing in this class uses them to
     * size its own fields.
     */
    public static final int OVERLAP_POINTS = 480;
    public static final int DAYS = 14;
    /**
     * Same -1 value as MonthOverData.NO_DATA.
     */
    public static final float NO_DATA = -1.0F;

    public static class OverlapDay {
        public String date;
        public float[] values;
        /**
         * hasData starts false, and values stays null until it is assigned.
         */
        public boolean hasData;
    }
}
