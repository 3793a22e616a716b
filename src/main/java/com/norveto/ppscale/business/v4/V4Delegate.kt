/*
 * Drives one BLE scale connection through a single shared instance. Callbacks from
 * V4CharacterFliterInterface record the service and characteristic UUIDs and subscribe to
 * notifications. For devices with needAuth set, they also start authentication, and a requestMtu
 * call then ends in monitorMtuChange. Commands go out as hex text or packet lists through one
 * shared BleSendManager, to either the write characteristic or the log characteristic, and the
 * target characteristic is set again on every send. Most commands first hand their listener to
 * ProtocalV4DataHelper, which parses the replies that the notify handlers route to it by sendTag
 * and by leading bytes. bindBleClient and bindDevice must come first, because most paths
 * dereference mBleClient or currentDevice.
 */
package com.norveto.ppscale.business.v4

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.connect.response.BleMtuResponse
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.bluetooth.library.connect.response.BleReadResponse
import com.dornenex.bluetooth.library.model.BleGattCharacter
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserGender
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppbluetoothkit.core.AuthCallback
import com.dornenex.ppbluetoothkit.core.AuthCommands
import com.dornenex.ppbluetoothkit.core.AuthManager
import com.dornenex.ppbluetoothkit.core.AuthStarter
import com.dornenex.ppbluetoothkit.core.BleSendManager
import com.dornenex.ppbluetoothkit.core.BleSendManagerBuilder
import com.dornenex.ppbluetoothkit.core.EndianUtil
import com.dornenex.ppbluetoothkit.core.SharedHolder
import com.dornenex.ppbluetoothkit.core.StringUtil
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiAppleStateMenu
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiInfoInterface
import com.norveto.ppscale.business.ble.listener.BleReviveDataHandle
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.ble.listener.PPDeviceInfoInterface
import com.norveto.ppscale.business.ble.listener.PPDeviceLogInterface
import com.norveto.ppscale.business.ble.listener.PPDeviceSetInfoInterface
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface
import com.norveto.ppscale.business.ota.OnOTAStateListener
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.DateUtil
import com.norveto.ppscale.util.UnitUtil
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID

/**
 * Only getInstance creates this object. Its fields hold the state of one current connection, so
 * binding another device or client replaces that state for every caller.
 */
class V4Delegate private constructor() : V4CharacterFliterInterface {

    /**
     * Last step of connection setup. requestMtu is issued either after a successful authentication
     * or straight from targetNotify when no authentication is needed. On success this code leaves
     * currentDevice.mtu as it is. On failure it sets mtu to 20. bleStateInterface receives
     * monitorMtuChange on both paths.
     */
    var mtuResponse: BleMtuResponse = object : BleMtuResponse {
        override fun onResponse(status: Int, mtu: Int?) {
            Logger.d("${TAG}requestMtu result  status = $status mtu = $mtu")
            if (status == BluetoothClient.REQUEST_SUCCESS) {
                if (bleStateInterface != null) {
                    bleStateInterface!!.monitorMtuChange(currentDevice)
                }
            }else{
                // When the MTU request fails, the device model is set to 20 before the same
                // monitorMtuChange notification is sent as on success.
                currentDevice?.mtu = 20
                if (bleStateInterface != null) {
                    bleStateInterface!!.monitorMtuChange(currentDevice)
                }
            }
        }
    }

    /**
     * 接管鉴权结果
     */
    var onAuthListener: AuthCallback = object : AuthCallback {
        // Unlike onAuthResult, this path does not report PPBleWorkStateWritable before the MTU
        // request.
        override fun onAuthKeyResult(success: Boolean) {
            if (success) {
                Logger.d("鉴权成功")
                Logger.d("requestMtu 开始请求mtu")
                mBleClient!!.requestMtu(
                    currentDevice!!.deviceMac,
                    TorreHelper.normalMtuLen,
                    mtuResponse
                )
            } else {
                authFailed()
            }
        }

        // Writable is reported here, before requestMtu, because targetWrite withholds that state
        // from devices that need authentication.
        override fun onAuthResult(success: Boolean) {
            if (success) {
                Logger.d("鉴权成功")
                Logger.d("requestMtu 开始请求mtu")
                bleStateInterface?.monitorBluetoothWorkState(
                    PPBleWorkState.PPBleWorkStateWritable,
                    currentDevice
                )
                mBleClient!!.requestMtu(
                    currentDevice!!.deviceMac,
                    TorreHelper.normalMtuLen,
                    mtuResponse
                )
            } else {
                authFailed()
            }
        }

        // Token packets go to the log characteristic, the same one whose 0xC1/0xC3/0xC5
        // notifications targetReadLog passes to AuthManager.
        override fun startAuthToken() {
            sendDataToF2List(AuthCommands.instance.authTokenPackets, null)
        }
    }

    /**
     * 鉴权失败
     */
    fun authFailed() {
        if (bleStateInterface != null) {
            bleStateInterface!!.monitorBluetoothWorkState(
                PPBleWorkState.PPBleWorkStateAuthFailed,
                currentDevice
            )
        }
    }

    /**
     * Set by bindBleClient. Many methods dereference it with !!, so it must be bound before they
     * run.
     */
    var mBleClient: BluetoothClient? = null
    /**
     * Set by bindDevice. Read by nearly every command and callback; most of them log and return,
     * or skip their work, while it is null.
     */
    var currentDevice: PPDeviceModel? = null
    /**
     * Shared by sendData and sendBleDataList. Whichever runs first creates it: sendData takes the
     * BleSendManager singleton and sendBleDataList takes a builder result. Later calls only update
     * its device, service, client and characteristic.
     */
    private var dataSender: BleSendManager? = null

    /**
     * Overwritten by targetNotify, targetReadLog and targetWrite, so whichever of them ran last
     * decides the service used for every later send.
     */
    var serverUUID: UUID? = null
    /**
     * Becomes non-null once dfuServer runs with a UUID, and that makes isHasDFUServer true.
     */
    var dfuServerUUID: UUID? = null
    /**
     * Set by targetWrite. It is the destination of every sendDataToWrite overload and of
     * sendDataToWriteList.
     */
    var characterWriteUUID: UUID? = null
    /**
     * Set by targetReadLog. It carries authentication packets and the log-sync commands sent
     * through sendDataToF2 and sendDataToF2List.
     */
    var characterReadLog: UUID? = null
    var characterDeviceInfoService: UUID? = null
    /**
     * Set by batteryRead. readDeviceBattery reads through these two, so before batteryRead runs it
     * passes null UUIDs to the client.
     */
    var characterBatteryService: UUID? = null
    var characterBatteryUUID: UUID? = null
    /**
     * Set by readDeviceInfo. While this is null or empty, readDeviceInfoFromCharacter only logs an
     * error.
     */
    var characterDeviceInfoCharacters: MutableList<BleGattCharacter>? = null
    var bleStateInterface: PPBleStateInterface? = null
    var deviceSetInfoInterface: PPDeviceSetInfoInterface? = null
    /**
     * readDeviceBattery stores its listener here, and batteryRead notifications report to the same
     * listener.
     */
    var deviceInfoInterface: PPDeviceInfoInterface? = null
    /**
     * sendModifyServerDomain replaces this with a handler that maps 0C error frames to
     * configuration failure states.
     */
    var dataHandle: BleReviveDataHandle? = null

    /**
     * Ends with a space so it can be placed directly in front of log text.
     */
    var TAG: String = StringBuilder().append("V4Delegate").append(" ").toString()
    /**
     * Decides how targetNotify routes notifications. getWifiList, getHistory and syncLog set it,
     * and it keeps its last value until one of them runs again.
     */
    var sendTag = TorreHelper.SEND_TAG_HISTORY

    /**
     * Also gives the client to the BleSendManager singleton's bleState, so the sender that
     * sendData takes from getInstance already has it.
     */
    fun bindBleClient(bleClient: BluetoothClient?) {
        this.mBleClient = bleClient
        BleSendManager.getInstance().bleState.bluetoothClient = bleClient
    }

    fun bindDevice(device: PPDeviceModel?) {
        this.currentDevice = device
    }

    /**
     * Sends a fixed frame on the write characteristic. The callback gets the send state, not a
     * parsed device reply.
     */
    fun deleteHistory(sendResultCallBack: PPBleSendResultCallBack?) {
        sendDataToWrite("F201", sendResultCallBack)
    }

    /**
     * openState 0 sends one fixed frame and any other value sends the other. The listener is
     * stored on ProtocalV4DataHelper, the parser targetNotify hands frames to, before the frame is
     * written.
     */
    fun controlHeartRate(
        openState: Int,
        deviceModeChangeInterface: PPTorreDeviceModeChangeInterface?
    ) {
        Logger.d("${TAG}controlHeartRate state:$openState")
        ProtocalV4DataHelper.getInstance()!!
            .setTorreDeviceModeChangeInterface(deviceModeChangeInterface)
        sendDataToWrite(if (openState == 0) "FD440000000000000000B9" else "FD430000000000000000BE")
    }

    /**
     * Same pattern as controlHeartRate: 0 selects the first fixed frame and anything else the
     * second, and the listener is registered before the write.
     */
    fun controlImpendance(
        openState: Int,
        deviceModeChangeInterface: PPTorreDeviceModeChangeInterface?
    ) {
        Logger.d("${TAG}controlImpendance state:$openState")
        ProtocalV4DataHelper.getInstance()!!
            .setTorreDeviceModeChangeInterface(deviceModeChangeInterface)
        sendDataToWrite(if (openState == 0) "FD410000000000000000BC" else "FD380000000000000000C5")
    }

    /**
     * Registers the listener, then sends a fixed query frame without a send-result callback.
     */
    fun getHeartRateState(deviceModeChangeInterface: PPTorreDeviceModeChangeInterface?) {
        ProtocalV4DataHelper.getInstance()!!
            .setTorreDeviceModeChangeInterface(deviceModeChangeInterface)
        sendDataToWrite("FDA000000000000000005D")
    }

    /**
     * Registers the listener, then sends the same fixed query frame as getHeartRateState.
     */
    fun getImpendanceState(deviceModeChangeInterface: PPTorreDeviceModeChangeInterface?) {
        ProtocalV4DataHelper.getInstance()!!
            .setTorreDeviceModeChangeInterface(deviceModeChangeInterface)
        sendDataToWrite("FDA000000000000000005D")
    }

    fun exitWifiList() {
        sendDataToWrite("FB01")
    }

    fun exitConfigWifi() {
        sendDataToWrite("0D00")
    }

    /**
     * The listener is set on ProtocalV4DataHelper before the request, so it is in place before any
     * reply reaches the parser.
     */
    fun getWifiInfo(configWifiInfoInterface: PPConfigWifiInfoInterface?) {
        ProtocalV4DataHelper.getInstance()!!.setConfigWifiInfoInterface(configWifiInfoInterface)
        sendDataToWrite("F500")
    }

    /**
     * Order matters. sendTag is switched first, so frames starting with 0x00 reach
     * protocoFilterWifiData. The helper's string buffer and wifi model list are cleared before the
     * request, so an earlier scan's results are not added to the new list.
     */
    fun getWifiList(configWifiInfoInterface: PPConfigWifiInfoInterface?) {
        sendTag = TorreHelper.SEND_TAG_WIFI_LIST
        Logger.e("$TAG targetF2 获取wifi列表")
        ProtocalV4DataHelper.getInstance()!!.clearStringBuffer()
        ProtocalV4DataHelper.getInstance()!!.setConfigWifiInfoInterface(configWifiInfoInterface)
        ProtocalV4DataHelper.getInstance()!!.clearWifiModels()
        sendDataToWrite("FB00")
    }

    /**
     * Switches routing back to the history tag, so frames with 0xAA at index 2 reach
     * protocoFilterHistoryData, and clears the shared buffer before sending.
     */
    fun getHistory(historyInterface: PPHistoryDataInterface?) {
        sendTag = TorreHelper.SEND_TAG_HISTORY
        ProtocalV4DataHelper.getInstance()!!.clearStringBuffer()
        ProtocalV4DataHelper.getInstance()!!.setHistoryDataInterface(historyInterface)
        sendDataToWrite("F200")
    }

    /**
     * Single-frame send. On first use it fills the BleSendManager singleton's bleState, and copies
     * device, service and characteristic there only when currentDevice is non-null. Later calls
     * rewrite device, service, client and characteristic every time, because the same sender also
     * serves the log characteristic.
     */
    fun sendData(bytes: ByteArray?, uuid: UUID?, sendResult: PPBleSendResultCallBack?) {
        if (dataSender == null) {
            val curDevice: PPDeviceModel? = currentDevice
            val mServerUUID: UUID? = serverUUID
            val curClient: BluetoothClient? = mBleClient
            val sendManager = BleSendManager.getInstance()
            if (curDevice != null) {
                sendManager.bleState.apply {
                    this.currentDevice = curDevice
                    this.serverUUID = mServerUUID
                    this.characterUUID = uuid
                }
                curDevice.deviceFuncType
            }
            sendManager.bleState.bluetoothClient = curClient
            dataSender = BleSendManager.getInstance()
        } else {
            dataSender!!.bleState.currentDevice = currentDevice
            dataSender!!.bleState.serverUUID = serverUUID
            dataSender!!.setBluetoothClient(mBleClient)
            dataSender!!.bleState.characterUUID = uuid
        }
        // No value is returned; the outcome arrives only through sendResult, and only if one was
        // given.
        dataSender!!.bleState.sendDataList(bytes, sendResult)
    }

    /**
     * Converts hex text such as F200 to bytes with ByteUtil.stringToBytes, then uses the byte
     * overload.
     */
    fun sendData(sendData: String, uuid: UUID?, sendResult: PPBleSendResultCallBack?) {
        sendData(ByteUtil.stringToBytes(sendData), uuid, sendResult)
    }

    /**
     * Targets characterReadLog instead of characterWriteUUID, so it depends on targetReadLog
     * having run.
     */
    fun sendDataToF2(sendData: String, sendResult: PPBleSendResultCallBack?) {
        sendData(sendData, characterReadLog, sendResult)
    }

    /**
     * Uses the acknowledged list path (isResponse true), so packets go through sendList.
     */
    fun sendDataToF2List(bytes: List<ByteArray>?, sendResult: PPBleSendResultCallBack?) {
        sendBleDataList(bytes, characterReadLog, sendResult, true)
    }

    /**
     * Same acknowledged list path as sendDataToF2List, aimed at the write characteristic.
     */
    fun sendDataToWriteList(bytes: List<ByteArray>?, sendResult: PPBleSendResultCallBack?) {
        sendBleDataList(bytes, characterWriteUUID, sendResult, true)
    }

    /**
     * Sends a fixed frame with no callback; only the log shows that it was called.
     */
    fun keepAlive() {
        Logger.d("${TAG}keepAlive")
        sendDataToWrite("1000")
    }

    /*
    *
    读取设备信息
     */
    fun readDeviceInfoFromCharacter(mPPDeviceInfoInterface: PPDeviceInfoInterface?) {
        if (characterDeviceInfoCharacters != null && !characterDeviceInfoCharacters!!.isEmpty()) {
            val lastcharacter = characterDeviceInfoCharacters!!.last()
            for (character in characterDeviceInfoCharacters!!) {
                if (character != null) {
                    val characterUUid = character.uuid
                    if (characterUUid != null && lastcharacter != null) {
                        readCharacteristicInfo(
                            characterUUid,
                            mPPDeviceInfoInterface,
                            lastcharacter
                        )
                    }
                }
            }
        } else {
            Logger.e("${TAG}characterDeviceInfoCharacters is null")
        }
    }

    /**
     * Matches on the standard 16-bit Device Information UUIDs inside the full UUID string.
     * UUID.toString gives lowercase hex, so the case-sensitive contains checks with lowercase
     * patterns match. For example, 00002a26-0000-1000-8000-00805f9b34fb is stored as
     * firmwareVersion. The read bytes become hex text and are then decoded back to a string before
     * they are stored.
     */
    fun readCharacteristicInfo(
        characterUUid: UUID,
        mPPDeviceInfoInterface: PPDeviceInfoInterface?,
        lastcharacter: BleGattCharacter
    ) {
        if (currentDevice != null) {
            val charactUUidLowerCaseString = characterUUid.toString()
            mBleClient!!.read(
                currentDevice!!.deviceMac, characterDeviceInfoService,
                characterUUid, object : BleReadResponse {
                    override fun onResponse(code: Int, bytes: ByteArray?) {
                        if (currentDevice != null) {
                            val value = ByteUtil.byteToString(bytes)
                            val infoValue = ByteUtil.hexStringToString(value)
                            if (charactUUidLowerCaseString.contains("00002a25", false)) {
                                Logger.d("${TAG}serialNumber = $infoValue")
                                currentDevice?.serialNumber = infoValue
                            } else if (charactUUidLowerCaseString.contains("00002a26", false)) {
                                Logger.d("${TAG}firmwareRevision = $infoValue")
                                currentDevice?.firmwareVersion = infoValue
                            } else if (charactUUidLowerCaseString.contains("00002a27", false)) {
                                Logger.d("${TAG}hardwareRevision = $infoValue")
                                currentDevice?.hardwareVersion = infoValue
                            } else if (charactUUidLowerCaseString.contains("00002a28", false)) {
                                Logger.d("${TAG}softwareRevision = $infoValue")
                                currentDevice?.softwareVersion = infoValue
                            } else if (charactUUidLowerCaseString.contains("00002a24", false)) {
                                // Only the model number turns null into an empty string; the other
                                // fields store infoValue as it is.
                                if (infoValue == null) {
                                    currentDevice?.modelNumber = ""
                                } else {
                                    currentDevice?.modelNumber = infoValue
                                }
                            }
                            // Completion is reported once, on the response for the characteristic
                            // that was last in the list. Every other response only updates
                            // currentDevice.
                            if (lastcharacter.uuid.toString() == charactUUidLowerCaseString) {
                                if (mPPDeviceInfoInterface != null) {
                                    Logger.d("${TAG}readDeviceInfoFromCharcter readDeviceInfoComplete")
                                    mPPDeviceInfoInterface.readDeviceInfoComplete(currentDevice)
                                } else {
                                    Logger.e("${TAG}readDeviceInfoFromCharcter deviceInfoInterface is null")
                                }
                            }
                        }
                    }
                }
            )
        } else {
            Logger.e("${TAG}readDeviceInfoFromCharcter but device is null")
        }
    }

    /**
     * Does nothing unless both device and client are bound. The cache refresh and request clearing
     * run before disconnect, all keyed by the device MAC. The fields are not cleared, so the
     * device stays bound afterwards.
     */
    fun disConnect() {
        if (currentDevice != null && mBleClient != null) {
            Logger.d("${TAG}closeGatt " + " address = " + currentDevice!!.deviceMac)

            //清楚缓存
            mBleClient!!.refreshCache(currentDevice!!.deviceMac)
            //清除正在执行的请求
            mBleClient!!.clearRequest(currentDevice!!.deviceMac, 0)
            //断开该设备的连接
            mBleClient!!.disconnect(currentDevice!!.deviceMac)
        }
    }

    /**
     * The ASCII command is converted to hex text before sending. The listener is stored on
     * ProtocalV4DataHelper and is also used here: PP_SEND_SUCCESS calls onStartUpdate, and any
     * other state, including null, calls onUpdateFail(0).
     */
    fun startLocalOTA(onOTAStateListener: OnOTAStateListener?) {
        ProtocalV4DataHelper.getInstance()!!.setOtaStateListener(onOTAStateListener)
        val action = "AT+TTA"
        val actionHex = ByteUtil.stringToHexString(action)
        sendDataToWrite(actionHex, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                if (onOTAStateListener != null) {
                    if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                        onOTAStateListener.onStartUpdate()
                    } else {
                        onOTAStateListener.onUpdateFail(0)
                    }
                }
            }
        })
    }

    /**
     * The ASCII command is converted to hex like in startLocalOTA, but no OTA listener is
     * registered. The caller gets only the send state.
     */
    fun startOpenDFU(sendResultCallBack: PPBleSendResultCallBack?) {
        val action = "AT+DFU=100"
        val actionHex = ByteUtil.stringToHexString(action)
        sendDataToWrite(actionHex, sendResultCallBack)
    }

    /**
     * The command is already hex text and is sent unchanged. Success and failure map to
     * onStartUpdate and onUpdateFail(0) as in startLocalOTA.
     */
    fun startUserOTA(onOTAStateListener: OnOTAStateListener?) {
        ProtocalV4DataHelper.getInstance()!!.setOtaStateListener(onOTAStateListener)
        val action = "EF00"
        sendDataToWrite(action, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                if (onOTAStateListener != null) {
                    if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                        onOTAStateListener.onStartUpdate()
                    } else {
                        onOTAStateListener.onUpdateFail(0)
                    }
                }
            }
        })
    }

    /**
     * True once dfuServer has stored a non-null UUID. It is never reset here.
     */
    val isHasDFUServer: Boolean
        get() = !(dfuServerUUID == null)

    /**
     * 重置设备
     * @param deviceSetInfoInterface
     */
    fun resetDevice(deviceSetInfoInterface: PPDeviceSetInfoInterface?) {
        // Uses the argument rather than the deviceSetInfoInterface field, so
        // setDeviceSetInfoInterfaceMethod has no effect on this call.
        ProtocalV4DataHelper.getInstance()!!
            .setResetDeviceInterface(deviceSetInfoInterface)
        sendDataToWrite("F901")
    }

    fun setBleStateInterfaceMethod(bleStateInterface: PPBleStateInterface?) {
        this.bleStateInterface = bleStateInterface
    }

    fun setDeviceSetInfoInterfaceMethod(deviceSetInfoInterface: PPDeviceSetInfoInterface?) {
        this.deviceSetInfoInterface = deviceSetInfoInterface
    }

    /**
     * 开始同步日志
     */
    fun syncLogStart(logFilePath: String, logInterface: PPDeviceLogInterface?) {
        // Stores the file path and listener on the helper before the first log frame goes to the
        // log characteristic, so replies to it can be written to that path.
        ProtocalV4DataHelper.getInstance()!!
            .setTorreDeviceLogInterface(logFilePath, logInterface)
        sendDataToF2("010101", null)
    }

    /**
     * 同步日志
     *
     * @param totalLen 总长度16进制
     * @param fileName 文件名字
     */
    fun syncLog(totalLen: String, fileName: String?) {
        // Switches sendTag to the log tag, so targetNotify stops sending frames with 0xAA at index
        // 2 to history parsing. A 0xAA at index 1 still goes to protocoFilterHistoryDataNew.
        sendTag = TorreHelper.SEND_TAG_LOG

        ProtocalV4DataHelper.getInstance()!!.clearStringBuffer()
        // Both values are inserted as text after the 010902 prefix with no conversion, so totalLen
        // must already be hex text for stringToBytes.
        val filterMsg = java.lang.String.format("010902%s%s", totalLen, fileName)
        sendDataToF2(filterMsg, null)
    }

    /**
     * 确认日志同步结束
     */
    fun confirmSyncLogEnd() {
        // Fixed frame sent to the log characteristic with no callback.
        val messageHex = "010103"
        sendDataToF2(messageHex, null)
    }

    /**
     * 修改服务器ip地址
     * @param address
     */
    fun sendModifyServerIp(address: String?, configWifiInfoInterface: PPConfigWifiInfoInterface?) {
        // StringUtil.getMessageHex joins the F700 prefix with the address, and getStringDataList
        // turns the result into a packet list. The list is sent on the write characteristic
        // through the acknowledged path, with no send-result callback.
        ProtocalV4DataHelper.getInstance()!!.setConfigWifiInfoInterface(configWifiInfoInterface)
        sendDataToWriteList(
            StringUtil.getStringDataList(
                StringUtil.getMessageHex(
                    "F700",
                    address
                )
            ), null
        )
    }

    /**
     * 修改服务器域名
     * @param domainName
     * @param configWifiInfoInterface
     */
    fun sendModifyServerDomain(
        domainName1: String,
        configWifiInfoInterface: PPConfigWifiInfoInterface?
    ) {
        // Copied into a var because Kotlin parameters cannot be reassigned and the scheme prefix
        // is stripped below.
        var domainName = domainName1
        // getInstance returns this same object, so this replaces this.dataHandle. The handler
        // stays installed after the method returns, until another call replaces it.
        getInstance()!!.dataHandle = object : BleReviveDataHandle {

            override fun onReciveDataHex(reciveDataHex: String) {
                Logger.d("${TAG}dataHandle reciveData:$reciveDataHex")
                // Only hex text starting with 0C is treated as an error. The code is the last
                // byte, that is, the final two hex characters.
                if (reciveDataHex.startsWith("0C", false)) {
                    val errCode = reciveDataHex.substring(reciveDataHex.length - 2)
                    var intCode = ByteUtil.hexToTen(errCode)
                    Logger.e("${TAG}V4 配网失败 errCode:$intCode")
                    // With no configWifiInfoInterface, the error is only logged.
                    configWifiInfoInterface?.let {
                        var failState = PPConfigWifiAppleStateMenu.CONFIG_STATE_OTHER_FAIL
                        // Codes of 10 or more are reduced by ten once. 13 becomes 3 and maps to
                        // CONFIG_STATE_REGIST_FAIL. 20 becomes 10 and falls to
                        // CONFIG_STATE_OTHER_FAIL, as do 0 and 2.
                        if (intCode >= 10) {
                            intCode -= 10
                        }
                        when (intCode) {
                            3 -> {
                                failState = PPConfigWifiAppleStateMenu.CONFIG_STATE_REGIST_FAIL
                            }
                            4 -> {
                                failState = PPConfigWifiAppleStateMenu.CONFIG_STATE_GET_CONFIG_FAIL
                            }
                            5 -> {
                                failState = PPConfigWifiAppleStateMenu.CONFIG_STATE_ROUTER_FAIL
                            }
                            6 -> {
                                failState = PPConfigWifiAppleStateMenu.CONFIG_STATE_PASSWORD_ERR
                            }
                            1 -> {
                                failState =
                                    PPConfigWifiAppleStateMenu.CONFIG_STATE_LOW_BATTERY_LEVEL
                            }
                            else -> {
                                failState = PPConfigWifiAppleStateMenu.CONFIG_STATE_OTHER_FAIL
                            }
                        }
                        it.monitorConfigFail(failState)
                    }
                }
            }

            // Raw byte frames are ignored; only the hex-text callback reports failures.
            override fun onReciveData(byteArray: ByteArray) {

            }
        }
        if (domainName.contains("http://", false)) {
            domainName = domainName.replace("http://", "", false)
        } else if (domainName.contains("https://", false)) {
            domainName = domainName.replace("https://", "", false)
        }
        ProtocalV4DataHelper.getInstance()!!.setConfigWifiInfoInterface(configWifiInfoInterface)
        Logger.d("${TAG}sendModifyServerDomain: $domainName")
        // The send callback only logs. Failures reported by the device reach
        // configWifiInfoInterface only through the handler installed above.
        sendDataToWriteList(
            StringUtil.codeByDomain(domainName),
            object : PPBleSendResultCallBack {
                override fun onResult(code: PPScaleSendState?) {
                    if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                        Logger.d("${TAG}sendModifyServerDomain Success")
                    } else {
                        Logger.d("${TAG}sendModifyServerDomain Fail")
                    }
                }
            })
    }

    /**
     * Only the SSID is logged. The packets from codeBySSIDAndPassword1 go to the write
     * characteristic with no send-result callback.
     */
    fun configWifi(
        ssid: String?,
        password: String?,
        configWifiInfoInterface: PPConfigWifiInfoInterface?
    ) {
        ProtocalV4DataHelper.getInstance()!!.setConfigWifiInfoInterface(configWifiInfoInterface)
        Logger.d("${TAG}configWifi: $ssid")
        sendDataToWriteList(StringUtil.codeBySSIDAndPassword1(ssid, password), null)
    }

    /**
     * The characteristic list is ignored; only the service UUID is kept.
     */
    override fun dfuServer(dfuUUID: UUID?, characters: MutableList<BleGattCharacter?>?) {
        dfuServerUUID = dfuUUID
    }

    /**
     * Stores the listener in deviceInfoInterface, where batteryRead notifications also report,
     * then reads the battery characteristic once. It needs batteryRead to have set the service and
     * characteristic first.
     */
    fun readDeviceBattery(deviceInfoInterface: PPDeviceInfoInterface?) {
        this.deviceInfoInterface = deviceInfoInterface
        if (currentDevice != null && mBleClient != null) {
            mBleClient!!.read(
                currentDevice!!.deviceMac, characterBatteryService,
                characterBatteryUUID, object : BleReadResponse {
                    override fun onResponse(code: Int, bytes: ByteArray?) {
                        if (currentDevice != null) {
                            val value = ByteUtil.byteToString(bytes)
                            val batteryValue_ = ByteUtil.hexToTen(value)
                            // A hexToTen result in 1..100 is stored and reported with flag 0.
                            // Anything else, for example 0, is reported as readDevicePower(0, 1)
                            // and is not stored on the device.
                            if (batteryValue_ in 1..100) {
                                Logger.d("${TAG}batteryRead read 电量 = $batteryValue_")
                                currentDevice?.devicePower = batteryValue_
                                deviceInfoInterface?.readDevicePower(batteryValue_, 0)
                            } else {
                                deviceInfoInterface?.readDevicePower(batteryValue_, 1)
                                Logger.d("${TAG}batteryRead read 电量 充电中 hex=$value")
                            }
                        }
                    }
                })
        }
    }

    /**
     * 同步体脂
     * @param bodyFat 体脂
     * @param callBack
     */
    fun syncFat(bodyFat: Int, callBack: PPBleSendResultCallBack?) {
        // EndianUtil formats bodyFat as little-endian hex with width 4. It is placed after FD40
        // and padded with zeros, and ByteUtil.getXor processes the whole frame before it is sent.
        val hexToLittleEndianMode = EndianUtil.toLittleEndianHex(
            bodyFat,
            4,
            "hexToLittleEndianMode(...)"
        )
        Logger.d("${TAG}syncFat bodyFat:$bodyFat hex:$hexToLittleEndianMode")
        sendDataToWrite(
            ByteUtil.getXor(
                ByteUtil.stringToBytes(
                    "FD40" + hexToLittleEndianMode + "000000000000"
                )
            ), callBack
        )
    }

    /**
     * 同步时间
     * @param time 时间戳
     * @param callBack
     */
    fun syncTime(time: Long, callBack: PPBleSendResultCallBack?) {
        // DateUtil builds the whole frame from the timestamp. A null result throws at the !! below
        // before anything is sent.
        val syncTimeCMDHex = DateUtil.getCmdSyncTimeCMD(time)
        Logger.d("${TAG}syncTime syncTimeCMDHex:$syncTimeCMDHex")
        sendDataToWrite(syncTimeCMDHex!!, callBack)
    }

    /**
     * 单位切换
     * @param unitType
     * @param callBack
     */
    fun syncUnit(unitType: PPUnitType, callBack: PPBleSendResultCallBack?) {
        // UnitUtil maps the unit to a number, and decimal2Hex turns it into hex text after FD00.
        // Fixed zeros pad the rest, and getXor processes the frame before sending.
        sendDataToWrite(
            ByteUtil.getXor(
                ByteUtil.stringToBytes(
                    "FD00" + ByteUtil.decimal2Hex(UnitUtil.unitTorre2Int(unitType)) + "00000000000000"
                )
            ), callBack
        )
    }

    /**
     * 用户信息同步
     * @param ppUserModel 用户模型
     * @param callBack 配置回调
     */
    fun syncUserInfo(
        ppUserModel: PPUserModel?,
        callBack: PPBleSendResultCallBack?
    ) {
        // Field order: FD, 37, two zero bytes, mode (02 athlete, else 00), sex (00 female, else
        // 01), age, height, two zero bytes. A null model gives mode 00, sex 01, age 00 and height
        // 00.
        var messageHex: String? = ""
        messageHex += "FD"
        messageHex += "37"
        messageHex += "00"
        messageHex += "00"
        messageHex += if (ppUserModel != null && ppUserModel.isAthleteMode) "02" else "00"
        messageHex += if (ppUserModel != null && ppUserModel.sex == PPUserGender.PPUserGenderFemale) "00" else "01"
        messageHex += if (ppUserModel != null) ByteUtil.decimal2Hex(ppUserModel.age) else "00"//age
        messageHex += if (ppUserModel != null) ByteUtil.decimal2Hex(ppUserModel.userHeight) else "00"//身高
        messageHex += "00"
        messageHex += "00"
        // The assembled hex becomes bytes, goes through getXor and is sent as a byte frame on the
        // write characteristic.
        sendDataToWrite(
            ByteUtil.getXor(
                ByteUtil.stringToBytes(
                    messageHex
                )
            ), callBack
        )
    }

    /**
     * 宝宝/成人模式切换
     * @param openState 模式状态
     * @param callBack 配置回调
     */
    fun switchBaby(openState: Int, callBack: PPBleSendResultCallBack?) {
        // openState 0 puts 3B after FD and any other value puts 3C. The frame is padded with zeros
        // and passed through getXor.
        sendDataToWrite(
            ByteUtil.getXor(
                ByteUtil.stringToBytes(
                    "FD" + (if (openState == 0) "3B" else "3C") + "0000000000000000"
                )
            ), callBack
        )
    }

    /**
     * Stores the service and subscribes to the target characteristic. If device or client is
     * missing, it returns early with only a log. For devices without needAuth, the subscription
     * response starts the MTU request; for others the request waits for onAuthListener.
     */
    override fun targetNotify(serverUUID: UUID?, targetUUID: UUID?) {
        if (currentDevice == null) {
            Logger.e("${TAG}targetNotify currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("${TAG}targetNotify mBleClient is null")
            return
        }

        this.serverUUID = serverUUID
        mBleClient!!.notify(
            currentDevice!!.deviceMac, this.serverUUID, targetUUID,
            object : BleNotifyResponse {
                override fun onNotify(service: UUID?, character: UUID?, bytes: ByteArray) {
                    val value = ByteUtil.byteToString(bytes)
                    Logger.d("${TAG}targetNotify mac = " + currentDevice!!.deviceMac + " value = " + value)
                    // Checks run in order and the first match wins. Under the history tag, a frame
                    // of three or more bytes with 0xAA at index 2 goes to history parsing. 0xAA at
                    // index 1 goes to protocoFilterHistoryDataNew under any tag. Under the wifi
                    // tag, a leading 0x00 means wifi data. Anything else, including frames of two
                    // bytes or fewer, goes to protocoFilterData as hex text. For example, 00 AA 05
                    // under the wifi tag goes to the New parser.
                    if (sendTag == TorreHelper.SEND_TAG_HISTORY && bytes.size > 2 && bytes[2] == 0xAA.toByte()) {
                        ProtocalV4DataHelper.getInstance()!!
                            .protocoFilterHistoryData(bytes, currentDevice)
                    } else if (bytes.size > 2 && bytes[1] == 0xAA.toByte()) {
                        ProtocalV4DataHelper.getInstance()!!
                            .protocoFilterHistoryDataNew(bytes, currentDevice)
                    } else if (sendTag == TorreHelper.SEND_TAG_WIFI_LIST && bytes.size > 2 && bytes[0] == 0x00.toByte()) {
                        ProtocalV4DataHelper.getInstance()!!
                            .protocoFilterWifiData(value, currentDevice)
                    } else {
                        ProtocalV4DataHelper.getInstance()!!.protocoFilterData(value, currentDevice!!)
                    }
                }

                override fun onResponse(code: Int) {
                    Logger.d("${TAG}targetNotify onResponse  code = $code")
                    if(!currentDevice!!.needAuth){
                        Logger.d("${TAG}requestMtu 开始请求mtu")
                        mBleClient!!.requestMtu(
                            currentDevice!!.deviceMac,
                            TorreHelper.normalMtuLen,
                            mtuResponse
                        )
                    }
                }
            }
        )
    }

    /**
     * Stores the service and log characteristic and subscribes to it. This characteristic carries
     * both authentication replies and log data.
     */
    override fun targetReadLog(serverUUID: UUID?, targetUUID: UUID?) {
        if (currentDevice == null) {
            Logger.e("${TAG}targetReadLog currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("${TAG}targetReadLog mBleClient is null")
            return
        }
        this.serverUUID = serverUUID
        this.characterReadLog = targetUUID

        mBleClient!!.notify(currentDevice!!.deviceMac, this.serverUUID, this.characterReadLog,
            object : BleNotifyResponse {
                override fun onNotify(service: UUID?, character: UUID?, bytes: ByteArray) {
                    // 0xC1/0xC3/0xC5 开头的是鉴权数据
                    if (bytes[0] == 0xC1.toByte() || bytes[0] == 0xC3.toByte() || bytes[0] == 0xC5.toByte()) {
                        AuthManager.getInstance().onReceive(bytes)
                    } else {
                        // Everything that is not authentication traffic goes to log parsing,
                        // whatever sendTag holds.
                        ProtocalV4DataHelper.getInstance()!!
                            .protocoFilterReadLogData(bytes, currentDevice)
                    }
                }

                override fun onResponse(code: Int) {
                    Logger.d("${TAG}targetReadLog onResponse  code = $code")
                    //需要鉴权时开始鉴权
                    if (currentDevice!!.needAuth) {
                        // The listener is set and the MAC stored in SharedHolder before
                        // AuthStarter.start and the start packets. That way onAuthListener is in
                        // place before any reply can reach AuthManager.onReceive.
                        AuthManager.getInstance().setAuthListener(onAuthListener)
                        Logger.d("开始鉴权")
                        SharedHolder.authInfo.deviceMac = currentDevice!!.deviceMac
                        AuthStarter.start()
                        sendDataToF2List(AuthCommands.instance.authStartPackets, null)
                    }
                }
            }
        );
    }

    /**
     * Stores the battery service and characteristic, which readDeviceBattery also uses, and
     * subscribes. It dereferences both mBleClient and currentDevice without checks, so both must
     * be bound.
     */
    override fun batteryRead(batteryServerUUID: UUID?, target: UUID?) {
        characterBatteryService = batteryServerUUID
        this.characterBatteryUUID = target

        mBleClient!!.notify(
            currentDevice!!.deviceMac, characterBatteryService, characterBatteryUUID,
            object : BleNotifyResponse {
                override fun onNotify(service: UUID?, character: UUID?, bytes: ByteArray?) {
                    if (currentDevice != null) {
                        val value = ByteUtil.byteToString(bytes)
                        val batteryValue_ = ByteUtil.hexToTen(value)
                        // Same rule as readDeviceBattery. Values in 1..100 are stored on
                        // currentDevice with flag 0. Others only reach the listener with flag 1.
                        // With no listener yet, nothing is reported.
                        if (batteryValue_ in 1..100) {
                            Logger.d("${TAG}batteryRead notify 电量 = $batteryValue_")
                            currentDevice!!.devicePower = batteryValue_
                            if (deviceInfoInterface != null) {
                                deviceInfoInterface!!.readDevicePower(batteryValue_, 0)
                            }
                        } else {
                            Logger.d("${TAG}batteryRead notify 电量 充电中 hex=$value")
                            if (deviceInfoInterface != null) {
                                deviceInfoInterface!!.readDevicePower(batteryValue_, 1)
                            }
                        }
                    }
                }

                override fun onResponse(code: Int) {
                    Logger.d("${TAG}targetReadLog onResponse  code = $code")
                }
            }
        );
    }

    /**
     * Stores the write target. Writable is reported here only for devices that do not need
     * authentication; for the rest, onAuthResult reports it after success. With no bound device,
     * nothing is reported.
     */
    override fun targetWrite(targetServerUUID: UUID?, targetUUID: UUID?) {
        this.serverUUID = targetServerUUID
        this.characterWriteUUID = targetUUID
        if (this.currentDevice != null) {
            if (!currentDevice!!.needAuth) {
                if (bleStateInterface != null) {
                    bleStateInterface!!.monitorBluetoothWorkState(
                        PPBleWorkState.PPBleWorkStateWritable,
                        currentDevice
                    )
                }
            }
        }
    }

    override fun readDeviceInfo(
        deviceInfoServerUUID: UUID?,
        characters: MutableList<BleGattCharacter>?
    ) {
        // Only stores the service and characteristics; reading happens later in
        // readDeviceInfoFromCharacter.
        characterDeviceInfoService = deviceInfoServerUUID
        characterDeviceInfoCharacters = characters
    }

    /**
     * All three sendDataToWrite overloads target characterWriteUUID, which stays null until
     * targetWrite runs.
     */
    fun sendDataToWrite(data: String) {
        sendData(data, characterWriteUUID, null)
    }

    fun sendDataToWrite(data: ByteArray?, sendResult: PPBleSendResultCallBack?) {
        sendData(data, characterWriteUUID, sendResult)
    }

    fun sendDataToWrite(data: String, sendResult: PPBleSendResultCallBack?) {
        sendData(data, characterWriteUUID, sendResult)
    }

    /**
     * Packet-list send. If no sender exists yet, it builds the shared one through
     * BleSendManagerBuilder. Otherwise it refreshes device, service, client and characteristic,
     * because sendData may have pointed the sender at another characteristic.
     */
    fun sendBleDataList(
        bytes: List<ByteArray>?,
        uuid: UUID?,
        sendResult: PPBleSendResultCallBack?,
        isResponse: Boolean
    ) {
        if (dataSender == null) {
            dataSender = BleSendManagerBuilder()
                .setDeviceModel(currentDevice)
                .setServiceUuid(serverUUID)
                .setCharacteristicUuid(uuid)
                .setBluetoothClient(mBleClient)
                .build()
        } else {
            dataSender!!.setDeviceModel(currentDevice)
            dataSender!!.setServiceUuid(serverUUID)
            dataSender!!.setBluetoothClient(mBleClient)
            dataSender!!.setCharacteristicUuid(uuid)
        }

        Logger.d("${TAG}sendBleDataList isResponse = $isResponse")

        // true sends through sendList, used by every list helper here. false uses sendListAsync,
        // reached only from sendDataListNoResponse.
        if (isResponse) {
            dataSender!!.sendList(bytes, sendResult)
        } else {
            dataSender!!.sendListAsync(bytes, sendResult)
        }
    }

    fun sendDataListNoResponse(
        bytes: List<ByteArray>?,
        uuid: UUID?,
        sendResult: PPBleSendResultCallBack?
    ) {
        // Stamps TorreHelper.lastSendOrReceiveDataTime before the async list send; the other send
        // paths here do not update it.
        TorreHelper.lastSendOrReceiveDataTime = System.currentTimeMillis()
        sendBleDataList(bytes, uuid, sendResult, false)
    }

    companion object {
        @Volatile
        private var instance: V4Delegate? = null
        fun getInstance(): V4Delegate? {
            if (instance == null) {
                synchronized(V4Delegate::class.java) {
                    if (instance == null) {
                        instance = V4Delegate()
                    }
                }
            }
            return instance
        }
    }
}
