/*
 * Glucose summary with GMI, TIR and CV as value-unit pairs, a weekly TIR trend, and low and high
 * event counts.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import com.alibaba.fastjson.annotation.JSONField;

public class DoctorSummaryGlucose {
    public ValueUnit gmi;
    public ValueUnit tir;
    public ValueUnit cv;
    @JSONField(name = "tir_trend")
    public TirTrend tirTrend;
    @JSONField(name = "low_glucose_events")
    public GlucoseEvent lowGlucoseEvents;
    @JSONField(name = "high_glucose_events")
    public GlucoseEvent highGlucoseEvents;
}
