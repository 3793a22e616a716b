/*
 * Extends the chart library's line renderer so that, before the base class draws the series, it
 * paints colored horizontal bands between pairs of data values and the low and high limit labels,
 * with optional arrow icons and dashed lines. Entry circles become a two-tone dot or are drawn by
 * an IShapeRender registered for the data set's position, and the vertical highlight line can
 * start at the view top or stop at the zero baseline. Bands and labels convert data values to
 * pixels through the first data set's transformer, scaled by the animator's Y phase. Each label
 * draw replaces rectHigh or rectLow, and the arrow bitmaps are decoded once and kept in fields.
 * Colors and resources come from CGMApplication.getInstance(), which must be ready when the
 * renderer is constructed because a field initializer already reads a color.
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
import android.graphics.PathEffect;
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

public class UaBgLineChartRender extends LineChartRenderer {

    /**
     * setType picks one of these: BG keeps the decimal in labels, while UA strips ".0", moves the
     * high label down across its line and gives the low label the high color.
     */
    public static final int TYPE_BG = 0;
    public static final int TYPE_UA = 1;

    /**
     * Scratch arrays reused by the draw methods to convert one value pair to pixels in place;
     * every call overwrites them, so nothing in them carries over between draws.
     */
    public float[] pixelBuffer = new float[2];
    public float[] pointBuffer = new float[2];
    public HashMap<IDataSet, Object> dataSetMap = new HashMap<>();

    // fot set shape render
    public HashMap<Integer, IShapeRender> shapeRenders = new HashMap<>();

    // limit lines
    public float limitHigh = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
    /**
     * Both limits are data values on the first data set's axis; drawLimitValues places a label at
     * each of them.
     */
    public float limitLow = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
 
    //无数据地方禁止显示原点
    public boolean circleEnabled = true;

    /**
     * When this is off, getColorForValue returns 0, which is fully transparent, so the colored
     * outer disc of a default dot is not visible unless originalCircleEnabled takes colors from
     * the data set instead.
     */
    public void drawCircle(boolean enable) {
        circleEnabled = enable;
    }

    //0代表无数据
    public final int getColorForValue(float value) {
        // The result comes only from circleEnabled and circleColor: 0 when disabled, otherwise
        // getColor(circleColor), so circleColor holds a color resource id and 0 selects
        // dark_blue_text.
        int color = 0;
        int cir;
        if (circleEnabled) {
            cir = circleColor == 0 ? R.color.dark_blue_text : circleColor;
            color = getAppContext().getColor(cir);
        }
        return color;
    }

    /**
     * Keys are positions in the line data and are matched against the data set loop index in
     * drawCircles; a second call for the same index replaces the renderer, and a stored null makes
     * that set fall back to the default dot.
     */
    public void setShapeRender(int dataSetIndex, IShapeRender shapeRender) {
        shapeRenders.put(dataSetIndex, shapeRender);
    }

    public IShapeRender getShapeRender(int dataSetIndex) {
        if (shapeRenders.containsKey(dataSetIndex)) {
            return shapeRenders.get(dataSetIndex);
        }
        return null;
    }

    /**
     * When true, circle colors come from the data set's own circle color list and not from
     * getColorForValue.
     */
    public boolean originalCircleEnabled = false;
    public void drawOriginalCircle(boolean show) {
        originalCircleEnabled = show;
    }

    @Override
    public void drawCircles(Canvas c) {
        // FILL is required because the default dot is drawn with drawArc: a 360-degree sweep with
        // a fill style paints a solid disc, not a ring outline.
        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = mAnimator.getPhaseY();
        pointBuffer[0] = 0;
        pointBuffer[1] = 0;
        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            ILineDataSet dataSet = dataSets.get(i);
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0)
                continue;
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            // Sets min and range to the entry indexes in the visible X range, so the loop visits
            // only those indexes, including min + range.
            mXBounds.set(mChart, dataSet);
            float circleRadius = dataSet.getCircleRadius();
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null)
                    break;
                pointBuffer[0] = e.getX();
                pointBuffer[1] = e.getY() * phaseY;
                if (originalCircleEnabled) {
                    // The color is chosen by entry position j. It falls back to color 0 when the
                    // set has fewer colors than j + 1.
                    mRenderPaint.setColor(dataSet.getCircleColor(dataSet.getCircleColorCount() > j ? j : 0));
                } else {
                    mRenderPaint.setColor(getColorForValue(e.getY()));
                }
                trans.pointValuesToPixel(pointBuffer);
                // The loop for this set stops at the first entry whose pixel X lies past the right
                // edge, which relies on entries being in X order; entries left of the content or
                // outside it vertically are only skipped.
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0])) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0])
                        || !mViewPortHandler.isInBoundsY(pointBuffer[1])) {
                    continue;
                }
                // The lookup uses the data set's position i; a position with no registered
                // renderer gets the default dot.
                IShapeRender shapeRender = shapeRenders.get(i);
                if (shapeRender == null) {
                    // Default dot: a disc of radius 2 × circleRadius in the entry color, then a
                    // white disc of radius circleRadius over it. For example, a radius of 3 px
                    // gives a 12 px colored dot with a 6 px white center.
                    RectF rect = new RectF();
                    rect.left = pointBuffer[0] - 2 * circleRadius;
                    rect.top = pointBuffer[1] - 2 * circleRadius;
                    rect.right = pointBuffer[0] + 2 * circleRadius;
                    rect.bottom = pointBuffer[1] + 2 * circleRadius;
                    c.drawArc(rect, 0, 360, false, mRenderPaint);
                    // Leaving the paint white does not affect later dots, because each entry sets
                    // its color again before anything is drawn.
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, mRenderPaint);
                } else {
                    // The renderer gets the entry's index, the set's entry count, the pixel center
                    // and the radius, and mRenderPaint still holds the entry color.
                    shapeRender.renderShape(c, dataSet.getEntryIndex(e), dataSet.getEntryCount(), pointBuffer[0],
                            pointBuffer[1], circleRadius, mRenderPaint);
                }
            }
        }
    }

    /**
     * These are data values. A band added earlier by setLimitAreaColor keeps its own copy of them,
     * so changing the limits later does not move it.
     */
    public void setLimit(float bottom, float top) {
        this.limitLow = bottom;
        this.limitHigh = top;
    }

    public void setLimitLow(float limitLow) {
        this.limitLow = limitLow;
    }
    public void setLimitHigh(float limitHigh) {
        this.limitHigh = limitHigh;
    }
    public void setLimitValueColor(int limitValueColor) {
        this.limitValueColor = limitValueColor;
    }

    /**
     * The input is in dp and is stored after conversion to pixels.
     */
    public void setLimitValueTextSize(float limitValueTextSize) {
        this.limitValueTextSize = Utils.convertDpToPixel(limitValueTextSize);
    }

    /**
     * The offset is in dp; drawLimitLabel converts it to pixels and applies it only to the
     * arrow-icon layouts.
     */
    public void setLimitArrowOffsetX(int offsetX) {
        this.limitArrowOffsetX = offsetX;
    }

    /**
     * Appends a band from limitHigh to limitLow using the limits as they are at this call, so call
     * setLimit first; each call adds one more band.
     */
    public void setLimitAreaColor(int color) {
        addExtraArea(this.limitHigh, this.limitLow, color);
    }

    /**
     * The bounds are Y data values, not pixels; drawExtraArea converts them again on every frame.
     */
    public class ExtraArea {
        public float top;
        public float bottom;
        public int color;
        public ExtraArea(float top, float bottom, int color) {
            this.top = top;
            this.bottom = bottom;
            this.color = color;
        }
    }

    /**
     * Bands are drawn in list order, so where two overlap the later one paints over the earlier
     * one.
     */
    public List<ExtraArea> extraAreas = new ArrayList<>();

    public void addExtraArea(float top, float bottom, int color) {
        ExtraArea extraArea = new ExtraArea(top, bottom, color);
        extraAreas.add(extraArea);
    }

    public void clearAllExtraArea() {
        extraAreas.clear();
    }

    /**
     * Removes by list position; an index outside the list throws IndexOutOfBoundsException.
     */
    public void clearExtraArea(int index) {
        extraAreas.remove(index);
    }

    /**
     * When true, bands and dashed limit lines span only the content rectangle; otherwise they run
     * from x 0 to the full chart width.
     */
    public boolean clipToContent;
    public void setClipExtraAreaToContent(boolean enable) {
        this.clipToContent = enable;
    }

    @Override
    public void drawData(Canvas c) {
        // Bands and limit labels are drawn before super.drawData so that the data lines land on
        // top of them.
        if (extraAreas.size() > 0) {
            for (ExtraArea area : this.extraAreas) {
                drawExtraArea(c, area);
            }
        }
        if (limitValueVisible) {
            drawLimitValues(c);
        }
        // An exception from the base drawing is printed and then swallowed, so the bands and
        // labels already drawn stay on the canvas for this frame.
        try {
            super.drawData(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawExtraArea(Canvas c, ExtraArea area) {
        if (area == null) {
            return;
        }
        ChartData lineData = mChart.getLineData();
        // With no data sets nothing is drawn; otherwise only the first set's axis dependency
        // decides the conversion.
        if (lineData == null || lineData.getDataSetCount() < 1) return;
        ILineDataSet dataSet = (ILineDataSet) lineData.getDataSets().get(0);
        float phaseY = mAnimator.getPhaseY();
        pixelBuffer[0] = 0;
        // Only the Y component is used; scaling it by phaseY makes the band follow the chart's Y
        // animation.
        pixelBuffer[1] = area.top * phaseY;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        trans.pointValuesToPixel(pixelBuffer);
        float top = pixelBuffer[1];
        pixelBuffer[0] = 0;
        pixelBuffer[1] = area.bottom * phaseY;
        trans.pointValuesToPixel(pixelBuffer);
        float bottom = pixelBuffer[1];
        Paint paint = new Paint();
        paint.setColor(area.color);
        float left = clipToContent ? mViewPortHandler.getContentRect().left : 0;
        float right = clipToContent ? mViewPortHandler.getContentRect().right : mViewPortHandler.getChartWidth();
        c.drawRect(left, top, right, bottom, paint);
    }

    /**
     * 上下限数值显示
     */
    public int limitValueColor = getAppContext().getColor(R.color.dark_blue_text);
    /**
     * The default label size is 12 dp, converted to pixels at construction.
     */
    public float limitValueTextSize = Utils.convertDpToPixel(12);
    public boolean limitValueVisible;

    public int limitArrowOffsetX = 0;
    /**
     * This paint is shared by both labels. The iconless branches of drawLimitLabel change its
     * color, and drawLimitValues sets it back to limitValueColor at the start of each draw.
     */
    public Paint limitPaint = new Paint();

    public void showLimitValue(boolean visible) {
        limitValueVisible = visible;
    }

    public boolean limitLineEnabled = false;//是否显示虚线

    public void drawLimitLine(boolean enabled) {
        limitLineEnabled = enabled;
    }

    public final void drawLimitValues(Canvas c) {
        // BG有小数点，UA去掉".0"
        String str1 = type == TYPE_BG ? String.valueOf(limitLow) : String.valueOf(limitLow).replace(".0", "");
        // Example: for TYPE_UA a limit of 120.0 becomes "120", while for TYPE_BG 3.9 stays "3.9".
        String str2 = type == TYPE_BG ? String.valueOf(limitHigh) : String.valueOf(limitHigh).replace(".0", "");

        float width1 = measureTextWidth(str1, limitPaint);
        float width2 = measureTextWidth(str2, limitPaint);
        // dValue is the low label's width minus the high label's width. For example, 20 px and 28
        // px give -8; drawLimitLabel adds it to the icon offset for both labels.
        float dValue = width1 - width2;

        limitPaint.setColor(limitValueColor);
        limitPaint.setTextSize(limitValueTextSize);

        ChartData lineData = mChart.getLineData();
        if (lineData == null || lineData.getDataSetCount() < 1) return;

        ILineDataSet dataSet = (ILineDataSet) lineData.getDataSets().get(0);
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        // Each label is positioned from the pixel Y of its limit value, scaled by phaseY in the
        // same way as the bands.
        if (drawLimitLow) {
            float[] pos = new float[]{0, limitLow * phaseY};
            trans.pointValuesToPixel(pos);
            float top = pos[1];
            drawLimitLabel(c, str1, top, dValue, false, limitPaint);
        }

        if (drawLimitHigh) {
            float[] pos = new float[]{0, limitHigh * phaseY};
            trans.pointValuesToPixel(pos);
            float top = pos[1];
            drawLimitLabel(c, str2, top, dValue, true, limitPaint);
        }
    }

    /**
     * A pixel rectangle for drawExtraBackground; null means the chart's content rectangle is used.
     */
    public RectF extraBackgroundRect;
    public void setExtraBackgroundRect(RectF rect) {
        this.extraBackgroundRect = rect;
    }

    /**
     * 0 turns the extra background off.
     */
    public int extraBackgroundColor;
    public void setExtraBackground(int color) {
        this.extraBackgroundColor = color;
    }

    @Override
    public void drawExtraBackground(Canvas c) {
        if (extraBackgroundColor == 0) return;
        Paint paint = new Paint();
        paint.setColor(extraBackgroundColor);
        RectF rect = extraBackgroundRect == null ? new RectF() : extraBackgroundRect;
        if (extraBackgroundRect == null) {
            c.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), paint);
        } else {
            c.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
        }
    }

    /**
     * Each drawLimitLabel call replaces these with the pixel area around the label it just drew;
     * before the first draw they are empty.
     */
    public RectF rectLow = new RectF();
    public RectF rectHigh = new RectF();

    /**
     * getColorForValue reads this as a color resource id, not a color value; 0 selects the default
     * color.
     */
    public int circleColor;

    /**
     * Only drawHighlightLines reads this, to check the X axis position; the single-argument
     * constructor also sets it.
     */
    public void setLineChart(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    public void setCirclrColor(int color) {
        this.circleColor = color;
    }

    public int getCirclrColor(){
        return this.circleColor;
    }

    public RectF getRectHigh() {
        return rectHigh;
    }

    public RectF getRectLow() {
        return rectLow;
    }

    public boolean drawLimitHigh = true;//是否显示高上限
    public boolean drawLimitLow = true;//是否显示低下限
    public void setDrawLimitHigh(boolean draw) {
        drawLimitHigh = draw;
    }
    public void setDrawLimitLow(boolean draw) {
        drawLimitLow = draw;
    }

    /**
     * Chooses between arrow-icon labels, which use limitArrowOffsetX, and plain labels placed 2 dp
     * from the right edge.
     */
    public boolean showLimitIcon;
    public void setShowLimitIcon(boolean showIcon) {
        showLimitIcon = showIcon;
    }

    public int type = TYPE_BG;
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Decoded on first use by drawLimitLabel and reused on later frames.
     */
    public Bitmap lowArrowBitmap;
    public Bitmap highArrowBitmap;
    public final void drawLimitLabel(Canvas c, String value, float y, float offset, boolean isHigh, Paint paint) {
        // offsetX combines the arrow offset, converted from dp, with the width difference passed
        // in from drawLimitValues; only the icon layouts use it.
        int offsetX = (int)(DensityUtil.dip2px(getAppContext(), limitArrowOffsetX) + offset);
        int distance = DensityUtil.dip2px(getAppContext(), 4);
        float textHeight = getTextHeight(value, paint);
        float textWidth = measureTextWidth(value, paint);

        if (isHigh) {
            if (showLimitIcon) {
                if (highArrowBitmap == null) {
                    highArrowBitmap = loadBitmap(R.drawable.ic_limit_arrow_down);
                }
                // Centers the down arrow under the text's center, moves both left by offsetX, and
                // puts the arrow's bottom on the limit line y.
                float iconX = mViewPortHandler.getChartWidth() - textWidth / 2 - highArrowBitmap.getWidth() / 2;
                c.drawBitmap(this.highArrowBitmap, iconX - offsetX, y - this.highArrowBitmap.getHeight(), paint);

                float textX = mViewPortHandler.getChartWidth() - textWidth - offsetX;
                // The baseline sits 4 dp above the arrow's top, so the text appears above the
                // icon.
                float baseY = y - this.highArrowBitmap.getHeight() - distance;
                c.drawText(value, textX, baseY, paint);

                // rectHigh runs from the text's top down to baseY + arrow height + 4 dp, which
                // works out to y, the limit line.
                rectHigh = new RectF(textX, baseY - textHeight, textX + textWidth, baseY + highArrowBitmap.getHeight() + distance);
            } else {
                float textX = mViewPortHandler.getChartWidth() - textWidth - DensityUtil.dip2px(getAppContext(), 2);
                float baseY = y - distance;
                // For UA the baseline moves down by the text height, so the text starts 4 dp above
                // the line and extends across it instead of sitting fully above it.
                if (this.type == TYPE_UA) {
                    baseY += textHeight;
                }
                // This writes the high color into the shared paint; drawLimitValues resets it
                // before the next frame.
                paint.setColor(getAppContext().getColor(R.color.high));
                c.drawText(value, textX, baseY, paint);

                // The rect is padded by 15 px on the left and right and by 10 px above and below,
                // on top of the 4 dp gap.
                rectHigh = new RectF(textX - 15, baseY - textHeight - distance - 10, textX + textWidth + 15, baseY + 10);
            }

            // 高上限线
            if (limitLineEnabled) {
                // A 2 px grey stroke, dashed 10 px on and 5 px off, spanning the same width as the
                // bands.
                Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setStrokeWidth(2);
                paint2.setColor(Color.parseColor("#CCCCCC"));
                PathEffect pathEffect = new DashPathEffect(new float[]{10, 5}, 0);
                paint2.setPathEffect(pathEffect);
                float startX = clipToContent ? mViewPortHandler.getContentRect().left : 0;
                float endX = clipToContent ? mViewPortHandler.getContentRect().right : mViewPortHandler.getChartWidth();
                c.drawLine(startX,y,endX, y,paint2);
            }
        } else {
            // The low label gets the high color for UA and the low color for BG, but only the
            // iconless layout applies it.
            int color = getAppContext().getColor(type == TYPE_UA ? R.color.high : R.color.low);
            if (showLimitIcon) {
                if (lowArrowBitmap == null) {
                    lowArrowBitmap = loadBitmap(R.drawable.ic_limit_arrow_up);
                }
                float iconX = mViewPortHandler.getChartWidth() - textWidth / 2 - lowArrowBitmap.getWidth() / 2;
                // The up arrow's top sits on the limit line, so both the icon and the text go
                // below it.
                c.drawBitmap(this.lowArrowBitmap, iconX - offsetX, y, paint);

                float textX = mViewPortHandler.getChartWidth() - textWidth - offsetX;
                float baseY = y + lowArrowBitmap.getHeight() + textHeight + distance;
                c.drawText(value, textX, baseY, paint);

                // rectLow starts at y, because baseY minus the arrow height, the text height and
                // the gap gives back the line position.
                rectLow = new RectF(textX, baseY - lowArrowBitmap.getHeight() - textHeight - distance,textX + textWidth,baseY);
            } else {
                float textX = mViewPortHandler.getChartWidth() - textWidth - DensityUtil.dip2px(getAppContext(), 2);
                float baseY = y + textHeight + distance;
                paint.setColor(color);
                c.drawText(value, textX, baseY, paint);

                rectLow = new RectF(textX - 15, baseY - textHeight - distance - 10, textX + textWidth + 15, baseY + 10);
            }

            // 低下限线
            if (limitLineEnabled) {
                Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setStrokeWidth(2);
                PathEffect pathEffect = new DashPathEffect(new float[]{10, 5}, 0);
                paint2.setPathEffect(pathEffect);
                paint2.setColor(Color.parseColor("#CCCCCC"));
                float startX = clipToContent ? mViewPortHandler.getContentRect().left : 0;
                float endX = clipToContent ? mViewPortHandler.getContentRect().right : mViewPortHandler.getChartWidth();
                c.drawLine(startX,y,endX, y,paint2);
            }
        }
    }

    public final Bitmap loadBitmap(int resId) {
        // Only bitmaps larger than 80 × 80 = 6400 pixels are subsampled. The check is on area, so
        // a 100 × 60 image (6000 pixels) decodes at full size even though it is wider than 80.
        int maxWidth = 80;
        int maxHeight = 80;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getAppContext().getResources(), resId, options);
        int size = options.outWidth * options.outHeight;
        if (size > maxWidth * maxHeight) {
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels using the chosen sample size.
        return BitmapFactory.decodeResource(getAppContext().getResources(), resId, options);
    }

    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images within both limits keep a sample size of 1. Otherwise each axis ratio is rounded
        // and the smaller one wins: 200 wide by 160 high gives round(2.5) = 3 and round(2.0) = 2,
        // so the result is 2.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        return inSampleSize;
    }

    /**
     * This stays null when the three-argument constructor is used and setLineChart is never
     * called; in that case the vertical highlight always ends at the content bottom.
     */
    public LineChart lineChart;
    public Path path = new Path();
    @Override
    public void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

        // draw vertical highlight lines
        if (set.isVerticalHighlightIndicatorEnabled()) {

            // create vertical path
            path.reset();
            // With fullHighLight set, the vertical line starts at the top of the view instead of
            // the top of the content area.
            path.moveTo(x, fullHighLight ? 0 : mViewPortHandler.contentTop());
            float yBottom = mViewPortHandler.contentBottom();
            // When the X axis sits at zero, the line stops at the pixel Y of value 0 on the set's
            // axis instead of at the content bottom.
            if (lineChart != null && lineChart.getXAxis().getPosition() == XAxis.XAxisPosition.ZERO) {
                float[] pos = new float[]{0, 0};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pos);
                yBottom = pos[1];
            }
            path.lineTo(x, yBottom);

            c.drawPath(path, mHighlightPaint);
        }

        // draw horizontal highlight lines
        if (set.isHorizontalHighlightIndicatorEnabled()) {

            // create horizontal path
            path.reset();
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);

            c.drawPath(path, mHighlightPaint);
        }
    }

    public boolean fullHighLight = false;
    public void drawFullHighLight(boolean fullHighLight) {
        this.fullHighLight = fullHighLight;
    }

    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
        super.drawValue(c, formatter, value, entry, dataSetIndex, x, y, color);
    }

    @Override
    public void drawValues(Canvas c) {
        super.drawValues(c);
    }

    public UaBgLineChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Uses the chart as the data provider, takes its animator and viewport handler, and keeps the
     * chart for the X axis check in drawHighlightLines.
     */
    public UaBgLineChartRender(LineChart lineChart) {
        this(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());
        this.lineChart = lineChart;
    }

    /**
     * Both measures use getTextBounds, the tight box around the glyphs, so "120" measures its
     * digit height and not the font's line height.
     */
    public final float measureTextWidth(String text, Paint paint) {
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    public final float getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    public final Context getAppContext() {
        return CGMApplication.getInstance();
    }

}
