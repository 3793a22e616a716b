/*
 * Holds core metrics as display strings with their target texts, plus low and high event totals
 * and per-period arrays of averages, counts and event details.
 */
package com.norvefen.cgm.data.model.local.overview;

import java.util.List;

/**
 * 总览 tab：核心指标 & 事件统计卡片模型
 */
public class CoreMetricsData {
    public String tir;
    public String tirTarget;
    public String avg;
    public String avgTarget;
    public String cv;
    public String cvTarget;
    public int hypoTotal;
    public int hyperTotal;
    /**
     * Boxed Float elements let a period hold null, which a float array cannot.
     */
    public Float[] periodAverages;
    public int[] hypoCountPerPeriod;
    public int[] hyperCountPerPeriod;

    // 每段的事件详情
    public List<EventDetail>[] hypoDetailsPerPeriod;
    public List<EventDetail>[] hyperDetailsPerPeriod;

    public float overallAverageTarget;
}
