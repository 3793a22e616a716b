/*
 * Wraps one private SharedPreferences file, "cgm_preferences", with typed getters and setters for
 * int, long, Boolean and String values. Each type has a plain version keyed as given and a
 * per-user version that appends an underscore and the current login id, so one key holds separate
 * values per account. Every write builds a new editor and commits it synchronously, blocking the
 * calling thread until the write finishes.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvefen.cgm.data.source.local.PreferenceSource;

/**
 * SharedPreferenceUtil context 匹配
 */
public class NewSharedPreferencesUtil {
    /**
     * Removes every key in the file, including every user's per-user values, not only those of the
     * current user.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.clear();
        editor.commit();
    }

    public static int getSharedPreferences(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt(key, defaultValue);
    }

    /**
     * The stored key is key + "_" + login id. For example, key "alarm" with id "42" reads
     * "alarm_42", and a null id gives "alarm_null" through string concatenation. The id is fetched
     * on each call, so after a login switch the same key reads the other user's value.
     */
    public static int getUserSharedPreferences(Context context, String key, int defaultValue) {
        String userId = PreferenceSource.getLoginId();
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt(key + "_" + userId, defaultValue);
    }

    /**
     * Overloads are chosen by the static type of value: a literal 5 picks this int version and 5L
     * the long one. Reading a key back through a getter of another type throws ClassCastException.
     */
    public static void setEditor(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value).commit();
    }

    public static void setUserEditor(Context context, String key, int value) {
        String userId = PreferenceSource.getLoginId();
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key + "_" + userId, value).commit();
    }

    public static long getSharedPreferences(Context context, String key, long defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getLong(key, defaultValue);
    }

    public static void setEditor(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value).commit();
    }

    /**
     * The Boolean default is unboxed for getBoolean, so a null defaultValue throws
     * NullPointerException.
     */
    public static Boolean getSharedPreferences(Context context, String key, Boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean(key, defaultValue);
    }

    public static long getUserSharedPreferences(Context context, String key,long defaultValue) {
        String userId = PreferenceSource.getLoginId();
        SharedPreferences preferences = getPreferences(context);
        return preferences.getLong(key + "_" + userId, defaultValue);
    }

    /**
     * value is unboxed for putBoolean, so passing null throws NullPointerException before anything
     * is written.
     */
    public static void setEditor(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value).commit();
    }

    /**
     * Uses the same key scheme as the int version, so a value written here must be read with the
     * long getUserSharedPreferences.
     */
    public static void setUserEditor(Context context, String key,long value) {
        String userId = PreferenceSource.getLoginId();
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key + "_" + userId, value).commit();
    }

    public static String getSharedPreferences(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    public static void setEditor(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value).commit();
    }

    public static Boolean getUserSharedPreferences(Context context, String key, Boolean defaultValue) {
        String userId = PreferenceSource.getLoginId();
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean(key + "_" + userId, defaultValue);
    }

    public static void setUserEditor(Context context, String key, Boolean value) {
        String userId = PreferenceSource.getLoginId();
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key + "_" + userId, value).commit();
    }

    public static String getUserSharedPreferences(Context context, String key, String defaultValue) {
        String userId = PreferenceSource.getLoginId();
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(key + "_" + userId, defaultValue);
    }

    public static void setUserEditor(Context context, String key, String value) {
        String userId = PreferenceSource.getLoginId();
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key + "_" + userId, value).commit();
    }

    /**
     * Returns a fresh editor on each call; its changes are lost unless commit or apply is called,
     * which every setter here does through commit.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Every method goes through this lookup, so all values share one file and one key namespace;
     * context must be non-null.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("cgm_preferences", Context.MODE_PRIVATE);
    }
}
