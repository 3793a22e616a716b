/*
 * Keeps a single overlay window in the static instance: Builder collects sizes as fractions of the
 * screen, build() removes any old window and creates a new one, whose constructor turns the
 * fractions into WindowManager layout params and attaches touch handling to the view. show() adds
 * the view to the window manager, right away or after FloatActivity reports the overlay permission
 * granted, and the added flag then guards update() and remove(). Dragging writes params.x and
 * params.y and pushes them with update(); for MOVE_SLIDE an animator slides the window to the
 * nearer side when the finger lifts.
 */
package com.norvefen.cgm.view.widget.floating;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.norvefen.cgm.utils.Logger;

import com.norvefen.cgm.view.widget.floating.overlay.PermissionListener;

/**
 * One floating window over all screens (the small video player). Built with with(...).build(),
 * shown with get().show() and removed with destroy(). Without the overlay permission, show()
 * asks for it through FloatActivity first.
 */
public class FloatWindow {
    /** Size or position as a fraction of the screen width or height */
    public static final int SCREEN_WIDTH = 0;
    public static final int SCREEN_HEIGHT = 1;

    /** Fixed in place; dragged freely; dragged and then slid to the nearest side edge */
    public static final int MOVE_FIXED = 0;
    public static final int MOVE_FREE = 1;
    public static final int MOVE_SLIDE = 2;

    /**
     * Set by Builder.build() and cleared by destroy(); get() returns null before the first build
     * and after destroy.
     */
    public static FloatWindow instance;

    public final Builder builder;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    public final int screenWidth;
    public final int screenHeight;
    /**
     * True only while the view is attached to the window manager; add, remove, show and update all
     * read it.
     */
    public boolean added;

    public static Builder with(Context context) {
        // The application context keeps the window from holding on to an Activity.
        return new Builder(context.getApplicationContext());
    }

    public static FloatWindow get() {
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.remove();
            instance = null;
        }
    }

    public FloatWindow(Builder builder) {
        this.builder = builder;
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = builder.context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Overlay windows from apps must use TYPE_APPLICATION_OVERLAY on Android O and later;
        // TYPE_PHONE serves older versions.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // The window never takes focus, so keys and text input stay with the app screen below, and
        // it may be placed partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = size(builder.widthType, builder.widthRatio);
        params.height = size(builder.heightType, builder.heightRatio);
        params.x = size(builder.xType, builder.xRatio);
        params.y = size(builder.yType, builder.yRatio);
        // Keeps the start position on screen, e.g. x at 80% with a 60% wide window
        params.x = Math.max(0, Math.min(params.x, screenWidth - params.width));
        // e.g. a 2000 px high screen, a 0.3 height (600 px) and y at 0.9 (1800 px) give y 1400.
        params.y = Math.max(0, Math.min(params.y, screenHeight - params.height));
        // setView must have been called before build(), because this reads builder.view to attach
        // the touch listener.
        initTouch();
    }

    public final int size(int type, float ratio) {
        // Any type other than SCREEN_HEIGHT counts as the width, e.g. 0.5 of a 1080 px width is
        // 540.
        return (int) ((type == SCREEN_HEIGHT ? screenHeight : screenWidth) * ratio);
    }

    public void show() {
        if (added) {
            builder.view.setVisibility(View.VISIBLE);
            return;
        }
        if (Util.hasPermission(builder.context)) {
            add();
        } else {
            FloatActivity.launch(builder.context, new PermissionListener() {
                @Override
                public void onSuccess() {
                    // The window may have been destroyed or replaced while the permission screen
                    // was open; only the current instance is added.
                    if (instance == FloatWindow.this) {
                        add();
                    }
                }

                @Override
                public void onDenied() {
                    Logger.e("FloatWindow", "overlay permission denied");
                    destroy();
                }
            });
        }
    }

    public final void add() {
        try {
            windowManager.addView(builder.view, params);
            added = true;
        } catch (Exception e) {
            Logger.e("FloatWindow", "addView", e);
        }
    }

    public final void remove() {
        if (added) {
            // Cleared before removeView so a second call does nothing even if the removal threw.
            added = false;
            try {
                windowManager.removeView(builder.view);
            } catch (Exception e) {
                Logger.e("FloatWindow", "removeView", e);
            }
        }
    }

    /**
     * Drag moves the window (unless fixed); a touch that does not move is a click.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initTouch() {
        int touchSlop = ViewConfiguration.get(builder.context).getScaledTouchSlop();
        builder.view.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates, since the window moves under the finger and view coordinates
            // would move with it.
            float downX, downY;
            int startX, startY;
            boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // moved is tracked even for MOVE_FIXED so that a drag on a fixed window is
                        // not taken as a click.
                        if (!moved && Math.hypot(dx, dy) > touchSlop) {
                            moved = true;
                        }
                        if (moved && builder.moveType != MOVE_FIXED) {
                            // x is left unclamped, so the window can be dragged partly off the
                            // sides; y stays between the top and bottom edges.
                            params.x = startX + (int) dx;
                            params.y = Math.max(0, Math.min(startY + (int) dy, screenHeight - params.height));
                            update();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            if (builder.onClickListener != null) {
                                builder.onClickListener.onClick(v);
                            }
                        } else if (builder.moveType == MOVE_SLIDE) {
                            slideToEdge();
                        }
                        break;
                }
                // Every event is consumed, so the view's own click handling never runs; taps reach
                // the app only through the Builder's onClickListener.
                return true;
            }
        });
    }

    public final void slideToEdge() {
        // e.g. on a 1080 px screen a 540 px window at x 400 has its centre at 670, right of 540,
        // so it slides to 540; at x 100 the centre is 370 and it slides to 0.
        int endX = params.x + params.width / 2 < screenWidth / 2 ? 0 : screenWidth - params.width;
        ValueAnimator animator = ValueAnimator.ofInt(params.x, endX);
        animator.setDuration(builder.moveDuration);
        if (builder.interpolator != null) {
            animator.setInterpolator(builder.interpolator);
        }
        animator.addUpdateListener(animation -> {
            params.x = (int) animation.getAnimatedValue();
            update();
        });
        animator.start();
    }

    public final void update() {
        if (added) {
            windowManager.updateViewLayout(builder.view, params);
        }
    }

    public static class Builder {
        public final Context context;
        public View view;
        /**
         * Defaults: half the screen width, 30% of the screen height, top-left corner, sliding to
         * an edge over 300 ms.
         */
        public int widthType = SCREEN_WIDTH;
        public float widthRatio = 0.5f;
        /**
         * A type naming the other axis makes the size follow that side, e.g.
         * setHeight(SCREEN_WIDTH, 0.5f) with the default width gives a square.
         */
        public int heightType = SCREEN_HEIGHT;
        public float heightRatio = 0.3f;
        public int xType = SCREEN_WIDTH;
        public float xRatio;
        public int yType = SCREEN_HEIGHT;
        public float yRatio;
        public int moveType = MOVE_SLIDE;
        public boolean filter;
        public long moveDuration = 300;
        public TimeInterpolator interpolator;
        public View.OnClickListener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int type, float ratio) {
            widthType = type;
            widthRatio = ratio;
            return this;
        }

        public Builder setHeight(int type, float ratio) {
            heightType = type;
            heightRatio = ratio;
            return this;
        }

        public Builder setX(int type, float ratio) {
            xType = type;
            xRatio = ratio;
            return this;
        }

        public Builder setY(int type, float ratio) {
            yType = type;
            yRatio = ratio;
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * false shows the window over every screen; nothing here limits it to some screens.
         */
        public Builder setFilter(boolean filter) {
            this.filter = filter;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            moveDuration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public Builder setOnClick(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * Replaces any window built before.
         */
        public void build() {
            // The old window is removed first; replacing instance alone would leave its view
            // attached with nothing left to remove it.
            destroy();
            instance = new FloatWindow(this);
        }
    }
}
