/*
 * Draws a bar chart's x axis with vertical grid lines at every other entry only, and labels drawn
 * with its own centered paint. It reuses the library renderer's buffer, path, transformer and grid
 * paint, replacing just these two drawing steps.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarchartXAxisRenderer extends XAxisRenderer {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarchartXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void renderGridLines(Canvas c) {
        // Nothing is drawn when grid lines or the whole axis are turned off.
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        // One x, y pair per entry, reallocated only when the entry count changes: 5 entries need
        // 10 floats.
        if (mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2) {
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = mXAxis.mEntries[i / 2];
        }

        // Converts the value pairs to screen pixels in place.
        mTrans.pointValuesToPixel(positions);

        setupGridPaint();

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        // draw a grid line only for every other entry
        for (int i = 0; i < positions.length; i += 2) {
            // i / 2 is the entry index, so with 5 entries lines go at entries 0, 2 and 4.
            if (i / 2 % 2 == 0) {
                drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
            }
        }
        c.restoreToCount(clipRestoreCount);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Style is copied from the axis on each call, so later axis changes still apply; the text
        // is drawn 2 px above y.
        mPaint.setTextSize(mAxis.getTextSize());
        mPaint.setColor(mAxis.getTextColor());
        mPaint.setTypeface(mXAxis.getTypeface());
        Utils.drawXAxisValue(c, formattedLabel, x, y - 2, mPaint, anchor, angleDegrees);
    }
}
