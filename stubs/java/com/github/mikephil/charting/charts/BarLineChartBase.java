// Stand-in for MPAndroidChart's BarLineChartBase: an x/y chart with two y axes, pan, zoom and touch highlighting.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft, mAxisRight;
    protected YAxisRenderer mAxisRendererLeft, mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    protected boolean mDragEnabled, mScaleXEnabled, mScaleYEnabled, mPinchZoomEnabled, mDoubleTapToZoomEnabled;
    protected boolean mHighlightPerDragEnabled, mDrawGridBackground, mDrawBorders, mClipDataToContent;
    protected boolean mScrollEnabled, mDraggable, mCustomViewPort;
    protected float mMinOffset, mMinLeftOffset, mMinRightOffset;
    protected Paint mGridBackgroundPaint, mBorderPaint;
    /**
     * Touches go straight to these framework detectors in this stub. The library hands them to a
     * BarLineChartTouchListener instead, which, with drag deceleration on (the default), keeps the
     * chart sliding after the finger lifts from a drag.
     */
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private ChartTouchListener.ChartGesture lastGesture;
    private MotionEvent currentEvent;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mHighlighter = new ChartHighlighter(this);
        mDragEnabled = mScaleXEnabled = mScaleYEnabled = mDoubleTapToZoomEnabled = true;
        mHighlightPerDragEnabled = mClipDataToContent = mScrollEnabled = mDraggable = true;
        mMinOffset = mMinLeftOffset = mMinRightOffset = Utils.convertDpToPixel(15f);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        gestureDetector = new GestureDetector(getContext(), new Gestures());
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (!mScaleXEnabled && !mScaleYEnabled) return false;
                float sx = mScaleXEnabled ? d.getScaleFactor() : 1f;
                float sy = mScaleYEnabled ? d.getScaleFactor() : 1f;
                lastGesture = ChartTouchListener.ChartGesture.PINCH_ZOOM;
                mViewPortHandler.zoom(sx, sy, d.getFocusX(), d.getFocusY());
                if (mGestureListener != null) mGestureListener.onChartScale(currentEvent, sx, sy);
                invalidate();
                return true;
            }
        });
    }

    /** Sets the axes' ranges from the data, or from the values fixed on the axes. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        if (mRenderer != null) mRenderer.initBuffers();
        calcMinMax();
        calculateOffsets();
    }

    /** Leaves room for the axis labels, extra and minimum offsets, then maps the axes' ranges onto the content. */
    @Override
    protected void calculateOffsets() {
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, false);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, false);
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        if (!mCustomViewPort) {
            float left = 0f, right = 0f, top = 0f, bottom = 0f;
            if (mAxisLeft.needsOffset()) left += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
            if (mAxisRight.needsOffset()) right += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                float labelHeight = mXAxis.mLabelHeight + mXAxis.getYOffset();
                XAxis.XAxisPosition p = mXAxis.getPosition();
                if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.ZERO || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += labelHeight;
                if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += labelHeight;
            }
            mViewPortHandler.restrainViewPort(Math.max(mMinLeftOffset, left + mExtraLeftOffset),
                    Math.max(mMinOffset, top + mExtraTopOffset),
                    Math.max(mMinRightOffset, right + mExtraRightOffset),
                    Math.max(mMinOffset, bottom + mExtraBottomOffset));
        }
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawNoData(canvas) || mRenderer == null) return;
        calcMinMax();
        calculateOffsets();
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        mRenderer.drawExtraBackground(canvas);
        if (mXAxis.isDrawGridLinesBehindDataEnabled()) mXAxisRenderer.renderGridLines(canvas);
        if (mAxisLeft.isDrawGridLinesBehindDataEnabled()) mAxisRendererLeft.renderGridLines(canvas);
        if (mAxisRight.isDrawGridLinesBehindDataEnabled()) mAxisRendererRight.renderGridLines(canvas);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(canvas);
        int save = canvas.save();
        if (mClipDataToContent) canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (!mXAxis.isDrawGridLinesBehindDataEnabled()) mXAxisRenderer.renderGridLines(canvas);
        if (!mAxisLeft.isDrawGridLinesBehindDataEnabled()) mAxisRendererLeft.renderGridLines(canvas);
        if (!mAxisRight.isDrawGridLinesBehindDataEnabled()) mAxisRendererRight.renderGridLines(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        canvas.restoreToCount(save);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(canvas);
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        save = canvas.save();
        if (mClipDataToContent) canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawValues(canvas);
        canvas.restoreToCount(save);
        // This stub never lays out or draws a legend. The library reserves room for the legend
        // when it computes the offsets and renders it during onDraw.
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        currentEvent = event;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartTouchListener.ChartGesture.NONE;
            mDraggable = true;
            if (mGestureListener != null) mGestureListener.onChartGestureStart(event, lastGesture);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, lastGesture);
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
            if (mHighLightPerTapEnabled) {
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                highlightValue(h == null || h.equalTo(valuesToHighlight() ? mIndicesToHighlight[0] : null) ? null : h, true);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
            if (mDoubleTapToZoomEnabled) {
                mViewPortHandler.zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
                invalidate();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mGestureListener != null) mGestureListener.onChartScroll(e1, e2, distanceX, distanceY);
            if (scaleDetector.isInProgress()) return true;
            if (mDragEnabled && mDraggable && mViewPortHandler.canScrollX()) {
                lastGesture = ChartTouchListener.ChartGesture.DRAG;
                mViewPortHandler.translate(-distanceX, -distanceY);
                if (mGestureListener != null) mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                ViewParent parent = getParent();
                if (mScrollEnabled && parent != null) parent.requestDisallowInterceptTouchEvent(true);
                invalidate();
            } else if (mHighlightPerDragEnabled) {
                Highlight h = getHighlightByTouchPoint(e2.getX(), e2.getY());
                if (h != null && !h.equalTo(valuesToHighlight() ? mIndicesToHighlight[0] : null)) highlightValue(h, true);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastGesture = ChartTouchListener.ChartGesture.FLING;
            if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            return true;
        }
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    @Override
    public float getLowestVisibleX() {
        MPPointD p = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        return (float) Math.max(mXAxis.mAxisMinimum, p.x);
    }

    @Override
    public float getHighestVisibleX() {
        MPPointD p = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        return (float) Math.min(mXAxis.mAxisMaximum, p.x);
    }

    /** Scrolls so that xValue sits at the content's left edge, as far as the zoom allows; waits for the layout if there is none yet. */
    public void moveViewToX(float xValue) {
        if (!mViewPortHandler.hasChartDimens()) {
            post(() -> {
                if (mViewPortHandler.hasChartDimens()) moveViewToX(xValue);
            });
            return;
        }
        if (mData != null) {
            calcMinMax();
            calculateOffsets();
        }
        float px = (float) mLeftAxisTransformer.getPixelForValues(xValue, 0f).x;
        mViewPortHandler.translate(mViewPortHandler.contentLeft() - px, 0f);
        invalidate();
    }

    /** Multiplies the zoom by the factors around the pixel (x, y). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    public void resetZoom() {
        mViewPortHandler.resetZoom();
        invalidate();
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public XAxisRenderer getRendererXAxis() { return mXAxisRenderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public YAxisRenderer getRendererLeftYAxis() { return mAxisRendererLeft; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { mAxisRendererLeft = renderer; }
    public YAxisRenderer getRendererRightYAxis() { return mAxisRendererRight; }
    public void setRendererRightYAxis(YAxisRenderer renderer) { mAxisRendererRight = renderer; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }

    /** Lets (or stops) the touch sequence in progress drag the view; the next touch allows it again. */
    public void setDraggable(boolean draggable) { mDraggable = draggable; }

    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = mScaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    /**
     * In this stub the flag is only stored, and onScale applies one factor to each enabled axis
     * either way. The library, with pinch zoom off, zooms x and y separately by how far the
     * fingers spread along each.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setClipDataToContent(boolean enabled) { mClipDataToContent = enabled; }

    /** While dragging the chart keeps its parent from taking over the touch. */
    public void enableScroll() { mScrollEnabled = true; }

    /** Dragging leaves the parent free to scroll. */
    public void disableScroll() { mScrollEnabled = false; }

    public void setMinOffset(float dp) { mMinOffset = mMinLeftOffset = mMinRightOffset = Utils.convertDpToPixel(dp); }
    public void setMinLeftOffset(float dp) { mMinLeftOffset = Utils.convertDpToPixel(dp); }
    public void setMinRightOffset(float dp) { mMinRightOffset = Utils.convertDpToPixel(dp); }

    /** Fixes the content's offsets (in dp) instead of working them out. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        // This stub reads the offsets as dp and applies them at once. The library takes them in
        // pixels and posts the change so that it runs after layout.
        mCustomViewPort = true;
        mViewPortHandler.restrainViewPort(Utils.convertDpToPixel(left), Utils.convertDpToPixel(top),
                Utils.convertDpToPixel(right), Utils.convertDpToPixel(bottom));
        prepareValuePxMatrix();
    }
}
