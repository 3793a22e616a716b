package com.norvefen.cgm.data.model.local.chart;

import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Event;

import java.util.ArrayList;
import java.util.List;

public class BgData {


    public List<BgGlucose> bgglucoseList = new ArrayList<>();
    public List<Event> eventList = new ArrayList<>();

    /**
     * Null arguments keep the empty default lists. Non-null lists are stored by reference, not
     * copied.
     */
    public BgData(List<BgGlucose> bgglucoseList, List<Event> eventList) {
        if (null != bgglucoseList) {
            this.bgglucoseList = bgglucoseList;
        }

        if (null != eventList) {
            this.eventList = eventList;
        }
    }
}
