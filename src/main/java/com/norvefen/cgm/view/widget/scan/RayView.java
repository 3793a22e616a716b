/*
 * Image view that runs a repeating vertical scale animation as a scan sweep, and on each layout
 * passes its bounds, narrowed by leftOffset and rightOffset, to an attached FinderView as the scan
 * window. The sweep range comes from setCustomAnimationRange if set, otherwise from the bitmap
 * bounds FinderView records when drawing, otherwise the full height. The animation is built lazily
 * and cached, so range changes go through resetScanAnimation, which discards it and restarts only
 * if it was running.
 */
package com.norvefen.cgm.view.widget.scan;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvefen.cgm.R;

/**
 * RayView,提供一个扫描进度效果
 */
public class RayView extends AppCompatImageView {
    /**
     * Replaced on each layout with the parent-relative left and top given to onLayout, not screen
     * coordinates.
     */
    public int[] location = new int[2];
    public FinderView finderView;
    public Integer customStart = null;
    public Integer customEnd = null;
    public ScaleAnimation scanAnimation;
    /**
     * One shared instance, so removeCallbacks in stopScanAnimation can cancel a retry posted by
     * startScanAnimation.
     */
    private final Runnable startRetry = this::startScanAnimation;

    public int leftOffset;
    public int rightOffset;
    public int padding;

    @SuppressWarnings("unused")
    public RayView(Context context) {
        // Attributes are not read here, so padding and both offsets stay 0.
        super(context);
    }

    public RayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * 设置属性
     *
     * @param attrs the attrs
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RayView);
        try {
            // getDimension already gives pixels, so onLayout uses these values as they are.
            padding = (int) a.getDimension(0, 0);
            leftOffset = (int) a.getDimension(2, 0);
            rightOffset = (int) a.getDimension(1, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * 清除扫描范围动画
     */
    public void clearCustomAnimationRange() {
        customStart = null;
        customEnd = null;
        resetScanAnimation();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        location = new int[]{left, top};

        // Reset the finder bounds only if a finder view has been set.
        if (finderView != null) {
            // The edges are parent-relative, so the window lines up only when FinderView's
            // coordinates share this view's parent origin.
            finderView.setScanWindowLocation(location[0] + leftOffset,
                    location[1],
                    location[0] + getWidth() - rightOffset,
                    location[1] + getHeight(),
                    padding);
        }
    }

    /**
     * 重置扫描动画
     */
    public void resetScanAnimation() {
        // True only if an animation was built and is still attached; after clearAnimation,
        // getAnimation returns null.
        final boolean wasAnimating = scanAnimation != null && getAnimation() != null;
        // Completely reset the animation.
        if (scanAnimation != null) {
            clearAnimation();
            // Nulling forces the next startScanAnimation to rebuild with the current range.
            scanAnimation = null;
        }

        if (wasAnimating) {
            startScanAnimation();
        }
    }

    /**
     * 设置扫描范围动画
     *
     * @param start the start
     * @param end   the end
     */
    public void setCustomAnimationRange(int start, int end) {
        customStart = start;
        customEnd = end;
        resetScanAnimation();
    }

    /**
     * 设置扫描框组件
     *
     * @param finderView the finder view
     */
    public void setFinderView(FinderView finderView) {
        this.finderView = finderView;
    }

    /**
     * 开始扫描动画效果
     */
    public void startScanAnimation() {
        setVisibility(VISIBLE);
        // Before the first layout the height is 0 and no fractions can be computed, so the call
        // re-posts itself until layout has happened.
        if (getHeight() == 0) {
            post(startRetry);
        } else {
            if (scanAnimation == null) {
                int fromY = 0;
                int totalScanHeight;
                if (customStart != null && customEnd != null) { // use custom y animation range if provided
                    fromY = customStart;
                    // The range becomes start to height - end; for height 400, start 50 and end 30
                    // the scale runs from 0.125 to 0.925.
                    totalScanHeight = getHeight() - customStart - customEnd;
                } else {
                    totalScanHeight = getHeight();
                    if (finderView != null) { // follow the finder image bounds
                        fromY = finderView.getImageTopOffset();
                        int imageHeight = finderView.getImageActualHeight();
                        // FinderView reports 0 before it has drawn its bitmap, in which case the
                        // full height is kept.
                        if (imageHeight > 0) {
                            totalScanHeight = imageHeight;
                        }
                    }
                }
                float percentTo = (float) (fromY+totalScanHeight) / getHeight();
                float percentFrom = (float) fromY / getHeight();

                // Only Y scales, pivoting on the top edge, so the visible part grows downward from
                // fromY to fromY + totalScanHeight; height 400 with finder offset 40 and image
                // height 300 gives 0.1 to 0.85.
                scanAnimation = new ScaleAnimation(
                        1, 1,
                        percentFrom, percentTo,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0);
                // Each pass takes 3000 ms and repeats until stopScanAnimation or
                // resetScanAnimation clears it.
                scanAnimation.setDuration(3000);
                scanAnimation.setFillAfter(true);
                scanAnimation.setRepeatCount(Animation.INFINITE);
                scanAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            }
            startAnimation(scanAnimation);
        }
    }

    /**
     * 停止扫描动画效果
     */
    public void stopScanAnimation() {
        setVisibility(INVISIBLE);
        // Cancels a pending retry so a stop issued before layout is not undone.
        removeCallbacks(startRetry);
        if (scanAnimation != null) {
            clearAnimation();
            scanAnimation = null;
        }
    }
}
