/*
 * Sets the status bar background from a color resource. It also switches the status bar text and
 * icons between dark and light through the decor view's system UI flags.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏颜色与文字颜色
 */
public class StatusBarUtils {

    /**
     * 设置状态栏背景色
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the bar-background flag added, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    /**
     * 设置状态栏背景色，文字图标为深色
     */
    public static void setWindowStatusBarColorText(Activity activity, int colorResId) {
        setWindowStatusBarColor(activity, colorResId);
        setStatusBarLightModeOrigin(activity.getWindow(), true);
    }

    /**
     * dark 为 true 时状态栏文字图标为深色，否则为浅色
     */
    public static void setStatusBarLightModeOrigin(Window window, boolean dark) {
        View decorView = window.getDecorView();
        // Only the light-status-bar bit is changed on the current flags, so any other system UI
        // flags already set are kept.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
