/*
 * Moves the view by setting its x and y as the finger moves, measured in raw screen coordinates
 * from the down point. Every touch that never leaves the slop goes to AppCompatTextView, so clicks
 * and the pressed look work as usual. moveTo keeps each position inside the parent. setBadge
 * converts dp to pixels, and onDraw paints the badge over the text after the normal drawing.
 */
package com.norvefen.cgm.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.norvefen.androidbase.tool.DensityUtil;

/**
 * Floating text button the user can drag within its parent. A touch that moves less than the
 * touch slop is a click. An optional badge image hangs off its top-right corner.
 */
public class DragTextView extends AppCompatTextView {
    public final int touchSlop;
    /**
     * Raw screen coordinates are used because the view itself moves under the finger, so
     * view-local coordinates would shift during the drag.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Position of the view at the down event; each move adds the finger's total offset to this,
     * not to the current position, so the view keeps the same offset from the finger.
     */
    public float downX;
    public float downY;
    public boolean dragging;
    public Drawable badge;
    public int badgeWidth;
    public int badgeHeight;
    public int badgeOffsetX;
    public int badgeOffsetY;

    public DragTextView(Context context) {
        this(context, null);
    }

    public DragTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DragTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sizes and offsets are in dp. The offsets move the badge from the top-right corner; negative
     * values move it out of the view (the parent must not clip its children to show that part).
     */
    public void setBadge(int drawableRes, int widthDp, int heightDp, int offsetXDp, int offsetYDp) {
        badge = getContext().getDrawable(drawableRes);
        badgeWidth = DensityUtil.dip2px(getContext(), widthDp);
        badgeHeight = DensityUtil.dip2px(getContext(), heightDp);
        badgeOffsetX = DensityUtil.dip2px(getContext(), offsetXDp);
        badgeOffsetY = DensityUtil.dip2px(getContext(), offsetYDp);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badge != null) {
            // With no offset the badge's right edge meets the view's right edge; e.g. a 300 px
            // wide view, a 40 px badge and offsetX -10 px give left 270 and right 310, 10 px past
            // the edge.
            int left = getWidth() - badgeWidth - badgeOffsetX;
            int top = badgeOffsetY;
            badge.setBounds(left, top, left + badgeWidth, top + badgeHeight);
            badge.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // The base class saw the down event and may show the pressed state; clearing
                    // it keeps the view from looking pressed while it is dragged.
                    setPressed(false);
                }
                if (dragging) {
                    moveTo(downX + dx, downY + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Consuming the up without the base class means a drag never ends in a click.
                    dragging = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the view inside its parent.
     */
    public final void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // If the parent is narrower than the view the upper bound is negative and max(0, …)
            // pins it to 0; e.g. a 1080 px parent and a 200 px view allow x from 0 to 880.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
