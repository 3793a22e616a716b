/*
 * Converts between the scale's hex-string byte encoding and app values, in both directions. The
 * parsers take fixed two-character byte slices from a received hex string and reassemble
 * little-endian fields before converting them. The builders turn a PPUserModel into one
 * concatenated hex payload of fixed-width fields in a set order. Apart from the mutable settings
 * below, no state is kept, and no call depends on an earlier one.
 */
package com.norveto.ppscale.business.forre

import android.text.TextUtils

import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.util.UserUtil
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserModel
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil.autoLeftPadZero
import com.norveto.ppscale.util.ByteUtil.autoPadZero
import com.norveto.ppscale.util.ByteUtil.binaryToHex
import com.norveto.ppscale.util.ByteUtil.decimal2Hex
import com.norveto.ppscale.util.ByteUtil.hexToLittleEndianMode
import com.norveto.ppscale.util.ByteUtil.hexToTen
import com.norveto.ppscale.util.ByteUtil.hexToTenL
import com.norveto.ppscale.util.ByteUtil.longToHexAndSpecLen
import com.norveto.ppscale.util.ByteUtil.stringToHexString
import com.norveto.ppscale.util.DateUtil.formatDatetime
import com.norveto.ppscale.util.UnitUtil.unitTorre2PPUnit

import java.math.BigDecimal
import java.util.Date
import kotlin.math.min

/**
 * Singleton holding no per-call state, but every setting below is a public var, so any caller can
 * change lengths or tags for all later calls.
 */
object ForreHelper {
    var normalMtuLen = 244
    /**
     * A length in bytes, so each id field is 0x40 * 2 = 128 hex characters wide.
     */
    var userIdMormalLen = 0x40
    var memberIdMormalLen = 0x40

    var SEND_TAG_NORMAL = -0x1 // 普通指令
    var SEND_TAG_LOG = 0x1 // log 日志
    var SEND_TAG_HISTORY = 0x2 // 历史数据
    var SEND_TAG_WIFI_LIST = 0x4 // Wi-Fi 列表
    var SEND_TAG_INDEX_ACQUISITION = 0x6 // 索引获取
    var SEND_TAG_USER_LIST = 0x7 // 用户列表
    var SEND_TAG_MATHCH_USER = 0x8 // 匹配用户 回执 Index 获取
    var SEND_TAG_CONFIG_WIFI_INFO = 0x9 // 配网信息
    var SEND_TAG_ALL_HISTORY = 0x0A // 历史数据
    var SEND_TAG_USER_HISTORY = 0x0B // 匹配对应的用户列表

    var CONFIG_WIFI_TAG_SSID = 0x1 //ssid
    var CONFIG_WIFI_TAG_PASSWORD = 0x2 //password
    var CONFIG_WIFI_TAG_DOMAIN = 0x3 //domain


    /**
     * Matches a dot, any one digit, three nines and any further digits, such as ".1999" or
     * ".09995".
     */
    var pattern: String = "\\.\\d{1}9{3}\\d*"

    /**
     * Reads the first two bytes, lowest first, as hundredths of a kilogram. For example, "7017"
     * becomes "1770", which is 6000, which is 60.0 kg.
     */
    fun getWeightKg(reciveData: String): Double {

        val weightHexL = reciveData.slice(0..1) // 小端模式，低位在前
        val weightHexH = reciveData.slice(2..3)
        return hexToTen(weightHexH + weightHexL) / 100.0
    }

    /**
     * Same byte order as getWeightKg, but returns the raw hundredths without dividing.
     */
    fun getWeightKgInt(reciveData: String): Int {

        val weightHexL = reciveData.slice(0..1) // 小端模式，低位在前
        val weightHexH = reciveData.slice(2..3)

        return hexToTen(weightHexH + weightHexL)
    }

    fun getHeartRate(heartRateHex: String): Int {
        // "00" and "FF" both mean no reading, so both return 0.
        if (heartRateHex == "00" || heartRateHex == "FF") {
            return 0
        }
        return hexToTen(heartRateHex)
    }

    /**
     * Fully reverses four bytes: each later byte is prepended to the high part and byte 0 goes
     * last, so "01020304" becomes "04030201" before conversion.
     */
    fun getImpedance(reciveData: String): Int {
        val impedanceHexL = reciveData.slice(0..1) // 小端模式，低位在前
        var impedanceHexH = reciveData.substring(2, 4)
        impedanceHexH = reciveData.substring(4, 6) + impedanceHexH
        impedanceHexH = reciveData.substring(6, 8) + impedanceHexH
        return hexToTen(impedanceHexH + impedanceHexL)
    }


    /**
     * Uses the same four-byte reversal as getImpedance, read as Unix seconds, then scaled to
     * milliseconds for Date and formatted.
     */
    fun getTime(hex: String): String {
        val timeHexL = hex.slice(0..1) // 小端模式，低位在前
        var timeHexH = hex.substring(2, 4)
        timeHexH = hex.substring(4, 6) + timeHexH
        timeHexH = hex.substring(6, 8) + timeHexH
        val long: Long = hexToTenL(timeHexH + timeHexL)
        val dateTime = Date()
        dateTime.time = long * 1000
        return formatDatetime(dateTime)
    }


    /**
     * Same decoding as getTime, but returns epoch milliseconds instead of a formatted string.
     */
    fun getTimeL(hex: String): Long {
        val timeHexL = hex.slice(0..1) // 小端模式，低位在前
        var timeHexH = hex.substring(2, 4)
        timeHexH = hex.substring(4, 6) + timeHexH
        timeHexH = hex.substring(6, 8) + timeHexH
        val long: Long = hexToTenL(timeHexH + timeHexL)
        return long * 1000
    }


    /**
     * Going through BigDecimal of the decimal string avoids binary rounding in the multiply, and
     * toInt then truncates any extra digits. For example, 65.5 gives 6550, which is 0x1996; that
     * is padded to four characters and becomes "9619".
     */
    fun weightToHex(weight: Double): String {
        val weightFloat: BigDecimal = BigDecimal(weight.toString()).multiply(BigDecimal("100"))
        val intWeight = weightFloat.toInt()
        var hexString = decimal2Hex(intWeight)
        hexString = autoLeftPadZero(hexString, 4)
        hexString = hexToLittleEndianMode(hexString)
        return hexString
    }


    fun weightKgToHex(weight: Double): String {
        // Adding 0.005 before truncating rounds to the nearest hundredth, so a double like 70.1,
        // whose product can land just under 7010, still encodes as 7010.
        var hexString = longToHexAndSpecLen(((weight + 0.005) * 100).toInt(), 4)
        hexString = hexToLittleEndianMode(hexString)
        return hexString
    }

    /**
     * Each non-empty id is hex-encoded and padded to 128 characters, and both the user and member
     * ids are sized with userIdMormalLen. A null or empty id falls back to
     * TorreDeviceManager.normalMemberId, so the result is always user part followed by member
     * part.
     */
    fun getUseridHex(userId: String?, memberId: String?): String {
        var userIdHex = TorreDeviceManager.normalMemberId
        if (!TextUtils.isEmpty(userId)) {
            userIdHex = autoPadZero(stringToHexString(userId), userIdMormalLen * 2)
        }
        var memberIdHex = TorreDeviceManager.normalMemberId
        if (!TextUtils.isEmpty(memberId)) {
            memberIdHex = autoPadZero(stringToHexString(memberId), userIdMormalLen * 2)
        }
        return String.format("%s%s", userIdHex, memberIdHex)
    }

    /**
     * Same layout as getUseridHex, but empty ids fall back to the delete-specific defaults, and
     * the user and member fallbacks differ.
     */
    fun getDeleteSendUseridHex(userId: String?, memberId: String?): String {
        var userIdHex = TorreDeviceManager.normalDeleteUId
        if (!TextUtils.isEmpty(userId)) {
            userIdHex = autoPadZero(stringToHexString(userId), userIdMormalLen * 2)
        }
        var memberIdHex = TorreDeviceManager.deleteNormalMemberId
        if (!TextUtils.isEmpty(memberId)) {
            memberIdHex = autoPadZero(stringToHexString(memberId), userIdMormalLen * 2)
        }
        return String.format("%s%s", userIdHex, memberIdHex)
    }


    fun getSyncUserInfoCF608Hex(userModel: PPUserModel): String {
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = $userModel")
        // Ids come from TorreHelper here, not from this object's getUseridHex.
        var userIdHex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")

        //年龄
        val age = userModel.age
        var ageHex = decimal2Hex(age)
        Logger.v("syncUserInfo ageHex = $ageHex")

        //性别
        var sex = UserUtil.getEnumSex(userModel.sex)
        var sexHex = decimal2Hex(sex)
        Logger.v("syncUserInfo sexHex = $sexHex")

        //身高
        var heightHex = hexToLittleEndianMode(userModel.userHeight, 4)
        Logger.v("syncUserInfo heightHex = $heightHex")

        //高 7 位表示 userIndex，最低位 1 在运动模式 0 不在运动模式
        val PIndex: Int = userModel.PIndex

        val isAthleteModeBit = if (userModel.isAthleteMode) "1" else "0"

        // "%8s" left-pads the binary with spaces, which are then turned into zeros, and
        // substring(1, 8) keeps the low 7 bits. For example, PIndex 5 gives "00000101", then
        // "0000101", and with the athlete bit "00001011", which is 0x0B. Values above 127 lose
        // their top bit.
        var userIndexBitnary = Integer.toBinaryString(PIndex)
        userIndexBitnary = String.format("%8s", userIndexBitnary).replace(' ', '0').substring(1, 8) + isAthleteModeBit
        val userIndexHex = binaryToHex(userIndexBitnary)
        Logger.v("syncUserInfo userIndexHex = $userIndexHex userIndexBitnary:$userIndexBitnary")

        //Weight
        val weightKgFloat = userModel.weightKg
        // Rounds to hundredths of a kilogram as in weightKgToHex, written as two little-endian
        // bytes.
        var weightHex = hexToLittleEndianMode(((weightKgFloat + 0.005) * 100).toInt(), 4)
        Logger.v("syncUserInfo weightHex = $weightHex")
        // The field order here is the payload layout: ids, age, sex, height, packed index byte,
        // weight.
        var userDataHex = ""
        userDataHex += userIdHex
        userDataHex += ageHex
        userDataHex += sexHex

        userDataHex += heightHex
        userDataHex += userIndexHex
        userDataHex += weightHex
        Logger.d("syncUserInfo 组装用户信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }


    /**
     * Unlike the CF608 form, the index takes its own byte, the athlete flag is a separate
     * "01"/"00" byte, and a four-byte update time is appended at the end.
     */
    fun getSyncUserInfoHex(userModel: PPUserModel): String {
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = $userModel")
        var userIdHex = getUseridHex(userModel.userID, userModel.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")

        //本地 Index  1byte
        val PIndex: Int = userModel.PIndex
        var localIdHex = decimal2Hex(PIndex)
        Logger.v("syncUserInfo localIdHex = $localIdHex")

        //年龄
        val ageIdHex = decimal2Hex(userModel.age)
        var ageHex = ageIdHex
        Logger.v("syncUserInfo ageHex = $ageHex")

        //性别
        var sex = UserUtil.getEnumSex(userModel.sex)
        var sexHex = decimal2Hex(sex)
        Logger.v("syncUserInfo sexHex = $sexHex")

        //身高
        var heightHex = hexToLittleEndianMode(userModel.userHeight, 4)
        Logger.v("syncUserInfo heightHex = $heightHex")

        //运动员模式
        val athleteModeHex = if (userModel.isAthleteMode) "01" else "00"
        Logger.v("syncUserInfo athleteModeHex = $athleteModeHex")

        //时间戳
        var timeStamp: Long = System.currentTimeMillis() / 1000
        var timeStampHexStr = decimal2Hex(timeStamp)
        var userInfoUpdateTimeHex = autoLeftPadZero(timeStampHexStr, 8)
        userInfoUpdateTimeHex = hexToLittleEndianMode(userInfoUpdateTimeHex)
        Logger.v("syncUserInfo userInfoUpdateTimeHex = $userInfoUpdateTimeHex")

        //Weight
        val weightKgFloat = userModel.weightKg
        var weightHex = hexToLittleEndianMode(((weightKgFloat + 0.005) * 100).toInt(), 4)
        Logger.v("syncUserInfo weightHex = $weightHex")
        var userDataHex = ""
        userDataHex += userIdHex
        userDataHex += localIdHex
        userDataHex += ageHex
        userDataHex += sexHex

        userDataHex += heightHex
        userDataHex += athleteModeHex
        userDataHex += weightHex
        userDataHex += userInfoUpdateTimeHex
        Logger.d("syncUserInfo 组装用户信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }

    //同步七天数据
    fun getSyncUserSevenWeightInfoHex(userModel: PPUserModel): String {
        var userIdHex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID)

        Logger.d("syncUserInfo 组装7天体重用户信息")
        Logger.d("syncUserInfo user  = $userModel")

        //目标体重
        var targetWeightHex = weightToHex(userModel.targetWeight)
        Logger.v("syncUserInfo targetWeightHex = $targetWeightHex")

        //合理体重
        var ideaWeightHex = weightToHex(userModel.ideaWeight)
        Logger.v("syncUserInfo ideaWeightHex = $ideaWeightHex")

        val sevenDayDataArray = userModel.userWeightArray
        val sevenDayTimeArray = userModel.userWeightTimeArray
        var sevenDayData = StringBuilder()
        var sevenDayDataTimeHex = StringBuilder()
        var sevenDayDataNum = 0
        if (sevenDayDataArray != null) {
            // Caps the count at 7; a null weight array leaves it at 0 and writes only padding.
            sevenDayDataNum = min(sevenDayDataArray.size.toDouble(), 7.0).toInt()
        }
        Logger.v("syncUserInfo sevenDayDataNum = ${decimal2Hex(sevenDayDataNum)}")

        // 7天体重
        if (sevenDayDataArray != null && sevenDayDataNum > 0) {
            for (i in 0 until sevenDayDataNum) {
                val iWeightInt = ((sevenDayDataArray[i] + 0.005) * 100).toInt()
                // The timestamp array is indexed in step with the weight array, so it needs at
                // least as many entries. Times are stored in milliseconds and sent as seconds.
                var time: Long = sevenDayTimeArray[i] / 1000

                if (time < 0) {
                    // A negative time is replaced by the current time, not sent as-is.
                    time = System.currentTimeMillis() / 1000
                }
                Logger.v("syncUserInfo i:$i iWeight:$iWeightInt time:$time")
                sevenDayData.append(
                    hexToLittleEndianMode(
                        autoLeftPadZero(decimal2Hex(iWeightInt), 4)
                    )
                )
                sevenDayDataTimeHex.append(
                    hexToLittleEndianMode(
                        autoLeftPadZero(
                            decimal2Hex(time), 8
                        )
                    )
                )
            }
        }

        //补齐 7 条体重和时间戳
        sevenDayData = StringBuilder(autoPadZero(sevenDayData.toString(), 28))
        sevenDayDataTimeHex = StringBuilder(autoPadZero(sevenDayDataTimeHex.toString(), 56))

        Logger.v("syncUserInfo sevenDayData = $sevenDayData")
        Logger.v("syncUserInfo sevenDayDataTimeHex = $sevenDayDataTimeHex")

        //体脂类型，固定写死
        val fatTypeHex = "FF" + "00"
        Logger.v("syncUserInfo fatTypeHex = $fatTypeHex")

        //BMI
        var bmiHex = hexToLittleEndianMode((userModel.bmi * 100).toInt(), 4)
        Logger.v("syncUserInfo bmiHex = $bmiHex")

        //bodyfat
        var bodyfatHex = hexToLittleEndianMode((userModel.bodyfat * 100).toInt(), 4)
        Logger.v("syncUserInfo bodyfatHex = $bodyfatHex")

        //heartRate
        var heartRateHex = hexToLittleEndianMode(autoLeftPadZero(decimal2Hex(userModel.heartRate * 10), 4))
        Logger.v("syncUserInfo heartRateHex = $heartRateHex")

        //muscleRate
        var muscleRateHex = hexToLittleEndianMode((userModel.muscleRate * 100).toInt(), 4)
        Logger.v("syncUserInfo muscleRateHex = $muscleRateHex")

        //muscle
        var muscleHex = hexToLittleEndianMode((userModel.muscle * 100).toInt(), 4)
        Logger.v("syncUserInfo muscleHex = $muscleHex")
        //bone
        var boneHex = hexToLittleEndianMode((userModel.bone * 100).toInt(), 4)
        Logger.v("syncUserInfo boneHex = $boneHex")

        //骨骼率
        var boneRateHex = hexToLittleEndianMode((userModel.boneRate * 100).toInt(), 4)
        Logger.v("syncUserInfo boneRateHex = $boneRateHex")

        //水份
        var waterRateHex = hexToLittleEndianMode((userModel.waterRate * 100).toInt(), 4)
        Logger.v("syncUserInfo waterRateHex = $waterRateHex")


        var userDataHex = ""
        userDataHex += userIdHex
        userDataHex += targetWeightHex
        userDataHex += ideaWeightHex
        userDataHex += "00"
        userDataHex += sevenDayData
        userDataHex += sevenDayDataTimeHex

        //体脂的TLV部分
        userDataHex += fatTypeHex

        userDataHex += bmiHex
        userDataHex += bodyfatHex
        userDataHex += heartRateHex

        userDataHex += muscleRateHex

        userDataHex += muscleHex
        userDataHex += boneHex
        userDataHex += boneRateHex
        userDataHex += waterRateHex
        Logger.d("syncUserInfo 组装用户七天体重信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }

    fun getPpUnitType(reciveData: String): PPUnitType {
        // Characters 12–13 are the seventh byte, whose value is mapped to a PPUnitType through
        // unitTorre2PPUnit.
        val checkData = reciveData.substring(12, 14)
        val tenString = hexToTen(checkData)
        return unitTorre2PPUnit(tenString);
    }

}
