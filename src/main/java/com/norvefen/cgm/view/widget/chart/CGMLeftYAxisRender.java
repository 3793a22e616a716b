/*
 * Replaces the left y-axis labels and grid lines with fixed glucose values, ignoring the positions
 * the library computes. drawYLabels converts seven fixed values to pixels and draws plain labels,
 * with a small unit caption at 25.0, or at 19.4 when the axis maximum is below 25. It draws 3.9
 * and 10.0 as white text on green arrow tags, and places a two-line caption between those tags.
 * targetTop carries the 3.9 tag's top edge into the later 10.0 iteration, so the array's order
 * matters. renderGridLines draws four horizontal lines from its own value-to-pixel scale.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Tool;

public class CGMLeftYAxisRender extends YAxisRenderer {
    public YAxis yAxis;
    /**
     * Set when the 3.9 label is drawn and read when 10.0 is drawn later in the same pass.
     */
    public float targetTop;
    public CGMLeftYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        this.yAxis = yAxis;
    }

    /**
     * Uses the chart's left axis with the x-axis renderer's transformer.
     */
    public CGMLeftYAxisRender(LineChart bloodPressureChart) {
        this(bloodPressureChart.getViewPortHandler(), bloodPressureChart.getAxisLeft(),
                bloodPressureChart.getRendererXAxis().getTransformer());
    }

    public final float measureTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    @Override
    public void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        final float labelXOff = yAxis.getLabelXOffset();
        // Only pos[1] is converted. Labels use the fixed x from fixedPosition and labelXOff.
        float[] values = new float[] {0, 3.0f, 3.9f, 10.0f, 13.9f, 19.4f, 25.0f};
        mAxisLabelPaint.setStyle(Paint.Style.FILL);
        mAxisLabelPaint.setTextSize(28f);
        for (float value:values) {
            float[] pos = new float[2];
            pos[1] = value;
            getTransformer().pointValuesToPixel(pos);
            {
                String text = String.valueOf(Tool.getDecimal(value, 1));
                float x = fixedPosition + labelXOff;
                float y = pos[1] + offset;
                boolean hasBg = false;
                // The cases are chosen by the one-decimal label text rather than by the float
                // values.
                if(TextUtils.equals(text, "3.9") || TextUtils.equals(text, "10.0")) {
                    hasBg = true;
                }
                boolean mmolMarginTop = false;
                // && binds tighter than ||, so 25.0 always gets the unit caption, while 19.4 gets
                // it only when the axis maximum is below 25.
                if(TextUtils.equals(text, "25.0") || TextUtils.equals(text, "19.4") && yAxis.getAxisMaximum() < 25) {
                    mmolMarginTop = true;
                }
                // The 3.0 label gets a 2dp margin and is drawn that far lower. Other labels use
                // 4dp for the unit caption's gap.
                float itemMargin = Utils.convertDpToPixel(TextUtils.equals(text, "3.0") ? 2 : 4);
                if (!hasBg) {
                    float textHeight = getTextHeight(text, mAxisLabelPaint);
                    if(TextUtils.equals(text, "0.0")) {
                        text = "0";
                    }
                    if (mmolMarginTop) {
                        // The size is switched back to 28 at once because the same paint draws
                        // every label.
                        mAxisLabelPaint.setTextSize(18f);
                        c.drawText("mmol/L", x, pos[1] + textHeight + itemMargin, mAxisLabelPaint);
                        mAxisLabelPaint.setTextSize(28f);
                    }
                    c.drawText(text, x, pos[1] + offset + (TextUtils.equals(text, "3.0") ? itemMargin : 0), mAxisLabelPaint);
                } else {
                    float padding = Utils.convertDpToPixel(2);
                    float textHeight = getTextHeight(text, mAxisLabelPaint);
                    // Both tags use the width of "10.0", so the 3.9 and 10.0 tags are the same
                    // size.
                    float textWidth = measureTextWidth("10.0", mAxisLabelPaint);
                    int color = mAxisLabelPaint.getColor();
                    mAxisLabelPaint.setColor(Color.parseColor("#00AA51"));
                    Path path = new Path();
                    // The tag is a rectangle ending just right of the text, plus a point half a
                    // text height wide, so it forms a right-pointing arrow.
                    path.moveTo(x - padding - textWidth, y - padding - textHeight);
                    path.lineTo(x + padding, y - padding - textHeight);
                    path.lineTo(x + padding + textHeight / 2, y - textHeight / 2);
                    path.lineTo(x + padding, y + padding);
                    path.lineTo(x - padding - textWidth, y + padding);
                    path.close();
                    c.drawPath(path, mAxisLabelPaint);
                    mAxisLabelPaint.setColor(Color.WHITE);
                    c.drawText(text, x, pos[1] + offset, mAxisLabelPaint);
                    if(TextUtils.equals(text, "3.9")) {
                        targetTop = y - padding - textHeight;
                    } else if(TextUtils.equals(text, "10.0")) {
                        String text2 = "目标";
                        float textHeight2 = getTextHeight(text2, mAxisLabelPaint);
                        // This centres the two caption lines in the gap between the 10.0 tag's
                        // bottom and the 3.9 tag's top. For example, targetTop 500, tag bottom 300
                        // and text height 30 give (200 − 60)/2 + 30 = 100.
                        float margin = (targetTop - (y + padding) - textHeight2 * 2) / 2;
                        margin += textHeight2;
                        mAxisLabelPaint.setColor(Color.BLACK);
                        c.drawText(text2, x, pos[1] + offset + margin, mAxisLabelPaint);
                        c.drawText("范围", x, pos[1] + textHeight2 + padding + margin + padding, mAxisLabelPaint);
                    }
                    // Restores the label colour, because the shared paint was recoloured for the
                    // tag and its text.
                    mAxisLabelPaint.setColor(color);
                }
            }
        }
    }

    public float getTextHeight(String str, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    @Override
    public void renderGridLines(Canvas c) {
        // These settings stay on mAxisLinePaint after this call.
        mAxisLinePaint.setStrokeWidth(3);
        mAxisLinePaint.setColor(ContextCompat.getColor(CGMApplication.getInstance(), R.color.x_axis_line_color));
        mAxisLinePaint.setAlpha(50);
        int axisMax = (int) yAxis.getAxisMaximum();
        // The scale assumes the axis starts at 0 and truncates the maximum to an int. For example,
        // a content height of 600 with a maximum of 25 gives 24 px per unit, so the 3.0 line sits
        // 72 px above the bottom.
        float perValueHeight = (mViewPortHandler.getContentRect().bottom - mViewPortHandler.getContentRect().top) / axisMax;
        float[] valueArray = new float[] {3.0f, 13.9f, 20, 25};
        for (int i = 0; i < 4; i++) {
            c.drawLine(
                    mViewPortHandler.contentLeft(),
                    mViewPortHandler.contentBottom() - valueArray[i] * perValueHeight,
                    mViewPortHandler.contentRight(),
                    mViewPortHandler.contentBottom() - valueArray[i] * perValueHeight,
                    mAxisLinePaint);
        }
    }
}
