/*
 * Converts a string to uppercase, toneless pinyin one char at a time with pinyin4j, joining
 * syllables with no separator. Characters with no reading are kept and uppercased, and for a
 * character with several readings the first one returned is used, so "中a" gives "ZHONGA".
 */
package com.norvefen.cgm.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音(大写、无声调)，用于按拼音排序和取首字母
 */
public class PinyinUtils {

    public static String hanziToPinyin(String hanzi) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : hanzi.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A format exception is only logged: pinyins stays null, so the character falls
                // through to the keep-as-is branch below.
                Logger.e("PinyinUtils", "hanziToPinyin", e);
            }
            // 非汉字原样保留，多音字取第一个读音
            if (pinyins == null || pinyins.length == 0) {
                sb.append(Character.toUpperCase(c));
            } else {
                sb.append(pinyins[0]);
            }
        }
        return sb.toString();
    }
}
