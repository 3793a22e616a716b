// Stand-in for MPAndroidChart's ChartAnimator: animation phases (0..1) that renderers scale the data with.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener listener;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() { return mPhaseX; }
    public float getPhaseY() { return mPhaseY; }
    public void setPhaseX(float phase) { mPhaseX = phase; }
    public void setPhaseY(float phase) { mPhaseY = phase; }

    public void animateX(int durationMillis) {
        animate(durationMillis, true, false);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, false, true);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        // Both phases here share the longer duration; MPAndroidChart gives each phase its own
        // duration.
        animate(Math.max(durationMillisX, durationMillisY), true, true);
    }

    private void animate(int duration, boolean x, boolean y) {
        // This animator keeps ValueAnimator's default accelerate-decelerate easing, whereas
        // MPAndroidChart's animateX and animateY move linearly.
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(duration);
        a.addUpdateListener(anim -> {
            float v = (float) anim.getAnimatedValue();
            if (x) mPhaseX = v;
            if (y) mPhaseY = v;
            if (listener != null) listener.onAnimationUpdate(anim);
        });
        a.start();
    }
}
