/*
 * Holds one entry's display text, a badge flag and a click handler. Each setter returns the same
 * instance, so all values can be set in one chained expression and read back unchanged through the
 * getters.
 */
package com.norvefen.cgm.data.model.local.about;

import android.view.View;

public class AboutData {
    private String mName;
    private String mMessage;
    /**
     * Stays false until setShowBadget is called; the other fields stay null until set.
     */
    private boolean mShowBadget;
    private View.OnClickListener mOnClickListener;

    public String getMessage() {
        return mMessage;
    }

    public String getName() {
        return mName;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public boolean getShowBadget() {
        return mShowBadget;
    }

    public AboutData setMessage(String message) {
        mMessage = message;
        return this;
    }

    public AboutData setName(String name) {
        mName = name;
        return this;
    }

    public AboutData setShowBadget(boolean showBadget) {
        mShowBadget = showBadget;
        return this;
    }

    public AboutData setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }
}
