/*
 * Drives a Korre kitchen scale over Bluetooth LE as a lazily created singleton that extends
 * TorreDelegate. Most operations are three steps: a Start method stores its model in a field and
 * sends a fixed hex command on the F2 channel. A middle method then reads that field, encodes it,
 * splits it by MTU and sends the pieces. Once the send callback reports PP_SEND_SUCCESS, it sends
 * a closing command. Notifications from the F1, F2 and F3 characteristics go to
 * ProtocalKorreDeviceHelper. Setting up F2 also starts authentication or the MTU request.
 */
package com.norveto.ppscale.business.korre

import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.ppbase.PPScaleDefine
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

class KorreDelegate : TorreDelegate () {

    /**
     * Puts the Korre protocol helper in the inherited protocalTorreDeviceHelper field, so the
     * clearStringBuffer calls below act on the Korre parser.
     */
    override fun initDeviceHelper() {
        Logger.e("liyp_ initDeviceHelper")
        protocalTorreDeviceHelper = ProtocalKorreDeviceHelper.getInstance()
    }

    /**
     * Runs after the TorreDelegate constructor. It sets the helper as soon as the object exists,
     * before any send or notify method can use it.
     */
    init {
        Logger.e("liyp_ KorreDelegate")
        initDeviceHelper()
    }

    /**
     * Shared by the sync, delete and current-user flows. Each Start method overwrites it, so a
     * later Start replaces the model before an earlier flow's middle step reads it.
     */
    var foodUserModel: PPKorreUserModel? = null


    /**
     * Replaced with a fresh object set to grams on every targetF3 call, and passed into each F3
     * notification so the parser can fill it.
     */
    var foodScaleGeneral: LFFoodScaleGeneral? = null


    /**
     * Read by both the user and the member food-history flows. It is set by their Start methods
     * and can be null in the member flow.
     */
    var userFoodListUserModel: PPKorreUserModel? = null


    /**
     * 同步用户信息
     * @param userModel
     */
    fun syncFoodUserInfoStart(userModel: PPKorreUserModel) {
        Logger.d("Korre syncFoodUserInfo 开始同步食物用户信息")
        foodUserModel = userModel
        // Only stores the model and sends the opening command; syncFoodUserInfo must run
        // afterwards to send the encoded user.
        sendDataToF2("1003018900")
    }

    fun syncFoodUserInfo() {
        // Depends on foodUserModel having been set by syncFoodUserInfoStart; with no Start call
        // the helper receives null.
        val userIdHex = KorreHelper.getSyncFoodUserInfoHex(foodUserModel)

        // Passes the device MTU to ByteUtil.subAccordToMTU, or 20 when currentDevice or its mtu is
        // null, and sends the resulting pieces as a list on F2.
        val subNameToMTU: List<String> = ByteUtil.subAccordToMTU(userIdHex, currentDevice?.mtu?: 20)

        sendDataToF2List(subNameToMTU, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                // The closing command is sent only on PP_SEND_SUCCESS; any other state ends the
                // flow without it and without any report to the caller.
                if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("Korre syncFoodUserInfo 用户信息发送结束")
                    syncFoodUserInfoEnd()
                }
            }
        })
    }

    fun syncFoodUserInfoEnd() {
        Logger.d("Korre syncFoodUserInfoEnd")
        sendDataToF2("100102", null)
    }

    /**
     * 删除食物用户信息
     * @param userModel
     */
    fun deleteFoodUserInfoStart(userModel: PPKorreUserModel) {
        Logger.d("Korre deleteFoodUserInfo 删除食物用户信息 userID = ${userModel.userID} memberID = ${userModel.memberID}")
        foodUserModel= userModel
        // The header appends the user-id length in hex digits (userIdMormalLen * 2, since each
        // byte is two hex digits). It is turned into hex, left-padded to four digits and passed
        // through hexToLittleEndianMode. deleteAllFoodUserInfo builds the same header.
        sendDataToF2("100303" + ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(TorreHelper.userIdMormalLen * 2), 4)))
    }

    fun deleteFoodUserInfo() {
        // Encodes both userID and memberID taken from foodUserModel; either may be null if no
        // Start call set the model.
        val userIdHex = KorreHelper.getDeleteSendUseridHex(foodUserModel?.userID, foodUserModel?.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")

        val subNameToMTU: List<String> = ByteUtil.subAccordToMTU(userIdHex, currentDevice?.mtu?: 20)

        sendDataToF2List(subNameToMTU, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("Korre deleteFoodUserInfo 删除用户信息发送结束")
                    deleteFoodUserInfoEnd()
                }
            }

        })
    }

    fun deleteFoodUserInfoEnd() {
        Logger.d("Korre deleteFoodUserInfoEnd")
        sendDataToF2("100104", null)
    }


    /**
     * 开始确认同步用户食物历史数据
     * @param userModel
     */
    fun syncUserFoodHistoryStart(userModel: PPKorreUserModel, foodHistoryDataInterface: PPFoodHistoryDataInterface?) {
        Logger.d("syncUserFoodHistory 开始确认同步历史数据")
        userFoodListUserModel = userModel
        // Only a failed send is reported, through monitorHistoryFail; success continues when
        // syncUserFoodHistoryToSendUserInfo is called.
        sendDataToF2("0E03074000",object :PPBleSendResultCallBack{
            override fun onResult(state: PPScaleSendState?) {
                if (state != PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("syncUserFoodHistory 确认同步历史数据失败")
                    foodHistoryDataInterface?.monitorHistoryFail()
                }
            }

        })
    }

    /**
     * 以下发用户信息的方式, 获取pps设备端的用户食物历史数据
     */
    fun syncUserFoodHistoryToSendUserInfo() {
        // Sets sendTag and clears the string buffer and the food history list before anything is
        // sent, so replies to this request start from empty state.
        sendTag = TorreHelper.SEND_TAG_USER_FOOD_HISTORY
        protocalTorreDeviceHelper?.clearStringBuffer()
        ProtocalKorreDeviceHelper.getInstance().clearFoodHistoryList()
        Logger.d(String.format("syncUserFoodHistory 开始下发用户信息 uid:%s", userFoodListUserModel?.userID))
        // Converts the userID to a hex string and pads it to userIdMormalLen * 2 hex digits.
        // Unlike the member flow, memberID is not included.
        val syncUserStr =
            ByteUtil.autoPadZero(ByteUtil.stringToHexString(userFoodListUserModel?.userID), TorreHelper.userIdMormalLen * 2)
        val subNameToMTU: List<String> = ByteUtil.subAccordToMTU(syncUserStr, currentDevice?.mtu?: 20)

        sendDataToF2List(subNameToMTU, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("syncUserFoodHistory 用户食物历史数据用户ID数据下发完成[App->设备]")
                    syncUserFoodHistoryToUserInfoEnd()
                }
            }
        })
    }

    fun syncUserFoodHistoryToUserInfoEnd() {
        Logger.d("syncUserFoodHistory 用户食物历史数据用户ID数据下发结束指令")
        sendDataToF2("0E0108",null)
    }

    /**
     * Chooses between two closing commands: true sends "0E020A00" and false sends "0E020A01".
     */
    fun syncUserFoodHistoryEnd(isSendEnd: Boolean) {
        Logger.d("syncUserFoodHistory 确认食物历史数据发送结束指令")
        if (isSendEnd) {
            sendDataToF2("0E020A00", null)
        }else {
            sendDataToF2("0E020A01", null)
        }

    }

    fun syncUserFoodHistory() {
        Logger.d("syncUserFoodHistory 获取设备食物历史数据")
        sendDataToF2("0E0109", null)
    }

    /**
     * 开始确认同步成员食物历史数据
     * @param model
     */
    fun syncMemberFoodHistoryStart(model: PPKorreUserModel?, foodHistoryDataInterface: PPFoodHistoryDataInterface) {
        Logger.d("syncMemberFoodHistory 开始确认同步历史数据")
        userFoodListUserModel = model
        // Same pattern as syncUserFoodHistoryStart with a different opening command; a failed send
        // is reported through monitorHistoryFail.
        sendDataToF2("0E03018000",object :PPBleSendResultCallBack{
            override fun onResult(state: PPScaleSendState?) {
                if (state != PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("syncUserFoodHistory 确认同步历史数据失败")
                    foodHistoryDataInterface?.monitorHistoryFail()
                }
            }

        })    }

    /***
     * 以下发用户信息的方式, 获取pps设备端的用户食物历史数据
     */
    fun syncMemberFoodHistoryToSendUserInfo() {
        // Uses the member tag so incoming history is read as member data; buffers are cleared
        // first for the same reason as in the user flow.
        sendTag = TorreHelper.SEND_TAG_MEMBER_FOOD_HISTORY
        protocalTorreDeviceHelper?.clearStringBuffer()
        ProtocalKorreDeviceHelper.getInstance().clearFoodHistoryList()
        Logger.d(String.format("syncMemberFoodHistory 开始下发用户信息 uid:%s", userFoodListUserModel?.userID))
        // The member flow encodes userID and memberID together with KorreHelper.getUseridHex
        // instead of padding the userID alone.
        val subNameToMTU: List<String> = ByteUtil.subAccordToMTU(KorreHelper.getUseridHex(userFoodListUserModel?.userID, userFoodListUserModel?.memberID), currentDevice?.mtu?: 20)

        sendDataToF2List(subNameToMTU, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("syncMemberFoodHistory 用户食物历史数据用户ID数据下发完成[App->设备]")
                    syncMemberFoodHistoryToUserInfoEnd()
                }
            }
        })
    }

    fun syncMemberFoodHistoryToUserInfoEnd() {
        Logger.d("syncMemberFoodHistory 用户食物历史数据用户ID数据下发结束指令")
        sendDataToF2("0E0102",null)
    }

    fun syncMemberFoodHistoryEnd() {
        Logger.d("syncMemberFoodHistory 确认食物历史数据发送结束指令")
        sendDataToF2("0E0104", null)
    }

    fun syncMemberFoodHistory() {
        Logger.d("syncMemberFoodHistory 获取设备食物历史数据")
        sendDataToF2("0E0103", null)
    }


    /**
     * 开始进入食品管理
     */
    fun startFoodManager(back:PPBleSendResultCallBack?) {
        Logger.d("Korre startFoodManager 开始食物管理")
        // Enters and leaves food management with two commands that differ only in their last byte;
        // the caller's callback receives the send result.
        sendDataToF2("0D020600",back)
    }


    /**
     * 结束食品管理
     */
    fun endFoodManager(back:PPBleSendResultCallBack?) {
        Logger.d("Korre endFoodManager 结束食物管理")
        sendDataToF2("0D020601",back)
    }

    /**
     * 同步食物信息第一条指令
     * @param foodInfo
     */
    fun syncFoodInfoStart(foodInfo: PPKorreFoodInfo) {
        Logger.d("Korre syncUserInfo 开始同步食物信息")
        // Stores foodInfo even when the device is not Korre. In that case no command is sent, but
        // a later syncFoodInfo would still encode this value.
        this.foodInfo = foodInfo
        if (currentDevice?.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeKorre){
            sendDataToF2("0D03014100")
        }
    }

    /**
     * 同步食物营养成分第一条指令
     * @param foodInfo
     */
    fun syncFoodNutrientStart(foodInfo: PPKorreFoodInfo) {
        Logger.d("Korre syncFoodNutrient 开始同步食物信息")
        this.foodInfo = foodInfo
        if (currentDevice?.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeKorre){
            sendDataToF2("0F03014100")
        }
    }



    fun syncFoodInfo() {
        // Stays null when foodInfo is null, and null is then passed to subAccordToMTU.
        var userIdHex: String? = null

        foodInfo?.let {
            userIdHex = KorreHelper.getSyncFoodInfo(it)
        }

        val subNameToMTU: List<String> = ByteUtil.subAccordToMTU(userIdHex, currentDevice?.mtu?: 20)

        sendDataToF2List(subNameToMTU, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("Korre syncFoodInfo 食物信息发送结束")
                    setFoodInfoEnd()
                }
            }
        })
    }

    fun syncFoodNutrient() {
        // Encodes foodInfo with the same KorreHelper.getSyncFoodInfo call as syncFoodInfo. Only
        // the closing command differs, set by setFoodNutrientEnd.
        var userIdHex: String? = null

        foodInfo?.let {
            userIdHex = KorreHelper.getSyncFoodInfo(it)
        }

        val subNameToMTU: List<String> = ByteUtil.subAccordToMTU(userIdHex, currentDevice?.mtu?: 20)

        sendDataToF2List(subNameToMTU, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("Korre syncFoodNutrient 食物信息发送结束")
                    setFoodNutrientEnd()
                }
            }
        })
    }

    /**
     * 发送食物信息结束
     */
    fun setFoodInfoEnd() {
        sendDataToF2("0D0102",null)
    }

    /**
     * 发送营养成分结束
     */
    fun setFoodNutrientEnd() {
        sendDataToF2("0F0102",null)

    }

    /**
     * 保存当前食物
     */
    fun currentFoodSave(back:PPBleSendResultCallBack? = null) {
        Logger.d("Korre currentFoodSave 保存当前食物")
        sendDataToF2("0F0104",back)
    }

    /**
     * 下发当前食物用户信息
     */
    fun currentFoodUserinfo() {

        // Reads foodUserModel, so currentFoodUserinfoStart must run first to set the user for this
        // measurement.
        val userIdHex = KorreHelper.getUseridHex(foodUserModel?.userID, foodUserModel?.memberID)

        val subNameToMTU: List<String> = ByteUtil.subAccordToMTU(userIdHex, currentDevice?.mtu?: 20)

        sendDataToF2List(subNameToMTU, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                if (code == PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("Korre currentFoodUserinfo 在线测量下发食物秤用户信息结束")
                    currentFoodUserinfoEnd()
                }
            }
        })

    }

    fun currentFoodUserinfoStart(userModel: PPKorreUserModel) {
        Logger.d("Korre currentFoodUserinfo 下发食物当前用户信息 uid:${userModel.userID} memberId:${userModel.memberID}")
        foodUserModel = userModel

        // Stores the model and sends the opening command; currentFoodUserinfo then sends the
        // encoded IDs.
        sendDataToF2("1003068000", null)
    }

    fun currentFoodUserinfoEnd(){
        Logger.d("Korre currentFoodUserinfoEnd")
        sendDataToF2("100107")
    }

    /**
     * 删除所有食物用户信息
     */
    fun deleteAllFoodUserInfo(userModel: PPKorreUserModel) {
        Logger.d("deleteUserInfo userModel" + userModel.userID + "删除所有用户开始")
        foodUserModel = userModel
        // Clears memberID on the caller's own model object, so the later delete step encodes the
        // userID with an empty memberID.
        userModel.memberID = ""

        sendDataToF2("100303" + ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(TorreHelper.userIdMormalLen * 2), 4)))
    }

    /**
     * Sends a fixed command with the same "0D0303" prefix as deleteFood.
     */
    fun deleteAllFood() {
        Logger.d("Korre deleteAllFood 删除全部食物信息")
        sendDataToF2("0D0303FF00")
    }

    /**
     * 获取食物用户列表
     */
    fun getFoodUserListStart() {
        Logger.d("Korre getFoodUserListStart")
        // The tag and buffer reset must come before the request so the reply is collected as a
        // food-user list; getFoodUserListEnd sends the matching closing command.
        sendTag = TorreHelper.SEND_TAG_FOOD_USER_LIST
        protocalTorreDeviceHelper?.clearStringBuffer()
        sendDataToF2("10020500",null)    }

    /**
     * 食物用户列表读取完成
     */
    fun getFoodUserListEnd() {
        Logger.d("Korre getFoodUserListEnd")
        sendDataToF2("10020501",null)
    }

    /**
     * 获取食物列表
     */
    fun getFoodListStart() {
        Logger.d("Korre getFoodListStart")
        // Same ordering as getFoodUserListStart, but with the food-list tag and the 0D command
        // group.
        sendTag = TorreHelper.SEND_TAG_FOOD_LIST
        protocalTorreDeviceHelper?.clearStringBuffer()
        sendDataToF2("0D020500",null)
    }

    /**
     * 食物列表读取完成
     */
    fun getFoodListEnd() {
        Logger.d("Korre getFoodListEnd")
        sendDataToF2("0D020501",null)
    }

    /**
     * 删除食物
     */
    fun deleteFood(pid: Int) {
        Logger.d("Korre deleteFood 删除食物信息 $pid")
        // The pid is converted with decimal2Hex and placed between "0D0303" and "00"; no padding
        // is applied here.
        sendDataToF2("0D0303" + ByteUtil.decimal2Hex(pid) + "00")

    }

    /**
     * On success it requests the normal MTU, the same step the no-auth branch of targetF2 takes,
     * so setup continues only after authentication. On failure it calls authFailed.
     */
    val onAuthListenerKorre: AuthCallback = object : AuthCallback {
        override fun onAuthResult(result: Boolean) {
            if (result) {
                Logger.d("鉴权成功")
                Logger.d("requestMtu 开始请求mtu")
                mBleClient?.requestMtu(currentDevice?.deviceMac, TorreHelper.normalMtuLen, mtuResponse)
            } else {
                authFailed()
            }
        }

        override fun onAuthKeyResult(result: Boolean) {
        }

        override fun startAuthToken() {
            // Sends the token command list from AuthCommands on F2 when the auth manager asks for
            // it.
            sendDataToF2List(AuthCommands.commands.startToken, null)
        }

    }

//厨房秤调零
    fun toZero() {
        Logger.d("Korre toZero 开始归零")
        // Unlike most commands in this class, this is written to the F1 characteristic.
        sendDataToF1("5000", null)
    }

    /**
     * 同步时间
     */
    fun syncTimeKorre(timeStamp: Long, timeType: Int, back: PPBleSendResultCallBack?) {
        Logger.d("Korre syncTimeKorre 同步时间")
        // Only logs, then hands the timestamp, time type and callback to the inherited
        // syncTime24Hour.
        super.syncTime24Hour(timeStamp, timeType, back)
    }

    /**
     * 同步单位
     */
    fun syncUnitKorre(unitType: PPUnitType, sendResultCallBack: PPBleSendResultCallBack) {
        Logger.d("Korre syncUnitKorre unitType:$unitType")
        // Maps the unit to the Korre integer code with UnitUtil, converts it to hex and appends it
        // to the "050201" command sent on F1.
        val unitHex = ByteUtil.decimal2Hex(UnitUtil.ppKorreUnitToInt(unitType))
        sendDataToF1(String.format("050201%s", unitHex), sendResultCallBack)
    }

    override fun targetF1(serviceUUID: UUID?, othUUID: UUID?, sendDataType: Int) {
        if (currentDevice == null) {
            Logger.e("Borre targetF1 currentDevice is null")
            return
        }

        if (mBleClient == null) {
            Logger.e("Korre targetF1 mBleClient is null")
            return
        }
        // The service UUID is overwritten by each targetF call, so it holds the UUID from the most
        // recent one.
        this.serverUUID = serviceUUID
        this.characterUUID1 = othUUID
        mBleClient?.notify(
            currentDevice?.deviceMac, this.serverUUID, this.characterUUID1, object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                val hexStringVal = ByteUtil.byteToString(value)
                Logger.d("Korre targetF1 onNotify1  mac = ${currentDevice?.deviceMac} value = $hexStringVal")
                // characterUUID1 was set just above, so the forced non-null read succeeds unless
                // the othUUID argument was null.
                ProtocalKorreDeviceHelper.getInstance().analyticalData(hexStringVal, currentDevice, characterUUID1!!)
            }

            override fun onResponse(code: Int) {
                Logger.d("Korre targetF1 onResponse  code = $code")
            }
        })

        // Issued right after the notify request; the one-time read result goes to
        // handleCalculateVersion.
        mBleClient?.read(
            currentDevice?.deviceMac,
            serverUUID,
            characterUUID1,
            { code, bytes ->
                handleCalculateVersion(code, bytes)
            }
        )

    }

    override fun targetF2(serviceUUID: UUID?, othUUID: UUID?, sendDataType: Int) {
        if (currentDevice == null) {
            Logger.e("Korre targetF2 currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("Korre targetF2 mBleClient is null")
            return
        }
        this.serverUUID = serviceUUID
        this.characterUUID2 = othUUID
        mBleClient?.notify(
            currentDevice?.deviceMac, this.serverUUID, this.characterUUID2, object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                // Updated on every F2 packet, before routing, so any incoming data counts as
                // activity.
                TorreHelper.lastSendOrReceiveDataTime = System.currentTimeMillis()
                // Routes by the first byte: 0xC1, 0xC3 and 0xC5 go to AuthManager, 0x0B goes to
                // the DFU parser, and all others go to the normal parser. An empty array would
                // throw here.
                val dfuFlag = value[0].toInt() and 0xFF
                if (dfuFlag == 0xC1 || dfuFlag == 0xC3 || dfuFlag ==  0xC5) {
                    AuthManager.getInstance().handleAuthData(value)

                } else if (dfuFlag == 0x0B) {
                    // dfu数据
                    Logger.d("Korre targetF2 onNotify2  mac = ${currentDevice?.deviceMac} DFU数据传输ACK[设备 ->APP]")
                    ProtocalKorreDeviceHelper.getInstance().analyticalDFUData(value, currentDevice, characterUUID2)

                }else{
                    val hexStringVal2 = ByteUtil.byteToString(value)
                    ProtocalKorreDeviceHelper.getInstance().analyticalData(hexStringVal2, currentDevice, characterUUID2!!)

                }

            }

            override fun onResponse(code: Int) {
                Logger.d("Korre targetF2 onResponse code = $code")
                // Runs after the notify registration reports back, whatever the code is. Devices
                // that need auth register the listener, set the MAC and start AuthStarter before
                // sending startAuth; the others request the MTU at once.
                if (currentDevice?.needAuth == true){
                    val authCallback: AuthCallback = onAuthListenerKorre
                    AuthManager.getInstance().setAuthListener(authCallback)
                    Logger.d("开始鉴权")
                    SharedHolder.helper.deviceMac = currentDevice?.deviceMac
                    AuthStarter.start()
                    val startAuth = AuthCommands.commands.startAuth
                    sendDataToF2List(startAuth, null)
                }else{
                    Logger.d("Korre requestMtu 开始请求mtu")
                    mBleClient?.requestMtu(currentDevice?.deviceMac, TorreHelper.normalMtuLen, mtuResponse)
                }
            }
        })
    }

    override fun targetF3(serviceUUID: UUID?, othUUID: UUID?, sendDataType: Int) {
        if (currentDevice == null) {
            Logger.e("Korre targetF3 currentDevice is null")
            return
        }

        if (mBleClient == null) {
            Logger.e("Korre targetF3 mBleClient is null")
            return
        }
        this.serverUUID = serviceUUID
        this.characterUUID3 = othUUID
        // Resets the shared scale state on each subscription so readings from an earlier
        // connection do not carry over.
        foodScaleGeneral = LFFoodScaleGeneral()
        foodScaleGeneral?.unit = PPUnitType.PPUnitG

        // Unlike F1 and F2, this channel uses notifyOrIndicate with the caller's sendDataType.
        notifyOrIndicate(
            currentDevice?.deviceMac,
            this.serverUUID,
            this.characterUUID3,
            sendDataType,
            object : BleNotifyResponse {
                override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                    Logger.d("Korre targetF3 onNotify  mac = ${currentDevice?.deviceMac} value = ${ByteUtil.byteToString(value)}")
                    val hexStringVal5 = ByteUtil.byteToString(value)
                    ProtocalKorreDeviceHelper.getInstance()
                        .analyticalDataKorre(
                            hexStringVal5,
                            currentDevice!!,
                            characterUUID3!!,
                            foodScaleGeneral
                        )
                }

                override fun onResponse(code: Int) {
                    Logger.d("Korre targetF3 onResponse  code = $code")
                }
            })
    }

    private fun handleCalculateVersion(code: Int, data: ByteArray?) {
        // 处理返回结果
        if (currentDevice != null) {
            val strVal = ByteUtil.byteToString(data)// 计算版本号16进制
            Logger.d("Korre 计算版本号 = $strVal")
            // The read bytes are shown as hex, then converted back to text, and that text is
            // stored as calculateVersion. The code argument is not checked, so a failed read still
            // updates the value.
            val s = ByteUtil.hexStringToString(strVal)// 计算版本号String
            Logger.d("Korre 计算版本号Str = $s")

            currentDevice?.calculateVersion = s
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller gets the single instance, created
         * on first access.
         */
        private val lazyInstance = lazy { KorreDelegate() }

        fun getInstance(): KorreDelegate = lazyInstance.value

        /**
         * Returns the same object as getInstance.
         */
        fun getInstanceKorre(): KorreDelegate = getInstance()
    }
}
