/*
 * Draws the bars of a bar chart with rounded tops, highlights a selected bar with a translucent
 * column, and can add one text label beside the right edge of the plot. It subclasses the
 * library's BarChartRenderer and overrides its data-set, highlight and extras passes. The drawing
 * code reuses the shared path and rect fields for each bar and highlight. setRightLabel stores the
 * label's value, text and visibility, and drawExtras reads them on the next draw.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class TirTrendBarChartRender extends BarChartRenderer {

    /**
     * Reused for every bar so that drawing does not allocate a new Path per bar.
     */
    public final Path path = new Path();
    /**
     * Holds one bar's bounds during drawDataSet and the highlight column's bounds during
     * drawHighlighted.
     */
    public final RectF rect = new RectF();
    /**
     * Y value on the left axis where the right-hand label is centred vertically.
     */
    public float rightLabelValue = 70f;
    public String rightLabelText = "70";
    public boolean showRightLabel;
    /**
     * Fill colour for the highlight column that drawHighlighted paints across the full content
     * height.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint;

    public TirTrendBarChartRender(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#0F0FC6C2"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.LEFT);
        // 12dp is converted to pixels here, so the text size follows the screen density.
        textPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    @Override
    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // The buffer prepares corner values for each bar, and the transformer then turns them from
        // chart values into pixels in place.
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        // When the data set has a single colour, the paint is set once here rather than for each
        // bar.
        boolean singleColor = dataSet.getColors().size() == 1;
        if (singleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }
        // The buffer stores four floats per bar (left, top, right, bottom), so j advances by 4 and
        // j / 4 is the bar's index.
        for (int j = 0; j < buffer.size(); j += 4) {
            // A bar whose right edge is left of the content area is skipped.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }
            // At the first bar whose left edge lies past the right of the content area, the method
            // returns, and no later bar is drawn.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                return;
            }
            if (!singleColor) {
                mRenderPaint.setColor(dataSet.getColor(j / 4));
            }
            float left = buffer.buffer[j];
            float top = buffer.buffer[j + 1];
            float right = buffer.buffer[j + 2];
            float bottom = buffer.buffer[j + 3];
            // The radius is half the bar width, so each top becomes a half circle. For example, a
            // bar 20px wide gets a 10px radius.
            float radius = Math.abs(right - left) / 2f;
            rect.set(left, top, right, bottom);
            path.reset();
            // only the top corners are rounded
            path.addRoundRect(rect,
                    new float[]{radius, radius, radius, radius, 0, 0, 0, 0},
                    Path.Direction.CW);
            c.drawPath(path, mRenderPaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        // With the label switched off, only the base class's extras are drawn.
        if (!showRightLabel) {
            return;
        }
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        // Only the y pixel is used. The x of 0 passed in has no effect on the label's position.
        MPPointD pos = trans.getPixelForValues(0f, rightLabelValue);
        // The label starts 6dp to the right of the content area.
        float x = mViewPortHandler.contentRight() + Utils.convertDpToPixel(6f);
        // Adding half the text height to the baseline centres the text vertically on the value's
        // pixel row.
        float y = (float) pos.y + Utils.calcTextHeight(textPaint, rightLabelText) / 2f;
        c.drawText(rightLabelText, x, y, textPaint);
        // Returns the pooled point object, which is not used after this line.
        MPPointD.recycleInstance(pos);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            // Highlights for missing data sets, or for sets with highlighting disabled, are
            // skipped.
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float xPosition = e.getX();
            float yValue = e.getY();
            float startValue = 0f;
            float barHalf = barData.getBarWidth() / 2f;
            // Computes the bar's pixel rectangle into mBarRect, using a base of 0 and half the bar
            // width on each side of x.
            prepareBarHighlight(xPosition, yValue, startValue, barHalf, trans);
            setHighlightDrawPos(high, mBarRect);
            float widthRatio = mBarRect.width() / barData.getBarWidth();
            float halfWidth = widthRatio / 2;
            float centerX = mBarRect.centerX();
            // The column runs from the top to the bottom of the content area, whatever the bar's
            // height.
            rect.set(centerX - halfWidth, mViewPortHandler.contentTop(), 
                    centerX + halfWidth, mViewPortHandler.contentBottom());
            c.drawRect(rect, fillPaint);
        }
    }

    /**
     * Only updates the stored values. The change shows on the next draw of the chart.
     */
    public void setRightLabel(boolean show, float value, String text) {
        showRightLabel = show;
        rightLabelValue = value;
        rightLabelText = text;
    }
}
