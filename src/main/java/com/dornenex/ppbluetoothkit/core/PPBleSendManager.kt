/*
 * Sender for a scale, built on BleSendManager: the constructor and update copy the device model,
 * UUIDs and client into the base and into bleState, and single packets are written through
 * bleState. For scales that listen to broadcasts, startAdvertising puts a payload into
 * non-connectable manufacturer data and keeps at most one advertisement running through the stored
 * callback.
 */
package com.dornenex.ppbluetoothkit.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import java.util.UUID

/**
 * 控制器的发送器：单包经 bleState 写入，多包经 MessageSender2 顺序写入；广播秤用 startAdvertising 以厂商数据下发
 */
@SuppressLint("MissingPermission")
class PPBleSendManager(deviceModel: PPDeviceModel?, service: UUID?, character: UUID?, client: BluetoothClient?) : BleSendManager() {

    val dataSender = Sender()
    /**
     * Alias of dataSender; both names refer to one Sender instance.
     */
    val commandSender = dataSender
    /**
     * Callback of the running advertisement; stopAdvertising needs it, and null means none is
     * running.
     */
    private var advertiseCallback: AdvertiseCallback? = null

    init {
        update(deviceModel, service, character, client)
    }

    fun update(deviceModel: PPDeviceModel?, service: UUID?, character: UUID?, client: BluetoothClient?) {
        setDeviceModel(deviceModel)
        setServiceUuid(service)
        setCharacteristicUuid(character)
        setBluetoothClient(client)
        // The client is also assigned to bleState directly.
        bleState.bluetoothClient = client
    }

    fun syncTime(back: PPBleSendResultCallBack?) {
        sendSyncTimeData(back)
    }

    fun startAdvertising(data: ByteArray?) {
        val advertiser = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeAdvertiser
        if (advertiser == null) {
            Logger.e("startAdvertising advertiser is null")
            return
        }
        // Stops any earlier advertisement so its callback is not lost when advertiseCallback is
        // replaced.
        stopAdvertising()
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setConnectable(false)
            .build()
        val advertiseData = AdvertiseData.Builder()
            .addManufacturerData(MANUFACTURER_ID, data ?: ByteArray(0))
            .build()
        val callback = object : AdvertiseCallback() {
            override fun onStartFailure(errorCode: Int) {
                Logger.e("startAdvertising fail errorCode:$errorCode")
            }
        }
        advertiseCallback = callback
        advertiser.startAdvertising(settings, advertiseData, callback)
    }

    fun stopAdvertising() {
        // Does nothing when this object has no advertisement running.
        val callback = advertiseCallback ?: return
        BluetoothAdapter.getDefaultAdapter()?.bluetoothLeAdvertiser?.stopAdvertising(callback)
        advertiseCallback = null
    }

    inner class Sender {
        /**
         * sendData and writeBytes perform the same write; the result goes to back.
         */
        fun sendData(bytes: ByteArray?, back: PPBleSendResultCallBack?) {
            bleState.writeData(bytes, back)
        }

        fun writeBytes(bytes: ByteArray?, back: PPBleSendResultCallBack?) {
            bleState.writeData(bytes, back)
        }
    }

    companion object {
        /**
         * 广播下发数据使用的厂商 id
         */
        const val MANUFACTURER_ID = 0xFFFF
    }
}
