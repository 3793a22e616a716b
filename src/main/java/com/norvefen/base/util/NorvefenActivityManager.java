/*
 * Static, synchronized registry of live activities that callers keep up to date with addActivity
 * and removeActivity. The list keeps strong references, so each activity stays in it until
 * removeActivity is called. The finish methods work on a copy of the list, so entries removed
 * meanwhile do not disturb the loop.
 */
package com.norvefen.base.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.norvefen.cgm.view.base.web.CGMWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建未销毁的页面，最近显示的在最后；由 CGMApplication 的生命周期回调维护
 */
public class NorvefenActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        // Removing first keeps one entry per activity and moves a re-added activity to the end,
        // making it the top.
        activities.remove(activity);
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 没有页面时返回 null
     */
    public static synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static synchronized void finishAll() {
        // Only calls finish; entries leave the list when removeActivity runs for them.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 关闭除 except 以外的所有页面
     */
    public static synchronized void finishAll(Activity except) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Compared by identity, so only that exact instance is spared.
            if (activity != except) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有 H5 页面，回到原生页面
     */
    public static synchronized void finishAllH5Activity(FragmentActivity current) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Finishes instances of CGMWebViewActivity and its subclasses; the current argument is
            // not consulted.
            if (activity instanceof CGMWebViewActivity) {
                activity.finish();
            }
        }
    }
}
