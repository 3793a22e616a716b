// Stand-in for MPAndroidChart's AxisRenderer: works out an axis' label values and holds its paints.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Works out evenly spaced label values and writes them into the axis, with simpler step rounding
 * than the library.
 */
public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint = new Paint();
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint();
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Path mRenderGridLinesPath = new Path();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setColor(Color.BLACK);
        mAxisLinePaint.setStrokeWidth(1f);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /** Sets the axis' label values for the range min..max. */
    public void computeAxis(float min, float max, boolean inverted) {
        // The inverted flag and the view port are ignored here; the library's computeAxis first
        // narrows min and max to the visible pixel range when zoomed, swapping them if inverted.
        computeAxisValues(min, max);
    }

    /** Evenly spaced values; unless forced, the step is the raw step rounded up to one significant digit (and to the granularity). */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        double interval;
        float[] entries;
        if (mAxis.isForceLabelsEnabled()) {
            interval = range / (labelCount - 1);
            entries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) entries[i] = (float) (min + i * interval);
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            // The library also turns a step whose first digit exceeds 5 into the next power of
            // ten, and with a granularity only raises a smaller step to it; this stub does
            // neither.
            interval = Math.ceil(raw / magnitude) * magnitude;
            // with a granularity the step is a whole multiple of it
            if (mAxis.isGranularityEnabled() && mAxis.getGranularity() > 0)
                interval = Math.ceil(interval / mAxis.getGranularity() - 1e-6) * mAxis.getGranularity();
            double first = Math.ceil(min / interval) * interval;
            if (mAxis.mCenterAxisLabels) first -= interval;
            int n = (int) Math.floor((max - first) / interval + 1e-6) + 1;
            entries = new float[Math.max(n, 0)];
            for (int i = 0; i < entries.length; i++) entries[i] = (float) (first + i * interval);
        }
        mAxis.mEntries = entries;
        mAxis.mEntryCount = entries.length;
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        mAxis.mCenteredEntries = new float[entries.length];
        for (int i = 0; i < entries.length; i++)
            mAxis.mCenteredEntries[i] = mAxis.mCenterAxisLabels ? entries[i] + (float) interval / 2f : entries[i];
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderLimitLines(Canvas c);
}
