/*
 * Decodes little-endian numeric fields from received hex text and builds hex payloads that sync
 * user profiles, weight history and delete requests. Every value is carried as a hex string with
 * two characters per byte, so multi-byte numbers are byte-reversed before parsing or after
 * formatting. Each user payload starts with a 128-byte id block from getUseridHex (or
 * TorreHelper's version), then appends fixed-order profile, weight and timestamp fields. The
 * singleton object also holds mutable timing and protocol fields that every caller shares.
 */
package com.norveto.ppscale.business.dorre

import android.text.TextUtils
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.util.UserUtil
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserModel
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.DateUtil
import com.norveto.ppscale.util.UnitUtil
import java.math.BigDecimal
import java.util.Arrays
import java.util.Date

/**
 * As a Kotlin object this is a single shared instance, so the var fields below are global mutable
 * state visible to every caller and thread.
 */
object DorreHelper {
    //最近一次发送或者接收数据的时间戳
    var lastSendOrReceiveDataTime:Long = 0L
    //最近一次发送数据的时间戳
    var lastSendDataTimes = 0L
    //正常协议 获取最大mtu值
    var normalMtuLen = 0xf4 //244
    /**
     * Lengths here count bytes; the hex builders multiply by 2 because each byte takes two hex
     * characters, so 0x40 gives 128 hex characters per id.
     */
    var userIdMormalLen = 0x40 //userid长度64
    var memberIdMormalLen = 0x40 //memberid长度64
    /**
     * Tag values are plain mutable vars, so any caller can reassign them for everyone.
     */
    var SEND_TAG_NORMAL = -1
    var SEND_TAG_LOG= 0x01
    var SEND_TAG_HISTORY= 0x02
    var SEND_TAG_WIFI_LIST= 0x04
    var SEND_TAG_INDEX_ACQUISITION= 0x06
    var SEND_TAG_USER_LIST= 0x07
    var SEND_TAG_MATHCH_USER= 0x08
    var SEND_TAG_CONFIG_WIFI_INFO= 0x09
    var SEND_TAG_ALL_HISTORY= 0x0A
    var SEND_TAG_USER_HISTORY= 0x0B
    var CONFIG_WIFI_TAG_SSID= 0x01
    var CONFIG_WIFI_TAG_PASSWORD= 0x02
    var CONFIG_WIFI_TAG_DOMAIN= 0x03
    //过滤异常数据样式
    var pattern = "\\.\\d{1}9{3}\\d*"

    /**
     * Reads the first two bytes as a little-endian number, e.g. "D007" becomes "07D0" = 2000.
     * Input shorter than four characters throws StringIndexOutOfBoundsException from substring.
     */
    fun getWeightKgInt(reciveData: String): Int {
        var hex1 = reciveData.substring(0, 2)
        var hex2 = reciveData.substring(2, 4)
        return ByteUtil.hexToTen(hex2 + hex1)
    }

    /**
     * 体重 Kg
     */
    fun getWeightKg(reciveData: String): Double {
        var hex1 = reciveData.substring(0, 2)
        var hex2 = reciveData.substring(2, 4)
        val result = ByteUtil.hexToTen(hex2 + hex1)

        // Raw value is in 0.01 kg steps, so "D007" gives 2000 / 100.0 = 20.0 kg.
        return result / 100.0
    }

    fun getHeartRate(heartRateHex: String): Int {
        // "00" and "FF" both mean no reading and map to 0; the comparison is case-sensitive, so
        // "ff" is parsed as a number instead.
        return if (heartRateHex == "00" || heartRateHex == "FF") {
            0
        } else {
            ByteUtil.hexToTen(heartRateHex)
        }
    }

    /**
     * Four bytes of little-endian seconds reversed into one number and scaled to milliseconds,
     * e.g. "01000000" gives "00000001" = 1 s, so 1000 ms.
     */
    fun getTimeL(hex: String): Long {
        val hex0 = hex.substring(0, 2)
        val hex1 = hex.substring(2, 4)
        val hex2 = hex.substring(4, 6)
        val hex3 = hex.substring(6, 8)
        return ByteUtil.hexToTenL(hex3 + hex2 + hex1 + hex0) * 1000
    }

    /**
     * Same byte reversal as getTimeL, but the seconds go into a Date and are rendered by
     * DateUtil.formatDatetime, so the text format and time zone come from that helper.
     */
    fun getTime(hex: String): String {
        val hex0 = hex.substring(0, 2)
        val hex1 = hex.substring(2, 4)
        val hex2 = hex.substring(4, 6)
        val hex3 = hex.substring(6, 8)
        val timeStamp: Long = ByteUtil.hexToTenL(hex3 + hex2 + hex1 + hex0)
        val date = Date()
        date.time = timeStamp * 1000
        return DateUtil.formatDatetime(date)
    }

    /**
     * Four little-endian bytes reversed into one hex number, returned as an Int.
     */
    fun getImpedance(reciveData: String): Int {
        val hex0 = reciveData.substring(0, 2)
        val hex1 = reciveData.substring(2, 4)
        val hex2 = reciveData.substring(4, 6)
        val hex3 = reciveData.substring(6, 8)
        var hex = hex3 + hex2 + hex1 + hex0
        return ByteUtil.hexToTen(hex)
    }

    fun getPpUnitType(reciveData: String): PPUnitType {
        // Takes the single byte at byte offset 6 (hex characters 12–13), so the input needs at
        // least 14 characters; UnitUtil.unitTorre2PPUnit maps its numeric value to a PPUnitType.
        val hex1 = reciveData.substring(12, 14)
        val utBaseType =
            UnitUtil.unitTorre2PPUnit(ByteUtil.hexToTen(hex1))
        return utBaseType
    }

    /**
     * 通过userId和localId组装userid
     * @param userId
     * @param localId
     * @return
     */
    fun getUseridHex(userId: String?, localId: String?): String {
        // Null or empty ids fall back to TorreDeviceManager.normalMemberId. Otherwise the text is
        // hex-encoded and padded by ByteUtil.autoPadZero to 128 hex characters, giving a 64-byte
        // slot.
        var userIdStrHex = (if (TextUtils.isEmpty(userId)) TorreDeviceManager.normalMemberId
        else ByteUtil.autoPadZero(
            ByteUtil.stringToHexString(userId), userIdMormalLen * 2
        ))
        // localId is sized with userIdMormalLen; it equals memberIdMormalLen (both 0x40), so the
        // slot length is the same.
        val localIdStrHex = (if (TextUtils.isEmpty(localId)) TorreDeviceManager.normalMemberId
        else ByteUtil.autoPadZero(ByteUtil.stringToHexString(localId), userIdMormalLen * 2))
        // Result is userId slot then localId slot, which is 256 hex characters when both slots are
        // filled to 128.
        return String.format("%s%s", userIdStrHex, localIdStrHex)
    }
    /**
     * 体重 Kg转Hex
     */
    fun weightKgToHex(weightKg: Double): String {
        // Adding 0.005 before truncating rounds half up to 0.01 kg, e.g. 60.125 gives 6013 =
        // 0x177D, sent little-endian as "7D17".
        val sendWeight = ((weightKg + 0.005) * 100).toInt() //发送给秤的体重值
        return ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(sendWeight, 4))
    }

    /**
     * 体重 Kg转Hex
     */
    fun weightKgToPaddedHex(weightKg: Double): String {
        // 1. 计算发送给秤的体重值（单位0.01kg）
        val sendWeight = BigDecimal(weightKg.toString())
            .multiply(BigDecimal("100"))
            .toInt()

        // 2. 转换为Hex字符串（大端序）
        val hexString = ByteUtil.decimal2Hex(sendWeight)
        // 3. 确保长度为4个字符（2字节），不足时在左侧补0
        val paddedHex = ByteUtil.autoLeftPadZero(hexString, 4)
        // 4. 转换为小端序
        val littleEndianHex = ByteUtil.hexToLittleEndianMode(paddedHex)
        return littleEndianHex
    }

    fun userNameToHex(userName: String): String {

        //判断参数中是否包括非法字符，如果包括，return 24个0
        val illegalPattern = ".*[^a-zA-Z0-9].*" // 匹配不合法字符的正则表达式 不能包括特殊字符
        // Any character outside ASCII letters and digits, including a space, rejects the whole
        // name as 12 zero bytes. An empty name does not match, so it goes on and pads to the same
        // 24 zeros.
        if (userName.matches(illegalPattern.toRegex())) {
            // 如果包括，return 24个0
            Logger.v("syncUserInfo userName = $userName contains invalid characters, return 24 zeros");
            return "000000000000000000000000"
        }

        val builder = StringBuilder()
        for (char in userName.toCharArray()) {
            // Only ASCII letters and digits reach here, so each character yields exactly two hex
            // digits, e.g. "Tom" becomes "546F6D".
            val hex = String.format("%02X", char.code)
            builder.append(hex)
        }
        var asciiHex = builder.toString()

        Logger.v("syncUserInfo userName = $userName filter to hex:$asciiHex");

        // 确保字符串长度不超过24
        if (asciiHex.length > 24) {
            // Cutting at 24 hex characters keeps the first 12 characters of the name.
            asciiHex = asciiHex.substring(0, 24)
        }

        // 确保填充到24位，如果不足24位，则在后面补零
        val paddedHex = String.format("%-24s", asciiHex).replace(' ', '0')

        return paddedHex
    }

    /**
     * 同步普通用户信息
     * @param user 用户信息实体
     * @return 返回同步用户信息指令
     * 用户信息要同步的数据，发送格式如下（字节数：2byte）
     *
     * type                                             UNIT8 user info data type（指令类型 = 0x01）
     * userID                                           UNIT32+UNIT32  Forces consistent substitution ID （组合6位用户id）
     * local 		                                    UNIT8 1,2,3...99（用户编号）
     * age 		                                        UNIT8 1,2,3...125（1-125）     女孩最小年龄12
     * gender 	                                        UNIT8 1=woman 2=man（1=女，2=男）
     * height            	                            UNIT16 Height values start at 0 （cm 身高，起始值为0）
     * Pro athletes det 	                            UNIT8 athlete check（职业运动员检测）
     * user  weight 	                                Unit16 unit是0.01kg（用户体重，1=0.01kg）
     * user  Time                           	        Unit32（用户体重的时间戳 ，单位是秒）
     * */
    fun getSyncUserInfoHex(user: PPUserModel): String? {
        // The type byte listed in the doc is not in the returned string; the result begins
        // directly with the id block.
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = $user")

        //用户id根据userID+tempID作为用户id
        val userIdHex = getUseridHex(user.userID, user.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")

        // PIndex, age and sex are written with decimal2Hex and no explicit padding, so their width
        // is whatever ByteUtil produces.
        val localIdHex = ByteUtil.decimal2Hex(user.PIndex)

        Logger.v("syncUserInfo localIdHex = $localIdHex")

        val ageHex = ByteUtil.decimal2Hex(user.age)

        Logger.v("syncUserInfo ageHex = $ageHex")

        val sexHex = ByteUtil.decimal2Hex(UserUtil.getEnumSex(user.sex))

        Logger.v("syncUserInfo sexHex = $sexHex")

        // Height is left-padded to two bytes and then byte-swapped, e.g. 170 cm = 0x00AA becomes
        // "AA00".
        val heightHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(user.userHeight), 4))

        Logger.v("syncUserInfo heightHex = $heightHex")

        val athleteModeHex = if (user.isAthleteMode) "01" else "00"
        Logger.v("syncUserInfo athleteModeHex = $athleteModeHex")
        //新增/修改时的时间戳
        val userInfoUpdateTime = System.currentTimeMillis() / 1000

        val userInfoUpdateTimeHex =
            ByteUtil.hexToLittleEndianMode(
                ByteUtil.autoLeftPadZero(
                    ByteUtil.decimal2Hex(
                        userInfoUpdateTime
                    ), 8
                )
            )

        Logger.v("syncUserInfo userInfoUpdateTimeHex = $userInfoUpdateTimeHex")
        // Weight uses the same +0.005 half-up rounding as weightKgToHex, not the truncation of
        // weightKgToPaddedHex.
        val weightHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(((user.weightKg + 0.005) * 100).toInt()), 4))

        Logger.v("syncUserInfo weightHex = $weightHex")

        // Field order must match the device layout: ids, local index, age, sex, height, athlete
        // flag, weight, then timestamp.
        val userDataHex =
            String.format(
                "%s%s%s%s%s%s%s%s",
                userIdHex,
                localIdHex,
                ageHex,
                sexHex,
                heightHex,
                athleteModeHex,
                weightHex,
                userInfoUpdateTimeHex
            )

        Logger.d("syncUserInfo 组装用户信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }

    /**
     * 同步普通用户信息(带用户姓名)
     * @param user 用户信息实体
     * @return 返回同步用户信息指令
     * 用户信息要同步的数据，发送格式如下（字节数：2byte）
     * type                                             UNIT8 user info data type（指令类型 = 0x01）
     * userID                                           UNIT32+UNIT32  Forces consistent substitution ID （组合6位用户id）
     * local 		                                    UNIT8 1,2,3...99（用户编号）
     * age 		                                        UNIT8 1,2,3...125（1-125）     女孩最小年龄12
     * gender 	                                        UNIT8 1=woman 2=man（1=女，2=男）
     * height            	                            UNIT16 Height values start at 0 （cm 身高，起始值为0）
     * Pro athletes det 	                            UNIT8 athlete check（职业运动员检测）
     * user weight 	                                    Unit16 unit是0.01kg（用户体重，1=0.01kg）
     * user Time                           	        Unit32（新增/修改时的时间戳 ，单位是秒）
     * nick                                             最多12个字符的16进制用户名称
     * */
    fun getSyncUserInfoHexAndNickName(user: PPUserModel): String? {
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = $user")

        //用户id根据userID+tempID作为用户id
        val userIdHex = getUseridHex(user.userID, user.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")

        val localIdHex = ByteUtil.decimal2Hex(user.PIndex)
        Logger.v("syncUserInfo localIdHex = $localIdHex")

        val ageHex = ByteUtil.decimal2Hex(user.age)
        Logger.v("syncUserInfo ageHex = $ageHex")

        val sexHex = ByteUtil.decimal2Hex(UserUtil.getEnumSex(user.sex))
        Logger.v("syncUserInfo sexHex = $sexHex")

        val heightHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(user.userHeight), 4))
        Logger.v("syncUserInfo heightHex = $heightHex")

        val athleteModeHex = if (user.isAthleteMode) "01" else "00"
        Logger.v("syncUserInfo athleteModeHex = $athleteModeHex")

        // Weight and timestamp are computed in swapped order relative to getSyncUserInfoHex, but
        // both go into the string in the same order.
        val weightHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(((user.weightKg + 0.005) * 100).toInt()), 4))
        Logger.v("syncUserInfo weightHex = $weightHex")
        //新增/修改时的时间戳
        val userInfoUpdateTime = System.currentTimeMillis() / 1000

        val userInfoUpdateTimeHex =
            ByteUtil.hexToLittleEndianMode(
                ByteUtil.autoLeftPadZero(
                    ByteUtil.decimal2Hex(
                        userInfoUpdateTime
                    ), 8
                )
            )

        Logger.v("syncUserInfo userInfoUpdateTimeHex = $userInfoUpdateTimeHex")
        val userName = user.userName
        // Adds a fixed 12-byte name field built by userNameToHex, so a rejected or empty name
        // still occupies its slot as zeros.
        val userNameHex = userNameToHex(userName)

        Logger.v("syncFoodInfo userNameHex = $userNameHex")

        // Identical layout to getSyncUserInfoHex with the 12-byte name appended last.
        val useInfoDataHex =
            String.format(
                "%s%s%s%s%s%s%s%s%s",
                userIdHex,
                localIdHex,
                ageHex,
                sexHex,
                heightHex,
                athleteModeHex,
                weightHex,
                userInfoUpdateTimeHex,
                userNameHex
            )
        Logger.d("syncUserInfo 组装用户信息完成 len = ${useInfoDataHex.length / 2}   userDataHex = $useInfoDataHex userNameHex = $userNameHex")
        return useInfoDataHex
    }

    /**
     * 同步连续16天体重用户信息（带目标体重，理想体重）
     * @param user 用户信息实体
     * @return 返回同步用户信息指令
     * 用户信息要同步的数据，发送格式如下（字节数：2+20+1+2+40+80byte）
     * type                                           UNIT8 user info data type（指令类型 = 0x01）
     * userID                                         UNIT32+UNIT32  Forces consistent substitution ID （强制一致的替代 ID）
     * targetweight                                   UNIT16  Lower limit of target weight range（目标体重下限）
     * idealWeight                                    UNIT16  理想体重
     * Sevent weightNu                                 UNIT8   sevent weight data Quantity 7天体重数据量
     * Sevent weightdata                               UNit16*16  7天体重数据值，数据一定按照时间顺序传下来，单位是0.01kg，发送的时候就把按照小端序转好，请按照小端序发送。
     * Sevent weightDataTime                           Unit32*16 7天体重数据时间，数据一定按照时间顺序传下来，单位是秒
     * */
    fun getSyncUserWeightInfoHex(user: PPUserModel?, daycount: Int): String? {
        // A null user yields an empty string, not null.
        if (user == null) return ""

        //用户id根据userID+tempID作为用户id
        val userIdHex = TorreHelper.getUseridHex(user.userID, user.memberID);
        Logger.d("syncUserInfo 组装" + daycount + "天/条体重用户信息")
        Logger.d("syncUserInfo user  = $user")

        // Target and ideal weight use truncating conversion, so 55.559 kg is sent as 5555.
        val targetWeightHex = weightKgToPaddedHex(user.targetWeight)
        Logger.v("syncUserInfo targetWeightHex = $targetWeightHex")

        val ideaWeightHex = weightKgToPaddedHex(user.ideaWeight)
        Logger.v("syncUserInfo ideaWeightHex = $ideaWeightHex")

        var weightArrays = user.userWeightArray
        var weightTimeArrays = user.userWeightTimeArray

        // Keeps only the last daycount entries. With 20 weights and daycount 16, indices 4–19
        // remain, the newest ones if the list is in time order.
        if (weightArrays != null && weightArrays.size > daycount) {
            weightArrays = Arrays.copyOfRange(weightArrays, weightArrays.size - daycount, weightArrays.size)
        }

        // Both arrays are trimmed separately by their own length, so they must have equal size for
        // index i to pair a weight with its own time.
        if (weightTimeArrays != null && weightTimeArrays.size > daycount) {
            weightTimeArrays = java.util.Arrays.copyOfRange(weightTimeArrays, weightTimeArrays.size - daycount, weightTimeArrays.size)
        }

        //16 usr weight data
        //取最小值，避免数据错乱
        val sevenDayDataNum = Math.min(
            weightArrays?.size?.toDouble() ?: 0.0, daycount.toDouble()
        ).toInt()
        Logger.v("syncUserInfo sevenDayDataNum = " + ByteUtil.decimal2Hex(sevenDayDataNum))

        val weightbuilder = StringBuilder()
        val weightTimebuilder = StringBuilder()
        if (!(weightArrays == null || sevenDayDataNum <= 0)) {
            for (i in 0 until sevenDayDataNum) {
                var iWeight = ((weightArrays[i] + 0.005) * 100).toInt()
                // weightTimeArrays must be non-null and at least as long as the weights here, or
                // the !! or the index throws.
                var time = weightTimeArrays!![i] / 1000//毫秒转换成秒
                // A time earlier than the epoch (possibly a sentinel) is replaced by the current
                // time in seconds.
                if (time < 0)//如果时间为负数，则使用当前时间
                    time = System.currentTimeMillis() / 1000

                Logger.v("syncUserInfo i:" + i + " iWeight:" + iWeight + " time:" + time)

                weightbuilder
                    .append(
                        ByteUtil
                            .hexToLittleEndianMode(
                                ByteUtil
                                    .autoLeftPadZero(ByteUtil.decimal2Hex(iWeight), 4)
                            )
                    )
                weightTimebuilder.append(
                    ByteUtil
                        .hexToLittleEndianMode(
                            ByteUtil.autoLeftPadZero(
                                ByteUtil.decimal2Hex(
                                    time
                                ), 8
                            )
                        )
                )
            }
        }

        // Weights fill daycount × 2 bytes and times daycount × 4 bytes. With daycount 16 and 3
        // entries, 12 of the 64 weight hex characters are data and autoPadZero fills the rest.
        val sevenDayData =
            StringBuilder(ByteUtil.autoPadZero(weightbuilder.toString(), daycount * 2 * 2))
        val sevenDayDataTimeHex =
            StringBuilder(ByteUtil.autoPadZero(weightTimebuilder.toString(), daycount * 4 * 2))

        Logger.v("syncUserInfo sevenDayData = $sevenDayData")
        Logger.v("syncUserInfo sevenDayDataTimeHex = $sevenDayDataTimeHex")

        // Layout: id block, target weight, ideal weight, all weight slots, then all time slots.
        val userDataHex = String.format("%s%s%s%s%s", userIdHex, targetWeightHex, ideaWeightHex, sevenDayData, sevenDayDataTimeHex)

        Logger.d("syncUserInfo 组装用户16天体重信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }

    /**
     * Same layout as getUseridHex, but empty ids fall back to TorreDeviceManager.normalDeleteUId
     * and deleteNormalMemberId instead of normalMemberId.
     */
    fun getDeleteSendUseridHex(userId: String?, localId: String?): String {
        var userIdStrHex = (if (TextUtils.isEmpty(userId)) {
            TorreDeviceManager.normalDeleteUId
        } else {
            ByteUtil.autoPadZero(
                ByteUtil.stringToHexString(userId),
                userIdMormalLen * 2
            )
        })
        val localIdStrHex = (if (TextUtils.isEmpty(localId)) {TorreDeviceManager.deleteNormalMemberId
        } else {ByteUtil.autoPadZero(
                ByteUtil.stringToHexString(localId),
                userIdMormalLen * 2
            )
        })
        return String.format("%s%s", userIdStrHex, localIdStrHex)
    }
}
