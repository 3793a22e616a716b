/*
 * Plain holder for a day's overview: summary figures kept as display strings, most paired with a
 * trend or ratio field. It also carries that day's glucose, the previous day's glucose, and the
 * BgGlucose, event, calibration and transmitter lists. Without a constructor or methods, fields
 * stay null or 0 until set, and nothing links a figure to its trend.
 */
package com.norvefen.cgm.data.model.local.chart;

import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;

import java.util.List;

public class DailyOverData {
    /**
     * 血糖均值
     */
    public String average;
    public String averageTrend;
    /**
     * 日内最高血糖值
     */
    public String max;
    public String maxTrend;
    public float maxRatio;
    /**
     * 最高血糖对应时间
     */
    public String maxTime;
    /**
     * 日内最小血糖值
     */
    public String min;
    public String minTrend;
    public float minRatio;
    /**
     * 最小血糖对应时间
     */
    public String minTime;
    /**
     * 当天血糖数据
     */
    public List<Glucose> glucose;
    /**
     * 目标血糖范围
     */
    public String tir;
    /**
     * 目标血糖范围趋势
     */
    public String tirTrend;
    /**
     * 当天事件数据
     */
    public List<Event> event;

    public List<Glucose> yesterdayGlucose;
    /**
     * 最大最小值的变化幅度
     */
    public String amplitude;
    /**
     * This trend is a float, while averageTrend, maxTrend and sdTrend are strings.
     */
    public float amplitudeTrend;
    /**
     * 变异系数
     */
    public String cv;
    public float cvTrend;
    /**
     * 标准差
     */
    public String sd;
    public String sdTrend;
    public List<BgGlucose> bgGlucose;
    /**
     * 指尖采血事件数据
     */
    public List<Event> calibration;
    public List<Transmitter> transmitter;
}
