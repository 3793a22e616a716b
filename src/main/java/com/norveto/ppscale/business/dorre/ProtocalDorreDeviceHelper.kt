/*
 * Decodes hex-string payloads from a scale into member lists, history measurements and one F1
 * notice, reusing the Torre helper for everything else. Incoming hex piles up in the inherited
 * stringBuffer. reciveUserInfoListEnd reads it, picks the plain or nickname member layout from the
 * device's advanced config, and delivers PPUserModel objects to userInfoInterface. The three
 * history entry points cut buffered or passed-in hex into fixed-width records and hand each one to
 * historyItem. historyItem decodes the fields, writes them onto the delegate's
 * syncHistoryUserModel and a new PPBodyBaseModel, and reports through historyDataInterface.
 */
package com.norveto.ppscale.business.dorre

import android.text.TextUtils
import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.util.UserUtil
import com.dornenex.ppbase.vo.DeviceAdvanceHelper
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppbluetoothkit.core.HexSliceUtils
import com.dornenex.ppbluetoothkit.core.HistoryConstants
import com.dornenex.ppbluetoothkit.core.ImpedanceParser
import com.norveto.ppscale.business.ble.PPScaleHelper
import com.norveto.ppscale.business.torre.ProtocalTorreDeviceHelper
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil

class ProtocalDorreDeviceHelper : ProtocalTorreDeviceHelper() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread creates the
         * one shared instance.
         */
        private val instanceLazy: Lazy<ProtocalDorreDeviceHelper> = lazy { ProtocalDorreDeviceHelper() }

        fun requireInstance(): ProtocalDorreDeviceHelper {
            return instanceLazy.value
        }


        /**
         * 获取单例实例
         */
        fun getInstance(): ProtocalDorreDeviceHelper
            = requireInstance()
    }



    /**
     * 处理memberId 和 userId
     */
    fun dorreDealWithMemberIdAndUserId(reciveStr:String, settingModelArray:MutableList<PPUserModel>) {
        // A block needs 128 chars of user id, a 2-char count and at least one record. Exactly 130
        // chars, which is a header with no records, is ignored too, and this is also what ends the
        // recursion below.
        if (reciveStr.length <= 130) {
            return
        }
        // 拿到前64字节数据（128字符）
        val userIdHex = reciveStr.substring(0, 128)
        // The first 64 bytes hold the user id as text bytes, which is copied into every record of
        // this block.
        val userIdMormal = ByteUtil.hexStringToString(userIdHex)
        // The one-byte member count at chars 128–130 fixes how many records this block holds and
        // where the next block starts.
        val memberIdCount = HexSliceUtils.parseHexSlice(
            reciveStr,
            128,
            130,
            "substring(...)"
        )
        val dataHex = reciveStr.substring(130)
        // 每条152字符 格式: 64字节memberId + 1字节PIndex + 1字节Age + 1字节性别 + 2字节身高(低字节在前) + 1字节运动模式 + 2字节体重(低字节在前)
        val itemLen = 152
        // Each record is 152 chars (76 bytes). The fields end at char 144, and chars 144–152 are
        // not read.
        for (item in 0 until memberIdCount) {
            val userModel = PPUserModel.Builder()
            userModel.setUserID(userIdMormal)
            // A short record stops the whole method. Records already added stay in the list, and
            // no later block is parsed.
            if (dataHex.length < (item + 1) * itemLen) {
                return
            }
            val itemHex = dataHex.substring(item * itemLen, (item + 1) * itemLen)
            val userIdHex2 = itemHex.substring(0, 128)
            userModel.setMemberId(ByteUtil.hexStringToString(userIdHex2))
            userModel.PIndex = HexSliceUtils.parseHexSlice(itemHex, 128, 130, "substring(...)")
            userModel.setAge(ByteUtil.hexToTen(itemHex.substring(130, 132)))
            userModel.setSex(UserUtil.getEnumSexType(ByteUtil.hexToTen(itemHex.substring(132, 134))))
            // Height is low byte first, so the two bytes are swapped before conversion. For
            // example, bytes A6 00 become "00A6", which reads as 166 in hex.
            userModel.setHeight(ByteUtil.hexToTen(itemHex.substring(136, 138) + itemHex.substring(134, 136)))
            // Only a value of exactly 1 turns athlete mode on; any other byte turns it off.
            userModel.setAthleteMode((ByteUtil.hexToTen(itemHex.substring(138, 140)) == 1))
            // Weight is stored little-endian in hundredths of a kilogram. Bytes 70 17 become
            // 0x1770 = 6000, which gives 60.0 kg.
            userModel.setWeightKg(ByteUtil.hexToTen(itemHex.substring(142, 144) + itemHex.substring(140, 142)) / 100.0)
            settingModelArray.add(userModel.build())
        }
        // Several user blocks can be concatenated. Each block takes 130 + count × 152 chars, and
        // the remainder is parsed the same way, appending to the same list.
        val userModelHexData = reciveStr.substring(memberIdCount * (itemLen) + 130)
        dorreDealWithMemberIdAndUserId(userModelHexData, settingModelArray)
        // Runs once per recursion level, after the deeper levels have printed.
        println(settingModelArray)
    }

    /**
     * Same block layout as dorreDealWithMemberIdAndUserId, but each record is 176 chars, with a
     * 12-byte nickname at chars 152–176 after the usual fields.
     */
    fun dorreDealWithMemberIdAndUserIdByName(reciveStr:String, settingModelArray:MutableList<PPUserModel>) {
        if (reciveStr.length <= 130) {
            return
        }
        val userIdHex = reciveStr.substring(0, 128)
        val userIdMormal = ByteUtil.hexStringToString(userIdHex)
        val memberIdCount = HexSliceUtils.parseHexSlice(reciveStr, 128, 130, "substring(...)")
        val dataHex = reciveStr.substring(130)
        // 每条176字符，在不带昵称的格式后 152~176 字符为昵称
        val itemLen = 176
        repeat(memberIdCount) { index ->
            val userModel = PPUserModel.Builder()
            userModel.setUserID(userIdMormal)
            if (dataHex.length < (index + 1) * itemLen) {
                // repeat is inline, so this return exits the whole method, not just one iteration.
                // A truncated record drops all later records and blocks.
                return
            }
            val itemHex = dataHex.substring(index * itemLen, (index + 1) * itemLen)
            val userIdHex2 = itemHex.substring(0, 128)
            userModel.setMemberId(ByteUtil.hexStringToString(userIdHex2))
            userModel.PIndex = HexSliceUtils.parseHexSlice(itemHex, 128, 130, "substring(...)")
            userModel.setAge(ByteUtil.hexToTen(itemHex.substring(130, 132)))
            userModel.setSex(UserUtil.getEnumSexType(ByteUtil.hexToTen(itemHex.substring(132, 134))))
            userModel.setHeight(ByteUtil.hexToTen(itemHex.substring(136, 138) + itemHex.substring(134, 136)))
            userModel.setAthleteMode((ByteUtil.hexToTen(itemHex.substring(138, 140)) == 1))
            userModel.setWeightKg(ByteUtil.hexToTen(itemHex.substring(142, 144) + itemHex.substring(140, 142)) / 100.0)

            // The nickname is read only in this layout, and its bytes are decoded as text like the
            // ids.
            val nameHex = itemHex.substring(152, 176)
            val userName = ByteUtil.hexStringToString(nameHex)
            Logger.i("Dorre 拿到设备端的userName = $userName")
            userModel.setUserName(userName)

            settingModelArray.add(userModel.build())
        }

        // The next block begins after 130 + count × 176 chars.
        val userModelHexData = reciveStr.substring(memberIdCount * itemLen + 130)
        dorreDealWithMemberIdAndUserIdByName(userModelHexData, settingModelArray)
        println(settingModelArray)
    }

    /**
     * Offsets are written as 2 × byte index because each byte is two hex chars. Bytes 0–13 are the
     * fixed header, and impedance starts at byte 14.
     */
    override fun historyItem(memberID:String?, itemStrHex:String) {
        Logger.d("syncHistory item Hex = $itemStrHex")
        //时间戳：4byte 16进制
        //成员索引：1byte 16进制
        //年龄：1byte 16进制
        //性别：1byte 16进制
        //身高：2byte 16进制
        //运动员模式：1byte 16进制
        //体重：2byte 16进制
        //心率：1byte 16进制
        //阻抗类型标识： 1byte
        //阻抗数据：N byte
        val time = itemStrHex.substring(0, 2 * 4)
        val timeL: Long = TorreHelper.getTimeL(time)
        // Records whose decoded time falls below this constant are dropped silently, with no
        // callback.
        if (timeL < HistoryConstants.ABNORMAL_HISTORY_INTERVAL_TIME_TORRE) {
            return
        }
        val timeStr = TorreHelper.getTime(time)
        val pMemberId = HexSliceUtils.parseHexSlice(itemStrHex, 2 * 4, 2 * 5, "substring(...)")
        //Age
        val age = HexSliceUtils.parseHexSlice(itemStrHex, 2 * 5, 2 * 6, "substring(...)")
        //Gender
        val gender = HexSliceUtils.parseHexSlice(itemStrHex, 2 * 6, 2 * 7, "substring(...)")
        //Height
        val height = HexSliceUtils.parseHexSlice(itemStrHex, 2 * 7, 2 * 9, "substring(...)")
        val isAthleteMode = HexSliceUtils.parseHexSlice(itemStrHex, 2 * 9, 2 * 10, "substring(...)")
        // Bytes 10–12 hold the weight, which TorreHelper converts to its integer weight form.
        val weightHex = itemStrHex.substring(2 * 10, 2 * 12)
        val weightKgInt = TorreHelper.getWeightKgInt(weightHex)
        //heartRate
        val heartRateHeart = itemStrHex.substring(2 * 12, 2 * 13)
        val heartRate = TorreHelper.getHeartRate(heartRateHeart)
        var impedance = 0
        val facWeightModel = PPBodyBaseModel()
        //ImpendanceCalcuteType
        val valueType = itemStrHex.substring(2 * 13, 2 * 14)
        // Byte 13 selects the impedance layout. Any value other than 00–03 leaves the model
        // without impedance.
        when (valueType) {
            "00" -> {
                // Eight-electrode layout: ten 4-byte values (40 bytes), each a 20 kHz and 100 kHz
                // pair for right arm, left arm, trunk, right leg and left leg, in that order.
                val impedanceData = itemStrHex.substring(2 * 14)
                Logger.d("Dorre syncHistory item 8电极 impedanceData : $impedanceData")
                facWeightModel.setZ20KhzRightArmEnCode(TorreHelper.getImpedance(impedanceData.substring(0, 2 * 4)))
                facWeightModel.setZ100KhzRightArmEnCode(ImpedanceParser.getImpedanceFromRange(impedanceData, 2 * 4, 2 * 8, "substring(...)"))
                facWeightModel.setZ20KhzLeftArmEnCode(ImpedanceParser.getImpedanceFromRange(impedanceData, 2 * 8, 2 * 12, "substring(...)"))
                facWeightModel.setZ100KhzLeftArmEnCode(ImpedanceParser.getImpedanceFromRange(impedanceData, 2 * 12, 2 * 16, "substring(...)"))
                facWeightModel.setZ20KhzTrunkEnCode(ImpedanceParser.getImpedanceFromRange(impedanceData, 2 * 16, 2 * 20, "substring(...)"))
                facWeightModel.setZ100KhzTrunkEnCode(ImpedanceParser.getImpedanceFromRange(impedanceData, 2 * 20, 2 * 24, "substring(...)"))
                facWeightModel.setZ20KhzRightLegEnCode(ImpedanceParser.getImpedanceFromRange(impedanceData, 2 * 24, 2 * 28, "substring(...)"))
                facWeightModel.setZ100KhzRightLegEnCode(ImpedanceParser.getImpedanceFromRange(impedanceData, 2 * 28, 2 * 32, "substring(...)"))
                facWeightModel.setZ20KhzLeftLegEnCode(ImpedanceParser.getImpedanceFromRange(impedanceData, 2 * 32, 2 * 36, "substring(...)"))
                facWeightModel.setZ100KhzLeftLegEnCode(ImpedanceParser.getImpedanceFromRange(impedanceData, 2 * 36, 2 * 40, "substring(...)"))
            }
            "01" -> {
                // Four-electrode single frequency: one 4-byte value at bytes 14–18.
                impedance = ImpedanceParser.getImpedanceFromRange(itemStrHex, 2 * 14, 2 * 18, "substring(...)")
                Logger.d("Dorre syncHistory item 4电极交流 单频 impedance:$impedance")
                facWeightModel.setImpedance(impedance)
            }
            "02" -> {
                // Dual frequency: the 20 kHz value is at bytes 14–18 and the 100 kHz value at
                // bytes 20–24. Bytes 18–20 are skipped.
                impedance = ImpedanceParser.getImpedanceFromRange(itemStrHex, 2 * 14, 2 * 18, "substring(...)")
                val impedance100EnCode = ImpedanceParser.getImpedanceFromRange(itemStrHex, 2 * 20, 2 * 24, "substring(...)").toLong()
                Logger.d("Dorre syncHistory item 4电极双频 impedance:$impedance impedance100EnCode:$impedance100EnCode")
                facWeightModel.setImpedance(impedance)
                facWeightModel.setPpImpedance100EnCode(impedance100EnCode)
            }
            "03" -> {
                // Direct-current layout uses only 2 bytes, at 14–16. For direct-calculation
                // devices it is scaled by integer division, so 5234 becomes 523.
                impedance = ImpedanceParser.getImpedanceFromRange(itemStrHex, 2 * 14, 2 * 16, "substring(...)")
                if (deviceModel != null) {
                    if (deviceModel?.deviceCalcuteType?.type == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeDirect.type) {
                        impedance /= 10
                    }
                }
                Logger.d("Dorre syncHistory item 4电极直流 impedance:$impedance")
                facWeightModel.setImpedance(impedance)
            }
        }
        // The header fields go onto the delegate's sync user model rather than a new one. If the
        // delegate or its model is null, the measurement is reported with a null user.
        val syncHistoryUserModel = getDelegate()?.syncHistoryUserModel
        syncHistoryUserModel?.apply {
            this.memberID = memberID
            this.PIndex = pMemberId
            this.age = age
            this.userHeight = height
            this.sex = UserUtil.getEnumSexType(gender)
            this.isAthleteMode = isAthleteMode == 1
        }
        facWeightModel.apply {
            this.weight = weightKgInt
            this.deviceModel = this@ProtocalDorreDeviceHelper.deviceModel
            this.userModel = syncHistoryUserModel
            this.heartRate = heartRate
            // History records carry no foot length and no heart-rate-in-progress flag, so both are
            // reset here.
            this.footLen = 0
            this.isHeartRating = false
        }.also {
            historyDataInterface?.monitorHistoryData(facWeightModel, timeStr)
        }
    }

    /**
     * Buffered data is a member-id prefix followed by 18-byte records. The buffer is cleared
     * before parsing, so a parse failure cannot be retried from it.
     */
    override fun onAllHistorySync() {
        val historyData: String = stringBuffer.toString()
        if (!TextUtils.isEmpty(historyData)) {
            clearStringBuffer()
            Logger.d("syncHistory item historyData = $historyData")
            val userIdLen = TorreHelper.memberIdMormalLen * 2
            val hitoryItemLen = 18 * 2
            val historyAllLen = historyData.length - userIdLen
            // Integer division drops a trailing partial record. With 75 chars after the prefix, 75
            // / 36 = 2 records are parsed.
            val itemSize = historyAllLen / hitoryItemLen
            val memberIdHex = historyData.substring(0, userIdLen)
            Logger.d("syncHistory item memberIdHex = $memberIdHex")
            val memberId = ByteUtil.hexStringToString(memberIdHex)
            Logger.d("syncHistory item memberId = $memberId")
            if (itemSize > 0) {
                for (item in 0 until itemSize) {
                    val itemHex = historyData.substring(userIdLen + item * hitoryItemLen,
                        userIdLen + (item + 1) * hitoryItemLen)
                    historyItem(memberId, itemHex)
                }
            }
        }
    }

    /**
     * The sync end is sent to the device before parsing. Without historyDataInterface nothing is
     * parsed and no end is reported.
     */
    override fun onReceiveHistory04() {
        getDelegate()?.sendSyncHistoryEnd()
        if (historyDataInterface != null) {
            if (stringBuffer != null) {
                val data = stringBuffer.toString()
                // Fewer than 26 chars means the type byte cannot be read, so a failure is reported
                // instead of an end.
                if (data.length < 26) {
                    Logger.d("数据长度不足26个字符")
                    historyDataInterface?.monitorHistoryFail()
                    return
                }
                // 取出阻抗类型，索引从0开始
                val impendanceType = data.substring(24, 26)

                val hitoryItemLen: Int
                if (impendanceType.equals("03", ignoreCase = true)) {
                    Logger.d("阻抗类型是直流")
                    // Direct-current records are 16 bytes, 2 shorter than the others, because
                    // their impedance is 2 bytes.
                    hitoryItemLen = 16
                } else {
                    Logger.d("阻抗类型不是直流")
                    hitoryItemLen = 18
                }
                // The buffer has no member-id prefix here. With 18-byte records, 96 chars give 2
                // records, and the 24 leftover chars are ignored.
                val itemSize = data.length / (hitoryItemLen * 2)
                for (item in 0 until itemSize) {
                    val itemHex = data.substring(
                        item * hitoryItemLen * 2,
                        (item + 1) * hitoryItemLen * 2
                    )
                    Logger.d("syncHistory item Hex = $itemHex")
                    // The member id is passed as an empty string because this stream carries none.
                    historyItem("", itemHex)

                }
            }
            // Reached after parsing, or with nothing parsed when stringBuffer is null.
            historyDataInterface?.monitorHistoryEnd(deviceModel)
        }
    }

    /**
     * Unlike onAllHistorySync, the prefix length here comes from userIdMormalLen, and the record
     * width comes from the device's calculation type.
     */
    override fun onUserHistorySync(historyData: String) {
        if (!TextUtils.isEmpty(historyData)) {
            Logger.d("syncHistory item historyData = $historyData")
            val userIdLen = TorreHelper.userIdMormalLen * 2
            val historyAllLen = historyData.length - userIdLen
            val memberIdHex = historyData.substring(0, userIdLen)
            Logger.d("syncHistory item memberIdHex = $memberIdHex")
            val memberId = ByteUtil.hexStringToString(memberIdHex)
            Logger.d("syncHistory item memberId = $memberId" )
            // 计算每条数据的长度
            var hitoryItemLen = 18 * 2
            if (PPScaleHelper.isCalcute8(deviceModel?.deviceCalcuteType?.type)) {
                // 108 chars = 54 bytes, which is the 14-byte header plus the 40-byte
                // eight-electrode block.
                hitoryItemLen = 108
            } else if (PPScaleHelper.isCalculate2Frequency(deviceModel?.deviceCalcuteType?.type)) {
                // 52 chars = 26 bytes. That covers the dual-frequency values up to byte 24, plus 2
                // more bytes.
                hitoryItemLen = 52
            }
            Logger.d("syncHistory item hitoryItemLen = $hitoryItemLen historyAllLen:$historyAllLen")
            val itemSize = historyAllLen / hitoryItemLen
            if (itemSize > 0 ) {
                for (item in 0 until itemSize) {
                    val itemHex = historyData.substring(userIdLen + item * hitoryItemLen,
                        userIdLen + (item + 1) * hitoryItemLen)
                    historyItem(memberId, itemHex)
                }

            }
        }else{
            Logger.d("syncHistory item historyData is null" )
        }
    }

    /**
     * Only a first byte of "46" is handled here; every other F1 subcommand goes to the Torre
     * implementation.
     */
    override fun protocoDataF1(reciveData:String) {
        val s = reciveData.substring(0, 2)
        when (s) {
            // 处理  设备用户信息修改标识
            "46" -> {
                val hexNum1 = reciveData.substring(4, 6)
                Logger.d("userInfoEditState 设备用户信息修改标识：" + hexNum1)
                // Chars 2–4 are skipped. The two following bytes are passed as integers in their
                // wire order.
                modeChangeInterface?.userInfoEditStateCallBack(ByteUtil.hexToTen(hexNum1), ByteUtil.hexToTen(reciveData.substring(6, 8)))
            }
            else -> {
                super.protocoDataF1(reciveData)
            }
        }
    }

    // region 解析用户数据

    override fun reciveUserInfoListEnd() {
        // The buffer is read but not cleared here.
        val memberListHex = this@ProtocalDorreDeviceHelper.stringBuffer.toString()
        val settingModelArray = ArrayList<PPUserModel>()
        val advansedConfig = PPScaleHelper.getConfigDevice(deviceModel?.deviceSettingId)
        Logger.i("Dorre reciveUserInfoListEnd " + advansedConfig?.advancedConfig.toString())
        // The same buffer is parsed as either 176-char or 152-char records. A wrong config choice
        // misaligns every field after the first record.
        if (DeviceAdvanceHelper.isSupportNickname(advansedConfig?.advancedConfig)) {
            Logger.i("Dorre reciveUserInfoListEnd 支持昵称")
            dorreDealWithMemberIdAndUserIdByName(memberListHex, settingModelArray)
        } else {
            Logger.i("Dorre reciveUserInfoListEnd 不支持昵称")
            dorreDealWithMemberIdAndUserId(memberListHex, settingModelArray)
        }

        // The device is told the list was confirmed before the parsed list is handed to the
        // listener.
        getDelegate()?.userListConfirmEnd()
        userInfoInterface?.getUserListByUserModelSuccess(settingModelArray)
    }

    /**
     * Narrows the shared Dorre delegate to its own type and returns null if getInstanceDorre
     * yields anything else.
     */
    override fun getDelegate(): DorreDelegate? {
        val delegate = DorreDelegate.getInstanceDorre()
        return if (delegate is DorreDelegate) {
            delegate
        } else {
            null
        }
    }

}
