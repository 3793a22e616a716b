// Stand-in for MPAndroidChart's IDataSet: what every data set offers to charts and renderers.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
    void calcMinMax();
    int getEntryCount();
    T getEntryForIndex(int index);
    T getEntryForXValue(float xValue, float closestToY);
    T getEntryForXValue(float xValue, float closestToY, DataSet.Rounding rounding);
    List<T> getEntriesForXValue(float xValue);
    int getEntryIndex(Entry e);
    int getEntryIndex(float xValue, float closestToY, DataSet.Rounding rounding);
    boolean addEntry(T e);
    boolean removeEntry(T e);
    void clear();
    String getLabel();
    void setLabel(String label);
    YAxis.AxisDependency getAxisDependency();
    void setAxisDependency(YAxis.AxisDependency dependency);
    List<Integer> getColors();
    int getColor();
    int getColor(int index);
    void setColor(int color);
    boolean isHighlightEnabled();
    void setHighlightEnabled(boolean enabled);
    boolean isVisible();
    void setVisible(boolean visible);
    boolean isDrawValuesEnabled();
    void setDrawValues(boolean enabled);
    IValueFormatter getValueFormatter();
    void setValueFormatter(IValueFormatter f);
    int getValueTextColor(int index);
    void setValueTextColor(int color);
    float getValueTextSize();
    void setValueTextSize(float size);
    int getHighLightColor();
    float getHighlightLineWidth();
    DashPathEffect getDashPathEffectHighlight();
    boolean isVerticalHighlightIndicatorEnabled();
    boolean isHorizontalHighlightIndicatorEnabled();
}
