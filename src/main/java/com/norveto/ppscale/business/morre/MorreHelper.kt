/*
 * Converts between app values and the scale's hex-string wire format, two characters per byte.
 * Outgoing builders turn user IDs, delete requests and food records into fixed-width hex fields
 * and join them in wire order. The parsers read fields from the start of a received hex string,
 * reordering bytes last-to-first before conversion. updateMeasureState maps two status bytes onto
 * a PPFoodScaleState. The object keeps no per-call state; only its mutable top-level vars, which
 * set field widths and tag codes, are shared.
 */
package com.norveto.ppscale.business.morre

import android.annotation.SuppressLint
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

@SuppressLint("DefaultLocale")
object MorreHelper {
    var normalMtuLen: Int = 244

    /**
     * Used doubled (128 hex characters) as the padding width for both the user ID and the member
     * ID in getUseridHex and getDeleteSendUseridHex.
     */
    var userIdMormalLen: Int = 32 * 2

    var memberIdMormalLen: Int = 32 * 2

    /**
     * The send tags are plain Int codes: -1 sits outside the positive range, and 0x03 and 0x05 are
     * not assigned here.
     */
    var SEND_TAG_NORMAL: Int = -1

    var SEND_TAG_LOG: Int = 0x01

    var SEND_TAG_HISTORY: Int = 0x02

    var SEND_TAG_WIFI_LIST: Int = 0x04

    var SEND_TAG_INDEX_ACQUISITION: Int = 0x06 //索引获取标记

    var SEND_TAG_USER_LIST: Int = 0x07 //用户列表标记

    var SEND_TAG_MATHCH_USER: Int = 0x08 //匹配用户标记

    var SEND_TAG_CONFIG_WIFI_INFO: Int = 0x09 //配网

    var SEND_TAG_ALL_HISTORY: Int = 0x0A //全部历史记录标记

    var SEND_TAG_USER_HISTORY: Int = 0x0B //用户历史记录标记


    /**
     * The Wi-Fi config tags reuse the values 0x01–0x03, which are also SEND_TAG_LOG,
     * SEND_TAG_HISTORY and 0x03, so the two tag sets must not be mixed in one field.
     */
    var CONFIG_WIFI_TAG_SSID: Int = 0x01 //配网ssid标心

    var CONFIG_WIFI_TAG_PASSWORD: Int = 0x02 //配网密码标心

    var CONFIG_WIFI_TAG_DOMAIN: Int = 0x03 //配网域名标心

    //匹配浮点精度误差的小数部分, 如 .x999
    var pattern: String = "\\.\\d{1}9{3}\\d*"


    /**
     * Each char becomes its UTF-16 code formatted as at least two uppercase hex digits, so "Ab"
     * gives "4162". The result is always 40 hex characters (20 bytes), and null gives 40 zeros. A
     * char above 0xFF yields three or four digits, which shifts the byte alignment of everything
     * after it.
     */
    fun userNameToHex(userName: String?): String {
        if (userName == null) {
            return "0000000000000000000000000000000000000000" //20 byte
        }
        var resultBuilder = StringBuilder()
        userName.toCharArray().forEach {
            val format = String.format("%02X", it.code)
            resultBuilder.append(format)
        }
        var result = resultBuilder.toString()
        Logger.v("syncUserInfo userName = $userName filter to hex:$result")

        // Longer names are cut to their first 20 bytes; shorter ones are right-padded.
        if (result.length > 40) {
            result = result.substring(0, 40)
        } else if (result.length < 40) {
            // "%-40s" left-justifies and pads with spaces on the right, and the replace turns
            // those spaces into '0'. The hex text itself never holds spaces, so only the padding
            // changes.
            result = String.format("%-40s", result).replace(' ', '0')
        }
        return result
    }

    //根据单位重量和单位营养比例计算最终的大卡
    fun calculateFoodWithValue(unitWeight: Double, unitValue: Double): Int {
        // Both inputs are rounded to hundredths as integers, and the value is then scaled to an
        // amount per 100 weight units, times 100. For example, weight 250.0 and value 52.3 give
        // 25000 and 5230, so 5230*10000/25000 = 2092, meaning 20.92 per 100.
        if (unitWeight == 0.0) return 0
        val unitWeight100 = (unitWeight * 100 + 0.5).toLong()
        // Guards division by zero when a tiny weight rounds away: 0.004*100 + 0.5 = 0.9, which
        // truncates to 0.
        if (unitWeight100 == 0L) return 0
        return (((unitValue * 100 + 0.5).toLong() * 10000) / unitWeight100).toInt()
    }

    /**
     * Follows the same fixed-point steps as calculateFoodWithValue, then scales the per-100 figure
     * by the eaten weight. BigDecimal.valueOf goes through the Double's decimal string, so 52.3
     * enters as exactly 52.3.
     */
    fun calculateNutrientRatio(
        unitWeight: Double, unitValue: Double, totalWeight: Double
    ): Float {
        // 将输入参数转换为 BigDecimal
        val unitValueBD = BigDecimal.valueOf(unitValue)
        val unitWeightBD = BigDecimal.valueOf(unitWeight)
        val totalEatBD = BigDecimal.valueOf(totalWeight)
        val multiplier100 = BigDecimal("100")
        val multiplier10000 = BigDecimal("10000")
        // DOWN truncates toward zero, so adding 0.5 first gives half-up rounding for non-negative
        // inputs.
        val roundMode = RoundingMode.DOWN
        val roundAdjust = BigDecimal("0.5")

        // 步骤 1: 计算 unit_1
        val unit1 =
            unitValueBD.multiply(multiplier100).add(roundAdjust).setScale(0, roundMode).toInt()

        // 步骤 2: 计算 unit_weight_1
        val unitWeight1 =
            unitWeightBD.multiply(multiplier100).add(roundAdjust).setScale(0, roundMode).toInt()

        // 步骤 3: 计算 kcal_hex
        var kcalHex = 0
        // If the weight rounds to 0, kcalHex stays 0, and so does the final result.
        if (unitWeight1 != 0) {
            kcalHex =
                (BigDecimal(unit1).multiply(multiplier10000).divide(BigDecimal(unitWeight1), 0, roundMode).toInt())
        }

        // 步骤 4: 计算 eat_kcal
        val totalEat1 =
            totalEatBD.multiply(multiplier100).add(roundAdjust).setScale(0, roundMode).toInt()
        // Worked example: weight 100, value 52.3, eaten 150 give unit1 5230, unitWeight1 10000 and
        // kcalHex 5230. totalEat1 is 15000, so eatKcal = 5230*15000/10000 = 7845.
        val eatKcal =
            ((BigDecimal(kcalHex).multiply(BigDecimal(totalEat1)).divide(multiplier10000, 0, roundMode)).toInt())

        // Undoes the hundredths scaling, so 7845 becomes 78.45.
        return eatKcal / 100f
    }

    /**
     * Matches getUseridHex except for the fallbacks: a null or empty ID is replaced by a
     * TorreDeviceManager constant, otherwise it is hex-encoded and padded to 128 characters. The
     * member ID also uses userIdMormalLen, not memberIdMormalLen.
     */
    fun getDeleteSendUseridHex(userId: String?, memberId: String?): String {
        val userIdHex: String? = if (TextUtils.isEmpty(userId)) {
            TorreDeviceManager.normalDeleteUId
        } else {
            ByteUtil.autoPadZero(ByteUtil.stringToHexString(userId), userIdMormalLen * 2)
        }

        val memberIdHex = if (TextUtils.isEmpty(memberId)) {
            TorreDeviceManager.deleteNormalMemberId
        } else {
            ByteUtil.autoPadZero(ByteUtil.stringToHexString(memberId), userIdMormalLen * 2)
        }

        return String.format("%s%s", userIdHex, memberIdHex)
    }

    fun getHeartRate(heartRateHex: String): Int {
        // 0x00 and 0xFF both mean no reading and yield 0. The comparison is case-sensitive, so
        // "ff" falls through to conversion.
        return if (heartRateHex == "00" || heartRateHex == "FF") {
            0
        } else {
            ByteUtil.hexToTen(heartRateHex)
        }
    }

    /**
     * Reads the first four bytes and reverses their order, so "10270000" is converted as
     * "00002710". Input shorter than 8 characters makes substring throw.
     */
    fun getImpedance(reciveData: String): Int {
        val b1 = reciveData.substring(0, 2)
        val b2 = reciveData.substring(2, 4)
        val b3 = reciveData.substring(4, 6)
        val b4 = reciveData.substring(6, 8)
        return ByteUtil.hexToTen(b4 + b3 + b2 + b1)
    }

    fun getPpUnitType(reciveData: String): PPUnitType {
        // The unit code is the byte at offset 6 (characters 12–13), and only that single byte is
        // passed to the mapper.
        val unitHex = reciveData.substring(12, 14)
        return UnitUtil.unitKorre2PPUnit(
            ByteUtil.hexToByte(unitHex)[0]
        )
    }

    /**
     * The record index is foodNo + 1, with null treated as 0, and it is not padded here. A null
     * foodWeight defaults to 1.0, so the nutrient values are then treated as per one unit. Each
     * nutrient is normalized to a per-100 fixed-point value.
     */
    fun getSyncFoodInfo(foodInfo: PPKorreFoodInfo): String? {
        Logger.d("syncFoodInfo 组装食物信息")
        Logger.d("syncFoodInfo Food  = $foodInfo")

        val oldFoodIdHex: String? = ByteUtil.decimal2Hex((foodInfo.foodNo ?: 0) + 1)
        Logger.v("syncFoodInfo foodIdHex = $oldFoodIdHex")
        val foodRemoteIdHex = userNameToHex(foodInfo.foodRemoteId)
        Logger.v("syncFoodInfo foodRemoteIdHex = $foodRemoteIdHex")

        val unit2X = foodInfo.foodWeight ?: 1.0
        val kcal = calculateFoodWithValue(unit2X, foodInfo.calories ?: 0.0)
        val protein = calculateFoodWithValue(unit2X, foodInfo.protein ?: 0.0)
        val totalFat = calculateFoodWithValue(unit2X, foodInfo.totalFat ?: 0.0)
        val saturatedFat = calculateFoodWithValue(unit2X, foodInfo.saturatedFat ?: 0.0)
        val transFat = calculateFoodWithValue(unit2X, foodInfo.transFat ?: 0.0)
        val totalCarbohydrates = calculateFoodWithValue(unit2X, foodInfo.totalCarbohydrates ?: 0.0)
        val dietaryFiber = calculateFoodWithValue(unit2X, foodInfo.dietaryFiber ?: 0.0)
        val sugars = calculateFoodWithValue(unit2X, foodInfo.sugars ?: 0.0)
        val cholesterol = calculateFoodWithValue(unit2X, foodInfo.cholesterol ?: 0.0)
        val sodium = calculateFoodWithValue(unit2X, foodInfo.sodium ?: 0.0)


        // The weight field is the constant 100 because every nutrient field was already normalized
        // to per 100 by calculateFoodWithValue. Each field is 8 hex characters (4 bytes) and is
        // byte-reversed.
        val weightHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(100L, 8))
        val kcalHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(kcal.toLong(), 8))
        val proteinHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(protein.toLong(), 8))
        val totalFatHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(totalFat.toLong(), 8))
        val saturatedFatHex =
            ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(saturatedFat.toLong(), 8))
        val transFatHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(transFat.toLong(), 8))
        val totalCarbohydratesHex = ByteUtil.hexToLittleEndianMode(
            ByteUtil.longToHexAndSpecLen(
                totalCarbohydrates.toLong(),
                8
            )
        )
        val dietaryFiberHex =
            ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(dietaryFiber.toLong(), 8))
        val sugarsHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(sugars.toLong(), 8))
        val cholesterolHex =
            ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(cholesterol.toLong(), 8))
        val sodiumHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(sodium.toLong(), 8))
        Logger.d(
            "total: ${foodInfo.foodWeight} " +
                    " kcal: ${kcal}" +
                    " protein: ${protein}" +
                    " totalFat: ${totalFat}" +
                    " saturatedFat: ${saturatedFat}" +
                    " transFat: ${transFat}" +
                    " totalCarbs: ${totalCarbohydrates}" +
                    " dietaryFiber: ${dietaryFiber}" +
                    " sugars: ${sugars}" +
                    " cholesterol: ${cholesterol}" +
                    " sodium: ${sodium}"
        )

        Logger.v(
            "syncFoodInfo weightHex = $weightHex kcalHex = $kcalHex proteinHex = $proteinHex totalFatHex = $totalFatHex saturatedFatHex = $saturatedFatHex transFatHex = $transFatHex totalCarbsHex=$totalCarbohydratesHex dietaryFiberHex=$dietaryFiberHex sugarsHex=$sugarsHex cholesterolHex=$cholesterolHex sodiumHex=$sodiumHex"
        )


        // The concatenation order is the wire order: index, remote ID, weight, then ten nutrient
        // fields. After the index, that totals 20 + 11*4 = 64 bytes.
        val foodDataHex =
            (oldFoodIdHex
                    + foodRemoteIdHex                   //40
                    + weightHex                       //4
                    + kcalHex                           //4
                    + proteinHex                       //4
                    + totalFatHex                      //4
                    + saturatedFatHex                  //4
                    + transFatHex                      //4
                    + totalCarbohydratesHex            //4
                    + dietaryFiberHex                  //4
                    + sugarsHex                        //4
                    + cholesterolHex                   //4
                    + sodiumHex                // 4
                    )

        // Dividing the hex length by 2 logs the size in bytes.
        Logger.d("syncFoodInfo 组装食物信息完成 len = ${foodDataHex.length / 2} foodDataHex = $foodDataHex")

        return foodDataHex
    }

    /**
     * A null model returns an empty string, not null, so callers get no payload instead of a null.
     */
    fun getSyncFoodUserInfoHex(userModel: PPKorreUserModel?): String? {

        if (userModel == null) {
            Logger.e("syncUserInfo userModel is null")
            return ""
        }
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = $userModel")

        val userIdHex: String? = getUseridHex(
            userModel.userID, userModel.memberID
        )
        Logger.v("syncUserInfo userIdHex = $userIdHex")


        // Intake values are left-padded to 8 hex digits (4 bytes) before byte reversal.
        val targetKcalHex = ByteUtil.autoLeftPadZero(
            ByteUtil.decimal2Hex(userModel.targetIntake), 8
        )
        val targetKcalLittleEndianMode = ByteUtil.hexToLittleEndianMode(targetKcalHex)
        Logger.v("syncUserInfo targetKcalHex = $targetKcalLittleEndianMode")

        val currentKcalHex = ByteUtil.autoLeftPadZero(
            ByteUtil.decimal2Hex(userModel.currentIntake), 8
        )
        val currentKcalLittleEndianMode = ByteUtil.hexToLittleEndianMode(currentKcalHex)
        Logger.v("syncUserInfo currentKcalHex = $currentKcalLittleEndianMode")

        // The record ends with a constant 01 byte after the two 4-byte intake fields.
        val userDataHex = (userIdHex + targetKcalLittleEndianMode + currentKcalLittleEndianMode + "01")

        Logger.d("syncUserInfo 组装用户信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")

        return userDataHex
    }

    /**
     * The first four bytes are reordered last-to-first and read as seconds, then multiplied by
     * 1000 because Date.time takes milliseconds. Input shorter than 8 characters makes substring
     * throw.
     */
    fun getTime(hex: String): String {
        val b1 = hex.substring(0, 2)
        val b2 = hex.substring(2, 4)
        val b3 = hex.substring(4, 6)
        val b4 = hex.substring(6, 8)

        val timer = Date()
        val l = ByteUtil.hexToTenL(b4 + b3 + b2 + b1) * 1000
        timer.time = l
        return DateUtil.formatDatetime(timer)
    }

    /**
     * Decodes the same bytes as getTime but returns the raw millisecond value, so the two must
     * stay in step.
     */
    fun getTimeL(hex: String): Long {
        val b1 = hex.substring(0, 2)
        val b2 = hex.substring(2, 4)
        val b3 = hex.substring(4, 6)
        val b4 = hex.substring(6, 8)

        return ByteUtil.hexToTenL(b4 + b3 + b2 + b1) * 1000
    }

    /**
     * Both fallbacks here are normalMemberId, unlike the delete variant. A non-empty ID is
     * hex-encoded and padded to 128 characters, so the result is the user field followed by the
     * member field.
     */
    fun getUseridHex(userId: String?, memberId: String?): String {
        val userIdHex: String? = if (TextUtils.isEmpty(userId)) {
            TorreDeviceManager.normalMemberId
        } else {
            ByteUtil.autoPadZero(ByteUtil.stringToHexString(
                userId
            ), userIdMormalLen * 2)
        }

        val memberIdHex = if (TextUtils.isEmpty(memberId)) {
            TorreDeviceManager.normalMemberId
        } else {
            ByteUtil.autoPadZero(ByteUtil.stringToHexString(
                memberId
            ), userIdMormalLen * 2)
        }

        return String.format("%s%s", userIdHex, memberIdHex)
    }

    /**
     * Two bytes are reordered last-to-first and read in hundredths, so a raw value of 1000 gives
     * 10.0.
     */
    fun getWeightKg(reciveData: String): Double {
        val b1 = reciveData.substring(0, 2)
        val b2 = reciveData.substring(2, 4)
        return (ByteUtil.hexToTen(b2 + b1) / 100.0)
    }

    /**
     * Same decoding as getWeightKg, but it returns the unscaled hundredths.
     */
    fun getWeightKgInt(reciveData: String): Int {
        val b1 = reciveData.substring(0, 2)
        val b2 = reciveData.substring(2, 4)
        return ByteUtil.hexToTen(b2 + b1)
    }

    /**
     * Mutates the given state in place and returns it. A null state returns a fresh default object
     * and leaves the bytes unread. Byte.toInt() sign-extends, but every mask tests only bits 0–7,
     * so 0x80 still tests bit 7.
     */
    fun updateMeasureState(stateF1: Byte, statusF2: Byte, scaleState: PPFoodScaleState?): PPFoodScaleState? {
        if (scaleState == null) {
            Logger.e("protocoDataF3 scaleState is null")
            return PPFoodScaleState()
        }
        if ((stateF1.toInt() and 0x1) == 0x1) {
            Logger.d("protocoDataF3 抓零成功")
            scaleState.captureZeroType =
                PPScaleStateCaptureZeroType.PP_SCALE_STATE_CAPTURE_ZERO_SUCCESS
        } else {
            Logger.d("protocoDataF3 抓零中")
            scaleState.captureZeroType = PPScaleStateCaptureZeroType.PP_SCALE_STATE_CAPTURE_ZERO_ING
        }
        if ((stateF1.toInt() and 0x2) == 0x2) {
            Logger.d("protocoDataF3 标定模式")
            scaleState.measureModeType =
                PPScaleStateMeasureModeType.PP_SCALE_STATE_CALIBRATION_MODE
        } else {
            Logger.d("protocoDataF3 测量模式")
            scaleState.measureModeType = PPScaleStateMeasureModeType.PP_SCALE_STATE_MEASURE_MODE
        }
        // Bits 2 and 3 both set mean leaving the scale. This case is tested first because either
        // single-bit test below would also match it.
        if ((stateF1.toInt() and 0xC) == 0xC) {
            Logger.d("protocoDataF3 离秤")
            scaleState.weightType = PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_LEAVE_SCALE
        } else if ((stateF1.toInt() and 0x08) == 0x08) {
            Logger.e("protocoDataF3 超重")
            scaleState.weightType = PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_OVERWEIGHT
        } else if ((stateF1.toInt() and 0x04) == 0x04) {
            Logger.d("protocoDataF3 稳定重量")
            scaleState.weightType = PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_LOCK
        } else {
            Logger.d("protocoDataF3 实时重量")
            scaleState.weightType = PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_PROCESSING
        }
        // statusF2 bit 6 is power off and bit 7 is measurement finished; each flag is set
        // independently.
        if ((statusF2.toInt() and 0x40) == 0x40) {
            Logger.e("protocoDataF3 秤关机了")
            scaleState.powerType = PPScaleStatePowerType.PP_SCALE_STATE_POWER_OFF
        } else {
            scaleState.powerType = PPScaleStatePowerType.PP_SCALE_STATE_POWER_ON
        }
        if ((statusF2.toInt() and 0x80) == 0x80) {
            Logger.e("protocoDataF3 测量完成")
            scaleState.measureResultType =
                PPScaleStateMeasureResultType.PP_SCALE_STATE_MEASURE_RESULT_FINISH
        } else {
            Logger.e("protocoDataF3 测量未完成")
            scaleState.measureResultType =
                PPScaleStateMeasureResultType.PP_SCALE_STATE_MEASURE_RESULT_PROCESSING
        }

        // Bit 0 of statusF2 selects food mode; when it is clear, the scale is in weighing mode.
        if ((statusF2.toInt() and 0x01) == 0x01) {
            Logger.e("protocoDataF3 营养秤当前模式 - 食物模式")
            scaleState.scaleMode = PPNutritionalScaleMode.PPNutritionalScaleModeFood
        } else {
            Logger.e("protocoDataF3 营养秤当前模式 - 秤重模式")
            scaleState.scaleMode = PPNutritionalScaleMode.PPNutritionalScaleModeWeight
        }
        return scaleState
    }

    /**
     * 体重转成kg单位的hex
     */
    fun weightKgToHex(weight: Double): String {

        // Adding 0.005 before truncating rounds half-up to hundredths for non-negative weights, so
        // 60.006 gives 6001. The 4-hex-character (2-byte) result is byte-reversed, which matches
        // how getWeightKg decodes it.
        var weightKgi= (((weight + 0.005)*100).toInt())
        val weightHex = ByteUtil.longToHexAndSpecLen(weightKgi.toLong(), 4)
        return ByteUtil.hexToLittleEndianMode(weightHex)
    }
}
