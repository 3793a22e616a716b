/*
 * Parses hex-string notifications from a food scale and turns them into listener callbacks,
 * extending ProtocalTorreDeviceHelper and passing any tag it does not handle to the parent parser.
 * Data enters through analyticalDataLorre, which records the device model and routes by
 * characteristic UUID to protocoDataF1 (RGB replies), protocoDataF2 (command acknowledgements and
 * multi-packet payloads) or protocoDataF3Lorre (live weight and zeroing). Multi-packet transfers
 * rely on state shared with the parent: packets tagged 00 are appended to the string buffer
 * according to the delegate's current send tag, and a later end acknowledgement parses that buffer
 * into food lists, user lists or history records. Success acknowledgements call back into the
 * LorreDelegate to continue each sync sequence, so its send tag must match the transfer in
 * progress. One shared instance is handed out by getInstance.
 */
package com.norveto.ppscale.business.lorre

import android.text.TextUtils
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.PPScaleHelper
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPFoodScaleState
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppbluetoothkit.core.DataParser
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPFoodHistoryDataInterface
import com.norveto.ppscale.business.ble.listener.PPFoodInfoInterface
import com.norveto.ppscale.business.ble.listener.PPFoodUserInfoInterface
import com.norveto.ppscale.business.torre.ProtocalTorreDeviceHelper
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.UnitUtil
import com.norveto.ppscale.vo.LFFoodScaleGeneral
import com.norveto.ppscale.vo.PPKorreFoodInfo
import com.norveto.ppscale.vo.PPKorreUserModel
import java.util.UUID

class ProtocalLorreDeviceHelper : ProtocalTorreDeviceHelper() {

    /**
     * The shared helper is created lazily on the first getInstance call, so listeners set on it
     * stay in place for every caller that goes through getInstance.
     */
    companion object{
        private val sharedInstance by lazy { ProtocalLorreDeviceHelper() }

        fun getInstance(): ProtocalLorreDeviceHelper {
            return sharedInstance
        }
    }

    /**
     * Receives live weight packets and zero-clearing results from protocoDataF3Lorre; when it is
     * null, weight packets are still decoded into the general object but not dispatched.
     */
    var dataChangeListener: FoodScaleDataChangeListener? = null
    /**
     * Receives results of food info, nutrient, food list and delete commands; the failure of step
     * 03 in the user group 10 is also reported here.
     */
    var foodInfoInterface: PPFoodInfoInterface? = null
    /**
     * Receives the parsed user list, or its failure, from step 05 of the user group 10.
     */
    var foodUserInfoInterface: PPFoodUserInfoInterface? = null
    var TAG ="Lorre "
    /**
     * Every getDelegate() call in this class resolves to the shared LorreDelegate. Its send tag
     * decides how continuation packets are buffered, and this class calls its methods to continue
     * a sync sequence after each success acknowledgement.
     */
    override fun getDelegate(): LorreDelegate? {
        return LorreDelegate.getInstanceLorre()
    }

    fun setFoodUserInfoInterface(foodInfoInterface: PPFoodInfoInterface?) {
        this.foodInfoInterface = foodInfoInterface
    }

    fun registDataChangeListener(listener: FoodScaleDataChangeListener?) {
        dataChangeListener = listener
    }

    /**
     * Clears only foodHistoryList; the parent's string buffer, number list and history list are
     * left as they are.
     */
    fun clearFoodHistoryList() {
        foodHistoryList.clear()
        Logger.d("$TAG clearFoodHistoryList local cache")
    }

    fun startMeasure(back: PPBleSendResultCallBack?) {
        Logger.e("${TAG} startMeasure 启动测量")
    }

    /**
     * Characters 0-1 select the reply type. For tag 39, the result byte at characters 4-5 maps 01
     * to rgbState 1 and every other value, including 00, to 0 before setRGBCallBack is called. Any
     * other tag apart from 45 goes to the parent.
     */
    override fun protocoDataF1(reciveData: String) {
        var rgbState = 0
        val tag = reciveData.substring(0, 2)
        if (tag.equals("39")) {
            val result = reciveData.substring(4, 6)
            if (result.equals("00")) {
                Logger.d("$TAG rgbBack 设置RGB显示模式：设置成功")
            } else if (result.equals("01")) {
                rgbState = 1
                Logger.d("$TAG rgbBack 设置RGB显示模式：设置失败")
            } else {
                Logger.d("$TAG rgbBack 设置RGB显示模式：获取成功")
            }
            if (getModeChangeInterface() != null) {
                getModeChangeInterface()?.setRGBCallBack(rgbState)
            }
        } else if (tag.equals("45")) {
            // Characters 4-7 hold the mode and value as hex bytes, and characters 8-25 hold three
            // 6-digit colours; for example, 45xx0164FF000000FF000000FF gives mode 1, value 100 and
            // colours FF0000, 00FF00 and 0000FF.
            val rgbMode = reciveData.substring(4, 6).toInt(16)
            val rgbValue = reciveData.substring(6, 8).toInt(16)
            val firstColorHex = reciveData.substring(8, 14)
            val secondColorHex = reciveData.substring(14, 20)
            val thirdColorHex = reciveData.substring(20, 26)
            getModeChangeInterface()?.getRGBModeCallBack(rgbMode, rgbValue, firstColorHex, secondColorHex, thirdColorHex)
        } else {
            super.protocoDataF1(reciveData)
        }
    }

    /**
     * Characters 0-1 pick the command group (0E history, 0D food info, 0F nutrients, 10 users, 00
     * continuation packet), characters 4-5 pick the step within it, and characters 6-7 carry the
     * scale's status. Groups not listed here, and continuation packets whose send tag this class
     * does not handle, are passed to the parent parser.
     */
    override fun protocoDataF2(reciveData: String) {
        val reciveDataLen = reciveData.substring(0, 2)

        // Continuation packets are not logged here because they arrive in bulk; the 00 branch logs
        // them itself at verbose level where needed.
        if (!reciveDataLen.equals("00"))
            Logger.i("protocoDataF2--------- reciveData---------  $reciveData")

        when (reciveDataLen) {
            "0E" -> {
                processFoodHistoryData(reciveData)
                return
            }

            "0D" ->{
              // Step 01 acknowledges the start of a food info sync, 02 gives its final result, 05
              // ends a food list transfer and 03 answers a delete.
              val key =  reciveData.substring(4, 6)
                when(key){
                    "01" ->{
                        val tag = reciveData.substring(6, 8)
                        if (tag.equals("00")) {
                            // A 00 acknowledgement of the start step lets the delegate continue
                            // with syncFoodInfo; any other status ends the sync with a failure
                            // callback.
                            Logger.d("syncFoodInfo 开始食物信息确认成功")
                            getDelegate()?.syncFoodInfo()
                        } else {
                            Logger.d("syncFoodInfo 开始食物信息确认失败")
                            foodInfoInterface?.syncFoodInfoFail()
                        }
                    }
                    "02" ->{
                        val syncTag = reciveData.substring(6, 8)
                        // Only status 00 counts as success; 01 to 04 and FF all report
                        // syncFoodInfoFail, and any other status produces no callback at all.
                        when (syncTag) {
                            "00" ->{
                                Logger.d("syncFoodInfo 食物数据设置成功")
                                foodInfoInterface?.syncFoodInfoSuccess()
                            }
                            "01" ->{
                                Logger.d("syncFoodInfo 食物信息设置失败")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                            "02" ->{
                                Logger.d("syncFoodInfo 食物信息失败，称端用户选择中")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                            "03" ->{
                                Logger.d("syncFoodInfo 食物信息设置成功，需要同步昵称字模数据")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                            "04" ->{
                                Logger.d("syncFoodInfo 食物信息设置失败，称端已存满")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                            "FF" ->{
                                Logger.d("syncFoodInfo 数据总长度为0或接收长度与总长度不匹配")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                        }
                    }
                    "05" ->{
                        // Status 01 marks the end of the food list transfer, whose body was
                        // collected from 00 continuation packets into the string buffer while the
                        // send tag was SEND_TAG_FOOD_LIST.
                        if (reciveData.substring(6,8).equals("01")){
                            Logger.d("getFoodList 结束")
                            getDelegate()?.getFoodListEnd()
                            // An absent or empty buffer means the scale stores no food, and this
                            // is reported as an empty list rather than as a failure.
                            val stringBuffer = getStringBuffer()
                            if (stringBuffer == null || stringBuffer.isEmpty()) {
                                Logger.e("秤端没有食物数据")
                                foodInfoInterface?.getFoodNumberList(ArrayList())
                            }else{
                                val foodData = getStringBuffer().toString()
                                val resultList= ArrayList<PPKorreFoodInfo>()
                                // The buffer starts with a one-byte record count and must hold
                                // that many whole records, or substring throws. The buffer is not
                                // cleared here.
                                val foodNumber = foodData.substring(0, 2).toInt(16)
                                Logger.d("getFoodList number: $foodNumber")
                                val foodInfoList = foodData.substring(2)
                                // Scales of the Lorre protocol type send 44 hex characters (22
                                // bytes) per food, with the food number in the first byte and the
                                // image index in the last. Other types send 42 characters and no
                                // image index is read. For example, count 02 on a Lorre scale
                                // reads characters 0-43 and 44-87 of foodInfoList.
                                if (getDeviceModel()?.deviceProtocolType== PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeLorre){
                                    for (position in 0 until foodNumber){
                                        val foodInfoData = foodInfoList.substring(position*44, (position+1)*44)
                                        val korreFoodInfo = PPKorreFoodInfo()
                                        val foodNo = ByteUtil.hexToTen(foodInfoData.substring(0, 2))
                                        korreFoodInfo.foodNo = foodNo
                                        val foodRemoteId = ByteUtil.hexStringToString(foodInfoData.substring(2))
                                        korreFoodInfo.foodRemoteId = foodRemoteId
                                        val transImageHex = foodInfoData.substring(foodInfoData.length-2, foodInfoData.length)
                                        korreFoodInfo.imageIndex = ByteUtil.hexToTen(transImageHex)
                                        resultList.add(korreFoodInfo)
                                        Logger.d("getFoodList foodNo: ${korreFoodInfo.foodNo}" + " foodRemoteId:${foodRemoteId}" + " imageIndex:${korreFoodInfo.imageIndex}")
                                    }
                              }else{
                                    for (position in 0 until foodNumber){
                                        val foodInfoData = foodInfoList.substring(position*42, (position+1)*42)
                                        val korreFoodInfo = PPKorreFoodInfo()
                                        val foodNo = ByteUtil.hexToTen(foodInfoData.substring(0, 2))
                                        korreFoodInfo.foodNo = foodNo
                                        val foodRemoteId = ByteUtil.hexStringToString(foodInfoData.substring(2))
                                        korreFoodInfo.foodRemoteId = foodRemoteId
                                        resultList.add(korreFoodInfo)
                                        Logger.d("getFoodList foodNo: ${korreFoodInfo.foodNo}" + " foodRemoteId:${foodRemoteId}")
                                    }
                              }
                                foodInfoInterface?.getFoodNumberList(resultList)
                            }
                        }else{
                            Logger.e("getFoodList 失败")
                        }
                    }
                    "03"->{
                        // Status 00 means the food was deleted; any other status reports
                        // deleteFoodInfoFail.
                        if (reciveData.substring(6,8).equals("00")){
                            Logger.d("deleteFoodInfo 删除食物成功")
                            foodInfoInterface?.deleteFoodInfoSuccess()
                        }else{
                            Logger.d("deleteFoodInfo 删除食物失败")
                            foodInfoInterface?.deleteFoodInfoFail()
                        }
                    }
                }

            }

            "0F"->{
                // The nutrient sync mirrors the 0D food info steps: 01 acknowledges the start and
                // lets the delegate send the nutrients, and 02 gives the final result with the
                // same status codes, reported through foodInfoInterface.
                when(reciveData.substring(4,6)){
                    "01" ->{
                        val tag = reciveData.substring(6, 8)
                        if (tag.equals("00")) {
                            Logger.d("syncFoodNutrient 开始食物信息确认成功")
                            getDelegate()?.syncFoodNutrient()
                        } else {
                            Logger.d("syncFoodNutrient 开始食物信息确认失败")
                            foodInfoInterface?.syncFoodInfoFail()
                        }
                    }

                    "02" ->{
                        val syncTag = reciveData.substring(6, 8)
                        when (syncTag) {
                            "00" ->{
                                Logger.d("syncFoodNutrient 食物数据设置成功")
                                foodInfoInterface?.syncFoodInfoSuccess()
                            }
                            "01" ->{
                                Logger.d("syncFoodNutrient 食物信息设置失败")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                            "02" ->{
                                Logger.d("syncFoodNutrient 食物信息失败，称端用户选择中")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                            "03" ->{
                                Logger.d("syncFoodNutrient 食物信息设置成功，需要同步昵称字模数据")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                            "04" ->{
                                Logger.d("syncFoodNutrient 食物信息设置失败，称端已存满")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                            "FF" ->{
                                Logger.d("syncFoodNutrient 数据总长度为0或接收长度与总长度不匹配")
                                foodInfoInterface?.syncFoodInfoFail()
                            }
                        }
                    }
                }
            }


            "10"-> {
                // Steps 01, 03 and 06 are intermediate acknowledgements that report only failure,
                // so a 00 status there produces no callback. The closing steps 02, 04 and 07
                // report either success or failure.
                val tag = reciveData.substring(4, 6)
                when (tag) {
                    "01" -> {
                        val syncTag = reciveData.substring(6, 8)
                        if (!syncTag.equals("00")) {
                            getUserInfoInterface()?.syncUserInfoFail()
                        }
                    }

                    "02" -> {
                        val confirmTag = reciveData.substring(6, 8)
                        if (confirmTag.equals("00")) {
                            getUserInfoInterface()?.syncUserInfoSuccess()
                        } else {

                            getUserInfoInterface()?.syncUserInfoFail()
                        }
                    }
                    "03" ->{
                        val syncTag = reciveData.substring(6, 8)
                        if (!syncTag.equals("00")) {
                            foodInfoInterface?.syncFoodInfoFail()
                        }
                    }
                    "04" ->{
                        val syncTag = reciveData.substring(6, 8)
                        if (syncTag.equals("00")) {
                            // The reply carries no IDs, so the affected user is rebuilt from the
                            // delegate's foodUserModel; when that model is null, both IDs reach
                            // the builder as null.
                            val ppUserModel = PPUserModel.Builder().setUserID(getDelegate()?.foodUserModel?.userID).setMemberId(getDelegate()?.foodUserModel?.memberID).build()
                            getUserInfoInterface()?.deleteUserInfoSuccess(ppUserModel)
                        }else{
                            val ppUserModel = PPUserModel.Builder().setUserID(getDelegate()?.foodUserModel?.userID).setMemberId(getDelegate()?.foodUserModel?.memberID).build()
                            getUserInfoInterface()?.deleteUserInfoFail(ppUserModel)
                        }
                    }
                    "05"->{
                        // Status 01 ends the user list transfer, whose body was buffered under
                        // SEND_TAG_FOOD_USER_LIST; any other status reports getFoodUserListFail.
                        if (reciveData.substring(6,8).equals("01")){
                            receiverUserInfoList()
                        }else{
                            Logger.d("getFoodUserList 失败")
                            foodUserInfoInterface?.getFoodUserListFail()
                        }
                    }

                    "06"->{
                        val tag = reciveData.substring(6, 8)
                        if (!tag.equals("00")) {
                            getUserInfoInterface()?.confirmCurrentUserInfoFail()
                        }
                    }
                    "07" -> {
                        val syncTag = reciveData.substring(6, 8)
                        if (syncTag.equals("00")) {
                            getUserInfoInterface()?.confirmCurrentUserInfoSuccess()
                        } else {

                            getUserInfoInterface()?.confirmCurrentUserInfoFail()
                        }
                    }
                }
                return
            }

            "00" -> {
                // Continuation packets carry their payload from character 4 on. Which transfer a
                // packet belongs to is known only from the delegate's current send tag, so that
                // tag must match the request in progress.
                when (getDelegate()?.getSendTag()) {
                    TorreHelper.SEND_TAG_FOOD_LIST -> {
                        Logger.v("protocoDataF2--------- reciveData---------  $reciveData")
                        getStringBuffer()?.append(reciveData.substring(4));
                    }

                    TorreHelper.SEND_TAG_MEMBER_FOOD_HISTORY -> {
                        Logger.v("protocoDataF2--------- reciveData---------  $reciveData")
                        getStringBuffer()?.append(reciveData.substring(4))
                    }

                    TorreHelper.SEND_TAG_USER_FOOD_HISTORY -> {
                        // Characters 2-3 are a packet number. A user food history packet whose
                        // number is already in the number list is dropped, so a repeated packet is
                        // not appended twice; when the number list is null, every such packet is
                        // dropped.
                        val subNumber = reciveData.substring(2, 4)
                        val numberList = getNumberList()
                        if (numberList != null && !numberList.contains(subNumber)) {
                            Logger.d("食物历史数据原始数据： reciveData： $reciveData")
                            getNumberList()?.add(subNumber)
                            getStringBuffer()?.append(reciveData.substring(4))
                        } else {
                            Logger.d("被过滤掉的历史数据原始数据： reciveData： $reciveData")
                        }
                    }

                    TorreHelper.SEND_TAG_FOOD_USER_LIST -> {
                        Logger.v("protocoDataF2--------- reciveData---------  $reciveData")
                        getStringBuffer()?.append(reciveData.substring(4))
                    }

                    else -> {
                        // Continuation packets under any other send tag are left to the parent's
                        // own handling.
                        super.protocoDataF2(reciveData)
                        return
                    }
                }
                return
            }

            else -> {
                // Any group not handled above goes to the parent parser unchanged.
                super.protocoDataF2(reciveData)
                return

            }
        }
    }

    /**
     * Parses the user list buffered from continuation packets and always reports success with the
     * result. The list is empty when the buffer holds 130 characters or fewer. The buffer is not
     * cleared here.
     */
    fun receiverUserInfoList() {
        val foodData = getStringBuffer().toString()
        val resultList = ArrayList<PPKorreUserModel>()
        LorreDealWithMemberIdAndUserId(foodData, resultList)
        foodUserInfoInterface?.getFoodUserListSuccess(resultList)
    }

    /**
     * Reads repeated groups, each made of a 64-byte user ID (128 hex characters), a one-byte
     * member count and that many 64-byte member IDs. It adds one PPKorreUserModel per member and
     * then recurses on whatever follows the group. For example, 128 + 2 + 2×128 = 386 characters
     * with count 02 yield two models sharing one userID, and the recursive call on the empty
     * remainder returns at once.
     */
    fun LorreDealWithMemberIdAndUserId(
        reciveStr: String,
        settingModelArray: MutableList<PPKorreUserModel>
    ) {
        // A group must be longer than 130 characters to be read, so a trailing group with member
        // count 00 and nothing after it is skipped, as is any shorter leftover.
        if (reciveStr.length <= 130) {
            return
        }
        val userIDStr = reciveStr.substring(0, 128)
        val userID = ByteUtil.hexStringToString(userIDStr)
        val memberIDLength = reciveStr.substring(128, 130).toInt(16)
        val memberIDStr = reciveStr.substring(130)
        for (j in 0 until memberIDLength) {
            // A member ID cut short ends parsing; members already added stay in the list.
            if (memberIDStr.length < (j + 1) * 128) {
                return
            }
            val pcskUserModelLocal = PPKorreUserModel()
            pcskUserModelLocal.userID = userID
            val orign = memberIDStr.substring(j * 128, (j + 1) * 128)
            val memberID = ByteUtil.hexStringToString(orign)
            pcskUserModelLocal.memberID = memberID
            Logger.d("${TAG}" + " LorreDealWithMemberIdAndUserId  userId = ${userID}" + " memberId = $memberID")
            settingModelArray.add(pcskUserModelLocal)
        }
        // Each user group adds one level of recursion.
        val nextData = reciveStr.substring(130 + memberIDLength * 128)
        LorreDealWithMemberIdAndUserId(nextData, settingModelArray)
        // println runs once per recursion level as the calls unwind, after the deeper groups have
        // already been appended.
        println(settingModelArray)

    }

    /*
     * 按特征值UUID分发接收到的数据：F1、F2，其余交给F3处理
     */
    fun analyticalDataLorre(
        reciveData: String,
        deviceModel: PPDeviceModel,
        characterUUID: UUID,
        general: LFFoodScaleGeneral?
    ) {
        // The device model is stored before dispatch because the weight, food list and history
        // parsers read its protocol and accuracy type. UUIDs are matched by substring of their
        // text form, so any characteristic containing neither 0000fff1 nor 0000fff2 is handled as
        // F3 data.
        setDeviceModel(deviceModel)
        if (characterUUID.toString().contains("0000fff1")) {
            Logger.d("protocoDataF1--------- " + " reciveData---------  " + reciveData)
            protocoDataF1(reciveData)
        }else if (characterUUID.toString().contains("0000fff2")){
            // FFF2 data goes through the override in this class, which passes unknown tags to
            // the parent parser.
            protocoDataF2(reciveData)
        } else {
            protocoDataF3Lorre(reciveData, general)
        }
    }

    /**
     * Tag 12 is a live weight packet. Tag 13 with sub-tag 01 reports zeroing, where 02 means
     * success, 03 means failure and other values produce no callback. A null packet has a null tag
     * and matches no branch.
     */
    fun protocoDataF3Lorre(
        reciveData: String?,
        general: LFFoodScaleGeneral?
    ) {
        var tag = reciveData?.substring(0, 2)
        when (tag) {
            "12" -> {
                onWeightDataProtocal(reciveData!!, general)
            }
            "13" -> {
                var subTag = reciveData!!.substring(4, 6)
                var tag = reciveData.substring(6, 8)
                if (subTag.equals("01")) {

                    if (tag.equals("02")) {
                        dataChangeListener?.zeroClearing(true, getDeviceModel())
                    } else if (tag.equals("03")) {
                        dataChangeListener?.zeroClearing(false, getDeviceModel())
                    }

                }
            }
        }
    }

    /**
     * Decodes a live weight packet into general and passes it to dataChangeListener. The
     * measure-state byte sits at characters 4-5, the unit byte at 6-7, the raw weight at 8-11 and
     * the food number at 14-15. When general is null, every assignment is skipped and nothing is
     * dispatched.
     */
    fun onWeightDataProtocal(reciveData: String, general: LFFoodScaleGeneral?) {
        var measureState = reciveData.substring(4, 6)
        var unitState = reciveData.substring(6, 8)
        var newpre = ByteUtil.stringToBytes(measureState);
        var measureStateInt = newpre[0]
        var pre = ByteUtil.stringToBytes(unitState);
        var unitByte = pre[0]

        // updateMeasureState is given the existing state object, so one is created first when
        // general has none.
        if (general?.scaleState == null)
            general?.scaleState = PPFoodScaleState()

        val scaleState = LorreHelper.updateMeasureState(measureStateInt, unitByte, general?.scaleState)
        general?.scaleState = scaleState

        // Bit 4 of the measure state selects thanZero. For example, 0x15 gives (0x15 and 0x10) shr
        // 4 = 1, so thanZero becomes 0, while 0x05 gives 0 and thanZero becomes 1.
        val decimalCount = (measureStateInt.toInt() and 0x10) shr 4 //0010000
        if (decimalCount == 0x01) {
            general?.thanZero = 0
        } else {
            general?.thanZero = 1
        }
        val weightStr = reciveData.substring(8, 12)
        var weightKg = LorreHelper.getWeightKgInt(weightStr)
        var lfWeightKg: Double
        // On 0.1 g accuracy scales the raw integer is in tenths, so 1234 becomes 123.4; on other
        // scales the integer is used as it is.
        if (deviceModel?.deviceAccuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01G){
            lfWeightKg = weightKg * 1.0 / 10
        }else{
            lfWeightKg = weightKg * 1.0
        }
        general?.lfWeightKg = lfWeightKg
        // The unit is decoded from the whole packet by LorreHelper, not from the unitByte read
        // above.
        general?.unit = LorreHelper.getPpUnitType(reciveData)
        Logger.d("$TAG onWeightDataProtocal" + " lfWeightKg = ${general?.lfWeightKg}" + " unit = ${general?.unit}")

        val foodString = reciveData.substring(14, 16)
        val foodNumber = ByteUtil.hexToTen(foodString)
        general?.foodNumber = foodNumber

        general?.let {
            dataChangeListener?.processData(
                it,
                getDeviceModel()
            )
        }

    }


    /**
     * Splits the member food history in the string buffer into 140-hex-character (70-byte) records
     * and parses each one. A trailing partial record is ignored: 300 characters give 2 records
     * with 20 left over. monitorHistoryEnd is called even when the buffer is null, and the buffer
     * is not cleared here.
     */
    fun onReceiverMemberFoodHistoryEnd() {
        if (getStringBuffer()!=null){
            val historyDataTotal = getStringBuffer().toString()
            val foodInfoMaxLength = 70 * 2
            val foodHistoryCount = historyDataTotal.length / foodInfoMaxLength
            Logger.d("syncMemberFoodHistory 收到历史数据为：$foodHistoryCount 条")
            for (i in 0 until foodHistoryCount) {
                val subHistoryData = historyDataTotal.substring(
                    foodInfoMaxLength * i, foodInfoMaxLength * (i + 1)
                )
                onFoodHistorySync(subHistoryData)
            }

        }
        foodHistoryDataInterface?.monitorHistoryEnd(deviceModel)
    }

    /*
     * 功能：历史称量数据解析，单条解析
     */
    fun onFoodHistorySync(itemHex: String, userId: String? = "") {
        // Decodes one 140-character history record into an LFFoodScaleGeneral carrying a
        // PPKorreFoodInfo, then sends it with its formatted time to foodHistoryDataInterface. The
        // layout is time 0-7, unit 8-9, food number 10-11, a 20-byte remote ID at 12-51, weight
        // 52-59, then ten 8-character nutrient values from 60 to 139.
        val lorrePcUserFoodHistoryModel = PPKorreFoodInfo()


        val timeString = itemHex.substring(0, 8)
        Logger.d("syncUserFoodHistory item timeHex = $timeString")
        val timeStamp = TorreHelper.getTimeL(timeString)

      // A record whose timestamp is below DataParser.ABNORMAL_HISTORY_INTERVAL_TIME_TORRE is
      // dropped with no callback; the logged message asks for the device time to be set.
      if (timeStamp < DataParser.ABNORMAL_HISTORY_INTERVAL_TIME_TORRE) {
            Logger.e("历史数据时间错误，请先给设备配置时间")
            return
        }

        val unitString = itemHex.substring(8, 10);

        // The unit byte is converted from hex and then mapped to the library's unit type by
        // UnitUtil.unitKorre2PPUnit.
        val unit = UnitUtil.unitKorre2PPUnit(ByteUtil.hexToByte(unitString)[0])
        val curTime = TorreHelper.getTime(timeString);
        val foodIndex = itemHex.substring(10, 12)
        val foodIndexInt = ByteUtil.hexToTen(foodIndex)
        lorrePcUserFoodHistoryModel.foodNo = foodIndexInt
        val remoteIdStr = itemHex.substring(12, 52)
        val foodRemoteId = ByteUtil.hexStringToString(remoteIdStr)
        Logger.d("syncUserFoodHistory item foodRemoteIdHex = $remoteIdStr")
        lorrePcUserFoodHistoryModel.foodRemoteId = foodRemoteId
        val weightString = itemHex.substring(52, 60)
        var foodWeightInt = LorreHelper.getWeightKgInt(weightString)
        var foodWeight: Double
        // Weight follows the device accuracy in the same way as live weight, but every nutrient
        // below is always divided by 10, so a decoded 253 becomes 25.3.
        if (deviceModel?.deviceAccuracyType== PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01G)
            foodWeight = foodWeightInt * 1.0 / 10
        else
            foodWeight = foodWeightInt*1.0
        lorrePcUserFoodHistoryModel.foodWeight = foodWeight

        val caloriesString = itemHex.substring(60, 68);
        val caloriesInt = LorreHelper.getWeightKgInt(caloriesString);
        val calories = caloriesInt * 1.0 / 10
        val proteinString = itemHex.substring(68, 76)
        val proteinInt = LorreHelper.getWeightKgInt(proteinString)
        val protein = proteinInt * 1.0 / 10
        val fatString = itemHex.substring(76, 84)
        val fatInt = LorreHelper.getWeightKgInt(fatString)
        val fat = fatInt * 1.0 / 10
        val saturatedFatString = itemHex.substring(84, 92)
        val saturatedFatInt = LorreHelper.getWeightKgInt(saturatedFatString)
        val saturatedFat = saturatedFatInt * 1.0 / 10
        val transFatString = itemHex.substring(92, 100)
        val transFatInt = LorreHelper.getWeightKgInt(transFatString)
        val transFat = transFatInt * 1.0 / 10
        val totalCarbohydratesString = itemHex.substring(100, 108)
        val totalCarbohydratesInt = LorreHelper.getWeightKgInt(totalCarbohydratesString)
        val totalCarbohydrates = totalCarbohydratesInt * 1.0 / 10
        val dietaryFiberString = itemHex.substring(108, 116)
        val dietaryFiberInt = LorreHelper.getWeightKgInt(dietaryFiberString)
        val dietaryFiber = dietaryFiberInt * 1.0 / 10
        val sugarsString = itemHex.substring(116, 124)
        val sugarsInt = LorreHelper.getWeightKgInt(sugarsString)
        val sugars = sugarsInt * 1.0 / 10
        val cholesterolString = itemHex.substring(124, 132)
        val cholesterolInt = LorreHelper.getWeightKgInt(cholesterolString)
        val cholester = cholesterolInt * 1.0 / 10
        val sodiumString = itemHex.substring(132, 140)
        val sodiumInt = LorreHelper.getWeightKgInt(sodiumString)
        val sodium = sodiumInt * 1.0 / 10

        lorrePcUserFoodHistoryModel.calories = calories;
        lorrePcUserFoodHistoryModel.protein = protein;
        lorrePcUserFoodHistoryModel.totalFat  = fat;
        lorrePcUserFoodHistoryModel.saturatedFat = saturatedFat;
        lorrePcUserFoodHistoryModel.transFat = transFat;
        lorrePcUserFoodHistoryModel.totalCarbohydrates = totalCarbohydrates;
        lorrePcUserFoodHistoryModel.dietaryFiber = dietaryFiber;
        lorrePcUserFoodHistoryModel.sugars = sugars;
        lorrePcUserFoodHistoryModel.cholesterol = cholester;
        lorrePcUserFoodHistoryModel.sodium = sodium;
        // The result stores the record's raw timeStamp, while curTime is passed alongside it to
        // the callback.
        val foodnfo = LFFoodScaleGeneral().apply {
            foodInfo            = lorrePcUserFoodHistoryModel
            this.unit           = unit
            lfWeightKg          = foodWeight
            this.timeStamp      = timeStamp
        }

        foodHistoryDataInterface?.monitorHistoryData(foodnfo, curTime)
    }

    /**
     * All history parsing in this class reports records, the end of history and failures only
     * through this interface, so parsed records are discarded when it is null.
     */
    var foodHistoryDataInterface: PPFoodHistoryDataInterface? = null

    /**
     * Cleared by clearFoodHistoryList.
     */
    var foodHistoryList   = arrayListOf<PPKorreFoodInfo>();

    /*
  处理食物历史接口
   */
    fun processFoodHistoryData(receiverData: String) {
        // Drives both history sequences by the step in characters 4-5. For member history, a 01
        // acknowledgement lets the delegate send user info, a 02 acknowledgement starts the
        // transfer, and 04 ends it and parses the buffer. For user history, an 08 acknowledgement
        // starts the transfer, 07 with status 01 fails, and each 0A closes one user's data.
        val foodString = receiverData.substring(4, 6)
        when (foodString) {
            "01" -> {
                if (receiverData.substring(6, 8).equals("00")) {
                    Logger.d("syncMemberFoodHistory 确认同步历史数据成功")
                    getDelegate()?.syncMemberFoodHistoryToSendUserInfo()
                } else {
                    Logger.e("syncMemberFoodHistory 确认同步历史数据失败")
                    foodHistoryDataInterface?.monitorHistoryFail()
                }
            }

            "02" -> {
                if (receiverData.substring(6, 8).equals("00")) {
                    Logger.d("syncMemberFoodHistory 历史数据用户信息确认发送成功")
                    getDelegate()?.syncMemberFoodHistory()
                } else {
                    Logger.e("syncMemberFoodHistory 历史数据用户信息确认发送失败")
                    foodHistoryDataInterface?.monitorHistoryFail()
                }
            }

            "04" -> {
                getDelegate()?.syncMemberFoodHistoryEnd()
                onReceiverMemberFoodHistoryEnd()
            }

            "07" -> {
                if (receiverData.substring(6, 8).equals("01")) {
                    Logger.e("syncUserFoodHistory 接收失败")
                    foodHistoryDataInterface?.monitorHistoryFail()
                }
            }

            "08" -> {
                if (receiverData.substring(6, 8).equals("00")) {
                    Logger.d("syncUserFoodHistory 用户历史数据用户ID数据下发 接收完成")
                    getDelegate()?.syncUserFoodHistory()
                } else if (receiverData.substring(6, 8).equals("01")) {
                    Logger.e("syncUserFoodHistory 用户历史数据用户ID数据下发 接收失败")
                    foodHistoryDataInterface?.monitorHistoryFail()
                } else if (receiverData.substring(6, 8).equals("02")) {
                    Logger.e("syncUserFoodHistory 用户历史数据用户ID数据下发 用户未找到")
                    foodHistoryDataInterface?.monitorHistoryFail()
                }
            }

            "0A" -> {
                // Each user's buffered data is moved to the history list and the buffer is cleared
                // before the next user's packets arrive. State 00 means more users follow; any
                // other state means the last user was sent, so every stored user is parsed and the
                // history list is emptied.
                val foodState = receiverData.substring(6, 8)
                val onDataString = getStringBuffer().toString();
                clearStringBuffer()
                if (onDataString.length!=0){
                    getHistoryList().add(onDataString)
                    if (foodState.equals("00")) {
                        Logger.d("syncUserFoodHistory 当前用户历史数据发送完成")
                    } else {
                        getDelegate()?.syncUserFoodHistoryEnd(true)
                        Logger.d("syncUserFoodHistory 历史数据全部接收完成")

                        if (getHistoryList().isNotEmpty()){
                            getHistoryList().forEach { if (it!=null) { onUserFoodHistorySync(it) } }
                        }else{
                            Logger.d("syncUserHistory 当前历史数据为空")
                        }
                        getHistoryList().clear()
                        foodHistoryDataInterface?.monitorHistoryEnd(deviceModel);
                    }
                } else{
                    // An empty buffer is treated as the end of the transfer whatever the state,
                    // and users stored by earlier 0A packets are still parsed.
                    getDelegate()?.syncUserFoodHistoryEnd(true)
                    Logger.e("syncUserHistory 历史数据为空")
                    getHistoryList().forEach { if (it!=null) { onUserFoodHistorySync(it) } }
                    getHistoryList().clear()
                    foodHistoryDataInterface?.monitorHistoryEnd(deviceModel)
                }
            }
        }

    }

    /**
     * Each stored string is a user ID of TorreHelper.userIdMormalLen bytes followed by
     * 140-character records, which are cut out after the ID and parsed one by one. A trailing
     * partial record is ignored, and an empty string only produces a log entry.
     */
    fun onUserFoodHistorySync(historyData: String) {
        Logger.d("syncUserFoodHistory 历史数据")
        var userId = ""
        if (!TextUtils.isEmpty(historyData)) {
            Logger.d("syncUserFoodHistory item historyData = $historyData")
            val userIDForeign = TorreHelper.userIdMormalLen * 2
            val recordTotalLength = historyData.length - userIDForeign
            val userIDStr = historyData.substring(0, userIDForeign)
            Logger.d("syncUserFoodHistory item memberIdHex = $userIDStr")
            userId = ByteUtil.hexStringToString(userIDStr)
            Logger.d("syncUserFoodHistory item memberId = $userId")
            val foodInfoMaxLength = 70 * 2
            val foodHistoryCount = recordTotalLength / foodInfoMaxLength

            if (foodHistoryCount > 0) {
                for (i in 0 until foodHistoryCount) {
                    // 每条记录位于用户ID之后
                    val subHistoryData = historyData.substring(
                        foodInfoMaxLength * i + userIDForeign,
                        foodInfoMaxLength * (i + 1) + userIDForeign
                    )
                    onFoodHistorySync(subHistoryData, userId)
                }
            }
        } else {
            Logger.d("syncUserFoodHistory item historyData is null")
        }
    }

    /*
     * 解析单个用户的历史数据
     */
    public override fun onUserHistorySync(historyData: String) {
        // Splits one user's history into fixed-size records after the same user ID prefix and
        // hands them to the parent's historyItem. Records are 96 hex characters when
        // PPScaleHelper.isCalcute8 accepts the device's calculation type and 40 otherwise. For
        // example, 200 record characters give two 96-character records with 8 left over, or five
        // 40-character records.
        if (!TextUtils.isEmpty(historyData)) {
            if (PPScaleHelper.isCalcute8(deviceModel?.deviceCalcuteType?.type)) {
                Logger.d("$TAG syncHistory item historyData = $historyData")
                val userIDForeign = TorreHelper.userIdMormalLen * 2
                val recordTotalLength = historyData.length - userIDForeign
                val userIDStr = historyData.substring(0, userIDForeign)
                Logger.d("$TAG syncHistory item memberIdHex = $userIDStr")
                val userId = ByteUtil.hexStringToString(userIDStr)

                Logger.d("$TAG syncHistory item memberId = $userId")
                var recordCount = recordTotalLength / 96
                if (recordCount > 0) {
                    for (i in 0 until recordCount) {
                        val subHistoryData = historyData.substring(96 * i + userIDForeign, 96 * (i + 1) + userIDForeign)
                        historyItem(userId, subHistoryData)
                    }
                }
            } else {
                Logger.d("$TAG syncHistory item historyData = $historyData")
                val userIDForeign = TorreHelper.userIdMormalLen * 2
                val recordTotalLength = historyData.length - userIDForeign
                val userIDStr = historyData.substring(0, userIDForeign)
                Logger.d("$TAG syncHistory item memberIdHex = $userIDStr")
                val userId = ByteUtil.hexStringToString(userIDStr)
                Logger.d("$TAG syncHistory item memberId = $userId")
                var recordCount = recordTotalLength / 40
                if (recordCount > 0) {
                    for (i in 0 until recordCount) {
                        val subHistoryData = historyData.substring(40 * i + userIDForeign, 40 * (i + 1) + userIDForeign)
                        historyItem(userId, subHistoryData)
                    }
                }
            }

        }else {
            Logger.e("$TAG syncHistory item historyData is null")
        }

    }


}
