/*
 * Line chart that registers itself as its own gesture listener, forwards every chart gesture to an
 * optional outside listener, and turns vertical scrolls and flings into nested-scroll calls so a
 * scrolling parent can move with the finger. A scroll, fling or long press starts a vertical
 * nested scroll. Scroll steps are dispatched as unconsumed distance corrected by nestedOffset. The
 * end of the gesture stops the nested scroll and clears that correction. The nested-scrolling
 * methods that take a type delegate to nestedScrollingHelper.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * 支持嵌套滑动的折线图，图表手势回调转发给外部监听器
 */
public class NestedLineChart extends LineChart implements NestedScrollingChild3, OnChartGestureListener {

    public NestedScrollingChildHelper nestedScrollingHelper = new NestedScrollingChildHelper(this);

    {
        // Runs after the super constructor returns, once the helper field exists. The chart's
        // init() is called during that constructor, before this point.
        nestedScrollingHelper.setNestedScrollingEnabled(true);
    }
    /**
     * Receives the forwarded gestures. Set it through setOnGestureListener, not
     * setOnChartGestureListener: init() registers the chart itself there, and replacing it would
     * stop both the forwarding and the nested scrolling.
     */
    public OnChartGestureListener gestureListener;
    /**
     * How far the last dispatched scroll moved this chart in the window. The page scrolls the
     * chart under the finger, so the chart's next distance is short by this much.
     */
    public int[] nestedOffset = new int[2];

    public NestedLineChart(Context context) {
        super(context);
    }

    public NestedLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        setNestedScrollingEnabled(true);
        // 自身接收图表手势回调并转发
        setOnChartGestureListener(this);
    }

    public void setOnGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (gestureListener != null) {
            gestureListener.onChartGestureStart(me, lastPerformedGesture);
        }
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Stopping here and zeroing the vertical offset means the next gesture starts with no
        // leftover correction.
        stopNestedScroll();
        nestedOffset[1] = 0;
        if (gestureListener != null) {
            gestureListener.onChartGestureEnd(me, lastPerformedGesture);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Starts a vertical nested scroll before forwarding. Scroll and fling do the same and
        // pass the vertical move on to the scrolling parent; the gesture's end stops it. The
        // other gestures only forward.
        startNestedScroll(SCROLL_AXIS_VERTICAL);
        if (gestureListener != null) {
            gestureListener.onChartLongPressed(me);
        }
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        if (gestureListener != null) {
            gestureListener.onChartDoubleTapped(me);
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        if (gestureListener != null) {
            gestureListener.onChartSingleTapped(me);
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        startNestedScroll(SCROLL_AXIS_VERTICAL);
        // The sign is flipped because the gesture velocity follows the finger while a nested fling
        // velocity follows the scroll direction. The chart reports that it consumed none of the
        // fling.
        dispatchNestedFling(0, -velocityY, false);
        if (gestureListener != null) {
            gestureListener.onChartFling(me1, me2, velocityX, velocityY);
        }
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        if (gestureListener != null) {
            gestureListener.onChartScale(me, scaleX, scaleY);
        }
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        if (gestureListener != null) {
            gestureListener.onChartTranslate(me, dX, dY);
        }
    }

    @Override
    public void onChartScroll(MotionEvent me, MotionEvent to, float distanceX, float distanceY) {
        startNestedScroll(SCROLL_AXIS_VERTICAL);
        // The chart consumes none of the move and offers all of it as unconsumed vertical
        // distance, rounded to whole pixels and less the last window offset. For example, a
        // distanceY of 12.4 with a previous offset of 5 dispatches 7. The dispatch writes the
        // chart's window movement back into nestedOffset for the next step.
        dispatchNestedScroll(0, 0, 0, Math.round(distanceY) - nestedOffset[1], nestedOffset);
        if (gestureListener != null) {
            gestureListener.onChartScroll(me, to, distanceX, distanceY);
        }
    }

    /**
     * Used by callers that pass a scroll type; each of these methods hands the call to
     * nestedScrollingHelper unchanged.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedScrollingHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        nestedScrollingHelper.stopNestedScroll(type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                     @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type, consumed);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedScrollingHelper.hasNestedScrollingParent(type);
    }
}
