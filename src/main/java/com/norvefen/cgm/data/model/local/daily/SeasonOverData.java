/*
 * Holds a quarter-range glucose overview: an AGP result, TIR, CV and GMI strings, daily TIR
 * values, date-range labels with a matching TIR trend, limits, and low and high event counts. All
 * arrays start as null until assigned.
 */
package com.norvefen.cgm.data.model.local.daily;

import com.norvefen.cgm.data.model.local.chart.AgpResult;

/**
 * 季度概览数据模型
 */
public class SeasonOverData {
    public AgpResult agp;

    public long rangeStartMs;
    public boolean hasData;

    public String tir;
    public String cv;
    public String gmi;

    /** 每日TIR */
    public float[] dailyTir;
    public String[] tirDateRanges;
    public float[] tirTrend;

    public float lowLimit;
    public float highLimit;

    public int lowEventCount;
    public int highEventCount;
}
