package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.click.SystemClickAspect;

/**
 * RecyclerView that drops a new touch arriving within the click interval of the previous one, so
 * a quick second tap cannot open an item twice.
 */
public class DebounceRecyclerView extends RecyclerView {
    public long lastDownTime;

    public DebounceRecyclerView(Context context) {
        super(context);
    }

    public DebounceRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DebounceRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastDownTime < SystemClickAspect.CLICK_INTERVAL) {
                return false;
            }
            lastDownTime = now;
        }
        return super.dispatchTouchEvent(ev);
    }
}
