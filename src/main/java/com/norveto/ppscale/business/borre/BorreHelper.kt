/*
 * Builds and parses the hex strings exchanged with a scale. User records, weight histories with
 * timestamps and body metrics are each encoded as fixed-width hex fields, then joined in a fixed
 * order into one payload string. The parsing helpers read little-endian weight, time, impedance
 * and unit fields back out of received hex. To encode a number, the code scales it to an integer
 * (weights ×100, heart rate ×10), converts it with ByteUtil, left-pads it to a set number of hex
 * digits and passes it through hexToLittleEndianMode, so each field keeps its position in the
 * payload. The history builders all trim the weight and time arrays, encode each pair and zero-pad
 * both blocks to their full slot count, while names are reduced to ASCII letters and digits.
 */
package com.norveto.ppscale.business.borre

import android.text.TextUtils
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.util.PPUtil
import com.dornenex.ppbase.util.UserUtil
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserModel
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.ByteUtil.hexToLittleEndianMode
import com.norveto.ppscale.util.ByteUtil.longToHexAndSpecLen
import com.norveto.ppscale.util.DateUtil
import com.norveto.ppscale.util.UnitUtil
import java.math.BigDecimal
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Date
import kotlin.math.min

/**
 * A singleton whose methods take a model or a hex string and return a new string or number. Its
 * only state is the public var fields below, which any caller can reassign for everyone.
 */
object BorreHelper {

    var normalMtuLen: Int = 244
    /**
     * Byte length of an encoded id: getUseridHex and getDeleteSendUseridHex pad each non-empty id
     * to userIdMormalLen × 2 = 128 hex characters, and both the user part and the member part read
     * this value.
     */
    var userIdMormalLen: Int = 64
    var memberIdMormalLen: Int = 64


    /**
     * The send tags are mutable Ints on a shared object rather than constants, so any code
     * comparing against them sees a reassignment made anywhere else.
     */
    var SEND_TAG_NORMAL = -1
    var SEND_TAG_LOG = 0x01
    var SEND_TAG_HISTORY = 0x02
    var SEND_TAG_WIFI_LIST = 0x04
    var SEND_TAG_INDEX_ACQUISITION = 0x06
    var SEND_TAG_USER_LIST = 0x07
    var SEND_TAG_MATHCH_USER = 0x08
    var SEND_TAG_CONFIG_WIFI_INFO = 0x09
    var SEND_TAG_ALL_HISTORY = 0x0a
    var SEND_TAG_USER_HISTORY = 0x0b

    /**
     * Tag values for the SSID, password and domain parts of a Wi-Fi configuration; like the send
     * tags they are var and can change at runtime.
     */
    var CONFIG_WIFI_TAG_SSID = 0x01
    var CONFIG_WIFI_TAG_PASSWORD = 0x02
    var CONFIG_WIFI_TAG_DOMAIN = 0x03

    // 匹配小数点后一位数字紧跟三个 9 的正则
    var pattern = "\\.\\d{1}9{3}\\d*"


    /**
     * Maps one character to an initial letter by encoding it as GBK and looking up its two-byte
     * code in ordered ranges. Characters that encode to fewer than two bytes, fall outside every
     * range, or make the encoding throw all yield 'X'.
     */
    private fun getPinyinInitial(char: Char): Char {
        try {
            val gbk = char.toString()
            val byteArray = gbk.toByteArray(java.nio.charset.Charset.forName("GBK"))
            if (byteArray.size < 2) return 'X'  // Fallback
            // The first two GBK bytes form one big-endian 16-bit code. Masking with 0xFF turns
            // Kotlin's signed bytes into 0..255 first, e.g. bytes -80 and -95 become 0xB0 and
            // 0xA1, giving 0xB0A1.
            val code = (byteArray[0].toInt() and 0xFF) * 256 + (byteArray[1].toInt() and 0xFF)

            // GBK 一级汉字按拼音排序，每个边界为对应首字母的起始编码
            val boundaries = intArrayOf(
                0xB0A1, // a
                0xB0C5, // b
                0xB2C1, // c
                0xB4EE, // d
                0xB6EA, // e
                0xB7A2, // f
                0xB8C1, // g
                0xB9FE, // h
                0xBBF7, // j
                0xBFA6, // k
                0xC0AC, // l
                0xC2E8, // m
                0xC4C3, // n
                0xC5B6, // o
                0xC5BE, // p
                0xC6DA, // q
                0xC8BB, // r
                0xC8F6, // s
                0xCBFA, // t
                0xCDDA, // w
                0xCEF4, // x
                0xD1B9, // y
                0xD4D1, // z
                0xD7FA  // end
            )
            // initials[i] is the letter returned for a code in the range that starts at
            // boundaries[i]; this array holds one entry fewer than boundaries.
            val initials = charArrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z')

            // A linear scan over half-open ranges [boundaries[i], next boundary); the first range
            // that contains the code decides the letter.
            for (i in boundaries.indices) {
                // 注意：下一个边界作为上限，但最后一个用D7FA
                val end = if (i == boundaries.size - 1) 0xD7FA else boundaries[i + 1]
                if (code >= boundaries[i] && code < end) return initials[i]
            }
        } catch (e: Exception) {
        }
        // Reached for single-byte or out-of-range codes and after any swallowed exception, so the
        // caller always gets a letter back.
        return 'X'
    }

    /**
     * Reads the unit index from hex characters 12–13, the seventh byte of the received frame, and
     * maps it through UnitUtil; the input needs at least 14 hex characters or substring throws.
     */
    fun getPpUnitType(reciveData: String): PPUnitType {
        val hex = reciveData.substring(12, 14)
        val unitIndex = ByteUtil.hexToTen(hex)
        return UnitUtil.unitTorre2PPUnit(unitIndex)
    }

    /**
     * Builds a user record with the newest 14 weight readings and their times, followed by body
     * metrics. The layout is: user id, target weight, ideal weight, one constant byte, 14 two-byte
     * weight slots, 14 four-byte time slots, two constant bytes, then eight two-byte metrics.
     */
    fun getSyncUser14WeightInfoHex(userModel: PPUserModel): String {
        val userIdHex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID)
        Logger.d("syncUserInfo 组装14天体重用户信息")
        Logger.d("syncUserInfo user  = ${userModel.toString()}")
        // Target and ideal weights go through doubleToWeightHex, which truncates the ×100 value,
        // unlike the +0.005 rounding used for the history entries below.
        val targetWeightHex = doubleToWeightHex(userModel.targetWeight)
        Logger.v("syncUserInfo targetWeightHex = $targetWeightHex")
        val ideaWeightHex = doubleToWeightHex(userModel.ideaWeight)
        Logger.v("syncUserInfo ideaWeightHex = $ideaWeightHex")
        var userWeightArray = userModel.userWeightArray
        var userWeightTimeArray = userModel.userWeightTimeArray


        // Keeps only the last 14 entries, e.g. a 20-entry array becomes indices 6..19. The time
        // array is trimmed separately, so both arrays must have the same length for each weight to
        // stay paired with its own time.
        if(userWeightArray!=null&&userWeightArray.size>14){
            userWeightArray = Arrays.copyOfRange(userWeightArray, userWeightArray!!.size - 14, userWeightArray!!.size)
        }
        if(userWeightTimeArray!=null&&userWeightTimeArray.size>14){
            userWeightTimeArray = Arrays.copyOfRange(userWeightTimeArray, userWeightTimeArray!!.size - 14, userWeightTimeArray!!.size)
        }

        var sevenDayDataTimeHex = ""
        // The entry count is capped at 14. A null or empty array gives 0, which skips the loop and
        // leaves both blocks as pure zero padding.
        val sevenDayNum = min((userWeightArray?.size ?: 0).toDouble(), 14.0)
        val sevenDayDataNum = sevenDayNum.toInt()
        Logger.v("syncUserInfo sevenDayDataNum = ${ByteUtil.decimal2Hex(sevenDayDataNum)}")

        val sevenDayDataHexBuilder = StringBuilder()
        val sevenDayDataTimeHexBuilder = StringBuilder()
        if (userWeightArray != null && sevenDayDataNum > 0) {
            for (i in 0..<sevenDayDataNum) {
                // Adding 0.005 before multiplying by 100 and truncating rounds to the nearest
                // hundredth: 62.347 → 6235.2 → 6235, i.e. 0x185B, which is then padded to four hex
                // digits.
                val iWeight = ((userWeightArray[i] + 0.005) * 100).toInt()
                // Stored times are milliseconds and are sent as seconds, and a negative time is
                // replaced by the current clock. The time array must be non-null and at least as
                // long as the weight slice, or this line throws.
                var time = userWeightTimeArray!![i] / 1000
                if (time < 0) time = System.currentTimeMillis() / 1000
                Logger.v("syncUserInfo i:$i iWeight:$iWeight time:$time")
                val iWeightHex = ByteUtil.decimal2Hex(iWeight)
                sevenDayDataHexBuilder.append(
                    ByteUtil.hexToLittleEndianMode(
                        ByteUtil.autoLeftPadZero(iWeightHex, 4)
                    )
                )
                // Each time becomes eight hex digits (four bytes), e.g. 1700000000 s is
                // 0x6553F100.
                val timeHex = ByteUtil.decimal2Hex(time)
                sevenDayDataTimeHexBuilder.append(
                    ByteUtil.hexToLittleEndianMode(
                        ByteUtil.autoLeftPadZero(
                            timeHex,
                            8
                        )
                    )
                )
            }
        }

        // Pads the weight block to 56 hex characters, the width of 14 two-byte slots, so a short
        // history still fills its whole field. The time block is padded the same way to 14 × 8 =
        // 112 characters.
        val sevenDayDataHex = ByteUtil.autoPadZero(sevenDayDataHexBuilder.toString(), 56)
        sevenDayDataTimeHex = sevenDayDataTimeHexBuilder.toString()
        sevenDayDataTimeHex=ByteUtil.autoPadZero(sevenDayDataTimeHex,112)

        Logger.v("syncUserInfo sevenDayData = ${sevenDayDataHex}")
        Logger.v("syncUserInfo sevenDayDataTimeHex = $sevenDayDataTimeHex")

        // A fixed two-byte field, written unchanged for every user.
        val fatTypeHex = "FF" + "00"
        Logger.v("syncUserInfo fatTypeHex = $fatTypeHex")
        // The keep1Point1 result is multiplied by 100 and truncated to an Int, then written as
        // four hex digits; a value of 22.5 becomes 2250, which is 0x08CA.
        val bmiHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    (PPUtil.keep1Point1(
                        userModel.bmi
                    ) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo bmiHex = $bmiHex")
        val bodyfatHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    (PPUtil.keep1Point1(
                        userModel.bodyfat
                    ) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo bodyfatHex = $bodyfatHex")
        // Heart rate is scaled by 10 rather than 100, so 72 becomes 720, which is 0x02D0.
        val heartRateHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex((userModel.heartRate * 10)), 4
            )
        )
        Logger.v("syncUserInfo heartRateHex = $heartRateHex")
        val muscleRateHex =
            hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex((PPUtil.keep1Point1(userModel.muscleRate) * 100).toInt()), 4))
        Logger.v("syncUserInfo muscleRateHex = $muscleRateHex")
        // Muscle and bone masses are converted by PPUtil.xmToIntValue with the Point005 accuracy
        // type, instead of the ×100 path used for the rate fields.
        val muscleHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    PPUtil.xmToIntValue(
                        userModel.muscle,
                        PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.type
                    )
                ), 4
            )
        )
        Logger.v("syncUserInfo muscleHex = $muscleHex")
        val boneHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    PPUtil.xmToIntValue(
                        userModel.bone,
                        PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.type
                    )
                ), 4
            )
        )
        Logger.v("syncUserInfo boneHex = $boneHex")
        val boneRateHex =
            hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex((PPUtil.keep1Point1(userModel.boneRate) * 100).toInt()), 4))
        Logger.v("syncUserInfo boneRateHex = $boneRateHex")
        val waterRateHex =
            hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex((PPUtil.keep1Point1(userModel.waterRate) * 100).toInt()), 4))
        Logger.v("syncUserInfo waterRateHex = $waterRateHex")


        // A constant single byte placed between the ideal weight and the weight history block.
        val sevenWeightHex = "00"


        // The order of this concatenation is the record layout. Swapping two terms changes which
        // bytes the receiver reads for each field.
        val userDataHex = userIdHex +
                targetWeightHex +
                ideaWeightHex +
                sevenWeightHex +
                sevenDayDataHex +
                sevenDayDataTimeHex +
                fatTypeHex +
                bmiHex +
                bodyfatHex +
                heartRateHex +
                muscleRateHex +
                muscleHex +
                boneHex +
                boneRateHex +
                waterRateHex
        // The logged length is in bytes, at two hex characters per byte.
        Logger.d("syncUserInfo 组装用户七天体重信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }

    /**
     * The same record as the 14-entry builder, sized for 16 entries. The weight block becomes 64
     * and the time block 128 hex characters, and every other field is encoded the same way.
     */
    fun getSyncUser16WeightInfoHex(userModel: PPUserModel): String {
        val userIdHex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID)
        Logger.d("syncUserInfo 组装16天体重用户信息")
        Logger.d("syncUserInfo user  = ${userModel.toString()}")
        val targetWeightHex = doubleToWeightHex(userModel.targetWeight)
        Logger.v("syncUserInfo targetWeightHex = $targetWeightHex")
        val ideaWeightHex = doubleToWeightHex(userModel.ideaWeight)
        Logger.v("syncUserInfo ideaWeightHex = $ideaWeightHex")
        var userWeightArray = userModel.userWeightArray
        var userWeightTimeArray = userModel.userWeightTimeArray


        // Keeps the newest 16 entries of each array, trimming the weight and time arrays
        // separately.
        if(userWeightArray!=null&&userWeightArray.size>16){
            userWeightArray = Arrays.copyOfRange(userWeightArray, userWeightArray!!.size - 16, userWeightArray!!.size)
        }
        if(userWeightTimeArray!=null&&userWeightTimeArray.size>16){
            userWeightTimeArray = Arrays.copyOfRange(userWeightTimeArray, userWeightTimeArray!!.size - 16, userWeightTimeArray!!.size)
        }

        var sevenDayDataTimeHex = ""
        // The entry count is capped at 16, and a null array counts as 0.
        val sevenDayNum = min((userWeightArray?.size ?: 0).toDouble(), 16.0)
        val sevenDayDataNum = sevenDayNum.toInt()
        Logger.v("syncUserInfo sevenDayDataNum = ${ByteUtil.decimal2Hex(sevenDayDataNum)}")

        val sevenDayDataHexBuilder = StringBuilder()
        val sevenDayDataTimeHexBuilder = StringBuilder()
        if (userWeightArray != null && sevenDayDataNum > 0) {
            for (i in 0..<sevenDayDataNum) {
                val iWeight = ((userWeightArray[i] + 0.005) * 100).toInt()
                var time = userWeightTimeArray!![i] / 1000
                if (time < 0) time = System.currentTimeMillis() / 1000
                Logger.v("syncUserInfo i:$i iWeight:$iWeight time:$time")
                val iWeightHex = ByteUtil.decimal2Hex(iWeight)
                sevenDayDataHexBuilder.append(
                    ByteUtil.hexToLittleEndianMode(
                        ByteUtil.autoLeftPadZero(iWeightHex, 4)
                    )
                )
                val timeHex = ByteUtil.decimal2Hex(time)
                sevenDayDataTimeHexBuilder.append(
                    ByteUtil.hexToLittleEndianMode(
                        ByteUtil.autoLeftPadZero(
                            timeHex,
                            8
                        )
                    )
                )
            }
        }

        // 16 slots: 16 × 4 = 64 hex characters for weights and 16 × 8 = 128 for times.
        val sevenDayDataHex = ByteUtil.autoPadZero(sevenDayDataHexBuilder.toString(), 64)
        sevenDayDataTimeHex = sevenDayDataTimeHexBuilder.toString()
        sevenDayDataTimeHex=ByteUtil.autoPadZero(sevenDayDataTimeHex,128)

        Logger.v("syncUserInfo sevenDayData = ${sevenDayDataHex}")
        Logger.v("syncUserInfo sevenDayDataTimeHex = $sevenDayDataTimeHex")

        val fatTypeHex = "FF" + "00"
        Logger.v("syncUserInfo fatTypeHex = $fatTypeHex")
        val bmiHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    (PPUtil.keep1Point1(
                        userModel.bmi
                    ) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo bmiHex = $bmiHex")
        val bodyfatHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    (PPUtil.keep1Point1(
                        userModel.bodyfat
                    ) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo bodyfatHex = $bodyfatHex")
        val heartRateHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex((userModel.heartRate * 10)), 4
            )
        )
        Logger.v("syncUserInfo heartRateHex = $heartRateHex")
        val muscleRateHex =
            hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex((PPUtil.keep1Point1(userModel.muscleRate) * 100).toInt()), 4))
        Logger.v("syncUserInfo muscleRateHex = $muscleRateHex")
        val muscleHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    PPUtil.xmToIntValue(
                        userModel.muscle,
                        PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.type
                    )
                ), 4
            )
        )
        Logger.v("syncUserInfo muscleHex = $muscleHex")
        val boneHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    PPUtil.xmToIntValue(
                        userModel.bone,
                        PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.type
                    )
                ), 4
            )
        )
        Logger.v("syncUserInfo boneHex = $boneHex")
        val boneRateHex =
            hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex((PPUtil.keep1Point1(userModel.boneRate) * 100).toInt()), 4))
        Logger.v("syncUserInfo boneRateHex = $boneRateHex")
        val waterRateHex =
            hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex((PPUtil.keep1Point1(userModel.waterRate) * 100).toInt()), 4))
        Logger.v("syncUserInfo waterRateHex = $waterRateHex")


        val sevenWeightHex = "00"


        val userDataHex = userIdHex +
                targetWeightHex +
                ideaWeightHex +
                sevenWeightHex +
                sevenDayDataHex +
                sevenDayDataTimeHex +
                fatTypeHex +
                bmiHex +
                bodyfatHex +
                heartRateHex +
                muscleRateHex +
                muscleHex +
                boneHex +
                boneRateHex +
                waterRateHex
        Logger.d("syncUserInfo 组装用户16天体重信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }

    /**
     * Builds a shorter record that ends with the current weight instead of body metrics. command
     * is written as the byte after the ideal weight and also decides how the history weights are
     * scaled.
     */
    fun getSyncUserWeightInfoBorreCHex(userModel: PPUserModel, command: Int): String {
        Logger.d("getSyncUserSevenWeightInfoHex :command=$command")

        val userIdHex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID)
        Logger.d("syncUserInfo 组装7天体重用户信息")
        Logger.d("syncUserInfo user  = ${userModel.toString()}")
        val targetWeightHex = doubleToWeightHex(userModel.targetWeight)
        Logger.v("syncUserInfo targetWeightHex = $targetWeightHex")
        val ideaWeightHex = doubleToWeightHex(userModel.ideaWeight)
        Logger.v("syncUserInfo ideaWeightHex = $ideaWeightHex")
        var userWeightArray = userModel.userWeightArray
        var userWeightTimeArray = userModel.userWeightTimeArray


        var sevenDayDataTimeHex = ""
        // Unlike the other history builders, this one does not trim the arrays, so it takes the
        // first up to 7 entries rather than the last 7.
        val sevenDayNum = min((userWeightArray?.size ?: 0).toDouble(), 7.0)
        val sevenDayDataNum = sevenDayNum.toInt()
        Logger.v("syncUserInfo sevenDayDataNum = ${ByteUtil.decimal2Hex(sevenDayDataNum)}")

        val sevenDayDataHexBuilder = StringBuilder()
        val sevenDayDataTimeHexBuilder = StringBuilder()
        if (userWeightArray != null && sevenDayDataNum > 0) {
            for (i in 0..<sevenDayDataNum) {
                // With command 5, each stored weight is only truncated to an Int (62.9 → 62). Any
                // other command rounds it to hundredths and multiplies by 100 (62.9 → 6290).
                val iWeight = if (command == 5) {
                    userWeightArray[i].toInt()
                } else {
                    ((userWeightArray[i] + 0.005) * 100).toInt()

                }
                // Times are converted from milliseconds to seconds, and a negative value becomes
                // the current time, as in the other builders.
                var time = userWeightTimeArray[i] / 1000
                if (time < 0) time = System.currentTimeMillis() / 1000
                Logger.v("syncUserInfo i:$i iWeight:$iWeight time:$time")
                val iWeightHex = ByteUtil.decimal2Hex(iWeight)
                sevenDayDataHexBuilder.append(
                    ByteUtil.hexToLittleEndianMode(
                        ByteUtil.autoLeftPadZero(iWeightHex, 4)
                    )
                )
                val timeHex = ByteUtil.decimal2Hex(time)
                sevenDayDataTimeHexBuilder.append(
                    ByteUtil.hexToLittleEndianMode(
                        ByteUtil.autoLeftPadZero(
                            timeHex,
                            8
                        )
                    )
                )
            }
        }

        // 7 slots: 7 × 4 = 28 hex characters for weights and 7 × 8 = 56 for times.
        val sevenDayDataHex = ByteUtil.autoPadZero(sevenDayDataHexBuilder.toString(), 28)
        sevenDayDataTimeHex = sevenDayDataTimeHexBuilder.toString()
        sevenDayDataTimeHex=ByteUtil.autoPadZero(sevenDayDataTimeHex,56)

        Logger.v("syncUserInfo sevenDayData = ${sevenDayDataHex}")
        Logger.v("syncUserInfo sevenDayDataTimeHex = $sevenDayDataTimeHex")

        Logger.d("添加体重的信息userModel.weightKg=：${userModel.weightKg}")
        // The current weight is encoded by TorreHelper.weightKgToHex, not by this object's
        // weightKgToHex.
        val numW = TorreHelper.weightKgToHex(userModel.weightKg)
        Logger.d("weightDataHex = $numW")
        // "0" + command forms a single byte only when command is 0..9 (5 gives "05"); a two-digit
        // command adds a third character and shifts every later field. The literal "0002" and the
        // current weight close the record.
        val userDataHex = userIdHex +
                targetWeightHex +
                ideaWeightHex + "0" + command +
                sevenDayDataHex +
                sevenDayDataTimeHex +
                "0002" +
                numW
        Logger.d("syncUserInfo 组装用户七天体重信息完成 len = ${userDataHex.length / 2}   userDataHex2 = $userDataHex  command=$command")
        return userDataHex
    }

    /**
     * The 7-entry version of the history record, with the same body-metric tail as the 14- and
     * 16-entry builders; both arrays are trimmed to their last 7 entries.
     */
    fun getSyncUserSevenWeightInfoHex(userModel: PPUserModel): String {
        val userIdHex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID)
        Logger.d("syncUserInfo 组装7天体重用户信息")
        Logger.d("syncUserInfo user  = ${userModel.toString()}")
        val targetWeightHex = doubleToWeightHex(userModel.targetWeight)
        Logger.v("syncUserInfo targetWeightHex = $targetWeightHex")
        val ideaWeightHex = doubleToWeightHex(userModel.ideaWeight)
        Logger.v("syncUserInfo ideaWeightHex = $ideaWeightHex")
        var userWeightArray = userModel.userWeightArray
        var userWeightTimeArray = userModel.userWeightTimeArray


        // For example, a 10-entry array keeps indices 3..9.
        if(userWeightArray!=null&&userWeightArray.size>7){
            userWeightArray = Arrays.copyOfRange(userWeightArray, userWeightArray!!.size - 7, userWeightArray!!.size)
        }
        if(userWeightTimeArray!=null&&userWeightTimeArray.size>7){
            userWeightTimeArray = Arrays.copyOfRange(userWeightTimeArray, userWeightTimeArray!!.size - 7, userWeightTimeArray!!.size)
        }

        var sevenDayDataTimeHex = ""
        val sevenDayNum = min((userWeightArray?.size ?: 0).toDouble(), 7.0)
        val sevenDayDataNum = sevenDayNum.toInt()
        Logger.v("syncUserInfo sevenDayDataNum = ${ByteUtil.decimal2Hex(sevenDayDataNum)}")

        val sevenDayDataHexBuilder = StringBuilder()
        val sevenDayDataTimeHexBuilder = StringBuilder()
        if (userWeightArray != null && sevenDayDataNum > 0) {
            for (i in 0..<sevenDayDataNum) {
                val iWeight = ((userWeightArray[i] + 0.005) * 100).toInt()
                var time = userWeightTimeArray!![i] / 1000
                if (time < 0) time = System.currentTimeMillis() / 1000
                Logger.v("syncUserInfo i:$i iWeight:$iWeight time:$time")
                val iWeightHex = ByteUtil.decimal2Hex(iWeight)
                sevenDayDataHexBuilder.append(
                    ByteUtil.hexToLittleEndianMode(
                        ByteUtil.autoLeftPadZero(iWeightHex, 4)
                    )
                )
                val timeHex = ByteUtil.decimal2Hex(time)
                sevenDayDataTimeHexBuilder.append(
                    ByteUtil.hexToLittleEndianMode(
                        ByteUtil.autoLeftPadZero(
                            timeHex,
                            8
                        )
                    )
                )
            }
        }

        // Pads to 28 weight and 56 time hex characters, so the record length does not depend on
        // how many readings exist.
        val sevenDayDataHex = ByteUtil.autoPadZero(sevenDayDataHexBuilder.toString(), 28)
        sevenDayDataTimeHex = sevenDayDataTimeHexBuilder.toString()
        sevenDayDataTimeHex=ByteUtil.autoPadZero(sevenDayDataTimeHex,56)

        Logger.v("syncUserInfo sevenDayData = ${sevenDayDataHex}")
        Logger.v("syncUserInfo sevenDayDataTimeHex = $sevenDayDataTimeHex")

        val fatTypeHex = "FF" + "00"
        Logger.v("syncUserInfo fatTypeHex = $fatTypeHex")
        val bmiHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    (PPUtil.keep1Point1(
                        userModel.bmi
                    ) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo bmiHex = $bmiHex")
        val bodyfatHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    (PPUtil.keep1Point1(
                        userModel.bodyfat
                    ) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo bodyfatHex = $bodyfatHex")
        val heartRateHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex((userModel.heartRate * 10)), 4
            )
        )
        Logger.v("syncUserInfo heartRateHex = $heartRateHex")
        val muscleRateHex =
            hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex((PPUtil.keep1Point1(userModel.muscleRate) * 100).toInt()), 4))
        Logger.v("syncUserInfo muscleRateHex = $muscleRateHex")
        val muscleHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    PPUtil.xmToIntValue(
                        userModel.muscle,
                        PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.type
                    )
                ), 4
            )
        )
        Logger.v("syncUserInfo muscleHex = $muscleHex")
        val boneHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    PPUtil.xmToIntValue(
                        userModel.bone,
                        PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.type
                    )
                ), 4
            )
        )
        Logger.v("syncUserInfo boneHex = $boneHex")
        val boneRateHex =
            hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex((PPUtil.keep1Point1(userModel.boneRate) * 100).toInt()), 4))
        Logger.v("syncUserInfo boneRateHex = $boneRateHex")
        val waterRateHex =
            hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex((PPUtil.keep1Point1(userModel.waterRate) * 100).toInt()), 4))
        Logger.v("syncUserInfo waterRateHex = $waterRateHex")


        val sevenWeightHex = "00"


        // The same field order as the 14- and 16-entry records; only the widths of the two history
        // blocks differ.
        val userDataHex = userIdHex +
                targetWeightHex +
                ideaWeightHex +
                sevenWeightHex +
                sevenDayDataHex +
                sevenDayDataTimeHex +
                fatTypeHex +
                bmiHex +
                bodyfatHex +
                heartRateHex +
                muscleRateHex +
                muscleHex +
                boneHex +
                boneRateHex +
                waterRateHex
        Logger.d("syncUserInfo 组装用户七天体重信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }

    /**
     * Builds a user profile record. Unlike the other profile builders, it uses this object's
     * getUseridHex, writes PIndex as its own field and ends with the current time as an update
     * stamp.
     */
    fun getSyncUserInfoHex(userModel: PPUserModel): String {
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = ${userModel.toString()}")

        val userIdHex = getUseridHex(userModel.userID, userModel.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")
        // PIndex, age and sex pass through decimal2Hex without explicit padding, so their width is
        // whatever decimal2Hex returns.
        val localIdHex = ByteUtil.decimal2Hex(userModel.PIndex)
        Logger.v("syncUserInfo localIdHex = $localIdHex")
        val ageHex = ByteUtil.decimal2Hex(userModel.age)
        Logger.v("syncUserInfo ageHex = $ageHex")
        val sexHex = ByteUtil.decimal2Hex(UserUtil.getEnumSex(userModel.sex))
        Logger.v("syncUserInfo sexHex = $sexHex")
        // Height is truncated to a whole number and written as two bytes.
        val heightHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    userModel.userHeight.toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo heightHex = $heightHex")
        val athleteModeHex = if (userModel.isAthleteMode) "01" else "00"
        Logger.v("syncUserInfo athleteModeHex = $athleteModeHex")
        // The update stamp is the current time in seconds as eight hex digits, so two calls for
        // the same user give different strings.
        val userInfoUpdateTimeHex =
            hexToLittleEndianMode(
                ByteUtil.autoLeftPadZero(
                    ByteUtil.decimal2Hex(System.currentTimeMillis() / 1000),
                    8
                )
            )
        Logger.v("syncUserInfo userInfoUpdateTimeHex = $userInfoUpdateTimeHex")
        // The weight is rounded to hundredths (62.347 → 6235) before being padded to two bytes.
        val weightHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    ((userModel.weightKg + 0.005) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo weightHex = $weightHex")
        val userDataHex =
            userIdHex + localIdHex + ageHex + sexHex + heightHex + athleteModeHex + weightHex + userInfoUpdateTimeHex
        Logger.d("syncUserInfo 组装用户信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }

    /**
     * A profile record that packs PIndex and the athlete flag into one byte and ends with a
     * 12-byte name.
     */
    fun getSyncUserInfoBorreAHex(userModel: PPUserModel): String {
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = ${userModel.toString()}")
        val userIdHex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")
        val ageHex = ByteUtil.decimal2Hex(userModel.age)
        Logger.v("syncUserInfo ageHex = $ageHex")
        val sexHex = ByteUtil.decimal2Hex(UserUtil.getEnumSex(userModel.sex))
        Logger.v("syncUserInfo sexHex = $sexHex")
        val heightHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    userModel.userHeight.toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo heightHex = $heightHex")
        // PIndex is written in binary, padded to 8 digits with its top bit dropped, and the
        // athlete flag is appended as the lowest bit. PIndex 5 gives "00000101" → "0000101" + "1"
        // = "00001011", i.e. 0x0B with the flag set. Only PIndex below 128 survives whole, since
        // larger values lose or shift bits.
        val userIndexBitnary =
            "%8s".format(Integer.toBinaryString(userModel.PIndex)).replace(' ', '0').substring(1, 8) + if (userModel.isAthleteMode) "1" else "0"
        val userIndexHex = ByteUtil.binaryToHex(userIndexBitnary)
        Logger.v("syncUserInfo userIndexHex = $userIndexHex userIndexBitnary:$userIndexBitnary")
        val weightHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    ((userModel.weightKg + 0.005) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo weightHex = $weightHex")
        // userNameToHex always returns 24 hex characters, so the name field is a fixed 12 bytes.
        val userNameHex = userNameToHex(userModel.userName)
        Logger.v("syncUserInfo userNameHex = $userNameHex")


        val userDataHex =
            userIdHex + ageHex + sexHex + heightHex + userIndexHex + weightHex + userNameHex
        Logger.d("syncUserInfo 组装用户信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }


    /**
     * A profile variant with a separate athlete byte and no index or name field.
     */
    fun getSyncUserInfoBorreCHex(userModel: PPUserModel): String {
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = ${userModel.toString()}")
        val userIdHex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")
        val ageHex = ByteUtil.decimal2Hex(userModel.age)
        Logger.v("syncUserInfo ageHex = $ageHex")
        val sexHex = ByteUtil.decimal2Hex(UserUtil.getEnumSex(userModel.sex))
        Logger.v("syncUserInfo sexHex = $sexHex")
        val heightHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    userModel.userHeight.toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo heightHex = $heightHex")
        // The athlete flag takes a full byte here, instead of being packed into the index byte as
        // in the BorreA and CF608 records.
        val athleteModeHex = if (userModel.isAthleteMode) "01" else "00"
        Logger.v("syncUserInfo athleteModeHex = $athleteModeHex")
        val weightHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    ((userModel.weightKg + 0.005) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo weightHex = $weightHex")


        val userDataHex =
            userIdHex + ageHex + sexHex + heightHex + athleteModeHex + weightHex
        Logger.d("syncUserInfo 组装用户信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }

    // 将 userName 转换为 24 个 hex 字符（汉字取拼音首字母，超出截取，不足补 0）
    fun userNameToHex(userName: String): String {
        // 只保留字母、数字和汉字
        val filteredName = userName.filter { char ->
            ('a' <= char && char < '{') || ('A' <= char && char < '[') || ('0' <= char && char < ':') || (char in '\u4e00'..'\u9FFF')
        }.toString()
        // The filter keeps a–z, A–Z and 0–9 ('{', '[' and ':' are the characters right after z, Z
        // and 9), plus ideographs U+4E00–U+9FFF. A name made only of spaces or punctuation is
        // empty at this point and maps to 24 zeros.
        if (filteredName.isEmpty()) {
            Logger.v("syncUserInfo userName = $userName filtered empty, return 24 zeros")
            return "000000000000000000000000"
        }

        // Each ideograph is replaced by its GBK initial or 'X', so every remaining character is
        // ASCII and encodes to exactly one UTF-8 byte.
        val convertedName = filteredName.map { char ->
            val result = if (char in '\u4e00'..'\u9FFF') {
                getPinyinInitial(char)
            } else {
                char
            }
            result
        }.joinToString(separator = "")

        // UTF-8 字节逐个转为两位大写 hex
        var hexName = convertedName.toByteArray(Charsets.UTF_8).joinToString("") { "%02X".format(it.toInt() and 0xFF) }
        // For example, "Ann-2" filters to "Ann2" and gives "416E6E32", which the padding below
        // extends with 16 zeros.
        Logger.v("syncUserInfo userName = $convertedName filter to hex:$hexName")
        // The hex is cut or zero-padded to exactly 24 characters, so at most 12 characters of the
        // name are kept.
        if (hexName.length > 24) {
            hexName = hexName.substring(0, 24)
        } else if (hexName.length < 24) {
            hexName += "0".repeat(24 - hexName.length)
        }

        return hexName
    }


    /**
     * The same layout as the BorreA record, minus the trailing name field.
     */
    fun getSyncUserInfoCF608Hex(userModel: PPUserModel): String {
        Logger.d("syncUserInfo 组装用户信息")
        Logger.d("syncUserInfo user  = ${userModel.toString()}")
        val userIdHex = TorreHelper.getUseridHex(userModel.userID, userModel.memberID)
        Logger.v("syncUserInfo userIdHex = $userIdHex")
        val ageHex = ByteUtil.decimal2Hex(userModel.age)
        Logger.v("syncUserInfo ageHex = $ageHex")
        val sexHex = ByteUtil.decimal2Hex(UserUtil.getEnumSex(userModel.sex))
        Logger.v("syncUserInfo sexHex = $sexHex")
        val heightHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    userModel.userHeight.toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo heightHex = $heightHex")
        // The same index byte packing as in getSyncUserInfoBorreAHex, with the athlete flag in the
        // lowest bit.
        val userIndexBitnary =
            "%8s".format(Integer.toBinaryString(userModel.PIndex)).replace(' ', '0').substring(1, 8) + if (userModel.isAthleteMode) "1" else "0"
        val userIndexHex = ByteUtil.binaryToHex(userIndexBitnary)
        Logger.v("syncUserInfo userIndexHex = $userIndexHex userIndexBitnary:$userIndexBitnary")
        val weightHex = hexToLittleEndianMode(
            ByteUtil.autoLeftPadZero(
                ByteUtil.decimal2Hex(
                    ((userModel.weightKg + 0.005) * 100).toInt()
                ), 4
            )
        )
        Logger.v("syncUserInfo weightHex = $weightHex")


        val userDataHex =
            userIdHex + ageHex + sexHex + heightHex + userIndexHex + weightHex
        Logger.d("syncUserInfo 组装用户信息完成 len = ${userDataHex.length / 2}   userDataHex = $userDataHex")
        return userDataHex
    }



    /**
     * 0x00 and 0xFF both mean no heart rate and return 0. The match is case-sensitive, so a
     * lowercase "ff" goes to hexToTen instead.
     */
    fun getHeartRate(heartRateHex: String): Int {
        if (heartRateHex == "00" || heartRateHex == "FF") {
            return 0
        } else {
            return ByteUtil.hexToTen((heartRateHex))
        }
    }

    /**
     * Each non-empty id is turned into hex by stringToHexString and padded to userIdMormalLen × 2
     * = 128 hex characters. A null or empty id is replaced by TorreDeviceManager.normalMemberId,
     * and the member part also uses userIdMormalLen.
     */
    fun getUseridHex(userId: String?, memberId: String?): String {
        val normalMemberUserIDStr = if (TextUtils.isEmpty(userId)) {
            TorreDeviceManager.normalMemberId
        } else {
            val userIdHex = ByteUtil.stringToHexString(userId)
            ByteUtil.autoPadZero(userIdHex, BorreHelper.userIdMormalLen * 2)
        }

        val memberIdStr = if (TextUtils.isEmpty(memberId)) {
            TorreDeviceManager.normalMemberId
        } else {
            val memberIdHex = ByteUtil.stringToHexString(memberId)
            ByteUtil.autoPadZero(memberIdHex, BorreHelper.userIdMormalLen * 2)
        }
        // The result is the user part followed by the member part.
        return "%s%s".format(normalMemberUserIDStr, memberIdStr)
    }

    /**
     * Encodes ids the same way as getUseridHex, but a null or empty id falls back to the
     * delete-specific defaults normalDeleteUId and deleteNormalMemberId.
     */
    fun getDeleteSendUseridHex(userId: String?, memberId: String?): String {
        val normalMemberUserIDStr = if (TextUtils.isEmpty(userId)) {
            TorreDeviceManager.normalDeleteUId
        } else {
            val userIdHex = ByteUtil.stringToHexString(userId)
            ByteUtil.autoPadZero(userIdHex, BorreHelper.userIdMormalLen * 2)
        }

        val memberIdStr = if (TextUtils.isEmpty(memberId)) {
            TorreDeviceManager.deleteNormalMemberId
        } else {
            val memberIdHex = ByteUtil.stringToHexString(memberId)
            ByteUtil.autoPadZero(memberIdHex, BorreHelper.userIdMormalLen * 2)
        }
        return "%s%s".format(normalMemberUserIDStr, memberIdStr)
    }

    /**
     * Reads a four-byte little-endian Unix time in seconds: "78563412" is reordered to "12345678",
     * and 0x12345678 = 305419896 s is multiplied by 1000 into milliseconds, then formatted by
     * DateUtil.
     */
    fun getTime(hex: String): String {
        val b0 = hex.substring(0, 2)
        val b1 = hex.substring(2, 4)
        val b2 = hex.substring(4, 6)
        val b3 = hex.substring(6, 8)
        val hexString = b3 + b2 + b1 + b0
        val dateStamp = Date()
        dateStamp.time = (ByteUtil.hexToTenL((hexString)) * 1000)
        return DateUtil.formatDatetime(dateStamp)
    }

    /**
     * Reverses the bytes the same way as getTime but returns the millisecond value itself; the
     * input needs at least eight hex characters.
     */
    fun getTimeL(hex: String): Long {
        val b0 = hex.substring(0, 2)
        val b1 = hex.substring(2, 4)
        val b2 = hex.substring(4, 6)
        val b3 = hex.substring(6, 8)
        val hexString = b3 + b2 + b1 + b0
        return (ByteUtil.hexToTenL((hexString)) * 1000)
    }

    /**
     * Two little-endian bytes: "5B18" is reordered to "185B", which is 6235.
     */
    fun getWeightKgInt(reciveData: String): Int {
        val b0 = reciveData.substring(0, 2)
        val b1 = reciveData.substring(2, 4)

        val hexString = b1 + b0
        return ByteUtil.hexToTen((hexString))
    }

    /**
     * Reads the same two bytes and divides by 100, so "5B18" gives 62.35 kg.
     */
    fun getWeightKg(reciveData: String): Double {
        val b0 = reciveData.substring(0, 2)
        val b1 = reciveData.substring(2, 4)

        val hexString = b1 + b0
        val weight = ByteUtil.hexToTen((hexString))
        return weight / 100.0


    }

    /**
     * The reverse of getWeightKg for two-byte values: 62.347 rounds to 6235 before being padded to
     * four hex digits and reordered.
     */
    fun weightKgToHex(weightKg: Double): String {
        val hex = longToHexAndSpecLen(((weightKg + 0.005) * 100).toInt(), 4)
        return hexToLittleEndianMode(hex)
    }


    /**
     * Four little-endian bytes are reversed and parsed by hexToTen into an Int.
     */
    fun getImpedance(reciveData: String): Int {
        val b0 = reciveData.substring(0, 2)
        val b1 = reciveData.substring(2, 4)
        val b2 = reciveData.substring(4, 6)
        val b3 = reciveData.substring(6, 8)
        val hexString = b3 + b2 + b1 + b0
        return ByteUtil.hexToTen(hexString)
    }

    /**
     * 体重 ×100 后转为 2 字节小端 hex
     */
    fun doubleToWeightHex(weightNum: Double): String {
        // Building the BigDecimal from the Double's decimal string avoids binary error: 0.29 * 100
        // in double arithmetic is 28.999999999999996 and would truncate to 28, while
        // BigDecimal("0.29") × 100 gives 29. The result is still truncated, not rounded, so 62.347
        // becomes 6234.
        val weightInt = BigDecimal(weightNum.toString()).multiply(BigDecimal("100")).toInt()
        val weightHex = ByteUtil.decimal2Hex(weightInt)
        val autoLeftPadZero = ByteUtil.autoLeftPadZero(weightHex, 4)
        return ByteUtil.hexToLittleEndianMode(autoLeftPadZero)
    }
}
