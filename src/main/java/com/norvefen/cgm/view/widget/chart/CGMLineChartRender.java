/*
 * Draws a line chart on top of MPAndroidChart's line renderer and adds horizontal coloured bands
 * between two y values, right-aligned labels for a lower and an upper limit, a background
 * rectangle, custom point shapes per data set, and highlight lines that can stop at the zero
 * baseline. The overridden drawData only draws the bands and the limit labels. The line itself
 * comes from the parent drawData, which is called at the end of drawCircles, so it is painted
 * after the circles. Y values are turned into pixels with the first data set's transformer and
 * scaled by the animator's Y phase, so bands and labels follow the same animation as the points.
 * Public fields and setters hold the settings, and the draw methods read them on every pass.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CGMLineChartRender extends LineChartRenderer {

    /**
     * Treated as a colour resource id, not an ARGB value, because colorForValue passes it to
     * getColor. A value of 0 falls back to the dark blue text colour.
     */
    public int circleColor;

    /**
     * Scratch buffer for drawExtraArea. It is overwritten twice per band, once for each bound.
     */
    public float[] pixelBuffer = new float[2];

    /**
     * Custom point renderers keyed by data set index, the same index i that drawCircles loops
     * over. A data set with no entry here gets plain circles.
     */
    public HashMap<Integer, IShapeRender> shapeRenders = new HashMap<>();

    public boolean limitValueVisible;
    public float upperLimit = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
    public float lowerLimit = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;

    /**
     * Only drawHighlightLines reads this, to check the x-axis position. The three-argument
     * constructor leaves it null until setLineChart is called.
     */
    public LineChart lineChart;

    /**
     * When value colouring is off, colorForValue returns 0, a fully transparent colour. Circles
     * then vanish unless originalColorEnabled switches to the data set's own circle colours.
     */
    public boolean valueColorEnabled = true;
    public boolean originalColorEnabled = false;

    /**
     * Reused for every highlight line and reset before each one, so paths do not pile up.
     */
    public Path highlightPath = new Path();

    public HashMap<IDataSet, Object> dataSetTags = new HashMap<IDataSet, Object>();
    public int extraBackgroundColor;
    /**
     * When this is null, drawExtraBackground covers the content width from the canvas top down to
     * the content bottom.
     */
    public RectF extraBackgroundRect;

    /**
     * Scratch point for drawCircles. It is filled with each entry's data values and converted to
     * pixels in place.
     */
    public float[] circlePosition = new float[2];

    /**
     * Takes the animator and viewport from the chart and keeps the chart, so highlight lines can
     * check the x-axis position.
     */
    public CGMLineChartRender(LineChart chart) {
        this(chart, chart.getAnimator(), chart.getViewPortHandler());
        this.lineChart = chart;
    }

    public CGMLineChartRender(LineDataProvider chart, ChartAnimator animator,
            ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Drawn in insertion order by drawData, so later bands paint over earlier ones.
     */
    public List<ExtraArea> extraAreas = new ArrayList<>();

    public void addExtraArea(float start, float end, int color) {
        ExtraArea area = new ExtraArea(start, end, color);
        extraAreas.add(area);
    }

    public void clearAllExtraArea() {
        extraAreas.clear();
    }

    public void clearExtraArea(int index) {
        // The index is a position in extraAreas. List.remove throws IndexOutOfBoundsException when
        // it is out of range.
        extraAreas.remove(index);
    }

    /**
     * Converts both bounds with x fixed at 0, because only the pixel y is needed, then fills from
     * the canvas left edge to the content right. Bounds are scaled by phaseY like the points. For
     * example, at phase 0.5 a band from 10 to 4 lands on the pixel rows for 5 and 2.
     */
    public final void drawExtraArea(Canvas c, ExtraArea extraArea) {
        if (extraArea != null) {
            LineData lineData = mChart.getLineData();
            // With no data set there is no transformer to use, since it is taken from the first
            // data set.
            if (lineData == null || lineData.getDataSetCount() < 1) {
                return;
            }
            ILineDataSet dataSet = lineData.getDataSets().get(0);
            float phaseY = mAnimator.getPhaseY();
            pixelBuffer[0] = 0f;
            pixelBuffer[1] = extraArea.startValue * phaseY;
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            trans.pointValuesToPixel(pixelBuffer);
            float tY = pixelBuffer[1];
            pixelBuffer[0] = 0f;
            pixelBuffer[1] = extraArea.endValue * phaseY;
            trans.pointValuesToPixel(pixelBuffer);
            float bY = pixelBuffer[1];
            Paint paint = new Paint();
            paint.setColor(extraArea.color);
            c.drawRect(0, tY, mViewPortHandler.contentRight(), bY, paint);
        }
    }

    /**
     * 显示Value颜色
     *
     * @param enable
     */
    public void drawCircle(boolean enable) {
        // False makes colorForValue return transparent, which hides the circles while
        // originalColorEnabled is false.
        this.valueColorEnabled = enable;
    }

    @Override
    public void drawCircles(Canvas c) {
        // The style is set once before the loop. Only the colour changes from point to point.
        mRenderPaint.setStyle(Paint.Style.FILL);

        float phaseY = mAnimator.getPhaseY();

        circlePosition[0] = 0f;
        circlePosition[1] = 0f;

        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {

            ILineDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() ||
                    dataSet.getEntryCount() == 0)
                continue;

            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            // Limits j to the entries inside the visible x range. The loop bound is inclusive,
            // running from min to min plus range.
            mXBounds.set(mChart, dataSet);

            float circleRadius = dataSet.getCircleRadius();

            for (int j = mXBounds.min, count = mXBounds.min + mXBounds.range; j <= count; j++) {

                Entry e = dataSet.getEntryForIndex(j);

                // A null entry ends this data set's points.
                if (e == null) {
                    break;
                }

                circlePosition[0] = e.getX();
                circlePosition[1] = e.getY() * phaseY;

                // With original colours, point j takes the data set's j-th circle colour and falls
                // back to the first when there are fewer colours than points. For example, with 3
                // colours, j=5 uses colour 0.
                if (originalColorEnabled) {
                    // Original Color
                    mRenderPaint.setColor(dataSet.getCircleColor(dataSet.getCircleColorCount() > j ? j : 0));
                } else {
                    // Value Color
                    mRenderPaint.setColor(colorForValue(e.getY()));
                }

                // Converts to pixels in place, because the bounds checks below compare pixel
                // coordinates.
                trans.pointValuesToPixel(circlePosition);

                // Entries are ordered by x, so once one point is past the right edge the later
                // ones are too, and the loop stops.
                if (!mViewPortHandler.isInBoundsRight(circlePosition[0]))
                    break;

                // Points left of the content or outside it vertically are skipped, but the loop
                // goes on.
                if (!mViewPortHandler.isInBoundsLeft(circlePosition[0]) ||
                        !mViewPortHandler.isInBoundsY(circlePosition[1]))
                    continue;
                IShapeRender shapeRender = shapeRenders.get(i);
                if (shapeRender == null) {
                    c.drawCircle(
                            circlePosition[0],
                            circlePosition[1],
                            circleRadius,
                            mRenderPaint);
                } else {
                    // The shape renderer gets the entry's own index, looked up from the entry
                    // rather than taken from j, together with the data set size.
                    int index = dataSet.getEntryIndex(e);
                    int count1 = dataSet.getEntryCount();
                    shapeRender.renderShape(c, index, count1, circlePosition[0], circlePosition[1], circleRadius, mRenderPaint);
                }
            }
        }
        // The line is drawn here by the parent's drawData, after the circles, because drawData
        // below is overridden to draw only bands and labels. Any exception is printed and
        // swallowed, so the circles already drawn stay.
        try {
            super.drawData(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawData(Canvas c) {
        // Bands are drawn before the limit labels, so the labels stay on top.
        if (extraAreas.size() > 0) {
            for (ExtraArea area :
                    extraAreas) {
                drawExtraArea(c, area);
            }
        }
        if (limitValueVisible) drawLimitValues(c);
    }

    @Override
    public void drawExtraBackground(Canvas c) {
        // A colour of 0 turns the background off.
        if (extraBackgroundColor != 0) {
            Paint paint = new Paint();
            paint.setColor(extraBackgroundColor);
            RectF rectF = extraBackgroundRect == null ? new RectF() : extraBackgroundRect;
            if (extraBackgroundRect == null) {
                // Starts at y=0 of the canvas rather than the content top, so the area above the
                // content is covered too.
                c.drawRect(mViewPortHandler.contentLeft(), 0, mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), paint);
            } else {
                c.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
            }
        }
    }

    @Override
    public void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {

        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

        // draw vertical highlight lines
        if (set.isVerticalHighlightIndicatorEnabled()) {
            // create vertical path
            highlightPath.reset();
            highlightPath.moveTo(x, mViewPortHandler.contentTop());
            float bottom = mViewPortHandler.contentBottom();
            // With the x-axis at zero, the vertical line ends at the pixel row of y=0 instead of
            // the content bottom. This needs lineChart; without it the line always runs to the
            // bottom.
            if (lineChart != null && lineChart.getXAxis().getPosition() == XAxis.XAxisPosition.ZERO) {
                float[] zeroPoint = new float[]{0,0};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(zeroPoint);
                bottom = zeroPoint[1];
            }
            highlightPath.lineTo(x, bottom);
            c.drawPath(highlightPath, mHighlightPaint);
        }

        // draw horizontal highlight lines
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            // create horizontal path

            highlightPath.reset();
            // Spans the content width at the highlighted pixel y.
            highlightPath.moveTo(mViewPortHandler.contentLeft(), y);
            highlightPath.lineTo(mViewPortHandler.contentRight(), y);

            c.drawPath(highlightPath, mHighlightPaint);
        }
    }

    /**
     * 显示原有的颜色
     *
     * @param enable
     */
    public void drawOriginalCircle(boolean enable) {
        originalColorEnabled = enable;
    }

    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
        super.drawValue(c, formatter, value, entry, dataSetIndex, x, y, color);
    }

    @Override
    public void drawValues(Canvas c) {
        super.drawValues(c);
    }

    // Draws the lower and upper limit values as labels at the right edge
    public final void drawLimitValues(Canvas c) {
        // String.valueOf keeps a decimal part, so 10f becomes "10.0".
        String lowerText = String.valueOf(lowerLimit);
        String upperText = String.valueOf(upperLimit);
        Paint paint = new Paint();
        // A new paint each call. drawLimitLabel's measuring helpers set its text size.
        paint.setColor(CGMApplication.getInstance().getColor(R.color.dark_blue_text));

        LineData lineData = mChart.getLineData();
        if (lineData == null || lineData.getDataSetCount() < 1) {
            return;
        }
        ILineDataSet dataSet = lineData.getDataSets().get(0);
        float phaseY = mAnimator.getPhaseY();
        float[] lowerPoint = {0f, lowerLimit * phaseY};
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        trans.pointValuesToPixel(lowerPoint);
        float lowerY = lowerPoint[1];
        // The lower label goes below its line and the upper label above it.
        drawLimitLabel(c, lowerText, lowerY, false, paint);
        float[] upperPoint = {0f, upperLimit * phaseY};
        trans.pointValuesToPixel(upperPoint);
        float upperY = upperPoint[1];
        drawLimitLabel(c, upperText, upperY, true, paint);

    }

    public final void drawLimitLabel(Canvas canvas, String str, float y, boolean top, Paint paint) {
        // Right-aligns the text 4dp inside the content right. The two measure calls also set the
        // paint's text size to 10sp, and drawText uses that size. For example, with margin 8px, h
        // 20px and y 300, the upper baseline is 292 and the lower baseline is 328.
        float margin = DensityUtil.dip2px(CGMApplication.getInstance(), 4);
        float h = measureTextHeight(str, DensityUtil.sp2px(CGMApplication.getInstance(), 10F), paint);
        float w = measureTextWidth(str, DensityUtil.sp2px(CGMApplication.getInstance(), 10F), paint);
        float x = mViewPortHandler.contentRight() - w;
        canvas.drawText(str, x - margin, top ? y - margin : y + h + margin, paint);
    }

    /**
     * The value argument is not read, so every point gets the same colour. Returns transparent 0
     * when value colouring is off.
     */
    public final int colorForValue(float value) {
        if ( valueColorEnabled) {
            int color = circleColor;
            if (color == 0) {
                color = R.color.dark_blue_text;
            }
            return CGMApplication.getInstance().getColor(color);
        } else {
            return 0;
        }
    }

    public int getCirclrColor() {
        return circleColor;
    }

    public IShapeRender getShapeRender(int datasetIndex) {
        // Returns null for a data set with no renderer, the case that drawCircles draws as a plain
        // circle.
        if (shapeRenders.containsKey(datasetIndex)) return shapeRenders.get(datasetIndex);
        return null;
    }

    /**
     * Both measuring helpers change the given paint's text size as a side effect. They use tight
     * glyph bounds from getTextBounds, not the advance width.
     */
    public final float measureTextHeight(String str, float textSize, Paint paint) {
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    public final float measureTextWidth(String str, float textSize, Paint paint) {
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    public void setCirclrColor(int color) {
        this.circleColor = color;
    }

    public void setExtraBackground(int color) {
        this.extraBackgroundColor = color;
    }

    public void setExtraBackgroundRect(RectF rect) {
        extraBackgroundRect = rect;
    }

    public void setLimit(float min, float max) {
        // Only the label values and their positions change. Bands already added by
        // setLimitAreaColor keep the old limits.
        this.lowerLimit = min;
        this.upperLimit = max;
    }

    public void setLimitAreaColor(int color) {
        // Uses the limits current at call time, so setLimit must come first.
        addExtraArea(upperLimit, lowerLimit, color);
    }
    public void setLineChart(LineChart lineChart) {
        this.lineChart = lineChart;
    }
    public void setShapeRender(int datasetIndex, IShapeRender shapeRender) {
        // Replaces any renderer already set for that index.
        shapeRenders.put(datasetIndex, shapeRender);
    }

    public void showLimitValue(boolean visible) {
        limitValueVisible = visible;
    }

    /**
     * A band between two y values in data units, drawn across the full width by drawExtraArea.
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
}
