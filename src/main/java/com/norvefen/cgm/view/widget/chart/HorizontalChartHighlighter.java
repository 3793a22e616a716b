/*
 * Finds the data point to highlight for a touch on a chart whose x values run along the vertical
 * axis, using the y component of the touched value as the x value. It gathers points at the
 * closest x from every highlight-enabled data set. It then chooses whichever of the left and right
 * axes has the point nearer to the touch in y. Finally it returns the closest point on that axis
 * within the chart's maximum highlight distance.
 */
package com.norvefen.cgm.view.widget.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.List;

public class HorizontalChartHighlighter extends ChartHighlighter {
    public HorizontalChartHighlighter(
            BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        MPPointD valsAtTouchPoint = this.getValsForTouch(x, y);
        float xVal = (float)valsAtTouchPoint.y;
        // The value is read first because the pooled point is handed back here and must not be
        // used afterwards.
        MPPointD.recycleInstance(valsAtTouchPoint);
        return this.getHighlightForX(xVal, x, y);
    }

    @Override
    public Highlight getHighlightForX(float xVal, float x, float y) {
        List<Highlight> closestHighlights = this.getHighlightsAtXValue(xVal, x, y);
        if (closestHighlights.isEmpty()) {
            return null;
        } else {
            YAxis.AxisDependency axis = YAxis.AxisDependency.LEFT;
            float leftdist = this.getMinimumDistance(closestHighlights, y, axis);
            axis = YAxis.AxisDependency.RIGHT;
            float rightdist = this.getMinimumDistance(closestHighlights, y, axis);
            // Ties go to the right axis.
            axis = leftdist < rightdist ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
            float maxHighlightDistance = this.mChart.getMaxHighlightDistance();
            return this.getClosestHighlightByPixel(closestHighlights, x, y, axis, maxHighlightDistance);
        }
    }

    @Override
    public List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        // The returned list is this shared buffer, so the next call overwrites it and callers must
        // not keep it.
        this.mHighlightBuffer.clear();
        ChartData data = this.getData();
        if (data == null) {
            return this.mHighlightBuffer;
        } else {
            int i = 0;

            for(int dataSetCount = data.getDataSetCount(); i < dataSetCount; ++i) {
                IDataSet dataSet = data.getDataSetByIndex(i);
                if (dataSet.isHighlightEnabled()) {
                    // CLOSEST picks the entries nearest xVal even when no entry has exactly that
                    // value.
                    List<Highlight> highlights = this.buildHighlights(dataSet, i, xVal, DataSet.Rounding.CLOSEST);
                    this.mHighlightBuffer.addAll(highlights);
                }
            }

            return this.mHighlightBuffer;
        }
    }
}
