/*
 * Renders the Y axis grid lines of a chart, skipping each line whose axis value is negative, and
 * still draws the zero line when it is enabled.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CGMYAxisRender extends YAxisRenderer {

    public CGMYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /**
     * positions holds x, y pairs, so i points at a pair's x and i + 1 at its y; the line spans the
     * full content width at that y.
     */
    @Override
    public Path linePath(Path p, int i, float[] positions) {
        p.moveTo(mViewPortHandler.contentLeft(), positions[i + 1]);
        p.lineTo(mViewPortHandler.contentRight(), positions[i + 1]);

        return p;
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mYAxis.isEnabled())
            return;

        if (mYAxis.isDrawGridLinesEnabled()) {

            int clipRestoreCount = c.save();
            c.clipRect(getGridClippingRect());

            float[] positions = getTransformedPositions();

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            Path gridLinePath = mRenderGridLinesPath;
            gridLinePath.reset();

            // Each line is drawn and its path reset on its own, so a skipped entry adds nothing;
            // mEntries[i/2] is the axis value of pair i. An axis from -2 to 10 draws grid lines
            // only from 0 up.
            for (int i = 0; i < positions.length; i += 2) {
                // 过滤掉负矢量
                if (mYAxis.mEntries[i/2] < 0) {
                    continue;
                }
                c.drawPath(linePath(gridLinePath, i, positions), mGridPaint);
                gridLinePath.reset();
            }

            // The clip is restored before the zero line, which is drawn without it.
            c.restoreToCount(clipRestoreCount);
        }

        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }
}
