/*
 * Static helpers that read and write typed values in the app's default SharedPreferences. Each
 * setter opens a new editor for one key and writes it with commit, which blocks until the write is
 * done; the success flag that commit returns is ignored. Getters return def when the key is
 * absent, and reading a key stored under another type throws ClassCastException.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;

public class SharedPreferencesUtil {
    
    /**
     * Each call returns a new editor, and its changes are lost unless it is committed or applied.
     */
    public static SharedPreferences.Editor getEditor(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.edit();
    }

    public static SharedPreferences getDefaultPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Removes every key in the default preferences file, not only the keys written through this
     * class.
     */
    public static void clear(Context context){
        SharedPreferences.Editor editor = SharedPreferencesUtil.getEditor(context);
        editor.clear();
        editor.commit();
    }

    public static int getSharedPreferences(Context context,String key,int def){
        return getDefaultPreferences(context).getInt(key,def);
    }

    public static void setEditor(Context context,String key,int value){
        getEditor(context).putInt(key,value).commit();
    }

    public static long getSharedPreferences(Context context,String key,long def){
        return getDefaultPreferences(context).getLong(key,def);
    }

    public static void setEditor(Context context,String key,long value){
        getEditor(context).putLong(key,value).commit();
    }

    public static float getSharedPreferences(Context context,String key,float def){
        return getDefaultPreferences(context).getFloat(key,def);
    }

    /**
     * value is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void setEditor(Context context,String key,Boolean value){
        getEditor(context).putBoolean(key,value).commit();
    }

    /**
     * def is unboxed at the call, so a null default throws even when the key is present.
     */
    public static Boolean getSharedPreferences(Context context,String key,Boolean def){
        return getDefaultPreferences(context).getBoolean(key,def);
    }

    public static void setEditor(Context context,String key,String value){
        getEditor(context).putString(key,value).commit();
    }

    public static String getSharedPreferences(Context context,String key,String def){
        return getDefaultPreferences(context).getString(key,def);
    }

    public static void setEditor(Context context,String key,float value){
        getEditor(context).putFloat(key,value).commit();
    }

    public static void setEditor(Context context,String key,LinkedHashSet<String> value){
        getEditor(context).putStringSet(key,value).commit();
    }
}
