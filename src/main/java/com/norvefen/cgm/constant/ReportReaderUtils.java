/*
 * Records each questionnaire answer twice, in SharedPreferences under a prefixed key and on the
 * application bean through reflection. The three setPersonalInfo overloads differ only in what
 * goes to preferences (text, a choice index or an index list), and setField does the bean write
 * for all of them.
 */
package com.norvefen.cgm.constant;

import android.app.Activity;
import android.text.TextUtils;

import com.norvefen.cgm.data.model.remote.request.report.InputReportApplyForBean;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;

/**
 * 报告解读问卷：答案存本地(下次进入回显)，同时写入申请信息中与 key 同名的字段
 */
public class ReportReaderUtils {

    private static final String TAG = "ReportReaderUtils";

    public static String getSharedPreferenceTag(Object key) {
        // For example, key "age" gives "report_reader_age"; a non-String key uses its toString.
        return "report_reader_" + key;
    }

    /**
     * 文本答案
     */
    public static void setPersonalInfo(Activity activity, String key, String value, InputReportApplyForBean bean) {
        SharedPreferencesUtil.setEditor(activity, getSharedPreferenceTag(key), value);
        setField(bean, key, value);
    }

    /**
     * 单选：本地存选项序号，申请信息存选项文字
     */
    public static void setPersonalInfo(Activity activity, String key, int index, String value, InputReportApplyForBean bean) {
        SharedPreferencesUtil.setEditor(activity, getSharedPreferenceTag(key), index);
        setField(bean, key, value);
    }

    /**
     * 多选：indexes 形如 "0;2;"，本地存序号，申请信息存选中的文字，以","分隔
     */
    public static void setPersonalInfo(Activity activity, String key, String indexes, String[] items, InputReportApplyForBean bean) {
        SharedPreferencesUtil.setEditor(activity, getSharedPreferenceTag(key), indexes);
        StringBuilder sb = new StringBuilder();
        // For example, "0;2;" with items {"a","b","c"} gives "a,c". The empty piece after the
        // trailing ";" is skipped, and a non-number or out-of-range index throws.
        for (String index : indexes.split(";")) {
            if (TextUtils.isEmpty(index)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(items[Integer.parseInt(index)]);
        }
        setField(bean, key, sb.toString());
    }

    private static void setField(InputReportApplyForBean bean, String key, String value) {
        try {
            Field field = InputReportApplyForBean.class.getDeclaredField(key);
            field.setAccessible(true);
            if (field.getType() == int.class) {
                // An int field accepts decimal text, truncated, so "72.9" gives 72; empty text
                // gives 0.
                field.setInt(bean, TextUtils.isEmpty(value) ? 0 : (int) Float.parseFloat(value));
            } else {
                field.set(bean, value);
            }
        } catch (Exception e) {
            Logger.e(TAG, "setField " + key, e);
        }
    }
}
