/*
 * Extends the library's line renderer for glucose charts. drawData paints, in order, the colored
 * horizontal bands from extraAreas, the low and high limit labels when showLimit is set, and then
 * the base data, whose exceptions are caught and printed. Data points are drawn either as a
 * colored disc with a white center or through an IShapeRender keyed by data-set index. Highlight
 * lines can reach the chart top or stop at the y = 0 axis. Drawing the limit labels records their
 * tap areas in rectHigh and rectLow for callers to read afterwards, and resources come from the
 * application instance rather than a view context.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BgLineChartRender extends LineChartRenderer {
    /**
     * Holds a color resource id, not an ARGB value, since getColorForValue passes it to
     * Context.getColor; 0 selects the default color.
     */
    public int circleColor;
    /**
     * Scratch point reused by drawExtraArea for value-to-pixel transforms.
     */
    public float[] valuePoint = new float[2];
    /**
     * Keyed by the data set's position in the line data, which matches the loop index in
     * drawCircles.
     */
    public HashMap<Integer, IShapeRender> shapeRenderers = new HashMap<>();
    public int extraBackgroundColor;
    public RectF extraBackgroundRect;
    public boolean clipExtraAreaToContent;
    /**
     * Only drawHighlightLines reads it, to check the x-axis position; it stays null with the
     * three-argument constructor unless setLineChart is called.
     */
    public LineChart lineChart;

    public float limitHigh = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
    public float limitLow = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
    public boolean showLimit;
    public Bitmap arrowDownBitmap, arrowUpBitmap;
    public boolean circleEnabled = true;
    /**
     * When true, point colors come from the data set's own circle colors instead of
     * getColorForValue.
     */
    public boolean originalCircleEnabled = false;

    public boolean showLimitIcon;
    public Paint limitPaint = new Paint();
    /**
     * Resolved at construction from the application context, so the application instance must
     * exist before a renderer is created.
     */
    public int limitValueColor = getContext().getColor(R.color.dark_blue_text);
    public float limitValueTextSize = Utils.convertDpToPixel(12);
    /**
     * In dp; drawLimitLabel converts it to pixels on each call.
     */
    public int limitArrowOffsetX = 20;

    public boolean limitLineEnabled = false;

    /**
     * Tap areas of the two limit labels, replaced with new rects on every label draw and empty
     * until then.
     */
    public RectF rectLow = new RectF();
    public RectF rectHigh = new RectF();

    /**
     * When true, vertical highlight lines start at pixel 0 instead of the content top.
     */
    public boolean fullHighLight;
    public BgLineChartRender(LineDataProvider lineDataProvider, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(lineDataProvider, animator, viewPortHandler);
    }

    public BgLineChartRender(LineChart lineChart) {
        // Passes the chart as the data provider; lineChart can only be assigned after the
        // constructor call, which must come first.
        this(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());
        this.lineChart = lineChart;
    }

    /**
     * 设置低限值和高限值
     */
    public void setLimit(float limitLow, float limitHigh) {
        // Only stores the values; bands added earlier through setLimitAreaColor keep the old
        // limits.
        this.limitLow = limitLow;
        this.limitHigh = limitHigh;
    }

    public void addExtraArea(float valueStart, float valueEnd, int color) {
        // Bands are drawn in insertion order, so a later band paints over an earlier one where
        // they overlap.
        ExtraArea area = new ExtraArea(valueStart, valueEnd, color);
        extraAreas.add(area);
    }

    public List<ExtraArea> extraAreas = new ArrayList<>();

    public void showLimitValue(boolean enable) {
        showLimit = enable;
    }

    public void drawCircle(boolean enable) {
        circleEnabled = enable;
    }

    public void drawOriginalCircle(boolean enable) {
        this.originalCircleEnabled = enable;
    }

    public void setLineChart(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    @Override
    public void drawData(Canvas c) {
        // Bands and limit labels go first so the lines and points from the base pass are drawn
        // over them.
        if (extraAreas.size() > 0) {
            for (ExtraArea area : extraAreas) {
                drawExtraArea(c, area);
            }
        }

        if (showLimit)
            drawLimitValues(c);

        // An exception from the base drawing is printed and swallowed, and the bands and labels
        // already on the canvas stay.
        try {
            super.drawData(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float[] pointBuffer = new float[2];
    public HashMap<IDataSet, Object> dataSetObjects = new HashMap<>();


    @Override
    public void drawCircles(Canvas c) {

        mRenderPaint.setStyle(Paint.Style.FILL);

        float phaseY = mAnimator.getPhaseY();

        pointBuffer[0] = 0;
        pointBuffer[1] = 0;

        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();

        for (int i = 0; i < dataSets.size(); i++) {

            ILineDataSet dataSet = dataSets.get(i);

            // Sets that are hidden, have circles turned off or have no entries are skipped.
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() ||
                    dataSet.getEntryCount() == 0)
                continue;

            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            // Limits the entry range to the part the chart currently shows.
            mXBounds.set(mChart, dataSet);

            float circleRadius = dataSet.getCircleRadius();
            // The bound is inclusive: min = 3 and range = 4 visit entries 3 through 7.
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                Entry e = dataSet.getEntryForIndex(j);

                // A missing entry ends this set's loop instead of only skipping that index.
                if (e == null)
                    break;

                pointBuffer[0] = e.getX();
                // Scaling y by the animation phase makes points rise with the chart's y animation.
                pointBuffer[1] = e.getY() * phaseY;
                int color = 0;
                if (originalCircleEnabled) {
                    // The color is picked by the entry index, falling back to the first color
                    // when the set has fewer colors.
                    color = dataSet.getCircleColor(dataSet.getCircleColorCount() > j ? j : 0);
                    mRenderPaint.setColor(color);
                } else {
                    // getColorForValue ignores the value, so in this branch every point of the set
                    // gets the same color.
                    color = getColorForValue(e.getY());
                    mRenderPaint.setColor(color);
                }

                trans.pointValuesToPixel(pointBuffer);

                // Once a point lies right of the content area the rest of the set is skipped;
                // points left of it or outside vertically are only passed over.
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0]))
                    break;

                if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0])
                        || !mViewPortHandler.isInBoundsY(pointBuffer[1]))
                    continue;

                // A set index with no registered renderer falls back to the built-in ring.
                IShapeRender shapeRender = shapeRenderers.get(i);
                if (shapeRender == null){
                    RectF oval = new RectF();
                    oval.left = pointBuffer[0] - (2 * circleRadius);
                    oval.top = pointBuffer[1] - (2 * circleRadius);
                    oval.right = pointBuffer[0] + (2 * circleRadius);
                    oval.bottom = pointBuffer[1]  + (2 * circleRadius);

                    // With the FILL style a full 360-degree arc fills a disc of radius twice
                    // circleRadius, and the white circle drawn on top leaves a colored ring;
                    // radius 3 gives a 6 px disc with a 3 px white center.
                    c.drawArc(oval, 0, 360, false, mRenderPaint);
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, mRenderPaint);
                }else {
                    // The shape renderer gets the entry's index within the whole set, not within
                    // the visible range.
                    int postion = dataSet.getEntryIndex(e);
                    int circleCount = dataSet.getEntryCount();
                    shapeRender.renderShape(c, postion, circleCount, pointBuffer[0],pointBuffer[1],circleRadius,mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValue(Canvas canvas, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
        super.drawValue(canvas, formatter, value, entry, dataSetIndex, x, y, color);
    }

    @Override
    public void drawValues(Canvas c) {
        super.drawValues(c);
    }

    public void setShapeRender(int dataSetIndex, IShapeRender shapeRender) {
        shapeRenderers.put(dataSetIndex, shapeRender);
    }

    public IShapeRender getShapeRender(int dataSetIndex) {
        if (shapeRenderers.containsKey(dataSetIndex))
            return shapeRenderers.get(dataSetIndex);
        return null;
    }

    public final void drawExtraArea(Canvas c, ExtraArea area) {
        // Nothing is drawn without a band or without a data set, since the first set's axis
        // selects the transformer.
        if (area == null) return;
        ChartData lineData = mChart.getLineData();
        if (lineData == null || lineData.getDataSetCount() < 1) return;
        ILineDataSet iLineDataSet = (ILineDataSet) lineData.getDataSets().get(0);

        float phaseY = mAnimator.getPhaseY();
        this.valuePoint[0] = 0;
        // Only the y values are transformed; x is a placeholder, and the band's left and right
        // edges come from the view port.
        this.valuePoint[1] = area.valueStart * phaseY;
        Transformer trans = mChart.getTransformer(iLineDataSet.getAxisDependency());
        trans.pointValuesToPixel(this.valuePoint);
        float ay = this.valuePoint[1];
        this.valuePoint[0] = 0;
        this.valuePoint[1] = area.valueEnd * phaseY;
        trans.pointValuesToPixel(this.valuePoint);
        float by = this.valuePoint[1];
        Paint paint = new Paint();
        paint.setColor(area.color);
        // By default the band spans the full chart width, margins included; clipping narrows it to
        // the content rect.
        float ax = (float) 0.0, bx = mViewPortHandler.getChartWidth();
        if (clipExtraAreaToContent) {
            ax = mViewPortHandler.getContentRect().left;
            bx = mViewPortHandler.getContentRect().right;
        }
        c.drawRect(ax, ay, bx, by, paint);
    }

    public Path highlightPath = new Path();

    @Override
    public void drawHighlightLines(Canvas c, float pointX, float pointY, ILineScatterCandleRadarDataSet set) {
        // set color and stroke-width
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());

        // draw vertical highlight lines
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            highlightPath.reset();
            highlightPath.moveTo(pointX, fullHighLight ? 0 : mViewPortHandler.contentTop());

            float bottom = mViewPortHandler.contentBottom();
            // When the x-axis sits at y = 0, the vertical line ends at the pixel of value 0
            // instead of the content bottom; this check needs lineChart to be set.
            if (lineChart != null && lineChart.getXAxis().getPosition() == XAxis.XAxisPosition.ZERO) {
                final float[] position = {0.0f, 0.f};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(position);
                bottom = position[1];
            }
            highlightPath.lineTo(pointX, bottom);
            c.drawPath(highlightPath, mHighlightPaint);
        }

        // draw horizontal highlight lines
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            highlightPath.reset();
            highlightPath.moveTo(mViewPortHandler.contentLeft(), pointY);
            highlightPath.lineTo(mViewPortHandler.contentRight(), pointY);
            c.drawPath(highlightPath, mHighlightPaint);
        }
    }

    /**
     * Same rule as BgInputShapeRender.calculateInSampleSize: the smaller rounded ratio of actual
     * to requested size, or 1 when the image fits.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth){
            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        return inSampleSize;
    }

    public final Context getContext(){
        return CGMApplication.getInstance();
    }

    /**
     * Decodes twice, bounds first and then pixels, and samples only when the area exceeds 80 x 80
     * pixels.
     */
    public final Bitmap loadBitmap(int resId){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getContext().getResources(),resId,options);
        if (options.outWidth * options.outHeight > (80 * 80)){
            options.inSampleSize = calculateInSampleSize(options, 80, 80);
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getContext().getResources(), resId, options);
    }

    /**
     * getTextBounds gives the tight glyph box, so the result can be narrower than the text's
     * advance width.
     */
    public final float measureTextWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public final float getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public final void drawLimitValues(Canvas c) {
        String limitLowString = String.valueOf(limitLow);
        String limitHighString = String.valueOf(limitHigh);
        // A positive difference means the low label is wider. The narrower label gets half the
        // difference as extra offset so both labels share a center. For "3.9" at 30 px and "10.0"
        // at 40 px, widthDiff is -10, the low label shifts 5 px left, and both centers sit 20 px
        // left of the common right anchor.
        float widthDiff = measureTextWidth(limitLowString, limitPaint) - measureTextWidth(limitHighString, limitPaint);

        limitPaint.setColor(limitValueColor);
        limitPaint.setTextSize(limitValueTextSize);
        ChartData lineData = mChart.getLineData();
        // Returns before any label is drawn when there is no data set.
        if (lineData == null || lineData.getDataSetCount() < 1) return;
        ILineDataSet iLineDataSet = (ILineDataSet) lineData.getDataSets().get(0);
        float phaseY = mAnimator.getPhaseY();
        // A local array, not the valuePoint field; the limit is scaled by the animation phase like
        // the data.
        float[] valuePoint = new float[]{0f, limitLow * phaseY};
        Transformer trans = mChart.getTransformer(iLineDataSet.getAxisDependency());
        trans.pointValuesToPixel(valuePoint);
        drawLimitLabel(c, limitLowString, valuePoint[1], widthDiff > 0 ? 0 : -widthDiff / 2, false, limitPaint);

        valuePoint[1] = limitHigh * phaseY;
        valuePoint[0] = 0;
        trans.pointValuesToPixel(valuePoint);
        drawLimitLabel(c, limitHighString, valuePoint[1], widthDiff > 0 ? widthDiff / 2 : 0, true, limitPaint);
    }

    /**
     * 在限值线旁绘制限值文字（可带箭头），并记录其点击区域
     */
    public final void drawLimitLabel(Canvas c, String str, float y, float offset, boolean high, Paint paint) {
        // 显示在右边
        int limitArrowOffsetX = (int) (offset + DensityUtil.dip2px(getContext(), this.limitArrowOffsetX));
        int space = DensityUtil.dip2px(getContext(), 4);
        float textHeight = getTextHeight(str, paint);
        float textWidth = measureTextWidth(str, paint);

        // High labels are placed above their line, low labels below it.
        if (high) {
            if (showLimitIcon) {
                // Arrow bitmaps are loaded on first use and then cached in the fields.
                if (arrowDownBitmap == null) {
                    arrowDownBitmap = loadBitmap(R.drawable.ic_limit_arrow_down);
                }
                // 箭头
                c.drawBitmap(arrowDownBitmap, mViewPortHandler.getChartWidth() - textWidth / 2
                        - arrowDownBitmap.getWidth() / 2 - limitArrowOffsetX, y - arrowDownBitmap.getHeight(), paint);
                // 文字
                c.drawText(str, mViewPortHandler.getChartWidth() - textWidth - limitArrowOffsetX,
                        y - arrowDownBitmap.getHeight() - space, paint);
                // Tap area: from the top of the text down to the line, covering the text and the
                // arrow below it.
                rectHigh = new RectF(mViewPortHandler.getChartWidth() - textWidth - limitArrowOffsetX,
                        y - arrowDownBitmap.getHeight() - space - textHeight,
                        mViewPortHandler.getChartWidth() - limitArrowOffsetX, y);
            } else {
                // Without icons the text color is set to the high color, replacing the
                // limitValueColor set by drawLimitValues.
                paint.setColor(getContext().getColor(R.color.high));
                c.drawText(str, mViewPortHandler.getChartWidth() - textWidth - limitArrowOffsetX,
                        y - space, paint);
                // The tap area is padded by 15 px left and right and by 10 px above and below the
                // text box.
                rectHigh = new RectF(mViewPortHandler.getChartWidth() - textWidth - limitArrowOffsetX - 15,
                        y - space - textHeight - space - 10,
                        mViewPortHandler.getChartWidth() - limitArrowOffsetX + 15,
                        y - space + 10);
            }
            // The limit line spans the same width as the bands: the whole chart, or the content
            // rect when clipping is on.
            if (limitLineEnabled) {
                Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setStrokeWidth(2f);
                linePaint.setColor(getContext().getColor(R.color.high));
                float ax = 0f, bx = mViewPortHandler.getChartWidth();
                if (clipExtraAreaToContent) {
                    ax = mViewPortHandler.getContentRect().left;
                    bx = mViewPortHandler.getContentRect().right;
                }
                c.drawLine(ax, y, bx, y, linePaint);
            }
        } else {
            if (showLimitIcon) {
                if (arrowUpBitmap == null) {
                    arrowUpBitmap = loadBitmap(R.drawable.ic_limit_arrow_up);
                }
                c.drawBitmap(arrowUpBitmap, mViewPortHandler.getChartWidth() - textWidth / 2
                        - arrowUpBitmap.getWidth() / 2 - limitArrowOffsetX, y, paint);
                c.drawText(str, mViewPortHandler.getChartWidth() - textWidth - limitArrowOffsetX,
                        y + arrowUpBitmap.getHeight() + textHeight + space, paint);
                // The top expression reduces to y, so the low tap area runs from the line down to
                // the text baseline.
                rectLow = new RectF(mViewPortHandler.getChartWidth() - textWidth - limitArrowOffsetX,
                        y + arrowUpBitmap.getHeight() + textHeight + space - textHeight - space - arrowUpBitmap.getHeight(),
                        mViewPortHandler.getChartWidth() - limitArrowOffsetX, y + arrowUpBitmap.getHeight() + textHeight + space);
            } else {
                // Without icons the text color is set to the low color, replacing limitValueColor.
                paint.setColor(getContext().getColor(R.color.low));
                c.drawText(str, mViewPortHandler.getChartWidth() - textWidth - limitArrowOffsetX,
                        y + textHeight + space, paint);

                rectLow = new RectF(mViewPortHandler.getChartWidth() - textWidth - limitArrowOffsetX - 15,
                        y + textHeight + space - textHeight - space - 10,
                        mViewPortHandler.getChartWidth() - limitArrowOffsetX + 15,
                        y + textHeight + space + 10);
            }

            if (limitLineEnabled) {
                Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setStrokeWidth(2f);
                linePaint.setColor(getContext().getColor(R.color.low));
                float ax = 0f, bx = mViewPortHandler.getChartWidth();
                if (clipExtraAreaToContent) {
                    ax = mViewPortHandler.getContentRect().left;
                    bx = mViewPortHandler.getContentRect().right;
                }
                c.drawLine(ax, y, bx, y, linePaint);
            }
        }
    }

    /**
     * 扩展区域类
     */
    public class ExtraArea {
        /**
         * 第一个点
         */
        public float valueStart;

        /**
         * 第二个点
         */
        public float valueEnd;

        /**
         * 颜色
         */
        public int color;

        public ExtraArea(float valueStart, float valueEnd, int color) {
            this.valueStart = valueStart;
            this.valueEnd = valueEnd;
            this.color = color;
        }
    }

    @Override
    public void drawExtraBackground(Canvas c) {
        // 绘制页面需要额外绘制的背景色
        if (extraBackgroundColor != 0) {
            Paint rectPaint = new Paint();
            rectPaint.setColor(extraBackgroundColor);

            RectF rect = extraBackgroundRect != null ? extraBackgroundRect : new RectF();
            // Without a set rect the content area is filled; a set rect is used as given, in
            // pixels.
            if (extraBackgroundRect == null)
                c.drawRect(
                        mViewPortHandler.contentLeft(),
                        mViewPortHandler.contentTop(),
                        mViewPortHandler.contentRight(),
                        mViewPortHandler.contentBottom(),
                        rectPaint
                );
            else
                c.drawRect(rect.left, rect.top, rect.right, rect.bottom, rectPaint);
        }
    }

    /**
     * 设置是否裁剪扩展区域到内容区域
     */
    public void setClipExtraAreaToContent(boolean clipExtraAreaToContent) {
        this.clipExtraAreaToContent = clipExtraAreaToContent;
    }

    /**
     * add extra color to chart place
     */
    public void setExtraBackground(int color) {
        extraBackgroundColor = color;
    }

    /**
     * set the rect that is filled with the extra background color
     */
    public void setExtraBackgroundRect(RectF rect) {
        extraBackgroundRect = rect;
    }

    /**
     * 清除所有扩展区域
     */
    public void clearAllExtraArea() {
        extraAreas.clear();
    }

    /**
     * 根据下标清除对应的扩展区域
     */
    public void clearExtraArea(int index) {
        // Removes by list position; an index outside the list throws IndexOutOfBoundsException.
        extraAreas.remove(index);
    }

    public void setCirclrColor(int color) {
        this.circleColor = color;
    }

    public int getCirclrColor() {
        return circleColor;
    }

    /**
     * The value is not consulted. With circles enabled, the result is the color of resource
     * circleColor, or the dark blue text color when circleColor is 0. With circles disabled it is
     * 0, a fully transparent color.
     */
    public final int getColorForValue(float value) {
        if (circleEnabled) {
            int color;
            if (circleColor == 0)
                color = R.color.dark_blue_text;
            else
                color = circleColor;
            return getContext().getColor(color);
        }
        return 0;
    }

    public void setLimitAreaColor(int color) {
        // Adds a band between the current limits, so setLimit must be called first; the band does
        // not follow later limit changes.
        addExtraArea(limitHigh, limitLow, color);
    }

    public void setShowLimitIcon(boolean value) {
        showLimitIcon = value;
    }

    public void setLimitValueColor(int color) {
        limitValueColor = color;
    }

    public void setLimitValueTextSize(float sp) {
        // The parameter is converted with the dp factor from Utils.
        limitValueTextSize = Utils.convertDpToPixel(sp);
    }

    public void setLimitArrowOffsetX(int offsetDp) {
        // Stored in dp and converted when labels are drawn.
        limitArrowOffsetX = offsetDp;
    }

    public void drawLimitLine(boolean enable) {
        limitLineEnabled = enable;
    }

    public void drawFullHighLight(boolean enable) {
        fullHighLight = enable;
    }

    /**
     * Holds the position from the last draw with showLimit and stays empty before it.
     */
    public RectF getRectHigh() {
        return rectHigh;
    }

    public RectF getRectLow() {
        return rectLow;
    }
}
