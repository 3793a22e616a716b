/*
 * Carries what one day's glucose curve draws: readings grouped by data source, event markers,
 * calibration points, the previous day's readings with a flag for showing them, out-of-range
 * times, the last point, the start date and the alert limits.
 */
package com.norvefen.cgm.data.model.local.overview;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;

import java.util.Date;
import java.util.List;

/**
 * 总览 tab：血糖曲线数据模型
 */
public class GlucoseCurveData {
    /** 当天血糖按数据来源分组 */
    public List<GlucoseSourceGroup> sourceGroups;
    /** 事件标记 */
    public List<Event> events;
    /** 指血校准点 */
    public List<Event> calibration;
    /** 昨天同时段曲线 */
    public List<Glucose> yesterdayGlucose;
    public List<java.util.Date> outOfRangeAddTimes;
    public boolean showYesterday;
    /**
     * 当天最后一个血糖点
     */
    public Glucose lastPoint;
    /** 曲线起始日 */
    public java.util.Date dateStart;
    /** 告警上限 */
    public float limitHigh;
    /** 告警下限 */
    public float limitLow;
}
