/*
 * Writes a list of packets to one BLE characteristic through the shared BluetoothClient, starting
 * with the first packet and leaving the rest to MessageListSender. sendList normalizes the list,
 * checks the connection, and stores the MAC and service UUID in the object; send then uses those
 * stored values for each write. The two top-level functions are thin entry points that reorder
 * their arguments into sendList.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.connect.response.BleWriteResponse
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.newSingleThreadContext

/**
 * 多包发送：一包写成功后再写下一包(见 MessageListSender)，全部成功回调 PP_SEND_SUCCESS。
 * 列表元素可以是 ByteArray 或十六进制串。
 */
object MessageSender2 {

    /**
     * Lets Java callers reach the object as MessageSender2.instance as well as INSTANCE.
     */
    val instance: MessageSender2
        get() = this

    val scope = CoroutineScope(SupervisorJob())
    var dispatcher: CoroutineDispatcher = newSingleThreadContext("SingleThread")
    var bluetoothClient: BluetoothClient? = null

    /**
     * 最近一次发送的结果回调与待处理列表
     */
    var callback: PPBleSendResultCallBack? = null
    var listListener: ListProcessListener? = null
    var pendingList: List<Any?> = emptyList()

    private var deviceMac: String? = null
    private var serviceUuid: UUID? = null

    fun sendList(
        deviceMac: String?,
        serviceUuid: UUID?,
        characteristicUuid: UUID?,
        list: List<Any?>?,
        back: PPBleSendResultCallBack?
    ) {
        // Elements that are neither ByteArray nor String, nulls included, are dropped, so ["0A0B",
        // bytes, 5] yields two packets.
        val messages = list.orEmpty().mapNotNull {
            when (it) {
                is ByteArray -> it
                is String -> ByteUtil.stringToBytes(it)
                else -> null
            }
        }
        callback = back
        // callback and pendingList are overwritten before the connection check, so even a failed
        // call replaces the previous ones.
        pendingList = list.orEmpty()
        if (bluetoothClient == null || deviceMac == null || serviceUuid == null || characteristicUuid == null) {
            Logger.e("sendList fail because ble not connected")
            back?.onResult(PPScaleSendState.PP_DEVICE_NO_CONNECT)
            return
        }
        // The connection is checked first, so an empty list on a disconnected device reports
        // PP_DEVICE_NO_CONNECT, not success.
        if (messages.isEmpty()) {
            back?.onResult(PPScaleSendState.PP_SEND_SUCCESS)
            return
        }
        // Stored before the first write because send reads the MAC and service from these fields,
        // not from its arguments.
        this.deviceMac = deviceMac
        this.serviceUuid = serviceUuid
        val indexRef = Ref.IntRef()
        send(characteristicUuid, messages[0], 0, MessageListSender(indexRef, messages, characteristicUuid, back))
    }

    fun send(characteristicUuid: UUID, bytes: ByteArray, index: Int, response: BleWriteResponse) {
        Logger.d("send index=$index data=${ByteUtil.byteToString(bytes)}")
        val client = bluetoothClient
        if (client == null) {
            // Without a client the failure is reported at once through the same response object.
            response.onResponse(BluetoothClient.REQUEST_FAILED)
            return
        }
        client.write(deviceMac, serviceUuid, characteristicUuid, bytes, response)
    }

    fun interface ListProcessListener {
        fun process(list: List<Any?>)
    }
}

internal fun sendListTask(
    deviceMac: String?,
    serviceUuid: UUID?,
    list: List<Any?>?,
    characteristicUuid: UUID?,
    back: PPBleSendResultCallBack?
) {
    MessageSender2.sendList(deviceMac, serviceUuid, characteristicUuid, list, back)
}

/**
 * 单线程调度器重建后的发送，与 sendListTask 相同
 */
internal fun sendListTaskRecreated(
    deviceMac: String?,
    serviceUuid: UUID?,
    list: List<Any?>?,
    characteristicUuid: UUID?,
    back: PPBleSendResultCallBack?
) {
    sendListTask(deviceMac, serviceUuid, list, characteristicUuid, back)
}
