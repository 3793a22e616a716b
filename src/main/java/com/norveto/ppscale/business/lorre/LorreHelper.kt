/*
 * LorreHelper decodes hex-string fragments of scale messages and builds hex payloads for the
 * device. For decoding, it reorders little-endian bytes into numbers for timestamps, impedance and
 * weight, reads a unit byte and a heart-rate byte, and unpacks two status bytes into a
 * PPFoodScaleState. For encoding, it pads user and member ids to fixed widths and assembles a food
 * record. That record comes from getSyncFoodInfo, which calls userNameToHex for the remote id and
 * calculateFoodWithValue for every nutrient, then appends a bitmap of the food name sized from the
 * device's advanced config. All settings live in public mutable vars on the singleton, so any
 * caller that changes one changes it for every later call.
 */
package com.norveto.ppscale.business.lorre

import android.text.TextUtils
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.DeviceAdvanceHelper
import com.dornenex.ppbase.vo.PPFoodScaleState
import com.dornenex.ppbase.vo.PPNutritionalScaleMode
import com.dornenex.ppbase.vo.PPScaleStateCaptureZeroType
import com.dornenex.ppbase.vo.PPScaleStateMeasureModeType
import com.dornenex.ppbase.vo.PPScaleStateMeasureResultType
import com.dornenex.ppbase.vo.PPScaleStatePowerType
import com.dornenex.ppbase.vo.PPScaleStateWeightType
import com.dornenex.ppbase.vo.PPUnitType
import com.norveto.ppscale.business.ble.PPScaleHelper
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.DateUtil
import com.norveto.ppscale.util.ImageUtilLorre
import com.norveto.ppscale.util.UnitUtil
import com.norveto.ppscale.vo.PPKorreFoodInfo
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * A singleton with no per-call state apart from its public vars, which are global to every caller.
 */
object LorreHelper {

    var normalMtuLen = 244

    /**
     * A length in bytes; the id builders double it to get a length in hex characters, so 64
     * becomes 128.
     */
    var userIdMormalLen = 64

    var memberIdMormalLen = 64

    /**
     * At -1 it sits outside the positive values used by the other SEND_TAG constants, so it cannot
     * collide with any of them.
     */
    var SEND_TAG_NORMAL = -1

    var SEND_TAG_LOG = 0x01

    var SEND_TAG_HISTORY = 0x02

    var SEND_TAG_WIFI_LIST = 0x04

    var SEND_TAG_INDEX_ACQUISITION = 0x06

    var SEND_TAG_USER_LIST = 0x07

    var SEND_TAG_MATHCH_USER = 0x08

    var SEND_TAG_CONFIG_WIFI_INFO = 0x09

    /**
     * Written in decimal: 10 is 0x0A and 11 is 0x0B, continuing the hex-valued tags above.
     */
    var SEND_TAG_ALL_HISTORY = 10

    var SEND_TAG_USER_HISTORY = 11

    /**
     * These number the SSID, password and domain fields of a Wi-Fi configuration as 1, 2 and 3.
     */
    var CONFIG_WIFI_TAG_SSID = 0x01

    var CONFIG_WIFI_TAG_PASSWORD = 0x02

    var CONFIG_WIFI_TAG_DOMAIN = 0x03

    /**
     * 匹配小数点后一位数字再连续3个9的正则
     */
    var pattern = "\\.\\d{1}9{3}\\d*"


    /**
     * Both "00" and "FF" map to 0 as "no reading"; any other byte is parsed directly, so "48"
     * gives 72. The comparison is case-sensitive, so lowercase "ff" is parsed as 255.
     */
    fun getHeartRate(heartRateHex: String): Int {
        val hearRate = if ("00" == heartRateHex || "FF" == heartRateHex) {
            0
        } else {
            ByteUtil.hexToTen(heartRateHex)
        }
        return hearRate
    }

    /**
     * Reads the first 8 hex characters as a 4-byte little-endian count of seconds: "78563412" is
     * reordered to "12345678", which is 305419896 s. That is multiplied by 1000 for milliseconds
     * and then formatted by DateUtil. Input shorter than 8 characters throws from substring.
     */
    fun getTime(hex: String): String {
        val high = hex.substring(0, 2)
        val mid = hex.substring(2, 4)
        val mLow = hex.substring(4, 6)
        val highest = hex.substring(6, 8)
        val feedbackDate = highest + mLow + mid + high
        val timestamp = ByteUtil.hexToTenL(feedbackDate)
        val date = Date()
        date.time = timestamp * 1000
        return DateUtil.formatDatetime(date)
    }

    /**
     * Same byte reversal as getTime, but it returns epoch milliseconds without formatting, so the
     * two must change together.
     */
    fun getTimeL(hex: String): Long {
        val high = hex.substring(0, 2)
        val mid = hex.substring(2, 4)
        val mLow = hex.substring(4, 6)
        val highest = hex.substring(6, 8)
        val feedbackDate = highest + mLow + mid + high
        val timestamp = ByteUtil.hexToTenL(feedbackDate)
        return timestamp * 1000
    }


    /**
     * 获取阻抗值
     */
    fun getImpedance(reciveData: String): Int {
        // The same 4-byte little-endian reversal as the timestamps, with the result returned as an
        // Int through hexToTen.
        val qSCHighByte = reciveData.substring(0, 2)
        val qSCHighLByte = reciveData.substring(2, 4)
        val qSCLowLByte = reciveData.substring(4, 6)
        val qSCLowByte = reciveData.substring(6, 8)
        val qSCHex = qSCLowByte + qSCLowLByte + qSCHighLByte + qSCHighByte
        return ByteUtil.hexToTen(qSCHex)
    }


    /**
     * 获取体重值
     */
    fun getWeightKg(reciveData: String): Double {
        // Two little-endian bytes hold hundredths of a kilogram: "D007" becomes "07D0", which is
        // 2000, giving 20.0 kg.
        val weightDecimalHightByte = reciveData.substring(0, 2)
        val weightDecimalLowByte = reciveData.substring(2, 4)
        val weightLbHex = weightDecimalLowByte + weightDecimalHightByte
        val weightLbInt = ByteUtil.hexToTen(weightLbHex)
        return weightLbInt / 100.00
    }

    /**
     * 获取体重值 Int
     */
    fun getWeightKgInt(reciveData: String): Int {
        // Same decode as getWeightKg, but it keeps the raw hundredths, so "D007" gives 2000.
        val weightDecimalHightByte = reciveData.substring(0, 2)
        val weightDecimalLowByte = reciveData.substring(2, 4)
        val weightLbHex = weightDecimalLowByte + weightDecimalHightByte
        val weightLbInt = ByteUtil.hexToTen(weightLbHex)
        return weightLbInt
    }


    /**
     * weightKg转16进制(小端)
     */
    fun weightKgToHex(weightKg: Double): String {
        // Adding 0.005 before toInt truncates makes this round half-up to the nearest hundredth.
        // For 60.5 kg: 60.505 × 100 = 6050.5, truncated to 6050 = 0x17A2, then reordered for
        // little-endian. It produces the 4-character field that getWeightKg reads back.
        val weightTemp = weightKg + 0.005
        val addDecimalPointHex = ByteUtil.longToHexAndSpecLen((weightTemp*100).toInt(), 4)
        return ByteUtil.hexToLittleEndianMode(addDecimalPointHex)
    }


    /**
     * 获取单位类型
     */
    fun getPpUnitType(reciveData: String): PPUnitType {
        // The unit code is the 7th byte, hex characters 12 and 13 of reciveData; UnitUtil maps the
        // device code to a PPUnitType.
        val ppUnitTypeHex = reciveData.substring(12, 14)
        val ppUnitTypeByte = ByteUtil.hexToByte(ppUnitTypeHex)
        return UnitUtil.unitKorre2PPUnit(ppUnitTypeByte[0])
    }




    /**
     * 组装删除用的userId和memberId hex
     */
    fun getDeleteSendUseridHex(userId: String?, memberId: String?): String {
        // Null or empty ids fall back to the deletion defaults in TorreDeviceManager, which differ
        // from the defaults getUseridHex uses. Non-empty ids are hex-encoded and padded to
        // userIdMormalLen × 2 characters. The member id is padded with userIdMormalLen too, so
        // changing memberIdMormalLen alone has no effect here.
        val userIdHex: String
        userIdHex = if (TextUtils.isEmpty(userId)) {
            TorreDeviceManager.normalDeleteUId
        } else {
            val userIdStringHex = ByteUtil.stringToHexString(userId)
            val userIdAutoLen = userIdMormalLen * 2
            ByteUtil.autoPadZero(userIdStringHex, userIdAutoLen)
        }

        val memberIdHex: String
        memberIdHex = if (TextUtils.isEmpty(memberId)) {
            TorreDeviceManager.deleteNormalMemberId
        } else {
            val memberIdStringHex = ByteUtil.stringToHexString(memberId)
            val memberIdAutoLen = userIdMormalLen * 2
            ByteUtil.autoPadZero(memberIdStringHex, memberIdAutoLen)
        }

        // The user id always comes first and the member id second, with no separator, so both
        // widths must match what the receiver expects.
        return String.format("%s%s", *arrayOf(userIdHex, memberIdHex))
    }


    /**
     * 组装userId和memberId hex
     */
    fun getUseridHex(userId: String?, memberId: String?): String {
        // Same layout as getDeleteSendUseridHex, but both empty cases use
        // TorreDeviceManager.normalMemberId, even for the user id.
        val userIdHex: String
        userIdHex = if (TextUtils.isEmpty(userId)) {
            TorreDeviceManager.normalMemberId
        } else {
            val userIdStringHex = ByteUtil.stringToHexString(userId)
            val userIdAutoLen = userIdMormalLen * 2
            ByteUtil.autoPadZero(userIdStringHex, userIdAutoLen)
        }

        val memberIdHex: String
        memberIdHex = if (TextUtils.isEmpty(memberId)) {
            TorreDeviceManager.normalMemberId
        } else {
            val memberIdStringHex = ByteUtil.stringToHexString(memberId)
            val memberIdAutoLen = userIdMormalLen * 2
            ByteUtil.autoPadZero(memberIdStringHex, memberIdAutoLen)
        }

        return String.format("%s%s", *arrayOf(userIdHex, memberIdHex))
    }

    /**
     * 组装食物信息
     */
    fun getSyncFoodInfo(foodInfo: PPKorreFoodInfo, model: PPDeviceModel?): String {
        Logger.d("syncFoodInfo 组装食物信息")
        Logger.d("syncFoodInfo Food  = $foodInfo")
        var foodIdHex = ""
        // The device index is foodNo plus one, so a null foodNo is sent as 1.
        val foodId = (foodInfo.foodNo ?: 0) + 1
        foodIdHex = ByteUtil.decimal2Hex(foodId)
        Logger.v("syncFoodInfo foodIdHex = $foodIdHex")

        var foodRemoteIdHex = ""
        // Reuses the name encoder, so the remote id always occupies exactly 40 hex characters (20
        // bytes), truncated or zero-padded.
        foodRemoteIdHex = userNameToHex(foodInfo.foodRemoteId)
        Logger.v("syncFoodInfo foodRemoteIdHex = $foodRemoteIdHex")

        // A null weight defaults to 1.0 g. A weight that is zero, or rounds to zero hundredths,
        // makes every nutrient below 0.
        val foodWeight = foodInfo.foodWeight ?: 1.0
        val calories = calculateFoodWithValue(foodWeight, foodInfo.calories ?: 0.0)
        val protein = calculateFoodWithValue(foodWeight, foodInfo.protein ?: 0.0)
        val totalFat = calculateFoodWithValue(foodWeight, foodInfo.totalFat ?: 0.0)
        val saturatedFat = calculateFoodWithValue(foodWeight, foodInfo.saturatedFat ?: 0.0)
        val transFat = calculateFoodWithValue(foodWeight, foodInfo.transFat ?: 0.0)
        val totalCarbohydrates = calculateFoodWithValue(foodWeight, foodInfo.totalCarbohydrates ?: 0.0)
        val dietaryFiber = calculateFoodWithValue(foodWeight, foodInfo.dietaryFiber ?: 0.0)
        val sugars = calculateFoodWithValue(foodWeight, foodInfo.sugars ?: 0.0)
        val cholesterol = calculateFoodWithValue(foodWeight, foodInfo.cholesterol ?: 0.0)
        val sodium = calculateFoodWithValue(foodWeight, foodInfo.sodium ?: 0.0)
        val calciumMg = calculateFoodWithValue(foodWeight, foodInfo.calciumMg ?: 0.0)
        val vitaminAG = calculateFoodWithValue(foodWeight, foodInfo.vitaminAG ?: 0.0)
        val vitaminB1G = calculateFoodWithValue(foodWeight, foodInfo.vitaminB1G ?: 0.0)
        val vitaminB2G = calculateFoodWithValue(foodWeight, foodInfo.vitaminB2G ?: 0.0)
        // Unlike its neighbours this argument has no ?: 0.0 default, so it relies on the
        // property's own type being non-null.
        val vitaminB6G = calculateFoodWithValue(foodWeight, foodInfo.vitaminB6G)
        val vitaminB12G = calculateFoodWithValue(foodWeight, foodInfo.vitaminB12G ?: 0.0)
        val vitaminCG = calculateFoodWithValue(foodWeight, foodInfo.vitaminCG ?: 0.0)
        val vitaminDG = calculateFoodWithValue(foodWeight, foodInfo.vitaminDG ?: 0.0)
        val vitaminEG = calculateFoodWithValue(foodWeight, foodInfo.vitaminEG ?: 0.0)
        val niacinMg = calculateFoodWithValue(foodWeight, foodInfo.niacinMg ?: 0.0)
        val phosphorusMg = calculateFoodWithValue(foodWeight, foodInfo.phosphorusMg ?: 0.0)
        val potassiumMg = calculateFoodWithValue(foodWeight, foodInfo.potassiumMg ?: 0.0)
        val magnesiumMg = calculateFoodWithValue(foodWeight, foodInfo.magnesiumMg ?: 0.0)
        val ironMg = calculateFoodWithValue(foodWeight, foodInfo.ironMg ?: 0.0)
        val zincMg = calculateFoodWithValue(foodWeight, foodInfo.zincMg ?: 0.0)
        val seleniumMg = calculateFoodWithValue(foodWeight, foodInfo.seleniumMg ?: 0.0)
        val copperMg = calculateFoodWithValue(foodWeight, foodInfo.copperMg ?: 0.0)
        val manganeseMg = calculateFoodWithValue(foodWeight, foodInfo.manganeseMg ?: 0.0)

        // This field is always 1000, whatever foodInfo.foodWeight holds; the weight only shapes
        // the nutrient ratios and appears in the log.
        var total = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(1000, 8))

        // Each nutrient becomes 8 hex characters (4 bytes), little-endian. For example, 78 kcal in
        // 150 g gives 5200 = 0x00001450, which is sent as "50140000".
        var caloriesHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(calories, 8))
        var proteinHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(protein, 8))
        var totalFatHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(totalFat, 8))
        var saturatedFatHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(saturatedFat, 8))
        var transFatHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(transFat, 8))
        var totalCarbohydratesHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(totalCarbohydrates, 8))
        var dietaryFiberHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(dietaryFiber, 8))
        var sugarsHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(sugars, 8))
        var cholesterolHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(cholesterol, 8))
        var sodiumHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(sodium, 8))
        var calciumMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(calciumMg, 8))
        var vitaminAGHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(vitaminAG, 8))
        var vitaminB1GHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(vitaminB1G, 8))
        var vitaminB2GHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(vitaminB2G, 8))
        var vitaminB6GHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(vitaminB6G, 8))
        var vitaminB12GHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(vitaminB12G, 8))
        var vitaminCGHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(vitaminCG, 8))
        var vitaminDGHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(vitaminDG, 8))
        var vitaminEGHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(vitaminEG, 8))
        var niacinMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(niacinMg, 8))
        var phosphorusMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(phosphorusMg, 8))
        var potassiumMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(potassiumMg, 8))
        var magnesiumMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(magnesiumMg, 8))
        var ironMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(ironMg, 8))
        var zincMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(zincMg, 8))
        var seleniumMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(seleniumMg, 8))
        var copperMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(copperMg, 8))
        var manganeseMgHex = ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(manganeseMg, 8))

        // A null image index is sent as 0.
        val imageIndexHex = ByteUtil.decimal2Hex(foodInfo.imageIndex ?: 0)

        Logger.d(
            "total: ${foodInfo.foodWeight} " +
                    " kcal: $calories protein: $protein" +
                    " totalFat: $totalFat saturatedFat: $saturatedFat" +
                    " transFat: $transFat totalCarbs: $totalCarbohydrates" +
                    " dietaryFiber: $dietaryFiber sugars: $sugars" +
                    " cholesterol: $cholesterol sodium: $sodium" +
                    " calcium: $calciumMg vitaminA: $vitaminAG" +
                    " vitaminB1: $vitaminB1G vitaminB2: $vitaminB2G" +
                    " vitaminB6: $vitaminB6G vitaminB12: $vitaminB12G" +
                    " vitaminC: $vitaminCG vitaminD: $vitaminDG" +
                    " vitaminE: $vitaminEG niacin: $niacinMg phosphorus: $phosphorusMg" +
                    " potassium: $potassiumMg magnesium: $magnesiumMg" +
                    " iron: $ironMg zinc: $zincMg selenium: $seleniumMg" +
                    " copper: $copperMg manganese: $manganeseMg"
        )

        Logger.v(
            "syncFoodInfo weightHex = $total" +
                    " kcalHex = $caloriesHex" +
                    " proteinHex = $proteinHex" +
                    " totalFatHex = $totalFatHex" +
                    " saturatedFatHex = $saturatedFatHex" +
                    " transFatHex = $transFatHex" +
                    " totalCarbsHex=$totalCarbohydratesHex" +
                    " dietaryFiberHex=$dietaryFiberHex" +
                    " sugarsHex=$sugarsHex" +
                    " cholesterolHex=$cholesterolHex" +
                    " sodiumHex=$sodiumHex" +
                    " calciumHex=$calciumMgHex" +
                    " vitaminAHex=$vitaminAGHex" +
                    " vitaminB1Hex=$vitaminB1GHex" +
                    " vitaminB2Hex=$vitaminB2GHex" +
                    " vitaminB6Hex=$vitaminB6GHex" +
                    " vitaminB12Hex=$vitaminB12GHex" +
                    " vitaminCHex=$vitaminCGHex" +
                    " vitaminDHex=$vitaminDGHex" +
                    " vitaminEHex=$vitaminEGHex" +
                    " niacinHex=$niacinMgHex" +
                    " phosphorusHex=$phosphorusMgHex" +
                    " potassiumHex=$potassiumMgHex" +
                    " magnesiumHex=$magnesiumMgHex" +
                    " ironHex=$ironMgHex" +
                    " zincHex=$zincMgHex" +
                    " seleniumHex=$seleniumMgHex" +
                    " copperHex=$copperMgHex" +
                    " manganeseHex=$manganeseMgHex" +
                    " imageIndexHex:" + imageIndexHex
        )
        val foodName = foodInfo.foodName
        // The canvas size and glyph length come from the device settings matching model's
        // deviceSettingId; a null model passes a null id to the lookup.
        val configDevice =
            PPScaleHelper.getConfigDevice(model?.deviceSettingId)
        val canvasWidth = DeviceAdvanceHelper.getTypeCanvasWidth(configDevice?.advancedConfig)

        val canvasHeight = DeviceAdvanceHelper.getTypeCanvasHeight(configDevice?.advancedConfig)

        // The 200 × 20 canvas defaults apply whenever the configured width or height is zero or
        // negative.
        var canvasWidthTruth = 200
        if (canvasWidth > 0) {
            canvasWidthTruth = canvasWidth
        }
        var canvasHeightTruth = 20
        if (canvasHeight > 0) {
            canvasHeightTruth = canvasHeight
        }

        Logger.i("Lorre 画布大小为:$canvasWidthTruth*$canvasHeightTruth")

        var foodBitmapHex = "";
        // A null or empty name skips rendering, so the bitmap field ends up consisting only of the
        // zero padding below.
        if (!TextUtils.isEmpty(foodName)) {
            val foodBitmapBinary =
                ImageUtilLorre.bitmapToBinary(foodName, canvasWidthTruth, canvasHeightTruth, 0)
            foodBitmapHex = ByteUtil.binaryToHexString(foodBitmapBinary)
        }
        // 字模的固定长度
        var typeLen = 500
        // The fixed bitmap length defaults to 500 bytes and is replaced only by a positive typeLen
        // from the advanced config. It is then doubled to hex characters for padding.
        val typeLenHex = configDevice?.advancedConfig?.typeLen
        if (typeLenHex != null && typeLenHex > 0 && configDevice != null) {
            configDevice.advancedConfig?.let { typeLen = it.typeLen }
        }
        Logger.i("Lorre 字模固定长度大小为:$typeLen")

        val foodBitmapAutoLenHex = ByteUtil.autoPadZero(foodBitmapHex, typeLen * 2)
        // Fields are joined with no separators or length prefixes, so their order and fixed widths
        // alone define the record layout. Reordering fields or changing any width shifts
        // everything after it.
        var foodDataHex =
            foodIdHex + foodRemoteIdHex + total +
                    caloriesHex + proteinHex +
                    totalFatHex + saturatedFatHex +
                    transFatHex + totalCarbohydratesHex +
                    dietaryFiberHex + sugarsHex +
                    cholesterolHex + sodiumHex +
                    calciumMgHex + vitaminAGHex +
                    vitaminB1GHex + vitaminB2GHex +
                    vitaminB6GHex + vitaminB12GHex +
                    vitaminCGHex + vitaminDGHex +
                    vitaminEGHex + niacinMgHex +
                    phosphorusMgHex + potassiumMgHex +
                    magnesiumMgHex + ironMgHex +
                    zincMgHex + seleniumMgHex +
                    copperMgHex + manganeseMgHex +
                    imageIndexHex +
                    foodBitmapAutoLenHex

        Logger.d(
            "syncFoodInfo 组装食物信息完成 len = ${foodDataHex.length / 2} foodDataHex = $foodDataHex"
        )
        return foodDataHex
    }


    /**
     * 将用户名称转化为16进制，固定40位，不够后面补0，超出直接截取前40位
     * @param userName
     * @return
     */
    fun userNameToHex(userName: String?): String {
        // A null name becomes 40 zero characters, the same width as any other name.
        if (userName == null) {
            return "0000000000000000000000000000000000000000"
        }
        val buffer = StringBuilder()
        // Each character's code is written with %02X, which gives at least two digits. Codes above
        // 0xFF produce more (a CJK character gives 4), and the 40-character cut below can then
        // split a character.
        for (aChar in userName.toCharArray()) {
            val HexString = String.format("%02X", aChar.code)
            buffer.append(HexString)
        }
        var userNameHex = buffer.toString()
        Logger.v("syncUserInfo userName = $userName filter to hex:$userNameHex")
        // For example, "Tom" encodes as "546F6D" (6 characters) and takes the padding branch,
        // ending with 34 zeros.
        userNameHex = if (userNameHex.length > 40) {
            userNameHex.substring(0, 40)
        } else if (userNameHex.length < 40) {
            // %-40s left-justifies with trailing spaces, which are then swapped for '0'. This is
            // sound because the hex string itself contains no spaces.
            val patternHex = "%-40s"
            val hex = String.format(patternHex, userNameHex)
            hex.replace(' ', '0')
        } else {
            userNameHex
        }
        return userNameHex
    }


    /**
     * A null state returns a new default PPFoodScaleState without decoding either byte. Otherwise
     * the given instance is updated in place and returned. High byte: bit 0 is zero capture, bit 1
     * is calibration versus measure, bits 2–3 are the weight type. Low byte: bit 0 is food versus
     * weight mode, bit 6 is power, bit 7 is the result. For example, highByte 0x05 decodes as zero
     * captured, measure mode and stable weight.
     */
    fun updateMeasureState(
        highByte:Byte,
        lowByte:Byte,
        scaleState: PPFoodScaleState?
    ): PPFoodScaleState? {
        var scaleState = scaleState
        if (scaleState == null) {
            scaleState = PPFoodScaleState()
            Logger.e("protocoDataF3 scaleState is null")
            return scaleState
        }
        /// 抓零类型
        val captureZeroType: Int = highByte.toInt() and 0x01
        if (captureZeroType == 0x01) {
            Logger.d("protocoDataF3 抓零成功")
            scaleState.captureZeroType =
                PPScaleStateCaptureZeroType.PP_SCALE_STATE_CAPTURE_ZERO_SUCCESS
        } else {
            Logger.d("protocoDataF3 抓零中")
            scaleState.captureZeroType = PPScaleStateCaptureZeroType.PP_SCALE_STATE_CAPTURE_ZERO_ING
        }

        /// 测量模式类型
        val measureModeType: Int = highByte.toInt() and 0x02
        if (measureModeType == 0x02) {
            Logger.d("protocoDataF3 标定模式")
            scaleState.measureModeType =
                PPScaleStateMeasureModeType.PP_SCALE_STATE_CALIBRATION_MODE
        } else {
            Logger.d("protocoDataF3 测量模式")
            scaleState.measureModeType =
                PPScaleStateMeasureModeType.PP_SCALE_STATE_MEASURE_MODE
        }

        /// 称重类型
        val weightType: Int = highByte.toInt() and 0x0C
        // Masking with 0x0C isolates two bits, giving four cases: 0x0C leave scale, 0x08
        // overweight, 0x04 stable weight, and 0x00 real-time weight.
        if (weightType == 0x0C) {
            Logger.d("protocoDataF3 离秤")
            scaleState.weightType = PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_LEAVE_SCALE
        } else if (weightType == 0x08) {
            Logger.e("protocoDataF3 超重")
            scaleState.weightType = PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_OVERWEIGHT
        } else if (weightType == 0x04) {
            Logger.d("protocoDataF3 稳定重量")
            scaleState.weightType = PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_LOCK
        } else {
            Logger.d("protocoDataF3 实时重量")
            scaleState.weightType = PPScaleStateWeightType.PP_SCALE_STATE_WEIGHT_PROCESSING
        }

        /// 电源状态
        val powerType: Int = lowByte.toInt() and 0x40
        if (powerType == 0x40) {
            Logger.e("protocoDataF3 秤关机了")
            scaleState.powerType =
                PPScaleStatePowerType.PP_SCALE_STATE_POWER_OFF
        } else {
            scaleState.powerType =
                PPScaleStatePowerType.PP_SCALE_STATE_POWER_ON
        }

        /// 测量结果类型
        val measureResultType: Int = lowByte.toInt() and 0x80
        // Byte.toInt sign-extends, but masking with 0x80 keeps only bit 7, so a lowByte of -128
        // still tests as 0x80 and reads as finished.
        if (measureResultType == 0x80) {
            Logger.e("protocoDataF3 测量完成")
            scaleState.measureResultType =
                PPScaleStateMeasureResultType.PP_SCALE_STATE_MEASURE_RESULT_FINISH
        } else {
            Logger.e("protocoDataF3 测量未完成")
            scaleState.measureResultType =
                PPScaleStateMeasureResultType.PP_SCALE_STATE_MEASURE_RESULT_PROCESSING
        }
        /// 营养秤当前模式
        val scaleMode: Int = lowByte.toInt() and 0x01
        if (scaleMode == 0x01) {
            Logger.e("protocoDataF3 营养秤当前模式 - 食物模式")
            scaleState.scaleMode =
                PPNutritionalScaleMode.PPNutritionalScaleModeFood
        } else {
            Logger.e("protocoDataF3 营养秤当前模式 - 秤重模式")
            scaleState.scaleMode =
                PPNutritionalScaleMode.PPNutritionalScaleModeWeight
        }
        return scaleState
    }

    /**
     * 计算食物：换算为每100克的数值，放大100倍取整
     * @param foodGram   当前食物的克数
     * @param inputValue 基础数据的数值  （注意，不带单位）
     */
    fun calculateFoodWithValue(foodGram: Double, inputValue: Double): Int {
        // Both inputs are scaled by 100 and rounded half-up, then value × 10000 / grams is
        // computed in Long with truncating division. The result is the per-100 g amount times 100.
        // For 150 g and 78: 7800 × 10000 / 15000 = 5200, meaning 52.00 per 100 g.
        if (foodGram == 0.0) return 0

        val sourceFoodGram = (foodGram * 100 + 0.5).toLong()

        // This second guard catches weights such as 0.004 g, which pass the 0.0 check but round to
        // 0 hundredths.
        val foodPer100g = if (sourceFoodGram != 0L) {
            (inputValue * 100 + 0.5).toLong() * 10000L / sourceFoodGram
        } else {
            0L
        }
        // toInt keeps only the low 32 bits if the Long quotient exceeds the Int range, which a
        // very small foodGram can cause.
        return foodPer100g.toInt()
    }


    /**
     * 营养数计算(没转大小端之前)
     * @param baseVolume 基础容积
     * @param baseValue 基础值
     * @param confirmFoodGram 确认食物的克数
     */
    fun calculateNutrientRatio(baseVolume: Double,baseValue: Double,confirmFoodGram: Double): Float{
        // First finds the per-100 g value as in calculateFoodWithValue, then scales it to
        // confirmFoodGram and returns it with two decimals. BigDecimal.valueOf goes through the
        // double's decimal string, so inputs like 0.1 scale exactly. Adding 0.5 and then setScale
        // DOWN rounds half-up for non-negative inputs.
        var base_volume = baseVolume
        var base_value = baseValue
        var foodVolumeGram = confirmFoodGram
        val hundred = BigDecimal("100")
        val tenThousand = BigDecimal("10000")
        val half = BigDecimal("0.5")

        val base_volume_b = BigDecimal.valueOf(base_volume).multiply(hundred).add(half).setScale(0, RoundingMode.DOWN).toInt()


        // 处理基数值
        val base_value_b = BigDecimal.valueOf(base_value).multiply(hundred).add(half).setScale(0, RoundingMode.DOWN).toInt()

        var value = 0
        // A base volume that rounds to 0 hundredths yields 0 instead of dividing by zero, so the
        // final result is 0.0.
        if (base_volume_b == 0) {
            value = 0
        } else {
            // For base 100 g holding 52: 5200 × 10000 / 10000 = 5200, meaning 52.00 per 100 g,
            // times 100.
            value = BigDecimal(base_value_b).multiply(tenThousand).divide(BigDecimal(base_volume_b), 0, RoundingMode.DOWN).toInt()
        }

        // 处理 foodVolumeGram
        val foodVolumeGram_b = BigDecimal.valueOf(foodVolumeGram).multiply(hundred).add(half).setScale(0, RoundingMode.DOWN).toInt()

        // Continuing the example with 150 g: 5200 × 15000 / 10000 = 7800, truncated; dividing by
        // 100f then gives 78.0.
        val value1 = BigDecimal(value).multiply(BigDecimal(foodVolumeGram_b)).divide(tenThousand, 0, RoundingMode.DOWN)
        return  value1.toInt()/ 100f;
    }
}
