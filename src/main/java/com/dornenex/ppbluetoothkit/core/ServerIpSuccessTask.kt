/*
 * Runnable that tells the owner's config listener the server IP change succeeded, if a listener is
 * set.
 */
package com.dornenex.ppbluetoothkit.core

class ServerIpSuccessTask(val owner: ConfigWifiDataParser) : Runnable {
    override fun run() {
        owner.configWifiInterface?.monitorModifyServerIpSuccess()
    }
}
