/*
 * Draws a 24-hour bar chart for eight three-hour periods on an MPAndroidChart BarChart, replacing
 * the library's bar, grid and axis drawing with its own. setPeriodData copies and clamps the
 * counts, rescales axisMax, sets up the chart and invalidates it. drawData then paints grid lines
 * and bars, and drawExtras paints the zero line, Y labels, hour ticks and hour labels. All
 * positions come from the view port's content rect through hourToX and valueToY, so drawing and
 * handleTap agree on where each bar sits. A period with two nonzero counts shows two bars side by
 * side; otherwise it shows one centred bar.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.view.normal.home.analysis.overview.OverviewCalc;

import java.util.Collections;

/**
 * 按 8 个时段绘制两组柱（黄色 #FFCC00 / 红色 #F53B3B）的柱状图渲染器，
 * 网格、刻度、标签为灰色系。
 */
public class EventPeriodBarRender extends BarChartRenderer {

    public static final int colorYellow = Color.parseColor("#FFCC00"); //#FFCC00
    public static final int colorRed = Color.parseColor("#F53B3B"); //#F53B3B

    public static final int colorGridDark = Color.parseColor("#666666");    // 刻度线（深灰，较实）
    public static final int colorLabel = Color.parseColor("#999999");       // Y 轴标签文字灰色
    public static final int colorGridTranslucent = Color.parseColor("#19353F67");     // 背景网格线（半透明）
    public static final int colorAxisLine = Color.parseColor("#999999");    // 0 基线（实线灰色）

    /**
     * Ticks fall every three hours, so each one marks a boundary between two of the eight periods.
     */
    public static final int[] tickHours = {0, 3, 6, 9, 12, 15, 18, 21, 24};
    /**
     * Paired by index with labelTexts, so both arrays must keep the same length.
     */
    public static final int[] labelHours = {0, 6, 12, 18, 24};
    public static final String[] labelTexts = {"00:00", "06:00", "12:00", "18:00", "24:00"};

    public final Paint fillPaint;
    public final Paint tickPaint;
    public final Paint gridPaint;
    public final Paint axisLinePaint;
    public final Paint textPaint;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final BarChart chart;

    /**
     * Counts per period: index 0 covers hours 0 to 3 and index 7 covers hours 21 to 24. Once set
     * through setPeriodData, values are never negative.
     */
    public final int[] primaryValues = new int[8];
    public final int[] secondaryValues = new int[8];

    /**
     * Value at the top of the content area, which valueToY divides by. setPeriodData keeps it a
     * multiple of 5 and at least 5.
     */
    public float axisMax = 5f;

    public interface OnBarClickListener {
        void onBarClick(int period, boolean isPrimary);
    }

    /**
     * Called by handleTap. It may stay null, in which case taps are still detected but not
     * reported.
     */
    public OnBarClickListener barClickListener;

    public void setOnBarClickListener(OnBarClickListener l) {
        this.barClickListener = l;
    }

    public EventPeriodBarRender(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.chart = chart;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // 刻度线（针对底部时间坐标轴，暗色，0.5dp，长度4dp）
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(colorGridDark);
        tickPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));

        // 背景网格线（半透明，0.5dp）
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(colorGridTranslucent);
        gridPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));

        // 0 基线（实线）
        axisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisLinePaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setColor(colorAxisLine);
        axisLinePaint.setStrokeWidth(1f);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(colorLabel);
        textPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /**
     * Replaces the base class's bar drawing entirely, so the placeholder data set is never drawn.
     * Grid lines go first so the bars paint over them.
     */
    @Override
    public void drawData(Canvas c) {
        drawGridLines(c);
        drawBars(c);
    }

    public final void drawGridLines(Canvas c) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        // The int cast applies to axisMax before the division. With axisMax 15 the step is 3 and
        // lines fall at 3, 6, 9, 12 and 15; the zero line is left to drawYAxis.
        int gridStep = (int) axisMax / 5;

        for (int i = 1; i <= 5; i++) {
            float y = valueToY((float) i * gridStep);
            c.drawLine(left, y, right, y, gridPaint);
        }
    }

    public final void drawBars(Canvas c) {
        float barWidth = Utils.convertDpToPixel(8f);
        float radius = Utils.convertDpToPixel(6f);
        float bottom = mViewPortHandler.contentBottom();

        for (int period = 0; period < 8; period++) {
            int primary = primaryValues[period];
            int secondary = secondaryValues[period];

            // Empty periods draw nothing.
            if (primary <= 0 && secondary <= 0) continue;

            if (primary > 0) {
                drawRoundedBar(c, getBarX(period, true), barWidth, radius, bottom, valueToY(primary),
                        colorYellow);
            }

            if (secondary > 0) {
                drawRoundedBar(c, getBarX(period, false), barWidth, radius, bottom, valueToY(secondary),
                        colorRed);
            }
        }
    }

    public final float getBarX(int period, boolean isPrimary) {
        // Period p is centred on hour 3p + 1.5. For example, period 2 sits at hour 7.5, which is
        // 31.25% of the way across the content width.
        float center = hourToX(period * 3f + 1.5f);
        boolean dual = primaryValues[period] > 0 && secondaryValues[period] > 0;
        if (!dual) return center;
        // Half of an 8dp bar plus a 2dp gap: the two centres sit 10dp apart, leaving 2dp between
        // the bars.
        float offset = (Utils.convertDpToPixel(2f) + Utils.convertDpToPixel(8f)) / 2f;
        return isPrimary ? center - offset : center + offset;
    }

    public final void drawRoundedBar(Canvas c, float centerX, float barWidth, float radius, float bottom,
                                float top, int color) {
        fillPaint.setColor(color);
        rect.set(centerX - barWidth / 2f, top, centerX + barWidth / 2f, bottom);
        // The shared path still holds the previous bar; without reset, drawPath would repaint
        // every earlier bar in this color.
        path.reset();
        // Radii run in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // top corners are rounded and the bar stands flat on the baseline.
        path.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        c.drawPath(path, fillPaint);
    }

    @Override
    public void drawExtras(Canvas c) {
        drawYAxis(c);
        drawTickMarks(c);
        drawXLabels(c);
    }

    public final void drawYAxis(Canvas c) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        // Labels end 4dp left of the content area, inside the 20dp left offset set in
        // prepareChart.
        float labelRight = left - Utils.convertDpToPixel(4f);
        float textHeight = Utils.calcTextHeight(textPaint, "0");

        c.drawLine(left, valueToY(0f), right, valueToY(0f), axisLinePaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        int gridStep = (int) axisMax / 5;
        for (int i = 0; i <= 5; i++) {
            int value = i * gridStep;
            // Moves the baseline down by half the text height so each number is centred vertically
            // on its grid line.
            float y = valueToY(value) + textHeight / 2f;
            c.drawText(String.valueOf(value), labelRight, y, textPaint);
        }
    }

    public final void drawTickMarks(Canvas c) {
        float bottom = mViewPortHandler.contentBottom();
        float tickLen = Utils.convertDpToPixel(4f);
        for (int hour : tickHours) {
            float x = hourToX(hour);
            c.drawLine(x, bottom, x, bottom - tickLen, tickPaint);
        }
    }

    public final float hourToX(float hour) {
        // Hour 0 maps to the content's left edge and hour 24 to its right edge. For example, hour
        // 6 lies a quarter of the width in.
        return mViewPortHandler.contentLeft() + hour / 24f * mViewPortHandler.contentWidth();
    }

    public final void drawXLabels(Canvas c) {
        float bottom = mViewPortHandler.contentBottom();
        float textHeight = Utils.calcTextHeight(textPaint, labelTexts[0]);
        // The label baseline sits 4dp plus one text height below the content bottom, within the
        // 24dp bottom offset.
        float y = bottom + Utils.convertDpToPixel(4f) + textHeight;
        textPaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < labelHours.length; i++) {
            float x = hourToX(labelHours[i]);
            c.drawText(labelTexts[i], x, y, textPaint);
        }
    }

    public final float valueToY(float value) {
        float bottom = mViewPortHandler.contentBottom();
        float height = mViewPortHandler.contentHeight();
        // Value 0 maps to the content bottom and axisMax to the top. setPeriodData makes axisMax
        // at least the largest count, so bars stay within the content height.
        return bottom - (value / axisMax) * height;
    }

    public void setPeriodData(int[] primaryData, int[] secondaryData) {
        int max = 0;
        // Indexes past the end of a shorter or null array read as 0 through valueAt.
        for (int i = 0; i < 8; i++) {
            int primary = valueAt(primaryData, i);
            int secondary = valueAt(secondaryData, i);
            primaryValues[i] = primary;
            secondaryValues[i] = secondary;
            max = Math.max(max, Math.max(primary, secondary));
        }
        // Rounds the largest count up to a multiple of 5: 7 gives 10, 10 stays 10 and 11 gives 15.
        // Any maximum up to 5 gives 5.
        axisMax = max <= 5 ? 5f : ((max + 4) / 5) * 5f;
        // prepareChart must run before invalidate so the first draw already has data and the final
        // offsets.
        prepareChart();
        chart.invalidate();
    }

    public final void prepareChart() {
        BarData barData = chart.getData();
        // A single transparent entry with highlighting off gives the chart data to hold without
        // drawing anything visible of its own. Existing data is left as it is.
        if (barData == null || barData.getDataSetCount() == 0) {
            BarEntry e = new BarEntry(0f, 0f);
            BarDataSet ds = new BarDataSet(Collections.singletonList(e), "");
            ds.setDrawValues(false);
            ds.setHighlightEnabled(false);
            ds.setColor(Color.TRANSPARENT);
            BarData data = new BarData(ds);
            data.setDrawValues(false);
            chart.setData(data);
        }

        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        // The library's touch handling is off; taps reach bars only through handleTap.
        chart.setTouchEnabled(false);
        chart.setClipDataToContent(false);
        // Offsets are left, top, right and bottom. The left and bottom margins hold the Y and hour
        // labels that drawExtras paints outside the content area.
        chart.setViewPortOffsets(
                Utils.convertDpToPixel(20f),
                Utils.convertDpToPixel(10f),
                Utils.convertDpToPixel(24f),
                Utils.convertDpToPixel(24f));
    }

    public boolean handleTap(float x, float y) {
        float contentWidth = mViewPortHandler.contentWidth();
        // Before layout the content width may be zero, and the hour calculation below would then
        // divide by zero.
        if (contentWidth <= 0) return false;

        // Converts the tap's x position to an hour; for example, a tap halfway across the content
        // gives 12.
        float hour = ((x - mViewPortHandler.contentLeft()) / contentWidth) * 24f;
        // The result holds the period in slot 0 and 1 in slot 1 for the primary bar, or is null
        // when no bar is picked.
        int[] hit = OverviewCalc.hitTestBar(hour, primaryValues, secondaryValues);
        if (hit == null) return false;

        int period = hit[0];
        boolean isPrimary = hit[1] == 1;

        float barWidth = Utils.convertDpToPixel(8f);
        float centerX = getBarX(period, isPrimary);
        // The tap must still fall within the chosen bar's 8dp width. Vertically, anywhere in the
        // content area counts, even above a short bar.
        boolean inX = x >= centerX - barWidth / 2f && x <= centerX + barWidth / 2f;
        boolean inY = y >= mViewPortHandler.contentTop()
                && y <= mViewPortHandler.contentBottom();
        if (inX && inY) {
            OnBarClickListener listener = barClickListener;
            if (listener != null) {
                listener.onBarClick(period, isPrimary);
            }
            // Reports a hit even when no listener is set.
            return true;
        }
        return false;
    }
    /**
     * Null arrays, out-of-range indexes and negative values all read as 0.
     */
    public static int valueAt(int[] data, int index) {
        if (data == null || index < 0 || index >= data.length) return 0;
        return Math.max(0, data[index]);
    }
}
