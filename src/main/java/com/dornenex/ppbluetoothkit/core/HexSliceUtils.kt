package com.dornenex.ppbluetoothkit.core

import com.norveto.ppscale.util.ByteUtil

object HexSliceUtils {
    /**
     * 对 HEX 字符串进行切片并转为十进制。
     * @param valueString HEX 字符串
     * @param from 起始索引（包含）
     * @param to 结束索引（不包含）
     * @param originalString 未使用
     */
    fun parseHexSlice(valueString: String, from: Int, to: Int, originalString: String): Int {
        // Out-of-range indices throw before any hex conversion happens.
        val slice = valueString.substring(from, to)
        return ByteUtil.hexToTen(slice)
    }
}
