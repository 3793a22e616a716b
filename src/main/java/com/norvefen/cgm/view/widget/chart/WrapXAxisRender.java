/*
 * Draws the chart x-axis labels, splitting a label at "\n" into two centred lines, and can skip
 * the label at the content's left edge. With the axis at XAxisPosition.ZERO, the axis line runs
 * across the content at the y value given to setZeroValue instead of where the library puts it.
 * Call the setters before the chart draws.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * x 轴 文字 自动换行
 */

public class WrapXAxisRender extends XAxisRenderer {
    /**
     * A paint of its own keeps the labels at 10 dp whatever the axis text size. It takes the axis
     * text colour and typeface on each label.
     */
    private Paint mPaint;
    /**
     * The label at the left edge of the content (the 0 tick) is left out unless this is set.
     */
    private boolean showLabelAtZero;
    /**
     * With the axis at XAxisPosition.ZERO, the axis line is drawn at this y value.
     */
    private float zeroValue;

    public WrapXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void setShowLabelAtZero(boolean showLabelAtZero) {
        this.showLabelAtZero = showLabelAtZero;
    }

    public void setZeroValue(float zeroValue) {
        this.zeroValue = zeroValue;
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (mXAxis.getPosition() != XAxis.XAxisPosition.ZERO) {
            super.renderAxisLine(c);
            return;
        }
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        // The x of 0 only fills the pair; just pts[1], the pixel y of zeroValue, is used, e.g. a
        // zeroValue of 0 puts the line at the pixel row of value 0.
        float[] pts = {0f, zeroValue};
        mTrans.pointValuesToPixel(pts);
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        c.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mAxisLinePaint);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // The 0 tick and any label left of contentLeft are dropped unless showLabelAtZero is set.
        if (!showLabelAtZero && x <= mViewPortHandler.contentLeft()) {
            return;
        }
        float label_space = Utils.convertDpToPixel(2f);
        String[] strArray = formattedLabel.split("\n");
        mPaint.setColor(mAxis.getTextColor());
        mPaint.setTypeface(mXAxis.getTypeface());
        // The second line sits one first-line glyph height plus 2 dp lower; text after a second
        // "\n" is not drawn.
        float space = getTextHeight(strArray[0],mPaint);
        if(strArray.length > 1) {
            Utils.drawXAxisValue(c, strArray[0], x, y, mPaint, anchor, angleDegrees);
            Utils.drawXAxisValue(c, strArray[1], x,  y + space + label_space, mPaint, anchor, angleDegrees);
        } else {
            Utils.drawXAxisValue(c, formattedLabel, x, y, mPaint, anchor, angleDegrees);
        }
    }

    /**
     * Reused on each measure so drawing allocates nothing; the height is of the actual glyphs, so
     * it varies with the text.
     */
    private Rect mBounds = new Rect();
    protected float getTextHeight(String text, Paint paint) {
        paint.getTextBounds(text, 0, text.length(), mBounds);
        return (float)mBounds.height();
    }
}
