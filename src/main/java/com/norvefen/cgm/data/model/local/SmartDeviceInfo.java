/*
 * Mutable holder for a title, content text, int icon and click listener.
 */
package com.norvefen.cgm.data.model.local;

import android.view.View;

public class SmartDeviceInfo {

    public String title;
    public String content;
    public int icon;

    public View.OnClickListener onClickListener;
}
