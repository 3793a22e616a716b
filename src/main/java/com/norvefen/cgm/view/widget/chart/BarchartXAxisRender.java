/*
 * Customizes how the x-axis of a bar chart is painted by overriding two steps of the charting
 * library's axis renderer. Each label is drawn through a paint owned by this renderer. Before
 * every label, that paint takes the axis text size, color and typeface, and the label is raised 2
 * pixels and centered horizontally. Grid-line positions are computed for all axis entries, but
 * only the even-indexed ones are stroked, inside the grid clipping rect.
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

public class BarchartXAxisRender extends XAxisRenderer {
    /**
     * Public so callers can reach it, but its text size, color and typeface are overwritten from
     * the axis before each label is drawn.
     */
    public Paint labelPaint;

    public BarchartXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        labelPaint.setTextSize(mAxis.getTextSize());
        labelPaint.setColor(mAxis.getTextColor());
        labelPaint.setTypeface(mXAxis.getTypeface());
        // y - 2 moves every label 2 pixels up from the position the base renderer computed.
        Utils.drawXAxisValue(c, formattedLabel, x, y - 2, labelPaint, anchor, angleDegrees);
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        // The save count lets the clip applied next be undone exactly at the end, so later drawing
        // is not limited to the grid area.
        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        if (mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2) {
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        // Each entry fills an (x, y) pair with the same value; after the transform only the x half
        // is used, since the line is vertical at that x.
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = mXAxis.mEntries[i / 2];
        }

        mTrans.pointValuesToPixel(positions);

        setupGridPaint();

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        // With five entries at pair offsets 0, 2, 4, 6 and 8, the entry indexes are 0 to 4, and
        // lines are drawn for 0, 2 and 4.
        for (int i = 0; i < positions.length; i += 2) {

            // draw a grid line at every second entry
            if ((i / 2) % 2 == 0) {
                drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
            }
        }

        c.restoreToCount(clipRestoreCount);
    }

}
