/*
 * Turns a scan result into a PPDeviceModel when its advertised name matches a configured model,
 * and copies that configuration's settings onto the new model.
 */
package com.norveto.ppscale.search

import com.dornenex.bluetooth.library.search.SearchResult
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.PPBluetoothKit

/**
 * 按配置表识别扫描结果：广播名与某一型号的 deviceName 相同时，生成带该型号参数的 PPDeviceModel
 */
object DeviceFilterHelper {

    fun getDeviceModel(result: SearchResult): PPDeviceModel? {
        val name = result.name
        // A result without a name cannot match, so it is ignored.
        if (name.isEmpty()) {
            return null
        }
        // The first configuration with an equal deviceName wins. A missing configuration list also
        // yields null.
        val config = PPBluetoothKit.deviceConfigVos?.find { it.deviceName == name } ?: return null
        val model = PPDeviceModel(result.address, name)
        model.rssi = result.rssi
        model.deviceSettingId = config.id
        model.deviceFuncType = config.deviceFuncType
        // Only the value 1 enables authentication; 0 or any other number leaves it false.
        model.needAuth = config.needAuth == 1
        model.advLength = config.advLength
        model.macAddressStart = config.macAddressStart
        // Each code is matched against the enum's type field. An unmatched code becomes the Unknow
        // constant; for example, a protocol code that no constant carries gives
        // PPDeviceProtocolTypeUnknow.
        model.deviceProtocolType = PPScaleDefine.PPDeviceProtocolType.values().find { it.type == config.deviceProtocolType }
            ?: PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeUnknow
        model.deviceCalcuteType = PPScaleDefine.PPDeviceCalcuteType.values().find { it.type == config.deviceCalcuteType }
            ?: PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeUnknow
        model.deviceAccuracyType = PPScaleDefine.PPDeviceAccuracyType.values().find { it.type == config.deviceAccuracyType }
            ?: PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypeUnknow
        model.devicePowerType = PPScaleDefine.PPDevicePowerType.values().find { it.type == config.devicePowerType }
            ?: PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeUnknow
        // Unlike the fields above, this one has no fallback, so an unmatched peripheral type
        // leaves it null.
        model.devicePeripheralType = PPScaleDefine.PPDevicePeripheralType.values().find { it.type == config.peripheralType }
        Logger.d("DeviceFilterHelper found $model")
        return model
    }
}
