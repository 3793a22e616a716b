/*
 * Draws a vertical bar: a rounded track filling the whole view, and a rounded fill anchored to the
 * bottom whose height comes from OverviewCalc for the drawn value, total and view height. The
 * constructor loads XML attributes before creating the paints, because the paints take their
 * colours from those fields. setProgress animates the drawn value up from 0 over 500ms and redraws
 * on each frame. setTotal redraws at once.
 */
package com.norvefen.cgm.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.normal.home.analysis.overview.OverviewCalc;

public class VerticalProgressIndicator extends View {
    public Paint trackPaint;
    public Paint progressPaint;

    public float total = 100;
    public float progress = 0;
    public int trackColor = 0x14000000;
    public int progressColor = 0xFF7BCB0C;
    /**
     * Field initializers run after View's constructor, so resources are already available to
     * dpToPx here.
     */
    public float cornerRadius = dpToPx(8);

    // 动画相关变量
    public float animatedProgress = 0f;
    @Nullable
    public ValueAnimator animator;

    public VerticalProgressIndicator(Context context) {
        this(context, null);
    }

    public VerticalProgressIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initPaints();
    }

    public final float dpToPx(int dp) {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            getResources().getDisplayMetrics()
        );
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // The one- and two-argument constructors reach here with null attributes. Each getter then
        // falls back to the current field value or the literal default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressIndicator);
        total = a.getInt(4, 100);
        progress = a.getInt(2, 0);
        cornerRadius = a.getDimension(1, cornerRadius);
        trackColor = a.getColor(0, trackColor);
        progressColor = a.getColor(3, progressColor);
        a.recycle();
        // Starting the drawn value at progress makes the first draw show the XML value without
        // animating.
        animatedProgress = progress;
    }

    public final void initPaints() {
        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The clamped ratio only decides whether any fill is drawn. For example, a total of 100
        // and a drawn value of −5 clamp to 0, so only the track appears.
        float progressRatio = animatedProgress / total;
        if (progressRatio < 0) progressRatio = 0;
        else if (progressRatio > 1) progressRatio = 1;

        // A view with no size draws nothing, not even the track.
        if (w <= 0 || h <= 0) return;

        RectF trackRect = new RectF(0, 0, w, h);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);

        if (progressRatio == 0) return;

        float scaledProgress = OverviewCalc.computeForegroundHeight(animatedProgress, total, h);

        // The fill grows upward from the bottom edge.
        float progressTop = h - scaledProgress;
        RectF progressRect = new RectF(0, progressTop, w, h);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    /**
     * Each call restarts from 0 rather than from the value currently shown, so even an unchanged
     * value animates again from empty.
     */
    public void setProgress(float newProgress) {
        this.progress = newProgress;
        // cancel old
        if (animator != null) animator.cancel();
        animatedProgress = 0f;

        // new animator for fill-in
        animator = ValueAnimator.ofFloat(0f, newProgress);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            animatedProgress = (float) valueAnimator.getAnimatedValue();
            invalidate();
        });

        animator.start();
    }

    public void setTotal(float newTotal) {
        this.total = newTotal;
        invalidate();
    }
}
