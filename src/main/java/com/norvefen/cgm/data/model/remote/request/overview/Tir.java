/*
 * A TIR value and unit alongside a list of dated points.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import java.util.List;

public class Tir {
    public float value;
    public String unit;
    public List<DataPoint> data;
}
