/*
 * Draws line-chart data with two additions: a shaded horizontal band between two values on the
 * left axis, and text labels placed beside the right edge of the plot. drawData paints the band
 * first and then lets the base renderer draw the lines over it. drawExtras places each stored
 * label at its value's pixel height. setTargetBand and setBandColor set up the band, while
 * addRightLabel and setRightLabel fill the shared rightLabels list.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class TirTrendLineChartRenderer extends LineChartRenderer {

    /**
     * Labels are drawn in list order, each in its own colour.
     */
    public final List<BandLabel> rightLabels = new ArrayList<>();
    public final Paint textPaint;
    public final Paint bandPaint;
    /**
     * Default colour for the label that setRightLabel creates.
     */
    public final int labelColor;
    public boolean bandEnabled;
    public float bandHigh;
    public float bandLow;

    public TirTrendLineChartRenderer(LineDataProvider provider, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(provider, animator, viewPortHandler);
        labelColor = Color.parseColor("#999999");
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(Utils.convertDpToPixel(12f));
        bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bandPaint.setStyle(Paint.Style.FILL);
        bandPaint.setColor(Color.parseColor("#0A000000"));
    }

    public void addRightLabel(float value, String text, int color) {
        rightLabels.add(new BandLabel(value, text, color));
    }

    @Override
    public void drawData(Canvas c) {
        // The band is painted before super.drawData, so the data lines are drawn on top of it.
        if (bandEnabled) {
            Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
            MPPointD lowPos = trans.getPixelForValues(0f, bandLow);
            MPPointD highPos = trans.getPixelForValues(0f, bandHigh);
            // The band spans the full width of the content area.
            float left = mViewPortHandler.contentLeft();
            float right = mViewPortHandler.contentRight();
            c.drawRect(left, (float) lowPos.y, right, (float) highPos.y, bandPaint);
            MPPointD.recycleInstance(lowPos);
            MPPointD.recycleInstance(highPos);
        }
        super.drawData(c);
    }

    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        if (rightLabels.isEmpty()) {
            return;
        }
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        // Every label shares the same x position, 6dp to the right of the content area.
        float x = mViewPortHandler.contentRight() + Utils.convertDpToPixel(6f);
        for (BandLabel label : rightLabels) {
            MPPointD pos = trans.getPixelForValues(0f, label.value);
            // Adding half the text height to the baseline centres each label on its value's pixel
            // row.
            float y = (float) pos.y + Utils.calcTextHeight(textPaint, label.text) / 2f;
            // The shared paint is recoloured for each label before it is drawn.
            textPaint.setColor(label.color);
            c.drawText(label.text, x, y, textPaint);
            MPPointD.recycleInstance(pos);
        }
    }

    public void setBandColor(int color) {
        bandPaint.setColor(color);
    }

    /**
     * Clears every label first, including any added with addRightLabel, and then adds at most one
     * label in labelColor.
     */
    public void setRightLabel(boolean show, float value, String text) {
        rightLabels.clear();
        if (show) {
            rightLabels.add(new BandLabel(value, text, labelColor));
        }
    }

    /**
     * Turns the band on. No method in this class turns it off again.
     */
    public void setTargetBand(float high, float low) {
        bandEnabled = true;
        bandHigh = high;
        bandLow = low;
    }

    /**
     * A label's y value on the left axis, its text and its colour.
     */
    public static class BandLabel {
        public float value;
        public String text;
        public int color;

        public BandLabel(float value, String text, int color) {
            this.value = value;
            this.text = text;
            this.color = color;
        }
    }
}
