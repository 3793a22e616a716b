/*
 * Entry point for sending data to the scale. The setters store the device and the service and
 * characteristic UUIDs in a shared BleState, and store the Bluetooth client in MessageSender2.
 * List sends check the connection first. They then hand off to MessageSender2, either directly or
 * as a coroutine on its single-thread dispatcher.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

open class BleSendManager {

    /**
     * Holds the target device and the UUIDs that list sends read when they are called. The setters
     * below only write into it.
     */
    val bleState = BleState()

    companion object {
        @Volatile
        private var instance: BleSendManager? = null

        // Double-checked locking: once an instance exists, the volatile read skips the lock. The
        // second check inside synchronized stops two threads from each building an instance.
        fun getInstance(): BleSendManager {
            return instance ?: synchronized(this) {
                instance ?: BleSendManager().also { instance = it }
            }
        }
    }

    fun sendBytes(bytes: ByteArray, back: PPBleSendResultCallBack?) {
        bleState.sendBytes(bytes, back)
    }

    /**
     * Passes the list straight to MessageSender2.instance from the calling thread. When the device
     * is not connected, nothing is sent and the callback receives PP_DEVICE_NO_CONNECT.
     */
    fun sendList(list: List<Any?>?, back: PPBleSendResultCallBack?) {
        if (bleState.isConnected()) {
            MessageSender2.instance.sendList(
                bleState.deviceModel.deviceMac,
                bleState.serviceUuid,
                bleState.characteristicUuid,
                list,
                back
            )
        } else {
            Logger.e("sendMessage fail because ble not connected ")
            back?.onResult(PPScaleSendState.PP_DEVICE_NO_CONNECT)
            return
        }
    }

    fun sendListAsync(list: List<Any?>?, back: PPBleSendResultCallBack?) {
        if (bleState.isConnected()) {

            // The address and UUIDs are copied into locals before launching. The coroutine
            // therefore sends to the target as it was at call time, even if the setters change
            // bleState in the meantime.
            val deviceMac = bleState.deviceModel.deviceMac
            val serviceUuid = bleState.serviceUuid
            val characteristicUuid = bleState.characteristicUuid

            try {
                MessageSender2.scope.launch(MessageSender2.dispatcher) {
                    sendListTask(deviceMac, serviceUuid, list, characteristicUuid, back)
                }
            } catch (e: Exception) {
                // 单线程调度器不可用时重新创建后再发送
                Logger.e("singleThreadContext is Exception And recreate new newSingleThreadContext")
                // The new dispatcher replaces MessageSender2.dispatcher, so later async sends use
                // it too. This send is tried once more; an exception from the second launch
                // propagates to the caller.
                val newDispatchers = newSingleThreadContext("SingleThread")
                MessageSender2.dispatcher = newDispatchers
                MessageSender2.scope.launch(newDispatchers) {
                    sendListTaskRecreated(deviceMac, serviceUuid, list, characteristicUuid, back)
                }
            }
        } else {
            Logger.e("sendMessage fail because ble not connected ")
            back?.onResult(PPScaleSendState.PP_DEVICE_NO_CONNECT)
            return
        }
    }

    fun setServiceUuid(serviceUUID: UUID?) {
        bleState.serviceUuid = serviceUUID
    }

    fun resetServiceUuid(serviceUUID: UUID?) {
        bleState.serviceUuid = serviceUUID
    }

    fun setCharacteristicUuid(characteristicUUID: UUID?) {
        bleState.characteristicUuid = characteristicUUID
    }

    fun sendSyncTimeData(back: PPBleSendResultCallBack?) {
        bleState.sendSyncTimeData(back)
    }

    fun setDeviceModel(deviceModel: PPDeviceModel?) {
        bleState.deviceModel = deviceModel
    }

    fun setBluetoothClient(mClient: BluetoothClient?) {
        // Stored on MessageSender2, so every sender shares this client.
        MessageSender2.bluetoothClient = mClient
    }
}
