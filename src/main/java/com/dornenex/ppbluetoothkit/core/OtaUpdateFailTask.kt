/*
 * Runnable that reports an OTA update failure with code 4 to the owner's listener, if one is set.
 */
package com.dornenex.ppbluetoothkit.core

class OtaUpdateFailTask(val owner: ConfigWifiDataParser) : Runnable {
    override fun run() {
        owner.otaStateListener?.onUpdateFail(4)
    }
}
