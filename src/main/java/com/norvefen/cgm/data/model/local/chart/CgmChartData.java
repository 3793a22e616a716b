/*
 * Collects sensor glucose values, calibration points and events for one line chart, each mapped to
 * an Entry whose x is minutes since a start time truncated to the minute. Three LineDataSets are
 * built over synchronized entry lists and added to one LineData in the order calibration, glucose,
 * event. The add methods therefore extend the chart in place, while the matching source objects go
 * into parallel lists. Calibrations and glucose values each keep a running maximum y, which their
 * clear methods reset to 0. The getters return the live lists and datasets.
 */
package com.norvefen.cgm.data.model.local.chart;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CgmChartData {

    private static final String TAG = "CgmChartData";

    /**
     * Origin of the x axis; entries earlier than this instant get negative x.
     */
    private Date mStartDate;
    private List<Entry> mCalibrationEntryList; //校准数据
    private List<Entry> mBgEntryList; //血糖数据
    private LineData mLineData;
    private LineDataSet mCalibrationDataSet;
    private LineDataSet mBgDataSet;
    /**
     * Largest calibration y since the last clearCalibrations; 0 if there is none.
     */
    private float mCalibrationMax; //CGM已展示的校准的最大值
    /**
     * Largest glucose y since the last clearGlucoses; 0 if there is none.
     */
    private float mGlucoseMax; //CGM已展示的血糖的最大值
    private List<Event> mCalibrationList; //最终原始校准数据
    private List<Glucose> mGlucoseList; //最终原始血糖数据

    private List<Entry> mEventEntryList; //事件数据
    private LineDataSet mEventDataSet;
    private List<Event> mEventList; //事件

    public CgmChartData(Date dateStart) {
        Logger.i(TAG, "dateStart:" + dateStart);
        mStartDate = DateUtil.getStartMinuteDate(dateStart);
        // Single adds and reads are locked, but iterating any of these lists still needs a lock on
        // the list itself, as Collections.synchronizedList requires.
        mBgEntryList = Collections.synchronizedList(new ArrayList<>());
        mCalibrationEntryList = Collections.synchronizedList(new ArrayList<>());
        mCalibrationList = Collections.synchronizedList(new ArrayList<>());
        mGlucoseList = Collections.synchronizedList(new ArrayList<>());
        mEventEntryList = Collections.synchronizedList(new ArrayList<>());
        mEventList = Collections.synchronizedList(new ArrayList<>());
        initData();
    }

    /**
     * Each dataset wraps the list the add methods later append to, so this has to run after the
     * lists are created.
     */
    private void initData() {
        //校准
        mCalibrationDataSet = new LineDataSet(mCalibrationEntryList, "calibration");
        mCalibrationDataSet.setCircleColor(Color.TRANSPARENT);
        mCalibrationDataSet.setColor(Color.TRANSPARENT);
        mCalibrationDataSet.setDrawCircleHole(false);
        mCalibrationDataSet.setDrawValues(false);
        mCalibrationDataSet.setCircleRadius(1f);
        mCalibrationDataSet.setLineWidth(1.5f);

        //血糖
        mBgDataSet = new LineDataSet(mBgEntryList, "bg");
        // Only the line is made transparent here; unlike the other two sets, the circle color is
        // not set, and the cubic Bezier mode shapes the curve between points.
        mBgDataSet.setColor(Color.TRANSPARENT);
        mBgDataSet.setDrawCircleHole(false);
        mBgDataSet.setDrawValues(false);
        mBgDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mBgDataSet.setCircleRadius(1f);
        mBgDataSet.setLineWidth(1.5f);

        //事件
        mEventDataSet = new LineDataSet(mEventEntryList, "event");
        mEventDataSet.setCircleColor(Color.TRANSPARENT);
        mEventDataSet.setColor(Color.TRANSPARENT);
        mEventDataSet.setDrawCircleHole(false);
        mEventDataSet.setDrawValues(false);
        mEventDataSet.setCircleRadius(1f);
        mEventDataSet.setLineWidth(1.5f);

        // Dataset indices in the LineData follow this order: calibration 0, glucose 1, event 2.
        mLineData = new LineData();
        mLineData.addDataSet(mCalibrationDataSet);
        mLineData.addDataSet(mBgDataSet);
        mLineData.addDataSet(mEventDataSet);
    }

    /**
     * 添加校准点
     *
     * @param event 校准点
     */

    public synchronized void addCalibration(Event event) {
        // Calibration events whose resulGlu is zero or below are skipped, leaving the max and both
        // lists untouched.
        if (event.resulGlu <= 0)
            return;
        // Long division truncates to whole minutes: 150,000 ms after the start gives x 2.0, not
        // 2.5.
        float xValue = (event.eventTime.getTime() - mStartDate.getTime()) / (1000 * 60);
        float yValue = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);

        Entry entry = new Entry(xValue, yValue);

        // The max starts at 0 and only positive values get here, so the first accepted calibration
        // always sets it.
        if (yValue > mCalibrationMax) {
            mCalibrationMax = yValue;
        }
        Logger.d(TAG, "addEvent:" + entry.toString());
        mCalibrationEntryList.add(entry);
        mCalibrationList.add(event);
    }

    /**
     * Applies addCalibration's filter and mapping to each event in order; nothing is caught here,
     * so a failure partway leaves earlier events added and propagates.
     */
    public synchronized void addCalibrations(List<Event> eventList) {
        for (int i = 0; i < eventList.size(); i++) {
            Event event = eventList.get(i);
            if (event.resulGlu <= 0) continue;
            float xValue = (event.eventTime.getTime() - mStartDate.getTime()) / (1000 * 60);
            float yValue = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);
            Entry entry = new Entry(xValue, yValue);

            if (yValue > mCalibrationMax) {
                mCalibrationMax = yValue;
            }
            mCalibrationList.add(event);
            mCalibrationEntryList.add(entry);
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
     * 添加血糖数据点
     *
     * @param glucose 血糖数据点
     */

    public synchronized void addGlucose(Glucose glucose) {
        // Records whose showGlu is zero or below are neither plotted nor stored.
        if (glucose.showGlu <= 0)
            return;
        float xValue = (glucose.time.getTime() - mStartDate.getTime()) / (1000 * 60);
        float yValue = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);

        Entry entry = new Entry(xValue, yValue);

        if (yValue > mGlucoseMax) {
            mGlucoseMax = yValue;
        }
        Logger.i(TAG, "addGlucose:" + entry.toString());
        mBgEntryList.add(entry);
        mGlucoseList.add(glucose);
    }

    /**
     * Applies addGlucose's filter and mapping per item; an exception is caught and ends the loop,
     * so readings before it stay added and the call returns normally.
     */
    public synchronized void addGlucoses(List<Glucose> glucoseList) {
        try {
            for (int i = 0; i < glucoseList.size(); i++) {
                Glucose glucose = glucoseList.get(i);
                if (glucose.showGlu <= 0) continue;
                float xValue = (glucose.time.getTime() - mStartDate.getTime()) / (1000 * 60);
                float yValue = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
                Entry entry = new Entry(xValue, yValue);

                if (yValue > mGlucoseMax) {
                    mGlucoseMax = yValue;
                }
                mGlucoseList.add(glucose);
                mBgEntryList.add(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the entries, the dataset and the source events together, and resets the max to 0 even
     * if nothing was stored.
     */
    public synchronized void clearCalibrations() {
        if (mCalibrationEntryList.size() > 0) {
            mCalibrationEntryList.clear();
            mCalibrationDataSet.clear();
            mCalibrationList.clear();
        }
        mCalibrationMax = 0;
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

    /**
     * Same pattern for glucose values; mGlucoseMax returns to 0 in every case.
     */
    public synchronized void clearGlucoses() {
        if (mBgEntryList.size() > 0) {
            mBgEntryList.clear();
            mBgDataSet.clear();
            mGlucoseList.clear();
        }
        mGlucoseMax = 0;
    }

    public LineDataSet getBgDataSet() {
        return mBgDataSet;
    }

    /**
     * Returns the live synchronized list rather than a copy; iterate it while holding its lock.
     */
    public List<Event> getCalibration() {
        return mCalibrationList;
    }

    public LineDataSet getCalibrationDataSet() {
        return mCalibrationDataSet;
    }

    public float getCalibrationMax() {
        return mCalibrationMax;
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

    public List<Glucose> getGlucose() {
        return mGlucoseList;
    }

    /**
     * 0 after a clear or before any positive glucose value has been added.
     */
    public float getGlucoseMax() {
        return mGlucoseMax;
    }

    public Date getStartDate() {
        return mStartDate;
    }
}
