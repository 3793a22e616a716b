/*
 * Draws a row of 15 rounded bars that ripple with microphone volume: green while active, red while
 * cancelling, grey when idle. Callers drive it through setActive, setVolume and setCancelState.
 * Each onDraw runs updateAnimation, which eases a smoothed level toward a target derived from
 * volume and eases each bar toward a height from computeBarHeight. Frames keep being requested
 * until the bars settle back at idle height.
 */
package com.norvefen.cgm.view.normal.dialog.event;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class VoiceWaveView extends View {

    /**
     * Heights below are fractions of the view height; the two time constants are in seconds and
     * PHASE_SPEED is in radians per second.
     */
    private static final int BAR_COUNT = 15;
    private static final float IDLE_HEIGHT = 0.12f;
    private static final float MAX_HEIGHT = 0.95f;
    private static final float FAST_TIME = 0.045f;
    private static final float SMOOTH_TIME = 0.06f;
    private static final float PHASE_SPEED = 10.5f;
    public static final int COLOR_ACTIVE = Color.parseColor("#7BCB0C");
    public static final int COLOR_CANCEL = Color.parseColor("#F53B3B");
    public static final int COLOR_IDLE = Color.parseColor("#E0E0E0");

    public Paint paint;
    public float[] barHeights;

    public float barWidth;
    public float barSpacing;
    public float cornerRadius;

    public boolean active = false;
    public boolean cancelling = false;
    public int volume = 0;
    public float level = 0f;
    public float phase = 0f;
    /**
     * Nanosecond timestamp of the previous frame; 0 means none yet, so the next update uses a dt
     * of 0 rather than the gap since the animation last ran.
     */
    public long lastFrameTime = 0L;

    public VoiceWaveView(Context context) {
        super(context);
        init();
    }

    public VoiceWaveView(Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceWaveView(Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by screen density to pixels.
        barWidth = 4f * density;
        barSpacing = 6f * density;
        cornerRadius = 2f * density;

        barHeights = new float[BAR_COUNT];
        for (int i = 0; i < BAR_COUNT; i++) {
            barHeights[i] = IDLE_HEIGHT;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long now = System.nanoTime();
        boolean animating = updateAnimation(now);

        int width = getWidth();
        int height = getHeight();

        // The row is 15 bars and 14 gaps, 144 dp wide, centred horizontally; a narrower view gives
        // a negative startX and clips the outer bars.
        float usedWidth = barWidth * BAR_COUNT + barSpacing * (BAR_COUNT - 1);
        float startX = (width - usedWidth) / 2f;

        int color;
        if (active) {
            color = cancelling ? COLOR_CANCEL : COLOR_ACTIVE;
        } else {
            color = COLOR_IDLE;
        }

        for (int i = 0; i < BAR_COUNT; i++) {
            // Never drawn shorter than a bar's width, so idle bars show as round dots.
            float barH = Math.max(barWidth, barHeights[i] * height);
            float left = startX + i * (barWidth + barSpacing);
            float top = (height - barH) / 2f;
            float right = left + barWidth;
            float bottom = top + barH;

            // Bar 7 is the centre; alpha falls linearly from 1 there to 0.3 at bars 0 and 14.
            float centerWeight = 1f - ((float) Math.abs(i - 7) / 7f) * 0.7f;
            float alpha = Math.max(0.2f, Math.min(1f, centerWeight));

            paint.setColor(color);
            paint.setAlpha((int) (alpha * 255));

            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        // Once settled, clearing the timestamp stops the next start from counting the idle gap.
        if (animating) {
            postInvalidateOnAnimation();
        } else {
            lastFrameTime = 0L;
        }
    }

    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }

        this.active = active;
        // Deactivating clears cancel state and volume, so the target level drops to 0 and the bars
        // ease back to idle.
        if (!active) {
            this.cancelling = false;
            this.volume = 0;
        }
        restartAnimation();
    }

    public void setCancelState(boolean cancelling) {
        // No redraw is requested here; the colour changes on the next drawn frame.
        this.cancelling = cancelling;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        postInvalidateOnAnimation();
    }

    public final float getTargetLevel() {
        if (!active) {
            return 0f;
        }

        // The 0.55 power lifts quiet input: volume 50 gives about 0.68 and volume 10 about 0.28.
        return Math.max(0f, Math.min(1f, (float) Math.pow(volume / 100f, 0.55f)));
    }

    public final float computeBarHeight(int i, float level) {
        // edgeShape shrinks the outer bars: 1 at the centre, 0.45 at bars 0 and 14.
        float edge = Math.abs(i - 7f) / 7f;
        float edgeShape = 1f - edge * edge * 0.55f;

        float wave1 = (float) Math.sin(phase + 0.55f * i);
        float wave2 = (float) Math.sin(phase * 0.6f + i * 0.9f + 1.7f);

        // Two sines with different speeds and offsets are blended, then mapped from -1..1 to 0..1.
        float wave = wave1 * 0.6f + wave2 * 0.4f;
        wave = wave * 0.5f + 0.5f;

        // Active bars get an extra 0.1 x wave ripple even in silence. E.g. the centre bar with
        // wave 1 and level 1 gives 0.83 + 0.12 + 0.083 = 1.033, clamped to 0.95.
        float h = edgeShape * wave * level * (MAX_HEIGHT - IDLE_HEIGHT)
                + IDLE_HEIGHT
                + (active ? 0.1f * wave : 0f) * (MAX_HEIGHT - IDLE_HEIGHT);

        return Math.max(IDLE_HEIGHT, Math.min(MAX_HEIGHT, h));
    }

    public final boolean updateAnimation(long now) {
        if (lastFrameTime == 0L) {
            lastFrameTime = now;
        }

        float dt = (now - lastFrameTime) / 1_000_000_000f;
        lastFrameTime = now;
        // dt is capped at 50 ms, so a long pause between frames yields one bounded step instead of
        // a jump.
        dt = Math.max(0f, Math.min(0.05f, dt));

        // Frame-rate-independent exponential smoothing: with a 16 ms frame the level moves about
        // 23% and each bar about 30% of the way to its target.
        float smoothAlpha = 1f - (float) Math.exp(-dt / SMOOTH_TIME);
        float fastAlpha = 1f - (float) Math.exp(-dt / FAST_TIME);

        float targetLevel = getTargetLevel();
        level += (targetLevel - level) * smoothAlpha;

        if (active) {
            phase += dt * PHASE_SPEED;
            // Subtracting a large multiple of 2π keeps the float phase from growing without bound
            // while active.
            if (phase > Math.PI * 2 * 1_000_000) {
                phase -= (float) (Math.PI * 2 * 1_000_000);
            }
        }

        boolean settled = true;
        for (int i = 0; i < BAR_COUNT; i++) {
            float h = computeBarHeight(i, level);
            barHeights[i] += (h - barHeights[i]) * fastAlpha;

            if (Math.abs(barHeights[i] - IDLE_HEIGHT) > 0.002f) {
                settled = false;
            }
        }

        // Keeps animating while the level exceeds 0.002, while active, or while any bar is more
        // than 0.002 from idle height.
        return level > 0.002f || !(!active && settled);
    }

    public final void restartAnimation() {
        // Clearing the timestamp makes the first frame after a state change use a dt of 0.
        lastFrameTime = 0L;
        postInvalidateOnAnimation();
    }
}
