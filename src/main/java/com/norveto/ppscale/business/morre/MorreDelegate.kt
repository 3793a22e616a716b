/*
 * Drives a Morre food scale over BLE on top of TorreDelegate. It subscribes to three
 * characteristics (F1, F2, F3), hands incoming frames to ProtocalMorreDeviceHelper, and sends hex
 * command strings through sendDataToF1, sendDataToF2 and sendDataToF2List. When the F2
 * subscription is confirmed, it either runs authentication and requests the MTU only after that
 * succeeds, or requests the MTU at once. Food and nutrient syncs are split into a *Start call,
 * which stores foodInfo and sends a start command, and a sync call, which sends the MTU-sized
 * payload and then an end command once sending succeeds. One shared instance is served by the
 * companion's lazy value.
 */
package com.norveto.ppscale.business.morre

import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbluetoothkit.core.AuthCallback
import com.dornenex.ppbluetoothkit.core.AuthCommands
import com.dornenex.ppbluetoothkit.core.AuthManager
import com.dornenex.ppbluetoothkit.core.AuthStarter
import com.dornenex.ppbluetoothkit.core.HexConverter
import com.dornenex.ppbluetoothkit.core.SharedHolder
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.torre.TorreDelegate
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.UnitUtil
import com.norveto.ppscale.vo.LFFoodScaleGeneral
import com.norveto.ppscale.vo.PPKorreFoodInfo
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID

class MorreDelegate : TorreDelegate() {
    /**
     * Replaced by a new instance set to grams each time targetF3 runs, then passed to
     * analyticalDataMorre with every F3 notification.
     */
    var foodScaleGeneral: LFFoodScaleGeneral? = null

    override fun initDeviceHelper() {
        Logger.e("devtag_ initDeviceHelper")
        // The Morre helper singleton replaces the base class helper, so the cast to
        // ProtocalMorreDeviceHelper in changeMode2 relies on this having run; init calls it at
        // construction.
        protocalTorreDeviceHelper = ProtocalMorreDeviceHelper.getInstance()
    }

    /**
     * Registered with AuthManager in targetF2's onResponse before the auth key is sent. On success
     * it makes the same MTU request as the no-auth path; on failure it calls authFailed and
     * requests no MTU.
     */
    val onAuthListenerMorre: AuthCallback = object : AuthCallback {
        override fun onAuthResult(isSuccess: Boolean) {
            if (isSuccess) {
                Logger.d("鉴权成功")
                Logger.d("requestMtu 开始请求mtu")
                mBleClient?.requestMtu(
                    currentDevice?.deviceMac,
                    TorreHelper.normalMtuLen, mtuResponse
                )
            } else {
                authFailed()
            }
        }

        override fun startAuthToken() {
            // Sends the token command list on F2 when the auth flow asks for it.
            sendDataToF2List(AuthCommands.commands.startToken, null)
        }

        override fun onAuthKeyResult(isSuccess: Boolean) {}
    }

    /**
     * 切换到手冲模式2
     * @param brewRatio 手冲比例
     */
    fun changeMode2(brewRatio: Double, callback: (Boolean) -> Unit) {
        Logger.d("Morre changeMode2 切换到手冲模式2 brewRatio:$brewRatio")

        // Clamps the ratio to 1..99 and scales it by 10 to an integer. For example, 15.5 becomes
        // 155, 120 becomes 990 and 0.5 becomes 10.
        var brewRatioData = if (brewRatio > 99) {
            990
        } else if (brewRatio < 1) {
            10
        } else {
            (brewRatio * 10).toInt()
        }

        val protocalMorreDeviceHelper = protocalTorreDeviceHelper as ProtocalMorreDeviceHelper
        // Stored on the helper before the command goes out; a second call made before a reply
        // arrives overwrites the earlier callback.
        protocalMorreDeviceHelper.changeMode2Result = callback

        // Command 5702 followed by the scaled ratio, encoded little-endian by HexConverter with
        // width 4. A ratio of 15.5 becomes the value 155 before encoding.
        sendDataToF1("5702" + HexConverter.toLittleEndianHex(brewRatioData, 4, "hexToLittleEndianMode(...)"), null)
    }


    /**
     * 保存当前食物
     */
    fun currentFoodSave() {
        Logger.d("Morre currentFoodSave 保存当前食物")
        sendDataToF2("0F0104", null)
    }

    /**
     * 食物管理开始
     */
    fun startFoodManager() {
        Logger.d("Morre startFoodManager 开始食物管理")
        sendDataToF2("0D020600", null)
    }

    /**
     * 结束食物管理
     */
    fun endFoodManager() {
        Logger.d("Morre endFoodManager 结束食物管理")
        sendDataToF2("0D020601", null)
    }

    /**
     * 开始获取食物数据
     */
    fun getFoodListStart() {
        Logger.d("Morre getFoodListStart")
        // Tags the exchange as a food-list request and clears the helper's string buffer first, so
        // data left over from an earlier exchange is not mixed into the new list.
        sendTag = TorreHelper.SEND_TAG_FOOD_LIST
        protocalTorreDeviceHelper?.clearStringBuffer()
        sendDataToF2("0D020500", null)
    }

    /**
     * 结束获取食物数据
     */
    fun getFoodListEnd() {
        Logger.d("Morre getFoodListEnd")
        sendDataToF2("0D020501", null)
    }

    /**
     * 删除食物信息
     */
    fun deleteFood(foodIndex: Int) {
        Logger.d("Morre deleteFood 删除食物信息 $foodIndex")
        // The index is turned into hex by decimal2Hex and placed between 0D0303 and 00;
        // deleteAllFood puts FF in that same position.
        sendDataToF2("0D0303" + ByteUtil.decimal2Hex(foodIndex) + "00")
    }

    /**
     * 删除全部食物信息
     */
    fun deleteAllFood() {
        Logger.d("Morre deleteAllFood 删除全部食物信息")
        sendDataToF2("0D0303FF00")
    }

    /**
     * 同步食物信息
     */
    fun syncFoodInfo() {
        // If foodInfo was never set, the payload is null. The payload is split by the device MTU,
        // falling back to 20 when the device or its mtu is null. The end command 0D0102 is sent
        // only when the send result is PP_SEND_SUCCESS.
        val syncFoodInfo =
            foodInfo?.let { MorreHelper.getSyncFoodInfo(it) }
        sendDataToF2List(
            ByteUtil.subAccordToMTU(syncFoodInfo, currentDevice?.mtu ?: 20),
            object : PPBleSendResultCallBack {
                override fun onResult(code: PPScaleSendState?) {
                    if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                        Logger.d("Morre syncFoodInfo 食物信息发送结束")
                        setFoodInfoEnd()
                    }
                }
            }
        )
    }

    /**
     * 同步食物信息命令
     */
    fun syncFoodInfoStart(foodInfo: PPKorreFoodInfo) {
        Logger.d("Morre syncUserInfo 开始同步食物信息")
        // Stored for the later syncFoodInfo call, which builds its payload from this field.
        this.foodInfo = foodInfo
        // The start command is sent only for the Morre protocol type; for other types foodInfo is
        // still stored, but nothing goes out.
        if (currentDevice?.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeMorre) {
            sendDataToF2("0D03014100")
        }
    }

    /**
     * 食物信息发送结束
     */
    fun setFoodInfoEnd() {
        sendDataToF2("0D0102", null)
    }

    /**
     * 同步食物营养成分信息
     */
    fun syncFoodNutrient() {
        // Builds the same getSyncFoodInfo payload as syncFoodInfo. The two differ only in the end
        // command, 0F0102 here against 0D0102.
        val syncFoodInfo =
            foodInfo?.let { MorreHelper.getSyncFoodInfo(it) }
        sendDataToF2List(
            ByteUtil.subAccordToMTU(syncFoodInfo, currentDevice?.mtu ?: 20),
            object : PPBleSendResultCallBack {
                override fun onResult(code: PPScaleSendState?) {
                    if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                        Logger.d("Morre syncFoodNutrient 食物信息发送结束")
                        setFoodNutrientEnd()
                    }
                }
            }
        )
    }

    /**
     * 同步食物营养成分信息命令
     */
    fun syncFoodNutrientStart(foodInfo: PPKorreFoodInfo) {
        Logger.d("Morre syncFoodNutrient 开始同步食物信息")
        this.foodInfo = foodInfo
        // Unlike syncFoodInfoStart, this sends its start command without checking the protocol
        // type.
        sendDataToF2("0F03014100")
    }

    /**
     * 食物营养成分发送结束
     */
    fun setFoodNutrientEnd() {
        sendDataToF2("0F0102", null)
    }

    /**
     * 同步历史记录
     */
    fun syncMemberFoodHistory() {
        Logger.d("syncMemberFoodHistory 获取设备食物历史数据")
        sendDataToF2("0E0103", null)
    }

    /**
     * 确认食物历史数据发送结束指令
     */
    fun syncMemberFoodHistoryEnd() {
        Logger.d("syncMemberFoodHistory 确认食物历史数据发送结束指令")
        sendDataToF2("0E0104", null)
    }

    /**
     * 获取设备食物历史数据
     */
    fun syncUserFoodHistory() {
        Logger.d("syncUserFoodHistory 获取设备食物历史数据")
        sendDataToF2("0E0109", null)
    }

    /**
     * 确认食物成员关联方数据发送结束，
     * 0:关联成功
     * 1:关联失败
     */
    fun syncUserFoodHistoryEnd(success: Boolean) {
        Logger.d("syncUserFoodHistory 确认食物历史数据发送结束指令")
        // Success ends the command with 00 and failure ends it with 01.
        if (success) {
            sendDataToF2("0E020A00", null)
        } else {
            sendDataToF2("0E020A01", null)
        }
    }

    /**
     * 同步时间
     */
    fun syncTimeMorre(date: Long, type: Int, back: PPBleSendResultCallBack?) {
        Logger.d("Morre syncTimeMorre 同步时间")
        // Only logs, then uses the base class's 24-hour time sync with the same arguments.
        super.syncTime24Hour(date, type, back)
    }

    /**
     * 同步单位
     */
    fun syncUnitMorre(unitType: PPUnitType, sendResultCallBack: PPBleSendResultCallBack) {
        Logger.d("Morre syncUnitMorre unitType:$unitType")
        // The unit's integer code from UnitUtil is converted to hex and appended after 050201,
        // then sent on F1 with the caller's callback.
        val unitHex = ByteUtil.decimal2Hex(UnitUtil.ppKorreUnitToInt(unitType))
        val command = String.format("050201%s", unitHex)
        sendDataToF1(command, sendResultCallBack)
    }

    /**
     * 发现Service-对应2号特征值回调
     */
    override fun targetF2(serverUUID: UUID?, characterUUID: UUID?, propertyType: Int) {
        // With no device or client, the function returns before the UUIDs are saved and nothing is
        // subscribed.
        if (currentDevice == null) {
            Logger.e("Morre targetF2 currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("Morre targetF2 mBleClient is null")
            return
        }
        this.serverUUID = serverUUID
        this.characterUUID2 = characterUUID
        mBleClient?.notify(
            currentDevice?.deviceMac, this.serverUUID, this.characterUUID2,
            object : BleNotifyResponse {
                override fun onNotify(
                    service: UUID,
                    character: UUID,
                    value: ByteArray
                ) {
                    // Each F2 notification refreshes the shared last-activity time before it is
                    // dispatched.
                    TorreHelper.lastSendOrReceiveDataTime = System.currentTimeMillis()
                    // 首字节按无符号值比较
                    if ((value[0].toInt() and 0xFF) == 0xC1 || (value[0].toInt() and 0xFF) == 0xC3 || (value[0].toInt() and 0xFF) == 0xC5) {
                        // Bytes are signed, so 0xC1 arrives as -63; masking with 0xFF gives 193,
                        // which matches. Frames starting with C1, C3 or C5 go to AuthManager as
                        // raw bytes.
                        AuthManager.getInstance().handleData(value)
                    } else if (value[0].toInt() == 0x0B) {
                        Logger.d("Morre targetF2 onNotify2 " + " mac = " + currentDevice?.deviceMac + " DFU数据传输ACK[设备 ->APP]")
                        ProtocalMorreDeviceHelper.getInstance().analyticalDFUData(
                            value, currentDevice, characterUUID2
                        )
                    } else {
                        val hexString =
                            ByteUtil.byteToString(value)
                        ProtocalMorreDeviceHelper.getInstance().analyticalData(
                            hexString!!, currentDevice,
                            characterUUID2!!
                        )
                    }
                }

                override fun onResponse(code: Int) {
                    Logger.d("Morre targetF2 onResponse" + " code = " + code)
                    // The auth callback is set and the mac is saved in SharedHolder before
                    // AuthStarter starts and the auth key is sent, so auth replies reach
                    // onAuthListenerMorre. On this path, the MTU request waits for onAuthResult.
                    if (currentDevice?.needAuth == true) {

                        //开始发送鉴权数据
                        AuthManager.getInstance().setCallback(onAuthListenerMorre)

                        Logger.d("开始鉴权")

                        //保存mac
                        SharedHolder.helper.mac = currentDevice?.deviceMac
                        AuthStarter.start()
                        sendDataToF2List(AuthCommands.commands.authKey, null)
                    } else {
                        Logger.d("Morre requestMtu 开始请求mtu")
                        mBleClient?.requestMtu(
                            currentDevice?.deviceMac,
                            TorreHelper.normalMtuLen, mtuResponse
                        )
                    }
                }
            })
    }

    override fun targetF1(serverUUID: UUID?, characterUUID: UUID?, propertyType: Int) {
        if (currentDevice == null) {
            Logger.e("Morre targetF1 currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("Morre targetF1 mBleClient is null")
            return
        }
        this.serverUUID = serverUUID
        this.characterUUID1 = characterUUID
        mBleClient?.notify(
            currentDevice?.deviceMac, this.serverUUID, this.characterUUID1,
            object : BleNotifyResponse {
                override fun onNotify(
                    service: UUID,
                    character: UUID,
                    value: ByteArray
                ) {
                    // Every F1 notification is converted to hex and parsed with characterUUID1;
                    // unlike F2, there is no routing by first byte.
                    Logger.d("Morre targetF1 onNotify1 " + " mac = " + currentDevice?.deviceMac + " value = " + ByteUtil.byteToString(value))

                    val hexString =
                        ByteUtil.byteToString(value)
                    ProtocalMorreDeviceHelper.getInstance().analyticalData(
                        hexString!!, currentDevice,
                        characterUUID1!!
                    )
                }

                override fun onResponse(code: Int) {
                    Logger.d("Morre targetF1 onResponse" + " code = " + code)
                }
            })
        //读取版本号
        mBleClient?.read(currentDevice?.deviceMac ?: null, this.serverUUID, this.characterUUID1
        ) { code, data ->
            if (currentDevice == null) {
                // Skips the version update if the device was cleared before the read returned.
                return@read
            }
            val strVersion = ByteUtil.byteToString(data)
            Logger.d("Morre 计算版本号 = $strVersion")
            // The read bytes become a hex string, which is then decoded to text and stored as the
            // device's calculateVersion.
            val strVersionStr = ByteUtil.hexStringToString(strVersion)
            Logger.d("Morre 计算版本号Str = $strVersionStr")
            currentDevice?.calculateVersion = strVersionStr
        }
    }

    override fun targetF3(serverUUID: UUID?, characterUUID: UUID?, propertyType: Int) {
        if (currentDevice == null) {
            Logger.e("Morre targetF3 currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("Morre targetF3 mBleClient is null")
            return
        }
        this.serverUUID = serverUUID
        this.characterUUID3 = characterUUID
        // A fresh accumulator is made on each call, defaulting to grams, so results from an
        // earlier connection do not carry over.
        foodScaleGeneral = LFFoodScaleGeneral()
        foodScaleGeneral!!.unit = PPUnitType.PPUnitG

        // Uses propertyType to choose between notify and indicate, while F1 and F2 always
        // subscribe with notify.
        notifyOrIndicate(
            currentDevice?.deviceMac,
            this.serverUUID,
            this.characterUUID3,
            propertyType,
            object : BleNotifyResponse {
                override fun onNotify(
                    service: UUID,
                    character: UUID,
                    value: ByteArray
                ) {
                    Logger.d("Morre targetF3 onNotify" + " mac = " + currentDevice?.deviceMac + " value = " + ByteUtil.byteToString(value))
                    val receivedData =
                        ByteUtil.byteToString(value)
                    ProtocalMorreDeviceHelper.getInstance()
                        .analyticalDataMorre(
                            receivedData!!,
                            currentDevice!!,
                            characterUUID3!!,
                            foodScaleGeneral
                        )
                }

                override fun onResponse(code: Int) {
                    Logger.d("Morre targetF3 onResponse" + " code = " + code)
                }
            })
    }

    /**
     * 归零
     */
    fun toZero() {
        Logger.d("Morre toZero 开始归零")
        // Sends the zeroing command 5000 on F1 with no result callback.
        sendDataToF1("5000", null)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so getShared and getInstanceMorre return one
         * instance, created on first access.
         */
        val lazyInstance = lazy { MorreDelegate() }

        fun getShared(): MorreDelegate {
            return lazyInstance.value
        }

        fun getInstanceMorre(): MorreDelegate
            /**
             * 获取单例
             */
            = getShared()
    }


    init {
        Logger.e("devtag_ MorreDelegate")
        // Runs at construction, so the Morre helper is in place before any method uses
        // protocalTorreDeviceHelper.
        initDeviceHelper()
    }
}
