/*
 * A ScrollView that measures its height from two values and can turn off touch scrolling. A
 * positive animatedHeight fixes the height exactly, capped by maxHeight when that is positive;
 * otherwise maxHeight is the AT_MOST limit. When scrollEnabled is false, both touch handlers
 * return false, so touches are neither intercepted nor consumed.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {

    public int maxHeight;

    public int animatedHeight;

    public boolean scrollEnabled = true;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only touch handling checks this flag; scrolling called from code still goes through.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {

        int newHeightSpec;
        // For example, animatedHeight 300 with maxHeight 200 gives exactly 200. animatedHeight 0
        // with maxHeight 500 gives at most 500.
        if (animatedHeight > 0) {
            int height = maxHeight > 0 ?
                    Math.min(animatedHeight, maxHeight) : animatedHeight;
            newHeightSpec = MeasureSpec.makeMeasureSpec(
                    height, MeasureSpec.EXACTLY);
        } else {
            newHeightSpec = MeasureSpec.makeMeasureSpec(
                    maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, newHeightSpec);
    }

    /**
     * 设置最大高度
     */
    public void setMaxHeight(int maxHeight) {
        // The new cap is read in the next onMeasure.
        this.maxHeight = maxHeight;
    }

    /**
     * 设置动态高度（用于动画）
     */
    public void setAnimatedHeight(int height) {
        // Layout is requested only on a change, so repeated frames with the same height trigger no
        // extra layout.
        if (this.animatedHeight != height) {
            this.animatedHeight = height;
            requestLayout(); // 请求重新布局
        }
    }

    /**
     * 设置是否禁用滚动
     */
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
