/*
 * Drops any typed or pasted chunk that does not fully match the regex a subclass returns from
 * getRegex, leaving the field unchanged; a matching chunk passes on as its plain string.
 */
package com.norvefen.cgm.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * @ClassName BaseInputFilter
 * <p>EditText文字过滤</p>
 */

public abstract class BaseInputFilter implements InputFilter {
    //正则表达式
    public Pattern mPattern;

    public BaseInputFilter() {
        // getRegex runs inside this constructor, before subclass fields are set, so it must return
        // a constant.
        mPattern = Pattern.compile(getRegex());
    }

    /*
    输入对比
    */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
        String input = source.toString();

        if (TextUtils.isEmpty(input)) {
            return "";
        }

        if (mPattern != null) {
            if (mPattern.matcher(input).matches()) {
                return input;
            }
            return "";
        }
        return input;
    }

    /*
    获取正则表达式
    */
    public abstract String getRegex();
}
