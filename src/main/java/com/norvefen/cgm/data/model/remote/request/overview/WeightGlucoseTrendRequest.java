/*
 * Pairs a weight trend with a glucose trend over one period.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

public class WeightGlucoseTrendRequest {
    public Period period;
    public WeightTrend weight;
    public GlucoseTrend glucose;
}
