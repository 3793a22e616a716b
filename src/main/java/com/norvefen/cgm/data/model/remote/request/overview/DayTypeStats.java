/*
 * Groups one day type's figures: valid day count, average glucose, TIR, CV, and low and high event
 * counts.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 总览统计数据 in {@link TirCalendarRequest}
 */
public class DayTypeStats {
    /**
     * Maps the snake_case JSON keys onto the camelCase fields.
     */
    @JSONField(name = "valid_days")
    public int                  validDays;
    @JSONField(name = "average_glucose")
    public ValueUnit averageGlucose;
    public Tir                  tir;
    public ValueUnit            cv;
    @JSONField(name = "low_glucose_events")
    public GlucoseEvent lowGlucoseEvents;
    @JSONField(name = "high_glucose_events")
    public GlucoseEvent highGlucoseEvents;
}
