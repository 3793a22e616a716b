/*
 * Draws the x-axis line and adds short upward ticks that sit between whole-number x values, from
 * tickStart to tickEnd. The library's axis line is drawn first. Tick positions are then built in
 * chart values and turned into pixels by the transformer. setTickRange changes the range used on
 * the next draw.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class TirTrendXAxisRender extends XAxisRenderer {

    public final Paint axisPaint;
    public final float tickLength;
    public int tickStart = 1;
    public int tickEnd = 12;

    public TirTrendXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(xAxis.getAxisLineColor());
        float lineWidth = xAxis.getAxisLineWidth();
        // If the axis line width is not positive, the stroke falls back to 0.5dp.
        axisPaint.setStrokeWidth(lineWidth <= 0f ? Utils.convertDpToPixel(0.5f) : lineWidth);
        tickLength = Utils.convertDpToPixel(4f);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        super.renderAxisLine(c);
        // No ticks are drawn when the axis line or the axis itself is disabled.
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        float y = mViewPortHandler.contentBottom();
        // The count covers one tick before each value plus one after the last. For example, the
        // default 1 to 12 gives 13 ticks, at x = 0.5, 1.5, up to 12.5.
        int count = tickEnd - tickStart + 2;
        if (count <= 0) {
            return;
        }
        // ticks sit halfway between neighbouring x values
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[i * 2] = tickStart - 0.5f + i;
            // The y value is only a placeholder, because only the x pixel is read afterwards.
            points[i * 2 + 1] = 0f;
        }
        mTrans.pointValuesToPixel(points);
        for (int i = 0; i < count; i++) {
            float x = points[i * 2];
            // Ticks that fall outside the content area horizontally are skipped.
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            // Each tick rises tickLength pixels above the bottom of the content area.
            c.drawLine(x, y, x, y - tickLength, axisPaint);
        }
    }

    public void setTickRange(int startMonth, int endMonth) {
        tickStart = startMonth;
        tickEnd = endMonth;
    }
}
