/*
 * Holds one curve per day over a range starting at rangeStart, with the alert limits and a shared
 * Y maximum for an overlaid line chart.
 */
package com.norvefen.cgm.data.model.local.overview;

import com.norvefen.cgm.data.model.local.Glucose;

import java.util.Date;
import java.util.List;

/**
 * 总览 - 图表 tab：叠加折线图数据模型。
 */
public class OverlapChartData {
    /** 时间范围起始日 */
    public Date rangeStart;
    /** 共几天 */
    public int dayCount;
    /** 每天一条曲线 */
    public List<DayCurve> curves;
    /** 告警上限 */
    public float limitHigh;
    /** 告警下限 */
    public float limitLow;
    public float overlapYMax;

    /**
     * One day's curve: its readings, a color slot with its color, and flags for having data and
     * for being selected by default.
     */
    public static class DayCurve {
        public Date date;
        public List<Glucose> points;
        public int colorSlot;
        public int color;
        /** 是否有任何血糖数据 */
        public boolean hasData;
        /** 是否默认选中 */
        public boolean selectedDefault;
    }
}
