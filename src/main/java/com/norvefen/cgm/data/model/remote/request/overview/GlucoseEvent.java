/*
 * An event count over the period plus a float per-day average.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import com.alibaba.fastjson.annotation.JSONField;

public class GlucoseEvent {
    public int total;
    @JSONField(name = "average_per_day")
    public float averagePerDay;
}
