/*
 * Draws a whole 24-hour bar chart by hand on a BarChart. It shows eight 3-hour period averages as
 * bars rounded only on top, each with a one-decimal label, plus an optional dashed overall-average
 * line with a label on the right. Grid lines, a y axis with six labels, hour ticks and five time
 * labels complete the chart. Callers push data through setPeriodAverages and
 * setOverallAverageTarget; each recomputes maxValue, reconfigures the chart and invalidates it.
 * configureChart turns off the library's own axes, legend, description and touch handling, and
 * supplies a transparent one-entry data set when the chart has none. Every position comes from
 * hourToX and valueToY, which map hours 0–24 and values 0–maxValue linearly onto the view port's
 * content rectangle.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;

/**
 * 24小时分时间段平均值的柱状图 Renderer
 *
 * 将 24 小时划分为 8 段（每段 3 小时：00:00-03:00、03:00-06:00、...、21:00-24:00），
 * 以柱状图形式展示每个时间段的平均值，并标注每个柱状图上方的平均值数值。
 */
public class AveragePeriodBarRender extends BarChartRenderer {

    /** 柱状图颜色 */
    public static final int barColor = Color.parseColor("#57A9FB");
    /** 刻度线颜色 */
    public static final int tickColor = Color.parseColor("#666666");
    /** 坐标轴标签颜色 */
    public static final int labelColor = Color.parseColor("#999999");
    /** 网格线颜色 */
    public static final int gridColor = Color.parseColor("#19353F67");
    /** 坐标轴线颜色 */
    public static final int axisColor = Color.parseColor("#999999");
    /** 总平均值目标线颜色 */
    public static final int targetLineColor = Color.parseColor("#33000000");

    /**
     * Kept so the setters can reconfigure and invalidate the chart they draw on.
     */
    public final BarChart chart;

    /** 柱状图画笔 */
    public final Paint barPaint;

    /** 网格刻度线画笔 */
    public final Paint tickPaint;
    /** 网格线画笔 */
    public final Paint gridPaint;
    /** 坐标轴线画笔 */
    public final Paint axisPaint;
    /** 坐标轴标签画笔 */
    public final Paint labelPaint;
    /** 顶部数值标签画笔 */
    public final Paint valuePaint;

    /** 总平均值目标线画笔 */
    public final Paint targetPaint;
    /** 总平均值目标值标签画笔 */
    public final Paint targetLabelPaint;

    /** 24小时 X 轴刻度值（每3小时一刻度，用于刻度线） */
    public static final int[] hourTickValues = {
            0, 3, 6, 9, 12, 15, 18, 21, 24
    };
    /** 5 个关键时间标签对应的小时 */
    public static final int[] labelHours = {
            0, 6, 12, 18, 24
    };
    /** 5 个关键时间标签 */
    public static final String[] timeLabels = {
            "00:00", "06:00", "12:00", "18:00", "24:00"
    };

    /** 每个时间段的长度（小时） */
    private static final int PERIOD_HOURS = 3;
    /** 时间段数量 */
    private static final int PERIOD_COUNT = 24 / PERIOD_HOURS;

    /** 各时间段平均值（长度 8，null 表示无数据） */
    public final Float[] periodAverages = new Float[PERIOD_COUNT];
    /** 总平均值目标值（参考线数值，0 表示不绘制） */
    public float overallAverageTarget = 0;
    /**
     * 总平均值目标线的展示标签（为空时不显示）。
     */
    public String averageLabel;
    /** Y 轴最大值（由数据/参考线动态调整，向上取整到 5 的倍数且至少为 10） */
    public float maxValue = 10;

    /**
     * The path and rectangle are reused for every bar, so drawPeriodBars allocates neither per
     * bar.
     */
    public final Path barPath = new Path();
    public final RectF barRect = new RectF();

    public AveragePeriodBarRender(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.chart = chart;

        // 柱状图画笔
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(barColor);

        // 刻度线画笔
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));

        // 网格线画笔
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));

        // 坐标轴线画笔
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(1f);

        // 坐标轴标签画笔
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(Utils.convertDpToPixel(12f));

        // 顶部数值标签画笔
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextSize(Utils.convertDpToPixel(14f));
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // 总平均值目标虚线画笔
        targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetPaint.setStyle(Paint.Style.STROKE);
        targetPaint.setColor(targetLineColor);
        targetPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        PathEffect pathEffect = new DashPathEffect(new float[]{Utils.convertDpToPixel(4f), Utils.convertDpToPixel(3f)}, 0f);
        targetPaint.setPathEffect(pathEffect);

        // 总平均值目标值标签画笔（黑色）
        targetLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetLabelPaint.setColor(Color.BLACK);
        targetLabelPaint.setTextSize(Utils.convertDpToPixel(12f));
        targetLabelPaint.setTextAlign(Paint.Align.RIGHT);
    }
    /**
     * 设置 24 小时划分为 8 段各时间段的平均值。
     *
     * @param averages 长度 8 的数组，索引 0 对应 00:00–03:00，…，索引 7 对应 21:00–24:00；
     *                 null 或非法值表示该段无数据，不绘制对应柱子
     */
    public void setPeriodAverages(Float[] averages) {
        // Each of the eight slots is filtered through validPeriodAverage. Slots past the end of a
        // shorter array become null, and entries past index 7 are ignored.
        for (int i = 0; i < PERIOD_COUNT; i++) {
            periodAverages[i] = validPeriodAverage(averages, i);
        }
        // maxValue is recomputed before invalidating, because every y position in the next draw is
        // derived from it.
        updateMaxValue();
        configureChart();
        chart.invalidate();
    }
    /**
     * 设置总平均值目标线（绘制为虚线，不显示标签）。
     * 不需要目标线时，可以传入 0。
     */
    public void setOverallAverageTarget(float target) {
        setOverallAverageTarget(target, null);
    }
    /**
     * 设置总平均值目标线（绘制为虚线，并在右侧显示标签）。
     * 不需要目标线时，可以传入 0。
     */
    public void setOverallAverageTarget(float target, String label) {
        // A target larger than every average raises maxValue through updateMaxValue, so the dashed
        // line still fits on the axis. A target of 0 leaves maxValue unchanged.
        overallAverageTarget = target;
        averageLabel = label;
        updateMaxValue();
        configureChart();
        chart.invalidate();
    }
    @Override
    public void drawData(Canvas c) {
        // 自定义柱状图绘制并在柱顶标注平均值
        drawGridLines(c);
        drawOverallTarget(c);
        drawPeriodBars(c);
    }

    @Override
    public void drawExtras(Canvas c) {
        // 绘制 X 轴和 Y 轴
        drawYLabels(c);
        drawHourTicks(c);
        drawXLabels(c);
    }
    /**
     * 绘制每个时间段的平均值柱子：
     * - 使用圆角矩形，上边圆角，下边直角；
     * - 在每根柱子上方绘制带一位小数的平均值文字。
     */
    public final void drawPeriodBars(Canvas c) {
        // The bar width is a fixed 8 dp, whatever the chart width is.
        float barDp = Utils.convertDpToPixel(8f);
        float barWidth = barDp;                  // 实际柱宽
        float radius = Utils.convertDpToPixel(6f); // 上边圆角半径
        float baseY = mViewPortHandler.contentBottom();
        float valueOffsetY = Utils.convertDpToPixel(2f); // 数值与柱顶间距
        for (int i = 0; i < PERIOD_COUNT; i++) {
            Float v = periodAverages[i];
            if (v == null) {
                continue;
            }
            float xCenter = periodCenterX(i);
            // Each drawn value is positive and no larger than maxValue, so topY lies between the
            // content top and baseY.
            float topY = valueToY(v);
            barRect.set(xCenter - barWidth / 2f, topY, xCenter + barWidth / 2f, baseY);
            // 仅上边圆角：四个角的半径 (左上, 右上, 右下, 左下)
            barPath.reset();
            // The radii array holds x/y pairs for each corner in the order top-left, top-right,
            // bottom-right, bottom-left, so only the top corners are rounded.
            barPath.addRoundRect(barRect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
            c.drawPath(barPath, barPaint);
            // 格式化为一位小数后显示
            String label = formatOneDecimal(v.floatValue());
            // valuePaint is center-aligned, so the label is centered on the bar with its baseline
            // 2 dp above the bar top.
            c.drawText(label, xCenter, topY - valueOffsetY, valuePaint);
        }
    }
    /**
     * 计算第 slotIndex 个时间段（0–PERIOD_COUNT-1）中心小时在 X 轴上的坐标。
     * 第 0 段对应 00:00–03:00，中心 01:30；第 7 段对应 21:00–24:00，中心 22:30。
     */
    public final float periodCenterX(int slotIndex) {
        // For example, slot 2 gives hour 2 × 3 + 1.5 = 7.5, which maps to 7.5/24 of the content
        // width from the left.
        return hourToX(slotIndex * PERIOD_HOURS + PERIOD_HOURS / 2f);
    }
    /**
     * 校验并返回合法的柱状图平均值（存在且大于 0），否则返回 null 表示不绘制柱子。
     */
    public static Float validPeriodAverage(Float[] averages, int slotIndex) {
        // Returns null for a missing array, an out-of-range index, or a null, NaN, zero or
        // negative value.
        if (averages == null || slotIndex < 0 || slotIndex >= averages.length) {
            return null;
        }
        Float v = averages[slotIndex];
        if (v == null || v.isNaN() || v <= 0f) {
            return null;
        }
        return v;
    }
    /**
     * 将数值格式化为保留一位小数的字符串，使用四舍五入模式。
     */
    public static String formatOneDecimal(float v) {
        // Going through Float.toString rounds the decimal text the float prints as, not its binary
        // value. For example, 1.05f becomes "1.1", while its exact binary value (1.0499999…) would
        // round to 1.0. toPlainString keeps the output free of exponent notation, and 7f gives
        // "7.0".
        BigDecimal bd = new BigDecimal(Float.toString(v)).setScale(1, RoundingMode.HALF_UP);
        return bd.toPlainString();
    }
    public final void drawGridLines(Canvas c) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        // Y 轴均分为 5 格
        int step = (int) maxValue / 5;
        for (int i = 1; i <= 5; i++) {
            float y = valueToY(i * step);
            c.drawLine(left, y, right, y, gridPaint);
        }
    }
    public final void drawOverallTarget(Canvas c) {
        // 仅在目标值为正且不超过 Y 轴最大值时绘制
        if (overallAverageTarget <= 0f || overallAverageTarget > maxValue) {
            return;
        }
        float y = valueToY(overallAverageTarget);
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        c.drawLine(left, y, right, y, targetPaint);
        // 如果提供了标签，则在右侧显示标签
        if (averageLabel != null && !averageLabel.isEmpty()) {
            // 标签靠右绘制，垂直居中于虚线
            float labelX = mViewPortHandler.getChartWidth() - Utils.convertDpToPixel(2f);
            float labelY = y + Utils.calcTextHeight(targetLabelPaint, averageLabel) / 2f;
            c.drawText(averageLabel, labelX, labelY, targetLabelPaint);
        }
    }
    public final void drawXLabels(Canvas c) {
        float bottomY = mViewPortHandler.contentBottom();
        float labelHeight = Utils.calcTextHeight(labelPaint, "00:00");
        // The time labels' baselines sit 4 dp plus one text height below the content bottom,
        // inside the 24 dp bottom offset.
        float y = bottomY + Utils.convertDpToPixel(4f) + labelHeight;
        labelPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labelHours.length; i++) {
            float x = hourToX(labelHours[i]);
            c.drawText(timeLabels[i], x, y, labelPaint);
        }
    }
    public final void drawYLabels(Canvas c) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        // Y labels are right-aligned 4 dp left of the content area, inside the 20 dp left offset.
        // Adding half the text height centers each label on its grid line.
        float x = left - Utils.convertDpToPixel(4f);
        float labelHeight = Utils.calcTextHeight(labelPaint, "0");
        float offsetY = labelHeight / 2f;
        c.drawLine(left, valueToY(0f), right, valueToY(0f), axisPaint);
        // Y 刻度标签（0 到 maxValue，共 6 个）
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        // Six labels from 0 to 5 × step. For example, maxValue 10 gives 0, 2, 4, 6, 8 and 10.
        int step = (int) maxValue / 5;
        for (int i = 0; i <= 5; i++) {
            int value = i * step;
            float y = valueToY(value);
            c.drawText(String.valueOf(value), x, y + offsetY, labelPaint);
        }
    }
    public final void drawHourTicks(Canvas c) {
        float bottomY = mViewPortHandler.contentBottom();
        float tickLength = Utils.convertDpToPixel(4f);
        float tickTopY = bottomY - tickLength;
        // Nine ticks at the 3-hour boundaries, each rising 4 dp from the content bottom.
        for (int hour : hourTickValues) {
            float x = hourToX(hour);
            c.drawLine(x, bottomY, x, tickTopY, tickPaint);
        }
    }
    /**
     * 根据当前设置调整图表外观，如边距、隐藏轴等
     */
    public final void configureChart() {
        BarData data = chart.getData();
        // A placeholder is only installed when the chart has no data; existing data is left in
        // place.
        if (data == null || data.getDataSetCount() == 0) {
            // 提供一个空数据集，避免 MPAndroidChart 出现 "No data" 提示
            BarEntry entry = new BarEntry(0f, 0f);
            BarDataSet set = new BarDataSet(Collections.singletonList(entry), "");
            set.setDrawValues(false);
            set.setHighlightEnabled(false);
            // 不绘制本身的柱子，只使用自定义绘制
            set.setColor(Color.TRANSPARENT);
            data = new BarData(set);
            data.setDrawValues(false);
            chart.setData(data);
        }
        // 关闭默认图例、描述、坐标轴，我们在 drawExtras 中手动绘制
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.setTouchEnabled(false);
        // Data drawing is not clipped to the content rectangle, so a value label above a bar that
        // reaches maxValue can extend into the top offset.
        chart.setClipDataToContent(false);
        // 留出边距以放下自定义文本
        chart.setViewPortOffsets(
                Utils.convertDpToPixel(20f),   // left
                Utils.convertDpToPixel(20f),   // top
                Utils.convertDpToPixel(24f),   // right
                Utils.convertDpToPixel(24f)    // bottom
        );
    }
    public final float hourToX(float hour) {
        float left = mViewPortHandler.contentLeft();
        // Hour 0 maps to the content's left edge and hour 24 to its right edge.
        float fraction = hour / 24f;
        return left + fraction * mViewPortHandler.contentWidth();
    }
    public final float valueToY(float value) {
        float bottom = mViewPortHandler.contentBottom();
        // maxValue is at least 10 once updateMaxValue has run, so this division never divides by
        // zero.
        float fraction = value / maxValue;
        return bottom - fraction * mViewPortHandler.contentHeight();
    }
    public final void updateMaxValue() {
        float dataMax = 0f;
        for (Float averageValue : periodAverages) {
            if (averageValue == null) {
                continue;
            }
            if (averageValue > dataMax) {
                dataMax = averageValue;
            }
        }
        // The axis must fit both the tallest bar and the target line.
        float calibrationStandard = overallAverageTarget > dataMax ? overallAverageTarget : dataMax;
        // Y 轴最大刻度由最大值动态向上取整到 5 的倍数，且至少为 10
        calibrationStandard = (int) Math.ceil(calibrationStandard) + 4;
        maxValue = (int) (calibrationStandard / 5) * 5;
        maxValue = Math.max(maxValue, 10);
    }
}
