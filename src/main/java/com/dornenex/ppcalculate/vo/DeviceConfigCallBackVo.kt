package com.dornenex.ppcalculate.vo

import com.dornenex.ppbase.vo.DeviceConfigVo

import java.io.Serializable

/**
 * fileName DeviceConfigCallBackVo
 * @param updateTimestamp 更新时间戳
 * @param data 设备配置列表
 */
data class DeviceConfigCallBackVo (val updateTimestamp: Long, val data: List<DeviceConfigVo>?): Serializable
