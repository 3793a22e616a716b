/*
 * Plain holder for a day's glucose, events and calibrations together with summary figures kept as
 * strings. Each of the high, normal and low shares also has a float twin, for example lowPercent
 * next to lowPercentValue, for numeric use.
 */
package com.norvefen.cgm.data.model.local.daily;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;

import java.util.List;

public class DailyOverCareData {

    public List<Glucose> glucose;
    public List<Event> event;
    public List<Event> calibration;

    public String average;
    public String max;
    public String maxTime;
    public String min;
    public String minTime;
    public String fluctuate;
    public String highPercent;
    public float highPercentValue;
    public String normalPercent;
    public float normalPercentValue;
    public String lowPercent;
    public float lowPercentValue;

}
