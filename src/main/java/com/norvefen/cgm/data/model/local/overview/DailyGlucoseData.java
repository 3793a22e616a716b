/*
 * Bundles one day's key metrics, eight-point glucose, curve and event summary for the overview.
 */
package com.norvefen.cgm.data.model.local.overview;

/**
 * 总览 tab：某一天的汇总数据模型
 */
public class DailyGlucoseData {
    public KeyMetricsData metrics;
    public EightGlucoseData eight;
    public GlucoseCurveData curve;
    public EventSummaryData eventSummary;
}
