/*
 * Drives a Bluetooth food scale through a Torre-based delegate, turning app requests into hex
 * command strings and routing device notifications to ProtocalLorreDeviceHelper. Requests go out
 * through the inherited sendDataToF1, sendDataToF2 and sendDataToF2List. Transfers that are too
 * large for one write use three steps: a size command, the payload split into MTU-sized chunks,
 * and then an end command sent only after the chunks succeed. The three targetF callbacks
 * subscribe to their characteristics, and after the F2 subscription is acknowledged the delegate
 * either authenticates first or goes straight to an MTU request. State shared across calls
 * (userDataHex, userFoodListUserModel, the send tag and the helper's buffers) means the Start
 * methods must run before their matching send methods.
 */
package com.norveto.ppscale.business.lorre

import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbluetoothkit.core.AuthCallback
import com.dornenex.ppbluetoothkit.core.AuthCommands
import com.dornenex.ppbluetoothkit.core.AuthManager
import com.dornenex.ppbluetoothkit.core.AuthStarter
import com.dornenex.ppbluetoothkit.core.SharedHolder
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPFoodHistoryDataInterface
import com.norveto.ppscale.business.torre.TorreDelegate
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.UnitUtil
import com.norveto.ppscale.vo.LFFoodScaleGeneral
import com.norveto.ppscale.vo.PPKorreFoodInfo
import com.norveto.ppscale.vo.PPKorreUserModel
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID

/**
 * One instance is shared through the lazy companion property, so the fields below persist between
 * connections and calls.
 */
class LorreDelegate : TorreDelegate() {

    /**
     * Replaced with a fresh object set to grams on every targetF3 call, and passed to
     * analyticalDataLorre for parsing.
     */
    var foodScaleGeneral: LFFoodScaleGeneral? = null
    var foodUserModel: PPKorreUserModel? = null
    /**
     * Stored by syncMemberFoodHistoryStart and read later by syncMemberFoodHistoryToSendUserInfo
     * to build the user-ID payload.
     */
    var userFoodListUserModel: PPKorreUserModel? = null

    init {
        Logger.e("liyp_ LorreDelegate")
        // Binds the protocol helper as soon as the instance is built, before any target callback
        // can parse data.
        initDeviceHelper()
    }

    override fun initDeviceHelper() {
        Logger.e("liyp_ initDeviceHelper")
        // The parent class parses through protocalTorreDeviceHelper, so it now uses the Lorre
        // helper singleton.
        super.protocalTorreDeviceHelper = ProtocalLorreDeviceHelper.getInstance()
    }

    fun syncUnitLorre(unitType: PPUnitType, sendResultCallBack: PPBleSendResultCallBack) {
        Logger.d("Lorre syncUnitLorre unitType:$unitType")
        // The unit is mapped to the device's integer code, and that code is written as hex and
        // appended to the fixed prefix.
        val unit = ByteUtil.decimal2Hex(UnitUtil.ppKorreUnitToInt(unitType))
        val command = String.format("050201%s", unit)
        sendDataToF1(command, sendResultCallBack)
    }


    fun syncTimeLorre(time: Long, mode: Int, back: PPBleSendResultCallBack?) {
        Logger.d("Lorre syncTimeLorre 同步时间")
        // Only logs; the 24-hour time frame is built and sent by the parent class.
        super.syncTime24Hour(time, mode, back)
    }

    fun toZero() {
        Logger.d("Lorre toZero 开始归零")
        // Sent without a callback, so the caller never learns whether the write succeeded.
        sendDataToF1("5000", null)
    }

    fun syncFoodInfoStart(foodInfo: PPKorreFoodInfo) {
        Logger.d("Lorre syncUserInfo 开始同步食物信息")
        setFoodInfo(foodInfo)
        // Builds the payload and keeps it in userDataHex for syncFoodInfo, the next step.
        // syncFoodNutrientStart overwrites the same field.
        userDataHex = LorreHelper.getSyncFoodInfo(foodInfo, currentDevice)

        userDataHex?.let {
            // Hex text has two characters per byte, so a 40-character payload gives a count of 20.
            // That count is padded to four hex digits and reordered by hexToLittleEndianMode.
            val userSize = ByteUtil.hexToLittleEndianMode(
                ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(it.length / 2), 4)
            )
            val sizeHexCommand = "0D0301$userSize"
            // If userDataHex is null, no size command is sent, and syncFoodInfo then returns
            // early.
            sendDataToF2(sizeHexCommand)
        }
    }

    fun syncFoodInfo() {

        // Guards against being called before syncFoodInfoStart, or after it produced no payload.
        if (userDataHex.isNullOrEmpty()) {
            Logger.e("Lorre syncFoodInfo 食物信息数据为空")
            return
        }

        val weightBytes = userDataHex?.let {
            // Splits the payload into MTU-sized pieces, using 20 when no device or MTU is known.
            ByteUtil.subAccordToMTU(
                it,
                currentDevice?.mtu ?: 20
            )
        }
        sendDataToF2List(weightBytes, object : PPBleSendResultCallBack {
            override fun onResult(state: PPScaleSendState?) {
                // The end command is sent only after every chunk succeeds; on any other state
                // nothing more is sent.
                if (state === PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("Lorre syncFoodInfo 食物信息发送结束")
                    setFoodInfoEnd()
                }
            }

        })
    }

    fun setFoodInfoEnd() {
        val command = "0D0102"
        sendDataToF2(command, null)
    }


    /**
     * Builds its payload the same way as syncFoodInfoStart but announces the size with a different
     * prefix. The size is computed the same way: 2 hex characters per byte.
     */
    fun syncFoodNutrientStart(foodInfo: PPKorreFoodInfo) {
        Logger.d("Lorre syncFoodNutrient 开始同步食物信息")
        setFoodInfo(foodInfo)
        userDataHex = LorreHelper.getSyncFoodInfo(foodInfo, currentDevice)

        userDataHex?.let {
            val userSize = ByteUtil.hexToLittleEndianMode(
                ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(it.length / 2), 4)
            )
            val sizeHexCommand = "0F0301$userSize"
            sendDataToF2(sizeHexCommand)
        }
    }

    /**
     * Second step of the nutrient transfer; it depends on userDataHex having been set by
     * syncFoodNutrientStart.
     */
    fun syncFoodNutrient() {

        if (userDataHex.isNullOrEmpty()) {
            Logger.e("Lorre syncFoodNutrient 食物营养元素为空")
            return
        }

        val weightBytes = userDataHex?.let {
            ByteUtil.subAccordToMTU(
                it,
                currentDevice?.mtu ?: 20
            )
        }
        sendDataToF2List(weightBytes, object : PPBleSendResultCallBack {
            override fun onResult(state: PPScaleSendState?) {
                // Only a successful chunked send is followed by the nutrient end command.
                if (state === PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("Lorre syncFoodNutrient 食物信息发送结束")
                    setFoodNutrientEnd()
                }
            }

        })
    }

    fun setFoodNutrientEnd() {
        val command = "0F0102"
        sendDataToF2(command, null)
    }

    fun currentFoodSave() {
        Logger.d("Lorre currentFoodSave 保存当前食物")
        val command = "0F0104"
        sendDataToF2(command, null)
    }

    /**
     * startFoodManager and endFoodManager send the same command and differ only in the final byte,
     * 00 versus 01.
     */
    fun startFoodManager(back: PPBleSendResultCallBack?) {
        Logger.d("Lorre startFoodManager 开始食物管理")
        val command = "0D020600"
        sendDataToF2(command, back)
    }

    fun endFoodManager(back: PPBleSendResultCallBack?) {
        Logger.d("Lorre endFoodManager 结束食物管理")
        val command = "0D020601"
        sendDataToF2(command, back)
    }

    fun getFoodListStart() {
        Logger.d("Lorre getFoodListStart")
        // Tags the session and clears the helper's string buffer before asking, so replies are
        // collected from an empty buffer into the food list.
        setSendTag(TorreHelper.SEND_TAG_FOOD_LIST)
        protocalTorreDeviceHelper?.clearStringBuffer()
        val command = "0D020500"
        sendDataToF2(command, null)
    }

    fun getFoodListEnd() {
        Logger.d("Lorre getFoodListEnd")
        val command = "0D020501"
        sendDataToF2(command, null)
    }

    fun deleteFood(index: Int) {
        Logger.d("Lorre deleteFood 删除食物信息 $index")
        val indexStr = ByteUtil.decimal2Hex(index)
        // The index is converted to hex and placed between a fixed prefix and a trailing 00.
        val command = String.format("0D0303%s00", indexStr)
        sendDataToF2(command)
    }

    fun deleteAllFood() {
        Logger.d("Lorre deleteAllFood 删除全部食物信息")
        // Uses FF in the slot that deleteFood fills with the index.
        val command = "0D0303FF00"
        sendDataToF2(command)
    }

    fun syncMemberFoodHistory() {
        Logger.d("syncMemberFoodHistory 获取设备食物历史数据")
        val command = "0E0103"
        sendDataToF2(command, null)
    }

    fun syncMemberFoodHistoryEnd() {
        sendDataToF2("0E0104", null)
    }

    /**
     * Sends the confirm command and reports only a failed write through monitorHistoryFail. On
     * success it does nothing further; the user-info step runs separately.
     */
    fun syncMemberFoodHistoryStart(
        ppKorreUserModel: PPKorreUserModel?,
        foodHistoryDataInterface: PPFoodHistoryDataInterface
    ) {
        Logger.d("syncMemberFoodHistory 开始确认同步历史数据")
        // Saved before sending so syncMemberFoodHistoryToSendUserInfo can use it later.
        userFoodListUserModel = ppKorreUserModel
        val command = "0E03018000"
        sendDataToF2(command, object : PPBleSendResultCallBack {
            override fun onResult(state: PPScaleSendState?) {
                if (state !== PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("syncUserFoodHistory 确认同步历史数据失败")
                    foodHistoryDataInterface?.monitorHistoryFail()
                }
            }

        })
    }


    fun syncMemberFoodHistoryToSendUserInfo() {
        // The tag and the cleared buffers make incoming history frames parse as member food
        // history with no leftover data from earlier.
        setSendTag(TorreHelper.SEND_TAG_MEMBER_FOOD_HISTORY)
        protocalTorreDeviceHelper?.clearStringBuffer()
        ProtocalLorreDeviceHelper.getInstance().clearFoodHistoryList()
        Logger.d(
            String.format(
                "syncMemberFoodHistory 开始下发用户信息 uid:%s",
                userFoodListUserModel?.userID
            )
        )
        // If userFoodListUserModel was never set, both IDs passed here are null.
        val uidHex = LorreHelper.getUseridHex(
            userFoodListUserModel?.userID,
            userFoodListUserModel?.memberID
        )

        sendDataToF2List(
            ByteUtil.subAccordToMTU(
                uidHex,
                currentDevice?.mtu ?: 20
            ),
            object : PPBleSendResultCallBack {
                override fun onResult(state: PPScaleSendState?) {
                    if (state === PPScaleSendState.PP_SEND_SUCCESS) {
                        Logger.d("syncMemberFoodHistory 用户食物历史数据用户ID数据下发完成[App->设备]")
                        // The end marker follows only a fully successful chunked send of the user
                        // ID.
                        syncMemberFoodHistoryToUserInfoEnd()
                    }
                }

            })
    }

    fun syncMemberFoodHistoryToUserInfoEnd() {
        Logger.d("syncMemberFoodHistory 用户食物历史数据用户ID数据下发结束指令")
        val command = "0E0102"
        sendDataToF2(command, null)
    }


    fun syncUserFoodHistory() {
        Logger.d("syncUserFoodHistory 获取设备食物历史数据")
        val command = "0E0109"
        sendDataToF2(command, null)
    }

    fun syncUserFoodHistoryEnd(historyNotMonitorMember: Boolean) {
        Logger.d("syncUserFoodHistory 确认食物历史数据发送结束指令")
        // The flag picks the final byte of the end command: true sends 00 and false sends 01.
        if (historyNotMonitorMember) {
            sendDataToF2("0E020A00", null)
        } else {
            sendDataToF2("0E020A01", null)
        }
    }


    /**
     * Subscribes to characteristic 1 and reads it once. If there is no device or no client it
     * returns before storing the UUIDs.
     */
    override fun targetF1(serverUUID: UUID, characterUUID1: UUID, properties: Int) {
        if (currentDevice == null) {
            Logger.e("Borre targetF1 currentDevice is null")
            return
        }

        if (mBleClient == null) {
            Logger.e("Lorre targetF1 mBleClient is null")
            return
        }


        this.serverUUID = serverUUID
        this.characterUUID1 = characterUUID1

        mBleClient?.notify(
            currentDevice?.deviceMac,
            this.serverUUID,
            this.characterUUID1,
            object : BleNotifyResponse {
                override fun onNotify(serviceInt: UUID, characterInt: UUID, value: ByteArray) {
                    val valueStr = ByteUtil.byteToString(value)
                    Logger.d("Lorre targetF1 onNotify1  mac = " + currentDevice?.deviceMac + " value = " + valueStr)
                    // Notifications arrive as bytes and are converted to hex text before parsing.
                    // The `!!` assumes byteToString returned a value.
                    ProtocalLorreDeviceHelper.getInstance().analyticalData(
                        valueStr!!,
                        currentDevice,
                        this@LorreDelegate.characterUUID1!!
                    )
                }

                override fun onResponse(code: Int) {
                    Logger.d("Lorre targetF1 onResponse  code = $code")
                }

            })
        // The read result is hex text decoded to a string and stored as the device's calculate
        // version. It is skipped if the device was cleared before the reply came back.
        mBleClient?.read(
            currentDevice?.deviceMac,
            this.serverUUID,
            this.characterUUID1
        ) { _, data ->
            if (currentDevice != null) {
                val calculateVersion = ByteUtil.byteToString(data)
                Logger.d("Lorre 计算版本号 = $calculateVersion")
                val calculateVersionStr = ByteUtil.hexStringToString(calculateVersion)
                Logger.d("Lorre 计算版本号Str = $calculateVersionStr")
                currentDevice?.setCalculateVersion(calculateVersionStr)
            }
        }
    }

    override fun targetF2(serverUUID: UUID, characterUUID2: UUID, properties: Int) {
        if (currentDevice == null) {
            Logger.e("Lorre targetF2 currentDevice is null")
            return
        }

        if (mBleClient == null) {
            Logger.e("Lorre targetF2 mBleClient is null")
            return
        }




        this.serverUUID = serverUUID
        this.characterUUID2 = characterUUID2

        mBleClient?.notify(
            currentDevice?.deviceMac,
            this.serverUUID,
            this.characterUUID2,
            object : BleNotifyResponse {
                override fun onNotify(serviceInt: UUID, characterInt: UUID, value: ByteArray) {
                    // Every F2 notification refreshes this shared timestamp, even auth and DFU
                    // frames.
                    TorreHelper.lastSendOrReceiveDataTime = System.currentTimeMillis()

                    // Compare as an unsigned byte so the 0xC1/0xC3/0xC5 auth frames can match
                    when (value[0].toInt() and 0xFF) {
                        0xC1, 0xC3, 0xC5 -> {
                            AuthManager.getInstance().receive(value)
                        }

                        // DFU acknowledgements are passed to the DFU parser as raw bytes; every
                        // other frame is parsed as hex text.
                        0x0b -> {
                            Logger.d(
                                "Lorre targetF2 onNotify2  mac = " + currentDevice?.deviceMac + " DFU数据传输ACK[设备 ->APP]"
                            )
                            ProtocalLorreDeviceHelper.getInstance().analyticalDFUData(
                                value,
                                currentDevice,
                                this@LorreDelegate.characterUUID2
                            )
                        }

                        else -> {
                            ProtocalLorreDeviceHelper.getInstance().analyticalData(
                                ByteUtil.byteToString(value)!!,
                                this@LorreDelegate.currentDevice,
                                this@LorreDelegate.characterUUID2!!
                            )
                        }
                    }
                }

                // Runs once the F2 subscription is acknowledged, so both auth and the MTU request
                // wait until replies on F2 can be received.
                override fun onResponse(code: Int) {
                    Logger.d("Lorre targetF2 onResponse code = $code")
                    if (currentDevice?.getNeedAuth() == true) {
                        // The callback is registered before the auth start and its commands are
                        // sent, so the result reaches onAuthListenerLorre. A successful result
                        // leads to the same MTU request as the no-auth branch.
                        AuthManager.getInstance().setAuthCallback(onAuthListenerLorre)

                        Logger.d("开始鉴权")
                        // The auth components get the device MAC before AuthStarter.start runs.
                        SharedHolder.helper.deviceMac = currentDevice?.deviceMac
                        AuthStarter.start()
                        sendDataToF2List(
                            AuthCommands.commands.startAuthCommand,
                            null
                        )
                    } else {
                        Logger.d("Lorre requestMtu 开始请求mtu")
                        // Without auth, the MTU is requested straight away to normalMtuLen, and
                        // the reply is handled by the inherited mtuResponse.
                        mBleClient?.requestMtu(
                            currentDevice?.deviceMac,
                            TorreHelper.normalMtuLen,
                            mtuResponse
                        )
                    }
                }

            })

    }

    override fun targetF3(serverUUID: UUID, characterUUID3: UUID, properties: Int) {
        if (currentDevice == null) {
            Logger.e("Lorre targetF3 currentDevice is null")
            return
        }

        if (mBleClient == null) {
            Logger.e("Lorre targetF3 mBleClient is null")
            return
        }


        this.serverUUID = serverUUID
        this.characterUUID3 = characterUUID3


        // Each subscription starts a new parse state set to grams, so data from an earlier
        // connection is not reused.
        foodScaleGeneral = LFFoodScaleGeneral()
        foodScaleGeneral!!.unit = PPUnitType.PPUnitG

        // Unlike F1 and F2, this uses notifyOrIndicate with the characteristic's properties.
        notifyOrIndicate(
            currentDevice?.deviceMac,
            this.serverUUID,
            this.characterUUID3,
            properties,
            object : BleNotifyResponse {
                override fun onNotify(
                    serviceInt: UUID,
                    characterInt: UUID,
                    value: ByteArray
                ) {

                    Logger.d("Lorre targetF3 onNotify  mac = " + currentDevice?.deviceMac + " value = " + ByteUtil.byteToString(value))
                    ProtocalLorreDeviceHelper.getInstance().analyticalDataLorre(
                        ByteUtil.byteToString(value)!!,
                        currentDevice!!,
                        this@LorreDelegate.characterUUID3!!,
                        foodScaleGeneral
                    )
                }

                override fun onResponse(code: Int) {
                    Logger.d("Lorre targetF3 onResponse  code = $code")
                }

            })
    }

    /**
     * Receives the AuthManager results set up in targetF2's onResponse.
     */
    val onAuthListenerLorre: AuthCallback = object : AuthCallback {
        override fun onAuthResult(value: Boolean) {
            if (value) {
                //成功
                Logger.d("鉴权成功")
                Logger.d("requestMtu 开始请求mtu")
                // Only a successful auth moves on to the MTU request; a failure is handed to
                // authFailed.
                mBleClient?.requestMtu(
                    currentDevice?.deviceMac,
                    TorreHelper.normalMtuLen,
                    mtuResponse
                )
            } else {
                //失败
                authFailed()
            }
        }

        override fun startAuthToken() {
            // Sends the token commands as a chunk list when the auth flow asks for them.
            sendDataToF2List(
                AuthCommands.commands.startTokenCommand,
                null
            )
        }

        // The key result is ignored.
        override fun onAuthKeyResult(value: Boolean) {}
    }

    companion object {

        /**
         * Kotlin's default lazy mode is synchronized, so one instance is created on first access
         * and shared afterwards.
         */
        val instanceLazy: Lazy<LorreDelegate> =
            lazy { LorreDelegate() }

        /**
         * Both accessors return the same lazily created instance.
         */
        fun getInstanceLorre(): LorreDelegate
            = getInstance()

        fun getInstance(): LorreDelegate {
            return instanceLazy.value
        }
    }
}
