/*
 * Y-axis renderer that draws each label with its baseline at the value's y position plus the axis'
 * y offset. It makes no adjustment for text height, so labels sit on or above their grid line.
 * renderAxisLabels sets up the paint, chooses alignment and x from the axis side and label
 * position, and then calls drawYLabels.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class DataYAxisRender extends YAxisRenderer {

    public DataYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset){
        // The bottom and top entries are skipped when the axis disables them. from and to bound
        // the loop over mEntryCount.
        final int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        final int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : (mYAxis.mEntryCount - 1);

        // draw
        float xOffset = mYAxis.getLabelXOffset();

        for (int i = from;i < to;i++) {

            String text = mYAxis.getFormattedLabel(i);

            // positions holds x,y pairs, so index i*2+1 is entry i's y pixel.
            c.drawText(text, fixedPosition+xOffset, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled())
            return;

        float[] positions = getTransformedPositions();

        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());

        // yoffset is passed straight through as the baseline shift, with no text-height term
        // added.
        float xoffset = mYAxis.getXOffset();
        float yoffset = mYAxis.getYOffset();

        YAxis.AxisDependency dependency = mYAxis.getAxisDependency();
        YAxis.YAxisLabelPosition labelPosition = mYAxis.getLabelPosition();

        float xPos = 0f;

        // A left-axis label outside the chart is right-aligned just left of the content area.
        // Inside, it is left-aligned just right of that edge.
        if (dependency == YAxis.AxisDependency.LEFT) {

            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = mViewPortHandler.offsetLeft() - xoffset;
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = mViewPortHandler.offsetLeft() + xoffset;
            }

        } else {
            // On the right axis it is mirrored: labels inside are right-aligned before
            // contentRight, and labels outside are left-aligned after it.
            if (labelPosition != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = mViewPortHandler.contentRight() - xoffset;
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = mViewPortHandler.contentRight() + xoffset;
            }
        }

        drawYLabels(c, xPos, positions, yoffset);
    }
}
