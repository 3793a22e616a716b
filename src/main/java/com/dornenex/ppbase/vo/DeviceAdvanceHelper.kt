/*
 * Reads fields of a possibly null DeviceAdvancedConfig and turns each into a plain Int or Boolean,
 * so callers never handle a null config or a null field. Plain numeric fields fall back to 0.
 * Flags compare against one fixed code. The two count fields are stored as text, so they are
 * parsed with a default and a lower bound.
 */
package com.dornenex.ppbase.vo

object DeviceAdvanceHelper {

    /**
     * 获取身体年龄类型，默认0
     */
    fun getBodyAgeType(config: DeviceAdvancedConfig?): Int {
        return config?.bodyAgeType ?: 0
    }

    /**
     * 获取历史数据天数，默认0
     */
    fun getHistoricalDays(config: DeviceAdvancedConfig?): Int {
        return config?.historicalDays ?: 0
    }

    /**
     * 获取历史数据类型，默认0
     */
    fun getHistoricalType(config: DeviceAdvancedConfig?): Int {
        return config?.historicalType ?: 0
    }

    /**
     * 获取最大成员数
     * @return 最大成员数量，至少为1，默认10
     */
    fun getMaxMemberCount(config: DeviceAdvancedConfig?): Int {
        // A null config, a null field or text that is not a number gives 10. A parsed value below
        // 1 is raised to 1, so "0" or "-3" gives 1 and "12" gives 12.
        return config?.maxMemberCount?.toIntOrNull()?.coerceAtLeast(1) ?: 10
    }

    /**
     * 获取选择用户顺序，默认0
     */
    fun getSelectUserOrder(config: DeviceAdvancedConfig?): Int {
        return config?.selectUserOrder ?: 0
    }

    /**
     * 获取同步目标，默认0
     */
    fun getSyncTarget(config: DeviceAdvancedConfig?): Int {
        return config?.syncTarget ?: 0
    }

    /**
     * 获取Torre最大用户数
     * @return Torre设备最大用户数，至少为1，默认5
     */
    fun getTorreMaxUserCount(config: DeviceAdvancedConfig?): Int {
        // This is parsed the same way as the member count but falls back to 5, so "abc" gives 5
        // and "0" gives 1.
        return config?.torreMaxUserCount?.toIntOrNull()?.coerceAtLeast(1) ?: 5
    }

    /**
     * 获取Torre用户管理方式
     * 配置为"1"时返回1，否则返回0
     */
    fun getTorreUserManagerMethod(config: DeviceAdvancedConfig?): Int {
        return if (config?.torreUserManagerMethod == "1") 1 else 0
    }

    /**
     * 获取类型画布高度
     */
    fun getTypeCanvasHeight(config: DeviceAdvancedConfig?): Int {
        return config?.typeCanvasHeight ?: 0
    }

    /**
     * 获取类型画布宽度
     */
    fun getTypeCanvasWidth(config: DeviceAdvancedConfig?): Int {
        return config?.typeCanvasWidth ?: 0
    }

    /**
     * 是否是002的小体重秤
     */
    fun isConfigSmallWeight002(config: DeviceAdvancedConfig?): Boolean {
        // Only the exact value 1 gives true. A null config or a null field is not equal to 1, so
        // the result is false.
        return config?.smallWeight002 == 1
    }

    /**
     * 是否隐藏体测item
     */
    fun isHideBodyDataItems(config: DeviceAdvancedConfig?): Boolean {
        // True only when the field is non-empty. A null config or a null field gives false.
        return config?.hideBodyDataItems?.isNotEmpty() ?: false
    }

    /**
     * 是否手冲模式
     */
    fun isSupportCoffeManualMode(config: DeviceAdvancedConfig?): Boolean {
        return config?.supportCoffeManualMode == 1
    }

    /**
     * 是否支持历史数据
     */
    fun isSupportHistory(config: DeviceAdvancedConfig?): Boolean {
        return config?.supportHistory == 1
    }

    /**
     * 是否支持昵称
     */
    fun isSupportNickname(config: DeviceAdvancedConfig?): Boolean {
        // Unlike the other flags here, this one is on only for the value 2.
        return config?.supportNickname == 2
    }
}
