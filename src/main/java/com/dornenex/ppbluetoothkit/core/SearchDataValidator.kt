/*
 * Validates scale search packets by their CE/CF prefix and XOR checksum. It also hands search and
 * final data strings to a DataParser owned by a shared instance. get() builds that instance lazily
 * with double-checked locking on the companion over a volatile field, so concurrent first calls
 * still create only one.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.util.ByteUtil
import java.util.Locale
import kotlin.jvm.JvmStatic

class SearchDataValidator {
    companion object {
        @Volatile
        private var instance: SearchDataValidator? = null

        /**
         * All three properties return the companion object itself.
         */
        val instanceHolder get() = this
        val holder get() = this
        val HOLDER get() = this

        @JvmStatic
        fun get(): SearchDataValidator =
            instance ?: synchronized(this) {
                // Checks again inside the lock because another thread may have set instance while
                // this one waited.
                instance ?: SearchDataValidator().also { instance = it }
            }

        // Accepts data starting with CE or CF whose byte at 20..22 is the XOR of the first ten bytes
        @JvmStatic
        fun isValidSearchData(validData: String): Boolean {
            // Prefixes are uppercase, so input with lowercase hex fails this check.
            val typeStr = "ce".uppercase(Locale.getDefault())
            val typeStr1 = "cf".uppercase(Locale.getDefault())
            // Requiring at least 22 characters keeps substring(20, 22) in range.
            if (validData.length >= 22 && (validData.startsWith(typeStr) || validData.startsWith(typeStr1))) {
                val vaildXor = validData.substring(20, 22)
                val originalDataStr = validData.substring(0, 20)
                val valid = ByteUtil.isXorValue(originalDataStr, vaildXor)
                if (valid) {
                    Logger.d("analysisSearchfinalData ------- $validData")
                    return true
                }
            }
            return false
        }
    }

    /**
     * Each instance holds one DataParser, and both dispatch methods delegate to it.
     */
    val dataParser = DataParser()

    fun dispatchSearchData(value: String, deviceModel: PPDeviceModel) {
        dataParser.parseSearchData(value, deviceModel)
    }

    fun dispatchFinalData(value: String, deviceModel: PPDeviceModel) {
        dataParser.parseFinalData(value, deviceModel)
    }
}
