package com.norvefen.cgm.view.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.norvefen.androidbase.tool.DensityUtil;

/**
 * 刻度尺基类: scrolls over the values mMin..mMax, one tick (mScaleMargin px) per unit. Subclasses
 * set the sizes in initVar and draw the line, the ticks and the pointer; the pointer value is
 * reported through OnScrollListener.
 */
public abstract class BaseRuler extends View {
    public int mMin = 0;
    public int mMax = 250;
    /** Value under the pointer */
    public int mCountScale;
    /** Value under the pointer at scroll 0 */
    public int mMidCountScale;
    /** Value under the pointer at the last move */
    public int mTempScale;
    public int mScaleMargin;
    public int mScaleHeight;
    public int mScaleMaxHeight;
    public int mRectWidth;
    public int mRectHeight;
    /** Visible width of the ruler */
    public int mScaleScrollViewRange;
    public int mScrollLastX;
    public Scroller mScroller;
    public OnScrollListener mScrollListener;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseRuler(Context context) {
        this(context, null);
    }

    public BaseRuler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseRuler(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mScaleMargin = DensityUtil.dip2px(context, 8);
        mScaleHeight = DensityUtil.dip2px(context, 8);
        mScroller = new Scroller(context);
        initVar();
    }

    public abstract void initVar();

    public abstract void onDrawLine(Canvas canvas, Paint paint);

    public abstract void onDrawScale(Canvas canvas, Paint paint);

    public abstract void onDrawPointer(Canvas canvas, Paint paint);

    public abstract void scrollToScale(int scale);

    /**
     * Puts value scale under the pointer at once (values outside mMin..mMax are ignored).
     */
    public void setCurScale(int scale) {
        if (scale >= mMin && scale <= mMax) {
            mScroller.setFinalX((scale - mMidCountScale) * mScaleMargin);
            mTempScale = scale;
            postInvalidate();
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mScrollListener = listener;
    }

    public void smoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else if (getScrollX() != mScroller.getFinalX()) {
            // setFinalX without an animation: jump there
            scrollTo(mScroller.getFinalX(), mScroller.getFinalY());
        }
        super.computeScroll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawLine(canvas, mPaint);
        onDrawScale(canvas, mPaint);
        onDrawPointer(canvas, mPaint);
    }

    public interface OnScrollListener {
        void onScaleScroll(int scale);
    }
}
