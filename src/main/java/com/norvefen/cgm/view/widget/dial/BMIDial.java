/*
 * Draws a BMI gauge as the top of a circle whose centre sits below the view: a ring of ticks, a
 * gradient arc and a round pointer that sweep to the current value, and a category badge at the
 * tip. setValue maps the value to an angle and animates angle from 225°, but waits until onMeasure
 * has set scale, center and arcBounds. onDraw reads angle, type and scale, and draws nothing until
 * scale is positive. Angles follow the Canvas convention, clockwise from the positive x axis, so
 * 270° points straight up. type only picks colours and the badge, and is set apart from the value.
 */
package com.norvefen.cgm.view.widget.dial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norvefen.cgm.R;

public class BMIDial extends View {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_UNDER_WEIGHT = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_OVER_WEIGHT = 3;
    public static final int TYPE_OBESE = 4;
    /**
     * Each BOUNDARIES entry pairs with the ANGLE_SPANS entry at the same index: a BMI at a
     * boundary maps to that many tick steps, e.g. 18.5 to step 6 and 28 to step 13.
     */
    public static final float[] BOUNDARIES = { 0f, 18.5f, 24f, 28f, 35f };
    public static final float[] ANGLE_SPANS = { 4f, 6f, 10f, 13f, 17f };
    /**
     * Tick steps that fall on the labelled boundaries; kept in line with ANGLE_SPANS and
     * TICK_LABELS by index.
     */
    public static final int[] TICK_INDICES = { 6, 10, 13 };
    public static final String[] TICK_LABELS = { "18.5", "24", "28" };
    public static final int TRACK_COLOR = Color.parseColor("#D0E3DB");
    public static final int SCALE_COLOR = Color.parseColor("#68716E");
    public static final int LABEL_COLOR = Color.parseColor("#40000000");
    public static final int ACCENT_GREEN_COLOR = Color.parseColor("#FF7BCB0C");
    public static final int ACCENT_YELLOW_COLOR = Color.parseColor("#FFFFCC00");
    public int type = TYPE_NONE;
    public PointF center = new PointF();
    public Paint strokePaint;
    public Paint highlightPaint;
    public Paint textPaint;
    public Paint arcPaint;
    public RectF arcBounds;
    public boolean pendingStart = false;
    public boolean measured = false;
    public float value;
    /**
     * Current pointer angle in degrees; -1 means nothing has been animated yet, and every draw
     * step except the scale skips while it is negative.
     */
    public float angle = -1f;
    /**
     * Pixels per design unit, set in onMeasure; while zero onDraw draws nothing.
     */
    public float scale;
    public ValueAnimator animator;
    /**
     * True from animation start to end; the badge stays hidden until the pointer settles.
     */
    public boolean animating = false;

    public BMIDial(Context context) {
        this(context, null);
    }

    public BMIDial(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BMIDial(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // Only colours and the badge change; the pointer is not re-animated. postInvalidate allows
        // calls from any thread.
        postInvalidate();
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        // Clamped to 0..35, the range BOUNDARIES covers. Before the first measure, center and
        // scale are unset, so the animation is only flagged and onMeasure starts it.
        this.value = Math.max(0f, Math.min(35f, value));
        if (measured) startSliderAnimation();
        else pendingStart = true;
    }

    public final float valueToAngle(float value) {
        // Each tick step is 4.5°, so 21.25 gives progress 8 and angle 225 + 36 = 261°; the clamped
        // range 0..35 yields 243° to 301.5°.
        return 225f + 4.5f * valueToProgress(value);
    }

    // Linearly maps a BMI value between the boundaries onto the tick scale.
    public final float valueToProgress(float value) {
        // Finds the first segment whose upper boundary is at or above value and interpolates
        // inside it: for 21.25 the segment is 18.5..24, normalized = 2.75 / 5.5 = 0.5, giving 6 +
        // 0.5 × 4 = 8. Values over 35 fall through to 17; negative values would extrapolate below
        // 4 in the first segment.
        int index = 0;
        while (index < BOUNDARIES.length - 1) {
            if (value <= BOUNDARIES[index + 1]) {
                float normalized = (value - BOUNDARIES[index]) / (BOUNDARIES[index + 1] - BOUNDARIES[index]);
                return ANGLE_SPANS[index] + normalized * (ANGLE_SPANS[index + 1] - ANGLE_SPANS[index]);
            }
            index++;
        }
        return ANGLE_SPANS[ANGLE_SPANS.length - 1];
    }

    public final void drawIndicator(Canvas canvas) {
        // The badge shows only after the animation ends, once an angle exists, and when a category
        // is set.
        if (animating || angle < 0f || type == TYPE_NONE) return;

        float width = scale * 58f;
        float height = scale * 58f;
        float bottomPadding = scale * 6f;
        // Anchored 24 units inside the 268 scale radius, on the 244 progress arc.
        PointF anchor = pointOnArc(angle, scale * (268f - 24f));
        Drawable indicator = getIndicatorDrawable();
        if (indicator != null) {
            canvas.save();
            canvas.translate(anchor.x, anchor.y);
            // Rotating by angle − 270 turns the drawable's up direction to point outward along the
            // radius.
            canvas.rotate(angle - 270f);
            // Bounds put 52 units of the badge outward from the anchor and 6 inward, centred
            // sideways.
            indicator.setBounds((int) (-width / 2f), (int) -(height - bottomPadding), (int) (width / 2f), (int) bottomPadding);
            indicator.draw(canvas);
            canvas.restore();
        }
    }

    private Drawable getIndicatorDrawable() {
        int resId = 0;
        switch (type) {
            case TYPE_UNDER_WEIGHT:
                resId = R.drawable.ic_bmi_under_weight;
                break;
            case TYPE_NORMAL:
                resId = R.drawable.ic_bmi_normal;
                break;
            case TYPE_OVER_WEIGHT:
                resId = R.drawable.ic_bmi_over_weight;
                break;
            case TYPE_OBESE:
                resId = R.drawable.ic_bmi_obese;
                break;
        }
        // Null for TYPE_NONE or any unknown type, which drawIndicator skips.
        return resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Canvas y grows downward, so angles between 180° and 360° give points above center.
     */
    public final PointF pointOnArc(float angle, float radius) {
        float radians = (float) Math.toRadians(angle);
        return new PointF(
                center.x + radius * (float) Math.cos(radians),
                center.y + radius * (float) Math.sin(radians)
        );
    }

    public final void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(TRACK_COLOR);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(SCALE_COLOR);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(LABEL_COLOR);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBounds = new RectF();
    }

    public final void startSliderAnimation() {
        // Cancelling fires the old listener's onAnimationEnd, which clears animating; setting
        // animating afterwards keeps the new run's flag true.
        if (animator != null && animator.isRunning()) animator.cancel();
        float endAngle = valueToAngle(value);
        animating = true;
        // Each run restarts from the left end of the scale, not from the previous angle.
        angle = 225f;
        animator = ValueAnimator.ofFloat(225f, endAngle);
        animator.setDuration(800);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // scale is zero until onMeasure runs.
        if (scale <= 0f) return;
        drawScale(canvas);
        drawProgressArc(canvas);
        drawPointer(canvas);
        drawIndicator(canvas);
    }

    public final void drawScale(Canvas canvas) {
        float scaleRadius = scale * 268f;
        float majorLineLength = scale * 8f;
        float labelGap = scale * 5f;

        // 21 ticks 4.5° apart span 225° to 315°, the same steps valueToAngle uses.
        for (int index = 0; index <= 20; index++) {
            float currentAngle = 225f + index * 4.5f;
            float radians = (float) Math.toRadians(currentAngle);
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            float outerX = center.x + scaleRadius * cos;
            float outerY = center.y + scaleRadius * sin;
            float innerX = center.x + (scaleRadius - majorLineLength) * cos;
            float innerY = center.y + (scaleRadius - majorLineLength) * sin;

            boolean major = false;
            String label = null;
            for (int i = 0; i < TICK_INDICES.length; i++) {
                if (index == TICK_INDICES[i]) {
                    major = true;
                    label = TICK_LABELS[i];
                    break;
                }
            }
            // Major ticks differ only in colour; both paints get the same stroke width.
            canvas.drawLine(innerX, innerY, outerX, outerY, major ? highlightPaint : strokePaint);
            if (major) {
                // Adding half the text size keeps the label clear of the tick end.
                float labelRadius = scaleRadius + labelGap + textPaint.getTextSize() / 2f;
                float labelX = center.x + labelRadius * cos;
                float labelY = center.y + labelRadius * sin;
                canvas.save();
                canvas.translate(labelX, labelY);
                canvas.rotate(currentAngle - 270f);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Offsetting by -(ascent + descent) / 2 centres the text vertically on the rotated
                // origin.
                canvas.drawText(label, 0f, -(fm.ascent + fm.descent) / 2f, textPaint);
                canvas.restore();
            }
        }
    }

    public final void drawProgressArc(Canvas canvas) {
        if (angle < 0f) return;
        float start = 180f;
        // sweep is taken before start is reused, so the arc itself always begins at 180°; only the
        // gradient start moves.
        float sweep = angle - start;
        if (sweep <= 0f) return;
        float radius = scale * 244f;
        // The gradient starts where the arc enters the visible area on the left edge.
        float ratio = -center.x / radius;
        // Solving center.x + radius·cos θ = 0 gives cos θ = ratio; acos lies in 0..180°, and 360
        // minus it picks the upper crossing. With a width-bound scale the ratio is about -157.5 /
        // 244 ≈ -0.646, so start is about 230°. If the circle never reaches x = 0, start stays
        // 180°.
        if (ratio >= -1f && ratio <= 1f) {
            start = 360f - (float) Math.toDegrees(Math.acos(ratio));
            if (start < 180f) start = 180f;
        } else {
            start = 180f;
        }
        PointF startPoint = pointOnArc(start, radius);
        // The colour ramps from transparent at start to opaque 65% of the way to the pointer;
        // CLAMP keeps the rest of the arc opaque.
        PointF endPoint = pointOnArc(start + (angle - start) * 0.65f, radius);
        int color = type == TYPE_NORMAL ? ACCENT_GREEN_COLOR : ACCENT_YELLOW_COLOR;
        // color & 0xFFFFFF keeps the RGB and zeroes the alpha.
        Shader shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                color & 0xFFFFFF, color, Shader.TileMode.CLAMP);
        arcPaint.setShader(shader);
        canvas.drawArc(arcBounds, 180f, sweep, false, arcPaint);
        arcPaint.setShader(null);
    }

    public final void drawPointer(Canvas canvas) {
        if (angle < 0f) return;
        float offset = scale * 6f;
        PointF pointer = pointOnArc(angle, scale * 244f);
        // Yellow is used for every type other than TYPE_NORMAL, including TYPE_NONE; unlike the
        // badge, the dot is drawn during animation too.
        Drawable drawable = ContextCompat.getDrawable(getContext(),
                type == TYPE_NORMAL ? R.drawable.bmi_point_green : R.drawable.bmi_point_yellow);
        if (drawable != null) {
            // A 12-unit square centred on the arc point.
            drawable.setBounds((int) (pointer.x - offset), (int) (pointer.y - offset),
                    (int) (pointer.x + offset), (int) (pointer.y + offset));
            drawable.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Design width is 536·sin 36° ≈ 315 units, so a 630-pixel-wide view gives scale ≈ 2.
        float bbWidth = (float) (Math.sin(Math.toRadians(36f)) * 536.0);
        scale = width / bbWidth;

        float sin45 = (float) Math.sin(Math.toRadians(45));
        // Design height is the 244 arc's drop from its top to its 45° ends, about 71.5, plus 58
        // for the badge, ≈ 129.5; a shorter view rescales from its height so the gauge fits.
        float bbHeight = (1f - sin45) * 244f + 58f;
        if (height < scale * bbHeight) scale = height / bbHeight;

        // The centre sits below the view so the arc's 225° and 315° ends land 6 units above the
        // bottom edge: center.y − 244·sin45·scale = height − 6·scale.
        center.set(width / 2f, height + scale * 244f * sin45 - scale * 6f);
        float arcRadius = scale * 244f;
        arcBounds.set(center.x - arcRadius, center.y - arcRadius,
                center.x + arcRadius, center.y + arcRadius);

        strokePaint.setStrokeWidth(scale * 1f);
        highlightPaint.setStrokeWidth(scale * 1f);
        textPaint.setTextSize(scale * 12f);
        arcPaint.setStrokeWidth(scale * 4f);

        // Once measured is true, setValue animates at once. A deferred start is posted so it runs
        // after this measure pass rather than inside it.
        measured = true;
        if (pendingStart) {
            pendingStart = false;
            post(this::startSliderAnimation);
        }
    }

    public void reset() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Cancelling fires onAnimationEnd, which also clears animating.
        animator = null;

        type = TYPE_NONE;
        value = 0f;
        pendingStart = false;
        animating = false;
        // A negative angle hides the arc, pointer and badge; the scale ticks still draw.
        angle = -1f;

        postInvalidate();
    }
}
