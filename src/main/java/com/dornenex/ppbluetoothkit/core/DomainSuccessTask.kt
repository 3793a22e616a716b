/*
 * Runnable that delivers a device domain to the owner's Wi-Fi config callback, if one is set.
 */
package com.dornenex.ppbluetoothkit.core

class DomainSuccessTask(val owner: ConfigWifiDataParser, val domain: String) : Runnable {
    override fun run() {
        owner.configWifiInterface?.getDeviceDomainSuccess(domain)
    }
}
