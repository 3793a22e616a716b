/*
 * Weight change and its unit, plus a list of dated points.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import java.util.List;

public class WeightTrend {
    public float change;
    public String unit;
    public List<DataPoint> data;
}
