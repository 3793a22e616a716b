package com.norvefen.cgm.data.model.local.overview;

/**
 * 总览 - 图表 tab：聚合数据模型
 *
 * <p>核心指标 {@link CoreMetricsData}，以及叠加折线图、TIR 日历热力图、周八段血糖三个图表模块。
 */
public class WeeklyGlucoseData {
    /**
     * Each of the four parts is null until assigned.
     */
    public CoreMetricsData coreMetrics;
    public OverlapChartData overlapChart;
    public TirCalendarData tirCalendar;
    public WeeklyEightGlucoseData eightGlucose;
}
