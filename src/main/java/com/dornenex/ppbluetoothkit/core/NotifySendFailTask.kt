/*
 * Reports PP_SEND_FAIL to MessageSender2's shared callback, if one is set.
 */
package com.dornenex.ppbluetoothkit.core

import com.norveto.ppscale.vo.PPScaleSendState

internal class NotifySendFailTask() {

    fun run() {
        MessageSender2.callback?.onResult(PPScaleSendState.PP_SEND_FAIL)
    }
}
