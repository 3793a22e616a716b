/*
 * Draws an X axis with a tick mark at each granularity step and text labels only at the positions
 * given to setLabels. renderAxisLabels turns tickPositions, which are x values in data units, into
 * pixels in one batch call. It then draws tickLabels[i] at position i, centered by default, or
 * with edgeAlign set, anchored left for the first label and right for the last so that both stay
 * over their ticks. renderAxisLine draws the base axis line, then short marks rising from the
 * content bottom.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 折线图x轴刻度线设置
 */
public class TickMarkXAxisRenderer extends XAxisRenderer {
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The length is in pixels, not dp, and marks are drawn upward from the content bottom by this
     * amount.
     */
    public float tickLength = 6f;
    public int[] tickPositions = new int[0];
    public String[] tickLabels = new String[0];
    public boolean edgeAlign = false;

    public TickMarkXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(1f);
        tickPaint.setColor(xAxis.getAxisLineColor());
    }

    public void setLabels(int[] positions, String[] labels) {
        this.tickPositions = positions == null ? new int[0] : positions;
        this.tickLabels = labels == null ? new String[0] : labels;
    }

    public void setEdgeAlign(boolean edgeAlign) {
        this.edgeAlign = edgeAlign;
    }

    public void setTickLength(float tickLength) {
        this.tickLength = tickLength;
    }

    public void setTickColor(int color) {
        tickPaint.setColor(color);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Without positions no labels are drawn, including the base class's default labels, which
        // this override replaces.
        if (tickPositions.length == 0) {
            return;
        }

        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());

        // "Q" has a descender, so the measured height covers the full text box for the baseline
        // offset.
        float h = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        float labelY = mViewPortHandler.contentBottom() + mXAxis.getYOffset() + h;

        float[] positions = new float[tickPositions.length * 2];
        for (int i = 0; i < tickPositions.length; i++) {
            positions[i * 2] = tickPositions[i];
            positions[i * 2 + 1] = 0f;
        }
        mTrans.pointValuesToPixel(positions);

        // Positions and labels are paired by index, and extra entries in the longer array are
        // ignored. Empty labels leave a gap at their position.
        for (int i = 0; i < tickPositions.length && i < tickLabels.length; i++) {
            String label = tickLabels[i];
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            Paint.Align anchor = Paint.Align.CENTER;
            if (edgeAlign) {
                if (i == 0) {
                    anchor = Paint.Align.LEFT;
                } else if (i == tickPositions.length - 1) {
                    anchor = Paint.Align.RIGHT;
                }
            }
            mAxisLabelPaint.setTextAlign(anchor);
            c.drawText(label, positions[i * 2], labelY, mAxisLabelPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        super.renderAxisLine(c);
        if (!mXAxis.isEnabled()) {
            return;
        }
        if (!mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        float y = mViewPortHandler.contentBottom();
        float minimum = mXAxis.getAxisMinimum();
        // The count of steps from the axis minimum to the maximum, ends included, assumes a
        // positive granularity. For example, min 0, max 24 and granularity 1 give 25 marks, at x =
        // 0 through 24.
        int capacity = (int) ((mXAxis.getAxisMaximum() - minimum) / mXAxis.getGranularity()) + 1;
        float[] positions = new float[capacity * 2];
        for (int i = 0; i < capacity; i++) {
            positions[i * 2] = minimum + i * mXAxis.getGranularity();
            positions[i * 2 + 1] = 0f;
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < capacity; i++) {
            float x = positions[i * 2];
            // Steps outside the visible content, for example when zoomed or scrolled, get no mark.
            if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) {
                continue;
            }
            c.drawLine(x, y, x, y - tickLength, tickPaint);
        }
    }
}
