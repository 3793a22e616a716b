/*
 * Opens this app's page in the system settings so the user can grant permissions by hand.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到系统中本应用的设置页
 */
public class JumpPermissionManageUtil {

    /**
     * 应用详情页(权限、电池、自启动等入口)
     */
    public static void goIntentSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme plus this app's package name selects its details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.e("JumpPermissionManageUtil", "goIntentSetting", e);
        }
    }

    /**
     * 权限被永久拒绝后去设置页手动开启
     */
    public static void GoToSetting(Activity activity) {
        goIntentSetting(activity);
    }
}
