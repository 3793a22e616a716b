/*
 * Handles a tap on the location switch prompt row by calling openGps on the fragment's
 * permissiontool; the row changes only when the fragment later refreshes.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.annotation.SingleClick;

public class GpsSwitchClickListener implements View.OnClickListener {

    private final BlueToothFragment fragment;
    public GpsSwitchClickListener(BlueToothFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick(500)
    @Override
    public void onClick(View view) {
        fragment.permissiontool.openGps();
    }

}
