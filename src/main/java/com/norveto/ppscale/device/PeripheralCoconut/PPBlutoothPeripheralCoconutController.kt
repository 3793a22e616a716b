/*
 * Drives one BLE scale peripheral. After a successful connection, the GATT profile is dispatched
 * back into the target* callbacks, which store the write, device-info and battery characteristic
 * UUIDs in fields. The later command, read and OTA methods all use whatever UUIDs were last stored
 * there. Notifications from the main characteristic and advertising payloads are moved onto
 * executorService and passed to the SearchDataValidator parser. Battery, light and device-info
 * reads are written into deviceModel and reported through deviceInfoInterface.
 */
package com.norveto.ppscale.device.PeripheralCoconut

import android.content.Context

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.bluetooth.library.model.BleGattCharacter
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserGender
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.dornenex.ppbluetoothkit.core.SearchDataValidator
import com.dornenex.ppbluetoothkit.core.BleSendManager
import com.dornenex.ppbluetoothkit.core.UserDataEncoder
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPDeviceInfoInterface
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.business.ota.OTAManager
import com.norveto.ppscale.business.ota.OnOTAStateListener
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.UnitUtil

import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PPBlutoothPeripheralCoconutController  : PPBlutoothPeripheralBaseController(),BleGattProfileFliterInterface {

    /**
     * Only readDeviceBattery assigns this listener. Until it has been called, the battery and
     * light handlers make their safe calls on null and report nothing.
     */
    var deviceInfoInterface: PPDeviceInfoInterface? = null
    /**
     * Filled by targetDeviceInfo and read only by readDeviceInfo; if it is still null,
     * readDeviceInfo does nothing.
     */
    var characterDeviceInfoService: UUID? = null
    var characterDeviceInfoCharacters: List<BleGattCharacter>? = null
    /**
     * Recorded by targetWrite. Every send method passes this and character to getBleSendManager,
     * so commands go to the most recently stored write target.
     */
    var service: UUID? = null
    var character: UUID? = null

    /**
     * Set by startDFU and reset to an empty string by exitUpgrade; nothing in this class reads it.
     */
    var dfuPath: String? = ""

    /**
     * Subscribes to the main data characteristic, so every value it pushes goes through
     * bleNotifyResponse to the search-data parser.
     */
    override fun targetNotify(service: UUID?, character: UUID?) {
        Logger.d("targetResponse serviceUUID: $service uuid: $character")

        PPBluetoothKit.bluetoothClient?.notify(deviceModel?.deviceMac, service, character, bleNotifyResponse)

    }

    /**
     * Stores the write target, then binds the device, the client and the same UUIDs into the OTA
     * delegate.
     */
    override fun targetWrite(serviceUuid: UUID?, characterUuid: UUID?) {
        Logger.d("$tag targetWrite serviceUUID: $serviceUuid uuid: $characterUuid")
        service = serviceUuid
        character = characterUuid

        OTAManager.getInstance()?.otaDelegate?.apply {
            bindDevice(deviceModel)
            bindBleClient(PPBluetoothKit.bluetoothClient)
            targetResponseOTAState(serviceUuid, characterUuid)
        }
        // The Writable state is reported 200 ms later on the main thread, after the UUIDs are
        // stored and the OTA delegate is bound, so listeners can send commands as soon as they
        // hear it.
        GlobalScope.launch(Dispatchers.Main) {
            delay(200)
            bleStateInterface?.monitorBluetoothWorkState(
                PPBleWorkState.PPBleWorkStateWritable,
                deviceModel
            )
        }
    }

    /**
     * Only records the device-info service and its characteristics; no reads happen until
     * readDeviceInfo is called.
     */
    override fun targetDeviceInfo(service: UUID?, characters: MutableList<BleGattCharacter>?) {
        characterDeviceInfoService = service
        characterDeviceInfoCharacters = characters
    }

    /**
     * Battery service UUID
     */
    var characterBatteryService: UUID? = null
    /**
     * Battery characteristic UUID
     */
    var characterBatteryUUID: UUID? = null

    /**
     * Notifications on the battery characteristic are fed to both the battery and the light
     * parsers. The one-shot read issued right after feeds only the light parser, and it ignores
     * the result code.
     */
    override fun batteryRead(service: UUID?, character: UUID?) {
        this.characterBatteryService = service
        this.characterBatteryUUID = character

        PPBluetoothKit.bluetoothClient?.notify(
            deviceModel?.deviceMac,
            service,
            character,
            object : BleNotifyResponse {
                override fun onResponse(code: Int) {
                    Logger.d("${tag} batteryRead notify onResponse  code = " + code)
                }

                override fun onNotify(
                    service: UUID,
                    character: UUID,
                    value: ByteArray
                ) {
                    handleBatteryData(value)
                    handleLightIntensityData(value)
                }
            })

        PPBluetoothKit.bluetoothClient?.read(
            deviceModel?.deviceMac,
            characterBatteryService,
            characterBatteryUUID
        )
        { code, data ->
            handleLightIntensityData(data)
        }
    }

    /**
     * Read device power
     */
    fun readDeviceBattery(deviceInfoInterface: PPDeviceInfoInterface?) {
        this.deviceInfoInterface = deviceInfoInterface
        PPBluetoothKit.bluetoothClient?.read(
            deviceModel?.deviceMac,
            characterBatteryService,
            characterBatteryUUID
        )
        { code, data ->
            handleBatteryData(data)
        }
    }

    /**
     * Parses the first two hex characters of the payload as the level. For example, "5A32" gives
     * "5A", which is 90, so devicePower becomes 90 and readDevicePower(90, 0) is called. A level
     * of 0 or an empty payload reports (0, -1). Values above 100 are neither stored nor reported.
     */
    fun handleBatteryData(data: ByteArray?) {
        val strData = ByteUtil.byteToString(data)
        Logger.i("$tag onProtolBattery strData:$strData")
        if (strData != null && strData.length > 0) {
            val powerStr = strData.substring(0, 2)
            val power = ByteUtil.hexToTen(powerStr)
            Logger.i("$tag onProtolBattery powerStr:$powerStr power:$power")
            if (power in 1..100) {
                deviceModel?.devicePower = power
                deviceInfoInterface?.readDevicePower(power, 0)
            } else if (power == 0) {
                deviceInfoInterface?.readDevicePower(0, -1)
            }
        } else {
            deviceInfoInterface?.readDevicePower(0, -1)
        }
    }

    /**
     * Read the device's illuminance
     */
    fun readLightIntensity() {
        PPBluetoothKit.bluetoothClient?.read(
            deviceModel?.deviceMac,
            characterBatteryService,
            characterBatteryUUID
        )
        { code, data ->
            handleLightIntensityData(data)
        }
    }

    /**
     * Illuminance is characters 2..3 of the hex string, the second byte, and needs more than four
     * characters. For example, "5A32FF" gives "32", which is 50. The value is only reported when
     * the device's power type is Solar.
     */
    fun handleLightIntensityData(data: ByteArray?) {
        val strData = ByteUtil.byteToString(data)
        Logger.i("$tag onProtolLightIntensit strData:$strData")
        if (strData != null && strData.length > 4) {
            if (deviceModel?.getDevicePowerType() == PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeSolar) {
                val illuminationStr = strData.substring(2, 4)
                Logger.i("$tag onProtolBattery illuminationStr:$illuminationStr")
                deviceInfoInterface?.onLightIntensityChange(ByteUtil.hexToTen(illuminationStr))
            }
        }
    }

    /**
     * Read device information
     */
    fun readDeviceInfo(deviceInfoInterface: PPDeviceInfoInterface?) {
        // The last characteristic in the list marks the end. Each characteristic is read in turn,
        // and completion is signalled only from the callback for that last UUID; the other reads
        // are not tracked.
        characterDeviceInfoCharacters?.apply {
            val characteristic: BleGattCharacter = get(size - 1)
            Logger.d("$tag readDeviceInfo lastCharacter: ${characteristic.uuid}")

            forEach {
                val finalUUID = it.uuid
                readDeviceInfoCharacteristic(finalUUID, deviceInfoInterface, characteristic)
            }
        }
    }

    /**
     * Each read result is matched by its standard Device Information UUID: 2a24 is the model
     * number, 2a25 the serial number, 2a26 the firmware revision, 2a27 the hardware revision and
     * 2a28 the software revision. Any other UUID changes no field, but it can still trigger
     * completion if it is the last one.
     */
    fun readDeviceInfoCharacteristic(
        finalUUID: UUID,
        deviceInfoInterface: PPDeviceInfoInterface?,
        characteristic: BleGattCharacter
    ) {
        val uuid = finalUUID.toString()
        PPBluetoothKit.bluetoothClient?.read(
            deviceModel?.deviceMac,
            characterDeviceInfoService,
            finalUUID
        ) { code, data ->
            val readStr = ByteUtil.byteToString(data)
            // The hex dump of the raw bytes is decoded back into text before it is stored on the
            // model.
            val receiverData = ByteUtil.hexStringToString(readStr)
            Logger.d("$tag readDeviceInfoFromCharcter uuid:$uuid")
            when {
                uuid.contains("00002a24") -> {
                    Logger.d("$tag modelNumber = $receiverData")
                    deviceModel?.modelNumber = receiverData
                }

                uuid.contains("00002a28") -> {
                    Logger.d("$tag softwareRevision = $receiverData")
                    deviceModel?.softwareVersion = receiverData
                }

                uuid.contains("00002a25") -> {
                    Logger.d("$tag serialNumber = $receiverData")
                    deviceModel?.serialNumber = receiverData
                }

                uuid.contains("00002a26") -> {
                    Logger.d("$tag firmwareVersion = $receiverData")
                    deviceModel?.firmwareVersion = receiverData
                }

                uuid.contains("00002a27") -> {
                    Logger.d("$tag hardwareVersion = $receiverData")
                    deviceModel?.hardwareVersion = receiverData
                }
            }
            val lastUuidStr: String = characteristic.uuid.toString()
            // Both strings are full UUID forms, so containment here amounts to an equality check
            // against the last characteristic.
            if (lastUuidStr.contains(uuid)) {
                deviceInfoInterface?.readDeviceInfoComplete(deviceModel)
            }

        }
    }

    /**
     * On success, the profile is passed to GattProfileDispatcher with this controller as the
     * receiver; that is how the target* and batteryRead callbacks get their UUIDs. Any other code
     * reports ConnectFailed.
     */
    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        Logger.e("$tag connect device onResponse code:${code} deviceMac:${deviceModel?.deviceMac}")
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            GattProfileDispatcher.dispatchProfile(data, this)
        } else {
            bleStateInterface?.monitorBluetoothWorkState(
                PPBleWorkState.PPBleWorkStateConnectFailed,
                deviceModel
            )

        }
    }

    /**
     * Send synchronization time
     */
    fun sendSyncTime(sendResultCallBack: PPBleSendResultCallBack?) {
        val bleSendManager: BleSendManager = getBleSendManager(service, character)
        bleSendManager.sendSyncTimeData(sendResultCallBack)
    }

    /**
     * Send synchronize user data
     */
    fun sendSyncUserAndUnitData(
        unitType: PPUnitType?,
        userModel: PPUserModel?,
        sendResultCallBack: PPBleSendResultCallBack?
    ) {
        // The packet is "FD", then the encoded user, the unit byte, "00", a mode byte (02 for
        // athlete, otherwise 00), a gender byte (00 for female, 01 otherwise, including a null
        // user), age and height (00 each without a user) and "0000". The bytes go through
        // ByteUtil.getXor before sending.
        val bleSendManager: BleSendManager = getBleSendManager(service, character)
        var unitInt = 0
        val deviceModel: PPDeviceModel? = deviceModel
        // Without a device model, the unit code is resolved against an empty device name.
        unitInt = if (deviceModel == null) {
            UnitUtil.getUnitInt(unitType, "")
        } else {
            UnitUtil.getUnitInt(unitType, deviceModel.getDeviceName())
        }
        val userData: String = UserDataEncoder.encode(userModel,deviceModel)
        val stringBuffer = StringBuffer().apply {
            append("FD")
            append(userData)
            append(ByteUtil.decimal2Hex(unitInt))
            append("00")
            if (userModel != null && userModel.isAthleteMode) {
                append("02")
            } else {
                append("00")
            }
            // This is a reference comparison on the enum constant; a null user or a null gender
            // takes the 01 branch.
            if (userModel?.sex === PPUserGender.PPUserGenderFemale) {
                append("00")
            } else {
                append("01")
            }
            if (userModel != null) {
                append(ByteUtil.decimal2Hex(userModel.age))
            } else {
                append("00")
            }
            if (userModel != null) {
                append(ByteUtil.decimal2Hex(userModel.userHeight))
            } else {
                append("00")
            }
            append("0000")
        }
        val bytes = ByteUtil.stringToBytes(stringBuffer.toString())
        val valueXor = ByteUtil.getXor(bytes)
        bleSendManager.bleState.sendBytes(
            valueXor,
            sendResultCallBack
        )
    }

    /**
     * Send reset device data
     */
    fun sendResetDevice() {
        val bleSendManager: BleSendManager = getBleSendManager(service, character)
        // A fixed two-byte reset command, sent with no result callback.
        val resetStr = "F901"
        val bytes: ByteArray = ByteUtil.stringToBytes(resetStr)
        bleSendManager.bleState.sendBytes(
            bytes, null
        )
    }

    /**
     * Determine whether the device supports downloading historical data
     *
     * @return Whether it is supported
     */
    fun isSupportHistoryData(deviceModel: PPDeviceModel?): Boolean {
        // Tests the history bit of the function-type mask. For example, with a mask of 0b0110 and
        // a history bit of 0b0010, the AND gives 0b0010, so the result is true. A null model
        // returns false.
        if (deviceModel != null) {
            if ((deviceModel.getDeviceFuncType() and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) {
                return true
            }
        }
        return false
    }

    /**
     *  Download historical data
     */
    fun getHistoryData(historyDataInterface: PPHistoryDataInterface) {
        // A null device model does nothing and logs nothing. Otherwise, the history listener is
        // set on the shared parser before F200 is sent, so the parser already has a target for any
        // reply.
        val model: PPDeviceModel? = deviceModel
        if (model != null) {
            if (isSupportHistoryData(model)) {
                SearchDataValidator.get()?.dataParser?.historyDataInterface = historyDataInterface
                val stringBuffer = StringBuffer()
                stringBuffer.append("F200")
                val bytes: ByteArray = ByteUtil.stringToBytes(stringBuffer.toString())

                val bleSendManager: BleSendManager = getBleSendManager(service, character)
                bleSendManager.bleState.sendBytes(bytes, null)
            } else {
                Logger.e("The device does not support history data")
            }
        }

    }

    /**
     * Register data monitoring
     */
    fun registDataChangeListener(dataChangeListener: PPDataChangeListener) {
        // The listener is stored on the parser reached through SearchDataValidator.get(), not on
        // this controller, so that parser is the one that receives notifications and advertising
        // data.
        SearchDataValidator.get()?.dataParser?.dataChangeListener = dataChangeListener
    }

    /**
     * Send delete history data
     */
    fun sendDeleteHistoryData() {
        // Sends the same F201 bytes as deleteHistoryData, but without a callback.
        val bleSendManager: BleSendManager = getBleSendManager(service, character)
        val resetStr = "F201"
        val bytes: ByteArray = ByteUtil.stringToBytes(resetStr)
        bleSendManager.bleState.sendBytes(
            bytes, null
        )
    }

    fun deleteHistoryData(sendResultCallBack: PPBleSendResultCallBack?) {
        val bleSendManager: BleSendManager = getBleSendManager(service, character)
        val resetStr = "F201"
        val bytes: ByteArray = ByteUtil.stringToBytes(resetStr)
        bleSendManager.bleState.sendBytes(
            bytes, sendResultCallBack
        )
    }

    //******************************ota***********************************

    override fun targetResponseOTA1(service: UUID?, character: UUID?) {
        // A null device model aborts before anything is bound. Otherwise, this characteristic is
        // routed to the OTA delegate as its first response channel.
        val currentDeviceModel = deviceModel
        if (currentDeviceModel == null){
            Logger.e("targetResponseOTA1 currentDevice is null")
            return
        }

        OTAManager.getInstance()?.otaDelegate?.apply {
              bindDevice(currentDeviceModel)
             bindBleClient(PPBluetoothKit.bluetoothClient)
             onResponseOTA1(service, character)
        }
    }

    /**
     * This is the second OTA channel; it follows the same null check and binding order as
     * targetResponseOTA1.
     */
    override fun targetResponseOTA2(service: UUID?, character: UUID?) {
        val currentDeviceModel = deviceModel
        if (currentDeviceModel == null){
            Logger.e("targetResponseOTA2 currentDevice is null")
            return
        }

        OTAManager.getInstance()?.otaDelegate?.apply {
            bindDevice(currentDeviceModel)
            bindBleClient(PPBluetoothKit.bluetoothClient)
            onResponseOTA2(service, character)
        }
    }

    /**
     * Start upgrade
     */
    fun startDFU(context: Context?, fileName: String?, listener: OnOTAStateListener?) {
        // The listener is registered and isOTA is set before internal-code mode starts. The
        // upgrade request is sent only when the mode callback reports true; on false,
        // onUpdateFail(0) goes to the listener.
        this.dfuPath = fileName
        OTAManager.getInstance()?.addOnOtaStateListener(listener)

        OTAManager.getInstance()?.otaDelegate?.isOTA = true
        OTAManager.getInstance()?.startInternalCodeMode { b ->
            if (b) {
                OTAManager.getInstance()?.startUpgradeRequest(fileName, context)
            } else {
                listener?.onUpdateFail(0)
            }
        }
    }

    /**
     * Exit upgrade state
     */
    fun exitUpgrade() {
        // Clears the stored path and asks OTAManager to leave upgrade mode.
        this.dfuPath = ""
        OTAManager.getInstance()?.exitUpgrade()
    }

    /**
     * Receives notifications from the main characteristic subscribed in targetNotify.
     */
    private val bleNotifyResponse = object : BleNotifyResponse {
        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }

        override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
            // Parsing runs on executorService rather than on the BLE callback thread. The value is
            // dropped if executorService is null or if deviceModel is null when the task runs.
            executorService?.execute {
                val receiverData = ByteUtil.byteToString(value)

                Logger.d("PPBlutoothPeripheralCoconutController bleNotifyResponse receiverData: $receiverData")
                deviceModel?.let {
                    SearchDataValidator.get()?.dispatchSearchData(receiverData, it)
                }
            }
        }
    }

    /**
     * Advertising data must be exactly advLength bytes long, which is advLength*2 hex characters.
     * The payload is the 11 bytes that start right after the byte at macAddressStart.
     */
    override fun onSearchResponse(receiverData: String?){
        executorService?.execute {
            Logger.d("$tag onSearchResponse receiverData: $receiverData")
            receiverData?.let { str ->

                deviceModel?.let {
                    if (str.isNotEmpty() && deviceModel?.advLength?.let { str.length == it * 2 } == true) {
                        // For example, with advLength 20 (40 characters) and macAddressStart 5,
                        // start is 12 and end is 34. Since 34 ≤ 40, substring(12, 34) is
                        // dispatched.
                        val start = (deviceModel!!.macAddressStart + 1) * 2
                        val end = start + 22
                        if (end <= str.length) {
                            val data = str.substring(start, end)
                            SearchDataValidator.get()?.dispatchSearchData(data, it)
                        } else {
                            Logger.e("$tag onSearchResponse len error data:$receiverData startPosition:$start")
                        }

                    } else {
                        Logger.e("$tag onSearchResponse len error data:$receiverData advLength:${deviceModel?.advLength}")
                    }
                }
            }
        }
    }
}
