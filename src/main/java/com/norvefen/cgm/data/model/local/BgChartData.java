/*
 * Builds the data for a glucose line chart whose x axis counts whole minutes from the Date that
 * DateUtil.getStartMinuteDate returns for mStartDate. The constructor creates two LineDataSets in
 * one LineData: readings at index 0 and events at index 1. Each set is built over an entry list
 * that the add methods append to. Parallel lists keep the source Glucose and Event objects in the
 * same order as their entries. The add methods lock on the instance, and the clear methods empty
 * the entries, the data set and the source list together.
 */
package com.norvefen.cgm.data.model.local;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 血糖图表数据
 */
public class BgChartData {
    private static final String TAG = "BgChartData";
    private List<Entry> mBgEntryList;
    private List<Entry> mEventEntryList;
    private LineData mLineData;
    private LineDataSet mBgDataSet, mEventDataSet;
    private List<Event> mEventList;
    private List<Glucose> mGlucoseList;
    private Context mContext;
    private Date mStartDate;

    public BgChartData(Context context, Date startDate) {
        Logger.i(TAG, "dateStart:" + startDate);
        mStartDate = startDate;
        mContext = context;
        mBgEntryList = new ArrayList<>();
        mEventEntryList = new ArrayList<>();
        mEventList = new ArrayList<>();
        mGlucoseList = new ArrayList<>();
        initData();
    }

    /**
     * Order matters: addGlucose and addEvent fetch data sets by index, so the readings set must be
     * added first and the event set second.
     */
    private void initData() {
        mBgDataSet = new LineDataSet(mBgEntryList, "bg");
        // The readings line is transparent, so only its point circles, left at the library's
        // default color, are drawn. The event set hides both its line and its circles.
        mBgDataSet.setColor(Color.TRANSPARENT);
        mBgDataSet.setDrawCircleHole(false);
        // 设置是否显示曲线拐点上面的值
        mBgDataSet.setDrawValues(false);

        mEventDataSet = new LineDataSet(mEventEntryList, "event");
        mEventDataSet.setCircleColor(Color.TRANSPARENT);
        mEventDataSet.setColor(Color.TRANSPARENT);
        mEventDataSet.setDrawCircleHole(false);
        // 设置是否显示曲线拐点上面的值
        mEventDataSet.setDrawValues(false);

        mLineData = new LineData();
        mLineData.addDataSet(mBgDataSet);
        mLineData.addDataSet(mEventDataSet);
    }

    /**
     * Skips readings outside (0, 25]: 25 is kept, while 0 and 25.1 are dropped. An exception on
     * any element ends the loop, keeping entries already added and dropping the rest. Unlike
     * addGlucose, it does not recompute the data set's min and max.
     */
    public synchronized void addGlucoses(List<Glucose> gluList) {
        try {
            for (int i = 0; i < gluList.size(); i++) {
                final Glucose glucose = gluList.get(i);
                Log.d(TAG, "mGlucoseList.add glucose: id:" + glucose.glucoseId + " showGlu:" + glucose.showGlu);
                if (glucose.showGlu <= 0 || glucose.showGlu > 25) {
                    continue;
                }
                // 以分钟为单位
                float fX = (glucose.time.getTime() - DateUtil.getStartMinuteDate(mStartDate).getTime()) / 60000L;
                float fY = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
                Log.d(TAG, "addGlucoses: fX:" + fX + " fY:" + fY);
                mGlucoseList.add(glucose);
                mBgEntryList.add(new Entry(fX, fY));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addGlucose(Glucose glucose) {
        Log.d(TAG, "mGlucoseList.add glucose: id:" + glucose.glucoseId + " showGlu:" + glucose.showGlu);
        if (glucose.showGlu <= 0 || glucose.showGlu > 25) {
            return;
        }
        // 以分钟为单位
        float fX = (glucose.time.getTime() - DateUtil.getStartMinuteDate(mStartDate).getTime()) / 60000L;
        float fY = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
        Entry entry = new Entry(fX, fY);
        Log.d(TAG, "addGlucoses: fX:" + fX + " fY:" + fY);
        mBgEntryList.add(entry);
        mGlucoseList.add(glucose);
        // Refreshes the readings set's cached min and max after the append.
        mLineData.getDataSetByIndex(0).calcMinMax();
    }

    public synchronized void addEvent(Event event) {
        Log.d(TAG, "mEventList.add event: id:" + event.objId + " eventId:" + event.eventId + " lastGluId" + event.lastGluId);
        // Event points take their y from resulGlu, with no range check, unlike glucose readings.
        float fX = (event.eventTime.getTime() - DateUtil.getStartMinuteDate(mStartDate).getTime()) / 60000L;
        float fY = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);
        Entry entry = new Entry(fX, fY);
        Log.d(TAG, "addEvent: fX:" + fX + " fY:" + fY);
        mEventEntryList.add(entry);
        mEventList.add(event);
        mLineData.getDataSetByIndex(1).calcMinMax();
    }

    /**
     * Appends every event without filtering and without recalculating the data set's bounds.
     */
    public synchronized void addEvents(List<Event> gluList) {
        for (int i = 0; i < gluList.size(); i++) {
            final Event event = gluList.get(i);
            float fX = (event.eventTime.getTime() - DateUtil.getStartMinuteDate(mStartDate).getTime()) / 60000L;
            float fY = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);
            Log.d(TAG, "mEventList.add event: id:" + event.objId + " eventId:" + event.eventId + " lastGluId" + event.lastGluId);
            Log.d(TAG, "addEvents: fX:" + fX + " fY:" + fY);
            mEventList.add(event);
            mEventEntryList.add(new Entry(fX, fY));
        }
    }

    public void clearEvents() {
        // The check looks only at the entry list, which relies on mEventList having been filled in
        // step with it.
        if (mEventEntryList.size() > 0) {
            mEventEntryList.clear();
            mEventDataSet.clear();
            mEventList.clear();
        }
    }

    public void clearGlucoses() {
        if (mBgEntryList.size() > 0) {
            mBgEntryList.clear();
            mBgDataSet.clear();
            mGlucoseList.clear();
        }
    }

    /**
     * Returns the field itself rather than a copy, so changes made by a caller bypass the entry
     * lists and break their alignment.
     */
    public List<Event> getEvent() {
        return mEventList;
    }

    public List<Glucose> getGlucose() {
        return mGlucoseList;
    }

    public LineData getData() {
        return mLineData;
    }

    public LineDataSet getBgDataSet() {
        return mBgDataSet;
    }

    public LineDataSet getEventDataSet() {
        return mEventDataSet;
    }

    public Date getStartDate() {
        return mStartDate;
    }

}
