// Stand-in for EasyFloat: a floating view is the given layout laid over the current activity's content,
// kept under its tag until dismissed.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {
    private static final Map<String, Builder> SHOWN = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow(String tag) {
        return SHOWN.containsKey(tag);
    }

    public static View getFloatView(String tag) {
        Builder b = SHOWN.get(tag);
        return b == null ? null : b.view;
    }

    public static void dismiss(String tag) {
        Builder b = SHOWN.remove(tag);
        if (b == null) {
            return;
        }
        if (b.view.getParent() != null) {
            ((ViewGroup) b.view.getParent()).removeView(b.view);
        }
        if (b.callbacks != null) {
            b.callbacks.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private String tag;
        private int layout;
        private int gravity;
        private boolean matchWidth;
        private boolean matchHeight;
        private OnFloatCallbacks callbacks;
        private View view;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMatchParent(boolean width, boolean height) {
            matchWidth = width;
            matchHeight = height;
            return this;
        }

        /**
         * Ignored, so the view never moves, while in the library this turns dragging of the float
         * on or off.
         */
        public Builder setDragEnable(boolean enable) {
            return this;
        }

        public Builder setImmersionStatusBar(boolean immersion) {
            return this;
        }

        /**
         * Ignored: the view always sits in the current activity's content, while the library can
         * also show it over other activities.
         */
        public Builder setShowPattern(ShowPattern pattern) {
            return this;
        }

        /**
         * Ignored: the view appears and goes with no animation, unlike the library, which runs the
         * given animator.
         */
        public Builder setAnimator(Object animator) {
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            if (!(context instanceof Activity)) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "a floating view needs an Activity", null);
                }
                return;
            }
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            view = LayoutInflater.from(context).inflate(layout, content, false);
            content.addView(view, new FrameLayout.LayoutParams(
                    matchWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            SHOWN.put(tag, this);
            if (callbacks != null) {
                callbacks.createdResult(true, null, view);
                callbacks.show(view);
            }
        }
    }
}
