/*
 * Draws the X axis labels for a chart with two boundary labels at the left and right content edges
 * and optional labels for chosen entry indices. renderAxisLabels works out one baseline shared by
 * every label, draws the boundary labels and then, if enabled, the tick labels. Each label gets a
 * short 4dp mark rising from the content bottom and is clamped inside the chart width. Tick labels
 * go left to right. A label that would hit the previous label or the end label is moved to one
 * neighboring index toward the center, or is dropped. Label text comes from tickLabels, indexed by
 * entry index, and that index is placed at x value index + 1.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ScaleXAxisRender extends WrapXAxisRender {
    public String startBoundaryText = "";
    public String endBoundaryText = "";
    public int[] tickEntries = new int[0];
    public String[] tickLabels = new String[0];
    public boolean drawTickLine = true;
    public final Rect textBounds = new Rect();
    public final float[] pointBuffer = new float[2];
    /**
     * The style set in the constructor is a starting point: renderAxisLabels overwrites the color
     * and stroke width with the axis line settings on every pass.
     */
    public final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        axisPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    public void setBoundaryText(String startBoundaryText, String endBoundaryText) {
        // Null becomes empty, which hides that boundary label and keeps measureTextWidth from
        // being given null.
        this.startBoundaryText = startBoundaryText == null ? "" : startBoundaryText;
        this.endBoundaryText = endBoundaryText == null ? "" : endBoundaryText;
    }

    public void setTickEntries(int[] tickEntries, String[] tickLabels) {
        this.tickEntries = tickEntries == null ? new int[0] : tickEntries;
        this.tickLabels = tickLabels == null ? new String[0] : tickLabels;
    }

    public void setDrawTickLine(boolean drawTickLine) {
        this.drawTickLine = drawTickLine;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        // The label color is fixed here and ignores the text color set on the XAxis.
        mAxisLabelPaint.setColor(Color.parseColor("#999999"));
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        axisPaint.setColor(mXAxis.getAxisLineColor());
        axisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());

        float labelYOffset = mXAxis.getYOffset();
        float labelHeight = getTextHeight("0", mAxisLabelPaint);
        // The baseline sits one text height below the content bottom plus the axis y offset, so
        // the label tops line up just under the axis.
        float labelY = mViewPortHandler.contentBottom() + labelYOffset + labelHeight;
        drawBoundaryLabels(c, labelY);
        if (drawTickLine && tickEntries.length > 0) {
            drawTickLabels(c, labelY);
        }
    }

    public final void drawBoundaryLabels(Canvas c, float labelY) {
        float top = mViewPortHandler.contentBottom() - Utils.convertDpToPixel(4f);
        float bottom = mViewPortHandler.contentBottom();
        if (startBoundaryText != null && !startBoundaryText.isEmpty()) {
            float x = mViewPortHandler.contentLeft();
            c.drawLine(x, top, x, bottom, axisPaint);
            float labelWidth = measureTextWidth(startBoundaryText, mAxisLabelPaint);
            // The label is centered on the edge line, then clamped so that it is not cut off at
            // the chart's sides.
            x -= labelWidth / 2f;
            x = clampX(x, labelWidth);
            c.drawText(startBoundaryText, x, labelY, mAxisLabelPaint);
        }
        if (endBoundaryText != null && !endBoundaryText.isEmpty()) {
            float x = mViewPortHandler.contentRight();
            c.drawLine(x, top, x, bottom, axisPaint);
            float labelWidth = measureTextWidth(endBoundaryText, mAxisLabelPaint);
            x -= labelWidth / 2f;
            x = clampX(x, labelWidth);
            c.drawText(endBoundaryText, x, labelY, mAxisLabelPaint);
        }
    }

    public final void drawTickLabels(Canvas c, float labelY) {
        float top = mViewPortHandler.contentBottom() - Utils.convertDpToPixel(4f);
        float bottom = mViewPortHandler.contentBottom();
        // startBounds is where the start label ends if it is centered on the left edge. The tick
        // labels must start after it, and, like endBounds, its position depends on the boundary
        // texts.
        float startBounds = mViewPortHandler.contentLeft() + measureTextWidth(startBoundaryText, mAxisLabelPaint) / 2f;
        float endBounds = mViewPortHandler.contentRight() - measureTextWidth(endBoundaryText, mAxisLabelPaint) / 2f;
        float centerX = (mViewPortHandler.contentLeft() + mViewPortHandler.contentRight()) / 2f;
        float minGap = Utils.convertDpToPixel(4f);
        // Starting at startBounds + minGap and adding minGap again in labelOverlaps means the
        // first tick label must begin at least 8dp past startBounds.
        float previousEnd = startBounds + minGap;

        for (int i = 0; i < tickEntries.length; i++) {
            int entry = tickEntries[i];
            // Ticks left of the center fall back to the next index, ticks right of it to the
            // previous one, so a moved label shifts toward the middle.
            boolean preferLeftSide = xPixelOf(entry) < centerX;
            int usedEntry = findFreeTickIndex(entry, preferLeftSide, previousEnd, startBounds, endBounds, minGap);
            if (usedEntry < 0) {
                continue;
            }

            float x = xPixelOf(usedEntry);
            String text = labelAt(usedEntry);
            float labelWidth = measureTextWidth(text, mAxisLabelPaint);
            float labelX = clampX(x - labelWidth / 2f, labelWidth);
            c.drawLine(x, top, x, bottom, axisPaint);
            c.drawText(text, labelX, labelY, mAxisLabelPaint);
            // Only drawn labels move previousEnd, so a skipped tick does not block the next one.
            // The overlap test therefore holds only if tickEntries are in ascending order.
            previousEnd = labelX + labelWidth;
        }
    }

    public final float measureTextWidth(String text, Paint paint) {
        // getTextBounds gives the tight ink bounds of the glyphs, which can be slightly narrower
        // than the advance width.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    public final String labelAt(int index) {
        if (index < 0 || index >= tickLabels.length || tickLabels[index] == null) {
            return "";
        }
        return tickLabels[index];
    }

    /**
     * An empty or missing label counts as overlapping, so findFreeTickIndex never returns an index
     * that has no text.
     */
    public final boolean labelOverlaps(int tickIndex, float previousEnd, float startBounds, float endBounds, float minGap) {
        String text = labelAt(tickIndex);
        if (text.isEmpty()) {
            return true;
        }
        float tickX = xPixelOf(tickIndex);
        float labelWidth = measureTextWidth(text, mAxisLabelPaint);
        float labelX = clampX(tickX - labelWidth / 2f, labelWidth);
        return labelX < previousEnd + minGap || labelX + labelWidth > endBounds - minGap;
    }

    public final int findFreeTickIndex(int tickIndex, boolean preferLeftSide, float previousEnd, float startBounds,
                                       float endBounds, float minGap) {
        if (!labelOverlaps(tickIndex, previousEnd, startBounds, endBounds, minGap)) {
            return tickIndex;
        }

        int neighborIndex = preferLeftSide ? tickIndex + 1 : tickIndex - 1;
        // The neighbor is checked against tickLabels, not against tickEntries, because labels are
        // looked up by entry index.
        if (neighborIndex >= 0 && neighborIndex < tickLabels.length
                && !labelOverlaps(neighborIndex, previousEnd, startBounds, endBounds, minGap)) {
            return neighborIndex;
        }
        return -1;
    }

    public final float xPixelOf(int xIndex) {
        // Entry index i is drawn at x value i + 1. For example, index 0 maps to x = 1 before the
        // transform to pixels.
        pointBuffer[0] = xIndex + 1f;
        pointBuffer[1] = 0f;
        mTrans.pointValuesToPixel(pointBuffer);
        return pointBuffer[0];
    }

    /**
     * Keeps a label's left edge between 0 and chartWidth - labelWidth - 1dp. For example, with a
     * chart width of 1000 and a label width of 60, x is capped at 940 minus 1dp.
     */
    public final float clampX(float x, float labelWidth) {
        if (x < 0f) {
            x = 0f;
        }
        float maxX = mViewPortHandler.getChartWidth() - labelWidth - Utils.convertDpToPixel(1f);
        return x > maxX ? maxX : x;
    }

}
