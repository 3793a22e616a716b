// Stand-in for MPAndroidChart's PieChart: draws a pie (or ring) of slices with values, labels and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private CharSequence centerText;
    private boolean drawCenterText, drawEntryLabels, rotationEnabled;
    private float holeRadiusPercent, transparentCircleRadiusPercent, rotationAngle;
    private Paint slicePaint, holePaint, textPaint, centerTextPaint, linePaint;
    private RectF circleBox;
    private GestureDetector gestureDetector;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        centerText = "";
        drawCenterText = drawEntryLabels = rotationEnabled = true;
        holeRadiusPercent = 50f;
        transparentCircleRadiusPercent = 55f;
        rotationAngle = 270f;
        slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(Color.WHITE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        circleBox = new RectF();
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
                if (mHighLightPerTapEnabled) {
                    int index = sliceAt(e.getX(), e.getY());
                    Highlight h = index < 0 ? null : new Highlight(index, mData.getDataSet().getEntryForIndex(index).getY(), 0);
                    highlightValue(h == null || valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]) ? null : h, true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Here the rotation stops as soon as the finger lifts. In the library the pie
                // keeps spinning after a quick drag unless drag deceleration is turned off.
                if (!rotationEnabled) return false;
                rotationAngle = (angleOf(e2.getX(), e2.getY()) - angleOf(e2.getX() + dx, e2.getY() + dy) + rotationAngle + 360f) % 360f;
                invalidate();
                return true;
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        mViewPortHandler.restrainViewPort(mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset);
        float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set != null && set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE)
            radius /= 1f + set.getValueLinePart1Length() + 0.4f;
        float cx = mViewPortHandler.getContentRect().centerX(), cy = mViewPortHandler.getContentRect().centerY();
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - circleBox.centerY(), x - circleBox.centerX()));
    }

    /** Index of the slice under the pixel, or -1. */
    private int sliceAt(float x, float y) {
        if (mData == null || mData.getDataSet() == null) return -1;
        if (Math.hypot(x - circleBox.centerX(), y - circleBox.centerY()) > circleBox.width() / 2f) return -1;
        float angle = (angleOf(x, y) - rotationAngle + 720f) % 360f;
        float sum = mData.getYValueSum(), start = 0f;
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sum == 0f ? 0f : set.getEntryForIndex(i).getY() / sum * 360f;
            if (angle >= start && angle < start + sweep) return i;
            start += sweep;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawNoData(canvas)) return;
        calculateOffsets();
        PieDataSet set = mData.getDataSet();
        float radius = circleBox.width() / 2f, cx = circleBox.centerX(), cy = circleBox.centerY();
        float sum = mData.getYValueSum(), phase = mAnimator.getPhaseY();
        if (set != null && sum > 0f) {
            float start = rotationAngle;
            float gap = (float) Math.toDegrees(set.getSliceSpace() / Math.max(radius, 1f));
            RectF shifted = new RectF();
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = e.getY() / sum * 360f * phase;
                if (sweep > 0f) {
                    slicePaint.setColor(set.getColor(i));
                    boolean highlighted = valuesToHighlight() && (int) mIndicesToHighlight[0].getX() == i && set.isHighlightEnabled();
                    // The highlighted slice always grows by a fixed 9 dp here, whatever the data
                    // set's selection shift is. The library grows a highlighted slice by that
                    // selection shift.
                    float shift = highlighted ? Utils.convertDpToPixel(9f) : 0f;
                    shifted.set(circleBox);
                    shifted.inset(-shift, -shift);
                    canvas.drawArc(shifted, start + gap / 2f, Math.max(0f, sweep - gap), true, slicePaint);
                }
                start += sweep;
            }
        }
        if (holeRadiusPercent > 0f) {
            holePaint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, holePaint);
            holePaint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, holePaint);
        }
        if (set != null && sum > 0f) drawValues(canvas, set, radius, cx, cy, sum);
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            String[] lines = centerText.toString().split("\n");
            float lineHeight = Utils.getLineHeight(centerTextPaint);
            float y = cy - lineHeight * (lines.length - 1) / 2f - (centerTextPaint.ascent() + centerTextPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, centerTextPaint);
                y += lineHeight;
            }
        }
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Each slice's value (and label) in the middle of the slice, or outside it at the end of a value line. */
    private void drawValues(Canvas canvas, PieDataSet set, float radius, float cx, float cy, float sum) {
        float hole = holeRadiusPercent > 0f ? radius * holeRadiusPercent / 100f : 0f;
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        textPaint.setTextSize(set.getValueTextSize());
        linePaint.setColor(set.getValueLineColor());
        float start = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * 360f * mAnimator.getPhaseY();
            double mid = Math.toRadians(start + sweep / 2f);
            start += sweep;
            if (sweep <= 0f) continue;
            String value = set.isDrawValuesEnabled() ? set.getValueFormatter().getFormattedValue(e.getY(), e, 0, mViewPortHandler) : null;
            String label = drawEntryLabels ? e.getLabel() : null;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            // Entry labels share the value paint and colour in this stub. The library draws entry
            // labels with their own paint, white by default.
            textPaint.setColor(set.getValueTextColor(i));
            if (outside && value != null) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float x2 = cx + r2 * cos, y2 = cy + r2 * sin;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * 0.4f;
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, linePaint);
                canvas.drawLine(x2, y2, x3, y2, linePaint);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(value, x3 + (cos >= 0 ? 4f : -4f), y2 + Utils.calcTextHeight(textPaint, value) / 2f, textPaint);
                value = null;
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            float r = hole + (radius - hole) / 2f, x = cx + r * cos, y = cy + r * sin;
            // This stub puts the label above the value. Inside a slice, the library's renderer
            // draws the value first and the label one line below it.
            if (value != null && label != null) {
                canvas.drawText(label, x, y, textPaint);
                canvas.drawText(value, x, y + Utils.getLineHeight(textPaint), textPaint);
            } else if (value != null || label != null) {
                canvas.drawText(value != null ? value : label, x, y, textPaint);
            }
        }
    }

    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public void setCenterTextColor(int color) { centerTextPaint.setColor(color); }
    public void setCenterTextSize(float sizeDp) { centerTextPaint.setTextSize(Utils.convertDpToPixel(sizeDp)); }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setHoleRadius(float percent) { holeRadiusPercent = percent; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadiusPercent = percent; }
    public void setRotationAngle(float angle) { rotationAngle = angle % 360f; }
    public float getRotationAngle() { return rotationAngle; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
}
