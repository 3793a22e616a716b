/*
 * Decodes frames from a Korre food scale and turns them into weight readings, zeroing results,
 * food lists, user lists and nutrition history records for the registered listeners.
 * analyticalDataKorre picks a parser from the characteristic UUID, and the F2 parser sends each
 * reply to a handler chosen by the group code at hex offset 0 and a sub-tag at offset 4.
 * Multi-frame payloads build up in the inherited stringBuffer while the delegate's send tag says
 * what is being fetched; a later end frame then has that buffer parsed into records. The next
 * request step is sent through the KorreDelegate from getDelegate, so the replies move each sync
 * along one stage at a time.
 */
package com.norveto.ppscale.business.korre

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

/**
 * korre 秤 食物秤
 */
class ProtocalKorreDeviceHelper : ProtocalTorreDeviceHelper() {
    /**
     * Prefix put in front of most log lines from this helper; being a var, any caller can change
     * it.
     */
    var TAG: String = "Korre "
    /**
     * Gets the results of food-info and nutrient setup (groups 0D and 0F) and the parsed food
     * list.
     */
    var foodInfoInterface: PPFoodInfoInterface? = null

    /**
     * Gets live weight frames and zero-clearing results; set through registDataChangeListener.
     */
    var dataChangeListener: FoodScaleDataChangeListener? = null
    /**
     * In this class the list is only emptied, by clearFoodHistoryList; no code here adds to it.
     */
    var foodHistoryList = ArrayList<PPKorreFoodInfo>()
    /**
     * Gets each parsed history record, then one end or fail call per sync.
     */
    var foodHistoryDataInterface: PPFoodHistoryDataInterface? = null
    /**
     * Gets the parsed food-user list, or its failure.
     */
    var foodUserInfoInterface: PPFoodUserInfoInterface? = null


    /**
     * getInstance hands back one shared instance, built on first use; Kotlin's default lazy mode
     * synchronizes that first build.
     */
    companion object {

        private val lazyInstance: ProtocalKorreDeviceHelper by lazy { ProtocalKorreDeviceHelper() }
        fun getInstance(): ProtocalKorreDeviceHelper
            = lazyInstance
    }

    /**
     * 解析接收到的数据
     */
    fun analyticalDataKorre(
        reciveData: String,
        deviceModel: PPDeviceModel,
        characterUUID: UUID,
        obj: LFFoodScaleGeneral?
    ) {
        // Stored before anything is parsed, since the weight parsers read its accuracy type and
        // onUserHistorySync reads its calculation type.
        this.deviceModel = deviceModel
        // The characteristic is matched by substring on the UUID text: fff1 frames go to
        // protocoDataF1, fff2 frames to protocoDataF2, and every other UUID to the weight and zero
        // parser.
        if (characterUUID.toString().contains("0000fff1")) {
            //fff1
            Logger.d("protocoDataF1---------  reciveData--------- " + " " + reciveData)
            protocoDataF1(reciveData)
        } else if (characterUUID.toString().contains("0000fff2")) {
            protocoDataF2(reciveData)
        } else
            protocoDataF3Korre(reciveData, obj)
    }

    /**
     * All the protocol steps this class triggers go to the KorreDelegate singleton, not to the
     * parent's delegate.
     */
    override fun getDelegate(): KorreDelegate? = KorreDelegate.getInstanceKorre()

    /**
     * Only affects the in-memory list; the device and stringBuffer are left alone.
     */
    fun clearFoodHistoryList() {
        foodHistoryList.clear()
        Logger.d("$TAG clearFoodHistoryList local cache")
    }

    /**
     * 处理 memberId 和 userID
     */
    fun korreDealWithMemberIdAndUserId(
        reciveStr: String,
        settingModelArray: MutableList<PPKorreUserModel>
    ) {

        // Layout per user block: 128 hex chars of user ID, 2 hex chars of member count, then 128
        // hex chars for each member ID. A string of 130 chars or fewer is treated as having no
        // block, so a lone user with a count and no members is skipped too.
        if (reciveStr.length <= 128 + 2) {
            return
        }
        // 128 hex characters decode to a 64-byte user ID string, shared by every member in this
        // block.
        val userIDHex = reciveStr.substring(0, 128)
        val userId = ByteUtil.hexStringToString(userIDHex)

        // Member count as one hex byte, e.g. "02" gives two members, so 256 more hex characters
        // are expected.
        val num =
            reciveStr.substring(128, 128 + 2)
                .toInt(16)
        val memberList =
            reciveStr.substring(128 + 2)
        // Each member gets its own PPKorreUserModel that carries the block's user ID.
        for (i in 0 until num) {
            // A member cut short ends parsing; members already added stay in the list.
            if (memberList.length < (i + 1) * 128) return
            val korreUserModel = PPKorreUserModel()
            korreUserModel.userID = userId
            val memberIDHex =
                memberList.substring(
                    i * 128,
                    (i + 1) * 128
                )

            val memberID = ByteUtil.hexStringToString(memberIDHex)

            korreUserModel.memberID = memberID
            Logger.d("$TAG korreDealWithMemberIdAndUserId  userId = $userId memberId = $memberID")
            settingModelArray.add(korreUserModel)
        }
        // Once every member of this block has been read, the rest starts at 130 + 128 * num, e.g.
        // 386 when num is 2. It is parsed again as the next user block, until the length check at
        // the top stops it.
        val nextMemberList =
            reciveStr.substring(128 + 2 + 128 * num)
        korreDealWithMemberIdAndUserId(nextMemberList, settingModelArray)
        println(settingModelArray)
    }

    /**
     * 解析单条食物历史数据
     * @param itemHex 单条历史数据
     */
    fun onFoodHistorySync(itemHex: String, userId: String? = "") {
        // Expects one 140-hex-char record: time 0-8, unit 8-10, food number 10-12, remote ID
        // 12-52, weight 52-60, then ten 8-char nutrient fields from 60 to 140.
        val foodInfo = PPKorreFoodInfo()
        val timeHex = itemHex.substring(0, 8)
        Logger.d("syncUserFoodHistory item timeHex = $timeHex")
        val time = TorreHelper.getTimeL(timeHex)
        // A time below the threshold drops the record with no listener call, so the device clock
        // has to be set first or its history is lost.
        if (time < DataParser.ABNORMAL_HISTORY_INTERVAL_TIME_TORRE) {
            Logger.e("历史数据时间错误，请先给设备配置时间")
            return
        }
        /**
         * 单位
         */


        val unitHex = itemHex.substring(8, 10)
        // The unit byte is mapped from the Korre code to the shared PP unit enum.
        val unit = UnitUtil.unitKorre2PPUnit(ByteUtil.hexToByte(unitHex)[0])
        // Two time values come from the same hex: getTimeL is the numeric one stored in timeStamp,
        // and getTime is passed as the second argument to monitorHistoryData.
        val timeStamp = TorreHelper.getTime(timeHex)
        /**
         * 食物序列号
         */

        val foodNoHex = itemHex.substring(10, 12)

        // One hex byte, so food numbers range from 0 to 255.
        val foodNo = ByteUtil.hexToTen(foodNoHex)
        foodInfo.foodNo = foodNo

        /**
         * 食物固有ID
         */

        val foodRemoteIdHex = itemHex.substring(12, 52)
        // 40 hex characters decode to a 20-byte ID string.
        val foodRemoteId = ByteUtil.hexStringToString(foodRemoteIdHex)
        Logger.d("syncUserFoodHistory item foodRemoteIdHex = $foodRemoteIdHex")
        foodInfo.foodRemoteId = foodRemoteId
        /**
         * 食物重量
         */

        val weightHex = itemHex.substring(52, 60)

        // Raw weight is scaled by the device accuracy: with the 0.1 g accuracy type a raw 1234
        // becomes 123.4, and for any other type, or no device model, it stays 1234.0.
        val lfWeightKg: Double = run {
            val weightKg = KorreHelper.getWeightKgInt(weightHex)
            val accType = deviceModel?.getDeviceAccuracyType()
            var weight: Double
            if (accType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01G) {
                weight = weightKg * 1.0 / 10.0
            } else
                weight = weightKg * 1.0
            return@run weight
        }

        foodInfo.foodWeight = lfWeightKg

        /**
         * 热量
         */
        val caloriesHex = itemHex.substring(60, 68)

        // Every nutrient field is read the same way and divided by 10, so a raw 250 gives 25.0; it
        // does not depend on the accuracy type.
        val calories = KorreHelper.getWeightKgInt(caloriesHex) * 1.0 / 10

        /**
         * 蛋白质
         */
        val proteinHex = itemHex.substring(68, 76)

        val protein = KorreHelper.getWeightKgInt(proteinHex) * 1.0 / 10

        /**
         * 总脂肪
         */
        val totalFatHex = itemHex.substring(76, 84)
        val totalFat = KorreHelper.getWeightKgInt(totalFatHex) * 1.0 / 10

        /**
         * 饱和脂肪
         */
        val saturatedFatHex = itemHex.substring(84, 92)
        val saturatedFat = KorreHelper.getWeightKgInt(saturatedFatHex) * 1.0 / 10

        /**
         * 反式脂肪
         */
        val transFatHex = itemHex.substring(92, 100)
        val transFat = KorreHelper.getWeightKgInt(transFatHex) * 1.0 / 10

        /**
         * 碳水化合物
         */
        val totalCarbohydratesHex = itemHex.substring(100, 108)

        val totalCarbohydrates = KorreHelper.getWeightKgInt(totalCarbohydratesHex) * 1.0 / 10

        /**
         * 膳食纤维
         */
        val dieraryFiberHex = itemHex.substring(108, 116)
        val dieraryFiber = KorreHelper.getWeightKgInt(dieraryFiberHex) * 1.0 / 10

        /**
         * 糖
         */
        val sugarsHex = itemHex.substring(116, 124)

        val sugars = KorreHelper.getWeightKgInt(sugarsHex) * 1.0 / 10

        /**
         * 胆固醇
         */
        val cholesterolHex = itemHex.substring(124, 132)
        val cholesterol = KorreHelper.getWeightKgInt(cholesterolHex) * 1.0 / 10

        /**
         * 钠
         */
        val sodiumHex = itemHex.substring(132, 140)
        val sodium = KorreHelper.getWeightKgInt(sodiumHex) * 1.0 / 10

        // The nutrients are copied onto foodInfo only after all ten are decoded, so a short record
        // throws before any fields are set.
        foodInfo.calories = calories
        foodInfo.protein = protein
        foodInfo.totalFat = totalFat
        foodInfo.saturatedFat = saturatedFat
        foodInfo.transFat = transFat
        foodInfo.totalCarbohydrates = totalCarbohydrates
        foodInfo.dietaryFiber = dieraryFiber
        foodInfo.sugars = sugars
        foodInfo.cholesterol = cholesterol
        foodInfo.sodium = sodium

        // The record is wrapped in the general food-scale object that the history listener
        // expects, with the same weight in foodInfo and lfWeightKg.
        val foodScaleGenerial = LFFoodScaleGeneral()

        foodScaleGenerial.foodInfo = foodInfo
        foodScaleGenerial.unit = unit
        foodScaleGenerial.lfWeightKg = lfWeightKg
        // timeStamp holds the getTimeL value, not the getTime value given as the callback's second
        // argument.
        foodScaleGenerial.timeStamp = time

        // One callback per record; nothing is kept in foodHistoryList.
        foodHistoryDataInterface?.monitorHistoryData(foodScaleGenerial, timeStamp)
    }

    /**
     * 成员食物历史数据接收完毕
     */
    fun onReceiverMemberFoodHistoryEnd() {
        // Member history arrives as plain 140-char records with no member-ID prefix, built up in
        // stringBuffer by group 00 frames.
        if (stringBuffer != null) {
            val history = stringBuffer.toString()
            // Integer division drops any tail: 300 characters give 2 records and the last 20
            // characters are ignored.
            val userNum = history.length / 140
            Logger.d("syncMemberFoodHistory 收到历史数据为：$userNum 条")
            for (index in 0 until userNum) {

                val userHistory = history.substring(
                    index * 140,
                    (index + 1) * 140
                )
                // The no-argument call leaves userId at its default, so these records carry no
                // member ID.
                this.onFoodHistorySync(userHistory)
            }

        }
        // The end callback fires whether or not the buffer held anything.
        foodHistoryDataInterface?.monitorHistoryEnd(deviceModel)
    }

    /**
     * 处理用户食物历史数据
     */
    fun onUserFoodHistorySync(historyData: String) {
        Logger.d("syncUserFoodHistory 历史数据")
        // An empty chunk only logs; no record and no end callback come from this method.
        if (!TextUtils.isEmpty(historyData)) {
            Logger.d("syncUserFoodHistory item historyData = $historyData")
            // Each user chunk starts with the member ID, twice userIdMormalLen hex characters
            // long, followed by 140-char food records.
            val memberIdLen = TorreHelper.userIdMormalLen * 2
            val timeItemLen = 140
            // Throws if the chunk is shorter than the member-ID prefix, since substring below
            // needs the full prefix.
            val itemLen = historyData.length - memberIdLen
            val memberIdHex = historyData.substring(0, memberIdLen)
            Logger.d("syncUserFoodHistory item memberIdHex = $memberIdHex")
            val memberId = ByteUtil.hexStringToString(memberIdHex)
            Logger.d("syncUserFoodHistory item memberId = $memberId")
            // Integer division again: leftover characters that do not fill a whole 140-char record
            // are skipped.
            val itemNo = itemLen / timeItemLen
            // 每个历史数据前都会携带用户ID memberId 如果 memberId都没有 那么历史数据也没有
            if (itemNo > 0) {
                for (j in 0 until itemNo) {
                    val item = historyData.substring(
                        j * timeItemLen + memberIdLen,
                        (j + 1) * timeItemLen + memberIdLen
                    )
                    // Each record of the chunk gets the member ID decoded from the chunk's own
                    // prefix.
                    onFoodHistorySync(item, memberId)
                }
            }

        } else {
            Logger.d("syncUserFoodHistory item historyData is null")
        }
    }

    override fun onUserHistorySync(historyData: String) {
        if (!TextUtils.isEmpty(historyData)) {
            // Body history records differ in size by electrode count: 96 hex chars for 8-electrode
            // calculation types and 40 for the rest. Both branches then split the chunk after the
            // member-ID prefix.
            if (PPScaleHelper.isCalcute8(deviceModel?.getDeviceCalcuteType()?.type)) {
                //人体阻抗 8电极
                Logger.d("$TAG syncHistory item historyData = $historyData")
                val memberIdLen = TorreHelper.userIdMormalLen * 2
                val itemLen = historyData.length - memberIdLen
                val memberIdHex = historyData.substring(0, memberIdLen)
                Logger.d("$TAG syncHistory item memberIdHex = $memberIdHex")
                val memberId = ByteUtil.hexStringToString(memberIdHex)
                Logger.d("$TAG syncHistory item memberId = $memberId")
                // e.g. 200 characters after the prefix give 2 records of 96 and 8 characters are
                // ignored.
                val itemNo = itemLen / 96
                // 每个历史数据前都会携带用户ID memberId 如果 memberId都没有 那么历史数据也没有
                if (itemNo > 0) {
                    for (j in 0 until itemNo) {
                        val item = historyData.substring(
                            j * 96 + memberIdLen,
                            (j + 1) * 96 + memberIdLen
                        )
                        // Each record goes to the inherited historyItem together with the decoded
                        // member ID.
                        historyItem(memberId, item)
                    }
                }
            } else {
                //人体阻抗 4电极
                Logger.d("$TAG syncHistory item historyData = $historyData")
                val memberIdLen = TorreHelper.userIdMormalLen * 2
                val timeItemLen = 40
                val itemLen = historyData.length - memberIdLen
                val memberIdHex = historyData.substring(0, memberIdLen)
                Logger.d("$TAG syncHistory item memberIdHex = $memberIdHex")
                val memberId = ByteUtil.hexStringToString(memberIdHex)
                Logger.d("$TAG syncHistory item memberId = $memberId")
                // For example, 130 characters after the prefix give 3 records of 40; the final 10
                // characters are dropped.
                val itemNo = itemLen / timeItemLen
                // 每个历史数据前都会携带用户ID memberId 如果 memberId都没有 那么历史数据也没有
                if (itemNo > 0) {
                    for (j in 0 until itemNo) {
                        val item = historyData.substring(
                            j * timeItemLen + memberIdLen,
                            (j + 1) * timeItemLen + memberIdLen
                        )
                        historyItem(memberId, item)
                    }
                }
            }
        } else {
            Logger.e("$TAG syncHistory item historyData is null")
        }
    }

    /**
     *  体重有变化
     */
    fun onWeightDataProtocal(reciveData: String, obj: LFFoodScaleGeneral?) {
        /**
         *   测量状态
         */

        val foodState: PPFoodScaleState?

        val measureState =
            ByteUtil.stringToBytes(
                reciveData.substring(4, 6)
            )[0]
        // The unit byte at offset 6 goes to updateMeasureState along with the measure-state byte
        // at offset 4.
        val unitStrutil = ByteUtil.stringToBytes(
            reciveData.substring(6, 8)
        )[0]

        // The state object is created ahead of time so updateMeasureState gets one to update; when
        // obj is null every obj?. step in this method does nothing.
        if (obj?.scaleState == null) {
            obj?.scaleState = PPFoodScaleState()
        }

        // 更新状态
        foodState = KorreHelper.updateMeasureState(measureState, unitStrutil, obj?.scaleState)

        // The result replaces the stored state, so the caller's LFFoodScaleGeneral keeps the
        // latest state from frame to frame.
        obj?.scaleState = foodState

        // 小于0 状态判定
        if ((measureState.toInt() and 16) == 16) {
            // Bit 0x10 of the state byte picks the flag: state 0x12 has it set and gives 0, state
            // 0x02 does not and gives 1.
            obj?.thanZero = 0
        } else
            obj?.thanZero = 1

        /**
         *  体重
         */

        val weightHex = reciveData.substring(8, 12)

        // Live weight is only 4 hex chars (offset 8-12) but uses the same accuracy scaling as
        // history: raw 500 gives 50.0 with the 0.1 g type.
        val lfWeightKg: Double = run {
            val weightKg = KorreHelper.getWeightKgInt(weightHex)
            val accType = deviceModel?.getDeviceAccuracyType()
            var weight: Double
            if (accType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01G) {
                weight = weightKg * 1.0 / 10.0
            } else
                weight = weightKg * 1.0
            return@run weight
        }

        obj?.lfWeightKg = lfWeightKg

        // The unit is worked out from the whole frame by KorreHelper, separately from the unit
        // byte given to updateMeasureState.
        obj?.unit = KorreHelper.getPpUnitType(reciveData)

        Logger.d("$TAG onWeightDataProtocal lfWeightKg = ${obj?.lfWeightKg} unit = ${obj?.unit}")

        /**
         * 食物编号
         */

        val foodNumberHex = reciveData.substring(14, 16)

        // Food number is one hex byte at offset 14; offset 12-14 is not read here.
        val foodNumber = ByteUtil.hexToTen(foodNumberHex)
        obj?.foodNumber = foodNumber


        // Listeners are only told when the caller passed an object to fill.
        if (obj != null) {
            dataChangeListener?.processData(obj, deviceModel)
        }
    }

    /**
     * 处理食物历史数据
     */
    fun processFoodHistoryData(receiverData: String) {
        // Byte at offset 4 picks the history stage and byte at offset 6 is the device's status.
        // Member flow: 01 ack, 02 user info ack, data frames, 04 end. User flow: 07, 08, data
        // frames, 0A per user.
        val foodHistoryTag = receiverData.substring(4, 6)
        if (foodHistoryTag == "01") {
            // 确认同步历史数据
            val state = receiverData.substring(6, 8)
            // On success the next request is sent through the delegate; any other status ends the
            // sync with monitorHistoryFail.
            if (state == "00") {
                Logger.d("syncMemberFoodHistory 确认同步历史数据成功")
                getDelegate()?.syncMemberFoodHistoryToSendUserInfo()
            } else {
                Logger.e("syncMemberFoodHistory 确认同步历史数据失败")
                foodHistoryDataInterface?.monitorHistoryFail()
            }
        } else if (foodHistoryTag == "02") {
            // 同步历史数据之后 确认发送用户信息
            val state = receiverData.substring(6, 8)
            if (state == "00") {
                Logger.d("syncMemberFoodHistory 历史数据用户信息确认发送成功")
                // After this the device streams records as group 00 frames, which pile up in
                // stringBuffer while the send tag is SEND_TAG_MEMBER_FOOD_HISTORY.
                getDelegate()?.syncMemberFoodHistory()
            } else {
                Logger.e("syncMemberFoodHistory 历史数据用户信息确认发送失败")
                foodHistoryDataInterface?.monitorHistoryFail()
            }
        } else if (foodHistoryTag == "04") {
            // 历史数据接收完毕
            getDelegate()?.syncMemberFoodHistoryEnd()
            // The delegate is told before the buffer is parsed; parsing then sends the records and
            // the end callback.
            onReceiverMemberFoodHistoryEnd()
        } else if (foodHistoryTag == "07") {
            // 食物历史数据连接成功之后 确认发送用户信息
            val state = receiverData.substring(6, 8)
            // Only 00 and 01 are handled; other statuses leave the sync waiting with no callback.
            if (state == "00") {
                getDelegate()?.syncUserFoodHistoryToSendUserInfo()
            } else if (state == "01") {
                Logger.e("syncUserFoodHistory 接收失败")
                foodHistoryDataInterface?.monitorHistoryFail()

            }
        } else if (foodHistoryTag == "08") {
            // 用户历史数据用户ID数据下发
            val state = receiverData.substring(6, 8)
            // Status 00 asks the delegate for the history data; 01 and 02 report failure; other
            // values do nothing.
            if (state == "00") {
                // 接收完成
                Logger.d("syncUserFoodHistory 用户历史数据用户ID数据下发 接收完成")
                getDelegate()?.syncUserFoodHistory()

            } else if (state == "01") {
                // 接收失败
                Logger.e("syncUserFoodHistory 用户历史数据用户ID数据下发 接收失败")
                foodHistoryDataInterface?.monitorHistoryFail()
            } else if (state == "02") {
                // 用户未找到
                Logger.e("syncUserFoodHistory 用户历史数据用户ID数据下发 用户未找到")
                foodHistoryDataInterface?.monitorHistoryFail()
            }

        } else if (foodHistoryTag == "0A") {
            // 历史 数据下发
            val state = receiverData.substring(6, 8)
            // The buffer holds only this user's chunk; it is cleared at once so the next user's
            // frames start from empty.
            val userHistory = stringBuffer.toString()
            clearStringBuffer()
            // An empty chunk ends the whole sync at once, even if earlier users' data sits in
            // historyList. That data is parsed here and the list is reset.
            if (userHistory.isEmpty()) {
                getDelegate()?.syncUserFoodHistoryEnd(true)
                Logger.e("syncUserHistory 历史数据为空")
                historyList.forEach { item ->
                    item?.let { history ->
                        onUserFoodHistorySync(history)
                    }
                }
                historyList.clear()
                foodHistoryDataInterface?.monitorHistoryEnd(deviceModel)
            } else {
                // Chunks are queued raw and parsed only when the whole sync ends, so listeners get
                // nothing until then.
                historyList.add(userHistory)

                // Status 00 means more users follow; any other status ends the sync and the queue
                // is parsed in arrival order.
                if (state == "00") {
                    // 当前用户数据发送完成
                    Logger.d("syncUserFoodHistory 当前用户历史数据发送完成")
                } else {
                    // The delegate gets syncUserFoodHistoryEnd(true) before parsing, then
                    // monitorHistoryEnd comes after every queued chunk has been reported.
                    getDelegate()?.syncUserFoodHistoryEnd(true)
                    Logger.d("syncUserFoodHistory 历史数据全部接收完成")
                    if (historyList.isNotEmpty()) {
                        historyList.forEach { item ->
                            item?.let { history ->
                                onUserFoodHistorySync(history)
                            }
                        }
                    } else Logger.d("syncUserHistory 当前历史数据为空")
                    historyList.clear()
                    foodHistoryDataInterface?.monitorHistoryEnd(deviceModel)
                }
            }
        }
    }

    override fun protocoDataF1(reciveData: String) {
        // Only groups 39 (RGB mode set or get result) and 45 (RGB mode values) are handled here;
        // other groups go to the parent parser.
        val group = reciveData.substring(0, 2)
        if (group.equals("39")) {
            // RGB显示 模式设置 获取
            val state = reciveData.substring(4, 6)
            // Status 01 is the only failure; status 00 and any other value both report 0 to the
            // callback.
            var lampStateError: Int = 0
            if (state.equals("00")) {
                Logger.d("$TAG rgbBack 设置RGB显示模式：设置成功")
            } else if (state.equals("01")) {
                lampStateError = 1
                Logger.d("$TAG rgbBack 设置RGB显示模式：设置失败")
            } else {
                Logger.d("$TAG rgbBack 设置RGB显示模式：获取成功")
            }
            modeChangeInterface?.setRGBCallBack(lampStateError)
        } else if (group.equals("45")) {
            /// RGB显示模式获取
            val closeTime = reciveData.substring(4, 6).toInt(16)
            // The first two values are single hex bytes turned into ints, while the next three are
            // handed on as raw 6-char hex strings.
            val singalTime = reciveData.substring(6, 8).toInt(16)
            val blightingTime = reciveData.substring(8,14)
            val midtime = reciveData.substring(14, 20)
            val idleTime = reciveData.substring(20,26)

            // Skipped when no modeChangeInterface has been set on the parent.
            modeChangeInterface?.getRGBModeCallBack(closeTime, singalTime,blightingTime, midtime, idleTime)
        } else {
            super.protocoDataF1(reciveData)
        }
    }

    /**
     * Group 00 frames carry bulk payload; the other groups are replies that move a food, nutrient,
     * history or user setup along.
     */
    override fun protocoDataF2(reciveData: String) {
        val group = reciveData.substring(0, 2)

        // Group 00 data frames come often, so they are only logged inside the send-tag branches
        // further down.
        if (!group.equals("00")) Logger.i("protocoDataF2--------- reciveData---------  $reciveData")

        when (group) {
            "0D" -> {
                // 用户食物
                val settingTag = reciveData.substring(4, 6)

                // Sub-tags: 01 start ack, 02 set result, 03 delete result, 05 food list end. Any
                // other sub-tag is ignored.
                when (settingTag) {
                    "01" -> {
                        // 食物信息 开始同步
                        val tag = reciveData.substring(6, 8)
                        if (tag == "00") {
                            Logger.d("syncFoodInfo 开始食物信息确认成功")
                            getDelegate()?.syncFoodInfo()
                        } else {
                            Logger.d("syncFoodInfo 开始食物信息确认失败")
                            foodInfoInterface?.syncFoodInfoFail()
                        }
                    }
                    "02" -> {
                        // Only status 00 calls syncFoodInfoSuccess; every other listed status
                        // calls syncFoodInfoFail, and an unlisted status calls nothing.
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
                    }
                    "03" -> {
                        // 删除 食物信息
                        val tag = reciveData.substring(6, 8)
                        if (tag == "00") {
                            Logger.d("deleteFoodInfo 删除食物成功")
                            foodInfoInterface?.deleteFoodInfoSuccess()
                        } else {
                            Logger.d("deleteFoodInfo 删除食物失败")
                            foodInfoInterface?.deleteFoodInfoFail()
                        }
                    }

                    "05" -> {
                        // 食物列表
                        val tag = reciveData.substring(6, 8)
                        // Tag 01 marks the end of the list transfer; any other tag only logs, with
                        // no listener call.
                        if (tag == "01") {
                            Logger.d("getFoodList 结束")
                            getDelegate()?.getFoodListEnd()
                            // An empty or null buffer still calls getFoodNumberList, with an empty
                            // list.
                            if (stringBuffer.isNullOrEmpty()) {
                                Logger.e("秤端没有食物数据")
                                foodInfoInterface?.getFoodNumberList(ArrayList())
                            } else {
                                val datas = stringBuffer.toString()
                                val listDatas = ArrayList<PPKorreFoodInfo>()
                                // The first hex byte is the item count and each item is 42 hex
                                // chars: one food-number byte and a 20-byte remote ID. "02"
                                // followed by 84 chars gives two foods.
                                val num = datas.substring(0, 2).toInt(16)
                                Logger.d("getFoodList number: $num")
                                val hexList = datas.substring(2)
                                for (i in 0 until num) {
                                    val korreFoodhex = hexList.substring(
                                        i * 42,
                                        (i + 1) * 42
                                    )
                                    val foodInfo = PPKorreFoodInfo()
                                    val foodNoHex = korreFoodhex.substring(0, 2)

                                    foodInfo.foodNo = ByteUtil.hexToTen(foodNoHex)
                                    // Everything after the first byte of the item is the remote
                                    // ID, matching the 40-char ID field in history records.
                                    val foodRemoteIdHex = korreFoodhex.substring(2)
                                    val remoteId = ByteUtil.hexStringToString(foodRemoteIdHex)
                                    foodInfo.foodRemoteId = remoteId
                                    listDatas.add(foodInfo)
                                }
                                foodInfoInterface?.getFoodNumberList(listDatas)
                            }
                        } else {
                            Logger.e("getFoodList 失败")
                        }
                    }
                }

            }
            "0E" -> {
                // 食物历史数据
                processFoodHistoryData(reciveData)
            }
            "0F" -> {
                // 营养成分
                val settingTag = reciveData.substring(4, 6)

                // The nutrient replies use the same status codes and foodInfoInterface callbacks
                // as group 0D, so listeners cannot tell food-info results from nutrient results.
                if (settingTag == "01") {
                    // 食物信息 开始同步
                    val tag = reciveData.substring(6, 8)
                    if (tag == "00") {
                        Logger.d("syncFoodNutrient 开始食物信息确认成功")
                        getDelegate()?.syncFoodNutrient()
                    } else {
                        Logger.d("syncFoodNutrient 开始食物信息确认失败")
                        foodInfoInterface?.syncFoodInfoFail()
                    }
                } else if (settingTag == "02") {
                    // Status 00 is reported as success; the other listed statuses as failure;
                    // unlisted ones are ignored.
                    when (reciveData.substring(6, 8)) {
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

            }
            "10" -> {
                // 用户信息
                val settingTag = reciveData.substring(4, 6)

                // These replies go to the inherited userInfoInterface, apart from the user-list
                // result, which goes to foodUserInfoInterface.
                when (settingTag) {
                    "01" -> {
                        // 用户信息同步
                        val tag = reciveData.substring(6, 8)
                        if (tag == "00") {
                            getDelegate()?.syncFoodUserInfo()
                        } else {
                            userInfoInterface?.syncUserInfoFail()
                        }
                    }
                    "02" -> {
                        //用户信息确认
                        val tag = reciveData.substring(6, 8)
                        if (tag == "00") {
                            userInfoInterface?.syncUserInfoSuccess()
                        } else {
                            userInfoInterface?.syncUserInfoFail()
                        }
                    }
                    "03" -> {
                        // 删除用户信息
                        val tag = reciveData.substring(6, 8)
                        if (tag == "00") {
                            getDelegate()?.deleteFoodUserInfo()
                        } else {
                            // The failure callback gets a model rebuilt from the delegate's
                            // current foodUserModel, so it names whichever user the delegate last
                            // held.
                            val user1 = PPUserModel.Builder().setUserID(getDelegate()?.foodUserModel?.userID)
                                .setMemberId(getDelegate()?.foodUserModel?.memberID)
                                .build()
                            userInfoInterface?.deleteUserInfoFail(user1)
                        }
                    }
                    "04" -> {
                        //删除指定用户信息
                        val tag = reciveData.substring(6, 8)
                        // Success and failure both report the same rebuilt user model, taken from
                        // the delegate's current foodUserModel.
                        val userId = getDelegate()?.foodUserModel?.userID
                        val memberId = getDelegate()?.foodUserModel?.memberID

                        val user1 = PPUserModel.Builder().setUserID(userId)
                            .setMemberId(memberId)
                            .build()
                        if (tag == "00") {
                            userInfoInterface?.deleteUserInfoSuccess(user1)
                        } else {
                            userInfoInterface?.deleteUserInfoFail(user1)
                        }
                    }
                    "05" -> {
                        // 用户信息列表发送
                        val tag = reciveData.substring(6, 8)
                        if (tag == "01") {
                            // Tag 01 means every user-list frame has arrived, so the buffer can be
                            // parsed.
                            receiverUserInfoList()
                        } else {
                            Logger.d("getFoodUserList 失败")
                            foodUserInfoInterface?.getFoodUserListFail()
                        }

                    }
                    "06" -> {
                        // 确认称端当前用户基本信息
                        val tag = reciveData.substring(6, 8)
                        if (tag == "00") {
                            getDelegate()?.currentFoodUserinfo()
                        } else {
                            userInfoInterface?.confirmCurrentUserInfoFail()
                        }

                    }
                    "07" -> {
                        // 称端当前用户信息确认结果
                        val tag = reciveData.substring(6, 8)
                        if (tag == "00") {
                            userInfoInterface?.confirmCurrentUserInfoSuccess()
                        } else {
                            userInfoInterface?.confirmCurrentUserInfoFail()
                        }
                    }
                }
            }
            "00" -> {
                // What a data frame holds depends on the request in flight, which the delegate
                // records as its send tag.
                val sendTag = getDelegate()?.getSendTag()

                // Payload starts at offset 4; offset 2-4 is ignored here, unlike the user-history
                // branch.
                if (sendTag == TorreHelper.SEND_TAG_FOOD_LIST) {
                    Logger.v("protocoDataF2--------- reciveData---------  $reciveData")
                    val receiverData = reciveData.substring(4)
                    if (stringBuffer != null) {
                        stringBuffer?.append(receiverData)
                    }
                } else if (sendTag == TorreHelper.SEND_TAG_MEMBER_FOOD_HISTORY) {
                    Logger.v("protocoDataF2--------- reciveData---------  $reciveData")
                    val receiverData = reciveData.substring(4)

                    if (stringBuffer != null) {
                        stringBuffer?.append(receiverData)
                    }

                } else if (sendTag == TorreHelper.SEND_TAG_USER_FOOD_HISTORY) {
                    // Offset 2-4 is a frame tag; a tag already in numberList marks a repeated
                    // frame, so its payload is not added again.
                    val tag = reciveData.substring(2, 4)

                    // If numberList is null, this test is false, so the frame is logged as
                    // filtered and nothing is added.
                    if (numberList?.contains(tag) == false) {
                        Logger.d("食物历史数据原始数据： reciveData： $reciveData")
                        numberList?.add(tag)
                        val receiverData = reciveData.substring(4)
                        stringBuffer?.append(receiverData)
                    } else {
                        Logger.d("被过滤掉的历史数据原始数据： reciveData： $reciveData")
                    }
                } else if (sendTag == TorreHelper.SEND_TAG_FOOD_USER_LIST) {
                    Logger.v("protocoDataF2--------- reciveData---------  $reciveData")
                    val receiverData = reciveData.substring(4)
                    stringBuffer?.append(receiverData)
                } else {
                    // Data frames under any other send tag go to the parent parser.
                    super.protocoDataF2(reciveData)
                }

            }
            else -> {
                super.protocoDataF2(reciveData)
            }
        }
    }

    /**
     * 重量数据及清零结果
     * @param reciveData 接收到数据
     */
    fun protocoDataF3Korre(
        reciveData: String?,
        obj: LFFoodScaleGeneral?,
    ) {
        // With a null frame, type is null, and Kotlin's nullable String.equals returns false for
        // both codes, so nothing happens.
        val type = reciveData?.substring(0, 2)

        // Type 12 is a live weight frame; type 13 carries a zeroing result in group 01.
        if (type.equals("12")) {
            onWeightDataProtocal(reciveData!!, obj)
        } else if (type.equals("13")) {

            // Both fields are only read for type 13 frames.
            val group = reciveData?.substring(4, 6)
            val tag = reciveData?.substring(6, 8)

            // Tag 02 reports zeroing success and 03 failure; other groups or tags are ignored.
            if (group.equals("01")) {
                if (tag.equals("02")) {
                    dataChangeListener?.zeroClearing(true, this.deviceModel)
                } else if (tag.equals("03")) {
                    dataChangeListener?.zeroClearing(false, this.deviceModel)
                }
            }
        }
    }


    /**
     * Parses the user-list buffer built from group 00 frames and reports it; called when the list
     * end frame arrives.
     */
    fun receiverUserInfoList() {
        val datas = stringBuffer.toString()

        val modelArray = ArrayList<PPKorreUserModel>()

        // The list is filled in place, so when some members are cut short the ones parsed before
        // that are still reported.
        korreDealWithMemberIdAndUserId(datas, modelArray)

        // The delegate is told the list is done before the listener gets it; a list with no
        // entries is still reported through getFoodUserListSuccess.
        getDelegate()?.getFoodUserListEnd()

        foodUserInfoInterface?.getFoodUserListSuccess(modelArray)
    }

    /**
     * 注册数据监听代理
     */
    fun registDataChangeListener(dataChangeListener: FoodScaleDataChangeListener?) {
        // Replaces any earlier listener; passing null stops weight and zeroing callbacks.
        this.dataChangeListener = dataChangeListener
    }

    /**
     * 食物信息回调监听
     */
    fun setFoodUserInfoInterface(userInfoInterface: PPFoodInfoInterface?) {
        // Despite the parameter name, this sets foodInfoInterface, which receives the group 0D and
        // 0F results and the food list.
        this.foodInfoInterface = userInfoInterface
    }

    /**
     * Only writes a log line; nothing is sent to the scale and the callback is not called here.
     */
    fun startMeasure(sendResultCallBack: PPBleSendResultCallBack?) {

        Logger.e("$TAG startMeasure 启动测量")

    }
}
