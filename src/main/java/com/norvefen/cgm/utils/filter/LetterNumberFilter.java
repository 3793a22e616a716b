/*
 * Lets through only chunks made wholly of ASCII letters and digits.
 */
package com.norvefen.cgm.utils.filter;

/**
 * 字母数字 过滤器
 */

public class LetterNumberFilter extends BaseInputFilter {
    @Override
    public String getRegex() {
        return "[0-9a-zA-Z]*";
    }
}
