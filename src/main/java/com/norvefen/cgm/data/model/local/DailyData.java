/*
 * Groups one day's glucose readings, events and calibration events under a date.
 */
package com.norvefen.cgm.data.model.local;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 某日的血糖、事件与校准数据
 */
public class DailyData {
    public List<Glucose> glucoseList;
    public List<Event> eventList;
    public List<Event> calibrationList;
    public Date date;

    /**
     * A null list is replaced by a new empty one, so the three list fields are never null after
     * construction. Non-null lists are kept by reference, and date is stored even when it is null.
     */
    public DailyData(Date date, List<Glucose> glucoseList, List<Event> eventList, List<Event> calibrationList) {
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
        this.date = date;
    }
}
