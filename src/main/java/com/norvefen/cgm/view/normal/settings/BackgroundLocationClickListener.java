/*
 * Handles a tap on the background location row of BlueToothFragment. On Android R exactly it only
 * shows a hint; on every other release it selects code 2002 and starts the permission request.
 */
package com.norvefen.cgm.view.normal.settings;

import android.os.Build;
import android.view.View;

import com.norvefen.annotation.SingleClick;

public class BackgroundLocationClickListener implements View.OnClickListener {
    private final BlueToothFragment fragment;
    public BackgroundLocationClickListener(BlueToothFragment fragment) {
        this.fragment = fragment;
    }
    @SingleClick(500)
    @Override
    public void onClick(View view) {
        // The test is an equality, so releases both before and after R take the request path.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.R){
            BlueToothFragment.showForegroundLocationHint(fragment, "请先开启前台位置权限");
            return;
        }
        BlueToothFragment.setPermissionType(fragment, 2002);
        BlueToothFragment.requestBackgroundLocationPermission(fragment);
    }
}
