// Stand-in for MPAndroidChart's YAxisRenderer: draws a y axis' labels, grid lines, zero line, limit lines and line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis close to the library, but limit lines get no label text, and the zero line is
 * drawn unclipped with a new paint.
 */
public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;
    private final RectF gridClippingRect = new RectF();

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        if (mViewPortHandler.contentHeight() > 10 && mViewPortHandler.getScaleY() > 1f) {
            max = (float) mTrans.getValuesByTouchPoint(0f, mViewPortHandler.contentTop()).y;
            min = (float) mTrans.getValuesByTouchPoint(0f, mViewPortHandler.contentBottom()).y;
        }
        super.computeAxis(min, max, inverted);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        float[] positions = getTransformedPositions();
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        float xOffset = mYAxis.getXOffset();
        float yOffset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();
        boolean outside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float xPos;
        if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            xPos = outside ? mViewPortHandler.offsetLeft() - xOffset : mViewPortHandler.offsetLeft() + xOffset;
        } else {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            xPos = outside ? mViewPortHandler.contentRight() + xOffset : mViewPortHandler.contentRight() - xOffset;
        }
        drawYLabels(c, xPos, positions, yOffset);
    }

    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;
        for (int i = from; i < to; i++)
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition + mYAxis.getLabelXOffset(), positions[i * 2 + 1] + offset, mAxisLabelPaint);
    }

    /** Pixel positions of the label values, as x/y pairs. */
    protected float[] getTransformedPositions() {
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++)
            positions[i * 2 + 1] = mYAxis.isCenterAxisLabelsEnabled() ? mYAxis.mCenteredEntries[i] : mYAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    public RectF getGridClippingRect() {
        gridClippingRect.set(mViewPortHandler.getContentRect());
        gridClippingRect.inset(0f, -mAxis.getGridLineWidth());
        return gridClippingRect;
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            int save = c.save();
            c.clipRect(getGridClippingRect());
            float[] positions = getTransformedPositions();
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            Path path = mRenderGridLinesPath;
            path.reset();
            for (int i = 0; i < positions.length; i += 2) {
                c.drawPath(linePath(path, i, positions), mGridPaint);
                path.reset();
            }
            c.restoreToCount(save);
        }
        if (mYAxis.isDrawZeroLineEnabled()) drawZeroLine(c);
    }

    protected Path linePath(Path p, int i, float[] positions) {
        p.moveTo(mViewPortHandler.offsetLeft(), positions[i + 1]);
        p.lineTo(mViewPortHandler.contentRight(), positions[i + 1]);
        return p;
    }

    /**
     * The library clips the zero line to the content area widened by the line width and reuses one
     * paint; this stub draws it straight across, with no clip.
     */
    protected void drawZeroLine(Canvas c) {
        float[] p = {0f, 0f};
        mTrans.pointValuesToPixel(p);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mYAxis.getZeroLineColor());
        paint.setStrokeWidth(mYAxis.getZeroLineWidth());
        c.drawLine(mViewPortHandler.contentLeft(), p[1], mViewPortHandler.contentRight(), p[1], paint);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    @Override
    public void renderLimitLines(Canvas c) {
        // Only the lines are drawn here, while the library also clips each one to the content area
        // and draws its label text.
        float[] p = new float[2];
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            p[1] = l.getLimit();
            mTrans.pointValuesToPixel(p);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            Path path = new Path();
            path.moveTo(mViewPortHandler.contentLeft(), p[1]);
            path.lineTo(mViewPortHandler.contentRight(), p[1]);
            c.drawPath(path, mLimitLinePaint);
        }
    }
}
