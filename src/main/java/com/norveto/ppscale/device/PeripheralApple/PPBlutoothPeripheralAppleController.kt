/*
 * Drives one connected scale over Bluetooth LE by recording the service and characteristic UUIDs
 * handed to its target* overrides, then turning fixed or built hex command strings into bytes and
 * writing them through getBleSendManager(service, character). Scale replies arrive as
 * notifications or search responses, are moved onto executorService and go either to the Wi-Fi
 * parser or to the SearchDataValidator held in its holder. Before writing, each command method
 * installs its listener on ConfigWifiDataParser.instance or on the validator's dataParser, so
 * parsed replies reach that listener. Battery and device-information characteristics are read
 * through PPBluetoothKit.bluetoothClient, and their results go into deviceModel and out through
 * deviceInfoInterface. targetWrite must have stored service and character before any command
 * method runs, because every send uses those two fields.
 */
package com.norveto.ppscale.device.PeripheralApple

import android.content.Context
import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.bluetooth.library.model.BleGattCharacter
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppbluetoothkit.core.ConfigWifiDataParser
import com.dornenex.ppbluetoothkit.core.ConfigWifiParserProvider
import com.dornenex.ppbluetoothkit.core.DelayedListSendTask
import com.dornenex.ppbluetoothkit.core.DelayedSendTask
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.dornenex.ppbluetoothkit.core.PPBleCommandBuilder
import com.dornenex.ppbluetoothkit.core.PPBleSendManager
import com.dornenex.ppbluetoothkit.core.SearchDataValidator
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.PPScaleHelper
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiAppleStateMenu
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiInfoInterface
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPDeviceInfoInterface
import com.norveto.ppscale.business.ble.listener.PPDeviceSetInfoInterface
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.business.ota.OTAManager
import com.norveto.ppscale.business.ota.OnOTAStateListener
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.vo.PPScaleSendState
import com.norveto.ppscale.vo.PPZoneType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements BleGattProfileFliterInterface so onConnectResponse can pass itself, together with the
 * connected profile, to GattProfileDispatcher.
 */
class PPBlutoothPeripheralAppleController : PPBlutoothPeripheralBaseController(), BleGattProfileFliterInterface {
    /**
     * Firmware file path saved by startDFU; exitUpgrade resets it to an empty string.
     */
    var dfuPath: String? = ""

    /**
     * Write service and characteristic set by targetWrite; every command method passes this pair
     * to getBleSendManager, so commands issued before targetWrite pass null for both.
     */
    var service: UUID? = null
    var character: UUID? = null

    /**
     * Service used for every device-information read in readDeviceInfoFromCharcter; set by
     * targetDeviceInfo.
     */
    var characterDeviceInfoService: UUID? = null
    /**
     * Battery service and characteristic stored by batteryRead and reused by readDeviceBattery for
     * one-off reads.
     */
    var characterBatteryService: UUID? = null
    var characterBatteryUUID: UUID? = null
    /**
     * Characteristics read by readDeviceInfo in list order; the final element is the one whose
     * response triggers readDeviceInfoComplete.
     */
    var characterDeviceInfoCharacters: List<BleGattCharacter>? = null

    /**
     * Listener shared by battery and info results: readDeviceInfo, readDeviceBattery and
     * getDeviceTime each overwrite it, and the battery notification registered in batteryRead
     * reports to whichever listener was set last.
     */
    var deviceInfoInterface: PPDeviceInfoInterface? = null
    /**
     * Zone chosen by syncDeviceTimeWithZone; once it is UTC, every later syncTime call also sends
     * UTC time.
     */
    var mZoneType: PPZoneType = PPZoneType.PPZoneTypeSystem

    /**
     * These helpers take the controller as a parameter instead of using this, so the read and
     * search callbacks pass the instance in explicitly.
     */
    companion object {

        /**
         * Search strings of 38 characters or more lose their first 16 characters, strings of 34 to
         * 37 lose 12, and shorter or null input is ignored. Example: a 40-character string keeps
         * 24 characters, and a 36-character string also keeps 24. In either branch at least 22
         * characters reach the validator.
         */
        private fun parseSearchResponse(data: String?, controller: PPBlutoothPeripheralAppleController) {
            data?.apply {
                if (length >= 38) {
                    val outData = substring(16)
                    // The payload is dispatched only when a validator is registered, it accepts
                    // the trimmed string and deviceModel is non-null; a failed check is logged
                    // with the trimmed data and nothing else happens.
                    if (SearchDataValidator.holder.get() != null && SearchDataValidator.isValidSearchData(outData)) {
                        controller.deviceModel?.apply {
                           SearchDataValidator.holder.get()?.dispatchSearchData(outData, this)
                        }
                    } else {
                        Logger.e("onSearchResponse sign is error outData:$outData")
                    }
                } else if (length >= 34) {
                    val outData = substring(12)
                    if (SearchDataValidator.holder.get() != null && SearchDataValidator.isValidSearchData(outData)) {
                        controller.deviceModel?.apply {
                           SearchDataValidator.holder.get()?.dispatchSearchData(outData, this)
                        }
                    } else {
                        Logger.e("onSearchResponse sign is error outData:$outData")
                    }
                }
            }
        }

        /**
         * Handles a one-off battery read. Null input or an array of at most one byte is treated as
         * hex text through ByteUtil.hexToTen, and a longer array uses only its first byte. Values
         * 1 to 100 are stored in deviceModel.devicePower and reported with status 0; any other
         * value, or any exception, reports -1, -1. Example: a first byte of 0x32 gives 50, and
         * 0x00 gives -1, -1. The i argument is the read result code and is only logged.
         */
        private fun readBatteryResponse(
            controller: PPBlutoothPeripheralAppleController,
            deviceInfoInterface: PPDeviceInfoInterface?,
            i: Int,
            bytes: ByteArray?
        ) {
            // The hex form is built before the try so the catch block can log it.
            val hex = ByteUtil.byteToString(bytes)
            try {
                if (bytes == null || bytes.size <= 1) {
                    val batteryNumber = ByteUtil.hexToTen(hex)
                    val isBatterySupported = batteryNumber > 0 && batteryNumber <= 100
                    if (isBatterySupported) {
                        Logger.d("${controller.tag}readDeviceBattery 电量=$batteryNumber")
                        controller.deviceModel?.devicePower = batteryNumber
                        deviceInfoInterface?.readDevicePower(batteryNumber, 0)
                    } else {
                        Logger.e("${controller.tag}readDeviceBattery 电量 不支持 hex=$hex i=$i")
                        deviceInfoInterface?.readDevicePower(-1, -1)
                    }
                } else {
                    val hex = ByteUtil.byteToString(bytes)
                    // Masking with 0xff reads the byte as unsigned, so a raw byte of -100 becomes
                    // 156 and falls outside 1..100. In this branch an out-of-range value is logged
                    // and reported as -1, -1.
                    val number = (bytes[0].toInt() and 0xff)
                    val isBatterySupported = number > 0 && number <= 100
                    if (isBatterySupported) {
                        Logger.d("${controller.tag}batteryRead notify 电量 = $number")
                        controller.deviceModel?.devicePower = number
                        deviceInfoInterface?.readDevicePower(number, 0)
                    }else {
                        Logger.e("${controller.tag}batteryRead read 电量 不支持 hex=$hex")
                        deviceInfoInterface?.readDevicePower(-1, -1)
                    }
                }
            } catch (e: Exception) {
                Logger.e("${controller.tag}readDeviceBattery catch 电量 不支持 hex=$hex i=$i")
                deviceInfoInterface?.readDevicePower(-1, -1)
            }
        }

        /**
         * Handles the response for one device-information characteristic. The decoded text goes
         * into the deviceModel field that matches the UUID fragment, and the response for the
         * list's final characteristic triggers readDeviceInfoComplete. A UUID that matches no
         * fragment still takes part in that completion check.
         */
        private fun readDeviceInfoResponse(
            characterID: String,
            controller: PPBlutoothPeripheralAppleController,
            sendResultCallB: PPBleSendResultCallBack?,
            lastObj: BleGattCharacter,
            deviceInfoInterface: PPDeviceInfoInterface?,
            i: Int,
            bytes: ByteArray?
        ) {
            // The bytes become a hex string and then text, so each field below holds the
            // characteristic's decoded string, not hex.
            val hex = ByteUtil.hexStringToString(ByteUtil.byteToString(bytes))
            if (characterID.contains("00002a24")) {
                val modelNumberValue = hex
                Logger.d("modelNumber = $modelNumberValue")
                controller.deviceModel?.modelNumber = modelNumberValue
                // For the one device name tested here, reading the model number also starts a time
                // sync: a model number of exactly UTC-0 sends UTC time, and any other value goes
                // through syncTime, which can itself pick UTC.
                if (controller.deviceModel?.deviceName.equals("Health Scale5")) {
                    if (modelNumberValue == "UTC-0") {
                        controller.sendSyncTimeUTC(sendResultCallB)
                    } else {
                        controller.syncTime(sendResultCallB)
                    }
                }

            } else if (characterID.contains("00002a28")) {
                val softWareValue = hex
                Logger.d("softwareRevision = $softWareValue")
                controller.deviceModel?.softwareVersion = softWareValue

            } else if (characterID.contains("00002a26")) {
                val firmwareValue = hex
                Logger.d("firmwareVersion = $firmwareValue")
                controller.deviceModel?.firmwareVersion = firmwareValue
            } else if (characterID.contains("00002a27")) {
                val hardwareValue = hex
                Logger.d("hardwareRevision = $hardwareValue")
                controller.deviceModel?.hardwareVersion = hardwareValue
            } else if (characterID.contains("00002a25")) {
                val serialNumberValue = hex
                Logger.d("serialNumber = $serialNumberValue")
                controller.deviceModel?.serialNumber = serialNumberValue
            }
            val uuid = lastObj.uuid.toString()

            // characterID is the full UUID string of the characteristic just read, so this matches
            // only when that characteristic is lastObj.
            if (uuid.contains(characterID)) {
                //确保在接收完成所有回调执行此操作
                if (deviceInfoInterface != null) {
                    deviceInfoInterface.readDeviceInfoComplete(controller.deviceModel)
                } else {
                    Logger.e("readDeviceInfoFromCharcter deviceInfoInterface is null")
                }
            }
        }
    }

    /**
     * Receiver for data notifications registered in targetNotify; this one instance serves every
     * registration made by this controller.
     */
    private val bleNotifyResponse = object : BleNotifyResponse {

        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }

        // Devices whose function type passes isFuncTypeWifi send raw bytes to the Wi-Fi parser.
        // For other devices the bytes become a hex string and go to the search validator
        // unchanged, without the prefix trimming and validity check that parseSearchResponse
        // applies.
        private fun handleNotifyData(controller: PPBlutoothPeripheralAppleController, data: ByteArray?) {
            if (PPScaleHelper.isFuncTypeWifi(controller.deviceModel?.deviceFuncType)) {
                Logger.d("reciveData:${ByteUtil.byteToString(data)}")
                ConfigWifiParserProvider.getParser()?.processReceivedData(data, controller.deviceModel)
            } else {
                val searchData = ByteUtil.byteToString(data)
                Logger.d("reciveData:$searchData")
                controller.deviceModel?.apply {
                    SearchDataValidator.holder.get()?.dispatchSearchData(searchData, this)
                }
            }
        }

        override fun onNotify(service: UUID?, character: UUID?, data: ByteArray?) {
            // Parsing runs on executorService rather than on the client's callback thread; when
            // executorService is null, the notification is dropped.
            this@PPBlutoothPeripheralAppleController.executorService?.execute {
                handleNotifyData(this@PPBlutoothPeripheralAppleController,data)
            }
        }
    }

    /**
     * Stores the battery UUIDs for later readDeviceBattery calls, then subscribes to battery
     * notifications for this device's MAC address.
     */
    override fun batteryRead(characterBatteryService: UUID?, characterBatteryUUID: UUID?) {
        this.characterBatteryService = characterBatteryService
        this.characterBatteryUUID = characterBatteryUUID
        PPBluetoothKit.bluetoothClient?.notify(
            deviceModel?.deviceMac,
            characterBatteryService,
            characterBatteryUUID,
            object : BleNotifyResponse {
                override fun onNotify(uuid: UUID, uuid1: UUID, bytes: ByteArray) {
                    if (deviceModel != null) {
                        // This notify handler checks the byte count the same way as
                        // readBatteryResponse, and like it reports an out-of-range first byte as
                        // -1, -1. Notifications that arrive while deviceModel is null are dropped.
                        if (bytes.size > 1) {
                            val hex = ByteUtil.byteToString(bytes)
                            val number = (bytes[0].toInt() and 0xff)
                            val isBatterySupported = number > 0 && number <= 100
                            if (isBatterySupported) {
                                Logger.d("${tag}batteryRead notify 电量 = $number")
                                deviceModel?.devicePower = number
                                deviceInfoInterface?.readDevicePower(number, 0)
                            } else {
                                Logger.e("${tag}batteryRead read 电量 不支持 hex=$hex")
                                deviceInfoInterface?.readDevicePower(-1, -1)
                            }
                        } else {
                            val hex = ByteUtil.byteToString(bytes)
                            // Short payloads are parsed inside try, so a hexToTen exception
                            // reports -1, -1 instead of escaping the notify callback.
                            try {
                                val batteryNumber = ByteUtil.hexToTen(hex)
                                val isBatterySupported = batteryNumber > 0 && batteryNumber <= 100
                                if (isBatterySupported) {
                                    Logger.d("${tag}batteryRead notify 电量 = $batteryNumber")
                                    deviceModel?.devicePower = batteryNumber
                                    deviceInfoInterface?.readDevicePower(batteryNumber, 0)
                                } else {
                                    Logger.e("${tag}batteryRead read 电量 不支持 hex=$hex")
                                    deviceInfoInterface?.readDevicePower(-1, -1)
                                }
                            } catch (e: Exception) {
                                deviceInfoInterface?.readDevicePower(-1, -1)
                                Logger.e("${tag}batteryRead catch 电量 不支持 hex=$hex")
                            }
                        }
                    }
                }

                override fun onResponse(code: Int) {
                    Logger.d("$tag batteryRead notify onResponse  code = $code")
                }
            })
    }

    /**
     * Only records the device-information service and its characteristics; nothing is read until
     * readDeviceInfo runs.
     */
    override fun targetDeviceInfo(
        characterDeviceInfoService: UUID?,
        characterDeviceInfoCharacters: MutableList<BleGattCharacter>?
    ) {
        this.characterDeviceInfoService = characterDeviceInfoService
        this.characterDeviceInfoCharacters = characterDeviceInfoCharacters
    }

    /**
     * Stores the write UUIDs, hands the device, the client and the UUIDs to the OTA delegate, and
     * then announces the writable state.
     */
    override fun targetWrite(service: UUID?, character: UUID?) {
        Logger.d("$tag targetWrite serviceUUID: $service uuid: $character")
        this.service = service
        this.character = character
        OTAManager.getInstance()?.otaDelegate?.bindDevice(deviceModel)
        OTAManager.getInstance()?.otaDelegate?.bindBleClient(PPBluetoothKit.bluetoothClient)
        OTAManager.getInstance()?.otaDelegate?.targetResponseOTAState(service, character)
        // The writable state is posted on the main dispatcher after 200 ms, so listeners learn of
        // it after this method has returned and the UUIDs are already set.
        GlobalScope.launch(Dispatchers.Main) {
            //延迟200ms后通知可写状态
            delay(200)
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateWritable, deviceModel)
        }
    }

    /**
     * Subscribes bleNotifyResponse on the given UUIDs; this subscription is how scale data reaches
     * handleNotifyData.
     */
    override fun targetNotify(service: UUID?, uuid: UUID?) {
        Logger.d("targetResponse serviceUUID: $service uuid: $uuid")
        //注册获取返回数据
        PPBluetoothKit.bluetoothClient?.notify(
            deviceModel?.deviceMac,
            service,
            uuid,
            bleNotifyResponse
        )
    }

    /**
     * Binds the device and client, then forwards the first OTA characteristic to the delegate;
     * with no deviceModel it logs and returns without binding anything.
     */
    override fun targetResponseOTA1(service: UUID?, uuid: UUID?) {
        if (deviceModel == null) {
            Logger.e("targetResponseOTA1 currentDevice is null")
            return
        }
        OTAManager.getInstance()?.otaDelegate?.bindDevice(deviceModel)
        OTAManager.getInstance()?.otaDelegate?.bindBleClient(PPBluetoothKit.bluetoothClient)
        OTAManager.getInstance()?.otaDelegate?.onResponseOTA1(service, uuid)
    }


    /**
     * Same steps as targetResponseOTA1, but ends by calling onResponseOTA2.
     */
    override fun targetResponseOTA2(service: UUID?, uuid: UUID?) {
        if (deviceModel == null) {
            Logger.e("targetResponseOTA2 currentDevice is null")
            return
        }
        OTAManager.getInstance()?.otaDelegate?.bindDevice(deviceModel)
        OTAManager.getInstance()?.otaDelegate?.bindBleClient(PPBluetoothKit.bluetoothClient)
        OTAManager.getInstance()?.otaDelegate?.onResponseOTA2(service, uuid)
    }

    /**
     * Starts a firmware upgrade in two stages. First the listener is added and the delegate is
     * flagged as in OTA; then startInternalCodeMode runs, and only a true result leads to
     * startUpgradeRequest with the given path and context.
     */
    fun startDFU(
        context: Context?,
        dfuPath: String?,
        listener: OnOTAStateListener?
    ) {
        this.dfuPath = dfuPath
        OTAManager.getInstance()?.addOnOtaStateListener(listener)
        OTAManager.getInstance()?.otaDelegate?.isOTA = true
        OTAManager.getInstance()?.startInternalCodeMode { result ->
            if (result) {
                OTAManager.getInstance()
                    ?.startUpgradeRequest(dfuPath, context)
            } else {
                // A false result stops here with onUpdateFail(0); the path stays stored in
                // dfuPath.
                listener?.onUpdateFail(0)
            }
        }
    }

    /**
     * Starts the upgrade request directly, skipping the startInternalCodeMode step that startDFU
     * runs first.
     */
    fun startUpgradeRequest(filePath: String?, context: Context?) {
        OTAManager.getInstance()?.startUpgradeRequest(filePath, context)
    }

    /**
     * 退出ota
     */
    fun exitUpgrade() {
        // Cleared before delegating, so the stored path no longer refers to the abandoned upgrade.
        dfuPath = ""
        OTAManager.getInstance()?.exitUpgrade()
    }

    /**
     * Sends the unit setting as a list of packets built from the unit, the user and the device
     * model, and hands them to sendList with the optional callback.
     */
    fun syncUnit(
        unit: PPUnitType?,
        userModel: PPUserModel,
        sendResultCallBack: PPBleSendResultCallBack? = null
    ) {
        Logger.d("$tag syncUnit:$unit")
        val bleStates =
            PPBleCommandBuilder.buildUnitPackets(unit, userModel, deviceModel)
        getBleSendManager(service, character).sendList(
            bleStates,
            sendResultCallBack
        )
    }

    /**
     * Requests stored measurements. Returns silently when deviceModel is null or lacks the history
     * capability; otherwise it installs historyDataInterface on the validator's parser and writes
     * F200.
     */
    fun getHistoryData(
        historyDataInterface: PPHistoryDataInterface,
        sendResultCallBack: PPBleSendResultCallBack? = null
    ) {
        val model = deviceModel ?: return
        // Bit test: ANDing deviceFuncType with the history flag must give back the flag. Example:
        // if the flag were 4, a type of 6 gives 6 and 4 = 4, so the request proceeds, while a type
        // of 3 gives 0 and it stops.
        if (model.deviceFuncType and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type != PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) {
            Logger.e("The device does not support history data")
            return
        }
        // The listener is installed before the write so parsed history reaches it; with no
        // validator registered, the command is still sent but no listener is installed.
        val searchDataValidator = SearchDataValidator.holder.get()
        if (searchDataValidator != null) {
            searchDataValidator.dataParser.historyDataInterface = historyDataInterface
        }
        val deleteHistoryData = "F200"
        val writeBytes = ByteUtil.stringToBytes(deleteHistoryData)
        getBleSendManager(service, character).bleState.writeData(writeBytes, sendResultCallBack)
    }

    /**
     * Writes F201 immediately, with no delay; sendDeleteHistoryData writes the same bytes.
     */
    fun deleteHistoryData(sendResultCallBack: PPBleSendResultCallBack?) {
        val deleteHistoryData = "F201"
        val writeBytes = ByteUtil.stringToBytes(deleteHistoryData)
        getBleSendManager(service, character).bleState.writeData(writeBytes, sendResultCallBack)
    }

    /**
     * Routes parsed measurement changes to the listener through the validator's parser; if no
     * validator is registered, the listener is not stored anywhere.
     */
    fun registDataChangeListener(dataChangeListener: PPDataChangeListener) {
        val searchDataValidator = SearchDataValidator.holder.get()
        if (searchDataValidator != null) {
            searchDataValidator.dataParser.dataChangeListener = dataChangeListener
        }
    }

    /**
     * Clears the send listener of the send manager for the current write UUIDs.
     */
    fun resetSendListener() {
        getBleSendManager(service, character).bleState.resetSendListener()
    }

    /**
     * Saves the listener, then starts one asynchronous read for each stored device-information
     * characteristic, in list order; nothing happens when targetDeviceInfo has not supplied a
     * list.
     */
    fun readDeviceInfo(
        deviceInfoInterface: PPDeviceInfoInterface?,
        sendResultCallB: PPBleSendResultCallBack? = null
    ) {
        //基础信息
        this@PPBlutoothPeripheralAppleController.deviceInfoInterface = deviceInfoInterface
        characterDeviceInfoCharacters?.apply {
            // The final element is captured once and passed to every read, so each response can
            // check whether it is the one that ends the sequence.
            val lastObjc = this[this.size - 1]
            forEach {
                readDeviceInfoFromCharcter(it.uuid, deviceInfoInterface, lastObjc, sendResultCallB)
            }
        }
    }

    /**
     * Reads one characteristic of characterDeviceInfoService and passes the result code and bytes
     * to readDeviceInfoResponse.
     */
    fun readDeviceInfoFromCharcter(
        uuid: UUID,
        deviceInfoInterface: PPDeviceInfoInterface?,
        lastObj: BleGattCharacter,
        sendResultCallB: PPBleSendResultCallBack? = null
    ) {
        // The UUID string is captured before the read, so the callback compares against this
        // characteristic's ID.
        val uuIdStr = uuid.toString()
        PPBluetoothKit.bluetoothClient?.read(
            deviceModel?.deviceMac,
            characterDeviceInfoService,
            uuid
        ) { code, data ->
            readDeviceInfoResponse(uuIdStr, this, sendResultCallB, lastObj, deviceInfoInterface, code, data)
        }
    }

    /**
     * One-off battery read using the UUIDs stored by batteryRead; skipped entirely when
     * deviceModel is null.
     */
    fun readDeviceBattery(deviceInfoInterface: PPDeviceInfoInterface?) {
        this@PPBlutoothPeripheralAppleController.deviceInfoInterface = deviceInfoInterface
        deviceModel?.apply {
            Logger.d("$tag" + "readDeviceBattery read 电量 characterBatteryUUID = ${characterBatteryUUID.toString()}")
            // Inside apply, this refers to the device model, so the controller is passed
            // explicitly as this@PPBlutoothPeripheralAppleController.
            PPBluetoothKit.bluetoothClient?.read(
                deviceModel?.deviceMac,
                characterBatteryService,
                characterBatteryUUID
            ) { code, data ->
                readBatteryResponse(this@PPBlutoothPeripheralAppleController, deviceInfoInterface, code, data)
            }
        }
    }

    /**
     * Records the zone and sends the time for it; the optional function gets 0 when the send state
     * is PP_SEND_SUCCESS and 1 for any other state.
     */
    fun syncDeviceTimeWithZone(zoneType: PPZoneType, function: ((Int) -> Unit)? = null) {
        mZoneType = zoneType
        // With no function, no send callback is created and the result is not reported.
        val sendResultCallBack = if (function == null) {
            null
        } else {
            object : PPBleSendResultCallBack {
                override fun onResult(state: PPScaleSendState?) {
                    function.invoke(if (state == PPScaleSendState.PP_SEND_SUCCESS) 0 else 1)
                }
            }
        }
        // Only the system and UTC zones send anything. Any other zone value sends no command and
        // function is never called, although mZoneType is still updated.
        when (zoneType) {
            PPZoneType.PPZoneTypeSystem -> syncTime(sendResultCallBack)
            PPZoneType.PPZoneTypeUTC -> sendSyncTimeUTC(sendResultCallBack)
            else -> {}
        }
    }

    /**
     * Chooses the time format. Devices passing isFuncTypeWifi, the Alternate4_1 calculation type
     * and a stored UTC zone all get sendSyncTimeUTC; every other case uses the send manager's
     * sendSyncTimeData.
     */
    fun syncTime(sendResultCallBack: PPBleSendResultCallBack? = null) {
        //根据设备时区
        //同步时间
        if (PPScaleHelper.isFuncTypeWifi(deviceModel?.deviceFuncType) ||
            deviceModel?.deviceCalcuteType == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate4_1 ||
            mZoneType == PPZoneType.PPZoneTypeUTC
        ) {
            sendSyncTimeUTC(sendResultCallBack)
        } else {
            getBleSendManager(service, character).sendSyncTimeData(sendResultCallBack)
        }
    }

    /**
     * Builds an F1 command from the current UTC time and writes it 300 ms later through the send
     * manager's handler.
     */
    fun sendSyncTimeUTC(sendResultCallBack: PPBleSendResultCallBack? = null) {
        val sendManager = getBleSendManager(service, character)
        val writeBytes: ByteArray
        //发送UTC时间
        // 获取当前时间
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd/HH/mm/ss", Locale.getDefault())
        // The formatter is fixed to zero offset, so the device gets UTC whatever zone the phone
        // uses.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("Etc/GMT+0") // 设置时区为 UTC-0
        val utctime = simpleDateFormat.format(Date())
        Logger.d("UTC-0 发送UTC时间 : utctime = $utctime")
        println("utc:$utctime")
        val cmdStr = "F1"
        // Splitting the formatted time on slashes gives six numeric fields: year, month, day,
        // hour, minute and second.
        val dataArray = utctime.split("/")
        var utcStr = cmdStr
        for (i in dataArray.indices) {
            // Each field is parsed back to an Int, converted with decimal2Hex and appended after
            // F1 in the pattern's order.
            utcStr += ByteUtil.decimal2Hex(dataArray[i].toInt())
        }
        writeBytes = ByteUtil.stringToBytes(utcStr)
        // The write is deferred by 300 ms through DelayedSendTask, so the callback fires after
        // that delay, not during this call.
        sendManager.bleState.handler.postDelayed(
            DelayedSendTask(sendManager.bleState, writeBytes, sendResultCallBack),
            300L
        )
    }

    /**
     * Stores the OTA listener on the Wi-Fi parser so its responses can reach it, then writes EF00.
     */
    fun startUserOTA(sendResultCallBack: PPBleSendResultCallBack? = null, otaStateListener: OnOTAStateListener? = null) {
        ConfigWifiDataParser.instance?.otaStateListener = otaStateListener
        val str = "EF00"
        val writeBytes : ByteArray = ByteUtil.stringToBytes(str)

        getBleSendManager(service, character).bleState.writeData(writeBytes, sendResultCallBack)
    }

    fun openHeartRateSwitch(sendResultCallBack: PPBleSendResultCallBack? = null) {
        val str = "FD440000000000000000"

        val sendManager = getBleSendManager(service, character)
        val writeBytes : ByteArray? = ByteUtil.stringToBytes(str)
        // The ten-byte command is converted to bytes and passed through ByteUtil.getXor, and the
        // result of that call is what gets written.
        val xor = ByteUtil.getXor(writeBytes)
        sendManager.bleState.writeData(xor, sendResultCallBack)
    }

    /**
     * Built the same way as openHeartRateSwitch, with FD43 in place of FD44.
     */
    fun closeHeartRateSwitch(sendResultCallBack: PPBleSendResultCallBack? = null){
        val str = "FD430000000000000000"

        val sendManager = getBleSendManager(service, character)
        val writeBytes : ByteArray? = ByteUtil.stringToBytes(str)
        val xor = ByteUtil.getXor(writeBytes)
        sendManager.bleState.writeData(xor, sendResultCallBack)
    }

    fun fetchHeartRateSwitch(callback: ((Int) -> Unit)?) {
        // The callback is stored on the Wi-Fi parser, which is where the switch state arrives; the
        // write itself has no send callback.
        ConfigWifiDataParser.instance?.heartRateCallback = callback

        val str = "FDA00000000000000000"
        val sendManager = getBleSendManager(service, character)
        val writeBytes: ByteArray? = ByteUtil.stringToBytes(str)
        val xor = ByteUtil.getXor(writeBytes)
        sendManager.bleState.writeData(xor, null)
    }

    fun startTestOTA(sendResultCallBack: PPBleSendResultCallBack? = null) {
        // The ASCII text AT+OTA is converted to a hex string and then to bytes before it is
        // written.
        val getString = ByteUtil.stringToHexString("AT+OTA")
        val writeBytes: ByteArray? = ByteUtil.stringToBytes(getString)
        val sendManager = getBleSendManager(service, character)
        sendManager.bleState.writeData(writeBytes, sendResultCallBack)
    }


    /**
     * Installs the Wi-Fi listener on the parser, then writes F500.
     */
    fun getWiFiParmameters(
        configWifiInfoInterface: PPConfigWifiInfoInterface?,
        sendResultCallBack: PPBleSendResultCallBack? = null
    ) {
        ConfigWifiDataParser.instance?.configWifiInterface = configWifiInfoInterface

        val str = "F500"
        val sendManager = getBleSendManager(service, character)
        val writeBytes : ByteArray? = ByteUtil.stringToBytes(str)
        sendManager.bleState.writeData(writeBytes, sendResultCallBack)
    }

    /**
     * Sends the SSID and password as packets built by PPBleCommandBuilder, starting 300 ms after
     * the call.
     */
    fun configWifiData(
        ssid: String,
        pwd: String?,
        configWifiInterface: PPConfigWifiInfoInterface?,
        sendResultCallBack: PPBleSendResultCallBack? = null
    ) {
        ConfigWifiDataParser.instance?.configWifiInterface = configWifiInterface
        // An empty SSID sends nothing and reports CONFIG_STATE_OTHER_FAIL at once.
        if (ssid.isNotEmpty()) {
            val sendManager = getBleSendManager(service, character)
            sendManager.bleState.handler.postDelayed(
                DelayedListSendTask(
                    sendManager.bleState,
                    PPBleCommandBuilder.buildConfigWifiPackets(ssid, pwd),
                    object : PPBleSendResultCallBack {
                        // The caller's callback gets the raw state first; any state other than
                        // PP_SEND_SUCCESS is then also reported to configWifiInterface as
                        // CONFIG_STATE_PASSWORD_ERR.
                        override fun onResult(code: PPScaleSendState?) {
                            sendResultCallBack?.onResult(code)
                            if (code != PPScaleSendState.PP_SEND_SUCCESS) {
                                configWifiInterface?.monitorConfigFail(PPConfigWifiAppleStateMenu.CONFIG_STATE_PASSWORD_ERR)
                            }
                        }
                    }),
                300L
            )
        } else {
            configWifiInterface?.monitorConfigFail(PPConfigWifiAppleStateMenu.CONFIG_STATE_OTHER_FAIL)
        }
    }


    fun getDeviceDomain(
        configWifiInterface: PPConfigWifiInfoInterface?,
        sendResultCallBack: PPBleSendResultCallBack? = null
    ) {
        ConfigWifiDataParser.instance?.configWifiInterface = configWifiInterface

        // The parser's filter state, start time and domain buffer are reset before F501 is sent,
        // so values left by an earlier domain request do not carry over.
        ConfigWifiDataParser.instance?.wifiFilterState = -1
        ConfigWifiDataParser.instance?.filterStartTime = -1
        ConfigWifiDataParser.instance?.wifiDomainHex = ""
        ConfigWifiDataParser.instance?.wifiDomainHexLen = 0

        val str = "F501"
        val sendManager = getBleSendManager(service, character)
        val writeBytes : ByteArray? = ByteUtil.stringToBytes(str)
        sendManager.bleState.writeData(writeBytes, sendResultCallBack)
    }

    /**
     * Installs setInfoInterface on the Wi-Fi parser, then writes F901.
     */
    fun sendResetDevice(
        setInfoInterface: PPDeviceSetInfoInterface,
        sendResultCallBack: PPBleSendResultCallBack?
    ) {
        ConfigWifiDataParser.instance?.deviceSetInfoInterface = setInfoInterface

        val str = "F901"
        val sendManager : PPBleSendManager= getBleSendManager(service, character)
        val writeBytes : ByteArray? = ByteUtil.stringToBytes(str)
        sendManager.bleState.writeData(writeBytes, sendResultCallBack)
    }



    /**
     * Writes F300, the same bytes disConnect sends before closing the link.
     */
    fun disWifi(
        sendResultCallBack: PPBleSendResultCallBack? = null
    ) {
        val sendManager : PPBleSendManager= getBleSendManager(service, character)
        val str = "F300"
        val writeBytes : ByteArray? = ByteUtil.stringToBytes(str)
        sendManager.bleState.writeData(writeBytes, sendResultCallBack)
    }

    /**
     * Installs the Wi-Fi listener, then writes F400.
     */
    fun sendDeleteWifiConfig(
        configWifiInterface: PPConfigWifiInfoInterface?,
        sendResultCallBack: PPBleSendResultCallBack? = null
    ) {
        ConfigWifiDataParser.instance?.configWifiInterface = configWifiInterface

        val str = "F400"
        val sendManager : PPBleSendManager= getBleSendManager(service, character)
        val writeBytes : ByteArray? = ByteUtil.stringToBytes(str)
        sendManager.bleState.writeData(writeBytes, sendResultCallBack)
    }

   /**
    * Sends the domain as an F800 command split into packets for sendList.
    */
   fun sendModifyServerDomain(
        domain: String,
        configWifiInterface: PPConfigWifiInfoInterface?,
        sendResultCallBack: PPBleSendResultCallBack? = null
    ) {
        ConfigWifiDataParser.instance?.configWifiInterface = configWifiInterface

        val tempDomain = if (domain.contains("http://")) {
            domain.replace(
                "http://",
                ""
            )
        } else {
            domain
        }
        //修改服务器参数
        val cmdStr = PPBleCommandBuilder.buildCommand("F800", tempDomain)
        val bleStates = PPBleCommandBuilder.splitPackets(cmdStr)
        getBleSendManager(service, character).sendList(bleStates, sendResultCallBack)
    }


    /**
     * Uses the same packet path as sendModifyServerDomain, with F700 and the address passed as
     * given, with no prefix stripping.
     */
    fun sendModifyServerIp(serverIp: String?,configWifiInterface: PPConfigWifiInfoInterface?,
        sendResultCallBack: PPBleSendResultCallBack? = null) {
        ConfigWifiDataParser.instance?.configWifiInterface = configWifiInterface
        //修改服务器参数
        val cmdStr = PPBleCommandBuilder.buildCommand("F700", serverIp)
        val bleStates = PPBleCommandBuilder.splitPackets(cmdStr)
        getBleSendManager(service, character).sendList(bleStates, sendResultCallBack)

    }


    /**
     * Writes F201 immediately, like deleteHistoryData.
     */
    fun sendDeleteHistoryData(sendResultCallBack: PPBleSendResultCallBack? = null) {
        val str = "F201"
        val sendManager : PPBleSendManager= getBleSendManager(service, character)
        val writeBytes : ByteArray? = ByteUtil.stringToBytes(str)
        sendManager.bleState.writeData(writeBytes, sendResultCallBack)
    }

    /**
     * Installs the listener on both this controller and the validator's parser, then writes F100
     * after 300 ms.
     */
    fun getDeviceTime(sendResultCallBack: PPBleSendResultCallBack? = null, deviceInfoInterface: PPDeviceInfoInterface?) {
        //读取设备时间
        this.deviceInfoInterface = deviceInfoInterface
        val searchDataValidator = SearchDataValidator.holder.get()
        if (searchDataValidator != null) {
            searchDataValidator.dataParser.deviceInfoInterface = deviceInfoInterface
        }
        val sendManager : PPBleSendManager= getBleSendManager(service, character)
        val str = "F100"
        val writeBytes : ByteArray? = ByteUtil.stringToBytes(str)
        sendManager.bleState.handler.postDelayed(
            DelayedSendTask(sendManager.bleState, writeBytes, sendResultCallBack),
            300L
        )
    }

    override fun disConnect() {
        lastConnectTime = 0
        val targetSendManager = getBleSendManager(service, character)
        val writeBytes : ByteArray? = ByteUtil.stringToBytes("F300")
        // F300 is written first; the disconnect steps run only inside its result callback, which
        // comes 300 ms or more later.
        targetSendManager.bleState.handler.postDelayed(
            DelayedSendTask(targetSendManager.bleState, writeBytes, object : PPBleSendResultCallBack{
                // Runs for every send state, so a failed write still refreshes the cache, clears
                // pending requests and disconnects.
                override fun onResult(state: PPScaleSendState?) {
                    Logger.d("$tag disConnect")
                    //清除连接历史
                    PPBluetoothKit.bluetoothClient?.refreshCache(deviceModel?.deviceMac)
                    PPBluetoothKit.bluetoothClient?.clearRequest(
                        deviceModel?.deviceMac,
                        0
                    )
                    PPBluetoothKit.bluetoothClient?.disconnect(deviceModel?.deviceMac)
                }

            }),
            300L
        )
    }

    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        Logger.d("$tag connect device onResponse code:" + code + " deviceMac" + deviceModel?.deviceMac)
        // On success the profile goes to GattProfileDispatcher along with this controller; any
        // other code reports PPBleWorkStateConnectFailed.
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            //获取设备服务信息
            GattProfileDispatcher.dispatchProfile(data, this)
        } else {
            bleStateInterface?.monitorBluetoothWorkState(
                PPBleWorkState.PPBleWorkStateConnectFailed,
                deviceModel
            )
        }
    }

    override fun onSearchResponse(data: String?) {
        // Parsing is moved onto executorService; with no executor, the response is ignored.
        executorService?.execute {
            parseSearchResponse(data, this@PPBlutoothPeripheralAppleController)
        }
    }

}
