/*
 * Turns raw touch events into the five FloatingBallGestureListener callbacks, using screen
 * coordinates so the deltas stay valid while the window underneath moves. DOWN records the start
 * point, each MOVE reports the step since the previous one, and UP or CANCEL decides between a
 * tap, a fling and a plain release. downPoint and lastPoint carry state between the events of one
 * gesture, and lastPoint is cleared on each DOWN.
 */
package com.norvefen.cgm.view.widget.floating;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class FloatingBallGestureDetector {

    public FloatingBallGestureListener listener;
    /**
     * Speed limits in pixels per second from ViewConfiguration, scaled for the screen density.
     */
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public PointF lastPoint;
    public PointF downPoint;

    public FloatingBallGestureDetector(Context context) {
        this(context, null);
    }

    public FloatingBallGestureDetector(Context context, FloatingBallGestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.setFloatingBallGestureListener(listener);
    }

    public void setFloatingBallGestureListener(FloatingBallGestureListener listener) {
        this.listener = listener;
    }

    /**
     * True when either axis speed lies between min and max inclusive, so one axis above the max
     * still passes if the other is in range.
     */
    public final boolean isFlingVelocity(float vx, float vy) {
        float absVx = Math.abs(vx);
        float absVy = Math.abs(vy);
        return (absVx >= minFlingVelocity && absVx <= maxFlingVelocity) || (absVy >= minFlingVelocity && absVy <= maxFlingVelocity);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so a cancelled gesture can still end as a tap, fling or
            // release.
            case MotionEvent.ACTION_CANCEL:
                onActionUp(event);
                break;
        }
    }

    public final void onActionDown(MotionEvent event) {
        downPoint = new PointF(event.getRawX(), event.getRawY());
        lastPoint = null;
        if (listener != null) {
            listener.onDown();
        }
    }

    public final void onActionMove(MotionEvent event) {
        // Measuring from the previous MOVE, or from DOWN for the first one, gives onScroll
        // increments rather than totals; lastPoint advances even on a zero step.
        PointF point = (lastPoint == null ? downPoint : lastPoint);
        float dx = event.getRawX() - point.x;
        float dy = event.getRawY() - point.y;
        lastPoint = new PointF(event.getRawX(), event.getRawY());

        // 发生了移动
        if (listener != null && (Math.abs(dx) > 0 || Math.abs(dy) > 0)) {
            listener.onScroll(dx, dy);
        }
    }

    public final void onActionUp(MotionEvent event) {
        if (listener == null) {
            return;
        }

        // No MOVE at all, or a last MOVE exactly back at the DOWN point, counts as a tap.
        if (lastPoint == null || downPoint.equals(lastPoint)) {
            listener.onSingleTapUp();
        } else {
            float dx = event.getRawX() - downPoint.x;
            float dy = event.getRawY() - downPoint.y;

            // dx和dy的对应时间段
            float dt = event.getEventTime() - event.getDownTime();

            // The whole gesture's average in px per second: 300 px over 150 ms between down and up
            // gives 2000.
            float vX = dx / dt * 1000;
            float vY = dy / dt * 1000;
            if (isFlingVelocity(vX, vY)) {
                listener.onFling(vX, vY);
            } else {
                listener.onUp();
            }
        }
    }
}
