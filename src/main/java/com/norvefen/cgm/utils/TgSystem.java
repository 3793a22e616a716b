/*
 * Static Android helpers that check whether a package is installed or this app's process is in the
 * foreground, bring this app's task to the front, and start a service in the form the OS version
 * needs. setTopApp first asks isRunningForeground, then picks a task API by SDK level. No method
 * keeps state.
 */
package com.norvefen.cgm.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class TgSystem {

    /**
     * A null or empty name returns false before any system call. Otherwise the whole installed
     * list is scanned for an exact, case-sensitive name match, including packages uninstalled with
     * their data kept.
     */
    public static boolean appIsExist(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        int flags = PackageManager.GET_UNINSTALLED_PACKAGES;
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(flags);
        for (PackageInfo packageInfo : packageInfoList) {
            if (packageInfo.packageName.equals(pkgName))
                return true;
        }
        return false;
    }

    /**
     * True only if a running process has foreground importance and the same name as this app's
     * default process. A foreground process under another name, such as one ending in :remote,
     * does not count.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : am.getRunningAppProcesses()) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }

        return false;
    }

    @SuppressLint("MissingPermission")
    public static void setTopApp(Context context) {
        if (isRunningForeground(context)) {
            /* 已经在运行了 */
            return;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            /* Android 5.0 以下 */
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
            // Checks up to 100 tasks and moves the first one whose top activity belongs to this
            // package.
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(info.id, 0);
                    return;
                }
            }

        } else {

            /* Android 5.0 及以上 */
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();

            if (appTasks != null && !appTasks.isEmpty()) {
                for (ActivityManager.AppTask task : appTasks) {
                    if (task.getTaskInfo().baseIntent.getComponent().getPackageName().equals(context.getPackageName())) {
                        // A positive task id is moved to the front. Otherwise the task's base
                        // intent is started again as a new task, and setFlags replaces any flags
                        // that intent already carried. If no task matches this package, the method
                        // does nothing.
                        if (task.getTaskInfo().id > 0) {
                            activityManager.moveTaskToFront(task.getTaskInfo().id, 0);
                            return;
                        } else {
                            Intent intent = task.getTaskInfo().baseIntent;
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            context.startActivity(intent);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * From Android O, starting a service while the app may be in the background needs
     * startForegroundService, and that service must then call startForeground soon after.
     */
    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
