/*
 * Mirrors the SDK's Trend values as local constants, copying each trend id when the enum loads so
 * getEnumTrend can map a raw trend id from the SDK back to a constant.
 */
package com.norvefen.cgm.data.model.local.Enum;

import ist.com.sdk.Trend;

public enum enumTrend {
    /**
     * 无趋势
     */
    NONE(Trend.TREND_NONE.getTrendId()),
    RISE_RAPIDLY(Trend.TREND_RISE_FAST.getTrendId()),
    RISE_STEADILY(Trend.TREND_RISE_SLOW.getTrendId()),
    STEADY(Trend.TREND_STEADY.getTrendId()),
    DROP_STEADILY(Trend.TREND_DROP_SLOW.getTrendId()),
    DROP_RAPIDLY(Trend.TREND_DROP_FAST.getTrendId()),
    /**
     * 快速下降，血糖较低
     */
    DROP_RAPIDLY_LOW(Trend.TREND_DROP_FAST_LOW.getTrendId())
            ;

    private int trendId;

    private enumTrend(int trendId) {
        this.trendId = trendId;
    }

    /**
     * Returns the first constant in declaration order with a matching id, and NONE when none
     * match, so an unrecognised trend shows as no trend.
     */
    public static enumTrend getEnumTrend(int trendId){
        for (enumTrend trend : values()){
            if (trendId == trend.getTrendId()){
                return trend;
            }
        }

        return NONE;

    }


    public int getTrendId() {
        return trendId;
    }


    @Override
    public String toString() {
        return "enumTrend{" +
                "trendId=" + trendId +
                '}';
    }


}
