/*
 * Keeps one line chart of measurements whose x is whole minutes since a start date fixed at
 * construction and whose y is the measurement's Value parsed by FormatUtil. Each accepted
 * measurement is appended to the entry list backing the data set and to a parallel list of
 * measurements, and a running maximum of y is kept for the axis. clearUaBg empties both lists and
 * resets the maximum; all mutating methods are synchronized on the instance.
 */
package com.norvefen.cgm.data.model.local.chart;

import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class UaBgChartData {

    private static final String TAG = "GluBgData";
    /**
     * Milliseconds per minute, used to turn time offsets into minute x values.
     */
    private static final long TIME_INTERVAL = 60000L;
    private List<Entry> mUaBgEntryList;
    private LineDataSet mUaBgDataSet;
    private LineData mLineData;
    private Date mStartDate;
    private float mBgGlucoseMax;
    private List<GluBgMeasure> mUaBgList;

    public UaBgChartData(Date startDate) {
        Logger.i(TAG,"dateStart:"+startDate);
        // Every x is computed against this start, so changing it would shift all later points but
        // not those already added.
        this.mStartDate = DateUtil.getStartMinuteDate(startDate);
        this.mUaBgEntryList = Collections.synchronizedList(new ArrayList<>());
        this.mUaBgList = Collections.synchronizedList(new ArrayList<>());
        initData();
    }

    private void initData() {
        mUaBgDataSet = new LineDataSet(mUaBgEntryList,"data");
        mUaBgDataSet.setColor(Color.parseColor("#000000"));
        mUaBgDataSet.setCircleRadius(2f);
        mUaBgDataSet.setLineWidth(2f);
        mUaBgDataSet.setDrawCircleHole(false);
        mUaBgDataSet.setDrawValues(false);
        mUaBgDataSet.setDrawFilled(false);
        mLineData = new LineData();
        mLineData.addDataSet(mUaBgDataSet);
    }

    public synchronized void addUaBg(List<GluBgMeasure> list){
        if (list == null || list.isEmpty()) return;
        // Each item goes through the single-item overload; it is synchronized on the same object,
        // so reentering the lock here is allowed.
        list.forEach(measure -> addUaBg(measure));
    }

    public synchronized void clearUaBg(){
        // Lists are cleared only when there are entries, but the maximum is reset to 0 in every
        // case.
        if (mUaBgEntryList.size() > 0) {
            mUaBgEntryList.clear();
            mUaBgDataSet.clear();
            mUaBgList.clear();
        }
        mBgGlucoseMax = 0;
    }

    public LineData getData(){
        return mLineData;
    }

    public Date getStartDate(){
        return mStartDate;
    }

    public List<GluBgMeasure> getUaBg() {
        return mUaBgList;
    }

    public LineDataSet getUaBgDataSet(){
        return mUaBgDataSet;
    }
    public float getUaBgMax(){
        return mBgGlucoseMax;
    }

    public synchronized void addUaBg(GluBgMeasure measure) {
        // Measurements with a null or empty Value are skipped before any parsing.
        if (TextUtils.isEmpty(measure.Value)) return;
        // Long division truncates to whole minutes: a measurement 90 seconds after start gets x =
        // 1.
        float x = (measure.MeasureTime - mStartDate.getTime())/TIME_INTERVAL;
        float y = FormatUtil.transformatToFloat(measure.Value,true);
        Entry entry = new Entry(x,y);
        // Because the maximum starts at 0, negative values never raise it.
        if (y >= mBgGlucoseMax){
            mBgGlucoseMax = y;
        }
        Logger.i(TAG,"addUaBg:"+entry.toString());
        mUaBgEntryList.add(entry);
        mUaBgList.add(measure);
    }
}
