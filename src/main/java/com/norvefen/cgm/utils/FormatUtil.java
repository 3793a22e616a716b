/*
 * Formats glucose and Ua readings for display and rounds numbers to one decimal place. The format
 * methods return either the value unchanged or a localized Hi/Lo string when it lies outside fixed
 * bounds. The matching shouldShow methods use identical bounds to report whether a unit should
 * follow the value. The transformat methods round through BigDecimal, either half-up or toward
 * zero, and fall back to 0 or "0.0" for empty, NaN or infinite input.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norvefen.cgm.R;

import java.math.BigDecimal;

public class FormatUtil {

    /**
     * Values above 33.3 give R.string.hi and values below 0.6 give R.string.lo, while the bounds
     * themselves pass through. For example, "33.4" returns hi and "5.6" returns "5.6". Non-numeric
     * text makes Float.parseFloat throw NumberFormatException.
     */
    public static String formatBgGlucose(Context context, String bgGlucose) {
        if (TextUtils.isEmpty(bgGlucose)) {
            return "";
        }
        if (Float.parseFloat(bgGlucose) > 33.3) {
            return context.getString(R.string.hi);
        } else if (Float.parseFloat(bgGlucose) < 0.6) {
            return context.getString(R.string.lo);
        } else {
            return bgGlucose;
        }
    }

    /**
     * Returns true exactly when formatBgGlucose would return the raw value, and false for empty
     * input.
     */
    public static boolean shouldShowGlucoseUnit(String bgGlucose) {
        if (TextUtils.isEmpty(bgGlucose)) {
            return false;
        }
        if (Float.parseFloat(bgGlucose) > 33.3 || Float.parseFloat(bgGlucose) < 0.6) {
            return false;
        }
        return true;
    }

    /**
     * The float goes through String.valueOf, so the text keeps Float's own digits without
     * rounding, for example 5.0f becomes "5.0".
     */
    public static String formatBgGlucose(Context context, float bgGlucose) {
        return formatBgGlucose(context, String.valueOf(bgGlucose));
    }

    public static String formatUaData(Context context, String data, String measureUnit) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // The "GU100" unit uses the range 181 to 1188. Any other unit, including null, uses 167 to
        // 1190. For example, 170 returns lo under GU100 but "170" otherwise.
        if (TextUtils.equals("GU100", measureUnit)) {
            if (Float.parseFloat(data) > 1188) {
                return context.getString(R.string.hi);
            } else if (Float.parseFloat(data) < 181) {
                return context.getString(R.string.lo);
            } else {
                return data;
            }
        } else {
            if (Float.parseFloat(data) > 1190) {
                return context.getString(R.string.hi);
            } else if (Float.parseFloat(data) < 167) {
                return context.getString(R.string.lo);
            } else {
                return data;
            }
        }
    }

    /**
     * Uses the same bounds per unit as formatUaData, so true means the raw value is shown.
     */
    public static boolean shouldShowUaUnit(String data, String measureUnit) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        if (TextUtils.equals("GU100", measureUnit)) {
            if (Float.parseFloat(data) > 1188 || Float.parseFloat(data) < 181) {
                return false;
            } else {
                return true;
            }
        } else {
            if (Float.parseFloat(data) > 1190 || Float.parseFloat(data) < 167) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * isUp rounds half-up to one decimal, and false truncates toward zero. For example, "2.35"
     * becomes 2.4 or 2.3, and "-2.35" becomes -2.4 or -2.3. "nan" and "infinity" are matched in
     * any case, and other non-numeric text makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static float transformatToFloat(String data, boolean isUp) {
        if (TextUtils.isEmpty(data) || data.toLowerCase().equals("nan") || data.toLowerCase().equals("infinity")) {
            return 0;
        }
        BigDecimal decimal = new BigDecimal(data);
        if (isUp) {
            decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        } else {
            decimal = decimal.setScale(1, BigDecimal.ROUND_DOWN);
        }
        return decimal.floatValue();
    }

    public static String transformatToString(float data, boolean isUp) {
        if (Float.isNaN(data) || Float.isInfinite(data)) {
            return "0.0";
        }
        // Float.toString switches to exponent form for very small or large values (for example
        // "1.0E-4"), and BigDecimal parses that form as well.
        String str = "" + data;
        return transformatToString(str, isUp);
    }

    public static String transformatToString(String data, boolean isUp) {
        if (TextUtils.isEmpty(data) || data.toLowerCase().equals("nan") || data.toLowerCase().equals("infinity")) {
            return "0.0";
        }
        BigDecimal decimal = new BigDecimal(data);
        if (isUp) {
            decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        } else {
            decimal = decimal.setScale(1, BigDecimal.ROUND_DOWN);
        }
        // toString keeps the scale of 1, so "3" becomes "3.0".
        return decimal.toString();
    }

    /**
     * Divides data1 by data2 to one decimal place, and a zero divisor returns "0.0" instead of
     * throwing ArithmeticException. For example, 5/3 gives "1.7" half-up and "1.6" rounding down.
     */
    public static String transformatToString(int data1, int data2, boolean isUp) {
        if (data2 == 0) {
            return "0.0";
        }
        BigDecimal bigDecimal1 = new BigDecimal(data1);
        BigDecimal bigDecimal2 = new BigDecimal(data2);
        if (isUp) {
            BigDecimal decimal = bigDecimal1.divide(bigDecimal2, 1, BigDecimal.ROUND_HALF_UP);
            return decimal.toString();
        } else {
            BigDecimal decimal = bigDecimal1.divide(bigDecimal2, 1, BigDecimal.ROUND_DOWN);
            return decimal.toString();
        }
    }

    public static int transformatToInt(float data) {
        // The float widens to its exact binary value and then rounds half-up to an integer, so
        // 2.5f gives 3, -2.5f gives -3 and 2.4999f gives 2. NaN or infinity makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal decimal = new BigDecimal(data);
        decimal = decimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return decimal.intValue();
    }
}
