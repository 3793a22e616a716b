/*
 * Glucose trend: a unit, a TIR change as value and unit, and dated points.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GlucoseTrend {
    public String unit;
    @JSONField(name = "tir_change")
    public ValueUnit tirChange;
    public List<DataPoint> data;
}
