/*
 * Detects the soft keyboard by watching layout passes on the activity's decor view and comparing
 * the visible window frame height with a stored baseline. The first pass only records the
 * baseline. Later changes of more than 200 px are reported to the listener as shown or hidden with
 * the difference, and the new height becomes the baseline.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 通过根布局可见区域高度的变化判断软键盘显示/隐藏
 */
public class SoftKeyBoardListener {

    /** 可见高度变化超过该值才算软键盘变化(px) */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * Zero means no baseline yet. The baseline moves only when a change passes the threshold, so
     * small steps add up: 1800 then 1700 then 1590 reports a show of 210 on the third pass.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: baseline 1920 and visible 1100 give a difference of 820, so
                // keyBoardShow(820) runs and 1100 becomes the baseline; returning to 1920 then
                // gives keyBoardHide(820).
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The new instance is not returned; it stays reachable through the layout listener it
     * registered on the decor view.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
