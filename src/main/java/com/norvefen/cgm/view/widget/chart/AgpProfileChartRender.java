/*
 * Draws an AGP-style percentile chart on top of MPAndroidChart's line renderer. Each percentile
 * dataset becomes a cubic Bézier path whose control points are clamped in x. Filled areas and the
 * median line are coloured by clipping the same path into five horizontal glucose zones. Those
 * zones are cached in colorZones and rebuilt only after resetColorZones, which setMgUnit and
 * setWarpEnabled both call. After the data is drawn, a dashed grid, limit lines with badges,
 * x-axis ticks and right-edge percentile labels are drawn on the canvas. Every y value in these
 * overlays passes through warpValue, and text and bitmaps are mirrored only when hostChart reports
 * RTL.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * AGP图表渲染器
 *
 * 特性：
 * 1. 背景色分区：在 drawCubicFill 中按血糖区间裁剪绘制
 * 2. 平滑处理：三次贝塞尔曲线
 * 3. 边界保护：控制点X限制在相邻点之间，防止扭曲
 */
public class AgpProfileChartRender extends LineChartRenderer {

    // 五段血糖区间的颜色定义（自上而下）
    public static final int[] lineColors = {
        Color.parseColor("#FF7D00"), // 极高区 - 橙色
        Color.parseColor("#FFCC00"), // 高区 - 黄色
        Color.parseColor("#5CA602"), // 目标区 - 绿色
        Color.parseColor("#F53B3B"), // 低区 - 红色
        Color.parseColor("#A81821")  // 极低区 - 深红色
    };

    /**
     * The three colour arrays follow colorZones order, top to bottom: index 0 colours everything
     * above the 250 mg/dL or 13.9 mmol/L boundary and index 4 everything below 54 or 3.0. Each
     * array needs at least five entries because drawZonedPath reads colors[i] for every zone.
     */
    public static final int[] fillColors = {
        Color.parseColor("#99FF7D00"), // 极高区填充色 (橙色 60% 透明度)
        Color.parseColor("#99FFCC00"), // 高区填充色 (黄色 60% 透明度)
        Color.parseColor("#A2CB73"), // 目标区填充色 (浅绿色)
        Color.parseColor("#99F53B3B"), // 低区填充色 (红色 60% 透明度)
        Color.parseColor("#FCBCBC")  // 极低区填充色 (浅红色)
    };
    // AGP 外侧带：P5-P25 / P75-P95 使用更浅的填充色
    public static final int[] bandColors = {
        Color.parseColor("#4DFF7D00"), // 极高区带状区域 (30% alpha)
        Color.parseColor("#4DFFCC00"), // 高区带状区域
        Color.parseColor("#C7E0AA"), // 目标区带状区域
        Color.parseColor("#4DF53B3B"), // 低区带状区域
        Color.parseColor("#C82328")  // 极低区带状区域
    };

    /**
     * Five pixel-space rectangles built by computeColorZones from the content rect, transformer
     * and animation phase of that call. They are reused as they are until resetColorZones sets
     * this field back to null.
     */
    public RectF[] colorZones;
    /**
     * Set only by the LineChart constructor. While it is null, isRtl returns false, and
     * drawAxisGrid and warpValue fall back to a fixed axis maximum.
     */
    public LineChart hostChart;
    /**
     * Where drawLimitLines draws its two lines and badges. Zone boundaries use fixed thresholds
     * instead, so setLimit does not need to reset the zones.
     */
    public float lowLimit = 3.9f;
    public float highLimit = 10.0f;
    public Paint linePaint;
    public Paint textPaint;
    public String targetLabel = "目标"; // 国际化支持
    public String rangeLabel = "范围"; // 国际化支持
    /**
     * Also selects the zone thresholds, grid values and number formatting. Change it through
     * setMgUnit so the cached zones are rebuilt.
     */
    public boolean mgUnit = false; // true=mg/dL, false=mmol/L
    /**
     * Suppresses only the right-edge percentile labels; the grid, limit lines and ticks are still
     * drawn.
     */
    public boolean noDataMode = false; // 当所有线条都没有数据时为true
    /**
     * Read by warpValue; change it through setWarpEnabled so the zones follow the new mapping.
     */
    public boolean warpEnabled = false; // std图启用非线性时间插值

    /**
     * With this constructor hostChart stays null, so the built-in labels stay and layout direction
     * is never checked.
     */
    public AgpProfileChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        initPaints();
    }

    public AgpProfileChartRender(LineChart chart) {
        this(chart, chart.getAnimator(), chart.getViewPortHandler());
        // Stored so later draws can read the layout direction and the left-axis maximum.
        this.hostChart = chart;
        // Load default i18n values
        this.targetLabel = chart.getContext().getString(R.string.agp_target_label);
        this.rangeLabel = chart.getContext().getString(R.string.agp_range_label);
    }

    /**
     * textPaint is shared: drawPercentileLabels reassigns its colour for every label, so the last
     * label's colour stays on it between frames.
     */
    public final void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#C9CDD4")); // 坐标轴灰色
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999")); // 文字灰色
        textPaint.setTextSize(Utils.convertDpToPixel(12f));
        textPaint.setAntiAlias(true);
    }

    // 三次贝塞尔平滑，在x轴约束下生成曲线段并交给Canvas平滑绘制
    @Override
    public void drawCubicBezier(ILineDataSet dataSet) {
        // The curve is built in value space (x, y*phaseY) and converted to pixels only when it is
        // drawn, so the control-point arithmetic and clamping work in data units.
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);

        float intensity = dataSet.getCubicIntensity();
        cubicPath.reset();

        // With a range below 1 (fewer than two visible entries) the path stays empty after the
        // reset, but the fill or stroke step below still runs with it.
        if (mXBounds.range >= 1) {
            int currentIndex = mXBounds.min + 1;
            int nextIndex = -1;
            // Seeds the window: prev is the entry before the first visible one, or the first
            // visible one itself when min is 0. cur and last start at the first visible entry,
            // where the path begins.
            Entry prev = dataSet.getEntryForIndex(Math.max(currentIndex - 2, 0));
            Entry cur = dataSet.getEntryForIndex(Math.max(currentIndex - 1, 0));
            Entry last = cur;

            if (cur == null) return;

            PointF prevDx = new PointF(cur.getX(), cur.getY() * phaseY);
            cubicPath.moveTo(prevDx.x, prevDx.y);

            // Each pass appends one segment from last to entry j. The first control point is last
            // plus intensity times (cur - prev); the second is cur minus intensity times (next -
            // last). With intensity 0.2 and x values prev 0, last 1, cur 2, next 3: cpp1.x = 1 +
            // 0.4 = 1.4 and cpp2.x = 2 - 0.4 = 1.6.
            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {
                if (nextIndex != j) {
                    cur = dataSet.getEntryForIndex(j);
                }

                // At the final entry, next falls back to j itself, so curDx becomes intensity
                // times (cur - last) and the segment still ends exactly on cur.
                int next1 = j + 1 < dataSet.getEntryCount() ? j + 1 : j;
                Entry next = dataSet.getEntryForIndex(next1);

                float prevDx2 = (cur.getX() - prev.getX()) * intensity;
                float prevDy = (cur.getY() - prev.getY()) * intensity;
                float curDx = (next.getX() - last.getX()) * intensity;
                float curDy = (next.getY() - last.getY()) * intensity;

                PointF cpp1 = new PointF(last.getX() + prevDx2, (last.getY() + prevDy) * phaseY);
                PointF cpp2 = new PointF(cur.getX() - curDx, (cur.getY() - curDy) * phaseY);
                PointF curDx2 = new PointF(cur.getX(), cur.getY() * phaseY);

                // Keeps both control x values between the segment's end points, so the curve
                // cannot swing left of last or right of cur. Y is not limited, so the curve can
                // still overshoot above or below the points.
                clampX(prevDx, curDx2, cpp1, cpp2);

                cubicPath.cubicTo(cpp1.x, cpp1.y, cpp2.x, cpp2.y, curDx2.x, curDx2.y);

                // Slides the window by one. nextIndex records that cur already holds entry j+1, so
                // the next pass does not read it again.
                prevDx = curDx2;
                prev = last;
                last = cur;
                cur = next;
                nextIndex = next1;
            }
        }

        // drawData normally caches the zones already; this call builds them only if they are still
        // null.
        computeColorZones();

        String label = dataSet.getLabel();
        // Filled sets are closed and coloured by drawCubicFill; unfilled sets are stroked. Only
        // the set labelled "P50" gets per-zone line colours; any other unfilled set uses its own
        // colour.
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            // Works on a copy because drawCubicFill appends closing lines and converts the path to
            // pixels in place.
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        } else {
            trans.pathValueToPixel(cubicPath);
            if ("P50".equals(label)) {
                drawZonedPath(mBitmapCanvas, colorZones, lineColors, cubicPath, false);
            } else {
                mRenderPaint.setColor(dataSet.getColor());
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
            }
        }
        // Clears only the path effect; the stroke width, cap and join set by drawZonedPath stay on
        // mRenderPaint.
        mRenderPaint.setPathEffect(null);
    }

    /**
     * Closes the spline down to the fill line position, between the x of the last and first
     * visible entries. It then converts the spline to pixels and picks the brush by dataset label.
     * Each fill covers everything from its curve down to fillMin, so which colour stays visible
     * depends on the order the sets are drawn.
     */
    @Override
    public void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        final float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);

        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);

        String label = dataSet.getLabel();
        // "P5" paints its own area white, covering whatever earlier sets drew below the
        // 5th-percentile curve.
        if ("P5".equals(label)) {
            final int save = c.save();
            c.clipPath(spline);
            c.drawColor(Color.WHITE);
            c.restoreToCount(save);
        } else if ("P95".equals(label) || "P5_upper".equals(label) || "P25".equals(label)) {
            drawZonedPath(c, colorZones, bandColors, spline, true);
        } else if ("P75".equals(label) || "P25_upper".equals(label)) {
            drawZonedPath(c, colorZones, fillColors, spline, true);
        } else {
            drawFilledPath(c, spline, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    /**
     * Draws the whole path once per zone, each time clipped to that zone's rectangle and painted
     * in that zone's colour, so a line or fill changes colour exactly where it crosses a boundary.
     * Nothing is drawn while colorZones is null. Restoring after each zone keeps the clips from
     * stacking up.
     */
    public final void drawZonedPath(Canvas canvas, RectF[] zones, int[] colors, Path path, boolean fill) {
        if (zones == null) return;
        for (int i = 0; i < zones.length; i++) {
            final int save = canvas.save();
            mRenderPaint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
            if (!fill) {
                // 折线段设置圆角以增加平滑外观
                mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(3f));
                mRenderPaint.setStrokeCap(Paint.Cap.ROUND);
                mRenderPaint.setStrokeJoin(Paint.Join.ROUND);
            }
            mRenderPaint.setColor(colors[i]);
            canvas.clipRect(zones[i]);
            canvas.drawPath(path, mRenderPaint);
            canvas.restoreToCount(save);
        }
    }

    /**
     * Relies on prev.x <= cur.x, as with x-sorted entries. For a segment from x 2 to 3, a control
     * point at 3.4 becomes 3 and one at 1.8 becomes 2.
     */
    private void clampX(PointF prev, PointF cur, PointF... cps) {
        // 限制控制点的X范围在相邻点之间，避免左右方向扭曲
        float minX = prev.x, maxX = cur.x;
        for (PointF p : cps) {
            if (p.x < minX) p.x = minX;
            else if (p.x > maxX) p.x = maxX;
        }
    }

    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry e,
                          int dataSetIndex, float x, float y, int color) {
        // 直接交由父类绘制
        super.drawValue(c, formatter, value, e, dataSetIndex, x, y, color);
    }

    @Override
    public void drawData(Canvas c) {
        // The zones must exist before super.drawData renders the datasets into the chart bitmap
        // and copies it onto c. The overlays are drawn on c afterwards, so they sit above the
        // data. An exception is printed, and any overlay steps after the failing one are skipped
        // for that frame.
        try {
            // 先计算背景色分区，再绘制数据和附加元素
            computeColorZones();
            super.drawData(c);
            drawAxisGrid(c);
            drawLimitLines(c);
            drawTicks(c);
            if (!noDataMode) {
                drawPercentileLabels(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在图表右边距绘制百分位标签
     * 使用最后一个数据点的Y值来定位标签
     */
    public final void drawPercentileLabels(Canvas c) {
        // Each label is placed at the pixel y of the last entry of the first set carrying that
        // percentile label that has at least one entry.
        ChartData data = mChart.getLineData();
        if (data == null) return;

        List<ILineDataSet> dataSets = data.getDataSets();
        if (dataSets == null || dataSets.isEmpty()) return;

        // 获取相位Y值
        float phaseY = mAnimator.getPhaseY();

        // 标签偏移量
        float offsetPadding = Utils.convertDpToPixel(4f); // 标签与虚线之间的留白 4dp
        float labelGap = Utils.convertDpToPixel(4f); // 标签额外间距 4dp

        // 文字标签常量
        String[] labels = {"95%", "75%", "50%", "25%", "5%"};
        String[] dataSetLabels = {"P95", "P75", "P50", "P25", "P5"};

        // 文字颜色数组（对应上面的百分位）
        int[] textColors = {
            Color.parseColor("#FFD8B2"), // 95% 标签颜色
            Color.parseColor("#FFAA59"), // 75% 标签颜色
            Color.parseColor("#5CA602"), // 50% 标签颜色
            Color.parseColor("#CEE4B3"), // 25% 标签颜色
            Color.parseColor("#F53B3B")  // 5% 标签颜色
        };

        // 收集所有百分位的Y值
        List<float[]> labelData = new ArrayList<>();

        // 对每个百分位，找到对应的数据集并获取最后一个点的Y值
        for (int i = 0; i < dataSetLabels.length; i++) {
            // Sets are searched in P95 to P5 order. Because drawing needs all five, labelData[i]
            // always matches labels[i] and textColors[i].
            String dataSetLabel = dataSetLabels[i];
            for (ILineDataSet dataSet : dataSets) {
                if (dataSetLabel.equals(dataSet.getLabel()) && dataSet.getEntryCount() > 0) {
                    // 获取最后一个数据点的坐标
                    Entry lastEntry = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1);
                    float[] pts = new float[]{lastEntry.getX(), lastEntry.getY() * phaseY};

                    // 将数据坐标转换为屏幕坐标
                    Transformer t = mChart.getTransformer(dataSet.getAxisDependency());
                    t.pointValuesToPixel(pts);

                    labelData.add(new float[]{pts[1]}); // 只保存Y值
                    break;
                }
            }
        }

        // 如果没有足够的数据，直接返回
        if (labelData.size() != 5) return;

        // 标签文字高度
        float textHeight = getTextHeight(labels[0], textPaint);
        float contentRight = mViewPortHandler.getContentRect().right;
        float leftLabel = contentRight + offsetPadding + labelGap;

        // 基于图表中对应曲线末端的Y值定位标签
        float[] labelYPos = new float[5];

        // 从百分位数据集中采集末端Y值
        for (int i = 0; i < labelData.size(); i++) {
            // Adding half the text height turns the curve's y into a baseline that roughly centres
            // the text on the curve end. The height measured from "95%" is used for every label.
            labelYPos[i] = labelData.get(i)[0] + textHeight / 2f;
        }

        // 防止标签重叠
        float minLabelGap = textHeight + 2f;
        // With a text height of 20 the minimum gap is 22, so positions 100, 110, 140 become 100,
        // 122, 144.
        separateLabels(labelYPos, minLabelGap);

        // 绘制连接线
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        linePaint.setColor(Color.parseColor("#C9CDD4")); // 灰色

        float lineStartX = mViewPortHandler.getContentRect().right; // 从内容区域右边界开始

        // 绘制连接线和标签
        for (int i = 0; i < labels.length; i++) {
            // labels[0]="95%", labels[4]="5%"
            // labelData按顺序收集: labelData[0]=P95, labelData[4]=P5
            // 所以labels[i]对应labelData[i]
            float curveEndY = labelData.get(i)[0];
            float labelY = labelYPos[i];

            // 绘制从曲线末端到标签的连接线
            float lineEndX = contentRight + offsetPadding + labelGap - Utils.convertDpToPixel(2f);
            c.drawLine(lineStartX, curveEndY, lineEndX, labelY - textHeight / 2f, linePaint);

            // 设置标签颜色
            textPaint.setColor(textColors[i]);
            drawMirroredText(c, labels[i], leftLabel, labelY, textPaint);
        }
    }

    /**
     * Uses the first dataset's transformer; the x of each point is ignored and only the converted
     * y is used. Both limits pass through warpValue and phaseY, the same mapping as the zone
     * boundaries and grid lines.
     */
    public final void drawLimitLines(Canvas c) {
        ChartData data = mChart.getLineData();
        if (data == null) return;
        if (data.getDataSetCount() < 1) return;
        ILineDataSet dataSet = (ILineDataSet) data.getDataSets().get(0);
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();

        float[] lowPt = new float[2];
        float[] highPt = new float[2];
        float left = mViewPortHandler.getContentRect().left;
        float right = mViewPortHandler.getContentRect().right;

        // lowLimit
        lowPt[0] = 0f;
        lowPt[1] = warpValue(lowLimit) * phaseY;
        trans.pointValuesToPixel(lowPt);
        float yLow = lowPt[1];
// highLimit
        highPt[0] = 0f;
        highPt[1] = warpValue(highLimit) * phaseY;
        trans.pointValuesToPixel(highPt);
        float yHigh = highPt[1];

// draw low line
        linePaint.setStyle(Paint.Style.STROKE);
        c.drawLine(left, yLow, right, yLow, linePaint);
        String lowText = formatValue(lowLimit);
        // Both badges are right-anchored at the content's left edge, so they extend into the left
        // axis margin. The low badge uses white text and the high badge black.
        drawLabelBadge(c, R.drawable.ic_agp_label_low_bg, lowText, left, yLow, Color.WHITE);
// draw high line
        c.drawLine(left, yHigh, right, yHigh, linePaint);
        String highText = formatValue(highLimit);
        drawLabelBadge(c, R.drawable.ic_agp_label_high_bg, highText, left, yHigh, Color.BLACK);

        // 左侧 Y 轴文字（两行，位于两条线中间）
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(Utils.convertDpToPixel(11f));
        // Two text lines sit 26dp left of the content edge, with baselines 1dp above and 13dp
        // below the midpoint between the limit lines.
        float xLeft = left - Utils.convertDpToPixel(26f); // 向左偏移，避免和线重合
        float yMid1 = (yLow + yHigh) / 2f - Utils.convertDpToPixel(1f);
        float yMid2 = (yLow + yHigh) / 2f + Utils.convertDpToPixel(13f);
        drawMirroredText(c, targetLabel, xLeft, yMid1, labelPaint);
        drawMirroredText(c, rangeLabel, xLeft, yMid2, labelPaint);
    }

    /**
     * Marks rise 4dp from the content bottom at x values 0 to 24 in steps of 4. Only the converted
     * x of each point is used.
     */
    public final void drawTicks(Canvas c) {
        ChartData data = mChart.getLineData();
        if (data == null) return;
        if (data.getDataSetCount() < 1) return;
        ILineDataSet dataSet = (ILineDataSet) data.getDataSets().get(0);
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float y = mViewPortHandler.getContentRect().bottom;
        int[] hours = new int[]{0, 4, 8, 12, 16, 20, 24};
        float tickLen = Utils.convertDpToPixel(4f);
        Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.parseColor("#666666"));
        tickPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (int h : hours) {
            float[] pt = new float[]{h, 0f};
            trans.pointValuesToPixel(pt);
            c.drawLine(pt[0], y, pt[0], y - tickLen, tickPaint);
        }
    }

    public final void drawAxisGrid(Canvas c) {
        ChartData data = mChart.getLineData();
        if (data == null) return;
        if (data.getDataSetCount() < 1) return;
        ILineDataSet dataSet = (ILineDataSet) data.getDataSets().get(0);
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();

        float left = mViewPortHandler.getContentRect().left;
        float right = mViewPortHandler.getContentRect().right;

        // 根据单位设置坐标轴刻度值（mmol/L 保留1位小数）
        float axisMax = hostChart != null ? hostChart.getAxisLeft().getAxisMaximum()
            : (mgUnit ? 350f : 19.4f);
        float[] yValues;
        String[] yLabels;
        // The maximum label is rounded in mg/dL (349.6 gives "350"). In mmol/L, Locale.US keeps a
        // dot as the decimal mark on every device.
        if (mgUnit) {
            String maxLabel = String.valueOf(Math.round(axisMax));
            yValues = new float[]{0f, 54f, 250f, axisMax};
            yLabels = new String[]{"0", "54", "250", maxLabel};
        } else {
            String maxLabel = String.format(Locale.US, "%.1f", axisMax);
            yValues = new float[]{0f, 3.0f, 13.9f, axisMax};
            yLabels = new String[]{"0", "3.0", "13.9", maxLabel};
        }

        // 在warped空间绘制（当启用）
        Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.parseColor("#C9CDD4"));
        gridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{
            Utils.convertDpToPixel(3f), Utils.convertDpToPixel(3f)}, 0));

        Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.parseColor("#999999"));
        tickPaint.setTextSize(Utils.convertDpToPixel(12f));
        tickPaint.setTextAlign(Paint.Align.RIGHT);
        float labelOffset = Utils.convertDpToPixel(4f);

        for (int i = 0; i < yValues.length; i++) {
            float value = yValues[i];
            // Grid values are mapped the same way as the zone boundaries, so the 54/250 and
            // 3.0/13.9 lines fall exactly on zone edges.
            float[] pt = new float[]{0f, warpValue(value) * phaseY};
            trans.pointValuesToPixel(pt);
            float y = pt[1];
            // 跳过0值的网格线，但仍绘制标签
            if (value > 0) {
                Path gridPath = new Path();
                gridPath.moveTo(left, y);
                gridPath.lineTo(right, y);
                c.drawPath(gridPath, gridPaint);
            }
            // 绘制Y轴标签
            drawMirroredText(c, yLabels[i], left - labelOffset, y + Utils.convertDpToPixel(4f), tickPaint);
        }
    }

    /**
     * In mg/dL the value is rounded to a whole number (69.6 gives "70"). In mmol/L it gets one
     * decimal with a dot regardless of device locale (3.94 gives "3.9").
     */
    public final String formatValue(float value) {
        if (mgUnit) {
            return String.valueOf(Math.round(value));
        } else {
            return String.format(Locale.US, "%.1f", value);
        }
    }

    /**
     * Returns the height of the ink bounds of this exact text, not the font metrics, so the result
     * differs between strings.
     */
    public final float getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * In RTL the bitmap is flipped horizontally about its destination centre, so it stays in the
     * same rectangle but mirrored.
     */
    public final void drawMirroredBitmap(Canvas c, Bitmap bitmap, RectF dst) {
        if (isRtl()) {
            final float pivotX = dst.centerX();
            final float pivotY = dst.centerY();
            c.save();
            c.translate(pivotX, pivotY);
            c.scale(-1, 1);
            c.translate(-pivotX, -pivotY);
            c.drawBitmap(bitmap, null, dst, null);
            c.restore();
        } else {
            c.drawBitmap(bitmap, null, dst, null);
        }
    }

    /**
     * In RTL the glyphs are mirrored about the anchor x, so left-aligned text extends to the left
     * of x and right-aligned text to the right. The save/restore pair leaves the canvas matrix
     * unchanged for later draws.
     */
    public final void drawMirroredText(Canvas c, String text, float x, float y, Paint paint) {
        if (isRtl()) {
            c.save();
            c.translate(x, y);
            c.scale(-1, 1);
            c.translate(-x, -y);
            c.drawText(text, x, y, paint);
            c.restore();
        } else {
            c.drawText(text, x, y, paint);
        }
    }

    public final boolean isRtl() {
        // 仅在有宿主图表时判断布局方向，否则默认 LTR
        return hostChart != null
                && hostChart.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 分离重叠的标签位置，防止文字重叠
     */
    public final void separateLabels(float[] yPositions, float minGap) {
        // Runs one top-down pass: one push can move the next labels down as well, and no position
        // is ever moved up.
        for (int i = 1; i < yPositions.length; i++) {
            if (yPositions[i] - yPositions[i - 1] < minGap) {
                yPositions[i] = yPositions[i - 1] + minGap;
            }
        }
    }

    /**
     * Decodes the background from resources on every call; if decoding returns null, neither the
     * badge nor its text is drawn. The badge is 26 by 14dp, with its right edge 1dp left of
     * xRight, centred vertically on yCenter.
     */
    public final void drawLabelBadge(Canvas c, int bgResId, String text, float xRight, float yCenter, int textColor) {
        Bitmap bg = BitmapFactory.decodeResource(getAppContext().getResources(), bgResId);
        if (bg == null) return;
        float desiredW = Utils.convertDpToPixel(26f);
        float desiredH = Utils.convertDpToPixel(14f);
        float gapToLine = Utils.convertDpToPixel(1f);
        float rectRight = xRight - gapToLine;
        float rectLeft = rectRight - desiredW;
        float rectTop = yCenter - desiredH / 2f;
        float rectBottom = rectTop + desiredH;
        RectF dst = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        drawMirroredBitmap(c, bg, dst);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(textColor);
        p.setTextSize(Utils.convertDpToPixel(10f));
        p.setTextAlign(Paint.Align.CENTER);
        Rect tb = new Rect();
        p.getTextBounds(text, 0, text.length(), tb);
        // tx is rectLeft plus (26dp - 3dp) / 2, which is 1.5dp left of the badge centre; CENTER
        // alignment centres the text there. ty puts the baseline half a text height below yCenter.
        float tx = rectLeft + (desiredW - gapToLine*3) / 2f;
        float ty = yCenter + tb.height() / 2f;
        drawMirroredText(c, text, tx, ty, p);
    }

    /**
     * Resources come from the application instance, so badges load even when hostChart is null.
     */
    public final Context getAppContext() {
        return CGMApplication.getInstance();
    }

    /**
     * Returns at once while cached. The field stays null when there is no data, so a later call
     * tries again.
     */
    public final void computeColorZones() {
        if (colorZones != null) return;
        ChartData data = mChart.getLineData();
        if (data == null) return;
        if (data.getDataSetCount() < 1) return;
        ILineDataSet dataSet = (ILineDataSet) data.getDataSets().get(0);
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float left = mViewPortHandler.getContentRect().left;
        float right = mViewPortHandler.getContentRect().right;
        float top = mViewPortHandler.getContentRect().top;
        float bottom = mViewPortHandler.getContentRect().bottom;

        // 与Y轴刻度对齐的分区边界（自上而下）：
        // - mmol/L：13.9 / 10 / 3.9 / 3.0
        // - mg/dL：250 / 180 / 70 / 54
        // 重要：不做任何偏移，保持与Y轴刻度完全对齐
        float bgHigh = mgUnit ? 180f : 10f;
        float bgLow = mgUnit ? 70f : 3.9f;
        float bgVeryLow = mgUnit ? 54f : 3.0f;

        float[] pt = new float[2];
        pt[0] = 0f;
        pt[1] = warpValue(mgUnit ? 250f : 13.9f) * phaseY;
        trans.pointValuesToPixel(pt);
        float yWarpedHighLimit = pt[1];

        pt[1] = warpValue(bgHigh) * phaseY;
        trans.pointValuesToPixel(pt);
        float yhigh = pt[1];

        pt[1] = warpValue(bgLow) * phaseY;
        trans.pointValuesToPixel(pt);
        float yLow = pt[1];

        pt[1] = warpValue(bgVeryLow) * phaseY;
        trans.pointValuesToPixel(pt);
        float yVeryLow = pt[1];

        // Zone 0 runs from the content top to the 250/13.9 line and zone 4 from the 54/3.0 line to
        // the content bottom. Neighbouring rectangles share edges, so no gap or overlap is left
        // between zones.
        colorZones = new RectF[]{
                new RectF(left, top, right, yWarpedHighLimit),
                new RectF(left, yWarpedHighLimit, right, yhigh),
                new RectF(left, yhigh, right, yLow),
                new RectF(left, yLow, right, yVeryLow),
                new RectF(left, yVeryLow, right, bottom)
        };
    }


    // 对外接口
    public void resetColorZones() {
        // The next computeColorZones call then recomputes the zones. This is needed whenever the
        // value-to-pixel mapping changes, such as the unit, warp, axis maximum or content size.
        colorZones = null;
    }

    public void setLimit(float low, float high) {
        this.lowLimit = low;
        this.highLimit = high;
    }

    public void setMgUnit(boolean mgUnit) {
        this.mgUnit = mgUnit;
        resetColorZones(); // 单位改变时重置颜色分区
    }

    public void setNoDataMode(boolean noDataMode) {
        this.noDataMode = noDataMode;
    }

    /**
     * 启用/禁用非线性时间插值（std图专用）
     */
    public void setWarpEnabled(boolean enabled) {
        this.warpEnabled = enabled;
        resetColorZones(); // 重置颜色分区，使背景色随非线性调整
    }

    /**
     * Returns the value unchanged unless warpEnabled is set. Otherwise it passes the value to
     * AgpAxisScale.warp with the host's left-axis maximum, or 350 / 19.4 when there is no host.
     */
    public final float warpValue(float value) {
        if (!warpEnabled) return value;
        // 尝试从 hostChart 获取最大值
        float M;
        if (hostChart != null) {
            M = hostChart.getAxisLeft().getAxisMaximum();
        } else {
            // 备用方案：使用标准值
            M = mgUnit ? 350f : 19.4f;
        }
        return AgpAxisScale.warp(mgUnit ? value : value, mgUnit, M);
    }
}
