/*
 * Click handler for the camera-permission dialog's close button. It finishes the owning scan
 * activity without opening any other screen.
 */
package com.norvefen.cgm.view.normal.home.connect.ct2;

import android.view.View;

/**
 * 摄像头权限申请失败，点击取消，关闭页面
 */
public class CloseClickListener implements View.OnClickListener {
    private final CT2QrScan activity;

    public CloseClickListener(CT2QrScan activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
