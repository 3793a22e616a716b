/*
 * Numeric helpers for rounding kilograms and turning them into the scale's integer units.
 */
package com.dornenex.ppbase.util;

import com.dornenex.ppbase.PPScaleDefine;

public class PPUtil {

    /**
     * 四舍五入保留一位小数，如 21.45 -> 21.5
     */
    public static double keep1Point1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /**
     * 千克值转成秤上的整数值：0.05 精度的设备按 0.05kg 为单位取整后乘 5，其余按 0.01kg 取整（均为百分之一千克）
     */
    public static int xmToIntValue(double kg, int accuracyType) {
        if (accuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.getType()) {
            // Example: 60.03 kg gives round(1200.6) = 1201, times 5 = 6005; for any other accuracy
            // the result is 6003.
            return (int) Math.round(kg * 20) * 5;
        }
        return (int) Math.round(kg * 100);
    }
}
