/*
 * Answers device-capability questions by passing a device's function or calculation type to the
 * base scale helper, and looks up a device's config through PPBluetoothKit. Every check takes a
 * nullable Int and hands null on to the base helper unchanged.
 */
package com.norveto.ppscale.business.ble

import com.dornenex.ppbase.PPScaleDefine.PPDeviceFuncType
import com.dornenex.ppbase.vo.DeviceConfigVo
import com.norveto.ppscale.PPBluetoothKit
import com.dornenex.ppbase.PPScaleHelper as BaseScaleHelper

/**
 * 设备能力判断：功能位取自 PPDeviceModel.deviceFuncType，配置取自 PPBluetoothKit 加载的配置表
 */
object PPScaleHelper {

    fun getConfigDevice(deviceSettingId: Int?): DeviceConfigVo? {
        // A null id returns null without a lookup.
        return deviceSettingId?.let { PPBluetoothKit.getDeviceConfigVo(it) }
    }

    fun isCalcute8(calcuteType: Int?): Boolean = BaseScaleHelper.isCalcute8(calcuteType)

    fun isCalculate2Frequency(calcuteType: Int?): Boolean = BaseScaleHelper.isCalculate2Frequency(calcuteType)

    /**
     * The has-checks from here on differ only in the function type they ask about.
     */
    fun isFat(funcType: Int?): Boolean = BaseScaleHelper.hasFunc(funcType, PPDeviceFuncType.PPDeviceFuncTypeFat)

    fun isSupportHistoryData(funcType: Int?): Boolean = BaseScaleHelper.hasFunc(funcType, PPDeviceFuncType.PPDeviceFuncTypeHistory)

    fun isSupportConnect(funcType: Int?): Boolean = BaseScaleHelper.hasFunc(funcType, PPDeviceFuncType.PPDeviceFuncTypeBle)

    fun isFuncTypeWifi(funcType: Int?): Boolean = BaseScaleHelper.hasFunc(funcType, PPDeviceFuncType.PPDeviceFuncTypeWifi)

    fun isFuncTypeWifi5G(funcType: Int?): Boolean = BaseScaleHelper.hasFunc(funcType, PPDeviceFuncType.PPDeviceFuncTypeWifi5G)

    /**
     * Borre 系列：可连接、带用户管理与历史数据
     */
    fun isBorre(funcType: Int?): Boolean = isSupportConnect(funcType) && isSupportHistoryData(funcType)
}
