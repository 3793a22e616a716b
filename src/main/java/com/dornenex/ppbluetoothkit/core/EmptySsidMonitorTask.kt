/*
 * Runnable that reports an empty SSID for the device to the owner's config listener, and does
 * nothing when no listener is set.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.PPDeviceModel

class EmptySsidMonitorTask(val owner: ConfigWifiDataParser, val deviceModel: PPDeviceModel) : Runnable {
    override fun run() {
        owner.configWifiInterface?.monitorConfigSsid("", deviceModel)
    }
}
