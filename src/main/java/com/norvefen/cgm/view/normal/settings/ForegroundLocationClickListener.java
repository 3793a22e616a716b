/*
 * Handles a tap on the foreground location row shown on Q and R. It stores code 2001, which
 * getPermission maps to FORGROUND_LOCATION_PERMISSION, and then starts the request.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.annotation.SingleClick;

public class ForegroundLocationClickListener implements View.OnClickListener {
    private final BlueToothFragment fragment;
    public ForegroundLocationClickListener(BlueToothFragment fragment) {
        this.fragment = fragment;
    }
    @SingleClick(500)
    @Override
    public void onClick(View view) {
        BlueToothFragment.setPermissionType(fragment, 2001);
        BlueToothFragment.requestForegroundLocationPermission(fragment);
    }
}
