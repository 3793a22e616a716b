package com.norvefen.cgm.view.normal.home.connect.ct2;

import android.view.View;

/**
 * 存储权限申请失败，点击去开启，跳转系统的权限管理页面
 */
public class StorageSettingsClickListener implements View.OnClickListener {
    private final CT2QrScan activity;

    public StorageSettingsClickListener(CT2QrScan activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Code 2 makes onActivityResult retry the gallery pick, but only once storage is granted.
        activity.openAppSettingsForResult(2);
    }
}
