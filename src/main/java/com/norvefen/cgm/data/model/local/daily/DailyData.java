/*
 * Bundles a day's glucose readings, events and calibration events with an optional date. Both
 * shorter constructors pass a null date into the four-argument constructor. That constructor swaps
 * each null list for a new empty ArrayList, so all three list fields are non-null afterwards.
 */
package com.norvefen.cgm.data.model.local.daily;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyData {

    public Date date;
    public List<Glucose> glucoseList;
    public List<Event> eventList;
    public List<Event> calibrationList;

    public DailyData(List<Glucose> glucoseList, List<Event> eventList, List<Event> calibrationList) {
        // The date is left null.
        this(null, glucoseList, eventList, calibrationList);
    }

    public DailyData(List<Glucose> glucoseList, List<Event> calibrationList) {
        // Passes null for events, so eventList starts as an empty list.
        this(null, glucoseList, null, calibrationList);
    }

    public DailyData(Date date, List<Glucose> glucoseList, List<Event> eventList, List<Event> calibrationList) {
        this.date = date;
        // A non-null list is stored by reference rather than copied, so later changes the caller
        // makes to it show up here.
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
}
