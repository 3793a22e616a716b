/*
 * Writes a list of byte messages one at a time, each write's response driving the next. The
 * position lives in a Ref.IntRef shared with whoever created this object. This class only sends
 * after a success response, so the first write is made elsewhere with this object as its response.
 * The callback hears success once every message is written, or failure on the first failing code.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.connect.response.BleWriteResponse
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID
import kotlin.jvm.internal.Ref

class MessageListSender(
    private val indexRef: Ref.IntRef,
    private val messages: List<ByteArray>,
    private val characteristicUuid: UUID,
    private val callback: PPBleSendResultCallBack?
) : BleWriteResponse {

    override fun onResponse(code: Int) {
        // The lock keeps the index increment and the check that follows together if responses
        // overlap.
        synchronized(this) {
            if (code == BluetoothClient.REQUEST_SUCCESS) {
                Logger.d("sendMessageListResponse list success --------- index=${indexRef.element}")
                indexRef.element++
                if (messages.size > indexRef.element) {
                    // Example: with 3 messages, success at index 2 moves it to 3, which equals
                    // size, so PP_SEND_SUCCESS is reported.
                    MessageSender2.send(characteristicUuid, messages[indexRef.element], indexRef.element, this)
                } else if (messages.size == indexRef.element) {
                    Logger.d("sendMessageListResponse list success --------- End")
                    callback?.onResult(PPScaleSendState.PP_SEND_SUCCESS)
                } else {
                    Logger.e("sendMessageListResponse fail index=${indexRef.element} size:${messages.size}")
                    // Puts the index back when it has run past the list size, and no callback is
                    // sent.
                    indexRef.element--
                }
            } else {
                Logger.e("sendMessageListResponse fail code = $code")
                // No further message is written after a failure code.
                callback?.onResult(PPScaleSendState.PP_SEND_FAIL)
            }
        }
    }
}
