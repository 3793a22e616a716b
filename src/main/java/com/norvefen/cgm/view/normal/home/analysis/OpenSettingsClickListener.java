/*
 * Click action for the permission-failure dialog that opens the app's system settings through
 * GlucoseReport2 with REQUEST_CODE_PERMISSION_SETTINGS.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

public class OpenSettingsClickListener implements View.OnClickListener {
    private final GlucoseReport2 fragment;

    public OpenSettingsClickListener(GlucoseReport2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startSettingsForResult(GlucoseReport2.REQUEST_CODE_PERMISSION_SETTINGS);
    }
}
