/*
 * Draws x-axis labels as usual, but in a right-to-left layout it mirrors each label horizontally
 * about its own anchor point before drawing it.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Extends {@link XAxisRenderer} to handle right-to-left layouts
 */
public class RtlAwareXAxisRenderer extends XAxisRenderer {

    public final View view;

    public RtlAwareXAxisRenderer(ViewPortHandler viewPortHandler,
                                 XAxis xAxis,
                                 Transformer trans,
                                 View v) {
        super(viewPortHandler, xAxis, trans);
        this.view = v;
    }

    @Override
    public void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // A null view or a left-to-right layout draws the label unchanged.
        if (this.view != null && this.view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            c.save();
            // Translating to the anchor, flipping x and translating back mirrors the canvas around
            // (x, y), so the label keeps its position and only its glyphs are reversed. save and
            // restore keep the flip from reaching later drawing.
            c.translate(x, y);
            c.scale(-1, 1);
            c.translate(-x, -y);
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
            c.restore();
        }
        else {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
        }
    }
}
