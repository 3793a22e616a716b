/*
 * Draws the x-axis with faint full-height vertical guide lines added on top of the base renderer's
 * grid line. Each call to drawGridLine first lets the base class draw its line, then restyles the
 * inherited axis-line paint and draws a guide at every sixth x unit. It maps units to pixels by
 * dividing the content width by the axis maximum. The whole guide set is redrawn on every call.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;

public class AGPXAxisRender extends XAxisRenderer {

    /**
     * Kept so drawGridLine can read the axis maximum when it computes guide spacing.
     */
    public XAxis xAxis;

    public Transformer transformer;

    public AGPXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans){
        super(viewPortHandler, xAxis, trans);
        this.xAxis = xAxis;
        this.transformer = trans;
    }

    @Override
    public void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        super.drawGridLine(c, x, y, gridLinePath);

        // These settings change the shared axis-line paint and stay in place after this method
        // returns.
        mAxisLinePaint.setStrokeWidth(0.2f);
        mAxisLinePaint.setColor(ContextCompat.getColor(CGMApplication.getInstance(), R.color.x_axis_line_color));
        mAxisLinePaint.setAlpha(30);

        // The cast truncates a fractional maximum, e.g. 24.5 becomes 24; a maximum of 0 gives no
        // iterations below.
        int xMaxValue = (int) xAxis.getAxisMaximum();

        // Pixels per x unit, e.g. 300 px of content over a maximum of 24 is 12.5 px, so the guide
        // at 6 sits 75 px from contentLeft.
        float xLength = (mViewPortHandler.getContentRect().right - mViewPortHandler.getContentRect().left) / xMaxValue;

        // Vertical guide line every 6 units, skipping the origin
        for (int i = 0; i < xMaxValue; i = i + 6) {
            if (i == 0) {
                continue;
            }
            c.drawLine(mViewPortHandler.contentLeft() + i * xLength, mViewPortHandler.contentBottom(), mViewPortHandler.contentLeft() + i * xLength, mViewPortHandler.contentTop(), mAxisLinePaint);
        }
    }

    /**
     * Builds the renderer from the chart's own view port and x-axis, reusing the transformer of
     * the chart's current x-axis renderer.
     */
    public AGPXAxisRender(LineChart chart) {
        this(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getRendererXAxis().getTransformer());
    }
}
