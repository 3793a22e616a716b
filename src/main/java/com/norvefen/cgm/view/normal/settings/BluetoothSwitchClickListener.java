/*
 * Handles a tap on the Bluetooth switch prompt row by calling openBle on the fragment's
 * permissiontool.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.annotation.SingleClick;

public class BluetoothSwitchClickListener implements View.OnClickListener {
    private final BlueToothFragment fragment;
    public BluetoothSwitchClickListener(BlueToothFragment fragment) {
        this.fragment = fragment;
    }
    @SingleClick(500)
    @Override
    public void onClick(View view) {
        // The row is not updated here; the fragment's Bluetooth state receiver redraws it when the
        // adapter turns on.
        fragment.permissiontool.openBle();
    }
}
