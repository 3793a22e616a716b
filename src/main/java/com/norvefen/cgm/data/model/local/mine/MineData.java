/*
 * Describes one list row: an icon id, a title, a click listener, and flags for a popup with its
 * own icon and for a badge. Every setter returns this, so a row can be built in one chained
 * expression, and the getters hand the stored values back to whatever renders the row.
 */
package com.norvefen.cgm.data.model.local.mine;

import android.view.View;

public class MineData {

    /**
     * Both int icons stay 0 until set, and mPopupIcon is stored whether or not mShowPopup is true.
     */
    private int mIcon;
    private String mTitle;
    private View.OnClickListener mOnClickListener;
    private boolean mShowPopup;       // show popup
    private int mPopupIcon;
    private boolean mShowBadge;

    public int getIcon() {
        return mIcon;
    }

    public View.OnClickListener getOnclickListener() {
        return mOnClickListener;
    }

    public int getPopupIcon() {
        return mPopupIcon;
    }

    public boolean getShowBadge() {
        return mShowBadge;
    }

    public boolean getShowPopup() {
        return mShowPopup;
    }

    public String getTitle() {
        return mTitle;
    }

    public MineData setIcon(int mIcon) {
        this.mIcon = mIcon;
        return this;
    }

    public MineData setOnclickListener(View.OnClickListener mOnclickListener) {
        this.mOnClickListener = mOnclickListener;
        return this;
    }

    public MineData setPopupIcon(int mPopupIcon) {
        this.mPopupIcon = mPopupIcon;
        return this;
    }

    public MineData setShowBadge(boolean mShowBadge) {
        this.mShowBadge = mShowBadge;
        return this;
    }

    public MineData setShowPopup(boolean mShowPopup) {
        this.mShowPopup = mShowPopup;
        return this;
    }

    public MineData setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }
}
