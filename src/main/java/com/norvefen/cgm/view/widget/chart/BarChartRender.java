/*
 * Draws each bar and each bar shadow as a rounded rectangle, using the x/y radii set through
 * setRadius. Radii are given in dp and stored in px; both are 0 until set, which gives square
 * corners. drawDataSet follows the library's per-data-set flow. It draws optional full-height
 * shadows per entry, feeds the data set into this index's bar buffer and transforms it to pixels.
 * It then draws each visible bar with its color, fill and optional border. Bars left of the
 * content area are skipped, and the loop stops at the first bar past the right edge, which relies
 * on entries being ordered by x.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Fill;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 圆角柱状图
 */
public class BarChartRender extends BarChartRenderer {
    /** x半径 */
    public float cornerRadiusX = 0;
    /** y半径 */
    public float cornerRadiusY = 0;
    /** 阴影圆角矩形 */
    public RectF shadowRect = new RectF();
    /**
     * @param mChart The original chart that the renderer use to get the data from.
     * @param animator   The animator that provides the anim phases for the x- and y-axis.
     * @param viewPortHandler The view port handler of the chart.
     */
    public BarChartRender(BarDataProvider mChart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(mChart, animator, viewPortHandler);
    }
    public void setRadius(float rx, float ry) {
        // Both radii are converted from dp to pixels once here, so drawDataSet can use them
        // directly.
        this.cornerRadiusX = Utils.convertDpToPixel(rx);
        this.cornerRadiusY = Utils.convertDpToPixel(ry);
    }
    public void setRadius(float r) {
        setRadius(r, r);
    }
    @Override
    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        // The border is drawn only when the data set's border width is above zero.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            BarData barData = mChart.getBarData();
            final float barWidth = barData.getBarWidth();
            final float barWidthHalf = barWidth / 2.0f;
            float x;
            // During an x animation only the first ceil(count × phaseX) entries get shadows. For
            // example, 10 entries at phaseX 0.35 gives 4.
            for (int i = 0, count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount()); i < count; i++) {
                BarEntry e = dataSet.getEntryForIndex(i);
                if (e == null) {
                    break;
                }
                x = e.getX();
                // Only the horizontal edges are set in value units before the transform. Top and
                // bottom are then set in pixels so the shadow spans the full content height.
                shadowRect.left = x - barWidthHalf;
                shadowRect.right = x + barWidthHalf;
                trans.rectValueToPixel(shadowRect);
                if (!mViewPortHandler.isInBoundsLeft(shadowRect.right)) {
                    continue;
                }
                if (!mViewPortHandler.isInBoundsRight(shadowRect.left)) {
                    break;
                }
                shadowRect.top = mViewPortHandler.contentTop();
                shadowRect.bottom = mViewPortHandler.contentBottom();
                c.drawRoundRect(shadowRect, cornerRadiusX, cornerRadiusY, mShadowPaint);
            }
        }
        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        // The buffer holds four floats per bar (left, top, right, bottom), converted to pixels in
        // place.
        trans.pointValuesToPixel(buffer.buffer);
        final boolean isSingleColor = (dataSet.getColors().size() == 1);
        final boolean isInverted = mChart.isInverted(dataSet.getAxisDependency());
        final boolean shouldFill = dataSet.getFills() != null && !dataSet.getFills().isEmpty();
        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }
        // j advances one bar (four floats) at a time, and pos counts bars to index the fills.
        for (int j = 0, pos = 0; j < buffer.size(); j += 4, pos++) {
            // 这里如果不可见则直接跳过绘制
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }
            if (!isSingleColor) {
                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse color.
                mRenderPaint.setColor(dataSet.getColor(j / 4));
            }
            if (shouldFill) {
                // Fills go through Fill.fillRect, which takes no corner radius, so filled bars are
                // drawn as plain rectangles.
                final Fill fill = dataSet.getFill(pos);
                final float left = buffer.buffer[j];
                final float top = buffer.buffer[j + 1];
                final float right = buffer.buffer[j + 2];
                final float bottom = buffer.buffer[j + 3];
                // On an inverted axis the fill direction is DOWN to follow the bar's orientation.
                final Fill.Direction direction = isInverted ? Fill.Direction.DOWN : Fill.Direction.UP;
                fill.fillRect(c, mRenderPaint, left, top, right, bottom, direction);
            } else {
                c.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], cornerRadiusX, cornerRadiusY, mRenderPaint);
            }
            if (drawBorder) {
                // The border uses the same rounded rectangle as the bar, stroked with the border
                // paint over the body.
                c.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], cornerRadiusX, cornerRadiusY, mBarBorderPaint);
            }
        }
    }
}
