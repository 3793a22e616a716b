/*
 * A slide-to-confirm control built in code as three children of a ConstraintLayout: a centred
 * label, a track and a square thumb. On the first measure, the children are constrained and the
 * thumb is sized, and a looping nudge animation starts on the thumb's icon. A touch-down shows the
 * track and stops the animation. Each move shifts the thumb's left margin by the change in raw x,
 * clamped between 0 and the inner width minus the thumb width. Reaching the right end fires
 * onSlideEnd once per gesture. Up or cancel puts the thumb, label and track back and restarts the
 * animation.
 */
package com.norvefen.cgm.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

public class SlideView extends ConstraintLayout {

    public ImageView thumbView;
    public View trackView;
    public TextView textView;

    /**
     * Screen x of the previous touch event. Moves are applied as deltas from it, so the thumb's
     * own movement does not skew the reading.
     */
    public float lastTouchX;
    public ValueAnimator animator;
    public OnSlideListener slideListener;
    /**
     * Set on the first pass through setupLayout, so constraints and the thumb size are applied
     * once per instance.
     */
    public boolean layoutDone;
    /**
     * Cleared on each touch-down and set when the thumb first hits the right end, so the listener
     * fires at most once per gesture.
     */
    public boolean slideEnded;
    /**
     * Left margin in pixels at which the label is hidden. init always overwrites this field
     * default with 8dp, or with the XML value.
     */
    public int hideThreshold = 8;

    public SlideView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SlideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The local values are the defaults when there are no attributes. When attributes are present,
     * each lookup falls back to the same default. The text has no default in that branch and comes
     * straight from the typed array.
     */
    public final void init(Context context, AttributeSet attrs) {
        int padding = DensityUtil.dip2px(context, 4);
        int background = R.drawable.bg_f7f8fa_100;
        int thumbIcon = R.drawable.ic_slider;
        int thumbBackground = R.drawable.bg_circle_f53b3b;
        int trackBackground = R.drawable.bg_f53b3b_100;
        String text = "";
        int textSize = DensityUtil.sp2px(context, 16);
        int textPadding = DensityUtil.dip2px(context, 12);
        int textColor = R.color.red;
        hideThreshold = DensityUtil.dip2px(context, 8f);

        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideView);
            padding = a.getDimensionPixelSize(2, DensityUtil.dip2px(context, 4));
            background = a.getResourceId(0, R.drawable.bg_f7f8fa_100);
            thumbBackground = a.getResourceId(3, R.drawable.bg_circle_f53b3b);
            thumbIcon = a.getResourceId(5, R.drawable.ic_slider);
            trackBackground = a.getResourceId(4, R.drawable.bg_f53b3b_100);
            text = a.getString(6);
            textSize = a.getDimensionPixelSize(9, DensityUtil.sp2px(context, 16));
            textPadding = a.getDimensionPixelSize(8, DensityUtil.dip2px(context, 12));
            textColor = a.getResourceId(7, R.color.red);
            hideThreshold = a.getDimensionPixelSize(1, DensityUtil.dip2px(context, 8f));
            a.recycle();
        }

        // The same padding on every side. onTouchMove subtracts the left and right padding for the
        // travel limit, and setupLayout subtracts the top and bottom padding for the thumb size.
        setPadding(padding, padding, padding, padding);
        setBackground(context.getDrawable(background));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, textPadding, 0, textPadding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(context.getColor(textColor));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(text);

        thumbView = new ImageView(context);
        thumbView.setBackground(context.getDrawable(thumbBackground));
        thumbView.setScaleType(ImageView.ScaleType.CENTER);
        thumbView.setImageResource(thumbIcon);

        trackView = new View(context);
        trackView.setBackground(context.getDrawable(trackBackground));

        // The children are added as label, then track, then thumb, so each later one draws over
        // the earlier ones. The thumb covers the track, and the track covers the label.
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(textView, textParams);

        // MATCH_CONSTRAINT gives the track and thumb no size of their own until setupLayout
        // connects them.
        LayoutParams trackParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);

        addView(trackView, trackParams);

        LayoutParams thumbParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);

        addView(thumbView, thumbParams);
    }

    /**
     * Called from every onMeasure, but the guard lets it run only once, and only while the thumb
     * has not been laid out yet. ConstraintSet works by view id, so each child without an id gets
     * a generated one first.
     */
    public final void setupLayout(int hms) {

        if (!layoutDone && thumbView.getWidth() == 0) {
            layoutDone = true;
            if (textView.getId() == NO_ID) {
                textView.setId(generateViewId());
            }
            if (trackView.getId() == NO_ID) {
                trackView.setId(generateViewId());
            }
            if (thumbView.getId() == NO_ID) {
                thumbView.setId(generateViewId());
            }

            ConstraintSet set = new ConstraintSet();
            set.clone(this);

            set.connect(textView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(textView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(textView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(textView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

            set.connect(trackView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(trackView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(trackView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            // The track starts at the parent's left edge and ends at the thumb's right edge. As
            // the thumb's margin grows, the track stretches behind it as a fill.
            set.connect(trackView.getId(), ConstraintSet.RIGHT, thumbView.getId(), ConstraintSet.RIGHT);

            // The thumb has no right constraint, so it stays pinned to the left and its position
            // comes only from its left margin.
            set.connect(thumbView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(thumbView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(thumbView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);

            set.applyTo(this);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) thumbView.getLayoutParams();
            // The thumb is a square as tall as the inner height. For example, a 56px height spec
            // with 8px padding top and bottom gives a 40×40px thumb.
            params.width = params.height = MeasureSpec.getSize(hms) - getPaddingTop() - getPaddingBottom();
            thumbView.setLayoutParams(params);
            // The track stays hidden until a touch-down shows it.
            trackView.setVisibility(GONE);
            startAnimator();
        }
    }

    public final void onTouchDown(MotionEvent event) {
        lastTouchX = event.getRawX();
        slideEnded = false;
        trackView.setVisibility(VISIBLE);
        // The nudge animation changes the thumb's padding, so it is stopped while the user drags.
        stopAnimator();
    }

    public final void onTouchMove(MotionEvent event) {
        float x = event.getRawX();
        float offset = x - lastTouchX;
        lastTouchX = x;

        ViewGroup.MarginLayoutParams thumbViewLayoutParams = (ViewGroup.MarginLayoutParams) thumbView.getLayoutParams();
        // 大于等于最大宽度
        if (thumbViewLayoutParams.leftMargin + offset + thumbView.getWidth() >= getWidth() - getPaddingLeft() - getPaddingRight()) {
            thumbViewLayoutParams.leftMargin = getWidth() - getPaddingLeft() - getPaddingRight() - thumbView.getWidth();
            if (null != slideListener && !slideEnded) {
                slideEnded = true;
                slideListener.onSlideEnd();
            }
        }
        else {
            // Dragging left past the start clamps the margin to 0 rather than letting it go
            // negative.
            if (thumbViewLayoutParams.leftMargin + offset <= 0) {
                thumbViewLayoutParams.leftMargin = 0;
            } else {
                thumbViewLayoutParams.leftMargin = (int) (thumbViewLayoutParams.leftMargin + offset);
            }

            // Once the margin reaches the threshold, the label stays hidden even if the thumb is
            // dragged back. Only resetSlide shows it again.
            if (thumbViewLayoutParams.leftMargin >= hideThreshold) {
                textView.setVisibility(GONE);
            }
        }
        thumbView.setLayoutParams(thumbViewLayoutParams);
    }

    /**
     * Runs on every up or cancel, so the thumb snaps back to the start without animation, whether
     * or not the slide finished. slideEnded is left as it is and cleared on the next touch-down.
     */
    public final void resetSlide() {
        lastTouchX = 0;
        textView.setVisibility(VISIBLE);
        trackView.setVisibility(GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) thumbView.getLayoutParams();
        params.leftMargin = 0;
        thumbView.setLayoutParams(params);
        startAnimator();
    }

    /**
     * Stops any running animator first, so only one ever drives the thumb.
     */
    public final void startAnimator() {
        stopAnimator();
        // The value swings between +2dp and −5dp and becomes the thumb's right padding. With
        // centre scaling, this shifts the icon left and then right inside the thumb, bouncing both
        // ways every 800ms without end.
        animator = ValueAnimator.ofInt(DensityUtil.dip2px(getContext(), 2f), -DensityUtil.dip2px(getContext(), 5f));
        animator.setDuration(800);
        animator.setInterpolator(new BounceInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            int v = (int) animation.getAnimatedValue();
            thumbView.setPadding(0, 0, v, 0);
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the endless animator from touching the thumb after the view leaves
        // the window.
        stopAnimator();
    }

    @Override
    public void onMeasure(int wms, int hms) {
        // Measurement runs first, and setupLayout then reads the height spec to size the thumb on
        // the first pass.
        super.onMeasure(wms, hms);
        setupLayout(hms);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action, including down, keeps later move, up and cancel events
        // coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetSlide();
                break;
        }
        return true;
    }

    /**
     * The listeners are removed before cancel, so no update or end callback runs during the
     * cancel.
     */
    public final void stopAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        slideListener = onSlideListener;
    }

    public void setText(String string) {
        textView.setText(string);
    }

    /**
     * Interprets the size as sp, whereas init applies the XML text size in pixels.
     */
    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Fired when the thumb reaches the right end, at most once per touch gesture.
     */
    public interface OnSlideListener {
        void onSlideEnd();
    }
}
