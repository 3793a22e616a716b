/*
 * Parses hex-string frames from a food and coffee scale and turns them into calls on the listener
 * and interface fields that callers set. analyticalDataMorre stores the device model and picks the
 * F1, F2 or F3 handler by characteristic UUID. The F1 and F2 handlers deal with their own function
 * codes and pass every other code to the superclass. Multi-packet transfers (food list, food
 * history, user list) collect their payloads in stringBuffer, with the delegate's sendTag naming
 * the transfer, and a later end frame parses the collected text. Coffee frames are decoded field
 * by field into PPCoffeeScaleDataModel, while coffeeWeight and brewRatio carry values from one
 * frame to the next.
 */
package com.norveto.ppscale.business.morre

import android.text.TextUtils
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.PPScaleHelper
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.DeviceAdvanceHelper
import com.dornenex.ppbase.vo.PPFoodScaleState
import com.dornenex.ppbluetoothkit.core.TorreConstants
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.CoffeeScaleDataChangeListener
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPFoodHistoryDataInterface
import com.norveto.ppscale.business.ble.listener.PPFoodInfoInterface
import com.norveto.ppscale.business.ble.listener.PPFoodUserInfoInterface
import com.norveto.ppscale.business.morre.PPMorreState.PPCoffeeCurrentMode
import com.norveto.ppscale.business.morre.PPMorreState.PPCoffeeStage
import com.norveto.ppscale.business.torre.ProtocalTorreDeviceHelper
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.DateUtil
import com.norveto.ppscale.util.UnitUtil
import com.norveto.ppscale.vo.LFFoodScaleGeneral
import com.norveto.ppscale.vo.PPCoffeeScaleDataModel
import com.norveto.ppscale.vo.PPKorreFoodInfo
import com.norveto.ppscale.vo.PPKorreUserModel
import java.util.UUID
import kotlin.math.abs

/**
 * Names used below but not declared in this class (stringBuffer, numberList, historyList,
 * deviceModel, delegate, userInfoInterface, modeChangeInterface, historyItem) are shared state
 * that all the handlers read and write. The buffers hold one transfer at a time.
 */
class ProtocalMorreDeviceHelper : ProtocalTorreDeviceHelper() {
    /**
     * Prefix for this class's log lines. It is a mutable var, so any caller can change it.
     */
    var TAG: String = "Morre "

    /**
     * Receives parsed weight frames (code 12) and zero-clearing results (code 13) from the F3
     * path. It is set through registDataChangeListener.
     */
    var dataChangeListener: FoodScaleDataChangeListener? = null

    /**
     * Receives each coffee model decoded from an F3 code 14 frame. A null model from a short frame
     * never reaches it.
     */
    var coffeeScaleDataChangeListener: CoffeeScaleDataChangeListener? = null

    /**
     * Receives the outcomes of food sync, food nutrient sync and delete, plus the food number
     * list. Despite its name, setFoodUserInfoInterface is what assigns this field.
     */
    var foodInfoInterface: PPFoodInfoInterface? = null

    /**
     * Receives every parsed history record, the end of each history sync, and each failure
     * reported by processFoodHistoryData.
     */
    var foodHistoryDataInterface: PPFoodHistoryDataInterface? = null

    /**
     * Receives the user list that F2 code 10, sub-command 05, parses out of stringBuffer, or a
     * failure for any other status.
     */
    var foodUserInfoInterface: PPFoodUserInfoInterface? = null

    /**
     * Nothing in this class adds to this list. clearFoodHistoryList only empties it.
     */
    var foodHistoryList: ArrayList<PPKorreFoodInfo> = ArrayList()
    /**
     * Liquid weight taken from the last coffee frame in the FINISHED stage. SHOW_RATIO frames copy
     * it into their model because in those frames bytes 13-14 hold a different value.
     */
    var coffeeWeight = 0.0
    /**
     * Called with true when the result byte of an F1 code 57 frame is 00, and with false for any
     * other value. A null callback is skipped.
     */
    var changeMode2Result: ((Boolean) -> Unit)? = null

    /**
     * Last brew ratio read from bytes 9-10 of a coffee frame. SHOW_RATIO frames reuse it because
     * their bytes 9-10 carry the coffee-water ratio instead. It starts at 0.0 until a
     * non-SHOW_RATIO frame arrives.
     */
    var brewRatio = 0.0

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance get the
         * same object. The constructor stays public, though, so other instances can still be
         * created.
         */
        private val lazyInstance: Lazy<ProtocalMorreDeviceHelper> = lazy {
            ProtocalMorreDeviceHelper()
        }
        fun getInstance(): ProtocalMorreDeviceHelper = lazyInstance.value
    }


    /**
     * Supplies the shared MorreDelegate as this helper's delegate in place of the superclass one.
     */
    override fun getDelegate(): MorreDelegate?
        = MorreDelegate.getInstanceMorre()

    /**
     * Routes by characteristic: fff1 and fff2 by UUID substring, and anything else as F3.
     * deviceModel is stored first because every parser below reads it. fff2 frames go to the
     * override in this class, which passes codes it does not handle to the Torre handler.
     */
    fun analyticalDataMorre(reciveData: String, deviceModel: PPDeviceModel, characterUUID: UUID, general: LFFoodScaleGeneral?) {
        this.deviceModel = deviceModel
        // UUID.toString gives lowercase hex, so these lowercase fragments match the standard
        // 128-bit form of the fff1 and fff2 characteristics.
        if (characterUUID.toString().contains("0000fff1")) {
            Logger.d("protocoDataF1--------- " + " reciveData--------- " + " " + reciveData)
            protocoDataF1(reciveData)
        } else if (characterUUID.toString().contains("0000fff2")) {
            protocoDataF2(reciveData)
        } else {
            protocoDataF3Morre(reciveData, general)
        }
    }

    /**
     * The first two hex characters are the function code, and characters 4-5 hold the result byte.
     * Codes 57, 45 and 39 return after handling. Any other code goes to the superclass handler. A
     * frame shorter than the substrings it reads throws StringIndexOutOfBoundsException.
     */
    override fun protocoDataF1(reciveData: String) {
        val function = reciveData.substring(0, 2)
        when (function) {
            "57" -> {
                // For example, "570100" gives result 0, so changeMode2Result receives true.
                val result = reciveData.substring(4, 6).toInt(16)
                Logger.i("再来一杯/切换手冲2模式结果：resultChangeMode2 = $result")
                changeMode2Result?.invoke(result == 0)
                return
            }

            "45" -> {
                // Layout for code 45: status byte, LED placement byte, then three 3-byte colour
                // fields. The colour fields go to the callback as raw six-character hex strings,
                // so the frame needs at least 26 characters.
                val Status = reciveData.substring(4, 6).toInt(16)
                val LedPlacement = reciveData.substring(6, 8).toInt(16)
                val Red = reciveData.substring(8, 14)
                val Green = reciveData.substring(14, 20)
                val Blue = reciveData.substring(20, 26)
                modeChangeInterface?.getRGBModeCallBack(Status, LedPlacement, Red, Green, Blue)
                return
            }

            "39" -> {
                val result = reciveData.substring(4, 6)
                // Only result "01" maps to code 1. Both "00" and any other value report code 0 to
                // setRGBCallBack.
                var code = 0
                if (result == "00") {
                    Logger.d(TAG + " rgbBack " + "设置RGB显示模式：设置成功")
                } else if (result == "01") {
                    Logger.d(TAG + " rgbBack " + "设置RGB显示模式：设置失败")
                    code = 1
                } else {
                    Logger.d(TAG + " rgbBack " + "设置RGB显示模式：获取成功")
                }
                modeChangeInterface?.setRGBCallBack(code)
                return
            }
        }
        super.protocoDataF1(reciveData)
    }

    /**
     * Code 00 data packets arrive often, so they are not logged here. Each code this override
     * handles returns early, so the superclass handler runs only for the other codes.
     */
    override fun protocoDataF2(reciveData: String) {
        val function = reciveData.substring(0, 2)
        if (function != "00") {
            Logger.i("protocoDataF2--------- reciveData---------  " + reciveData)
        }
        when (function) {
            "0D" -> {
                // In code 0D frames, characters 4-5 are the sub-protocol and characters 6-7 the
                // status. Sub-protocol 01 acknowledges the start of a food sync, and on success
                // the delegate sends the food data. Sub-protocol 02 is the final result.
                val protocolNumber = reciveData.substring(4, 6)
                if (protocolNumber == "01") {
                    if (reciveData.substring(6, 8) == "00") {
                        Logger.d("syncFoodInfo 开始食物信息确认成功")
                        delegate?.syncFoodInfo()
                    } else {
                        Logger.d("syncFoodInfo 开始食物信息确认失败")
                        foodInfoInterface?.syncFoodInfoFail()
                    }
                } else if (protocolNumber == "02") {
                    // Only status 00 reports success. Every other listed status reports failure,
                    // and a status not listed here triggers no callback at all.
                    when (reciveData.substring(6, 8)) {
                        "00" -> {
                            Logger.d("syncFoodInfo 食物数据设置成功")
                            foodInfoInterface?.syncFoodInfoSuccess()
                        }

                        "01" -> {
                            Logger.d("syncFoodInfo 食物信息设置失败")
                            foodInfoInterface?.syncFoodInfoFail()
                        }

                        "02" -> {
                            Logger.d("syncFoodInfo 食物信息失败，称端用户选择中")
                            foodInfoInterface?.syncFoodInfoFail()
                        }

                        "03" -> {
                            Logger.d("syncFoodInfo 食物信息设置成功，需要同步昵称字模数据")
                            foodInfoInterface?.syncFoodInfoFail()
                        }

                        "04" -> {
                            Logger.d("syncFoodInfo 食物信息设置失败，称端已存满")
                            foodInfoInterface?.syncFoodInfoFail()
                        }

                        "FF" -> {
                            Logger.d("syncFoodInfo 数据总长度为0或接收长度与总长度不匹配")
                            foodInfoInterface?.syncFoodInfoFail()
                        }
                    }
                } else if (protocolNumber == "03") {
                    if (reciveData.substring(6, 8) == "00") {
                        Logger.d("deleteFoodInfo 删除食物成功")
                        foodInfoInterface?.deleteFoodInfoSuccess()
                    } else {
                        Logger.d("deleteFoodInfo 删除食物失败")
                        foodInfoInterface?.deleteFoodInfoFail()
                    }
                } else if (protocolNumber == "05") {
                    // Status 01 marks the end of the food list transfer. Its records were
                    // collected in stringBuffer from the code 00 packets received while sendTag
                    // was SEND_TAG_FOOD_LIST.
                    if (reciveData.substring(6, 8) == "01") {
                        Logger.d("getFoodList 结束")
                        delegate?.getFoodListEnd()
                        // A null or empty buffer means the scale sent no records, so the listener
                        // gets an empty list.
                        if (stringBuffer.isNullOrEmpty()) {
                            Logger.e("秤端没有食物数据")
                            foodInfoInterface?.getFoodNumberList(ArrayList())
                        } else {
                            val dataStr = stringBuffer.toString()
                            val foodNumberList: MutableList<PPKorreFoodInfo> = ArrayList()
                            // The buffer holds one count byte followed by count records of 21
                            // bytes (42 hex characters). Each record is a 1-byte food number plus
                            // 20 bytes of remote id text. With count 02, the content must have 84
                            // characters, and fewer makes substring throw.
                            val number = dataStr.substring(0, 2).toInt(16)
                            Logger.d("getFoodList number: $number")
                            val contentstr = dataStr.substring(2)
                            for (i in 0 until number) {
                                val length = 42
                                val foodinfo = contentstr.substring(i * length, length * (i + 1))
                                val food = PPKorreFoodInfo()
                                food.foodNo = ByteUtil.hexToTen(foodinfo.substring(0, 2))
                                // The remaining 40 hex characters (20 bytes) are converted to text
                                // to form the food's remote id.
                                val foodRemoteId = ByteUtil.hexStringToString(foodinfo.substring(2))
                                food.foodRemoteId = foodRemoteId
                                foodNumberList.add(food)
                            }
                            foodInfoInterface?.getFoodNumberList(foodNumberList)
                        }
                    } else {
                        // Any status other than 01 is only logged, and no listener hears of it.
                        Logger.e("getFoodList 失败")
                    }
                }
                return
            }

            "0F" -> {
                // Code 0F follows the same layout and status mapping as code 0D, but for nutrient
                // data. Its start acknowledgement drives delegate.syncFoodNutrient, and the
                // results still go to foodInfoInterface.
                val protocolNumber = reciveData.substring(4, 6)
                if (protocolNumber == "01") {
                    if (reciveData.substring(6, 8) == "00") {
                        Logger.d("syncFoodNutrient 开始食物信息确认成功")
                        delegate?.syncFoodNutrient()
                    } else {
                        Logger.d("syncFoodNutrient 开始食物信息确认失败")
                        foodInfoInterface?.syncFoodInfoFail()
                    }
                } else if (protocolNumber == "02") {
                    val status = reciveData.substring(6, 8)
                    when (status) {
                        "00" -> {
                            Logger.d("syncFoodNutrient 食物数据设置成功")
                            foodInfoInterface?.syncFoodInfoSuccess()
                        }

                        "01" -> {
                            Logger.d("syncFoodNutrient 食物信息设置失败")
                            foodInfoInterface?.syncFoodInfoFail()
                        }

                        "02" -> {
                            Logger.d("syncFoodNutrient 食物信息失败，称端用户选择中")
                            foodInfoInterface?.syncFoodInfoFail()
                        }

                        "03" -> {
                            Logger.d("syncFoodNutrient 食物信息设置成功，需要同步昵称字模数据")
                            foodInfoInterface?.syncFoodInfoFail()
                        }

                        "04" -> {
                            Logger.d("syncFoodNutrient 食物信息设置失败，称端已存满")
                            foodInfoInterface?.syncFoodInfoFail()
                        }

                        "FF" -> {
                            Logger.d("syncFoodNutrient 数据总长度为0或接收长度与总长度不匹配")
                            foodInfoInterface?.syncFoodInfoFail()
                        }
                    }
                }
                return
            }

            "0E" -> {

                // Code 0E covers both the member and the user food-history flows. Its
                // sub-protocols are split out in processFoodHistoryData.
                processFoodHistoryData(reciveData)
                return
            }

            "10" -> {
                // Characters 4-5 hold the user-info sub-command. Sub-commands 01, 03 and 06 report
                // only failures, 02 and 07 report both outcomes, 04 reports nothing, and 05 with
                // status 01 parses the collected user list.
                val status = reciveData.substring(4, 6)
                when (status) {
                    "01" -> {
                        if (reciveData.substring(6, 8) == "00") {

                        } else {
                            userInfoInterface?.syncUserInfoFail()
                        }
                    }

                    "02" -> {
                        if (reciveData.substring(6, 8) == "00") {
                            userInfoInterface?.syncUserInfoSuccess()
                        } else {
                            userInfoInterface?.syncUserInfoFail()
                        }
                    }

                    "03" -> {
                        if (reciveData.substring(6, 8) != "00") {
                            foodInfoInterface?.syncFoodInfoFail()
                        } else {

                        }
                    }

                    "04" -> {
                        if (reciveData.substring(6, 8) == "00") {
                        } else {

                        }
                    }

                    "05" -> {
                        if (reciveData.substring(6, 8) == "01") {
                            // Parses the stringBuffer content that was collected while sendTag was
                            // SEND_TAG_FOOD_USER_LIST.
                            receiverUserInfoList()
                        } else {
                            Logger.d("getFoodUserList 失败")
                            foodUserInfoInterface?.getFoodUserListFail()
                        }
                    }

                    "06" -> {
                        if (reciveData.substring(6, 8) != "00") {
                            userInfoInterface?.confirmCurrentUserInfoFail()
                        } else {
                        }
                    }

                    "07" -> {
                        if (reciveData.substring(6, 8) == "00") {
                            userInfoInterface?.confirmCurrentUserInfoSuccess()
                        } else {
                            userInfoInterface?.confirmCurrentUserInfoFail()
                        }
                    }
                }
                return
            }

            "00" -> {
                // A code 00 frame is a data packet, with its message id in characters 2-3 and its
                // payload from character 4. The packet does not say which transfer it belongs to;
                // delegate.sendTag decides that.
                val sendTag = delegate?.sendTag
                if (sendTag == TorreHelper.SEND_TAG_FOOD_LIST) {
                    Logger.v("protocoDataF2--------- reciveData---------  " + reciveData)
                    val contentStr = reciveData.substring(4)
                    stringBuffer?.append(contentStr)
                } else if (sendTag == TorreHelper.SEND_TAG_MEMBER_FOOD_HISTORY) {
                    Logger.v("protocoDataF2--------- reciveData---------  " + reciveData)
                    val contentStr = reciveData.substring(4)
                    stringBuffer?.append(contentStr)
                } else if (sendTag == TorreHelper.SEND_TAG_USER_FOOD_HISTORY) {
                    // For user food history, a packet whose message id is already in numberList is
                    // dropped, so a repeated packet is not appended twice. If numberList is null,
                    // the comparison is false and the packet is logged as filtered.
                    val messageId = reciveData.substring(2, 4)
                    if (numberList?.contains(messageId) == false) {
                        Logger.d("食物历史数据原始数据： reciveData： " + reciveData)
                        numberList?.add(messageId)
                        val contentStr = reciveData.substring(4)
                        stringBuffer?.append(contentStr)
                    } else {
                        Logger.d("被过滤掉的历史数据原始数据： reciveData： " + reciveData)
                    }
                } else if (sendTag == TorreHelper.SEND_TAG_FOOD_USER_LIST) {
                    Logger.v("protocoDataF2--------- reciveData---------  " + reciveData)
                    val contentStr = reciveData.substring(4)
                    stringBuffer?.append(contentStr)
                } else {
                    // Data packets for any other send tag go to the superclass. The return below
                    // keeps the superclass from handling them a second time.
                    super.protocoDataF2(reciveData)
                }
                return

            }
        }
        super.protocoDataF2(reciveData)
    }

    /**
     * F3数据处理
     *
     * @param reciveData
     */
    fun protocoDataF3Morre(reciveData: String?, general: LFFoodScaleGeneral?) {
        // A null frame is ignored. Codes other than 12, 13 and 14 fall through the when with no
        // effect, because this handler has no superclass fallback.
        reciveData ?: return
        when (reciveData.substring(0, 2)) {
            "12" -> {
                onWeightDataProtocal(reciveData,general)
            }

            "13" -> {
                // Only function 01 notifies the listener: status 02 reports zero-clearing true and
                // status 03 reports false. Other statuses are ignored.
                val function = reciveData.substring(4, 6)
                val statut = reciveData.substring(6, 8)
                if (function == "01") {
                    if (statut == "02") {
                        dataChangeListener?.zeroClearing(true, deviceModel)
                    } else if (statut == "03") {
                        dataChangeListener?.zeroClearing(false, deviceModel)
                    }
                }
            }
            "14" -> {
                // A frame too short to decode yields null, and then the coffee listener is not
                // called.
                val coffeeScaleData = parseCoffeeScaleData(reciveData)
                if (coffeeScaleData != null) {
                    coffeeScaleDataChangeListener?.onCoffeeScaleDataReceived(coffeeScaleData, deviceModel)
                }
            }

        }
    }

    /**
     * Needs at least 19 bytes (38 hex characters) and reads bytes 2 to 18. Every numeric field is
     * a 16-bit little-endian unsigned value divided by 10. For example, bytes 5 and 6 equal to
     * 0x2C and 0x01 give 0x012C = 300, which is a flow rate of 30.0.
     */
    fun parseCoffeeScaleData(hex: String): PPCoffeeScaleDataModel? {
        if (hex.length < 38) {
            return null
        }
        val data = ByteUtil.hexToByte(hex)
        if (data.size < 19) {
            return null
        }

        // Byte 3 carries the stage (4 bits), the coffee-weight sign and the removed-water sign.
        // Byte 2 carries the mode, timer state, weight state, a sign and the sub-mode. Each byte
        // is formatted as two hex digits and expanded with getBinaryStrByHexStr, and the substring
        // positions below index into that binary string.
        val model = PPCoffeeScaleDataModel()

        // 第4个字节（索引3）
        val sign891011 = String.format("%02x", data[3])

        // 转换为二进制
        val binaryNumber3 = DateUtil.getBinaryStrByHexStr(sign891011)!!

        // 提取 sign891011：咖啡阶段（索引4-7）
        val sign891011_binary = binaryNumber3.substring(4, 8)

        // 提取 sign1011：咖啡重量正负（索引3）
        val sign1011_binary = binaryNumber3.substring(3, 4)

        // 提取移除水重正负（索引2）
        val sign911 = binaryNumber3.substring(2, 3)


        // 第3个字节（索引2）
        val signedByte11 = String.format("%02x", data[2])



        // 转换为二进制
        val binaryNumber4 = DateUtil.getBinaryStrByHexStr(signedByte11)!!

        // 当前模式（索引6-7）
        val byte0_binary = binaryNumber4.substring(6, 8)
        // 计时状态（索引4-5）
        val byte01_binary = binaryNumber4.substring(4, 6)
        // 重量状态（索引2-3）
        val byte23_binary = binaryNumber4.substring(2, 4)
        // 正负（索引1）
        val byte3_binary = binaryNumber4.substring(1, 2)
        // 子模式（索引0）
        val byte4_2_binary = binaryNumber4.substring(0, 1)



        // Each when below maps one bit field onto the model. A pattern with no branch leaves the
        // model's default in place: weight status "11", mode "11", or a stage from "1000" to
        // "1111".
        when (byte4_2_binary) {
            "0" -> {
                model.coffeeStageSubMode = PPMorreState.PPCoffeeStageSubMode.IDLE
            }

            "1" -> {
                model.coffeeStageSubMode = PPMorreState.PPCoffeeStageSubMode.WAITING_FOR_PEELING
            }
        }

        // This sign is only stored on the model. The weights below take their signs from the bits
        // of byte 3 instead.
        when (byte3_binary) {
            "0" -> {
                model.isPlus = true
            }

            "1" -> {
                model.isPlus = false
            }
        }

        when (byte23_binary) {
            "00" -> {
                model.weightStatus = PPMorreState.PPWeightStatus.REAL_TIME
            }

            "01" -> {
                model.weightStatus = PPMorreState.PPWeightStatus.STABLE
            }

            "10" -> {
                model.weightStatus = PPMorreState.PPWeightStatus.OVERLOAD
            }
        }

        when (byte01_binary) {
            "00" -> {
                model.timerStatus = PPMorreState.PPTimerStatus.IDLE
            }

            "01" -> {
                model.timerStatus = PPMorreState.PPTimerStatus.START
            }

            "10" -> {
                model.timerStatus = PPMorreState.PPTimerStatus.PAUSED
            }

            "11" -> {
                model.timerStatus = PPMorreState.PPTimerStatus.TIMEOUT
            }
        }

        // The meaning of mode codes 00 and 01 depends on whether the device's advanced config
        // allows manual coffee mode. deviceModel must already be set, as analyticalDataMorre does,
        // or the !! throws NullPointerException.
        val isSupportManualMode = DeviceAdvanceHelper.isSupportCoffeManualMode(PPBluetoothKit.getDeviceConfigVo(deviceModel?.deviceSettingId!!)?.advancedConfig)
        when (byte0_binary) {
            "00" -> {
                // For example, mode bits "01" give POUR_MANUAL on a device that allows manual
                // mode, and POUR_OVER_2 otherwise.
                model.currentMode = if (isSupportManualMode) PPCoffeeCurrentMode.POUR_OVER else PPCoffeeCurrentMode.POUR_OVER_1
            }

            "01" -> {
                model.currentMode = if (isSupportManualMode) PPCoffeeCurrentMode.POUR_MANUAL else PPCoffeeCurrentMode.POUR_OVER_2
            }

            "10" -> {
                model.currentMode = PPCoffeeCurrentMode.ESPRESSO
            }
        }

        when(sign891011_binary){
            "0000" -> {
                model.coffeeStage = PPCoffeeStage.SET_RATIO
                Logger.d(TAG, "Coffee stage: SET_RATIO (sign891011: $sign891011_binary)")
            }
            "0001" -> {
                model.coffeeStage = PPCoffeeStage.PLACE_POT
                Logger.d(TAG, "Coffee stage: PLACE_POT (sign891011: $sign891011_binary)")
            }
            "0010" -> {
                model.coffeeStage = PPCoffeeStage.PLACE_FILTER
                Logger.d(TAG, "Coffee stage: PLACE_FILTER (sign891011: $sign891011_binary)")
            }
            "0011" -> {
                model.coffeeStage = PPCoffeeStage.ADD_COFFEE
                Logger.d(TAG, "Coffee stage: ADD_COFFEE (sign891011: $sign891011_binary)")
            }
            "0100" -> {
                model.coffeeStage = PPCoffeeStage.WAIT_WATER
                Logger.d(TAG, "Coffee stage: WAIT_WATER (sign891011: $sign891011_binary)")
            }
            "0101" -> {
                model.coffeeStage = PPCoffeeStage.POURING
                Logger.d(TAG, "Coffee stage: POURING (sign891011: $sign891011_binary)")
            }
            "0110" -> {
                model.coffeeStage = PPCoffeeStage.FINISHED
                Logger.d(TAG, "Coffee stage: FINISHED (sign891011: $sign891011_binary)")
            }
            "0111" -> {
                model.coffeeStage = PPCoffeeStage.SHOW_RATIO
                Logger.d(TAG, "Coffee stage: SHOW_RATIO (sign891011: $sign891011_binary)")
            }
        }

        // Byte 4 is the unit code, converted by UnitUtil.
        model.unit = UnitUtil.unitKorre2PPUnit(data[4])

        //流速
        val flowHex = ((data[5].toInt() and 0xFF) or ((data[6].toInt() and 0xFF) shl 8)) / 10.0
        //秒数
        val timeSec2 = (data[7].toInt() and 0xFF) or ((data[8].toInt() and 0xFF) shl 8)

        // Flow comes from bytes 5-6 divided by 10. The timer comes from bytes 7-8 with no scaling,
        // so bytes 0x5A and 0x00 give 90.
        model.flowRate = (flowHex)
        model.timerDuration = (timeSec2)

        // A "0" bit gives +1.0 and a "1" bit gives -1.0. Only the liquid-weight values are
        // multiplied by it.
        val sign1011 = if (sign1011_binary == "0") 1.0 else -1.0

        // 咖啡水重比和总水重（在SHOW_RATIO阶段提取）
        if (model.coffeeStage == PPCoffeeStage.SHOW_RATIO) {
            //咖啡水比
            val coffeeWaterRatio = ((data[9].toInt() and 0xFF) or ((data[10].toInt() and 0xFF) shl 8)) / 10.0
            //总水重
            val totalWaterWeight = ((data[11].toInt() and 0xFF) or ((data[12].toInt() and 0xFF) shl 8)) / 10.0
            //液重
            val coffeeLiquidWeight = ((data[13].toInt() and 0xFF) or ((data[14].toInt() and 0xFF) shl 8)) / 10.0

            // In SHOW_RATIO frames, bytes 9-10 hold the coffee-water ratio, bytes 11-12 the total
            // water and bytes 13-14 the liquid weight. coffeeWeight is taken from the value saved
            // in the last FINISHED frame.
            model.coffeeWaterRatio = (coffeeWaterRatio)
            model.totalWaterWeight = (totalWaterWeight)
            model.coffeeLiquidWeight = (coffeeLiquidWeight * sign1011)
            model.coffeeWeight = (coffeeWeight)
        } else {
            //总水重|| 粉重
            val coffeePowder = ((data[11].toInt() and 0xFF) or ((data[12].toInt() and 0xFF) shl 8)) / 10.0
            //液重
            val coffeeLiquid = ((data[13].toInt() and 0xFF) or ((data[14].toInt() and 0xFF) shl 8)) / 10.0

            // In every other stage, bytes 11-12 become weight and bytes 13-14 become the signed
            // coffee weight. For example, 0xF4 and 0x01 give 500, which is 50.0, or -50.0 when the
            // sign bit is 1.
            model.weight = (coffeePowder)
            model.coffeeWeight = (coffeeLiquid * sign1011)
            // Saving the value here lets a later SHOW_RATIO frame report the final coffee weight.
            if(model.coffeeStage == PPCoffeeStage.FINISHED) {
                coffeeWeight = model.coffeeWeight
            }
        }


        // In espresso mode, the liquid weight is the magnitude of weight with the coffee sign
        // applied. This overrides the value set in the SHOW_RATIO branch.
        if (model.currentMode == PPCoffeeCurrentMode.ESPRESSO) {
            model.coffeeLiquidWeight = abs(model.weight) * sign1011
        }


        // Outside POUR_OVER_2, SHOW_RATIO frames reuse the remembered ratio, and every other stage
        // reads bytes 9-10 and updates it. A SHOW_RATIO frame that arrives before any other frame
        // therefore reports 0.0.
        if (model.currentMode != PPCoffeeCurrentMode.POUR_OVER_2) {
            if (model.coffeeStage == PPCoffeeStage.SHOW_RATIO) {
                model.brewRatio = brewRatio
            } else {
                //粉水比
                val mBrewRatio = ((data[9].toInt() and 0xFF) or ((data[10].toInt() and 0xFF) shl 8)) / 10.0
                model.brewRatio = (mBrewRatio)
                brewRatio = model.brewRatio
            }
        }
        // For POUR_OVER_2, both SET_RATIO and the other non-SHOW_RATIO stages read bytes 9-10, so
        // the ratio comes out as in the branch above. During WAIT_WATER, POURING and FINISHED,
        // totalWaterWeight is also set to the weight from bytes 11-12.
        if (model.currentMode == PPCoffeeCurrentMode.POUR_OVER_2) {
            if (model.coffeeStage == PPCoffeeStage.SET_RATIO) {
                //粉水比
                val mBrewRatio = ((data[9].toInt() and 0xFF) or ((data[10].toInt() and 0xFF) shl 8)) / 10.0
                model.brewRatio = (mBrewRatio)
                brewRatio = model.brewRatio
            } else if (model.coffeeStage == PPCoffeeStage.SHOW_RATIO) {
                model.brewRatio = brewRatio
            } else {
                //粉水比
                val mBrewRatio = ((data[9].toInt() and 0xFF) or ((data[10].toInt() and 0xFF) shl 8)) / 10.0
                model.brewRatio = (mBrewRatio)
                brewRatio = model.brewRatio
            }
            if (model.coffeeStage == PPCoffeeStage.WAIT_WATER || model.coffeeStage == PPCoffeeStage.POURING || model.coffeeStage == PPCoffeeStage.FINISHED) {
                model.totalWaterWeight = model.weight
            }
        }
        Logger.d("coffeeStage:${model.coffeeStage} brewRatio:${brewRatio} : ${model.brewRatio}")


        //移除水重
        val removedWeight = ((data[15].toInt() and 0xFF) or ((data[16].toInt() and 0xFF) shl 8)) / 10.0
        // The removed-water sign bit from byte 3 decides the sign of bytes 15-16. For example,
        // 0x64 and 0x00 give 10.0, or -10.0 when the bit is "1".
        if (sign911 == "0") {
            model.removedWeight = (removedWeight)
        } else {
            model.removedWeight = (removedWeight * -1)
        }
        //杯子重
        var cupWeight = ((data[17].toInt() and 0xFF) or ((data[18].toInt() and 0xFF) shl 8)) / 10.0
        // Cup weight from bytes 17-18 is never negated.
        model.cupWeight = cupWeight

        Logger.d("flowRate:${model.flowRate} timerDuration:${model.timerDuration} coffeeWaterRatio:${model.coffeeWaterRatio}" +
                " totalWaterWeight:${model.totalWaterWeight} coffeeLiquidWeight:${model.coffeeLiquidWeight} brewRatio:${model.brewRatio}" +
                " weight:${model.weight} coffeeWeight:${model.coffeeWeight} removedWeight:${model.removedWeight} cupWeight:${model.cupWeight}")
        return model
    }

    /**
     * A code 12 frame carries a flag byte (characters 4-5), a status byte (6-7), a 2-byte weight
     * (8-11) and a food number (14-15). When general is null, every safe-call assignment is
     * skipped and the listener is not called.
     */
    fun onWeightDataProtocal(reciveData: String, general: LFFoodScaleGeneral?) {
        val reciveDate = reciveData.substring(4, 6)
        val reciveStatus = reciveData.substring(6, 8)
        val dateByte = ByteUtil.stringToBytes(reciveDate)[0]
        val stateByte = ByteUtil.stringToBytes(reciveStatus)[0]
        // Creates a state object when none exists, so updateMeasureState always receives a current
        // state to update.
        if (general?.getScaleState() == null) {
            general?.scaleState = PPFoodScaleState()
        }
        general?.scaleState = MorreHelper.updateMeasureState(dateByte, stateByte, general?.getScaleState())

        // When bit 0x10 of the flag byte is set, thanZero is 0, and otherwise it is 1. For
        // example, flag 0x11 has the bit set and gives thanZero 0, while 0x01 gives 1.
        val b = dateByte.toInt() and 0x10
        if (b == 0x10) {
            general?.thanZero = 0
        } else {
            general?.thanZero = 1
        }
        val reciveWeight = reciveData.substring(8, 12)
        val weightS = MorreHelper.getWeightKgInt(reciveWeight)
        var currentWeight = 0.0
        // On 0.1 g accuracy devices the raw value is in tenths, so 1234 becomes 123.4. Other
        // devices use the raw value as it is.
        currentWeight = if (deviceModel?.deviceAccuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01G) {
            weightS * 1.0 / 10
        } else {
            weightS.toDouble()
        }

        general?.lfWeightKg = currentWeight

        // The unit is read from the whole frame by MorreHelper, not from the substrings above.
        general?.unit = MorreHelper.getPpUnitType(reciveData)

        Logger.d("$TAG onWeightDataProtocal lfWeightKg = ${general?.lfWeightKg} unit = ${general?.unit}")

        val reciveFood = reciveData.substring(14, 16)
        val foudNum = ByteUtil.hexToTen(reciveFood)
        general?.foodNumber = foudNum

        if (general != null) {
            dataChangeListener?.processData(general, deviceModel)
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops weight and zero-clearing callbacks.
     */
    fun registDataChangeListener(callBack: FoodScaleDataChangeListener?) {
        this.dataChangeListener = callBack
    }

    /**
     * Replaces any earlier coffee listener, and passing null stops coffee callbacks.
     */
    fun registerCoffeeScaleDataChangeListener(callBack: CoffeeScaleDataChangeListener?) {
        this.coffeeScaleDataChangeListener = callBack
    }

    /**
     * Reads a user id of userIdMormalLen bytes, then fixed-size records that each go to
     * historyItem. Records are 48 bytes when PPScaleHelper.isCalcute8 is true for the device's
     * calculation type, and 20 bytes otherwise. Integer division drops a partial tail: with
     * 20-byte records, 100 content characters give 2 records and the last 20 characters are
     * ignored. An empty string is only logged.
     */
    override fun onUserHistorySync(historyData: String) {
        if (!TextUtils.isEmpty(historyData)) {
            if (PPScaleHelper.isCalcute8(deviceModel?.deviceCalcuteType?.type)) {
                Logger.d("$TAG syncHistory item historyData = $historyData")
                val userIdLen = TorreHelper.userIdMormalLen * 2
                val contentLen = historyData.length - userIdLen
//拆分用户id
                val userIdHex = historyData.substring(0, TorreHelper.userIdMormalLen * 2)
                Logger.d("$TAG syncHistory item memberIdHex = $userIdHex")
                val userId = ByteUtil.hexStringToString(userIdHex)
                Logger.d("$TAG syncHistory item memberId = $userId")
//拆分历史数据
                val len = 48
                val repeat = contentLen / (2 * len)
                if (repeat > 0) {
                    for (i in 0 until  repeat) {
                        val dataHex = historyData.substring(userIdLen + i * 2 * len, userIdLen + (i + 1) * 2 * len)
                        historyItem(userId, dataHex)
                    }
                }
            } else {
                Logger.d("$TAG syncHistory item historyData = $historyData")
                val userIdLen = TorreHelper.userIdMormalLen * 2
                val contentLen = historyData.length - userIdLen
//拆分用户id
                val userIdHex = historyData.substring(0, TorreHelper.userIdMormalLen * 2)
                Logger.d("$TAG syncHistory item memberIdHex = $userIdHex")
                val userId = ByteUtil.hexStringToString(userIdHex)
                Logger.d("$TAG syncHistory item memberId = $userId")
//拆分历史数据
                val len = 20
                val repeat = contentLen / (2 * len)
                if (repeat > 0) {
                    for (i in 0 until  repeat) {
                        val dataHex = historyData.substring(userIdLen + i * 2 * len, userIdLen + (i + 1) * 2 * len)
                        historyItem(userId, dataHex)
                    }
                }
            }
        } else {
            Logger.e("$TAG syncHistory item historyData is null")
        }
    }

    /**
     * Drives two flows. Member history: 01 acknowledges the request, 02 on success lets the
     * delegate send the next step, and 04 ends it. User history: 07 acknowledges, 08 confirms the
     * user id, and 0A closes each user's block. Failure statuses call monitorHistoryFail, and
     * statuses not listed do nothing.
     */
    fun processFoodHistoryData(receiverData: String) {
        val protocolNumber = receiverData.substring(4, 6)
        if (protocolNumber == "01") {
            val status = receiverData.substring(6, 8)
            if (status == "00") {
                Logger.d("syncMemberFoodHistory 确认同步历史数据成功")
            } else {
                Logger.e("syncMemberFoodHistory 确认同步历史数据失败")
                foodHistoryDataInterface?.monitorHistoryFail()
            }
        } else if (protocolNumber == "02") {
            val status = receiverData.substring(6, 8)
            if (status == "00") {
                Logger.d("syncMemberFoodHistory 历史数据用户信息确认发送成功")
                delegate?.syncMemberFoodHistory()
            } else {
                Logger.e("syncMemberFoodHistory 历史数据用户信息确认发送失败")
                foodHistoryDataInterface?.monitorHistoryFail()
            }
        } else if (protocolNumber == "04") {
            // The delegate is told the transfer has ended before the collected buffer is parsed
            // and the end is reported.
            delegate?.syncMemberFoodHistoryEnd()
            onReceiverMemberFoodHistoryEnd()
        } else if (protocolNumber == "07") {
            val status = receiverData.substring(6, 8)
            if (status == "00") {
            } else if (status == "01") {
                Logger.e("syncUserFoodHistory 接收失败")
                foodHistoryDataInterface?.monitorHistoryFail()
            }
        } else if (protocolNumber == "08") {
            val status = receiverData.substring(6, 8)
            if (status == "00") {
                Logger.d("syncUserFoodHistory 用户历史数据用户ID数据下发 接收完成")
                delegate?.syncUserFoodHistory()
            } else if (status == "01") {
                Logger.e("syncUserFoodHistory 用户历史数据用户ID数据下发 接收失败")
                foodHistoryDataInterface?.monitorHistoryFail()
            } else if (status == "02") {
                Logger.e("syncUserFoodHistory 用户历史数据用户ID数据下发 用户未找到")
                foodHistoryDataInterface?.monitorHistoryFail()
            }
        } else if (protocolNumber == "0A") {
            // The buffer is taken and cleared before the status check, so each user's block is
            // stored separately in historyList. Status 00 means more users follow. Any other
            // status means the transfer is complete, and every stored block is parsed and then
            // discarded. An empty buffer with no stored blocks ends the sync at once.
            val status = receiverData.substring(6, 8)
            val dataHex = stringBuffer.toString()
            clearStringBuffer()
            if (dataHex.isEmpty() && historyList.isEmpty()) {
                delegate?.syncUserFoodHistoryEnd(true)
                Logger.e("syncUserHistory 历史数据为空")
                foodHistoryDataInterface?.monitorHistoryEnd(deviceModel)
                return
            }
            historyList.add(dataHex)
            if (status == "00") {
                Logger.d("syncUserFoodHistory 当前用户历史数据发送完成")
                return
            } else {
                delegate?.syncUserFoodHistoryEnd(true)
                Logger.d("syncUserFoodHistory 历史数据全部接收完成")
                if (historyList.isNotEmpty()) {
                    for (item in historyList) {
                        if (item != null) {
                            onUserFoodHistorySync(item)
                        }
                    }
                } else {
                    Logger.d("syncUserHistory 当前历史数据为空")
                }
                historyList.clear()
                foodHistoryDataInterface?.monitorHistoryEnd(deviceModel)
            }
        }
    }

    /**
     * A record is 70 bytes (140 hex characters): 4-byte time, 1-byte unit, 1-byte food number,
     * 20-byte remote id, 4-byte weight, then ten 4-byte nutrient values. A record whose time is
     * below the TorreConstants threshold is logged and dropped, with no callback.
     */
    fun onFoodHistorySync(itemHex: String, userId: String? = "") {
        val foodInfo = PPKorreFoodInfo()
        val timeHex = itemHex.substring(0, 8)
        Logger.d("syncUserFoodHistory item timeHex = $timeHex")
//写入时间
        val timeL = TorreHelper.getTimeL(timeHex)
        if (timeL < TorreConstants.ABNORMAL_HISTORY_INTERVAL_TIME_TORRE) {
            Logger.e("历史数据时间错误，请先给设备配置时间")
            return
        }
//单位
        val unitHex = itemHex.substring(8, 10)
        val unitByte = ByteUtil.hexToByte(unitHex)
        val unit = UnitUtil.unitKorre2PPUnit(unitByte[0])
//日期
        val date = TorreHelper.getTime(timeHex)
//食物编号
        val foodNoHex = itemHex.substring(10, 12)
        val foodNo = ByteUtil.hexToTen(foodNoHex)
        foodInfo.foodNo = foodNo
//食物id
        val foodRemoteIdHex = itemHex.substring(12, 52)
        val foodRemoteId = ByteUtil.hexStringToString(foodRemoteIdHex)
        Logger.d("syncUserFoodHistory item foodRemoteIdHex = $foodRemoteIdHex")
        foodInfo.foodRemoteId = foodRemoteId
//食物重量
        val weightHex = itemHex.substring(52, 60)
        val weightKg = MorreHelper.getWeightKgInt(weightHex)
        var foodWeightKg = 0.0
        // Uses the same accuracy rule as live weight: on 0.1 g devices, tenths are divided by 10.
        foodWeightKg = if (deviceModel?.deviceAccuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01G) {
            (weightKg * 1) / 10.0
        } else {
            weightKg.toDouble()
        }
        foodInfo.foodWeight = foodWeightKg
//热量
        val caloriesHex = itemHex.substring(60, 68)
        // Every nutrient is read with getWeightKgInt and divided by 10 whatever the accuracy type,
        // so a raw value of 1523 gives 152.3.
        var calories = MorreHelper.getWeightKgInt(caloriesHex)
        val caloriesFood = (calories * 1) / 10.0
        //蛋白质
        val proteinHex = itemHex.substring(68, 76)
        var protein = MorreHelper.getWeightKgInt(proteinHex)
        val proteinFood = (protein * 1) / 10.0
        //总脂肪
        val totalFatHex = itemHex.substring(76, 84)
        var totalFat = MorreHelper.getWeightKgInt(totalFatHex)
        val totalFatFood = (totalFat * 1) / 10.0
        //饱和脂肪
        val saturatedFatHex = itemHex.substring(84, 92)
        var saturatedFat = MorreHelper.getWeightKgInt(saturatedFatHex)
        val saturatedFatFood = (saturatedFat * 1) / 10.0
        //反式脂肪
        val transFatHex = itemHex.substring(92, 100)
        var transFat = MorreHelper.getWeightKgInt(transFatHex)
        val transFatFood = (transFat * 1) / 10.0
        //总碳水化合物
        val totalCarbohydratesHex = itemHex.substring(100, 108)
        var totalCarbohydrates = MorreHelper.getWeightKgInt(totalCarbohydratesHex)
        val totalCarbohydratesFood = (totalCarbohydrates * 1) / 10.0
        //膳食纤维
        val dietaryFiberHex = itemHex.substring(108, 116)
        var dietaryFiber = MorreHelper.getWeightKgInt(dietaryFiberHex)
        val dietaryFiberFood = (dietaryFiber * 1) / 10.0
        //糖
        val sugarsHex = itemHex.substring(116, 124)
        var sugars = MorreHelper.getWeightKgInt(sugarsHex)
        val sugarsFood = (sugars * 1) / 10.0
        //胆固醇
        val cholesterolHex = itemHex.substring(124, 132)
        var cholesterol = MorreHelper.getWeightKgInt(cholesterolHex)
        val cholesterolFood = (cholesterol * 1) / 10.0
        //钠
        val sodiumHex = itemHex.substring(132, 140)
        var sodium = MorreHelper.getWeightKgInt(sodiumHex)
        val sodiumFood = (sodium * 1) / 10.0

        foodInfo.calories = caloriesFood
        foodInfo.protein = proteinFood
        foodInfo.totalFat = totalFatFood
        foodInfo.saturatedFat = saturatedFatFood
        foodInfo.transFat = transFatFood
        foodInfo.totalCarbohydrates = totalCarbohydratesFood
        foodInfo.dietaryFiber = dietaryFiberFood
        foodInfo.sugars = sugarsFood
        foodInfo.cholesterol = cholesterolFood
        foodInfo.sodium = sodiumFood

        // Each record becomes its own LFFoodScaleGeneral, carrying the food info, unit, weight and
        // raw time, and goes out together with the date that TorreHelper.getTime builds from the
        // same time bytes.
        val foodScaleGeneral = LFFoodScaleGeneral()
        foodScaleGeneral.foodInfo = foodInfo
        foodScaleGeneral.unit = unit
        foodScaleGeneral.lfWeightKg = foodWeightKg
        foodScaleGeneral.timeStamp = timeL

        foodHistoryDataInterface?.monitorHistoryData(foodScaleGeneral, date)
    }

    /**
     * Handles one stored user block: a userIdMormalLen-byte user id followed by 70-byte records.
     * With 300 content characters, 300 / 140 gives 2 records and the last 20 characters are
     * ignored.
     */
    fun onUserFoodHistorySync(historyData: String) {
        Logger.d("syncUserFoodHistory 历史数据")
        if (!TextUtils.isEmpty(historyData)) {
            Logger.d("syncUserFoodHistory item historyData = $historyData")
            val userIdLen = TorreHelper.userIdMormalLen * 2
            val contentLen = historyData.length - userIdLen
//拆分用户id
            val userIdHex = historyData.substring(0, userIdLen)
            Logger.d("syncUserFoodHistory item memberIdHex = $userIdHex")
            val userId = ByteUtil.hexStringToString(userIdHex)
            Logger.d("syncUserFoodHistory item memberId = $userId")
//拆分历史数据
            val len = 70
            val repeat = contentLen / (2 * len)
            if (repeat > 0) {
                for (i in 0 until repeat) {
                    val dataHex = historyData.substring(userIdLen + i * 2 * len, userIdLen + (i + 1) * 2 * len)
                    this.onFoodHistorySync(dataHex, userId)
                }
            }
        } else {
            Logger.d("syncUserFoodHistory item historyData is null")
        }
    }


    /**
     * Member history has no user-id prefix, so the whole buffer is split into 140-character
     * records. A null buffer still ends with monitorHistoryEnd, so the listener always hears that
     * the sync has finished.
     */
    fun onReceiverMemberFoodHistoryEnd() {
        if (stringBuffer == null) {
            foodHistoryDataInterface?.monitorHistoryEnd(deviceModel)
            return
        }
        val contentHex = stringBuffer.toString()
        val repeat = contentHex.length / (2 * 70)
        Logger.d("syncMemberFoodHistory 收到历史数据为：$repeat 条")
        if (repeat > 0) {
            for (i in 0 until  repeat) {
                val itemHex = contentHex.substring(i * 2 * 70, (i + 1) * 2 * 70)
                this.onFoodHistorySync(itemHex)
            }
        }
        foodHistoryDataInterface?.monitorHistoryEnd(deviceModel)
    }

    /**
     * Assigns foodInfoInterface, which receives food sync, delete and list results.
     * foodUserInfoInterface is left unchanged.
     */
    fun setFoodUserInfoInterface(infoInterface: PPFoodInfoInterface?) {
        this.foodInfoInterface = infoInterface
    }

    fun startMeasure(back: PPBleSendResultCallBack?) {
        Logger.e("$TAG startMeasure 启动测量")
    }

    /**
     * Parses recursively. Each group is a 64-byte user id (128 hex characters), a 1-byte member
     * count, and that many 64-byte member ids, and each member is appended with the shared user
     * id. With count 2, one pass consumes 130 + 256 = 386 characters and then recurses on the
     * rest. Parsing stops when 130 or fewer characters remain, or when fewer than 128 follow the
     * count byte.
     */
    fun MorreDealWithMemberIdAndUserId(reciveStr: String, settingModelArray: MutableList<PPKorreUserModel>) {
        if (reciveStr.length <= 130) {
            return
        }
        val userIdHex = reciveStr.substring(0, 128)
        val userId = ByteUtil.hexStringToString(userIdHex)
        val memberIdLen = reciveStr.substring(128, 130).toInt(16)
        val contentStr = reciveStr.substring(130)
        if (contentStr.length < 128) {
            return
        }
        // If the count is larger than the member ids that follow, substring throws
        // StringIndexOutOfBoundsException.
        for (i in 0 until memberIdLen) {
            val settingModel = PPKorreUserModel()
            settingModel.userID = userId
            val memberIdHex = contentStr.substring((i * 128), (128 * (i + 1)))
            val memberId = ByteUtil.hexStringToString(memberIdHex)
            settingModel.memberID = memberId
            Logger.d("$TAG MorreDealWithMemberIdAndUserId  userId = $userId memberId = $memberId")
            settingModelArray.add(settingModel)
        }
        val otherStr = reciveStr.substring((128 * memberIdLen + 130))
        MorreDealWithMemberIdAndUserId(otherStr, settingModelArray)
        println(settingModelArray)
    }

    /**
     * Clears only the in-memory list. Buffers and any data on the scale are untouched.
     */
    fun clearFoodHistoryList() {
        foodHistoryList.clear()
        Logger.d("$TAG clearFoodHistoryList local cache")

    }

    /**
     * Parses the whole stringBuffer and always reports success. A buffer too short to hold a group
     * gives an empty list, and the buffer is not cleared here.
     */
    fun receiverUserInfoList() {
        val stringBuffer1 = stringBuffer.toString()
        val settingModelArray = mutableListOf<PPKorreUserModel>()
        MorreDealWithMemberIdAndUserId(stringBuffer1, settingModelArray)
        foodUserInfoInterface?.getFoodUserListSuccess(settingModelArray)
    }

}
