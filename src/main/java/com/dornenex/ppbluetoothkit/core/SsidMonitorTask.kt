/*
 * Runnable that passes the owner's SSID buffer, read at run time, and the device to the config
 * listener. It throws NullPointerException when no listener is set.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.PPDeviceModel

class SsidMonitorTask(val owner: ConfigWifiDataParser, val deviceModel: PPDeviceModel) : Runnable {
    override fun run() {
        owner.configWifiInterface!!.monitorConfigSsid(
            owner.wifiSsidBuffer, deviceModel
        )
    }
}
