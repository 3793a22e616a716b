/*
 * Extends the chart library's line renderer for glucose charts. It draws horizontal value bands,
 * an optional background fill, and low and high limit labels with optional arrow icons and lines.
 * For data sets chosen by isBgSegmentSet, it splits the smoothed curve into paths coloured by
 * whether each stretch lies above highLimit, below lowLimit, or between them. highLimit and
 * lowLimit are shared by the bands, labels, curve colouring and circle colouring. drawData draws
 * only bands and labels, while drawCircles draws circles and then calls the library's drawData,
 * which renders the lines. Setters take effect on the next draw pass.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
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
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.PreferenceSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 折线图表渲染，用于显示曲线、背景线和阴影
 */
public class CGMLineChartRenderCare extends LineChartRenderer {


    /**
     * A horizontal band given in value units; drawExtraArea converts upperValue and lowerValue to
     * pixel rows and fills between them with color.
     */
    public class ExtraArea {
        public float upperValue;
        public float lowerValue;
        public int color;

        public ExtraArea(float upperValue, float lowerValue, int color) {
            this.upperValue = upperValue;
            this.lowerValue = lowerValue;
            this.color = color;
        }
    }

    /**
     * Used both to measure and to draw the limit labels. drawLimitValues resets its colour and
     * text size on each pass, and the label branches without arrows then overwrite its colour with
     * the high or low colour.
     */
    public Paint limitPaint;
    /**
     * Compared with raw entry Y values using strict greater-than and less-than, so a value exactly
     * equal to a limit counts as in range. setLimit replaces both limits.
     */
    public float highLimit = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
    public float lowLimit = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
    /**
     * Scratch pair reused by drawExtraArea for value-to-pixel conversion; only index 1 (Y) is read
     * back, and X is fixed at 0.
     */
    public float[] pixelPoint = new float[2];

    public boolean limitLineEnabled;
    public boolean circlesEnabled = true;
    public boolean originalCircleEnabled = false;
    /**
     * Holds a colour resource id, not a colour value: getValueColor passes it to Context.getColor,
     * and 0 falls back to dark_blue_text.
     */
    public int circleColor = R.color.black;
    /**
     * 0 means drawExtraBackground paints nothing.
     */
    public int extraBackgroundColor;
    /**
     * When null, drawExtraBackground fills the viewport content rectangle instead.
     */
    public RectF extraBackgroundRect;
    public List<ExtraArea> extraAreas;

    public boolean limitValueVisible = false;
    public int limitValueColor;
    public float limitValueTextSize;
    /**
     * Passed through DensityUtil.dip2px before use; it is the distance the limit labels sit left
     * of the chart's right edge.
     */
    public int limitArrowOffsetX;
    /**
     * Pixel bounds of the most recently drawn high and low labels, replaced on every
     * drawLimitLabel call and exposed through getRectHigh and getRectLow.
     */
    public RectF highRect = new RectF(), lowRect = new RectF();
    /**
     * Keyed by the data set's position in the line data; drawCircles uses a registered render
     * instead of a plain circle for every point of that set.
     */
    public HashMap<Integer, IShapeRender> shapeRenders = new HashMap<>();
    // 血糖临界值分区颜色开关
    public boolean segmentColorEnabled = false;
    // 高血糖分区颜色（超过 highLimit）
    public int segmentHighColor = Color.parseColor("#FFCC00");
    // 低血糖分区颜色（低于 lowLimit）
    public int segmentLowColor = Color.parseColor("#F53B3B");
    // 高亮线使用的 Path 对象
    public Path highlightPath = new Path();
    public HashMap<IDataSet, Object> dataSetTags = new HashMap<>();
    /**
     * Decoded lazily on the first label draw that shows icons, then kept for later passes.
     */
    public Bitmap lowArrowBitmap;
    public Bitmap highArrowBitmap;
    // 箭头是否显示
    public boolean showLimitIcon;

    /**
     * With this constructor lineChart stays null, so drawHighlightLines always ends vertical lines
     * at the content bottom. Limit text starts at 12dp.
     */
    public CGMLineChartRenderCare(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        extraAreas = new ArrayList<>();
        limitPaint = new Paint();
        limitValueColor = getContext().getColor(R.color.dark_blue_text);
        limitValueTextSize = Utils.convertDpToPixel(12f);
        limitArrowOffsetX = 20;
    }

    public LineChart lineChart;

    /**
     * Keeping the chart reference lets drawHighlightLines read the X axis position.
     */
    public CGMLineChartRenderCare(LineChart chart) {
        this(chart, chart.getAnimator(), chart.getViewPortHandler());
        lineChart = chart;
    }

    public void setLineChart(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    /**
     * True keeps bands and limit lines inside the content rectangle horizontally; false (the
     * default) spans from 0 to the full chart width.
     */
    public void setClipExtraAreaToContent(boolean clipExtraAreaToContent) {
        this.clipToContent = clipExtraAreaToContent;
    }

    public void clearAllExtraArea() {
        extraAreas.clear();
    }

    /**
     * Indices follow insertion order from addExtraArea; an out-of-range index makes the list
     * throw.
     */
    public void clearExtraArea(int index) {
        extraAreas.remove(index);
    }

    public boolean clipToContent;

    public void clearShapeRender() {
        shapeRenders.clear();
    }

    /**
     * The type is the data set index that drawCircles looks up.
     */
    public void setShapeRender(int type, IShapeRender render) {
        shapeRenders.put(type, render);
    }

    public IShapeRender getShapeRender(int type) {
        if (shapeRenders.containsKey(type)) {
            return shapeRenders.get(type);
        }
        return null;
    }

    /**
     * Values are in the same units as entry Y values; nothing checks that min is below max.
     */
    public void setLimit(float min, float max) {
        lowLimit = min;
        highLimit = max;
    }

    public void setLimitArrowOffsetX(int offsetX) {
        limitArrowOffsetX = offsetX;
    }

    /**
     * Converted to pixels immediately. drawLimitValues ignores this size and uses 14dp while care
     * mode is open.
     */
    public void setLimitValueTextSize(float dp) {
        limitValueTextSize = Utils.convertDpToPixel(dp);
    }

    public void setLimitValueColor(int color) {
        limitValueColor = color;
    }

    /**
     * 设置阴影颜色
     */
    public void setLimitAreaColor(int color) {
        // Copies highLimit and lowLimit as they are now; a later setLimit does not move this band,
        // so setLimit must come first.
        addExtraArea(highLimit, lowLimit, color);
    }

    /**
     * Bands are drawn in list order by drawData, so later bands paint over earlier ones where they
     * overlap.
     */
    public void addExtraArea(float upperValue, float lowerValue, int color) {
        ExtraArea area = new ExtraArea(upperValue, lowerValue, color);
        extraAreas.add(area);
    }

    public void setExtraBackground(int color) {
        extraBackgroundColor = color;
    }

    public void setExtraBackgroundRect(RectF rectF) {
        this.extraBackgroundRect = rectF;
    }

    public void drawOriginalCircle(boolean enabled) {
        originalCircleEnabled = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void drawCircle(boolean enabled) {
        circlesEnabled = enabled;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Decodes twice. The bounds-only pass fills outWidth and outHeight without allocating pixels.
     * If the area exceeds 6400 pixels, a sample size is chosen before the real decode. For
     * example, a 240x160 image gets ratios 3 and 2, so inSampleSize is 2.
     */
    public final Bitmap loadBitmap(int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getContext().getResources(), resourceId, options);
        // The test is on area, so a 100x60 image (6000 pixels) is decoded at full size even though
        // it is wider than 80.
        if (options.outWidth * options.outHeight > 80 * 80) {
            options.inSampleSize = calculateInSampleSize(options, 80, 80);
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getContext().getResources(), resourceId, options);
    }

    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                      int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Math.round means small overshoots give a ratio of 1; for example, a height of 100
        // against 80 rounds 1.25 down to 1, so no reduction happens.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Does not call the library's drawData: the lines are rendered when drawCircles calls it. Here
     * only bands and, when enabled, limit labels are drawn.
     */
    @Override
    public void drawData(Canvas c) {
        if (extraAreas.size() > 0) {
            for (ExtraArea extraArea : extraAreas) {
                drawExtraArea(c, extraArea);
            }
        }
        if (limitValueVisible) {
            drawLimitValues(c);
        }
    }

    /**
     * A fresh Paint is created each call; the fill uses extraBackgroundRect's edges when set,
     * otherwise the content rectangle.
     */
    @Override
    public void drawExtraBackground(Canvas c) {
        if (extraBackgroundColor != 0) {
            Paint paint = new Paint();
            paint.setColor(extraBackgroundColor);
            RectF bounds = this.extraBackgroundRect != null ? this.extraBackgroundRect : new RectF();
            if (this.extraBackgroundRect == null) {
                c.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), paint);
            } else {
                c.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
            }
        }
    }

    /**
     * Does nothing when there is no line data. The first data set's axis dependency picks the
     * transformer, so bands follow that axis. Both values are scaled by the animator's Y phase so
     * bands grow with the data animation; for example, upper 10 at phase 0.5 is converted as 5.
     */
    public final void drawExtraArea(Canvas c, ExtraArea extraArea) {
        if (extraArea == null) {
            return;
        }
        LineData lineData = mChart.getLineData();
        if (lineData != null && lineData.getDataSetCount() >= 1) {
            ILineDataSet dataSet = lineData.getDataSets().get(0);
            float phaseY = mAnimator.getPhaseY();
            pixelPoint[0] = 0f;
            pixelPoint[1] = extraArea.upperValue * phaseY;
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            trans.pointValuesToPixel(pixelPoint);
            // Pixel Y grows downward, so with a normal axis the larger upperValue gives the
            // smaller top coordinate.
            float top = pixelPoint[1];

            pixelPoint[0] = 0f;
            pixelPoint[1] = extraArea.lowerValue * phaseY;
            trans.pointValuesToPixel(pixelPoint);
            float bottom = this.pixelPoint[1];
            Paint paint = new Paint();
            paint.setColor(extraArea.color);
            // Left and right edges depend on clipToContent; vertically the band covers only the
            // two converted rows.
            c.drawRect(clipToContent ? mViewPortHandler.getContentRect().left : 0f, top, clipToContent ? mViewPortHandler.getContentRect().right : mViewPortHandler.getChartWidth(), bottom, paint);
        }
    }

    /**
     * Draws the low label first and then the high one, each at its limit's pixel row on the first
     * data set's axis. The width difference shifts the narrower label left by half the gap so both
     * labels share a centre. For example, "3.9" at width 30 and "10.0" at width 40 give a
     * difference of -10, so the low label moves left by 5 and both centres sit 20 pixels plus the
     * offset from the right edge.
     */
    public final void drawLimitValues(Canvas c) {
        String low = String.valueOf(lowLimit);
        String high = String.valueOf(highLimit);
        float difference = measureTextWidth(low, limitPaint) - measureTextWidth(high, limitPaint);
        limitPaint.setColor(limitValueColor);
        // Colour and size are reset here each pass because drawLimitLabel may have left a high or
        // low colour on the paint.
        limitPaint.setTextSize(PreferenceSource.getCareModeOpen() ? Utils.convertDpToPixel(14) : limitValueTextSize);

        LineData lineData = mChart.getLineData();
        if (lineData != null && lineData.getDataSetCount() >= 1) {
            ILineDataSet dataSet = lineData.getDataSets().get(0);
            float phaseY = mAnimator.getPhaseY();
            // Scaled by the animation phase like the bands, so labels track the animated axis.
            float pointYLow = lowLimit * phaseY;
            float pointYHigh = highLimit * phaseY;

            float[] lowArray = {0, pointYLow};
            float[] highArray = {0, pointYHigh};
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            trans.pointValuesToPixel(lowArray);
            drawLimitLabel(c, low, lowArray[1], difference > 0 ? 0 : -difference / 2, false, limitPaint);

            trans.pointValuesToPixel(highArray);
            drawLimitLabel(c, high, highArray[1], difference > 0 ? difference / 2 : 0, true, limitPaint);
        }
    }

    /**
     * Lays out one label against pixelY. The text's right edge ends x pixels left of the chart
     * width. With icons, the high arrow sits just above the row with the text a margin above it,
     * and the low arrow sits just below with the text a margin under it. Without icons, the text
     * is vertically centred on the row. highRect or lowRect receives the resulting touch area.
     */
    public final void drawLimitLabel(Canvas c, String limitValue, float pixelY, float difference, boolean isHigh, Paint paint) {
        // Combines the converted offset with the centring shift from drawLimitValues.
        int x = (int) (DensityUtil.dip2px(getContext(), limitArrowOffsetX) + difference);
        int margin = DensityUtil.dip2px(getContext(), 4);
        float textHeight = getTextHeight(limitValue, paint);
        float textWidth = measureTextWidth(limitValue, paint);
        if (isHigh) {
            if (showLimitIcon) {//展示箭头
                {
                    if (highArrowBitmap == null) {
                        highArrowBitmap = loadBitmap(R.drawable.ic_limit_arrow_down);
                    }
                    // Arrow left = width - textWidth/2 - bitmapWidth/2 - x, which puts the arrow's
                    // centre under the text's centre; the bitmap half-width uses integer division.
                    float anchorRight = mViewPortHandler.getChartWidth() - textWidth / 2 - highArrowBitmap.getWidth() / 2;
                    // The arrow's bottom edge lands exactly on pixelY.
                    float y = pixelY - highArrowBitmap.getHeight();
                    c.drawBitmap(highArrowBitmap, anchorRight - x, y, paint);

                    float startX = mViewPortHandler.getChartWidth() - textWidth - x;
                    float baseLine = y - margin;
                    c.drawText(limitValue, startX, baseLine, paint);
                    // The rectangle runs from the text top down to baseLine + margin +
                    // arrowHeight, which equals pixelY, so it covers text and arrow.
                    highRect = new RectF(
                            startX,
                            baseLine - textHeight,
                            startX + textWidth,
                            baseLine + margin + highArrowBitmap.getHeight()
                    );
                }
            } else {//不展示箭头
                float startX = mViewPortHandler.getChartWidth() - textWidth - x;
                // Adding half the glyph height to the row centres the text vertically on the limit
                // row.
                float baseLine = textHeight / 2 + pixelY;
                paint.setColor(getContext().getColor(R.color.high));
                c.drawText(limitValue, startX, baseLine, paint);
                highRect = new RectF(
                        startX,
                        baseLine - textHeight - margin,
                        startX + textWidth,
                        baseLine
                );
                // Padding of 15 and 10 raw pixels, not dp, enlarges the touch area beyond the
                // glyphs.
                highRect.left -= 15;
                highRect.right += 15;
                highRect.top -= 10;
                highRect.bottom += 10;
            }
            // The line is 2 pixels wide at the limit row, spanning the same horizontal extent as
            // the bands.
            if (limitLineEnabled) {
                Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                innerPaint.setStyle(Paint.Style.FILL);
                innerPaint.setStrokeWidth(2);
                innerPaint.setColor(getContext().getColor(R.color.high));

                float left = clipToContent ? mViewPortHandler.getContentRect().left : 0f;
                float right = clipToContent ? mViewPortHandler.getContentRect().right : mViewPortHandler.getChartWidth();

                c.drawLine(
                        left,
                        pixelY,
                        right,
                        pixelY,
                        innerPaint
                );
            }
        } else {
            if (showLimitIcon) {//展示箭头
                if (lowArrowBitmap == null) {
                    lowArrowBitmap = loadBitmap(R.drawable.ic_limit_arrow_up);
                }

                float anchorRight = mViewPortHandler.getChartWidth() - textWidth / 2 - lowArrowBitmap.getWidth() / 2;
                // The low arrow's top edge sits on pixelY, pointing away from the row downward
                // into the chart.
                float y = pixelY;
                c.drawBitmap(lowArrowBitmap, anchorRight - x, y, paint);
                float startX = mViewPortHandler.getChartWidth() - textWidth - x;
                // The baseline goes below the arrow: row plus margin, arrow height and text
                // height.
                float baseLine = pixelY + margin + lowArrowBitmap.getHeight() + textHeight;
                c.drawText(limitValue, startX, baseLine, paint);
                // The top works out to pixelY, so the area spans from the limit row to the text
                // baseline.
                lowRect = new RectF(
                        startX,
                        baseLine - lowArrowBitmap.getHeight() - textHeight - margin,
                        startX + textWidth,
                        baseLine
                );
            } else {//不展示箭头
                float startX = mViewPortHandler.getChartWidth() - textWidth - x;
                float baseLine = textHeight / 2 + pixelY;
                paint.setColor(getContext().getColor(R.color.low));
                c.drawText(limitValue, startX, baseLine, paint);
                lowRect = new RectF(
                        startX,
                        baseLine - textHeight - margin,
                        startX + textWidth,
                        baseLine
                );
                // Same raw-pixel padding as the high label.
                lowRect.left -= 15;
                lowRect.right += 15;
                lowRect.top -= 10;
                lowRect.bottom += 10;
            }
            if (limitLineEnabled) {
                Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                innerPaint.setStyle(Paint.Style.FILL);
                innerPaint.setStrokeWidth(2);
                innerPaint.setColor(getContext().getColor(R.color.low));

                float left = clipToContent ? mViewPortHandler.getContentRect().left : 0f;
                float right = clipToContent ? mViewPortHandler.getContentRect().right : mViewPortHandler.getChartWidth();

                c.drawLine(
                        left,
                        pixelY,
                        right,
                        pixelY,
                        innerPaint
                );
            }
        }
    }

    /**
     * Uses glyph bounds, so the height is that of the actual characters drawn, not the font's full
     * line height.
     */
    public final float getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public void showLimitValue(boolean show) {
        limitValueVisible = show;
    }

    public void drawLimitLine(boolean show) {
        limitLineEnabled = show;
    }

    public RectF getRectHigh() {
        return highRect;
    }

    public RectF getRectLow() {
        return lowRect;
    }

    //绘制圆圈的坐标点。
    public float[] pointValues = new float[2];

    @Override
    public void drawCubicBezier(ILineDataSet dataSet) {
        // Only sets passing isBgSegmentSet are split by colour; all others use the library's
        // single-colour curve.
        if (!isBgSegmentSet(dataSet)) {
            super.drawCubicBezier(dataSet);
            return;
        }
        // A zero (transparent) line colour also falls back to the library path.
        if (dataSet.getColor() == 0) {
            super.drawCubicBezier(dataSet);
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        this.mXBounds.set(mChart, dataSet);
        float intensity = dataSet.getCubicIntensity();
        // range is max minus min of the visible indices, so a single visible entry draws nothing
        // here.
        if (this.mXBounds.range < 1) {
            return;
        }
        // 先获取前两个点，用于构建贝塞尔曲线的初始情况
        int firstIndex = mXBounds.min + 1;
        // The Math.max calls keep indices non-negative when the visible window starts at 0; then
        // prevPrev and prev are both entry 0.
        Entry prevPrev = dataSet.getEntryForIndex(Math.max(firstIndex - 2, 0));
        Entry prev = dataSet.getEntryForIndex(Math.max(firstIndex - 1, 0));
        if (prev == null) {
            return;
        }
        int segmentColor = dataSet.getColor();
        // Path对象用于收集连续相同颜色的点
        Path currentPath = new Path();
        // The starting colour comes from prev alone. The first segment compares it with the pair
        // colour from getSegmentColorForRange and starts a new path if they differ.
        int currentColor = getSegmentColor(prev.getY(), segmentColor);
        // Paths are built in value units, with Y scaled by phase, and converted to pixels only in
        // drawSegmentPath.
        PointF lastPoint = new PointF(prev.getX(), prev.getY() * phaseY);
        // 移动到起始点
        currentPath.moveTo(lastPoint.x, lastPoint.y);
        Entry cur = prev;
        int nextIndex = -1;
        int j = mXBounds.min + 1;
        // 遍历所有点，构建贝塞尔曲线并检查颜色变化
        for (; j <= this.mXBounds.range + mXBounds.min; j++) {
            // 上一轮已取得的下一个点即为当前点
            if (nextIndex != j) {
                cur = dataSet.getEntryForIndex(j);
            }
            // At the last entry, next is clamped to cur so the second control point still has a
            // neighbour.
            nextIndex = j + 1 < dataSet.getEntryCount() ? j + 1 : j;
            Entry next = dataSet.getEntryForIndex(nextIndex);
            // Control points follow the library's cubic scheme: cp1 = prev + (cur -
            // prevPrev)·intensity and cp2 = cur - (next - prev)·intensity. For example, with x
            // values 0, 5, 10 and 15 and intensity 0.2, cp1.x = 7 and cp2.x = 8.
            float cpx1 = prev.getX() + (cur.getX() - prevPrev.getX()) * intensity;
            float cpy1 = prev.getY() + (cur.getY() - prevPrev.getY()) * intensity;
            float cpx2 = cur.getX() - (next.getX() - prev.getX()) * intensity;
            float cpy2 = cur.getY() - (next.getY() - prev.getY()) * intensity;
            PointF curPoint = new PointF(cur.getX(), cur.getY() * phaseY);
            PointF cp1 = new PointF(cpx1, cpy1 * phaseY);
            PointF cp2 = new PointF(cpx2, cpy2 * phaseY);
            // Only the control points' X values are clamped into [lastPoint.x, curPoint.x], which
            // keeps each curve piece from bending backward in X.
            clampPoints(lastPoint, curPoint, cp1, cp2);
            // Uses raw Y values, so the colour choice does not change during the animation.
            int curColor = getSegmentColorForRange(prev.getY(), cur.getY(), segmentColor);
            // 检查颜色是否发生变化
            if (curColor != currentColor) {
                // 颜色变化，保存当前曲线并重新开始
                drawSegmentPath(currentPath, trans, currentColor, dataSet.getLineWidth());
                // 开始新的路径
                currentPath = new Path();
                // The new path restarts at prev, where the old one ended, so adjacent colours meet
                // without a gap; round caps smooth the joint.
                currentPath.moveTo(prev.getX(), prev.getY() * phaseY);
                currentColor = curColor; // 更新当前颜色
            }
            currentPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, curPoint.x, curPoint.y);
            lastPoint = curPoint; // 更新最后点
            // Slides the window one entry; setting cur to next lets the next iteration skip
            // refetching, since nextIndex then equals j.
            prevPrev = prev;
            prev = cur;
            cur = next;
        }
        // 绘制最后一段曲线（可能与前一段颜色相同）
        drawSegmentPath(currentPath, trans, currentColor, dataSet.getLineWidth());
    }

    // 绘制单个路径段
    public final void drawSegmentPath(Path path, Transformer trans, int color, float lineWidth) {
        // pathValueToPixel converts the path in place, so a path must not be reused in value units
        // afterward. Drawing goes to the library's bitmap canvas, which the library's drawData
        // later copies to the screen.
        if (path.isEmpty()) return;
        Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setStyle(Paint.Style.STROKE);
        segmentPaint.setColor(color);
        segmentPaint.setStrokeWidth(lineWidth);
        segmentPaint.setStrokeCap(Paint.Cap.ROUND);
        segmentPaint.setStrokeJoin(Paint.Join.ROUND);
        // 转换坐标
        trans.pathValueToPixel(path);
        // 绘制路径
        mBitmapCanvas.drawPath(path, segmentPaint);
    }

    // 绘制圆点，分段模式下圆点颜色随数值变化
    @Override
    public void drawCircles(Canvas c) {
        // The shared render paint is switched to fill here; its colour is set per point below.
        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = mAnimator.getPhaseY();
        pointValues[0] = 0f;
        pointValues[1] = 0f;
        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            ILineDataSet dataSet = dataSets.get(i);
            // Hidden sets, sets with circles off and empty sets are skipped.
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            this.mXBounds.set(this.mChart, dataSet);
            float circleRadius = dataSet.getCircleRadius();
            for (int j = this.mXBounds.min; j <= this.mXBounds.range + mXBounds.min; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null) {
                    break;
                }
                pointValues[0] = e.getX();
                pointValues[1] = e.getY() * phaseY;
                // Colour priority: segment sets colour by value against the limits; otherwise
                // originalCircleEnabled uses the set's own circle colours; otherwise
                // getValueColor.
                if (isBgSegmentSet(dataSet)) {
                    // 根据数值设置圆点颜色
                    mRenderPaint.setColor(getCircleColorForSet(dataSet, e.getY()));
                } else if (originalCircleEnabled) {
                    // The colour is picked by the entry's position j. It falls back to the first
                    // colour when the set has fewer than j+1 colours.
                    mRenderPaint.setColor(dataSet.getCircleColor(dataSet.getCircleColorCount() > j ? j : 0));
                } else {
                    mRenderPaint.setColor(getValueColor(e.getY()));
                }
                trans.pointValuesToPixel(pointValues);
                // Entries run left to right, so the first point past the right edge ends the loop
                // for this set.
                if (!mViewPortHandler.isInBoundsRight(pointValues[0])) {
                    break;
                }
                // Points left of the viewport or outside its vertical range are skipped, but the
                // loop continues.
                if (!mViewPortHandler.isInBoundsLeft(pointValues[0]) || !mViewPortHandler.isInBoundsY(pointValues[1])) {
                    continue;
                }
                // The render is looked up by set index i and receives the entry's index, the set
                // size, the pixel centre and the radius.
                IShapeRender render = shapeRenders.get(i);
                if (null == render) {
                    c.drawCircle(pointValues[0], pointValues[1], circleRadius, mRenderPaint);
                } else {
                    render.renderShape(c, dataSet.getEntryIndex(e), dataSet.getEntryCount(), pointValues[0], pointValues[1], circleRadius, mRenderPaint);
                }

            }
        }
        // Runs the library's line drawing after the circles. Any exception is printed and
        // swallowed, so the draw pass continues.
        try {
            super.drawData(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取圆点颜色
    public final int getCircleColorForSet(ILineDataSet dataSet, float value) {
        // A zero first circle colour yields 0, fully transparent, which hides every circle of the
        // set whatever its value.
        if (dataSet.getCircleColor(0) == 0) return 0;
        if (value > highLimit) {
            return segmentHighColor;
        } else if (value < lowLimit) {
            return segmentLowColor;
        } else {
            // For in-range values, this uses the set's first circle colour when
            // originalCircleEnabled, otherwise circleColor.
            return originalCircleEnabled ? dataSet.getCircleColor(0) : getValueColor(value);
        }
    }

    public final int getValueColor(float value) {
        // 0 is transparent, so disabling circles still draws them, just invisibly.
        if (!circlesEnabled) {
            return 0;
        }
        int color = circleColor == 0 ? R.color.dark_blue_text : circleColor;
        return getContext().getColor(color);
    }

    /**
     * With highLimit 10, a value of 10.5 gives segmentHighColor, while 10.0 gives defaultColor.
     */
    public final int getSegmentColor(float value, int defaultColor) {
        if (value > highLimit) {
            return segmentHighColor;
        } else if (value < lowLimit) {
            return segmentLowColor;
        } else {
            return defaultColor;
        }
    }

    // 设置高血糖分区颜色
    public void setSegmentHighColor(int color) {
        this.segmentHighColor = color;
    }

    // 设置低血糖分区颜色
    public void setSegmentLowColor(int color) {
        this.segmentLowColor = color;
    }

    /**
     * 根据两个点的数值范围确定线段颜色
     */
    public final int getSegmentColorForRange(float startValue, float endValue, int defaultColor) {
        // Worked cases with low 3.9 and high 10: (12, 11) gives high; (3, 2) gives low; (12, 3)
        // gives default; (9, 11) gives high; (5, 3) gives low; and (5, 8) gives default.
        boolean startInHigh = startValue > highLimit;
        boolean endInHigh = endValue > highLimit;
        boolean startInLow = startValue < lowLimit;
        boolean endInLow = endValue < lowLimit;
        int highColor = segmentHighColor;
        int lowColor = segmentLowColor;
        // 1. 起点和终点都高：用高血糖颜色。
        if (startInHigh && endInHigh) {
            return highColor;
        }
        // 2. 起点和终点都低：用低血糖颜色。
        if (startInLow && endInLow) {
            return lowColor;
        }
        // 3. 起点高、终点低，或者起点低、终点高：用默认颜色。
        if ((startInHigh || endInHigh) && (startInLow || endInLow)) {
            return defaultColor;
        }
        // 4. 一点在正常范围内，另一点在高值范围：用高血糖颜色
        if (startInHigh || endInHigh) {
            return highColor;
        }
        // 5. 一点在正常范围内，另一点在低值范围：用低血糖颜色
        if (startInLow || endInLow) {
            return lowColor;
        }
        // 6. 两点都在正常范围：用默认颜色
        return defaultColor;
    }

    // 检查是否是昨日数据
    public final boolean isYesterdayLabel(String label) {
        // Exact, case-sensitive matches only.
        return "bgYesterday".equals(label) || "yesterday".equals(label);
    }

    // 是否对该数据集使用分段颜色（标签以"bg"开头且不是昨日数据）
    public final boolean isBgSegmentSet(ILineDataSet dataSet) {
        // For example, "bgToday" qualifies, "bgYesterday" does not, and "BG" does not because the
        // prefix check is case-sensitive.
        if (!segmentColorEnabled
                // 检查标签
                || dataSet.getLabel() == null
                // 检查标签是否以"bg"开头
                || !(dataSet.getLabel().startsWith("bg") && !isYesterdayLabel(dataSet.getLabel()))) {
            return false;
        }
        return true;
    }

    // 设置是否启用分段颜色
    public void setSegmentColorEnabled(boolean enabled) {
        this.segmentColorEnabled = enabled;
    }

    /**
     * Only X is clamped; Y is left alone. min is checked first, so it wins if the two bounds
     * cross.
     */
    public final void clampPoints(PointF min, PointF max, PointF... points) {
        for (PointF point : points) {
            if (point.x < min.x) {
                point.x = min.x;
            } else if (point.x > max.x) {
                point.x = max.x;
            }
        }
    }

    /**
     * Returns the width of the glyph bounds rather than the advance width, so it excludes side
     * bearings.
     */
    public final float measureTextWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * When true, vertical highlight lines start at pixel 0 instead of the content top.
     */
    public boolean fullHighLight;

    public void drawFullHighLight(boolean fullHighLight) {
        this.fullHighLight = fullHighLight;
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
            // highlightPath is a shared field, reset before each line is built.
            highlightPath.moveTo(x, fullHighLight ? 0 : mViewPortHandler.contentTop());
            //动态计算最低Y值
            float lowestY = mViewPortHandler.contentBottom();
            // If lineChart is set and its X axis sits at the ZERO position, the line ends at the
            // pixel row of value 0 on this set's axis instead of the content bottom.
            if (null != lineChart) {
                XAxis xAxis = lineChart.getXAxis();
                XAxis.XAxisPosition position = xAxis.getPosition();
                if (position == XAxis.XAxisPosition.ZERO) {
                    float[] pointValue = new float[2];
                    pointValue[0] = 0;
                    pointValue[1] = 0;
                    // 获取当前数据集的转换器
                    Transformer trans = mChart.getTransformer(set.getAxisDependency());
                    // Only the converted Y is used; X of value 0 is ignored.
                    trans.pointValuesToPixel(pointValue);
                    // 获取轴为0时的Y坐标
                    lowestY = pointValue[1];
                }
            }
            highlightPath.lineTo(x, lowestY);
            c.drawPath(highlightPath, mHighlightPaint);
        }

        // draw horizontal highlight lines
        if (set.isHorizontalHighlightIndicatorEnabled()) {

            // create horizontal path
            highlightPath.reset();
            // The horizontal line always spans only the content rectangle, independent of
            // fullHighLight.
            highlightPath.moveTo(mViewPortHandler.contentLeft(), y);
            highlightPath.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(highlightPath, mHighlightPaint);
        }
    }

    /**
     * Resources and colours are resolved through the application instance, not the chart view's
     * context.
     */
    public final Context getContext() {
        return CGMApplication.getInstance();
    }

    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
        // Delegates unchanged to the library.
        super.drawValue(c, formatter, value, entry, dataSetIndex, x, y, color);
    }

    @Override
    public void drawValues(Canvas c) {
        super.drawValues(c);
    }
}
