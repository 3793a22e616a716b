/*
 * Looks up resource ids by name in the app's own package through Resources.getIdentifier, for the
 * string, color and drawable types only.
 */
package com.norvefen.androidbase.tool;

import android.content.Context;

/**
 * 按名称查找资源id, 找不到时返回0
 */
public class ResourceUtil {

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
