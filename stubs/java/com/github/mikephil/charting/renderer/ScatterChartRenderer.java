// Stand-in for MPAndroidChart's ScatterChartRenderer: draws each scatter entry with its data set's shape renderer.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws every scatter entry with the data set's shape renderer, then its values and highlight
 * cross lines.
 */
public class ScatterChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected ScatterDataProvider mChart;
    private final float[] point = new float[2];

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        ScatterData data = mChart.getScatterData();
        if (data == null) return;
        for (IScatterDataSet set : data.getDataSets())
            if (set.isVisible()) drawDataSet(c, set);
    }

    protected void drawDataSet(Canvas c, IScatterDataSet dataSet) {
        // The library logs an error before returning when no shape renderer is set; this stub
        // returns silently.
        if (dataSet.getShapeRenderer() == null) return;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        for (int i = 0; i < Math.min(count, dataSet.getEntryCount()); i++) {
            Entry e = dataSet.getEntryForIndex(i);
            point[0] = e.getX();
            point[1] = e.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(point);
            if (!mViewPortHandler.isInBounds(point[0], point[1])) continue;
            mRenderPaint.setColor(dataSet.getColor(i));
            dataSet.getShapeRenderer().renderShape(c, dataSet, mViewPortHandler, point[0], point[1], mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        ScatterData data = mChart.getScatterData();
        // Unlike the library, there is no isDrawingValuesAllowed check, and all entries are
        // visited rather than just the visible x range, so values are written however many entries
        // there are.
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IScatterDataSet set = data.getDataSetByIndex(i);
            if (!shouldDrawValues(set)) continue;
            mValuePaint.setTextSize(set.getValueTextSize());
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                point[0] = e.getX();
                point[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBounds(point[0], point[1])) continue;
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, point[0], point[1] - set.getScatterShapeSize(), set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ScatterData data = mChart.getScatterData();
        if (data == null) return;
        for (Highlight h : indices) {
            IScatterDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            h.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
