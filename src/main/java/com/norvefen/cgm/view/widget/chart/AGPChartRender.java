/*
 * Draws a line chart with extra layers on top of MPAndroidChart: horizontal background bands, two
 * limit lines, circles coloured from a resource or per data set, and percentile labels to the
 * right of the plot. drawData sets the order of work: bands first, then the library's own data
 * drawing, then limit lines and labels. The base LineChartRenderer calls the overridden
 * drawCubicBezier, drawCircles and drawHighlightLines during its drawing cycle. Cubic lines and
 * fills are cut into five horizontal regions, which initLimitRegions builds once, and each region
 * is painted with the colour at the same index of a five-entry array. Percentile labels are
 * placed, pushed apart by resolveOverlaps, spreadGroup and layoutLabels, and cached once the Y
 * animation completes.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AGPChartRender extends LineChartRenderer {

    /**
     * Counts passes of resolveOverlaps for the current layout. drawPercentileLabels resets it to 0
     * before each layout, and resolveOverlaps stops recursing once the count reaches 30.
     */
    public int overlapPasses;

    /**
     * A percentile label with a pixel box to the right of the content area. yPosition keeps the
     * pixel y of the label's data point, while bounds may be moved away from that point during
     * overlap resolution.
     */
    public class AxisLabel {

        public RectF bounds;
        public String text;
        public float  yPosition;
        /**
         * Set when the label's box was moved as part of a group, so that drawAxisLabels draws a
         * slanted leader line from the data y to the box instead of a short tick.
         */
        public boolean adjusted;

        public AxisLabel(RectF bounds, String text, float yPosition) {
            this.bounds = bounds;
            this.text = text;
            this.yPosition = yPosition;
        }
    }


    /**
     * Each array has five colours indexed in step with limitRegions from top to bottom.
     * drawClippedPath reads colors[i] for region i, so each array needs at least five entries.
     * STRONG_COLORS strokes unfilled lines, and drawFilledPath picks MEDIUM_COLORS or LIGHT_COLORS
     * by data set label.
     */
    public static final int[] STRONG_COLORS = new int[]{
            Color.parseColor("#FF7538"),
            Color.parseColor("#FFA600"),
            Color.parseColor("#00AA51"),
            Color.parseColor("#FF0000"),
            Color.parseColor("#A30014")
    };
    public static final int[] MEDIUM_COLORS = new int[]{
            Color.parseColor("#FFB380"),
            Color.parseColor("#FFC966"),
            Color.parseColor("#8BCD9E"),
            Color.parseColor("#FF0000"),
            Color.parseColor("#A30014")
    };
    public static final int[] LIGHT_COLORS = new int[]{
            Color.parseColor("#FFD9BF"),
            Color.parseColor("#FFE6B3"),
            Color.parseColor("#8BCD9E"),
            Color.parseColor("#FF8080"),
            Color.parseColor("#A30014")
    };

    /**
     * Scratch x,y pair that drawExtraArea reuses to convert each band edge to pixels without
     * allocating.
     */
    public float[] tmpPixels = new float[2];
    /**
     * When true, the vertical highlight line starts at pixel 0 of the canvas instead of at the
     * content top.
     */
    public boolean fullHighlight;

    /**
     * Optional per-data-set shape renderers keyed by data set index. drawCircles falls back to a
     * plain circle for any index without one.
     */
    public HashMap<Integer, IShapeRender> shapeRenders;

    /**
     * Read by drawPercentileLabels, drawAxisLabels and the ZERO-axis branch of drawHighlightLines.
     * Only the LineChart constructor or setLineChart sets it.
     */
    public LineChart lineChart;
    /**
     * Data values of the two limit lines. They start from Setting defaults and setLimit replaces
     * them.
     */
    public float highLimit;
    public float lowLimit;
    public boolean circlesEnabled;
    /**
     * When true, extra bands span only the content rectangle horizontally. Otherwise they run from
     * x 0 to the full chart width.
     */
    public boolean clipExtraAreaToContent;
    /**
     * Optional fixed pixel rectangle for drawExtraBackground; null means the content rectangle is
     * filled.
     */
    public RectF              extraBackgroundRect;
    public int                extraBackgroundColor;
    public Paint              limitPaint;
    public Path               highlightPath;
    public float[]            circlePoints;
    /**
     * A colour resource id, not a colour value: getValueColor passes it to Context.getColor, and 0
     * selects R.color.dark_blue_text.
     */
    public int                circleColor;
    /**
     * Five pixel bands that initLimitRegions builds on its first call; every later frame reuses
     * them.
     */
    public RectF[]            limitRegions;
    /**
     * When true, drawCircles takes colours from the data set by entry index instead of from
     * getValueColor.
     */
    public boolean            originalCirclesEnabled;
    public Paint              textPaint;
    /**
     * Laid-out labels, cached after the first fully animated frame. While null, each
     * drawPercentileLabels call lays the labels out again.
     */
    public List<AxisLabel>    percentileLabels;

    /**
     * Base constructor: it keeps lineChart null, sets the default limits, and sizes the label text
     * paint.
     */
    public AGPChartRender(LineDataProvider chart,
                          ChartAnimator chartAnimator, ViewPortHandler viewPortHandler) {
        super(chart, chartAnimator, viewPortHandler);
        shapeRenders = new HashMap<>();
        highLimit = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        lowLimit = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;

        circlesEnabled = true;
        originalCirclesEnabled = false;
        limitPaint = new Paint();
        highlightPath = new Path();
        circlePoints = new float[2];

        // extraAreas is declared further down but must exist before drawData runs, because
        // drawData reads its size.
        extraAreas = new ArrayList<>();

        textPaint = new Paint();
        textPaint.setStrokeWidth(2f);
        // Text size is in raw pixels, not dp.
        textPaint.setTextSize(28f);
    }


    /**
     * Also records the chart, which the label code and the ZERO-axis highlight code read directly.
     */
    public AGPChartRender(LineChart lineChart) {
        this(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());
        this.lineChart = lineChart;
    }

    public void setClipExtraAreaToContent(boolean clipExtraAreaToContent) {
        this.clipExtraAreaToContent = clipExtraAreaToContent;
    }

    public List<ExtraArea> extraAreas;

    /**
     * A horizontal band between two data y values, filled behind the data lines.
     */
    public class ExtraArea {

        public float startValue;

        public float endValue;

        public int color;

        public ExtraArea(float startValue, float endValue, int color) {
            this.startValue = startValue;
            this.endValue = endValue;
            this.color = color;
        }
    }

    /**
     * Bands are drawn in insertion order, so a later band paints over an earlier one where they
     * overlap.
     */
    public void addExtraArea(float startValue, float endValue, int color) {
        ExtraArea extraArea = new ExtraArea(startValue, endValue, color);
        extraAreas.add(extraArea);
    }

    public void clearAllExtraArea() {
        extraAreas.clear();
    }

    /**
     * Removes by position in insertion order; an index outside the list makes ArrayList.remove
     * throw.
     */
    public void clearExtraArea(int index) {
        extraAreas.remove(index);
    }

    /**
     * Bands are painted before the base drawing so that lines lie on top, and limit lines and
     * labels come afterwards so that they lie above the data. If the base drawing, the limit lines
     * or the labels throw, the exception is printed and the remaining steps in the try block are
     * skipped for this frame.
     */
    @Override
    public void drawData(Canvas c) {
        if(extraAreas.size()>0){
            for(ExtraArea area:extraAreas){
                drawExtraArea(c,area);
            }
        }
        try {
            super.drawData(c);
            drawLimitLines(c);
            drawPercentileLabels(c);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the band's start and end values to pixel y through the first data set's axis
     * transformer. Both values are scaled by the Y animation phase, so bands grow with the data.
     * Nothing is drawn when there is no data set.
     */
    public final void drawExtraArea(Canvas c,ExtraArea extraArea) {
        if (extraArea == null) {
            return;
        }
        LineData lineData = mChart.getLineData();
        if (lineData == null || lineData.getDataSetCount() < 1) {
            return;
        }
        ILineDataSet dataSet = lineData.getDataSets().get(0);
        float phaseY = mAnimator.getPhaseY();

        // x does not matter here; only the converted y is read.
        tmpPixels[0] = 0;
        tmpPixels[1] = extraArea.startValue * phaseY;

        Transformer transformer = mChart.getTransformer(dataSet.getAxisDependency());
        transformer.pointValuesToPixel(tmpPixels);

        float startPO = tmpPixels[1];

        tmpPixels[0] = 0;
        tmpPixels[1] = extraArea.endValue * phaseY;

        transformer.pointValuesToPixel(tmpPixels);

        float endPO = tmpPixels[1];

        Paint paint = new Paint();
        paint.setColor(extraArea.color);

        // Example: with clipping on and a content rect from 40 to 1000, the band spans x 40 to
        // 1000; with clipping off it spans 0 to the chart width.
        c.drawRect(clipExtraAreaToContent?mViewPortHandler.getContentRect().left:0f, startPO, clipExtraAreaToContent?mViewPortHandler.getContentRect().right: mViewPortHandler.getChartWidth(), endPO, paint);
    }

    @Override
    public void drawCircles(Canvas c) {


        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = mAnimator.getPhaseY();
        circlePoints[0] = 0;
        circlePoints[1] = 0;

        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        int count = dataSets.size();
        for (int i = 0;i<count;i++){
            ILineDataSet dataSet = dataSets.get(i);
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() ||
                    dataSet.getEntryCount() == 0)
                continue;
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            // mXBounds gives the first visible entry index (min) and the count after it (range),
            // so the loop covers min through min+range inclusive.
            mXBounds.set(mChart, dataSet);

            float circleRadius = dataSet.getCircleRadius();


            for (int j = mXBounds.min, count1 = mXBounds.range + mXBounds.min;j<= count1;j++){

                Entry e = dataSet.getEntryForIndex(j);
                if (e == null) break;


                circlePoints[0] = e.getX();
                circlePoints[1] = e.getY() * phaseY;

                if(originalCirclesEnabled){
                    // The circle colour is picked by entry index j. It falls back to colour 0 of
                    // the set when the set has fewer colours.
                    mRenderPaint.setColor(dataSet.getCircleColor(dataSet.getCircleColorCount()>j?j:0));
                }else {
                    // getValueColor does not read the y value, so every circle drawn in this mode
                    // gets the same colour.
                    mRenderPaint.setColor(getValueColor(e.getY()));
                }
                trans.pointValuesToPixel(circlePoints);

                // Entries are in ascending x order, so once a point lies past the right edge, no
                // later point can be visible.
                if (!mViewPortHandler.isInBoundsRight(circlePoints[0]))
                    break;

                // Points left of the content area or outside it vertically are skipped, and the
                // loop continues.
                if (!mViewPortHandler.isInBoundsLeft(circlePoints[0])
                        || !mViewPortHandler.isInBoundsY(circlePoints[1]))
                    continue;

                // Looked up by data set index i. The shape renderer receives the entry's index,
                // the set's entry count, the pixel centre and the radius.
                IShapeRender shapeRender = shapeRenders.get(i);
                if(shapeRender==null){
                    c.drawCircle(circlePoints[0], circlePoints[1], circleRadius, mRenderPaint);
                }else {
                    shapeRender.renderShape(c, dataSet.getEntryIndex(e), dataSet.getEntryCount(),circlePoints[0], circlePoints[1], circleRadius, mRenderPaint);
                }
            }
        }
    }

    /**
     * Enables the default circle color; when disabled, circles are painted with color 0.
     */
    public void drawCircle(boolean enabled) {
        circlesEnabled = enabled;
    }

    public void drawOriginalCircle(boolean enabled){
        originalCirclesEnabled = enabled;
    }

    public void setCirclrColor(int color){
        this.circleColor = color;
    }

    public int getCirclrColor(){
        return circleColor;
    }

    public void setExtraBackground(int color) {
        this.extraBackgroundColor = color;
    }

    public void setExtraBackgroundRect(RectF rect) {
        this.extraBackgroundRect = rect;
    }

    /**
     * Draws only when a non-zero colour was set, so 0 turns the background off.
     */
    @Override
    public void drawExtraBackground(Canvas c) {
        if (extraBackgroundColor != 0) {
            Paint paint = new Paint();
            paint.setColor(extraBackgroundColor);
            RectF rect = extraBackgroundRect!=null ? extraBackgroundRect:new RectF();
            if (extraBackgroundRect == null) {

                c.drawRect(
                        mViewPortHandler.contentLeft(),
                        mViewPortHandler.contentTop(),
                        mViewPortHandler.contentRight(),
                        mViewPortHandler.contentBottom(), paint);

            } else {
                c.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
            }
        }
    }

    public void drawFullHighLight(boolean fullHighlight) {
        this.fullHighlight = fullHighlight;
    }

    public void setLineChart(LineChart chart) {
        this.lineChart = chart;
    }

    @Override
    public void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {


        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

        if (set.isVerticalHighlightIndicatorEnabled()) {

            highlightPath.reset();

            highlightPath.moveTo(x, fullHighlight ? 0 : mViewPortHandler.contentTop());
            float bottom = mViewPortHandler.contentBottom();
            // When the x axis sits at zero, the vertical line stops at the pixel y of value 0
            // instead of at the content bottom.
            if(lineChart!=null&&lineChart.getXAxis().getPosition()== XAxis.XAxisPosition.ZERO){
                float[] tmp = {0,0};
                Transformer trans = mChart.getTransformer(set.getAxisDependency());
                trans.pointValuesToPixel(tmp);
                bottom = tmp[1];
            }
            highlightPath.lineTo(x, bottom);

            c.drawPath(highlightPath, mHighlightPaint);
        }

        if (set.isHorizontalHighlightIndicatorEnabled()) {

            highlightPath.reset();

            highlightPath.moveTo(mViewPortHandler.contentLeft(), y);
            highlightPath.lineTo(mViewPortHandler.contentRight(), y);

            c.drawPath(highlightPath, mHighlightPaint);
        }
    }

    /**
     * drawLimitLines uses new limits on the next frame. A band already added by setLimitAreaColor
     * keeps the values it was created with.
     */
    public void setLimit(float lowLimit, float highLimit) {
        this.lowLimit = lowLimit;
        this.highLimit = highLimit;
    }

    /**
     * Adds a band from highLimit to lowLimit using the limits current at the time of the call, so
     * setLimit has to come first.
     */
    public void setLimitAreaColor(int color) {
        addExtraArea(this.highLimit, this.lowLimit, color);
    }

    /**
     * Pins each point's x into the range [lower.x, high.x] and leaves y alone. Example: with lower
     * 10 and high 20, a point at 25 becomes 20 and a point at 4 becomes 10.
     */
    private void clampPointsX(PointF lower, PointF high, PointF... pointFS) {
        for (PointF pointF : pointFS) {

            if (pointF.x < lower.x) {
                pointF.x = lower.x;
                continue;
            }

            if (pointF.x > high.x) {
                pointF.x = high.x;
                continue;
            }

        }
    }


    @Override
    public void drawCubicBezier(ILineDataSet dataSet) {

        float phaseY = mAnimator.getPhaseY();

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mXBounds.set(mChart, dataSet);

        float intensity = dataSet.getCubicIntensity();

        cubicPath.reset();

        // A segment needs at least two entries.
        if (mXBounds.range >= 1) {

            int firstIndex = mXBounds.min + 1;
            int nextIndex = -1;

            // prevPrev starts at the entry before the first visible one and cur at the first
            // visible one; when min is 0, both refer to entry 0.
            Entry prevPrev = dataSet.getEntryForIndex(Math.max(firstIndex-2,0));
            Entry cur = dataSet.getEntryForIndex(Math.max(firstIndex - 1, 0));

            if(cur==null){
                return;
            }

            Entry prev = cur;
            PointF curPointF = new PointF(cur.getX(),cur.getY()*phaseY);

            cubicPath.moveTo(curPointF.x,curPointF.y);

            for (int j = mXBounds.min + 1, count = mXBounds.range +
                    mXBounds.min; j <= count; j++) {

                // the entry at j was already fetched as "next" in the previous step
                if (nextIndex != j) {
                    cur = dataSet.getEntryForIndex(j);
                }

                // At the last entry, next repeats cur, so the outgoing tangent uses cur in place
                // of a missing neighbour.
                nextIndex = j + 1 < dataSet.getEntryCount() ? j + 1 : j;
                Entry next = dataSet.getEntryForIndex(nextIndex);

                // The first control point leans from prev along the prevPrev-to-cur difference,
                // and the second leans back from cur along the prev-to-next difference, both
                // scaled by intensity. Example: with x values 0, 5, 10, 15 and intensity 0.2, both
                // differences are 2, giving controls at x 7 and x 8.
                float prevDx = (cur.getX() - prevPrev.getX()) * intensity;
                float prevDy = (cur.getY() - prevPrev.getY()) * intensity;
                float curDx = (next.getX() - prev.getX()) * intensity;
                float curDy = (next.getY() - prev.getY()) * intensity;

                PointF prevControlPointF = new PointF(
                        prev.getX() + prevDx,
                        (prev.getY() + prevDy) * phaseY
                );

                PointF currentControlPointF = new PointF(
                        cur.getX() - curDx,
                        (cur.getY() - curDy) * phaseY
                );

                PointF endPointF = new PointF(cur.getX(), cur.getY() * phaseY);

                // Keeps both control x values inside the segment's start and end x, so the curve
                // stays within that x span.
                clampPointsX(curPointF, endPointF, prevControlPointF, currentControlPointF);


                cubicPath.cubicTo(prevControlPointF.x, prevControlPointF.y,
                        currentControlPointF.x, currentControlPointF.y, cur.getX(), cur.getY() * phaseY);

                // The end of this segment becomes the lower x bound for the next segment's clamp.
                curPointF = new PointF(cur.getX(), cur.getY() * phaseY);

                prevPrev = prev;
                prev = cur;
                cur = next;
            }
        }
        // Regions come from this data set's transformer on the first call only; later calls and
        // other data sets reuse them.
        initLimitRegions(trans);
        // Filled sets work on a copy of the spline, so cubicPath stays in data coordinates;
        // drawCubicFill closes the copy and converts it to pixels.
        if (dataSet.isDrawFilledEnabled()) {

            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        } else {

            // Unfilled sets: the spline is converted to pixels and stroked once per region with
            // STRONG_COLORS.
            trans.pathValueToPixel(cubicPath);

            drawClippedPath(mBitmapCanvas, limitRegions,
                    STRONG_COLORS, cubicPath, false);
        }

        // Clears any dash effect left on the shared render paint.
        mRenderPaint.setPathEffect(null);
    }

    @Override
    public void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans,
                                 BarLineScatterCandleBubbleRenderer.XBounds bounds) {

        float fillMin = dataSet.getFillFormatter()
                .getFillLinePosition(dataSet, mChart);

        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();

        trans.pathValueToPixel(spline);

        final Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {

            drawFilledPath(c, spline, drawable);
        } else {

            drawFilledPath(c, spline, dataSet);
        }
    }

    /**
     * Converts the fixed data values 13.9, 10, 3.9 and 3 to pixel y and slices the content
     * rectangle into five full-width bands at those edges, ordered top to bottom. Pixel y grows
     * downward, so a larger value gives a smaller y. Once set, the array is not rebuilt.
     */
    public final void initLimitRegions(Transformer trans) {
        if (this.limitRegions == null) {

            float[] f = new float[]{0f, 13.9f};
            trans.pointValuesToPixel(f);
            float top = f[1];

            f = new float[]{0f, 10f};
            trans.pointValuesToPixel(f);
            float high = f[1];

            f = new float[]{0f, 3.9f};
            trans.pointValuesToPixel(f);
            float low = f[1];

            f = new float[]{0f, 3f};
            trans.pointValuesToPixel(f);
            float lowest = f[1];

            RectF topRegion = new RectF();
            topRegion.left = mChart.getContentRect().left;
            topRegion.top = mChart.getContentRect().top;
            topRegion.right = mChart.getContentRect().right;
            topRegion.bottom = top;

            RectF highRegion = new RectF();
            highRegion.left = mChart.getContentRect().left;
            highRegion.top = top;
            highRegion.right = mChart.getContentRect().right;
            highRegion.bottom = high;

            RectF targetRegion = new RectF();
            targetRegion.left = mChart.getContentRect().left;
            targetRegion.top = high;
            targetRegion.right = mChart.getContentRect().right;
            targetRegion.bottom = low;

            RectF lowRegion = new RectF();
            lowRegion.left = mChart.getContentRect().left;
            lowRegion.top = low;
            lowRegion.right = mChart.getContentRect().right;
            lowRegion.bottom = lowest;

            RectF lowestRegion = new RectF();
            lowestRegion.left = mChart.getContentRect().left;
            lowestRegion.top = lowest;
            lowestRegion.right = mChart.getContentRect().right;
            lowestRegion.bottom = mChart.getContentRect().bottom;

            limitRegions = new RectF[]{
                    topRegion, highRegion, targetRegion, lowRegion, lowestRegion
            };
        }
    }


    /**
     * Chooses the fill by data set label. "lowest" paints white inside the path, covering whatever
     * was drawn earlier within that shape. "highest" and "low" use LIGHT_COLORS, and any other
     * label, "high" included, uses MEDIUM_COLORS. limitRegions must already exist, which
     * drawCubicBezier ensures before it fills.
     */
    public void drawFilledPath(Canvas c, Path filledPath, ILineDataSet dataSet) {


        String name = dataSet.getLabel();
        if (TextUtils.equals(name, "lowest")) {
            int save = c.save();
            c.clipPath(filledPath);
            c.drawColor(Color.WHITE);
            c.restoreToCount(save);
        } else {
            Paint.Style  style = mRenderPaint.getStyle();
            int color = mRenderPaint.getColor();
            int[] colors = MEDIUM_COLORS;
            if (TextUtils.equals(name, "highest") || TextUtils.equals(name, "low")) {
                colors = LIGHT_COLORS;
            } else if (TextUtils.equals(name, "high")) {
                colors = MEDIUM_COLORS;
            }


            drawClippedPath(c, this.limitRegions,
                    colors, filledPath, true);
            // drawClippedPath changes the shared paint, so its earlier colour and style are put
            // back here.
            mRenderPaint.setColor(color);
            mRenderPaint.setStyle(style);
        }
    }

    /**
     * Draws the same path once per region, each time clipped to that region and coloured with
     * colors[i], so a single line or fill changes colour where it crosses a region edge. The save
     * and restoreToCount pair undoes each clip before the next pass. The style and colour of
     * mRenderPaint stay as the last pass set them.
     */
    public final void drawClippedPath(Canvas c, RectF[] regions, int[] colors, Path drawPath,
                                 boolean isFilled) {
        for (int i = 0; i < regions.length; i++) {
            RectF region = regions[i];
            int save = c.save();
            mRenderPaint.setStyle(isFilled ? Paint.Style.FILL : Paint.Style.STROKE);
            mRenderPaint.setColor(colors[i]);


            c.clipRect(region);

            c.drawPath(drawPath, mRenderPaint);
            c.restoreToCount(save);
        }
    }

    /**
     * Gets the colour from a resource: circleColor when it is non-zero, otherwise
     * R.color.dark_blue_text. entryY is not read.
     */
    public final int getValueColor(float entryY) {

        if (circlesEnabled) {
            int colorRes = circleColor==0?R.color.dark_blue_text:circleColor;
            return  getAppContext().getColor(colorRes);
        }
        return 0;
    }


    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry,
                          int i, float x, float y, int color) {

        super.drawValue(c, formatter, value, entry, i, x, y, color);
    }

    @Override
    public void drawValues(Canvas c) {
        super.drawValues(c);
    }

    /**
     * Draws two full-width lines at lowLimit and highLimit through the first data set's
     * transformer. Both values are scaled by the Y phase, so the lines rise with the data
     * animation. Example: with phaseY 0.5 and highLimit 10, the line is drawn at value 5. Nothing
     * is drawn without a data set.
     */
    public final void drawLimitLines(Canvas c) {

        limitPaint.setColor(Color.parseColor("#00AA51"));
        limitPaint.setStrokeWidth(3f);


        LineData lineData = mChart.getLineData();
        if (lineData == null || lineData.getDataSetCount() < 1) {
            return;
        }
        ILineDataSet dataSet = lineData.getDataSets().get(0);
        float phaseY = mAnimator.getPhaseY();


        float[] tmp = {0, lowLimit};
        tmp[0] = 0;
        tmp[1] = lowLimit * phaseY;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        trans.pointValuesToPixel(tmp);
        c.drawLine(mChart.getContentRect().left, tmp[1], mChart.getContentRect().right, tmp[1], limitPaint);


        float[] tmp2 = {0, highLimit};
        tmp2[0] = 0;
        tmp2[1] = highLimit * phaseY;
        trans.pointValuesToPixel(tmp2);
        c.drawLine(mChart.getContentRect().left, tmp2[1], mChart.getContentRect().right, tmp2[1], limitPaint);
    }

    /**
     * Returns null for any index that has no stored renderer.
     */
    public IShapeRender getShapeRender(int index) {
        if(shapeRenders.containsKey(index)){
            return shapeRenders.get(index);
        }
        return null;
    }

    /**
     * Replaces any renderer already stored for that data set index.
     */
    public void setShapeRender(int index,IShapeRender shapeRender){
        shapeRenders.put(index,shapeRender);
    }

    /**
     * Measures the tight glyph bounds of the text, so the result can be smaller than the font's
     * line spacing.
     */
    public final float getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    public final float getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }


    /**
     * Labels and their positions are cached in percentileLabels once the Y animation has finished, so later frames
     * reuse the first layout. Each label's y comes from the first entry of its data set. Five data
     * sets are expected, with the median last.
     */
    public final void drawPercentileLabels(Canvas canvas) {

        // Length of the short tick drawn next to each label left in place.
        float offset = Utils.convertDpToPixel(4f);

        if (percentileLabels == null) {
            List<AxisLabel> labelList = new ArrayList<>();
            // Labels are assigned by data set index, so there can be at most five data sets. The
            // add at index 2 below needs at least two labels already in the list, so there must be
            // at least three data sets.
            String[] labels = new String[]{"95%", "75%", "25%", "5%", "50%"};
            List<ILineDataSet> dataSets = lineChart.getData().getDataSets();
            float XOffset = Utils.convertDpToPixel(10f);
            float phaseY = mAnimator.getPhaseY();
            // One box size, measured from "95%", serves every label.
            float lineHeight = getTextHeight("95%", textPaint);
            float lineWidth = getTextWidth("95%", textPaint);
            if (dataSets == null || dataSets.isEmpty()) {
                return;
            }
            for (int i = 0; i < dataSets.size(); i++) {
                ILineDataSet dataSet = dataSets.get(i);

                float[] values = new float[2];
                values[0] = 0;
                values[1] = dataSet.getEntryForIndex(0).getY() * phaseY;
                mChart.getTransformer(dataSet.getAxisDependency())
                        .pointValuesToPixel(values);

                RectF bounds = new RectF();
                // Each box starts 10 dp right of the content area and is centred vertically on its
                // data point's pixel y.
                bounds.left = mChart.getContentRect().right + XOffset;
                bounds.top = values[1] - lineHeight / 2;
                bounds.right = bounds.left + lineWidth;
                bounds.bottom = bounds.top + lineHeight;

                // the last data set (median) is placed between 75% and 25%
                if (i == dataSets.size() - 1) {
                    // This leaves the order 95%, 75%, 50%, 25%, 5%. resolveOverlaps only compares
                    // entries that are next to each other in the list, so the list order must
                    // match the top-to-bottom order on screen.
                    labelList.add(2,
                            new AxisLabel(bounds, labels[i], values[1]));
                } else {
                    labelList.add(
                            new AxisLabel(bounds, labels[i], values[1]));
                }
            }

            // Reset so that the 30-pass limit applies to this layout alone.
            overlapPasses = 0;
            resolveOverlaps(labelList, lineHeight);
            // Positions computed during the animation are drawn but not kept, so each animated
            // frame lays the labels out again until phaseY reaches 1.
            if (phaseY >= 1f) {
                percentileLabels = labelList;
            }
            drawAxisLabels(canvas, labelList, offset);

        } else {
            drawAxisLabels(canvas, percentileLabels, offset);
        }


    }

    /**
     * Draws each label's text with its baseline at the bottom of the box, then a connector in the
     * axis line colour. A label left in place gets a horizontal tick of length offset at the data
     * y. A moved label gets a slanted line from the content edge at the data y to the middle of
     * the box's left side.
     */
    public final void drawAxisLabels(Canvas canvas, List<AxisLabel> labels, float offset) {

        for (AxisLabel label : labels) {

            textPaint.setColor(ContextCompat.getColor(getAppContext(), R.color.dark_blue_text_50));
            canvas.drawText(label.text, label.bounds.left, label.bounds.bottom, textPaint);

            textPaint.setColor(ContextCompat.getColor(getAppContext(), R.color.x_axis_line_color));
            if (!label.adjusted) {
                canvas.drawLine(
                        lineChart.getContentRect().right, label.yPosition,
                        lineChart.getContentRect().right + offset, label.yPosition, textPaint);
            } else {
                canvas.drawLine(
                        lineChart.getContentRect().right, label.yPosition, label.bounds.left,
                        label.bounds.bottom - (label.bounds.bottom - label.bounds.top) / 2f,
                        textPaint);
            }
        }
    }

    /**
     * Colours are resolved through the application instance rather than a view context.
     */
    public final Context getAppContext() {
        return CGMApplication.getInstance();
    }

    /**
     * A run of adjacent overlapping labels in list order, with the unmoved neighbours just before
     * and just after it. Either neighbour is null at an end of the list.
     */
    public class LabelGroup {
        public AxisLabel previousLabel;
        public AxisLabel nextLabel;
        public List<AxisLabel> labels;

        public LabelGroup() {
            labels = new ArrayList<>();
        }
    }

    // Collects runs of overlapping labels and spreads them apart; gives up after 30 passes.
    public final void resolveOverlaps(List<AxisLabel> labels, float lineHeight) {
        if (overlapPasses >= 30) {
            return;
        }
        overlapPasses++;

        List<LabelGroup> groups = new ArrayList<>();
        LabelGroup labelGroup = new LabelGroup();

        AxisLabel prev = null;
        AxisLabel cur;
        AxisLabel next;
        RectF firstBounds = null;
        // Each step compares a label with the one after it. At the last index the loop only closes
        // any open group, so a group that reaches the end of the list has no nextLabel.
        for (int i = 0; i < labels.size(); i++) {

            if (i == labels.size() - 1) {

                if (labelGroup.labels.size() > 0) {
                    groups.add(labelGroup);
                    labelGroup = new LabelGroup();
                }
                break;
            }

            AxisLabel aLabel = i == 0 ? null : labels.get(i - 1);
            AxisLabel bLabel = labels.get(i);
            AxisLabel cLabel = labels.get(i + 1);

            // firstBounds is a copy that grows from the first label's top to the bottom of the
            // newest member, so a label joins when it overlaps any part of the run, not just its
            // direct neighbour.
            if (firstBounds == null) {
                firstBounds = new RectF(bLabel.bounds);
            }

            RectF rect1 = firstBounds;
            RectF rect2 = cLabel.bounds;
            // RectF.intersects needs a strict overlap, so boxes that only touch, as layoutLabels
            // leaves them, do not join; this is what lets the recursion end.
            if (rect1.equals(rect2) ||
                    RectF.intersects(rect1, rect2) ||
                    rect1.contains(rect2) ||
                    rect2.contains(rect1)) {

                // The first overlap of a run also adds the current label and records the label
                // before it as previousLabel.
                if (labelGroup.labels.size() == 0) {
                    prev = aLabel;
                    cur = bLabel;
                    cur.adjusted = true;
                    labelGroup.labels.add(cur);
                    labelGroup.previousLabel = prev;
                }

                next = cLabel;
                next.adjusted = true;
                labelGroup.labels.add(next);

                // Extends the run's box to the newest member, so the next comparison covers the
                // whole run.
                firstBounds.right = next.bounds.right;
                firstBounds.bottom = next.bounds.bottom;
            } else {

                // A gap closes the run, records the label after the run as nextLabel, and starts a
                // fresh box at the next label.
                if (labelGroup.labels.size() > 0) {
                    labelGroup.nextLabel = cLabel;
                    groups.add(labelGroup);
                    labelGroup = new LabelGroup();
                }
                firstBounds = null;
            }
        }

        // After spreading, the whole list is checked again, since moved groups may now overlap
        // other labels. The recursion ends when a pass finds no overlaps or after 30 passes.
        if (!groups.isEmpty()) {
            for (LabelGroup tmpGroup : groups) {
                spreadGroup(tmpGroup, lineHeight);
            }

            resolveOverlaps(labels, lineHeight);
        }
    }


    /**
     * Stacks the group around its centre with layoutLabels, then checks the neighbours at either
     * end. If the top label now rises above previousLabel's bottom, or the bottom label falls
     * below nextLabel's top, that neighbour is marked adjusted and joined to the group. After any
     * join, both neighbours are cleared and the larger group is laid out again, so each call
     * recurses at most one level.
     */
    public final void spreadGroup(LabelGroup labelGroup, float lineHeight) {
        AxisLabel prev = labelGroup.previousLabel;
        AxisLabel next = labelGroup.nextLabel;
        List<AxisLabel> labels = labelGroup.labels;
        layoutLabels(labels, lineHeight);

        boolean reLayout = false;
        if (prev != null) {
            AxisLabel first = labels.get(0);
            if (first.bounds.top < prev.bounds.bottom) {
                prev.adjusted = true;
                labels.add(0, prev);
                reLayout = true;
            }
        }

        if (next != null) {
            AxisLabel last = labels.get(labels.size() - 1);
            if (last.bounds.bottom > next.bounds.top) {
                next.adjusted = true;
                labels.add(next);
                reLayout = true;
            }
        }

        if (reLayout) {
            labelGroup.previousLabel = null;
            labelGroup.nextLabel = null;
            spreadGroup(labelGroup, lineHeight);
        }
    }

    /**
     * Restacks labels in list order, one lineHeight apart around a centre, changing only top and
     * bottom.
     */
    public final void layoutLabels(List<AxisLabel> labels, float lineHeight) {
        if (labels.size() % 2 == 0) {
            int index = labels.size() / 2;
            int prevIndex = index - 1;
            AxisLabel prev = labels.get(prevIndex);
            AxisLabel cur = labels.get(index);
            float baseY;
            // When the two boxes overlap, intersect also sets prev.bounds to the overlap; the loop
            // below then rewrites top and bottom for every label.
            if (prev.bounds.intersect(cur.bounds)) {
                // Example: prev bottom 110 and cur top 100 give baseY 105; with lineHeight 20,
                // prev spans 85 to 105 and cur spans 105 to 125.
                baseY = cur.bounds.top + (prev.bounds.bottom - cur.bounds.top) / 2f;
            } else {
                // Example: prev bottom 110 and lineHeight 20 give baseY 100, so prev spans 80 to
                // 100 and cur spans 100 to 120.
                baseY = prev.bounds.bottom - lineHeight / 2f;
            }

            for (int i = 0; i < labels.size(); i++) {
                AxisLabel label = labels.get(i);
                if (i < index) {

                    // Labels before the middle stack upward from baseY, and labels from index
                    // onward stack downward.
                    label.bounds.bottom = baseY - (prevIndex - i) * lineHeight;
                } else {

                    label.bounds.bottom = baseY + (i - index + 1) * lineHeight;
                }
                label.bounds.top = label.bounds.bottom - lineHeight;
            }

        } else {

            // With an odd count, the middle label keeps its bottom and the others stack around it.
            // Example: with three labels, a middle bottom of 200 and lineHeight 20, the bottoms
            // become 180, 200 and 220.
            int index = labels.size() / 2;
            float baseY = labels.get(index).bounds.bottom;

            for (int i = 0; i < labels.size(); i++) {
                AxisLabel label = labels.get(i);
                label.bounds.bottom = baseY + (i - index) * lineHeight;
                label.bounds.top = label.bounds.bottom - lineHeight;
            }
        }
    }
}
