// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleRenderer: shared parts of the x/y chart renderers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Shared helpers for x/y renderers: value-drawing checks, entry bounds, highlight lines and the
 * visible index range in XBounds.
 */
public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();
    private final Path highlightLinePath = new Path();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    protected boolean shouldDrawValues(IDataSet<?> set) {
        // The library also passes sets that only draw icons; here icons alone never qualify.
        return set.isVisible() && set.isDrawValuesEnabled();
    }

    /** Values are written only while the chart holds fewer entries than 100 times its x zoom. */
    protected boolean isDrawingValuesAllowed(com.github.mikephil.charting.data.ChartData<?> data) {
        // The fixed 100 stands in for the chart's max visible value count, which the library reads
        // from the chart; setting that count has no effect here.
        return data.getEntryCount() < 100 * mViewPortHandler.getScaleX();
    }

    protected boolean isInBoundsX(Entry e, IDataSet<?> set) {
        if (e == null) return false;
        int index = set.getEntryIndex(e);
        return index >= 0 && index <= set.getEntryCount() * mAnimator.getPhaseX();
    }

    /** Draws the vertical and horizontal highlight lines through the point. */
    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            highlightLinePath.reset();
            highlightLinePath.moveTo(x, mViewPortHandler.contentTop());
            highlightLinePath.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(highlightLinePath, mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            highlightLinePath.reset();
            highlightLinePath.moveTo(mViewPortHandler.contentLeft(), y);
            highlightLinePath.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(highlightLinePath, mHighlightPaint);
        }
    }

    /** Indices of the first and last entry inside the visible x range. */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IDataSet<?> dataSet) {
            float phaseX = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));
            Entry low = dataSet.getEntryForXValue(chart.getLowestVisibleX(), Float.NaN, DataSet.Rounding.DOWN);
            Entry high = dataSet.getEntryForXValue(chart.getHighestVisibleX(), Float.NaN, DataSet.Rounding.UP);
            min = low == null ? 0 : dataSet.getEntryIndex(low);
            max = high == null ? 0 : dataSet.getEntryIndex(high);
            range = (int) ((max - min) * phaseX);
        }
    }
}
