/*
 * Extends the MPAndroidChart LineChart so that, when the view's layout direction is right-to-left,
 * the whole chart is drawn mirrored. In any other layout direction it draws unchanged.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class RtlLineChart extends LineChart {

    public RtlLineChart(Context context) {
        super(context);
    }

    public RtlLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int direction = getLayoutDirection();
        if (direction == LAYOUT_DIRECTION_RTL) {
            int restoreCount = canvas.save();
            // Scaling x by -1 about the centre maps each pixel x to width - x, so lines, axes and
            // text all flip. The save/restoreToCount pair keeps the flip from reaching later
            // drawing on the same canvas.
            canvas.scale(-1f, 1f, getWidth()/2f, getHeight()/2f);
            super.onDraw(canvas);
            canvas.restoreToCount(restoreCount);
        } else {
            super.onDraw(canvas);
        }
    }

}
