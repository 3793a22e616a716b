/*
 * Static logging front end: each level method writes to Logcat only when enabled is true, and
 * whenever logCallBack is set it also passes the tag and message to it. The one-argument overloads
 * use TAG.
 */
package com.dornenex.ppbase.util;

import android.util.Log;

/**
 * SDK 日志，enabled 为 false 时不打印；设置了 logCallBack 时同时转给它
 */
public class Logger {

    public static final String TAG = "PPScale";
    public static boolean enabled = false;
    public static OnLogCallBack logCallBack;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into "null" for Logcat, but the callback
            // receives msg unchanged, so it may be null.
            Log.d(tag, String.valueOf(msg));
        }
        callBack(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
        callBack(tag, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.v(tag, String.valueOf(msg));
        }
        callBack(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
        callBack(tag, msg);
    }

    /**
     * Runs regardless of enabled, so an app can capture logs while Logcat output stays off.
     */
    private static void callBack(String tag, String msg) {
        if (logCallBack != null) {
            logCallBack.log(tag, msg);
        }
    }
}
