/*
 * Handles a tap on the single location row used below Android Q. It stores code 2001 and requests
 * the same foreground location array as ForegroundLocationClickListener.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.annotation.SingleClick;

public class LocationClickListener implements View.OnClickListener {
    private final BlueToothFragment fragment;
    public LocationClickListener(BlueToothFragment fragment) {
        this.fragment = fragment;
    }
    @SingleClick(500)
    @Override
    public void onClick(View view) {
        BlueToothFragment.setPermissionType(fragment, 2001);
        BlueToothFragment.requestLocationPermission(fragment);
    }
}
