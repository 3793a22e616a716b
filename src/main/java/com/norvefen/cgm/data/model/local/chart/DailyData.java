/*
 * Bundles one day's glucose readings, events and calibration events for the daily chart. Every
 * constructor funnels into the four-argument one, which swaps each null list for a new empty
 * ArrayList so readers can iterate without null checks. Non-null lists are kept by reference, so
 * later changes by the caller show up here.
 */
package com.norvefen.cgm.data.model.local.chart;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日数据图所需的全部数据
 */
public class DailyData {
    public Date date;
    public List<Glucose> glucoseList;
    public List<Event> eventList;
    public List<Event> calibrationList;

    public DailyData(Date date, List<Glucose> glucoseList, List<Event> eventList, List<Event> calibrationList) {
        this.date = date;
        if (glucoseList != null) {
            this.glucoseList = glucoseList;
        } else {
            this.glucoseList = new ArrayList<>();
        }

        if (eventList != null) {
            this.eventList = eventList;
        } else {
            this.eventList = new ArrayList<>();
        }

        if (calibrationList != null) {
            this.calibrationList = calibrationList;
        } else {
            this.calibrationList = new ArrayList<>();
        }
    }

    public DailyData(List<Glucose> glucoseList, List<Event> eventList, List<Event> calibrationList) {
        // Leaves date null.
        this(null, glucoseList, eventList, calibrationList);
    }

    public DailyData(List<Glucose> glucoseList, List<Event> calibrationList){
        // No event list is taken, so eventList ends up empty rather than null.
        this(null, glucoseList, null, calibrationList);
    }
}
