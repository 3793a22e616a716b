// Stand-in for MPAndroidChart's ChartData: the data sets of one chart and their overall minimums and maximums.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    protected float mYMax, mYMin, mXMax, mXMin;
    protected float mLeftAxisMax, mLeftAxisMin, mRightAxisMax, mRightAxisMin;

    public ChartData() {
        this(new ArrayList<>());
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    protected void calcMinMax() {
        mYMax = mXMax = mLeftAxisMax = mRightAxisMax = -Float.MAX_VALUE;
        mYMin = mXMin = mLeftAxisMin = mRightAxisMin = Float.MAX_VALUE;
        for (T set : mDataSets) {
            // This stub recomputes each set's own range here; the library's ChartData only reads
            // the ranges the sets already hold.
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                mLeftAxisMin = Math.min(mLeftAxisMin, set.getYMin());
                mLeftAxisMax = Math.max(mLeftAxisMax, set.getYMax());
            } else {
                mRightAxisMin = Math.min(mRightAxisMin, set.getYMin());
                mRightAxisMax = Math.max(mRightAxisMax, set.getYMax());
            }
        }
    }

    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    /** Axis range of one side; a side without data sets uses the other side's. */
    public float getYMin(YAxis.AxisDependency axis) {
        float v = axis == YAxis.AxisDependency.LEFT ? mLeftAxisMin : mRightAxisMin;
        return v == Float.MAX_VALUE ? (axis == YAxis.AxisDependency.LEFT ? mRightAxisMin : mLeftAxisMin) : v;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float v = axis == YAxis.AxisDependency.LEFT ? mLeftAxisMax : mRightAxisMax;
        return v == -Float.MAX_VALUE ? (axis == YAxis.AxisDependency.LEFT ? mRightAxisMax : mLeftAxisMax) : v;
    }

    public int getDataSetCount() { return mDataSets.size(); }
    public List<T> getDataSets() { return mDataSets; }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public int getIndexOfDataSet(T dataSet) {
        return mDataSets.indexOf(dataSet);
    }

    public void addDataSet(T dataSet) {
        if (dataSet == null) return;
        mDataSets.add(dataSet);
        calcMinMax();
    }

    public boolean removeDataSet(T dataSet) {
        boolean removed = mDataSets.remove(dataSet);
        if (removed) calcMinMax();
        return removed;
    }

    @SuppressWarnings("unchecked")
    public void addEntry(Entry e, int dataSetIndex) {
        IDataSet<Entry> set = (IDataSet<Entry>) getDataSetByIndex(dataSetIndex);
        if (set != null && set.addEntry(e)) calcMinMax();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public Entry getEntryForHighlight(Highlight h) {
        T set = getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
    }

    public void setDrawValues(boolean enabled) { for (T set : mDataSets) set.setDrawValues(enabled); }
    public void setValueFormatter(IValueFormatter f) { for (T set : mDataSets) set.setValueFormatter(f); }
    public void setValueTextSize(float size) { for (T set : mDataSets) set.setValueTextSize(size); }
    public void setValueTextColor(int color) { for (T set : mDataSets) set.setValueTextColor(color); }
    public void setHighlightEnabled(boolean enabled) { for (T set : mDataSets) set.setHighlightEnabled(enabled); }

    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }
}
