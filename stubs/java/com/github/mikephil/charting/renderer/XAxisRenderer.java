// Stand-in for MPAndroidChart's XAxisRenderer: draws the x axis' labels, grid lines and line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis from its entries through the Transformer, close to the library, but computeSize
 * ignores the label rotation angle and renderLimitLines draws nothing.
 */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;
    protected float[] mRenderGridLinesBuffer = new float[2];
    /** The left-axis value the axis lies at when its position is ZERO. */
    protected float mZeroValue;
    private final RectF gridClippingRect = new RectF();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    /** Measures the labels so the chart can leave room for them. */
    public void computeSize() {
        // The library also works out a rotated label width and height from the rotation angle;
        // this stub sizes only the unrotated longest label, and takes the height from its count of
        // newline-separated lines.
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        String longest = mXAxis.getLongestLabel();
        mXAxis.mLabelWidth = Math.round(mAxisLabelPaint.measureText(longest));
        int lines = Math.max(1, longest.split("\n").length);
        mXAxis.mLabelHeight = Math.round(Utils.getLineHeight(mAxisLabelPaint) * lines);
    }

    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        if (mViewPortHandler.contentWidth() > 10 && mViewPortHandler.getScaleX() > 1f) {
            min = (float) mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), 0f).x;
            max = (float) mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), 0f).x;
        }
        super.computeAxis(min, max, inverted);
        computeSize();
    }

    /** Pixel y of mZeroValue on the chart's value grid. */
    protected float zeroPixelY() {
        float[] p = {0f, mZeroValue};
        mTrans.pointValuesToPixel(p);
        return p[1];
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        float yOffset = mXAxis.getYOffset();
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        switch (mXAxis.getPosition()) {
            case TOP:
                drawLabels(c, mViewPortHandler.contentTop() - yOffset, new MPPointF(0.5f, 1f));
                break;
            case TOP_INSIDE:
                drawLabels(c, mViewPortHandler.contentTop() + yOffset + mXAxis.mLabelHeight, new MPPointF(0.5f, 1f));
                break;
            case BOTTOM_INSIDE:
                drawLabels(c, mViewPortHandler.contentBottom() - yOffset - mXAxis.mLabelHeight, new MPPointF(0.5f, 0f));
                break;
            case ZERO:
                drawLabels(c, zeroPixelY() + yOffset, new MPPointF(0.5f, 0f));
                break;
            case BOTH_SIDED:
                drawLabels(c, mViewPortHandler.contentTop() - yOffset, new MPPointF(0.5f, 1f));
                drawLabels(c, mViewPortHandler.contentBottom() + yOffset, new MPPointF(0.5f, 0f));
                break;
            default:
                drawLabels(c, mViewPortHandler.contentBottom() + yOffset, new MPPointF(0.5f, 0f));
        }
    }

    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float angle = mXAxis.getLabelRotationAngle();
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++)
            positions[i * 2] = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.mCenteredEntries[i] : mXAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = positions[i * 2];
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
            if (label == null) continue;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float width = mAxisLabelPaint.measureText(label);
                if (i == mXAxis.mEntryCount - 1 && x + width / 2f > mViewPortHandler.contentRight()) x -= width / 2f;
                else if (i == 0 && x - width / 2f < mViewPortHandler.contentLeft()) x += width / 2f;
            }
            drawLabel(c, label, x, pos, anchor, angle);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public RectF getGridClippingRect() {
        gridClippingRect.set(mViewPortHandler.getContentRect());
        gridClippingRect.inset(-mAxis.getGridLineWidth(), 0f);
        return gridClippingRect;
    }

    protected void setupGridPaint() {
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) return;
        int save = c.save();
        c.clipRect(getGridClippingRect());
        if (mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2) mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        float[] positions = mRenderGridLinesBuffer;
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = mXAxis.mEntries[i / 2];
        }
        mTrans.pointValuesToPixel(positions);
        setupGridPaint();
        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();
        for (int i = 0; i < positions.length; i += 2) drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        c.restoreToCount(save);
    }

    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, mViewPortHandler.contentTop());
        c.drawPath(gridLinePath, mGridPaint);
        gridLinePath.reset();
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        XAxis.XAxisPosition position = mXAxis.getPosition();
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE || position == XAxis.XAxisPosition.BOTH_SIDED)
            c.drawLine(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentTop(), mAxisLinePaint);
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE || position == XAxis.XAxisPosition.BOTH_SIDED)
            c.drawLine(left, mViewPortHandler.contentBottom(), right, mViewPortHandler.contentBottom(), mAxisLinePaint);
        if (position == XAxis.XAxisPosition.ZERO) {
            float y = zeroPixelY();
            c.drawLine(left, y, right, y, mAxisLinePaint);
        }
    }

    /**
     * Empty in this stub, while the library draws the x axis' enabled limit lines and their
     * labels.
     */
    @Override
    public void renderLimitLines(Canvas c) {
    }
}
