/*
 * Shows a draggable overlay ball, hosted by a WindowManager, that displays either a glucose
 * reading or a status label and docks to the left or right screen edge. Touches go through
 * FloatingBallGestureDetector, which calls back onDown, onScroll, onFling, onUp or onSingleTapUp
 * on this view. Scrolling moves the window by editing windowParams and calling updateViewLayout,
 * and a release without fling speed animates the window to the nearer edge. A fling toward the
 * edge the ball already touches collapses it into a narrow side icon, and a tap on that icon
 * expands it again. windowParams is null until the first onDown, and before that the edge checks
 * return false.
 */
package com.norvefen.cgm.view.widget.floating;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.databinding.ViewFloatingBallBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import ist.com.sdk.Trend;

/**
 * Acts as its own gesture listener, so the callbacks below run on the touch events this view
 * receives in onTouchEvent.
 */
public class FloatingBall extends FrameLayout implements FloatingBallGestureListener {
    public ViewFloatingBallBinding binding;
    public FloatingBallGestureDetector gestureDetector;
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;
    public View.OnClickListener clickListener;
    /**
     * Read once in initView from the default display and not read again later.
     */
    public int screenWidth, screenHeight;
    /**
     * Holds either a raw code from updateState or a label text from showState; only "1", "2" and
     * "3" select a colored collapsed icon.
     */
    public String stateCode;
    /**
     * True while the full content is meant to be shown; collapse clears it and expand sets it.
     */
    public boolean expanded = true;


    public FloatingBall(@NonNull Context context) {
        this(context, null);
    }

    public FloatingBall(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingBall(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Inflated without attaching and then added with explicit 64 dp by 64 dp params, so the
        // content is that size whatever the layout root declares.
        binding = ViewFloatingBallBinding.inflate(LayoutInflater.from(context), this, false);
        gestureDetector = new FloatingBallGestureDetector(context, this);
        addView(binding.getRoot(), new ViewGroup.LayoutParams(DensityUtil.dip2px(getContext(), 64.0F),
                DensityUtil.dip2px(getContext(), 64.0F)));
    }

    public ViewFloatingBallBinding getLayout() {
        return binding;
    }

    /**
     * For example, clamp(-5, 0, 888) gives 0 and clamp(900, 0, 888) gives 888.
     */
    public final int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Counts only mostly horizontal flings on an expanded ball that point outward from the edge it
     * already touches: at x 0, vx -1500 with vy 300 qualifies, while vx 1500 does not.
     */
    public final boolean isEdgeFling(float vx, float vy) {
        float absVx = Math.abs(vx);
        float absVy = Math.abs(vy);

        return absVx >= absVy
                && expanded
                && ((isAtLeftEdge() && vx < 0) || (isAtRightEdge() && vx > 0));
    }

    public final boolean isAtEdge() {
        return isAtLeftEdge() || isAtRightEdge();
    }

    public final boolean isAtLeftEdge() {
        return windowParams != null && windowParams.x == 0;
    }

    /**
     * With a 1080 px screen and a 192 px ball the right edge is x 888; the test is exact equality,
     * so a ball one pixel short is not docked.
     */
    public final boolean isAtRightEdge() {
        return windowParams != null && windowParams.x == screenWidth - getWidth();
    }

    /**
     * Compares the window's left x, not its center, so on a 1080 px screen x 539 counts as left
     * and x 540 as right.
     */
    public final boolean isOnLeftHalf() {
        return windowParams != null && windowParams.x < screenWidth / 2;
    }

    /**
     * When the ball already sits on either edge, isLeftEdge is ignored and only the dock visuals
     * are refreshed, with no animation.
     */
    public final void attachEdge(boolean isLeftEdge) {
        if (isAtEdge()) {
            refreshDock();
            return;
        }

        // Animates windowParams.x over 200 ms, pushing each frame to the WindowManager;
        // refreshDock runs at the end so the look matches the final edge.
        ValueAnimator animator = ValueAnimator.ofInt(windowParams.x, isLeftEdge ? 0 : (screenWidth - getWidth()));
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                refreshDock();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(animation -> {
            windowParams.x = (int) animation.getAnimatedValue();
            windowManager.updateViewLayout(this, windowParams);
        });
        animator.start();
    }

    public final void collapse() {
        expanded = false;
        boolean left = isOnLeftHalf();
        // Target x is 20 dp minus the width, mirrored on the right half: with a 192 px ball and 20
        // dp of 60 px, left goes to -132 and right to 132, leaving 60 px showing. left is read
        // before animating, so the chosen side stays fixed.
        binding.constraintlayoutExpand.animate()
                .x((left ? 1 : -1) * (DensityUtil.dip2px(getContext(), 20.0F) - getWidth()))
                .setDuration(1000)
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (left) {
                            showCollapsedLeft();
                        } else {
                            showCollapsedRight();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
    }

    /**
     * Clearing the listener matters because a ViewPropertyAnimator keeps its listener across
     * animations; without it, finishing the expand would run the collapse handler and hide the
     * content again.
     */
    public final void expand() {
        expanded = true;
        binding.imageviewExpand.setVisibility(GONE);
        binding.constraintlayoutExpand.setVisibility(VISIBLE);
        binding.constraintlayoutExpand.animate()
                .x(0)
                .setDuration(1000)
                .setListener(null)
                .start();
    }

    public final void showCollapsedLeft() {
        updateExpandIcon(true);
        binding.constraintlayoutExpand.setVisibility(GONE);
        binding.imageviewExpand.setVisibility(VISIBLE);
        binding.imageviewExpand.setX(0);
    }

    public final void showCollapsedRight() {
        updateExpandIcon(false);
        binding.constraintlayoutExpand.setVisibility(GONE);
        binding.imageviewExpand.setVisibility(VISIBLE);
        // Offsets the collapsed icon 44 dp from the content's left side, where the left variant
        // uses 0.
        binding.imageviewExpand.setX(DensityUtil.dip2px(getContext(), 44.0F));
    }

    /**
     * Leaves expanded untouched, so it also serves as the temporary look while a collapsed ball is
     * dragged.
     */
    public final void showExpanded() {
        binding.constraintlayoutExpand.setVisibility(VISIBLE);
        binding.constraintlayoutExpand.setX(0);
        binding.imageviewExpand.setVisibility(GONE);
    }

    /**
     * A collapsed ball only shows its icon when sitting exactly on an edge; anywhere else the full
     * content shows while expanded stays false.
     */
    public final void refreshDock() {
        if (expanded) {
            showExpanded();
            return;
        }

        if (isAtLeftEdge()) {
            showCollapsedLeft();
        } else if (isAtRightEdge()) {
            showCollapsedRight();
        } else {
            showExpanded();
        }
    }

    public final void snapToEdge() {
        // Fling direction plays no part here: a ball at x 500 on a 1080 px screen goes to the left
        // edge.
        attachEdge(isOnLeftHalf());
    }

    /**
     * Codes "1", "2" and "3" pick the high, normal or low drawables, using the _right variant for
     * the left side; any other stateCode, a stored label or null included, gets the error drawable
     * chosen from isOnLeftHalf.
     */
    public final void updateExpandIcon(boolean left) {
        if (!TextUtils.isEmpty(stateCode) && (stateCode.equals("1") || stateCode.equals("2") || stateCode.equals("3"))) {
            switch (stateCode) {
                case "1":
                    binding.imageviewExpand.setImageResource(left ? R.drawable.ic_floating_ball_collapse_high_right : R.drawable.ic_floating_ball_collapse_high_left);
                    break;
                case "2":
                    binding.imageviewExpand.setImageResource(left ? R.drawable.ic_floating_ball_collapse_normal_right : R.drawable.ic_floating_ball_collapse_normal_left);
                    break;
                case "3":
                    binding.imageviewExpand.setImageResource(left ? R.drawable.ic_floating_ball_collapse_low_right : R.drawable.ic_floating_ball_collapse_low_left);
                    break;
            }
        } else {
            binding.imageviewExpand.setImageResource(isOnLeftHalf() ? R.drawable.ic_floating_ball_collapse_error_right : R.drawable.ic_floating_ball_collapse_error_left);
        }
    }

    @Override
    public void onDown() {
        // Caches the window params on the first touch; the cast needs the view to have been added
        // through a WindowManager, and later moves edit and resubmit this object.
        if (windowParams == null) {
            windowParams = (WindowManager.LayoutParams) getLayoutParams();
        }
    }

    @Override
    public void onFling(float vX, float vy) {
        // Any fling that is not an outward edge fling, including one away from the edge, just
        // snaps to the nearer half's edge.
        if (isEdgeFling(vX, vy)) {
            collapse();
        } else {
            snapToEdge();
        }
    }

    @Override
    public void onScroll(float dx, float dy) {
        showExpanded();

        // The detector's per-move steps are truncated to whole pixels before being added.
        windowParams.x += (int) dx;
        windowParams.y += (int) dy;

        // y is kept between the ball's own height and the screen height; x stays between 0 and
        // screenWidth minus width, 0 to 888 for a 192 px ball on a 1080 px screen.
        int statusBarHeight = getHeight();

        //限制不可超出屏幕宽度
        windowParams.x = clamp(windowParams.x, 0, screenWidth - getWidth());
        //limited can not exceed the height of the screen
        windowParams.y = clamp(windowParams.y, statusBarHeight, screenHeight);

        windowManager.updateViewLayout(this, windowParams);
    }

    @Override
    public void onSingleTapUp() {
        Logger.i("FloatingBall", "onSingleTapUp expand:" + expanded);
        // A tap on a collapsed ball only expands it and is not reported as a click.
        if (expanded) {
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        } else {
            expand();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so this view keeps receiving the MOVE and UP events of a gesture
        // that began on it.
        gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onUp() {
        snapToEdge();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Stored here instead of given to View, so clicks arrive only through onSingleTapUp on an
        // expanded ball.
        clickListener = l;
    }

    /**
     * trend is a drawable resource id, with 0 hiding the icon; the call also swaps the state panel
     * for the glucose panel.
     */
    public final void showGlucose(String time, String glucose, int trend) {
        binding.constraintLayoutState.setVisibility(GONE);
        binding.constraintlayoutGlucose.setVisibility(VISIBLE);
        binding.textviewGlucoseTime.setText(time);
        binding.textviewGlucose.setText(glucose);
        if (trend == 0) {
            binding.imageviewGlucoseTrend.setVisibility(GONE);
        } else {
            binding.imageviewGlucoseTrend.setVisibility(VISIBLE);
            binding.imageviewGlucoseTrend.setImageResource(trend);
        }
    }

    /**
     * An unmatched trend id keeps 0, so the trend icon is hidden; a null glucose changes nothing.
     */
    public void updateGlucose(Glucose glucose) {
        if (glucose != null) {
            int trend = 0;
            if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
                trend = R.drawable.ic_floating_trend_rise_rapidly;
            } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
                trend = R.drawable.ic_floating_trend_rise_steadily;
            } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
                trend = R.drawable.ic_floating_trend_steady;
            } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
                trend = R.drawable.ic_floating_trend_drop_steadily;
            } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
                trend = R.drawable.ic_floating_trend_drop_rapidly;
            } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
                trend = R.drawable.ic_floating_trend_drop_rapidly_low;
            }
            // The time is formatted as HH:mm and showGlu goes through Tool.getDecimal with 1
            // before being shown.
            showGlucose(DateUtil.formatCustomPattern("HH:mm", glucose.time), String.valueOf(Tool.getDecimal(glucose.showGlu, 1)), trend);
        }
    }

    public void updateState(String time, String state) {
        // An empty state is ignored and keeps the previous stateCode; unlisted codes are stored
        // but change no view.
        if (TextUtils.isEmpty(state)) {
            return;
        }

        stateCode = state;
        if (state.equals("1") || state.equals("2") || state.equals("3")) {
            // Codes "1" to "3" only recolor the background and collapsed icon and leave panel
            // visibility to showGlucose.
            switch (state) {
                case "1":
                    binding.imageviewBackground.setImageResource(R.drawable.bg_floating_ball_glucose_high);
                    binding.imageviewExpand.setImageResource(isOnLeftHalf() ? R.drawable.ic_floating_ball_collapse_high_right : R.drawable.ic_floating_ball_collapse_high_left);
                    break;
                case "2":
                    binding.imageviewBackground.setImageResource(R.drawable.bg_floating_ball_glucose_normal);
                    binding.imageviewExpand.setImageResource(isOnLeftHalf() ? R.drawable.ic_floating_ball_collapse_normal_right : R.drawable.ic_floating_ball_collapse_normal_left);
                    break;
                case "3":
                    binding.imageviewBackground.setImageResource(R.drawable.bg_floating_ball_glucose_low);
                    binding.imageviewExpand.setImageResource(isOnLeftHalf() ? R.drawable.ic_floating_ball_collapse_low_right : R.drawable.ic_floating_ball_collapse_low_left);
                    break;
            }
        } else {
            // Only "4", "9", "10" and "8" keep the time; the others pass null so showState hides
            // the time line.
            switch (state) {
                case "5":
                    showState(null, "初始化中");
                    break;
                case "4":
                case "9":
                case "10":
                    showState(time, "设备异常");
                    break;
                case "7":
                    showState(null, "待校准");
                    break;
                case "8":
                    showState(time, "医护监测");
                    break;
                case "6":
                    showState(null, "未佩戴");
                    break;
            }
        }
    }

    public final void showState(String time, String state) {
        // Storing the label here makes updateExpandIcon later pick the error icon, since the label
        // is none of "1", "2" or "3".
        stateCode = state;
        binding.imageviewBackground.setImageResource(R.drawable.bg_floating_ball_no_glucose);
        binding.imageviewExpand.setImageResource(isOnLeftHalf() ? R.drawable.ic_floating_ball_collapse_error_right : R.drawable.ic_floating_ball_collapse_error_left);
        binding.constraintLayoutState.setVisibility(VISIBLE);
        binding.constraintlayoutGlucose.setVisibility(GONE);
        binding.textviewStateTime.setVisibility(TextUtils.isEmpty(time) ? GONE : VISIBLE);
        binding.textviewStateTime.setText(time);
        binding.textviewState.setText(state);
    }
}
