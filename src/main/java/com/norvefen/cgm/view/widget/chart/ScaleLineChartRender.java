/*
 * Customizes the line chart's data drawing so that every data-point circle uses one color, chosen
 * by getCircleColor rather than by the data set. drawData swallows any exception thrown by the
 * base drawing pass, so a bad frame is logged instead of crashing the view. The vertical highlight
 * line normally runs from the top to the bottom of the content area. When a LineChart has been
 * given, through the one-argument constructor or setLineChart, and its X axis sits at ZERO, the
 * line stops at the pixel row of value 0 instead.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;

import java.util.List;

public class ScaleLineChartRender extends LineChartRenderer {

    public int type = 0;
    public LineChart lineChart;
    public int circleColor;
    /**
     * When false, getCircleColor returns transparent, so circles are still walked but paint
     * nothing visible.
     */
    public boolean drawCirclesEnabled = true;
    /**
     * setTickIndices replaces null with an empty array, so readers of this field never see null.
     */
    public int[] tickIndices = new int[0];
    public final Path highlightPath = new Path();
    public final float[] pointBuffer = new float[2];

    public ScaleLineChartRender(LineChart chart) {
        super(chart, chart.getAnimator(), chart.getViewPortHandler());
        lineChart = chart;
    }

    /**
     * This constructor leaves lineChart null, which turns off the zero-axis clipping in
     * drawHighlightLines until setLineChart is called.
     */
    public ScaleLineChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void drawCircle(boolean isDraw) {
        drawCirclesEnabled = isDraw;
    }

    @Override
    public void drawCircles(Canvas c) {

        mRenderPaint.setStyle(Paint.Style.FILL);

        // Y values are scaled by the animation phase, so circles rise with the line while an entry
        // animation runs.
        float phaseY = mAnimator.getPhaseY();

        pointBuffer[0] = 0f;
        pointBuffer[1] = 0f;

        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();

        for (int i = 0; i < dataSets.size(); i++) {

            ILineDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() ||
                    dataSet.getEntryCount() == 0)
                continue;

            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            // mXBounds holds the index range of entries currently visible, so off-screen entries
            // outside it are never transformed.
            mXBounds.set(mChart, dataSet);

            float circleRadius = dataSet.getCircleRadius();
            for (int j = mXBounds.min, count = mXBounds.range + mXBounds.min; j <= count; j++) {

                Entry e = dataSet.getEntryForIndex(j);

                // A missing entry ends this data set's pass rather than skipping one index.
                if (e == null) break;

                pointBuffer[0] = e.getX();
                pointBuffer[1] = e.getY() * phaseY;

                // Every circle takes the renderer's own color, whatever colors the data set
                // defines.
                mRenderPaint.setColor(getCircleColor());

                trans.pointValuesToPixel(pointBuffer);

                // Entries are ordered by x, so once one is past the right edge every later one is
                // too, and the loop can stop.
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0]))
                    break;

                // Points left of the view or outside the vertical bounds are skipped, but later
                // points may still be visible.
                if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0])
                        || !mViewPortHandler.isInBoundsY(pointBuffer[1]))
                    continue;

                c.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, mRenderPaint);
            }
        }
    }

    @Override
    public void drawData(Canvas c) {
        try {
            super.drawData(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawHighlightLines(Canvas c, float x, float y,
                                   ILineScatterCandleRadarDataSet set) {

        // set color and stroke-width
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());

        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

        // draw vertical highlight lines
        if (set.isVerticalHighlightIndicatorEnabled()) {

            // create vertical path
            highlightPath.reset();
            highlightPath.moveTo(x, mViewPortHandler.contentTop());
            float top = mViewPortHandler.contentBottom();
            // With the X axis drawn at zero, the line ends at the zero row. For example, if value
            // 0 maps to pixel 300 and the content bottom is 400, the line ends at 300. The min
            // keeps it from running below the content area when zero lies off-screen.
            if (lineChart != null && lineChart.getXAxis().getPosition() == XAxis.XAxisPosition.ZERO) {
                final float[] position = new float[]{0f, 0f};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(position);
                top = Math.min(position[1], mViewPortHandler.contentBottom());
            }
            highlightPath.lineTo(x, top);
            c.drawPath(highlightPath, mHighlightPaint);
        }

        // draw horizontal highlight lines
        if (set.isHorizontalHighlightIndicatorEnabled()) {

            // create horizontal path
            highlightPath.reset();
            highlightPath.moveTo(mViewPortHandler.contentLeft(), y);
            highlightPath.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(highlightPath, mHighlightPaint);
        }
    }

    /**
     * circleColor holds a color resource id, not a color value, and is resolved through the
     * application context. A value of 0 falls back to R.color.dark_blue_text.
     */
    public final int getCircleColor() {
        if (drawCirclesEnabled) {
            int colorRes = circleColor == 0 ? R.color.dark_blue_text : circleColor;
            return CGMApplication.getInstance().getColor(colorRes);
        }
        return Color.TRANSPARENT;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setLineChart(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    public int[] getTickIndices() {
        return tickIndices;
    }

    public void setTickIndices(int[] tickIndices) {
        this.tickIndices = tickIndices == null ? new int[0] : tickIndices;
    }
}
