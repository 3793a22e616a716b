/*
 * Delivers a send state, fixed at construction, to the given callback when run. A null callback
 * makes it a no-op.
 */
package com.dornenex.ppbluetoothkit.core

import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.vo.PPScaleSendState

internal class SendResultTask(
    private val callback: PPBleSendResultCallBack?,
    private val sendState: PPScaleSendState
) {

    fun run() {
        callback?.onResult(sendState)
    }
}
