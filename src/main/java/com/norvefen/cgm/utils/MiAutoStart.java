/*
 * Reads one AppOps code to tell whether the app may auto-start. Any error counts as not allowed.
 */
package com.norvefen.cgm.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * 小米手机自启动权限状态，读取失败视为未允许
 */
public class MiAutoStart {

    /** MIUI 自启动权限的 AppOps 操作码 */
    private static final int OP_AUTO_START = 10008;

    public static boolean isAllowAutoStart(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Found by reflection because this int-code overload is not in the public SDK.
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (int) method.invoke(appOps, OP_AUTO_START, Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; ignored, errored or default modes return false.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Logger.e("MiAutoStart", "isAllowAutoStart", e);
            return false;
        }
    }
}
