/*
 * Drives a food-scale peripheral over BLE by handing hex strings to the shared FoodScaleDataParser
 * singleton. Those strings come from advertisement results passed to onSearchResponse and from
 * notification bytes. Both are parsed on executorService. After a successful connect, the GATT
 * profile goes to GattProfileDispatcher with this controller as the filter, and the target*
 * overrides record the write endpoint and subscribe to notifications. Command methods build hex
 * strings, pass the bytes through ByteUtil.getXor and send them through getBleSendManager(service,
 * character), so they rely on targetWrite having stored that endpoint first.
 */
package com.norveto.ppscale.device.PeripheralEgg

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.bluetooth.library.model.BleGattCharacter
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.dornenex.ppbluetoothkit.core.FoodScaleDataParser
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil

import java.util.UUID

class PPBlutoothPeripheralEggController :
    PPBlutoothPeripheralBaseController(),
    BleGattProfileFliterInterface {

    /**
     * Write endpoint recorded by targetWrite; both stay null until then, and every command method
     * passes them to getBleSendManager.
     */
    var service: UUID? = null
    var character: UUID? = null

    /**
     * A null result is dropped, and nothing is parsed while executorService is null.
     */
    override fun onSearchResponse(result: String?) {

        result?.let {
            executorService?.execute(Runnable { handleSearchData(it, this) })
        }
    }

    /**
     * Only REQUEST_SUCCESS leads to profile dispatch; any other code reports
     * PPBleWorkStateConnectFailed and stops there.
     */
    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        val tag = this@PPBlutoothPeripheralEggController.tag
        val deviceModel = getDeviceModel()
        Logger.e("$tag connect device onResponse code:$code deviceMac${deviceModel?.deviceMac}")
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            GattProfileDispatcher.dispatchProfile(
                data,
                this@PPBlutoothPeripheralEggController
            )
        } else {
            bleStateInterface?.monitorBluetoothWorkState(
                PPBleWorkState.PPBleWorkStateConnectFailed, getDeviceModel()
            )
        }
    }

    /**
     * One shared handler for the subscription made in targetNotify; onResponse only logs the
     * subscription result code.
     */
    val bleNotifyResponse: BleNotifyResponse = object : BleNotifyResponse {
        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }

        override fun onNotify(
            service: UUID?, character: UUID?, value: ByteArray?
        ) {


            // Each notification is turned into a string with ByteUtil.byteToString and parsed on
            // executorService rather than on the callback thread.
            executorService?.execute(Runnable {
                val dataString = ByteUtil.byteToString(value)
                FoodScaleDataParser.getInstance().sourceParseData(dataString, deviceModel)
            })
        }

    }

    /**
     * The endpoint is stored before PPBleWorkStateWritable is reported, so a listener that sends a
     * command on that state finds service and character already set.
     */
    override fun targetWrite(serviceUUID: UUID?, uuid: UUID?) {
        Logger.d("targetWrite serviceUUID: $serviceUUID uuid: $uuid")
        service = serviceUUID
        character = uuid

        bleStateInterface?.monitorBluetoothWorkState(
            PPBleWorkState.PPBleWorkStateWritable,
            getDeviceModel()
        )
    }

    /**
     * Subscribes bleNotifyResponse to the given characteristic for this device's MAC; nothing
     * happens while PPBluetoothKit.bluetoothClient is null.
     */
    override fun targetNotify(serviceUUID: UUID?, uuid: UUID) {
        Logger.d("targetResponse serviceUUID: $serviceUUID uuid: $uuid")

        PPBluetoothKit.bluetoothClient?.notify(
            getDeviceModel()?.deviceMac,
            serviceUUID,
            uuid,
            bleNotifyResponse
        )
    }
    /**
     * Battery and device-information characteristics are accepted but ignored by this controller.
     */
    override fun batteryRead(service: UUID?, uuid: UUID?) {
    }
    override fun targetDeviceInfo(
        service: UUID?,
        characters: MutableList<BleGattCharacter>?
    ) {

    }
    companion object {
        /**
         * Chooses the segment to parse from the string length alone; strings shorter than 34
         * characters are dropped without a log.
         */
        private fun handleSearchData(
            data: String,
            controller: PPBlutoothPeripheralEggController
        ) {
            val recordStartIndex: Int
            // From 38 characters up, everything from index 16 on is parsed, e.g. a 40-character
            // string yields its last 24 characters.
            if (data.length >= 38) {
                recordStartIndex = 16
                val dataStr = data.substring(recordStartIndex)
                FoodScaleDataParser.getInstance().sourceParseData(dataStr, controller.getDeviceModel())
            } else if (data.length >= 34) {
                // For 34 to 37 characters the last 22 are parsed, e.g. length 36 gives start index
                // 14.
                recordStartIndex = data.length - 22
                val dataStr = data.substring(recordStartIndex)
                FoodScaleDataParser.getInstance().sourceParseData(dataStr, controller.getDeviceModel())
            }

        }
    }
    /**
     * The listener lives on the parser singleton, so setting it replaces any listener set earlier
     * by any controller.
     */
    fun registDataChangeListener(dataChangeListener: FoodScaleDataChangeListener) {
        FoodScaleDataParser.getInstance().dataChangeListener = dataChangeListener
    }

    /*=================CMD=================*/
    fun sendSyncTime(back: PPBleSendResultCallBack) {
        val bleSendManager = getBleSendManager(service, character)
        bleSendManager.sendSyncTimeData(back)
    }

    /**
     * Sent with a null callback, so the caller gets no send result.
     */
    fun switchBuzzer(open: Boolean) {
        val bleSendManager = getBleSendManager(service, character)
        val cmdHex = if (open) "FD4101" else "FD4100"
        val commandString =
            "${cmdHex}00000000000000"
        // Hex string to bytes, then through ByteUtil.getXor before sending, as in every command
        // here.
        val commandBytes = ByteUtil.getXor(ByteUtil.stringToBytes(commandString))
        bleSendManager.dataSender.sendData(commandBytes, null)
    }

    fun toZeroKitchenScale(back: PPBleSendResultCallBack) {
        val bleSendManager = getBleSendManager(service, character)
        val cmdHex = "FD32"
        val commandString =
            "${cmdHex}0000000000000000"
        val commandBytes = ByteUtil.getXor(ByteUtil.stringToBytes(commandString))
        bleSendManager.dataSender.sendData(commandBytes,back)
    }



    /**
     * Code 4 comes only from the else branch, so every unit not listed is sent as 4.
     */
    fun changeKitchenScaleUnit(type: PPUnitType, back: PPBleSendResultCallBack) {
        val bleSendManager = getBleSendManager(service, character)
        val units = when (type) {
            PPUnitType.Unit_KG -> 0
            PPUnitType.Unit_LB -> 1
            PPUnitType.PPUnitST -> 2
            PPUnitType.PPUnitJin -> 3
            PPUnitType.PPUnitLBOZ -> 5
            PPUnitType.PPUnitOZ -> 6
            PPUnitType.PPUnitMLWater -> 7
            PPUnitType.PPUnitMLMilk -> 8
            PPUnitType.PPUnitFL_OZ_WATER -> 9
            PPUnitType.PPUnitFL_OZ_MILK -> 10
            else -> 4
        }
        val start = "FD00"
        val end = "00000000000000"
        // The code is converted by ByteUtil.decimal2Hex and placed between FD00 and fourteen
        // zeros, e.g. PPUnitOZ gives code 6.
        val commandString = "$start${ByteUtil.decimal2Hex(units)}$end"
        val commandBytes = ByteUtil.getXor(ByteUtil.stringToBytes(commandString))
        bleSendManager.dataSender.sendData(commandBytes,back)
    }


}
