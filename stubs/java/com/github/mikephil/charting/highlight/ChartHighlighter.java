// Stand-in for MPAndroidChart's ChartHighlighter: finds the value nearest a touch point.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlighter {
    protected BarLineScatterCandleBubbleDataProvider mChart;
    protected List<Highlight> mHighlightBuffer = new ArrayList<>();

    public ChartHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        mChart = chart;
    }

    public Highlight getHighlight(float x, float y) {
        MPPointD pos = getValsForTouch(x, y);
        float xVal = (float) pos.x;
        MPPointD.recycleInstance(pos);
        return getHighlightForX(xVal, x, y);
    }

    protected MPPointD getValsForTouch(float x, float y) {
        return mChart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y);
    }

    protected Highlight getHighlightForX(float xVal, float x, float y) {
        List<Highlight> closest = getHighlightsAtXValue(xVal, x, y);
        if (closest.isEmpty()) return null;
        float leftDist = getMinimumDistance(closest, y, YAxis.AxisDependency.LEFT);
        float rightDist = getMinimumDistance(closest, y, YAxis.AxisDependency.RIGHT);
        YAxis.AxisDependency axis = leftDist < rightDist ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
        return getClosestHighlightByPixel(closest, x, y, axis, mChart.getMaxHighlightDistance());
    }

    protected float getMinimumDistance(List<Highlight> closestValues, float pos, YAxis.AxisDependency axis) {
        float distance = Float.MAX_VALUE;
        for (Highlight h : closestValues)
            if (h.getAxis() == axis) distance = Math.min(distance, Math.abs(h.getYPx() - pos));
        return distance;
    }

    /** Highlights of the entries nearest xVal in every highlightable data set. */
    protected List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        mHighlightBuffer.clear();
        ChartData<?> data = getData();
        if (data == null) return mHighlightBuffer;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            if (set.isHighlightEnabled()) mHighlightBuffer.addAll(buildHighlights(set, i, xVal, DataSet.Rounding.CLOSEST));
        }
        return mHighlightBuffer;
    }

    protected List<Highlight> buildHighlights(IDataSet<?> set, int dataSetIndex, float xVal, DataSet.Rounding rounding) {
        List<Highlight> highlights = new ArrayList<>();
        Entry closest = set.getEntryForXValue(xVal, Float.NaN, rounding);
        if (closest == null) return highlights;
        for (Entry e : set.getEntriesForXValue(closest.getX())) {
            MPPointD px = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            highlights.add(new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, dataSetIndex, set.getAxisDependency()));
        }
        return highlights;
    }

    public Highlight getClosestHighlightByPixel(List<Highlight> closestValues, float x, float y, YAxis.AxisDependency axis, float minSelectionDistance) {
        Highlight closest = null;
        float distance = minSelectionDistance;
        for (Highlight h : closestValues) {
            if (axis != null && h.getAxis() != axis) continue;
            float d = (float) Math.hypot(x - h.getXPx(), y - h.getYPx());
            if (d < distance) {
                closest = h;
                distance = d;
            }
        }
        return closest;
    }

    protected ChartData<?> getData() {
        return mChart.getData();
    }
}
