/*
 * Draws a line chart whose points are colored by value range, along with optional horizontal bands
 * behind the data. drawData first paints each band, then the library's normal line drawing.
 * drawCircles replaces the library's dots with cached bitmaps from DataSetImageCache. Each bitmap
 * is colored low, normal or high against mLimitLow and mLimitHeight. A dataset can instead use an
 * IShapeRenderer registered for its index. The setters that change coloring (drawCircle,
 * drawOriginalCircle, setLimit) clear mImageCaches, so the next drawCircles rebuilds every bitmap.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.utils.FormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 可显示不规则的点，
 * 可绘制外框
 * 可显示形状
 */
public class LineChartRenderer extends com.github.mikephil.charting.renderer.LineChartRenderer {
    /**
     * Bands drawn in insertion order before the data; clearExtraArea removes them by this list
     * position.
     */
    private ArrayList<ExtraArea> mExtraAreaList = new ArrayList<ExtraArea>();
    /**
     * Scratch buffer reused for both band edges; only its y slot matters, x is set to 0 and
     * ignored.
     */
    private float[] mExteraAreaPixelBuffer = new float[2];
    private float[] mPixelBuffer = new float[2];
    /**
     * Keyed by a dataset's position in getDataSets(), not by entry index.
     */
    private HashMap<Integer,IShapeRenderer> mHashMapShapeRenderer = new HashMap<Integer, IShapeRenderer>();
    //以mmol/l为单位
    private float mLimitHeight = ConstantsLibrary.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
    /**
     * Values strictly below this are low; values equal to either limit count as normal.
     */
    private float mLimitLow = ConstantsLibrary.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
    private boolean mDrawCircle = true;//绘制彩色圆点
    private boolean mDrawOriginalColor = false;//绘制原图上的图标
    /**
     * When false, every drawCircles call redraws all bitmaps even if the entry count is unchanged.
     */
    private boolean mUseCache = true;
    /**
     * One cache per dataset object; the setters empty it so colors are recomputed on the next
     * draw.
     */
    private HashMap<IDataSet, DataSetImageCache> mImageCaches = new HashMap<IDataSet, DataSetImageCache>();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator,
                             ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Bands go first so lines and dots paint over them; an exception from the base drawing is
     * printed and swallowed, leaving whatever was already drawn.
     */
    @Override
    public void drawData(Canvas c) {
        if(mExtraAreaList.size() > 0) {
            Log.d("test",mName + " drawExtraArea start");
            for(ExtraArea extraArea : mExtraAreaList) {
                drawExtraArea(c,extraArea);
            }
            Log.d("test",mName + " drawExtraArea end");
        }
        try {
            Log.d("test",mName + " drawData start");
            super.drawData(c);
            Log.d("test",mName + " drawData end");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawValues(Canvas c) {
        Log.d("test",mName + " drawValues start");
        super.drawValues(c);
        Log.d("test",mName + " drawValues end");
    }

    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
        Log.d("test",mName + " drawValue start");
        super.drawValue(c, formatter, value, entry, dataSetIndex, x, y, color);
        Log.d("test",mName + " drawValue end");
    }

    /**
     * Used only as a prefix in debug log messages.
     */
    private String mName;
    public void setName(String name) {
        mName = name;
    }

    /**
     * 绘制一个外框（上下左右均为固定值）
     */
    private void drawExtraArea(Canvas c, ExtraArea extraArea) {
        if(extraArea == null) {
            return;
        }

        // Band edges need a y-axis transformer, so nothing is drawn without at least one dataset.
        LineData lineData = mChart.getLineData();
        if(lineData == null || lineData.getDataSetCount() <1) {
            return;
        }

        // The first dataset's axis dependency decides which y axis the band is measured against.
        ILineDataSet dataSet = lineData.getDataSets().get(0);
        // Scaling by phaseY makes the band grow with the data during a vertical animation; at
        // phase 0.5 a top of 10 is placed where the value 5 would be.
        float phaseY = mAnimator.getPhaseY();
        mExteraAreaPixelBuffer[0] = 0;
        mExteraAreaPixelBuffer[1] = extraArea.mTop * phaseY;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        trans.pointValuesToPixel(mExteraAreaPixelBuffer);
        float top = mExteraAreaPixelBuffer[1];
        mExteraAreaPixelBuffer[0] = 0;
        mExteraAreaPixelBuffer[1] = extraArea.mBottom * phaseY;
        trans.pointValuesToPixel(mExteraAreaPixelBuffer);
        float bottom = mExteraAreaPixelBuffer[1];
        Paint paint = new Paint();
        paint.setColor(extraArea.mColor);
        // The band spans the full content width regardless of x data; only its vertical extent
        // comes from the values.
        c.drawRect(mViewPortHandler.contentLeft(),top,mViewPortHandler.contentRight(),bottom,paint);
    }

    /** buffer for the circles */
    private float[] mCirclesBuffer = new float[2];

    @Override
    protected void drawCircles(Canvas c) {

        mRenderPaint.setStyle(Paint.Style.FILL);

        float phaseY = mAnimator.getPhaseY();

        mCirclesBuffer[0] = 0;
        mCirclesBuffer[1] = 0;

        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        // Drops caches for datasets no longer in the chart, so stale bitmaps are not kept.
        mImageCaches.keySet().retainAll(dataSets);

        for (int i = 0; i < dataSets.size(); i++) {

            ILineDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() ||
                    dataSet.getEntryCount() == 0)
                continue;

            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            mXBounds.set(mChart, dataSet);

            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();
            // A hole is drawn only when enabled and its radius is strictly between 0 and the
            // circle radius.
            boolean drawCircleHole = dataSet.isDrawCircleHoleEnabled() &&
                    circleHoleRadius < circleRadius &&
                    circleHoleRadius > 0.f;
            // A COLOR_NONE hole color means the hole must be cut out of the path rather than
            // painted over.
            boolean drawTransparentCircleHole = drawCircleHole &&
                    dataSet.getCircleHoleColor() == com.github.mikephil.charting.utils.ColorTemplate.COLOR_NONE;

            DataSetImageCache imageCache;

            if (mImageCaches.containsKey(dataSet)) {
                imageCache = mImageCaches.get(dataSet);
            } else {
                imageCache = new DataSetImageCache();
                mImageCaches.put(dataSet, imageCache);
            }

            // True when the bitmap array was just allocated, which includes every cache newly
            // created after the map was cleared.
            boolean changeBitmap = imageCache.init(dataSet);
            if(!mUseCache || changeBitmap) {
                // only fill the cache with new bitmaps if a change has occurred or if caching is disabled
                imageCache.fill(dataSet, drawCircleHole, drawTransparentCircleHole);
            }

            // The upper bound is inclusive: with min 3 and range 5 the loop visits entries 3
            // through 8.
            int boundsRangeCount = mXBounds.range + mXBounds.min;
            for (int j = mXBounds.min; j <= boundsRangeCount; j++) {

                Entry e = dataSet.getEntryForIndex(j);

                if (e == null)
                    break;

                mCirclesBuffer[0] = e.getX();
                mCirclesBuffer[1] = e.getY() * phaseY;

                trans.pointValuesToPixel(mCirclesBuffer);

                // Once a point lies past the right edge, no later entry in this dataset is drawn.
                if (!mViewPortHandler.isInBoundsRight(mCirclesBuffer[0])) {
                    break;
                }

                // make sure the circles don't do shitty things outside bounds
                if (!mViewPortHandler.isInBoundsLeft(mCirclesBuffer[0])
                        || !mViewPortHandler.isInBoundsY(mCirclesBuffer[1]))
                    continue;

                // 有自定义形状时用其绘制，否则使用缓存的圆点
                IShapeRenderer shapeRenderer = mHashMapShapeRenderer.get(i);
                if(shapeRenderer == null) {
                    Bitmap circleBitmap = imageCache.getBitmap(j);
                    if (circleBitmap != null) {
                        // The bitmap's top-left corner is offset by the radius so its circle is
                        // centered on the point.
                        c.drawBitmap(circleBitmap, mCirclesBuffer[0] - circleRadius, mCirclesBuffer[1] - circleRadius, null);
                    }
                }else {
                    shapeRenderer.renderShape(c,j,mCirclesBuffer[0],mCirclesBuffer[1],mRenderPaint);
                }
            }
        }
    }

    /**
     * 设置是否要画彩色小圆点
     */
    public void drawCircle(boolean draw) {
        // With false, getCirclrColor returns 0, so the rebuilt bitmaps are filled with a fully
        // transparent color.
        mDrawCircle = draw;
        mImageCaches.clear();
    }

    /**
     * 设置是否要画原始图标
     */
    public void drawOriginalCircle(boolean draw) {
        // With true, every entry shares one bitmap in the dataset's first color instead of
        // value-based colors.
        mDrawOriginalColor = draw;
        mImageCaches.clear();
    }

    /**
     * 设置阈值
     */
    public void setLimit(float low, float high) {
        // Bands already added keep the limits they captured; only later setExtraArea calls see the
        // new values.
        mLimitLow = low;
        mLimitHeight = high;
        mImageCaches.clear();
    }

    /**
     * The value passes through FormatUtil.transformatToFloat as a string before comparison; with
     * limits 3.9 and 10.0, 3.8 is low, 10.1 is high and 3.9 or 10.0 stay normal.
     */
    private int getCirclrColor(float a) {
        a = FormatUtil.transformatToFloat(a + "",true);
        if(!mDrawCircle) {
            return 0;
        }
        int colorId = R.color.bg_normal;
        if(a <mLimitLow) {
            colorId = R.color.bg_low;
        }else if(a > mLimitHeight) {
            colorId = R.color.bg_high;
        }
        return CGMApplication.getInstance().getColor(colorId);
    }

    public void useCache(boolean useCache) {
        mUseCache = useCache;
    }
    /**
     * 设置各个点对应的形状的绘制方法
     */
    public void setShapeRender(int index,IShapeRenderer render) {
        // A second call with the same index replaces the earlier renderer.
        mHashMapShapeRenderer.put(index,render);
    }

    /**
     *  设置一个外框
     */
    public void setExtraArea(int color) {
        // Captures the current high limit as top and low limit as bottom, so call setLimit first.
        mExtraAreaList.add(new ExtraArea(mLimitHeight,mLimitLow,color));
    }

    public void clearExtraArea(int index) {
        // The index is a list position; an index out of range throws IndexOutOfBoundsException.
        mExtraAreaList.remove(index);
    }

    public void clearAllExtraArea() {
        mExtraAreaList.clear();
    }

    /**
     * Top and bottom are in chart y units and are converted to pixels at each draw.
     */
    private class ExtraArea {
        float mTop;
        float mBottom;
        int mColor;
        public ExtraArea(float top,float bottom,int color) {
            mTop = top;
            mBottom = bottom;
            mColor = color;
        }

    }

    /**
     * Holds one bitmap per entry, because each entry's color depends on its own value.
     */
    private class DataSetImageCache {

        /**
         * The path object used for drawing the holes of the circles.
         */
        private Path mCirclePathBuffer = new Path();

        private Bitmap[] circleBitmaps;

        /**
         * Sets up the cache, returns true if a change of cache was required.
         */
        protected boolean init(ILineDataSet set) {

            int entryCount = set.getEntryCount();

            boolean changeRequired = false;

            // The array is reallocated only when it is missing or its length differs from the
            // entry count; the old bitmaps are then discarded.
            if (circleBitmaps == null) {
                circleBitmaps = new Bitmap[entryCount];
                changeRequired = true;
            } else if (circleBitmaps.length != entryCount) {
                circleBitmaps = new Bitmap[entryCount];
                changeRequired = true;
            }

            return changeRequired;
        }

        protected void fill(ILineDataSet set, boolean drawCircleHole, boolean
                drawTransparentCircleHole) {
            int colorCount = set.getEntryCount();
            float circleRadius = set.getCircleRadius();
            float circleHoleRadius = set.getCircleHoleRadius();

            for (int i = 0; i < colorCount; i++) {
                Bitmap.Config conf = Bitmap.Config.ARGB_4444;
                // Side length is 2.1 times the radius truncated to int; a radius of 5 gives a
                // 10×10 bitmap.
                Bitmap circleBitmap = Bitmap.createBitmap((int) (circleRadius * 2.1), (int) (
                        circleRadius * 2.1), conf);

                Canvas canvas = new Canvas(circleBitmap);
                circleBitmaps[i] = circleBitmap;
                if(!mDrawOriginalColor) {
                    Entry entry = set.getEntryForIndex(i);
                    // For a null entry the paint keeps the previous entry's color.
                    if(entry != null) {
                        int circleColor = getCirclrColor(entry.getY());
                        mRenderPaint.setColor(circleColor);
                    }
                }else {
                    //绘制原始的颜色
                    if(i > 0) {
                        // In original-color mode entries after the first reuse bitmap 0.
                        circleBitmaps[i] = circleBitmaps[0];
                        continue;
                    }
                    mRenderPaint.setColor(set.getColor());
                }
                // The outer circle and the reversed inner circle form a ring, so the hole stays
                // see-through.
                if (drawTransparentCircleHole) {

                    // Begin path for circle with hole
                    mCirclePathBuffer.reset();

                    mCirclePathBuffer.addCircle(circleRadius, circleRadius,
                            circleRadius, Path.Direction.CW);

                    // Cut hole in path
                    mCirclePathBuffer.addCircle(circleRadius, circleRadius,
                            circleHoleRadius, Path.Direction.CCW);

                    // Fill in-circle with new color
                    canvas.drawPath(mCirclePathBuffer, mRenderPaint);
                } else {

                    // Fill in-circle with new color
                    canvas.drawCircle(circleRadius, circleRadius,
                            circleRadius, mRenderPaint);

                    if (drawCircleHole) {
                        // Otherwise the hole is painted over the filled circle with the hole
                        // color.
                        canvas.drawCircle(circleRadius, circleRadius,
                                circleHoleRadius, mCirclePaintInner);
                    }
                }
            }
        }

        /**
         * Returns the cached Bitmap at the given index.
         */
        protected Bitmap getBitmap(int index) {
            // The index wraps with modulo, so an entry index past the array length maps back into
            // it.
            return circleBitmaps[index % circleBitmaps.length];
        }
    }
}
