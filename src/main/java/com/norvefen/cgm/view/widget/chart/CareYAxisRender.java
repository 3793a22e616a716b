package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Left Y axis of the care-mode charts: the grid of CGMYAxisRender with bold labels for large
 * print.
 */
public class CareYAxisRender extends CGMYAxisRender {

    public CareYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        mAxisLabelPaint.setFakeBoldText(true);
        super.drawYLabels(c, fixedPosition, positions, offset);
    }
}
