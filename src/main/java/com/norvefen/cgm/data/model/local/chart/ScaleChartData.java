/*
 * Collects scale measurements for one chart whose type, fixed at construction, picks weight or
 * body fat as the plotted value. The constructor builds one cubic-curve LineDataSet over
 * mEntryList and one LineData holding it. add appends to mEntryList and mList together, so the
 * measurement at index i in getList matches the entry at index i.
 */
package com.norvefen.cgm.data.model.local.chart;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norvefen.cgm.data.model.local.scale.ScaleData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScaleChartData {

    public final static int TYPE_WEIGHT = 0;
    public final static int TYPE_FAT = 1;

    private final int mType;
    private final List<ScaleData> mList;
    private final List<Entry> mEntryList;
    private LineDataSet mScaleDataSet;
    private LineData mLineData;

    public ScaleChartData(int type) {
        mType = type;
        // Synchronized wrappers guard single list operations; add itself is synchronized so a
        // batch is appended as one unit.
        mEntryList = Collections.synchronizedList(new ArrayList<>());
        mList = Collections.synchronizedList(new ArrayList<>());
        initData();
    }

    private void initData() {
        // add never touches mScaleDataSet; it only appends to mEntryList, which is the list given
        // here.
        mScaleDataSet = new LineDataSet(mEntryList,"scale");
        mScaleDataSet.setColor(Color.parseColor("#000000"));
        mScaleDataSet.setCircleRadius(2f);
        mScaleDataSet.setCircleColor(Color.TRANSPARENT);
        mScaleDataSet.setLineWidth(2f);
        mScaleDataSet.setDrawCircleHole(false);
        mScaleDataSet.setDrawCircles(false);
        mScaleDataSet.setDrawValues(false);
        mScaleDataSet.setDrawFilled(false);
        mScaleDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mScaleDataSet.setCubicIntensity(0.2f);
        mLineData = new LineData();
        mLineData.addDataSet(mScaleDataSet);
    }

    public synchronized void add(List<ScaleData> list){
        if (list == null||list.isEmpty()) return;
        for (int i = 0; i < list.size(); i++) {
            ScaleData data = list.get(i);
            if (data != null) {
                float y = getValueOf(data);
                // x is a 1-based sequence number, not a time: the first entry gets 1, the next 2.
                // Null items are skipped without using up an x.
                Entry entry = new Entry(mEntryList.size()+1,y);
                mEntryList.add(entry);
                mList.add(data);
            }
        }
    }

    public LineData getData(){
        return mLineData;
    }

    public List<ScaleData> getList(){
        return mList;
    }

    public LineDataSet getScaleDataSet(){
        return mScaleDataSet;
    }

    public float getValueOf(ScaleData data) {
        // Any type other than TYPE_WEIGHT, not only TYPE_FAT, plots ppFat.
        return mType == TYPE_WEIGHT ? data.ppWeightKg : data.ppFat;
    }
}
