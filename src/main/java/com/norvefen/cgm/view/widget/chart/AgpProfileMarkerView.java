/*
 * Draws a tooltip for an AGP chart. refreshContent turns the touched entry's x value into an hour
 * from 0 to 23 and copies that hour's five percentile values from the attached AgpResult into
 * percentileValues. draw then paints crosshair lines, a highlighted point and a rounded box
 * holding the time and five colored rows. draw never calls the superclass, so the layout passed to
 * the constructor is not what appears on screen. setAgpData must come before any highlight, and
 * mgUnit only changes how many decimals each value shows.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.chart.AgpResult;

import java.util.Locale;

/**
 * 自定义 MarkerView - 点击图表上的点时显示 5 个百分位数值
 * 显示格式：时间（如 "03:00"）+ 5 条带色点的数值（95%、75%、50%、25%、5%）
 * 使用半透明黑色圆角背景框
 */
public class AgpProfileMarkerView extends MarkerView{
    /** 百分位标签 */
    public static final String[] percentileLabels = {"95%", "75%", "50%", "25%", "5%"};
    /** 百分位颜色（依次对应 P95、P75、P50、P25、P5） */
    public static final int[] percentileColors = {
            Color.parseColor("#FFD8B2"),
            Color.parseColor("#FFAA59"),
            Color.parseColor("#5CA602"),
            Color.parseColor("#CEE4B3"),
            Color.parseColor("#F53B3B"),
    };
    /** 当前选中的百分位数值 */
    public float[] percentileValues = new float[5];
    /** 当前选中的时间标签 */
    public String timeLabel = "";
    /** 当前选中的小时索引 */
    public int hourIndex = -1;
    /** 关联的 AGP 数据 */
    public AgpResult agpResult;
    /** 画笔 */
    public Paint backgroundPaint;
    public Paint textPaint;
    public Paint boldTextPaint;
    public Paint dotPaint;
    /** 布局参数（基于 density 动态计算） */
    public float textPaddingX;
    public float paddingY;
    public float rowHeight;
    public float dotSize;
    public float cornerRadius;
    public float boxWidth;
    public float boxHeight;
    /** 是否使用 mg/dL 单位（true: mg/dL, false: mmol/L） */
    public boolean mgUnit = false;

    public AgpProfileMarkerView(Context context) {
        super(context, R.layout.marker_agp_empty);
        float density = context.getResources().getDisplayMetrics().density;
        // 基于 density 动态计算布局参数
        textPaddingX = 12f * density;
        paddingY = 4f * density;
        rowHeight = 22f * density;
        dotSize = 7.5f * density;
        cornerRadius = 8f * density;
        boxWidth = 113f * density;
        // One row for the time plus five percentile rows, padded above and below. For example, at
        // density 2 this gives 8 + 44 + 220 + 8 = 280 px.
        boxHeight = paddingY + rowHeight + rowHeight * 5 + paddingY;
        // 半透明黑色背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An alpha of 204 out of 255 makes the box about 80% opaque.
        backgroundPaint.setColor(Color.argb(204, 0, 0, 0));
        backgroundPaint.setStyle(Paint.Style.FILL);
        // 白色文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14f * density);
        // 白色加粗文字画笔
        boldTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boldTextPaint.setColor(Color.WHITE);
        boldTextPaint.setTextSize(14f * density);
        boldTextPaint.setFakeBoldText(true);
        // Right alignment makes the x passed to drawText the right edge of the value text, so
        // values line up against the box's right padding.
        boldTextPaint.setTextAlign(Paint.Align.RIGHT);
        // 色点画笔
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
    }
    @Override
    public MPPointF getOffset() {
        // Both offsets are zero because draw places the box itself, relative to the touch point
        // and the content rectangle.
        return new MPPointF(0, 0);
    }
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return new MPPointF(0, 0);
    }
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Without data the fields keep their previous values. If refreshContent has never run,
        // hourIndex stays -1 and draw paints nothing.
        if (agpResult == null) {
            return;
        }
        // 获取当前选中的小时索引（X轴值）
        int hour = Math.round(e.getX());
        if (hour < 0) {
            hour = 0;
        }
        if (hour > 23) {
            hour = 23;
        }
        hourIndex = hour;
        // 格式化时间标签（统一用 %02d 保证两位数，如 "03:00"）
        timeLabel = String.format(Locale.US, "%02d:00", hour);
        // 获取各百分位数值
        float[] p95 = agpResult.getP95();
        float[] p75 = agpResult.getP75();
        float[] p50 = agpResult.getP50();
        float[] p25 = agpResult.getP25();
        float[] p5 = agpResult.getP5();
        // A missing or too-short percentile array gives 0, which draw shows as "--".
        percentileValues[0] = (p95 != null && hour < p95.length) ? p95[hour] : 0;
        percentileValues[1] = (p75 != null && hour < p75.length) ? p75[hour] : 0;
        percentileValues[2] = (p50 != null && hour < p50.length) ? p50[hour] : 0;
        percentileValues[3] = (p25 != null && hour < p25.length) ? p25[hour] : 0;
        percentileValues[4] = (p5 != null && hour < p5.length) ? p5[hour] : 0;
        super.refreshContent(e, highlight);
    }
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (hourIndex < 0 || getChartView() == null) {
            return;
        }
        boolean isRtl = getChartView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float chartWidth = getChartView().getWidth();
        float chartHeight = getChartView().getHeight();
        int rtlSaveCount = -1;
        // For right-to-left layouts the canvas is mirrored around its center, so the box and rows
        // are laid out as in left-to-right. posX is mirrored too, so after the flip everything
        // lands on the original touch point.
        if (isRtl) {
            rtlSaveCount = canvas.save();
            canvas.scale(-1, 1, chartWidth / 2f, chartHeight / 2f);
            posX = chartWidth - posX;
        }
        // 获取图表可绘制区域边界
        float contentTop = getChartView().getViewPortHandler().getContentRect().top;
        float contentBottom = getChartView().getViewPortHandler().getContentRect().bottom;
        float contentLeft = getChartView().getViewPortHandler().getContentRect().left;
        float contentRight = getChartView().getViewPortHandler().getContentRect().right;
        float viewWidth = getChartView().getWidth();
        // 绘制十字线（灰色）
        Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setColor(Color.parseColor("#999999"));
        float density = getContext().getResources().getDisplayMetrics().density;
        crossPaint.setStrokeWidth(1f * density);
        crossPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(posX, contentTop, posX, contentBottom, crossPaint);
        // In right-to-left layouts the horizontal line's ends are mirrored, so after the canvas
        // flip it still spans the content area.
        canvas.drawLine(isRtl ? chartWidth - contentRight : contentLeft, posY,
                isRtl ? chartWidth - contentLeft : contentRight, posY, crossPaint);
        // 绘制选中点白色圆形背景 + 黑色小圆点
        float markerRadius = 4f * density;
        Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(Color.WHITE);
        canvas.drawCircle(posX, posY, 6f * density, markerPaint);
        markerPaint.setColor(Color.BLACK);
        canvas.drawCircle(posX, posY, markerRadius, markerPaint);
        // 绘制 MarkerView 矩形框（默认在选中点右侧，超出右边界时改到左侧）
        float canvasX = posX + 8f * density;
        float canvasY = contentTop + 14f * getContext().getResources().getDisplayMetrics().density;
        // Moves the box to the left of the point when it would overflow the view. For example,
        // with density 2, width 1080 and posX 900: 916 + 226 > 1080, so canvasX becomes 900 − 226
        // − 16 = 658.
        if (canvasX + boxWidth > viewWidth) {
            canvasX = posX - boxWidth - 8f * getContext().getResources().getDisplayMetrics().density;
        }
        // 绘制半透明黑色背景圆角矩形
        RectF boxRect = new RectF(canvasX, canvasY, canvasX + boxWidth, canvasY + boxHeight);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, backgroundPaint);
        // 绘制时间标签（白色）
        float currentY = canvasY + paddingY;
        float textX = canvasX + textPaddingX;
        // 时间标签位于第一行
        float timeTextY = currentY + rowHeight * 0.75f;
        canvas.drawText(timeLabel, textX, timeTextY, textPaint);
        // 绘制 5 行百分位数值（从第二行开始）
        for (int i = 0; i < 5; i++) {
            // Rows 1–5 follow the time row, and rowY is the vertical center of row i + 1.
            float rowY = currentY + (i + 1) * rowHeight + rowHeight / 2f;
            // 绘制色点
            float dotCenterX = textX + dotSize / 2f;
            dotPaint.setColor(percentileColors[i]);
            canvas.drawCircle(dotCenterX, rowY, dotSize / 2f, dotPaint);
            // 绘制百分位标签（白色，如 "95%"）
            float labelX = textX + dotSize + markerRadius;
            // Moving the baseline down by a third of the text size roughly centers the text on the
            // dot.
            float labelY = rowY + textPaint.getTextSize() / 3f;
            canvas.drawText(percentileLabels[i], labelX, labelY, textPaint);
            // 绘制数值（白色加粗，靠右对齐）
            float valueRightX = canvasX + boxWidth - textPaddingX;
            String valueText;
            // Zero or negative values show as "--". mg/dL values show no decimals and mmol/L
            // values show one. For example, 142.6 gives "143" and 7.84 gives "7.8".
            if (percentileValues[i] > 0f) {
                String format = mgUnit ? "%.0f" : "%.1f";
                valueText = String.format(Locale.US, format, percentileValues[i]);
            } else {
                valueText = "--";
            }
            canvas.drawText(valueText, valueRightX, labelY, boldTextPaint);
        }
        // Restoring to the saved count undoes the mirror scale, so later chart drawing is not
        // flipped.
        if (isRtl && rtlSaveCount >= 0) {
            canvas.restoreToCount(rtlSaveCount);
        }
    }
    /**
     * 设置 AGP 数据
     */
    public void setAgpData(AgpResult data) {
        this.agpResult = data;
    }
    /**
     * 设置是否使用 mg/dL 单位
     *
     * @param isMgUnit true: mg/dL, false: mmol/L
     */
    public void setMgUnit(boolean isMgUnit) {
        this.mgUnit = isMgUnit;
    }
}
