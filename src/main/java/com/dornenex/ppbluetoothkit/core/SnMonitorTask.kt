/*
 * Runnable that passes the given sn value and the device model to the owner's Wi-Fi config
 * listener, if one is set.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.PPDeviceModel

class SnMonitorTask(val owner: ConfigWifiDataParser, val sn: String, val deviceModel: PPDeviceModel) : Runnable {
    override fun run() {
        owner.configWifiInterface?.monitorConfigSn(sn, deviceModel)
    }
}
