/*
 * Turns values into log text that hides most of their content: masks keep a few edge characters,
 * tokens show length and a hash fingerprint, and numeric arrays are summarized. The masking
 * helpers return the literal "null" or "empty" for null or empty input instead of throwing.
 */
package com.norvefen.base.util;

import android.text.TextUtils;

public final class LogMask {

    public static String mask(String s) {
        if (s == null) return "null";
        if (s.length() == 0) return "empty";
        // Under six characters only the length shows; otherwise two characters remain at each end,
        // so "abcdef" becomes "ab***ef".
        if (s.length() < 6) return "***(len=" + s.length() + ")";
        return s.substring(0, 2) + "***" + s.substring(s.length() - 2);
    }

    public static String tail(String s, int tailLen) {
        if (s == null) return "null";
        if (s.length() == 0) return "empty";
        // A value no longer than tailLen is fully hidden; "1234567890" with tailLen 6 gives
        // "***567890".
        if (tailLen <= 0 || s.length() <= tailLen) return "***";
        return "***" + s.substring(s.length() - tailLen);
    }

    public static String tail(String s) {
        // 默认只看结尾 6 位
        return tail(s, 6);
    }

    public static String phone(String phone) {
        if (phone == null) return "null";
        if (phone.length() == 0) return "empty";
        // Keeps the first three and last four characters, so "12345678901" becomes "123****8901";
        // other lengths use mask.
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return mask(phone);
    }

    public static String present(String s) {
        return TextUtils.isEmpty(s) ? "empty" : "present";
    }

    public static String token(String token) {
        if (token == null) return "null";
        if (token.length() == 0) return "empty";
        return "len=" + token.length() + ",fp=" + fingerprint(token);
    }

    public static String mac(String macAddress) {
        if (macAddress == null) return "null";
        if (macAddress.length() == 0) return "empty";
        final String[] parts = macAddress.split(":");
        // Anything but six colon-separated parts uses mask; otherwise only the first and last
        // parts stay.
        if (parts.length != 6) return mask(macAddress);
        return parts[0] + ":**:**:**:**:" + parts[5];
    }

    /**
     * Mixes hashCode with xor-shifts and a multiply, printing eight hex digits, negative results
     * as two's-complement bits; null input throws.
     */
    public static String fingerprint(String s) {
        // 稳定、无锁、无 IO 的轻量指纹
        int h = s.hashCode();
        h ^= (h >>> 16);
        h *= 0x45d9f3b;
        h ^= (h >>> 16);
        return String.format("%08x", h);
    }

    public static float roundTwoDecimals(float value) {
        // 3.14159 scales to 314.159, rounds to 314, then gives 3.14.
        return Math.round(value * 100) / 100f;
    }

    public static String stats(float[] arr) {
        if (arr == null) return "null";
        if (arr.length == 0) return "len=0";
        float min = arr[0];
        float max = arr[0];
        double sum = 0;
        for (float v : arr) {
            if (v < min) min = v;
            if (v > max) max = v;
            sum += v;
        }
        float avg = (float) (sum / arr.length);
        return "len=" + arr.length + ",min=" + roundTwoDecimals(min) + ",max=" + roundTwoDecimals(max) + ",avg=" + roundTwoDecimals(avg);
    }

    public static String stats(int[] arr) {
        if (arr == null) return "null";
        if (arr.length == 0) return "len=0";
        int min = arr[0];
        int max = arr[0];
        // A long sum avoids int overflow; the average truncates toward zero, so {1, 2} averages to
        // 1.
        long sum = 0;
        for (int v : arr) {
            if (v < min) min = v;
            if (v > max) max = v;
            sum += v;
        }
        long avg = sum / arr.length;
        return "len=" + arr.length + ",min=" + min + ",max=" + max + ",avg=" + avg;
    }
}
