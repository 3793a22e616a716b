/*
 * Answers capability questions from a device's raw calculation-type and function-bit integers, and
 * every check returns false for a null input.
 */
package com.dornenex.ppbase

/**
 * 按计算方式与功能位判断设备能力
 */
object PPScaleHelper {

    fun isCalcute8(calcuteType: Int?): Boolean {
        return calcuteType == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate8.type ||
                calcuteType == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate8_0.type
    }

    /**
     * 双频(20kHz/100kHz)阻抗计算
     */
    fun isCalculate2Frequency(calcuteType: Int?): Boolean {
        return calcuteType == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate4_1.type
    }

    fun hasFunc(funcType: Int?, func: PPScaleDefine.PPDeviceFuncType): Boolean {
        // Every bit of func must be present: with funcType 0x43, Fat (0x02) gives true; with 0x41,
        // Fat gives false.
        return funcType != null && (funcType and func.type) == func.type
    }
}
