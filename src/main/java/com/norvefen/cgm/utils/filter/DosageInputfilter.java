/*
 * Builds the text the field would hold after the edit and accepts it (null) only as a dosage of up
 * to 5 integer and 2 decimal digits, adding a 0 before a leading '.'.
 */
package com.norvefen.cgm.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 剂量输入过滤：整数部分最多5位，小数部分最多2位，以小数点开头时自动补0
 */

public class DosageInputfilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 原始字符
        String oldStr = dest.toString();

        // 拼接输入后的完整字符串
        String newStr = oldStr.substring(0, dstart) + source.subSequence(start, end) + oldStr.substring(dend);

        // 删除
        if (newStr.isEmpty()) {
            return null;
        }

        // 只输入小数点
        if (newStr.equals(".")) {
            return "0.";
        }

        // 以小数点开头时补0
        if (newStr.startsWith(".") && newStr.length() > 1 && newStr.lastIndexOf('.') == 0) {
            // E.g. '.' typed before '12' gives '.12', so '0.' is inserted in its place, yielding
            // '0.12'.
            return "0" + source.subSequence(start, end);
        }

        // 首位为0时第二位只能为"." 如 02/03
        if (newStr.startsWith("0") && newStr.length() > 1 && !newStr.startsWith("0.")) {
            // Rejects '02' or '00'; a lone '0' or '0.x' passes.
            return "";
        }

        // 整数部分最多5位，小数部分最多2位
        final int indexDot = newStr.indexOf('.');
        if (indexDot == -1) {
            if (newStr.length() > 5) {
                return "";
            }
        } else {
            if (newStr.lastIndexOf('.') != indexDot) {
                return "";
            }
            // E.g. '12.345': dot at index 2, so 6-2-1 = 3 decimals and it is rejected; the dot
            // index also counts the integer digits.
            int decimalCount = newStr.length() - indexDot - 1;
            if (indexDot > 5) {
                return "";
            }
            if (decimalCount > 2) {
                return "";
            }
        }

        return null;
    }
}
