/*
 * Passes the pending list to the list listener first, then reports PP_SEND_SUCCESS to the shared
 * callback.
 */
package com.dornenex.ppbluetoothkit.core

import com.norveto.ppscale.vo.PPScaleSendState

internal class NotifySendSuccessTask() {
    fun run() {
        MessageSender2.listListener?.process(MessageSender2.pendingList)
        MessageSender2.callback?.onResult(PPScaleSendState.PP_SEND_SUCCESS)
    }
}
