/*
 * Plain holder for one day's care summary: range shares, average, fluctuation, daily extremes with
 * their times, and that day's glucose, event and calibration lists. It has no constructor or
 * logic, so each field stays null or 0 until a caller sets it.
 */
package com.norvefen.cgm.data.model.local.chart;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;

import java.util.List;

/**
 * Each share appears twice, as text and as a float, and nothing here keeps the two in step.
 */
public class DailyOverCareData {
    /**
     * 高于目标范围的时间百分比
     */
    public String highPercent;
    /**
     * 高于目标范围的时间百分比值
     */
    public float highPercentValue;
    /**
     * 目标范围内的时间百分比
     */
    public String normalPercent;
    /**
     * 目标范围内的时间百分比值
     */
    public float normalPercentValue;
    /**
     * 低于目标范围的时间百分比
     */
    public String lowPercent;
    /**
     * 低于目标范围的时间百分比值
     */
    public float lowPercentValue;
    /**
     * 血糖均值
     */
    public String average;
    /**
     * 血糖波动度
     */
    public String fluctuate;
    /**
     * 日内最高血糖值
     */
    public String max;
    /**
     * 最高血糖对应时间
     */
    public String maxTime;
    /**
     * 日内最小血糖值
     */
    public String min;
    /**
     * 最小血糖对应时间
     */
    public String minTime;
    /**
     * 当天血糖数据
     */
    public List<Glucose> glucose;
    /**
     * 当天事件数据
     */
    public List<Event> event;
    /**
     * 当天校准数据
     */
    public List<Event> calibration;
}
