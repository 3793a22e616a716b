/*
 * TIR trend: a unit string and a list of weekly entries.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import java.util.List;

public class TirTrend {
    public String unit;
    public List<WeeklyTir> data;
}
