/*
 * Converts between app values and the hex strings exchanged with a nutrition scale. Decoders take
 * little-endian hex fields (weight, impedance, timestamp), reverse the byte order and parse them;
 * updateMeasureState unpacks bit flags from a state byte and a flag byte into a PPFoodScaleState.
 * Encoders build payloads: user and member IDs padded to fixed widths, intakes as 4-byte
 * little-endian values, and food records whose nutrients are rescaled per 100 units of weight by
 * calculateFoodWithValue. The width and tag settings are public vars on the object, so changing
 * one affects every later encode.
 */
package com.norveto.ppscale.business.korre

import android.text.TextUtils

import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPFoodScaleState
import com.dornenex.ppbase.vo.PPNutritionalScaleMode
import com.dornenex.ppbase.vo.PPScaleStateCaptureZeroType
import com.dornenex.ppbase.vo.PPScaleStateMeasureModeType
import com.dornenex.ppbase.vo.PPScaleStateMeasureResultType
import com.dornenex.ppbase.vo.PPScaleStatePowerType
import com.dornenex.ppbase.vo.PPScaleStateWeightType
import com.dornenex.ppbase.vo.PPUnitType
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.DateUtil
import com.norveto.ppscale.util.UnitUtil
import com.norveto.ppscale.vo.PPKorreFoodInfo
import com.norveto.ppscale.vo.PPKorreUserModel

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * 营养秤协议工具类
 */
object KorreHelper {

    /**
     * 计算营养元素指标
     */
    fun calculateNutrientRatio(base: Double, value: Double, factor: Double): Float {
        // BigDecimal.valueOf uses the Double's shortest decimal string, so 0.1 stays exactly 0.1
        // instead of its binary expansion.
        val bdValue = BigDecimal.valueOf(value)
        val bdBase = BigDecimal.valueOf(base)
        val bdFactor = BigDecimal.valueOf(factor)

        // Converts to hundredths, rounding half up for non-negative input: 12.345 becomes 1234.5 +
        // 0.5 = 1235.0, which is truncated to 1235.
        val valueScaled = bdValue.multiply(BigDecimal("100")).add(BigDecimal("0.5")).setScale(0, RoundingMode.DOWN).toInt()
        val baseScaled = bdBase.multiply(BigDecimal("100")).add(BigDecimal("0.5")).setScale(0, RoundingMode.DOWN).toInt()

        // A base that rounds to zero hundredths gives a ratio of 0 instead of a division error.
        val ratio = if (baseScaled == 0) {
            0
        } else {
            // value/base in units of 1/10000, truncated. For example, value 12.5 and base 50 give
            // 1250 * 10000 / 5000 = 2500.
            BigDecimal(valueScaled).multiply(BigDecimal("10000")).divide(BigDecimal(baseScaled), 0, RoundingMode.DOWN).toInt()
        }

        val factorScaled = bdFactor.multiply(BigDecimal("100")).add(BigDecimal("0.5")).setScale(0, RoundingMode.DOWN).toInt()
        // Multiplying by the factor in hundredths and dividing by 10000 leaves hundredths. With
        // factor 2 (200): 2500 * 200 / 10000 = 50, so the method returns 0.5, which is 12.5 / 50 *
        // 2 truncated to two decimals.
        val result = BigDecimal(ratio).multiply(BigDecimal(factorScaled)).divide(BigDecimal("10000"), 0, RoundingMode.DOWN).toInt()

        return result / 100.0f
    }

    /**
     * 转换计算结果
     */
    fun calculateFoodWithValue(weight: Double, nutrient: Double): Int {
        // A zero weight returns 0 before any division.
        if (weight == 0.0) {
            return 0
        }
        // Both inputs become hundredths, rounded half up for positive values by adding 0.5 before
        // toLong truncates.
        val roundedWeight = (weight * 100 + 0.5).toLong()
        val roundedValue = (nutrient * 100 + 0.5).toLong()
        // Returns nutrient/weight scaled by 10000, which is the amount per 100 units in
        // hundredths. Weight 50 with 80 kcal gives 8000 * 10000 / 5000 = 16000, meaning 160.00 per
        // 100. Weights under 0.005 round to 0, hence the second check.
        return if (roundedWeight == 0L) 0 else (roundedValue * 10000 / roundedWeight).toInt()
    }


    //默认最大蓝牙MTU长度
    var normalMtuLen = 244
    /**
     * 用户名最大字节长度
     */
    var userIdMormalLen = 64

    var memberIdMormalLen = 64

    /**
     * 正常用户数据发送标记 与下位机约定 -1代表普通模式
     */
    var SEND_TAG_NORMAL = -1

    /**
     *  特殊用户数据发送标记 1 log日志
     */
    var SEND_TAG_LOG = 1

    /**
     *  特殊用户数据发送标记 2 历史数据
     */
    var SEND_TAG_HISTORY = 2

    /**
     *  特殊用户数据发送标记 4 WiFi列表
     */
    var SEND_TAG_WIFI_LIST = 4

    /**
     *  特殊用户数据发送标记 6 测量数据存储的索引
     */
    var SEND_TAG_INDEX_ACQUISITION = 6

    /**
     *  特殊用户数据发送标记 7 获取秤上用户列表
     */
    var SEND_TAG_USER_LIST = 7

    /**
     *  特殊用户数据发送标记 8 匹配用户
     */
    var SEND_TAG_MATHCH_USER = 8

    /**
     * 配置wifi信息
     */
    var SEND_TAG_CONFIG_WIFI_INFO = 9

    /**
     * 同步历史记录
     */
    var SEND_TAG_ALL_HISTORY = 10

    /**
     * 根据用户同步历史
     */
    var SEND_TAG_USER_HISTORY = 11


    var CONFIG_WIFI_TAG_SSID = 1

    var CONFIG_WIFI_TAG_PASSWORD = 2

    var CONFIG_WIFI_TAG_DOMAIN = 3

    /**
     * 是否是奇点数的正则
     */
    var pattern = "\\.\\d{1}9{3}\\d*"


    /**
     * 拼接删除用的 userId 与 memberId 的 hex
     */
    fun getDeleteSendUseridHex(userId: String?, memberId: String?): String {
        // A null or empty userId falls back to TorreDeviceManager.normalDeleteUId. Otherwise the
        // string's hex is padded by autoPadZero to userIdMormalLen * 2 = 128 hex characters (64
        // bytes).
        val userIdHex = if (TextUtils.isEmpty(userId)) {
            TorreDeviceManager.normalDeleteUId
        } else {
            ByteUtil.autoPadZero(ByteUtil.stringToHexString(userId), userIdMormalLen * 2)
        }
        val memberIdHex = if (TextUtils.isEmpty(memberId)) {
            TorreDeviceManager.deleteNormalMemberId
        } else {
            // The memberId width also comes from userIdMormalLen, so changing that var changes
            // both fields.
            ByteUtil.autoPadZero(ByteUtil.stringToHexString(memberId), userIdMormalLen * 2)
        }
        // userId hex always comes first, then memberId hex.
        return "%s%s".format(userIdHex, memberIdHex)
    }

    /**
     * 拼接 userId 与 memberId 的 hex
     */
    fun getUseridHex(userId: String?, memberId: String?): String {
        // Unlike the delete variant, both empty-ID fallbacks here use
        // TorreDeviceManager.normalMemberId.
        val userIdHex = if (TextUtils.isEmpty(userId)) {
            TorreDeviceManager.normalMemberId
        } else {
            ByteUtil.autoPadZero(ByteUtil.stringToHexString(userId), userIdMormalLen * 2)
        }
        val memberIdHex = if (TextUtils.isEmpty(memberId)) {
            TorreDeviceManager.normalMemberId
        } else {
            ByteUtil.autoPadZero(ByteUtil.stringToHexString(memberId), userIdMormalLen * 2)
        }
        return "%s%s".format(userIdHex, memberIdHex)
    }

    fun getWeightKgInt(reciveData: String): Int {
        // The first two bytes are read little-endian: "3412" is swapped to "1234", which is 4660.
        // The input needs at least 4 characters, or substring throws.
        val tv_weight_1 = reciveData.substring(0, 2)
        val tv_weight_2 = reciveData.substring(2, 4)
        val sub = tv_weight_2 + tv_weight_1
        return ByteUtil.hexToTen(sub)
    }

    fun getWeightKg(reciveData: String): Double {
        val tv_weight_1 = reciveData.substring(0, 2)
        val tv_weight_2 = reciveData.substring(2, 4)
        val sub = tv_weight_2 + tv_weight_1
        // The same swap, divided by 100, so "3412" gives 46.6 kg.
        return ByteUtil.hexToTen(sub) / 100.0
    }


    /**
     * 获取阻抗
     */
    fun getImpedance(reciveData: String): Int {
        val tv_fat_1 = reciveData.substring(0, 2)
        val tv_fat_2 = reciveData.substring(2, 4)
        val tv_fat_3 = reciveData.substring(4, 6)
        val tv_fat_4 = reciveData.substring(6, 8)
        // Four bytes in reverse order: "10270000" becomes "00002710", which is 10000.
        val value = tv_fat_4 + tv_fat_3 + tv_fat_2 + tv_fat_1
        return ByteUtil.hexToTen(value)
    }

    /**
     * 解析脂肪测量结果  Unit
     */
    fun getPpUnitType(reciveData: String): PPUnitType {
        // Characters 12–14 are the seventh byte of the frame; UnitUtil maps that raw byte to a
        // PPUnitType.
        val sub = reciveData.substring(12, 14)
        val unit: Byte = ByteUtil.hexToByte(sub)[0]
        return UnitUtil.unitKorre2PPUnit(unit)
    }

    /**
     * 获取心率
     */
    fun getHeartRate(heartRateHex: String): Int {
        var heartRate = 0
        // "00" and "FF" mean no reading and leave the result at 0.
        if (heartRateHex != "00" && heartRateHex != "FF") {
            heartRate = ByteUtil.hexToTen(heartRateHex)
        }
        return heartRate
    }


    /**
     * 根据 stateByte 和 flagByte 对 state 进行赋值
     */
    fun updateMeasureState(stateByte: Byte, flagByte: Byte, state: PPFoodScaleState?): PPFoodScaleState {

        // With a null state a fresh default PPFoodScaleState is returned unfilled, so callers must
        // use the return value and not the argument.
        if (state == null) {
            Logger.e("protocoDataF3 scaleState is null")
            return PPFoodScaleState()
        }

        // state byte
        // 是否抓零成功
        val flag1 = stateByte.toInt() and 0x01
        // Bit 0 of the state byte: set means zero capture succeeded, clear means it is still
        // capturing.
        if (flag1 == 0x01) {
            Logger.d("protocoDataF3 抓零成功")
            state.captureZeroType = PPScaleStateCaptureZeroType.PP_SCALE_STATE_CAPTURE_ZERO_SUCCESS
        } else {
            Logger.d("protocoDataF3 抓零中")
            state.captureZeroType = PPScaleStateCaptureZeroType.PP_SCALE_STATE_CAPTURE_ZERO_ING
        }


        //是否是标定模式
        val flag2 = stateByte.toInt() and 0x02
        // Bit 1 of the state byte selects calibration mode versus measure mode.
        if (flag2 == 0x02) {
            Logger.d("protocoDataF3 标定模式")
            state.measureModeType =
                PPScaleStateMeasureModeType.PP_SCALE_STATE_CALIBRATION_MODE
        } else {
            Logger.d("protocoDataF3 测量模式")
            state.measureModeType =
                PPScaleStateMeasureModeType.PP_SCALE_STATE_MEASURE_MODE
        }

        // 重量状态: 3 离秤, 2 超载, 1 稳定, 0 实时
        val flag3 = (stateByte.toInt() and 0x0c) shr 2
        // Bits 2–3 are read as a value from 0 to 3. Byte 0x0D gives (0x0D and 0x0C) shr 2 = 3,
        // which is leave scale; 0x05 gives 1, which is stable.
        if (flag3 == 3) {
            Logger.d("protocoDataF3 离秤")
            state.weightType =
                PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_LEAVE_SCALE
        } else if (flag3 == 2) {
            //如果 0x08 位为 1 代表超载
            Logger.e("protocoDataF3 超重")
            state.weightType =
                PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_OVERWEIGHT
        } else if (flag3 == 1) {
            Logger.d("protocoDataF3 稳定重量")
            state.weightType =
                PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_LOCK
        } else {
            Logger.d("protocoDataF3 实时重量")
            state.weightType =
                PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_PROCESSING
        }


        // flag byte
        // 低功耗 : 0表示开机 1表示关机
        val flag4 = flagByte.toInt() and 0x40
        // Bit 6 of the flag byte. toInt sign-extends a negative byte, but the mask keeps only the
        // tested bit.
        if (flag4 == 0x40) {
            Logger.e("protocoDataF3 秤关机了")
            state.powerType = PPScaleStatePowerType.PP_SCALE_STATE_POWER_OFF
        } else {
            state.powerType = PPScaleStatePowerType.PP_SCALE_STATE_POWER_ON
        }


        // 测量完毕 1
        val flag5 = flagByte.toInt() and 0x80
        // Bit 7: byte 0x80 is -128 as an Int, yet -128 and 0x80 still equals 0x80, so the test
        // works.
        if (flag5 == 0x80) {
            Logger.e("protocoDataF3 测量完成")
            state.measureResultType =
                PPScaleStateMeasureResultType.PP_SCALE_STATE_MEASURE_RESULT_FINISH
        } else {
            // 测量未完成
            Logger.e("protocoDataF3 测量未完成")
            state.measureResultType =
                PPScaleStateMeasureResultType.PP_SCALE_STATE_MEASURE_RESULT_PROCESSING
        }

        // 1 食物模式 0 秤重模式
        val flag6 = flagByte.toInt() and 0x01
        // Bit 0 of the flag byte selects food mode versus weighing mode.
        if (flag6 == 0x01) {
            Logger.e("protocoDataF3 营养秤当前模式 - 食物模式")
            state.scaleMode = PPNutritionalScaleMode.PPNutritionalScaleModeFood
        } else {
            Logger.e("protocoDataF3 营养秤当前模式 - 秤重模式")
            state.scaleMode = PPNutritionalScaleMode.PPNutritionalScaleModeWeight
        }

        // The same object that was passed in is mutated and returned.
        return state
    }


    fun getTime(hex: String): String {
        var time = ""
        val tv_time_1 = hex.substring(0, 2)
        val tv_time_2 = hex.substring(2, 4)
        val tv_time_3 = hex.substring(4, 6)
        val tv_time_4 = hex.substring(6, 8)
        val tv_time_all = tv_time_4 + tv_time_3 + tv_time_2 + tv_time_1
        // Four little-endian bytes hold seconds: "01000000" becomes "00000001", which is 1 s.
        val timeSt = ByteUtil.hexToTenL(tv_time_all)
        val date = Date()
        // Seconds times 1000 gives the milliseconds Date expects; DateUtil then formats the
        // result.
        date.time = timeSt * 1000
        time = DateUtil.formatDatetime(date)
        return time
    }

    fun getTimeL(hex: String): Long {
        val tv_time_1 = hex.substring(0, 2)
        val tv_time_2 = hex.substring(2, 4)
        val tv_time_3 = hex.substring(4, 6)
        val tv_time_4 = hex.substring(6, 8)
        val tv_time_all = tv_time_4 + tv_time_3 + tv_time_2 + tv_time_1
        val timeSt = ByteUtil.hexToTenL(tv_time_all)
        // The same decoding as getTime, but it returns epoch milliseconds unformatted, so
        // "01000000" gives 1000.
        return timeSt * 1000
    }

    // 将 kg 转换为 hex 字符串
    fun weightKgToHex(weightKg: Double): String {
        // The inverse of getWeightKg. 46.6 becomes (46.605 * 100).toInt() = 4660 = 0x1234, padded
        // by longToHexAndSpecLen to length 4 and swapped to "3412". Adding 0.005 rounds to
        // hundredths.
        val hexWeight: String =
            ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(((weightKg + 0.005) * 100).toInt(), 4));
        return hexWeight;
    }

    fun userNameToHex(userName: String?): String {
        if (userName == null) {
            // A null name becomes 40 zeros, which is the 20-byte field width.
            return "0000000000000000000000000000000000000000"
        }
        val sb = StringBuilder()
        for (char in userName.toCharArray()) {
            // Each char code becomes at least two hex digits. A code above 0xFF, such as 0x4E2D,
            // adds four digits, so the output is not UTF-8.
            sb.append(String.format("%02X", char.code))
        }
        var hexString = sb.toString()

        Logger.v("syncUserInfo userName = " + userName + " filter to hex:" + hexString)

        // The result is forced to exactly 40 characters by truncating or by right-padding with
        // '0': "Ab" becomes "4162" followed by 36 zeros.
        if (hexString.length > 40) {
            // 截取前面的40位字符
            hexString = hexString.substring(0, 40)
        } else if (hexString.length < 40) {
            // 使用 String.format 函数和 %-40s 格式说明符来实现补位
            hexString = String.format("%-40s", hexString)
            // 使用 String.replace 函数将空格替换为0
            hexString = hexString.replace(' ', '0')
        }
        return hexString
    }


    /**
     * 整合用户信息
     * @param user 用户信息(userID, memberID, 目标摄入量, 当前摄入量)
     */
    fun getSyncFoodUserInfoHex(user: PPKorreUserModel?): String {
        // A null user gives an empty payload, not an exception.
        if (user == null) {
            Logger.e("syncUserInfo userModel is null")
            return ""
        }
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = $user")
        val userIdHex = getUseridHex(user.userID, user.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")
        // Intakes become 8 hex digits (4 bytes) and are then byte-swapped to little-endian.
        val targetKcalHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(user.targetIntake), 8))
        Logger.v("syncUserInfo targetKcalHex = " + targetKcalHex)
        val currentKcalHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(user.currentIntake), 8))
        Logger.v("syncUserInfo currentKcalHex = " + currentKcalHex)
        // When both IDs are present the layout is IDs (64 + 64 bytes), target (4), current (4),
        // then a trailing "01" byte, for 137 bytes in total.
        val userDataHex = userIdHex + targetKcalHex + currentKcalHex + "01"
        Logger.d("syncUserInfo 组装用户信息完成 len = ${userDataHex.length / 2} " + "  userDataHex = $userDataHex")
        return userDataHex
    }



    fun getSyncFoodInfo(foodInfo: PPKorreFoodInfo): String {
        Logger.d("syncFoodInfo 组装食物信息")
        Logger.d("syncFoodInfo Food  = $foodInfo")
        // A null foodNo counts as 0, and 1 is added, so food IDs start at 1. This field is not
        // padded here, so its width depends on decimal2Hex.
        val foodIdInt = (foodInfo.foodNo ?: 0) + 1
        val foodIdHex = ByteUtil.decimal2Hex(foodIdInt)
        Logger.v("syncFoodInfo foodIdHex = $foodIdHex")
        // The remote ID reuses the name encoder, so it is always 20 bytes.
        val foodRemoteId = userNameToHex(foodInfo.foodRemoteId)
        Logger.v("syncFoodInfo foodRemoteIdHex = $foodRemoteId")
        // A missing weight defaults to 1.0 and missing nutrients to 0.0, so the nutrients are sent
        // unchanged per unit weight, times 100 in hundredths.
        val weight = foodInfo.foodWeight ?: 1.0
        val kcal = calculateFoodWithValue(weight, foodInfo.calories ?: 0.0)
        val protein = calculateFoodWithValue(weight, foodInfo.protein ?: 0.0)
        val totalFat = calculateFoodWithValue(weight, foodInfo.totalFat ?: 0.0)
        val saturatedFat = calculateFoodWithValue(weight, foodInfo.saturatedFat ?: 0.0)
        val transFat = calculateFoodWithValue(weight, foodInfo.transFat ?: 0.0)
        val totalCarbohydrates = calculateFoodWithValue(weight, foodInfo.totalCarbohydrates ?: 0.0)
        val dietaryFiber = calculateFoodWithValue(weight, foodInfo.dietaryFiber ?: 0.0)
        val sugars = calculateFoodWithValue(weight, foodInfo.sugars ?: 0.0)
        val cholesterol = calculateFoodWithValue(weight, foodInfo.cholesterol ?: 0.0)
        val sodium = calculateFoodWithValue(weight, foodInfo.sodium ?: 0.0)
        // The weight field is fixed at 100 because every nutrient has already been rescaled to a
        // per-100 amount.
        val foodWeightHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(100), 8))
        val kcalHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(kcal), 8))
        val proteinHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(protein), 8))
        val totalFatHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(totalFat), 8))
        val saturatedFatHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(saturatedFat), 8))
        val transFatHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(transFat), 8))
        val totalCarbohydratesHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(totalCarbohydrates), 8))
        val dietaryFiberHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(dietaryFiber), 8))
        val sugarsHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(sugars), 8))
        val cholesterolHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(cholesterol), 8))
        val sodiumHex = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(sodium), 8))
        Logger.d("total: " + foodInfo.foodWeight+ "  kcal: " + kcal+ " protein: " + protein+ " totalFat: " + totalFat+ " saturatedFat: " + saturatedFat+ " transFat: " + transFat+ " totalCarbs: " + totalCarbohydrates + " dietaryFiber: " + dietaryFiber+ " sugars: " + sugars+ " cholesterol: " + cholesterol + " sodium: " + sodium)
        Logger.v("syncFoodInfo weightHex = " + foodWeightHex +" kcalHex = " + kcalHex + " proteinHex = " + proteinHex + " totalFatHex = " + totalFatHex +" saturatedFatHex = " + saturatedFatHex + " transFatHex = " + transFatHex
            + " totalCarbsHex=" + totalCarbohydratesHex + " dietaryFiberHex=" + dietaryFiberHex + " sugarsHex=" + sugarsHex + " cholesterolHex=" + cholesterolHex + " sodiumHex=" + sodiumHex)
        // The field order is ID, remote ID, weight, then the ten nutrients, each 4 bytes
        // little-endian.
        val foodData = foodIdHex + foodRemoteId + foodWeightHex + kcalHex + proteinHex + totalFatHex + saturatedFatHex + transFatHex + totalCarbohydratesHex + dietaryFiberHex + sugarsHex + cholesterolHex + sodiumHex
        Logger.d("syncFoodInfo 组装食物信息完成 len = ${foodData.length / 2}" + " foodDataHex = $foodData")
        return foodData
    }


}
