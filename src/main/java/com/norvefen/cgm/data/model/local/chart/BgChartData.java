/*
 * Collects meter glucose readings and events for one line chart, each mapped to an Entry whose x
 * is minutes since a start time truncated to the minute. Two LineDataSets are built over
 * synchronized entry lists and joined in one LineData. The add methods therefore extend the chart
 * data in place, while the matching source objects go into parallel lists. The clear methods empty
 * each pair, and the getters hand out the live lists and datasets.
 */
package com.norvefen.cgm.data.model.local.chart;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BgChartData {

    private static final String TAG = "BgChartData";

    /**
     * Origin of the x axis; readings earlier than this instant get negative x.
     */
    private Date mStartDate;
    private List<Entry> mBgEntryList; //血糖数据
    private LineData mLineData;
    private LineDataSet mBgDataSet;
    /**
     * Largest reading y since the last clearBgGlucoses call; 0 when none has been added.
     */
    private float mBgGlucoseMax; //血糖的最大标定
    private List<BgGlucose> mBgGlucoseList;  //最终原始数据
    private List<Entry> mEventEntryList; //事件数据
    private LineDataSet mEventDataSet;
    private List<Event> mEventList; //事件

    public BgChartData(Date dateStart) {
        Logger.i(TAG, "dateStart:" + dateStart);
        mStartDate = DateUtil.getStartMinuteDate(dateStart);
        // Wrapping single adds and reads in a lock still means iteration needs a lock on the list
        // itself, as Collections.synchronizedList requires.
        mBgEntryList = Collections.synchronizedList(new ArrayList<>());
        mBgGlucoseList = Collections.synchronizedList(new ArrayList<>());
        mEventEntryList = Collections.synchronizedList(new ArrayList<>());
        mEventList = Collections.synchronizedList(new ArrayList<>());
        initData();
    }

    /**
     * Runs after the lists exist, because each dataset is built over the same list object the add
     * methods later append to.
     */
    private void initData() {
        //血糖
        mBgDataSet = new LineDataSet(mBgEntryList, "bg");
        mBgDataSet.setColor(Color.parseColor("#000000"));
        mBgDataSet.setCircleRadius(2f);
        mBgDataSet.setLineWidth(2f);
        mBgDataSet.setDrawCircleHole(false);
        mBgDataSet.setDrawValues(false);
        mBgDataSet.setDrawFilled(false);

        //事件
        mEventDataSet = new LineDataSet(mEventEntryList, "event");
        // With transparent circle and line colors, event entries add points to the chart data
        // without visible marks.
        mEventDataSet.setCircleColor(Color.TRANSPARENT);
        mEventDataSet.setColor(Color.TRANSPARENT);
        mEventDataSet.setDrawCircleHole(false);
        mEventDataSet.setDrawValues(false);
        mEventDataSet.setCircleRadius(1f);
        mEventDataSet.setLineWidth(1.5f);

        mLineData = new LineData();
        mLineData.addDataSet(mBgDataSet);
        mLineData.addDataSet(mEventDataSet);
    }

    /**
     * 添加血糖数据点
     *
     * @param bgGlucose 血糖数据点
     */

    public synchronized void addBgGlucose(BgGlucose bgGlucose) {
        // Readings of zero or below are dropped, leaving the max and both lists untouched.
        if (bgGlucose.blood_glucose_level <= 0)
            return;
        // Long division truncates to whole minutes before the float conversion: 150,000 ms after
        // the start gives 2.0, not 2.5.
        float xValue = (bgGlucose.measure_time.getTime() - mStartDate.getTime()) / (1000 * 60);
        float yValue = FormatUtil.transformatToFloat(String.valueOf(bgGlucose.blood_glucose_level), true);

        Entry entry = new Entry(xValue, yValue);

        // The max starts at 0 and only positive readings get here, so the first accepted reading
        // always sets it.
        if (yValue >= mBgGlucoseMax) {
            mBgGlucoseMax = yValue;
        }
        Logger.i(TAG, "addBgGlucose:" + entry.toString());
        mBgEntryList.add(entry);
        mBgGlucoseList.add(bgGlucose);
    }

    /**
     * Applies addBgGlucose's filter and mapping to each item in order; an exception is caught and
     * ends the loop, so readings added before it stay.
     */
    public synchronized void addBgGlucoses(List<BgGlucose> glucoseList) {
        try {
            for (int i = 0; i < glucoseList.size(); i++) {
                BgGlucose bgGlucose = glucoseList.get(i);
                if (bgGlucose.blood_glucose_level <= 0) continue;
                float xValue = (bgGlucose.measure_time.getTime() - mStartDate.getTime()) / (1000 * 60);
                float yValue = FormatUtil.transformatToFloat(String.valueOf(bgGlucose.blood_glucose_level), true);
                Entry entry = new Entry(xValue, yValue);

                if (yValue >= mBgGlucoseMax) {
                    mBgGlucoseMax = yValue;
                }
                mBgGlucoseList.add(bgGlucose);
                mBgEntryList.add(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every event gets the same height yValue. Events are not filtered, and x keeps fractional
     * minutes, so 150,000 ms gives 2.5.
     */
    public synchronized void addEvents(List<Event> eventList, float yValue) {
        for (int i = 0; i < eventList.size(); i++) {
            Event event = eventList.get(i);
            float xValue = (float) ((event.eventTime.getTime() - mStartDate.getTime()) * 1.0 / (1000 * 60));
            Entry entry = new Entry(xValue, yValue);
            mEventList.add(event);
            mEventEntryList.add(entry);
        }
    }

    /**
     * 添加事件
     *
     * @param eventList
     * @param yValueMap
     */
    public synchronized void addEvents(List<Event> eventList, Map<Integer, Float> yValueMap) {
        Logger.i(TAG, "addEvents");
        for (int i = 0; i < eventList.size(); i++) {
            Event event = eventList.get(i);
            float xValue = (float) ((event.eventTime.getTime() - mStartDate.getTime()) * 1.0 / (1000 * 60));
            mEventList.add(event);
            mEventEntryList.add(new Entry(xValue, yValueMap.get(event.eventId)));
        }
    }

    /**
     * The max is reset to 0 even when nothing was stored.
     */
    public synchronized void clearBgGlucoses() {
        if (mBgEntryList.size() > 0) {
            mBgEntryList.clear();
            mBgDataSet.clear();
            mBgGlucoseList.clear();
        }
        mBgGlucoseMax = 0;
    }

    /**
     * 清除事件
     */
    public synchronized void clearEvents() {
        if (mEventEntryList.size() > 0) {
            mEventEntryList.clear();
            mEventDataSet.clear();
            mEventList.clear();
        }
    }

    public LineDataSet getBgDataSet() {
        return mBgDataSet;
    }

    /**
     * Returns the live synchronized list, not a copy, so later adds and clears show through it.
     */
    public List<BgGlucose> getBgGlucose() {
        return mBgGlucoseList;
    }

    public float getBgGlucoseMax() {
        return mBgGlucoseMax;
    }

    public LineData getData() {
        return mLineData;
    }

    public List<Event> getEvent() {
        return mEventList;
    }

    public LineDataSet getEventDataSet() {
        return mEventDataSet;
    }

    public Date getStartDate() {
        return mStartDate;
    }
}
