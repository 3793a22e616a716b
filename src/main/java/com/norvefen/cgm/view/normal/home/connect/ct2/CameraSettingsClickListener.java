/*
 * Click handler for the camera-permission dialog. It opens app settings under request code 1, so
 * the activity re-requests the permission on return.
 */
package com.norvefen.cgm.view.normal.home.connect.ct2;

import android.view.View;

/**
 * 摄像头权限申请失败，点击去开启，跳转系统的权限管理页面
 */
public class CameraSettingsClickListener implements View.OnClickListener {
    private final CT2QrScan activity;

    public CameraSettingsClickListener(CT2QrScan activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAppSettingsForResult(1);
    }
}
