package com.norvefen.cgm.view.widget.floating;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Overlay permission check for the floating windows.
 */
public class Util {

    /**
     * Before M the permission is granted at install.
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
