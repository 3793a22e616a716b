// Stand-in for MPAndroidChart's LineChartRenderer: draws line data sets as straight or cubic lines, fills, circles and values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws line sets as straight or cubic paths with optional fills, then circles, values and
 * highlight cross lines; it draws straight onto the given canvas.
 */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The canvas the data is being drawn on, while drawData runs. */
    protected Canvas mBitmapCanvas;
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();
    private final float[] point = new float[2];

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        // The library draws the lines into an off-screen bitmap sized to the chart and copies it
        // onto c; here mBitmapCanvas is simply the passed canvas.
        mBitmapCanvas = c;
        for (ILineDataSet set : data.getDataSets())
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        // HORIZONTAL_BEZIER gets the same cubic curve as CUBIC_BEZIER, and STEPPED falls through
        // to straight lines; the library draws a distinct shape for each mode.
        if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER || dataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER)
            drawCubicBezier(dataSet);
        else
            drawLinear(c, dataSet);
        mRenderPaint.setPathEffect(null);
    }

    /** A smooth curve through the visible entries, its control points set by the cubic intensity. */
    protected void drawCubicBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float intensity = dataSet.getCubicIntensity();
        cubicPath.reset();
        if (mXBounds.range >= 1) {
            Entry prev = dataSet.getEntryForIndex(mXBounds.min);
            cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
            for (int j = mXBounds.min + 1; j <= mXBounds.min + mXBounds.range; j++) {
                Entry before = dataSet.getEntryForIndex(Math.max(j - 2, 0));
                Entry cur = dataSet.getEntryForIndex(j);
                Entry next = dataSet.getEntryForIndex(Math.min(j + 1, dataSet.getEntryCount() - 1));
                float c1x = prev.getX() + (cur.getX() - before.getX()) * intensity;
                float c1y = prev.getY() + (cur.getY() - before.getY()) * intensity;
                float c2x = cur.getX() - (next.getX() - prev.getX()) * intensity;
                float c2y = cur.getY() - (next.getY() - prev.getY()) * intensity;
                cubicPath.cubicTo(c1x, c1y * phaseY, c2x, c2y * phaseY, cur.getX(), cur.getY() * phaseY);
                prev = cur;
            }
        }
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        trans.pathValueToPixel(cubicPath);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    /** Closes the curve down to the fill line and fills it. */
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, XBounds bounds) {
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) drawFilledPath(c, spline, drawable);
        else drawFilledPath(c, spline, dataSet.getFillColor(), dataSet.getFillAlpha());
    }

    /** Straight segments between the visible entries; one colour per segment when the set has several. */
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mXBounds.set(mChart, dataSet);
        if (mXBounds.range < 1) return;
        Path path = new Path();
        for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (j == mXBounds.min) path.moveTo(e.getX(), e.getY() * phaseY);
            else path.lineTo(e.getX(), e.getY() * phaseY);
        }
        if (dataSet.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
            fill.lineTo(dataSet.getEntryForIndex(mXBounds.min + mXBounds.range).getX(), fillMin);
            fill.lineTo(dataSet.getEntryForIndex(mXBounds.min).getX(), fillMin);
            fill.close();
            trans.pathValueToPixel(fill);
            if (dataSet.getFillDrawable() != null) drawFilledPath(c, fill, dataSet.getFillDrawable());
            else drawFilledPath(c, fill, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        List<Integer> colors = dataSet.getColors();
        if (colors.size() > 1) {
            float[] seg = new float[4];
            for (int j = mXBounds.min; j < mXBounds.min + mXBounds.range; j++) {
                Entry a = dataSet.getEntryForIndex(j), b = dataSet.getEntryForIndex(j + 1);
                seg[0] = a.getX(); seg[1] = a.getY() * phaseY; seg[2] = b.getX(); seg[3] = b.getY() * phaseY;
                trans.pointValuesToPixel(seg);
                mRenderPaint.setColor(dataSet.getColor(j));
                c.drawLine(seg[0], seg[1], seg[2], seg[3], mRenderPaint);
            }
        } else {
            trans.pathValueToPixel(path);
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(path, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
        drawable.draw(c);
        c.restoreToCount(save);
    }

    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        Paint.Style style = mRenderPaint.getStyle();
        int color = mRenderPaint.getColor();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, mRenderPaint);
        mRenderPaint.setColor(color);
        mRenderPaint.setStyle(style);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null || !isDrawingValuesAllowed(data)) return;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            if (!shouldDrawValues(set) || set.getEntryCount() == 0) continue;
            mValuePaint.setTextSize(set.getValueTextSize());
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // The library halves this offset when circles are turned off; here values stay 1.75
            // radii above the point either way.
            float offset = set.getCircleRadius() * 1.75f;
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                point[0] = e.getX();
                point[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBounds(point[0], point[1])) continue;
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, point[0], point[1] - offset, set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            float radius = set.getCircleRadius(), hole = set.getCircleHoleRadius();
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                point[0] = e.getX();
                point[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBounds(point[0], point[1])) continue;
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(point[0], point[1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && hole < radius) c.drawCircle(point[0], point[1], hole, mCirclePaintInner);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            h.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
