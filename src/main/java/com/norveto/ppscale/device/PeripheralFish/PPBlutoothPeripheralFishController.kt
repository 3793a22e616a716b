/*
 * Drives a food-scale peripheral over BLE by handing hex segments from advertisement strings and
 * notification bytes to the shared FoodScaleDataParser singleton on executorService. After a
 * successful connect, the GATT profile goes to GattProfileDispatcher with this controller as the
 * filter. The target* overrides then store the write endpoint, subscribe to notifications and keep
 * the device-information service with its characteristics. readDeviceInfo later reads each stored
 * characteristic, writes model number, software version or serial number onto the device model,
 * and reports completion when the last characteristic's read is handled. Command methods build hex
 * strings, apply ByteUtil.getXor and send through getBleSendManager(service, character), so
 * targetWrite must have run first.
 */
package com.norveto.ppscale.device.PeripheralFish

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
import com.norveto.ppscale.business.ble.listener.PPDeviceInfoInterface
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil

import java.util.UUID

class PPBlutoothPeripheralFishController :
    PPBlutoothPeripheralBaseController(),
    BleGattProfileFliterInterface {

    /**
     * Write endpoint set by targetWrite; both are null before it runs and every command passes
     * them to getBleSendManager.
     */
    var service: UUID? = null
    var character: UUID? = null
    /**
     * Filled by targetDeviceInfo; readDeviceInfo does nothing while the list is null.
     */
    var characterDeviceInfoService: UUID? = null
    var characterDeviceInfoCharacters: List<BleGattCharacter>? = null
    var characterBatteryService: UUID? = null
    var characterBatteryUUID: UUID? = null
    var deviceInfoInterface: PPDeviceInfoInterface? = null
    /**
     * A null result is dropped, and nothing is parsed while executorService is null.
     */
    override fun onSearchResponse(result: String?) {
        result?.let {
            executorService?.execute(Runnable { parseSearchData(this, it) })
        }
    }

    /**
     * Only REQUEST_SUCCESS leads to profile dispatch; any other code reports
     * PPBleWorkStateConnectFailed.
     */
    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        val deviceModel = getDeviceModel()
        Logger.e("connect device onResponse code:$code deviceMac${deviceModel?.deviceMac}")
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            GattProfileDispatcher.dispatchProfile(data, this@PPBlutoothPeripheralFishController)
        } else {
            bleStateInterface?.monitorBluetoothWorkState(
                PPBleWorkState.PPBleWorkStateConnectFailed, getDeviceModel()
            )
        }
    }

    /**
     * Shared by the subscription made in targetNotify; onResponse only logs the subscription
     * result code.
     */
    val bleNotifyResponse: BleNotifyResponse = object : BleNotifyResponse {
        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }

        override fun onNotify(
            service: UUID?, character: UUID?, value: ByteArray?
        ) {
            // Bytes become a string with ByteUtil.byteToString and are parsed on executorService,
            // with the device model read at parse time.
            executorService?.execute(Runnable {
                val dataString = ByteUtil.byteToString(value)
                FoodScaleDataParser.getInstance().sourceParseData(dataString, getDeviceModel())
            })
        }
    }

    /**
     * The endpoint is stored before PPBleWorkStateWritable is reported, so a listener sending a
     * command on that state finds it set.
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
     * Subscribes bleNotifyResponse for this device's MAC; nothing happens while
     * PPBluetoothKit.bluetoothClient is null.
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
     * Stores the service and characteristic list that readDeviceInfo and readDeviceInfoCharacter
     * read from later.
     */
    override fun targetDeviceInfo(
        characterDeviceInfoService: UUID?,
        characterDeviceInfoCharacters: MutableList<BleGattCharacter>?
    ) {
        this.characterDeviceInfoService = characterDeviceInfoService
        this.characterDeviceInfoCharacters = characterDeviceInfoCharacters
    }

    /**
     * Battery reads are accepted but ignored.
     */
    override fun batteryRead(service: UUID?, uuid: UUID?) {
    }

    /**
     * The listener lives on the parser singleton, so this replaces any listener set earlier by any
     * controller.
     */
    fun registDataChangeListener(dataChangeListener: FoodScaleDataChangeListener) {
        FoodScaleDataParser.getInstance().dataChangeListener = dataChangeListener
    }




    /*=================CMD=================*/
    fun sendSyncTime(back: PPBleSendResultCallBack) {
        val bleSendManager = getBleSendManager(service, character)
        bleSendManager.sendSyncTimeData(back)
    }

    //FD4101  打开蜂鸣器 FD4100
    fun switchBuzzer(open: Boolean, back: PPBleSendResultCallBack) {
        val bleSendManager = getBleSendManager(service, character)
        val cmdHex = if (open) "FD4101" else "FD4100"
        val commandString =
            "${cmdHex}00000000000000"
        val commandBytes = ByteUtil.getXor(ByteUtil.stringToBytes(commandString))
        bleSendManager.dataSender.sendData(commandBytes, back)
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
        // The code goes through ByteUtil.decimal2Hex between FD00 and fourteen zeros, e.g.
        // PPUnitMLMilk gives code 8.
        val commandString = "$start${ByteUtil.decimal2Hex(units)}$end"
        val commandBytes = ByteUtil.getXor(ByteUtil.stringToBytes(commandString))
        bleSendManager.dataSender.sendData(commandBytes, back)
    }

    //FD3200 取零
    fun toZeroKitchenScale(back: PPBleSendResultCallBack) {
        val bleSendManager = getBleSendManager(service, character)
        val commandString = "FD320000000000000000"
        val commandBytes = ByteUtil.getXor(ByteUtil.stringToBytes(commandString))
        bleSendManager.dataSender.sendData(commandBytes, back)
    }

    companion object {


        /**
         * Handles one read result: the bytes are decoded with byteToString and then
         * hexStringToString. The value is stored on the device model when the characteristic's
         * UUID string matches one of three identifiers; any other characteristic is only logged.
         */
        private fun onDeviceInfoRead(
            controller: PPBlutoothPeripheralFishController,
            characterId: String,
            lastObj: BleGattCharacter,
            ppdii: PPDeviceInfoInterface?,
            code: Int,
            data: ByteArray?
        ) {

            val value = ByteUtil.hexStringToString(ByteUtil.byteToString(data))
            Logger.d("${controller.tag} readDeviceInfoFromCharcter uuid:$characterId")
            if (characterId.contains("00002a24")) {
                Logger.d("${controller.tag} modelNumber = $value")
                controller.getDeviceModel()?.modelNumber = value
            } else if (characterId.contains("00002a28")) {
                Logger.d("${controller.tag} softwareRevision = $value")
                controller.getDeviceModel()?.softwareVersion = value
            } else if (characterId.contains("00002a25")) {
                Logger.d("${controller.tag} serialNumber = $value")
                controller.getDeviceModel()?.serialNumber = value
            }

            // Completion depends on which read is being handled: it fires when the last
            // characteristic's UUID string contains characterId, not when a count of finished
            // reads is reached.
            val constCharacterId = lastObj.uuid.toString()
            if (constCharacterId.contains(characterId)) {
                ppdii?.readDeviceInfoComplete(controller.getDeviceModel())
            }
        }

        private fun parseSearchData(
            controller: PPBlutoothPeripheralFishController,
            data: String
        ) {
            // Without a device model the advertisement is ignored silently.
            val deviceModel = controller.getDeviceModel() ?: return

            // Data must be at least twice advLength in characters, e.g. advLength 20 needs 40.
            if (data.isEmpty() || data.length < deviceModel.advLength * 2) {
                Logger.e("${controller.tag} onSearchResponse len error data:$data advLength:${deviceModel.advLength}")
                return
            }

            // The 22-character segment begins at (macAddressStart + 1) * 2; for macAddressStart 5
            // it covers characters 12 to 33, so data needs at least 34 characters.
            val startPosition: Int = (deviceModel.macAddressStart + 1) * 2
            if (startPosition + 22 <= data.length) {
                val substring: String = data.substring(startPosition, startPosition + 22)
                FoodScaleDataParser.getInstance().sourceParseData(substring, controller.getDeviceModel())
            } else {
                Logger.e("${controller.tag} onSearchResponse len error data:$data startPosition:$startPosition")
            }
        }
    }

    /**
     * Issues one read per stored characteristic, each carrying the same last characteristic for
     * completion. With a null ppdii, values are still stored but no one is notified.
     */
    fun readDeviceInfo(ppdii: PPDeviceInfoInterface?) {
        characterDeviceInfoCharacters?.let { characters ->

            val lastCharacter = characters[characters.size - 1]
            Logger.d("$tag readDeviceInfo lastCharacter: ${lastCharacter.uuid}")

            characters.forEach { character ->
                readDeviceInfoCharacter(character.uuid, ppdii, lastCharacter)
            }
        }
    }

    /**
     * The read goes to characterDeviceInfoService for this device's MAC, and its result is routed
     * to onDeviceInfoRead with this controller. Nothing happens while bluetoothClient is null.
     */
    fun readDeviceInfoCharacter(
        uuid: UUID,
        ppdii: PPDeviceInfoInterface?,
        lastCharacter: BleGattCharacter
    ) {
        val characterId = uuid.toString()
        PPBluetoothKit.bluetoothClient?.read(
            getDeviceModel()?.deviceMac,
            characterDeviceInfoService,
            uuid
        ) { code, data ->
            onDeviceInfoRead(
                this,
                characterId,
                lastCharacter,
                ppdii,
                code,
                data
            )
        }
    }

}
