/*
 * Collects glucose readings, calibration events and other events into MPAndroidChart line data
 * sets that share one time axis, where x is minutes after a start time truncated to the minute.
 * The constructor builds synchronized entry lists, and initData wraps each one in a LineDataSet
 * and puts all six into one LineData, so the add methods only append entries to those lists. Each
 * of the four glucose series (bg, bg2, yesterday, yesterday2) keeps an Entry list and a parallel
 * list of source Glucose objects, and every glucose add raises the shared mGlucoseMax. Clear
 * methods empty a series, and the statistics methods scan only mGlucoseList over an optional time
 * window.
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
import com.norvefen.cgm.utils.Tool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;

public class CgmCompareChartData2 {
    private static final String TAG = "CgmCompareChartData2";

    /**
     * Origin of the x axis: every x value is the milliseconds after this date divided by 60000.
     */
    private Date mStartDate;
    private List<Entry> mBgEntryListYesterday;
    private List<Entry> mBgEntryList;
    private List<Entry> mBgEntryListYesterday2;
    private List<Entry> mBgEntryList2;
    private List<Entry> mCalibrationEntryList;
    private List<Event> mCalibrationList;
    private List<Glucose> mGlucoseListYesterday;
    private List<Glucose> mGlucoseList;
    private List<Glucose> mGlucoseListYesterday2;
    private List<Glucose> mGlucoseList2;
    private List<Entry> mEventEntryList;
    private List<Event> mEventList;
    private LineDataSet mBgDataSetYesterday;
    private LineDataSet mBgDataSetYesterday2;
    private LineDataSet mBgDataSet;
    private LineDataSet mBgDataSet2;
    private LineDataSet mCalibrationDataSet;
    /**
     * Largest calibration y added since construction or the last clearCalibrations; it starts at
     * 0, so it stays 0 when no positive value was added.
     */
    private float mCalibrationMax;
    private LineDataSet mEventDataSet;
    private LineData mLineData;
    /**
     * Largest y across all four glucose series; clearGlucoses and clearGlucoses2 reset it to 0,
     * while the two yesterday clears leave it unchanged.
     */
    private float mGlucoseMax;

    public CgmCompareChartData2(Date dateStart) {
        Logger.i(TAG, "dateStart:" + dateStart);
        mStartDate = DateUtil.getStartMinuteDate(dateStart);
        // Each list is wrapped with Collections.synchronizedList, and the add and clear methods
        // are also synchronized on this object.
        mBgEntryListYesterday = Collections.synchronizedList(new ArrayList<>());
        mBgEntryList = Collections.synchronizedList(new ArrayList<>());
        mBgEntryListYesterday2 = Collections.synchronizedList(new ArrayList<>());
        mBgEntryList2 = Collections.synchronizedList(new ArrayList<>());
        mCalibrationEntryList = Collections.synchronizedList(new ArrayList<>());
        mCalibrationList = Collections.synchronizedList(new ArrayList<>());
        mGlucoseListYesterday = Collections.synchronizedList(new ArrayList<>());
        mGlucoseList = Collections.synchronizedList(new ArrayList<>());
        mGlucoseListYesterday2 = Collections.synchronizedList(new ArrayList<>());
        mGlucoseList2 = Collections.synchronizedList(new ArrayList<>());
        mEventEntryList = Collections.synchronizedList(new ArrayList<>());
        mEventList = Collections.synchronizedList(new ArrayList<>());
        // initData must run after the lists exist, because each data set is built from one of
        // them.
        initData();
    }

    /**
     * The four glucose sets use cubic Bezier mode, and the bg sets get a slightly wider line (3.7)
     * than the yesterday sets (3.5).
     */
    private void initData() {
        mCalibrationDataSet = new LineDataSet(mCalibrationEntryList, "calibration");
        mCalibrationDataSet.setCircleColor(Color.TRANSPARENT);
        mCalibrationDataSet.setColor(Color.TRANSPARENT);
        mCalibrationDataSet.setDrawCircleHole(false);
        mCalibrationDataSet.setDrawValues(false);
        mCalibrationDataSet.setCircleRadius(2.0f);
        mCalibrationDataSet.setLineWidth(3.5f);

        mBgDataSetYesterday = new LineDataSet(mBgEntryListYesterday, "yesterday");
        mBgDataSetYesterday.setColor(Color.TRANSPARENT);
        mBgDataSetYesterday.setDrawCircleHole(false);
        mBgDataSetYesterday.setDrawValues(false);
        mBgDataSetYesterday.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mBgDataSetYesterday.setCircleRadius(2.0f);
        mBgDataSetYesterday.setLineWidth(3.5f);

        mBgDataSet = new LineDataSet(mBgEntryList, "bg");
        mBgDataSet.setColor(Color.TRANSPARENT);
        mBgDataSet.setDrawCircleHole(false);
        mBgDataSet.setDrawValues(false);
        mBgDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mBgDataSet.setCircleRadius(2.0f);
        mBgDataSet.setLineWidth(3.7f);

        mBgDataSetYesterday2 = new LineDataSet(mBgEntryListYesterday2, "yesterday2");
        mBgDataSetYesterday2.setColor(Color.TRANSPARENT);
        mBgDataSetYesterday2.setDrawCircleHole(false);
        mBgDataSetYesterday2.setDrawValues(false);
        mBgDataSetYesterday2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mBgDataSetYesterday2.setCircleRadius(2.0f);
        mBgDataSetYesterday2.setLineWidth(3.5f);

        mBgDataSet2 = new LineDataSet(mBgEntryList2, "bg2");
        mBgDataSet2.setColor(Color.TRANSPARENT);
        mBgDataSet2.setDrawCircleHole(false);
        mBgDataSet2.setDrawValues(false);
        mBgDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mBgDataSet2.setCircleRadius(2.0f);
        mBgDataSet2.setLineWidth(3.7f);

        mEventDataSet = new LineDataSet(mEventEntryList, "event");
        mEventDataSet.setCircleColor(Color.TRANSPARENT);
        mEventDataSet.setColor(Color.TRANSPARENT);
        mEventDataSet.setDrawCircleHole(false);
        mEventDataSet.setDrawValues(false);
        mEventDataSet.setCircleRadius(1.0f);
        mEventDataSet.setLineWidth(1.5f);

        // Data sets are added in this fixed order, so their indices in mLineData run 0
        // calibration, 1 yesterday, 2 yesterday2, 3 bg, 4 bg2, 5 event; reordering these calls
        // changes those indices.
        mLineData = new LineData();
        mLineData.addDataSet(mCalibrationDataSet);
        mLineData.addDataSet(mBgDataSetYesterday);
        mLineData.addDataSet(mBgDataSetYesterday2);
        mLineData.addDataSet(mBgDataSet);
        mLineData.addDataSet(mBgDataSet2);
        mLineData.addDataSet(mEventDataSet);
    }

    /**
     * Skips events whose resulGlu is not positive. x is the whole-minute offset of eventTime from
     * mStartDate: the subtraction and the division by 60000 happen in long arithmetic before the
     * float conversion, so 90 s after the start gives 1, and 90 s before gives -1 because the
     * division truncates toward zero.
     */
    public synchronized void addCalibration(Event event) {
        if (event.resulGlu <= 0) {
            return;
        }
        float x = (event.eventTime.getTime() - mStartDate.getTime()) / (60 * 1000);
        float y = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);
        Entry entry = new Entry(x, y);
        if (y > mCalibrationMax) {
            mCalibrationMax = y;
        }
        Logger.d(TAG, "addEvent:" + entry.toString());
        // The Entry and its Event are appended together, so index i in mCalibrationEntryList
        // matches index i in mCalibrationList.
        mCalibrationEntryList.add(entry);
        mCalibrationList.add(event);
    }

    /**
     * Applies the same filter and whole-minute conversion as addCalibration to each event in list
     * order, but does not log each entry.
     */
    public synchronized void addCalibrations(List<Event> events) {
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            if (event.resulGlu <= 0) {
                continue;
            }
            // 相对于mStartDate的分钟数
            float x = (event.eventTime.getTime() - mStartDate.getTime()) / (60 * 1000);
            float y = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);
            Entry entry = new Entry(x, y);
            if (y > mCalibrationMax) {
                mCalibrationMax = y;
            }
            mCalibrationList.add(event);
            mCalibrationEntryList.add(entry);
        }
    }

    /**
     * Keeps fractional minutes because of the multiplication by 1.0, so 90 s after the start gives
     * x = 1.5. The y value is looked up in values by eventId; an id with no mapping yields null,
     * and unboxing it for the Entry throws NullPointerException, leaving the events before it
     * already added.
     */
    public synchronized void addEvents(List<Event> events, Map<Integer, Float> values) {
        Logger.i(TAG, "addEvents");
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            // 相对于mStartDate的分钟数
            float x = (float) ((event.eventTime.getTime() - mStartDate.getTime()) * 1.0 / (60 * 1000));
            // mEventList and mEventEntryList grow together, so an event and its point share the
            // same index.
            mEventList.add(event);
            mEventEntryList.add(new Entry(x, values.get(event.eventId)));
        }
    }

    /**
     * 添加一个血糖数据到图中
     */
    public synchronized void addGlucose(Glucose glucose) {
        // Readings with showGlu not positive are dropped, so they add no point and never reach
        // mGlucoseList or the statistics methods.
        if (glucose.showGlu <= 0) {
            return;
        }
        // Whole-minute x, truncated toward zero as in addCalibration; two readings within the same
        // minute get the same x.
        float x = (glucose.time.getTime() - mStartDate.getTime()) / (60 * 1000);
        float y = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
        Entry entry = new Entry(x, y);
        if (y > mGlucoseMax) {
            mGlucoseMax = y;
        }
        // Entry and Glucose are appended in step, so positions in mBgEntryList and mGlucoseList
        // correspond.
        mBgEntryList.add(entry);
        mGlucoseList.add(glucose);
    }

    /**
     * Same steps as addGlucose, but stores into mBgEntryList2 and mGlucoseList2 while still
     * raising the shared mGlucoseMax.
     */
    public synchronized void addGlucose2(Glucose glucose) {
        if (glucose.showGlu <= 0) {
            return;
        }
        float x = (glucose.time.getTime() - mStartDate.getTime()) / (60 * 1000);
        float y = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
        Entry entry = new Entry(x, y);
        if (y > mGlucoseMax) {
            mGlucoseMax = y;
        }
        mBgEntryList2.add(entry);
        mGlucoseList2.add(glucose);
    }

    /**
     * 添加一个血糖数据到图中
     */
    public synchronized void addGlucoseYesterday(Glucose glucose) {
        // Same filter and conversion as addGlucose; x is still measured from mStartDate, so each
        // reading sits where its own timestamp falls relative to that date.
        if (glucose.showGlu <= 0) {
            return;
        }
        float x = (glucose.time.getTime() - mStartDate.getTime()) / (60 * 1000);
        float y = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
        Entry entry = new Entry(x, y);
        if (y > mGlucoseMax) {
            mGlucoseMax = y;
        }
        mBgEntryListYesterday.add(entry);
        mGlucoseListYesterday.add(glucose);
    }

    /**
     * Same steps as addGlucoseYesterday, stored in the yesterday2 lists.
     */
    public synchronized void addGlucoseYesterday2(Glucose glucose) {
        if (glucose.showGlu <= 0) {
            return;
        }
        float x = (glucose.time.getTime() - mStartDate.getTime()) / (60 * 1000);
        float y = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
        Entry entry = new Entry(x, y);
        if (y > mGlucoseMax) {
            mGlucoseMax = y;
        }
        mBgEntryListYesterday2.add(entry);
        mGlucoseListYesterday2.add(glucose);
    }

    /**
     * Adds each reading through addGlucose. An exception stops the loop: readings already added
     * stay, the rest are skipped, and the exception is printed rather than rethrown.
     */
    public synchronized void addGlucoses(List<Glucose> glucoses) {
        try {
            for (int i = 0; i < glucoses.size(); i++) {
                addGlucose(glucoses.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loop and exception handling as addGlucoses, routed to addGlucose2.
     */
    public synchronized void addGlucoses2(List<Glucose> glucoses) {
        try {
            for (int i = 0; i < glucoses.size(); i++) {
                addGlucose2(glucoses.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loop and exception handling as addGlucoses, routed to addGlucoseYesterday.
     */
    public synchronized void addGlucosesYesterday(List<Glucose> glucoses) {
        try {
            for (int i = 0; i < glucoses.size(); i++) {
                addGlucoseYesterday(glucoses.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loop and exception handling as addGlucoses, routed to addGlucoseYesterday2.
     */
    public synchronized void addGlucosesYesterday2(List<Glucose> glucoses) {
        try {
            for (int i = 0; i < glucoses.size(); i++) {
                addGlucoseYesterday2(glucoses.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists and the data set are emptied only when entries exist, but mCalibrationMax is reset
     * to 0 in every case.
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
     * No maximum is kept for events, so only the two lists and the data set are emptied.
     */
    public synchronized void clearEvents() {
        if (mEventEntryList.size() > 0) {
            mEventEntryList.clear();
            mEventDataSet.clear();
            mEventList.clear();
        }
    }

    /**
     * Resets the shared mGlucoseMax to 0 even when the other three glucose series still hold
     * points.
     */
    public synchronized void clearGlucoses() {
        if (mBgEntryList.size() > 0) {
            mBgEntryList.clear();
            mBgDataSet.clear();
            mGlucoseList.clear();
        }
        mGlucoseMax = 0;
    }

    public synchronized void clearGlucoses2() {
        if (mBgEntryList2.size() > 0) {
            mBgEntryList2.clear();
            mBgDataSet2.clear();
            mGlucoseList2.clear();
        }
        mGlucoseMax = 0;
    }

    /**
     * Leaves mGlucoseMax unchanged.
     */
    public synchronized void clearGlucosesYesterday() {
        if (mBgEntryListYesterday.size() > 0) {
            mBgEntryListYesterday.clear();
            mBgDataSetYesterday.clear();
            mGlucoseListYesterday.clear();
        }
    }

    public synchronized void clearGlucosesYesterday2() {
        if (mBgEntryListYesterday2.size() > 0) {
            mBgEntryListYesterday2.clear();
            mBgDataSetYesterday2.clear();
            mGlucoseListYesterday2.clear();
        }
    }

    public LineDataSet getBgDataSet() {
        return mBgDataSet;
    }

    public LineDataSet getBgDataSet2() {
        return mBgDataSet2;
    }

    public LineDataSet getBgDataSetYesterday() {
        return mBgDataSetYesterday;
    }

    public LineDataSet getBgDataSetYesterday2() {
        return mBgDataSetYesterday2;
    }

    /**
     * These getters return the lists held here, not copies, so changing a returned list changes
     * this chart data.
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

    public List<Glucose> getGlucose2() {
        return mGlucoseList2;
    }

    /**
     * Averages only mGlucoseList, not the other three series. A reading counts when showGlu is
     * positive and its time is strictly after dateStart and strictly before endTime, with a null
     * bound left open. Each value passes through Tool.getDecimal with 1 before averaging, and an
     * empty list or no match returns 0.
     */
    public double getGlucoseAverage(Date dateStart, Date endTime) {
        if (mGlucoseList == null || mGlucoseList.size() == 0) {
            return 0;
        }
        OptionalDouble optional = mGlucoseList.stream()
                .filter(glucose -> glucose.showGlu > 0 && (dateStart == null || glucose.time.after(dateStart)) && (endTime == null || glucose.time.before(endTime)))
                .mapToDouble(g -> Tool.getDecimal(g.showGlu, 1)).average();
        return optional.isPresent() ? optional.getAsDouble() : 0;
    }

    /**
     * Returns the mGlucoseList reading with the highest showGlu inside the same strict, optionally
     * open time window, or null when none match.
     */
    public Glucose getGlucoseDataMax(Date dateStart, Date endTime) {
        if (mGlucoseList == null || mGlucoseList.size() == 0) {
            return null;
        }
        Optional<Glucose> optional = mGlucoseList.stream()
                .filter(glucose -> glucose.showGlu > 0 && (dateStart == null || glucose.time.after(dateStart)) && (endTime == null || glucose.time.before(endTime)))
                .map(g -> {
                    // This writes the Tool.getDecimal result back into showGlu, so every matching
                    // Glucose object in mGlucoseList is modified by this call.
                    g.showGlu = Tool.getDecimal(g.showGlu, 1);
                    return g;
                })
                .sorted((g1, g2) -> g1.time.compareTo(g2.time))
                .max((g1, g2) -> {
                    // The comparator never returns 0. With readings sorted by time, a later value
                    // equal to the current maximum compares below it, so the earliest of several
                    // equal maxima is returned.
                    return g1.showGlu >= g2.showGlu ? 1 : -1;
                }
                );
        return optional.isPresent() ? optional.get() : null;
    }

    /**
     * Mirror of getGlucoseDataMax for the lowest value, including the same in-place rewrite of
     * showGlu on matching readings.
     */
    public Glucose getGlucoseDataMin(Date dateStart, Date endTime) {
        if (mGlucoseList == null || mGlucoseList.size() == 0) {
            return null;
        }
        Optional<Glucose> optional = mGlucoseList.stream()
                .filter(glucose -> glucose.showGlu > 0 && (dateStart == null || glucose.time.after(dateStart)) && (endTime == null || glucose.time.before(endTime)))
                .map(g -> {
                    g.showGlu = Tool.getDecimal(g.showGlu, 1);
                    return g;
                })
                .sorted((g1, g2) -> g1.time.compareTo(g2.time))
                .min((g1, g2) -> {
                    // Equal values compare as -1, so among equal minima the earliest reading in
                    // time order is kept.
                    return g1.showGlu <= g2.showGlu ? -1 : 1;
                }
                );
        return optional.isPresent() ? optional.get() : null;
    }

    public float getGlucoseMax() {
        return mGlucoseMax;
    }

    public List<Glucose> getGlucoseYesterday() {
        return mGlucoseListYesterday;
    }

    public List<Glucose> getGlucoseYesterday2() {
        return mGlucoseListYesterday2;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    /**
     * Puts every event at the same y and keeps fractional-minute x as in the map-based addEvents;
     * both overloads append to the same event lists.
     */
    public synchronized void addEvents(List<Event> events, float value) {
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            // 相对于mStartDate的分钟数
            float x = (float) ((event.eventTime.getTime() - mStartDate.getTime()) * 1.0 / (60 * 1000));

            Entry entry = new Entry(x, value);
            mEventList.add(event);
            mEventEntryList.add(entry);
        }
    }
}
