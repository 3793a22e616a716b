/*
 * Draws a horizontal ruler with one integer tick every mScaleMargin pixels from mMin to mMax. The
 * user drags or taps to choose the value under a pointer placed half the view width past the
 * scroll offset. Sizes are set in initVar and onMeasure, and onMeasure also records the value at
 * the center before any scrolling. Every pointer draw derives mCountScale from the scroller's
 * final X and reports it to mScrollListener. Dragging moves the scroller and is blocked past
 * either end. Release clamps the value and snaps to a whole tick, and scrollToScale moves it from
 * code.
 */
package com.norvefen.cgm.view.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

/**
 * 水平刻度尺
 */
public class HorizontalRuler extends BaseRuler implements GestureDetector.OnGestureListener {

    public GestureDetector gestureDetector;

    public HorizontalRuler(Context context) {
        super(context);
    }

    public HorizontalRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalRuler(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initVar() {
        gestureDetector = new GestureDetector(getContext(), this);
        // Content spans one margin per unit, so 30..130 with a 10 px margin gives 1000 px. The
        // view is 6 small-tick heights tall, and big ticks are 2 small ticks high.
        this.mRectWidth = (mMax - mMin) * mScaleMargin;
        this.mRectHeight = mScaleHeight * 6;
        this.mScaleMaxHeight = mScaleHeight * 2;
        setLayoutParams(new ViewGroup.MarginLayoutParams(mRectWidth, mRectHeight));
    }

    @Override
    public void onDrawLine(Canvas canvas, Paint paint) {

    }

    @Override
    public void onDrawScale(Canvas canvas, Paint paint) {
        // All ticks rise from a shared baseline scaleMidOffset above the bottom, and labels sit
        // bigScaleOffset above the tops of big ticks.
        int scaleMidOffset = DensityUtil.dip2px(getContext(), 11);
        int bigScaleOffset = DensityUtil.dip2px(getContext(), 10);
        paint.setColor(getContext().getColor(R.color.dark_blue_text_99));
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        paint.setTextSize(DensityUtil.sp2px(getContext(), 15));
        // num holds the label for every tenth tick. Because it starts at mMin and steps by 10, the
        // label at index i is mMin + i, such as 30, 40, 50 for mMin 30.
        int num = mMin;
        for (int i = 0; i <= (mMax - mMin); i++) {//绘制刻度
            // Multiples of 5 that are not multiples of 10 are drawn at three quarters of the
            // big-tick height. Index 0 falls into the big-tick branch and gets a label.
            if (i % 5 == 0 && i % 10 > 0) {//中等刻度的绘制
                canvas.drawLine(i * mScaleMargin, mRectHeight - scaleMidOffset, i * mScaleMargin, mRectHeight - mScaleMaxHeight / 4.0F * 3.0F - scaleMidOffset, paint);
            } else if (i % 10 == 0) {//大刻度的绘制
                canvas.drawLine(i * mScaleMargin, mRectHeight - scaleMidOffset, i * mScaleMargin, mRectHeight - mScaleMaxHeight - scaleMidOffset, paint);
                canvas.drawText(String.valueOf(num), i * mScaleMargin, mRectHeight - mScaleMaxHeight - scaleMidOffset - bigScaleOffset, paint);
                num = num + 10;
            } else {//普通小刻度的绘制
                canvas.drawLine(i * mScaleMargin, mRectHeight - scaleMidOffset, i * mScaleMargin, mRectHeight - mScaleHeight - scaleMidOffset, paint);
            }
        }
    }

    @Override
    public void onDrawPointer(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1.5F));
        int smallSlide = DensityUtil.dip2px(getContext(), 9);
        int smallmidSlide = DensityUtil.dip2px(getContext(), 2);
        paint.setColor(getContext().getColor(R.color.within_target));
        // Half the measured width counted in ticks, the gap between the scroll offset and the
        // pointer.
        int num = mScaleScrollViewRange / mScaleMargin / 2;//补充没有居中的偏差距离
        int curX = mScroller.getFinalX();
        // With width 300, margin 10 and mMin 30, num is 15. A final X of 47 rounds to 5 ticks, so
        // the value is 5 + 15 + 30 = 50. Reading the final X rather than the current X reports
        // where a scroll will end.
        mCountScale = (int) Math.rint((curX / (double) mScaleMargin)) + num + mMin;
        // The listener fires on every draw, so it can receive the same value many times.
        if (mScrollListener != null) {
            mScrollListener.onScaleScroll(mCountScale);
        }
        canvas.drawLine(num * mScaleMargin + curX, mRectHeight - smallSlide, num * mScaleMargin + curX, mRectHeight - mScaleMaxHeight - smallSlide - smallmidSlide, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is capped at mRectHeight, while the parent's width spec is kept.
        int expectHeight = View.MeasureSpec.makeMeasureSpec(mRectHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expectHeight);
        // The unscrolled center value becomes both the drag reference and the snap origin, e.g. 45
        // for width 300, margin 10 and mMin 30.
        this.mScaleScrollViewRange = getMeasuredWidth();
        mTempScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;
        mMidCountScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so on a tap onSingleTapUp updates mCountScale before
        // the ACTION_UP branch snaps to it.
        gestureDetector.onTouchEvent(event);
        int x = (int) event.getX();
        switch (event.getAction()) {
            // Aborting an unfinished scroll lets a new touch take over, and returning true keeps
            // later move and up events coming.
            case MotionEvent.ACTION_DOWN:
                if (mScroller != null && !mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mScrollLastX = x;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A positive dx means the finger moved left, which raises the value.
                int dx = mScrollLastX - x;
                // Comparing with the value from the previous move gives the direction of travel.
                // At mMin while decreasing, or at mMax while increasing, movement in that
                // direction goes to the superclass instead of scrolling.
                if (mCountScale - mTempScale < 0) {
                    if (mCountScale <= mMin) {
                        if (dx <= 0) {
                            return super.onTouchEvent(event);
                        }
                    }
                } else if (mCountScale - mTempScale > 0) {
                    //到达最大刻度时不能再继续滑动
                    if (mCountScale >= mMax) {
                        if (dx >= 0) {
                            return super.onTouchEvent(event);
                        }
                    }
                }
                smoothScrollBy(dx, 0);
                mScrollLastX = x;
                postInvalidate();
                // Keeps this step's value for the next direction check. It lags because
                // mCountScale changes only when the pointer is redrawn.
                mTempScale = mCountScale;
                return true;
            case MotionEvent.ACTION_UP:
                // Clamping and then setting the final X snaps to a whole tick. A value of 50 with
                // center value 45 and margin 10 gives X 50, which onDrawPointer reads back as 50.
                if (mCountScale < mMin) {
                    mCountScale = mMin;
                }
                if (mCountScale > mMax) {
                    mCountScale = mMax;
                }
                mScroller.setFinalX((mCountScale - mMidCountScale) * mScaleMargin);
                postInvalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The tap's distance from center is rounded to ticks and added to the current value. With
        // width 300 and margin 10, a tap at x 223 gives offset 73, or 7 ticks, so 50 becomes 57.
        // Results outside the range are ignored.
        int offset = (int) (e.getX() - getWidth() / 2);
        int num = mCountScale + (int) Math.rint(offset / (double) mScaleMargin);
        if (num >= mMin && num <= mMax) mCountScale = num;
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void scrollToScale(int scale) {
        // Out-of-range targets are ignored. Otherwise the scroll distance is the tick difference
        // times the margin, so moving from 50 to 40 with margin 10 scrolls by -100.
        if (scale >= mMin && scale <= mMax) {
            smoothScrollBy((scale - mCountScale) * mScaleMargin, 0);
        }
    }
}
