/*
 * Thin wrapper that turns an int into a little-endian hex string of the given length through
 * ByteUtil.
 */
package com.dornenex.ppbluetoothkit.core;

import com.norveto.ppscale.util.ByteUtil;

public class EndianUtil {
    /**
     * value 转 len 位十六进制后按字节倒序；name 仅用于日志
     */
    public static String toLittleEndianHex(int value, int len, String name) {
        return ByteUtil.hexToLittleEndianMode(value, len);
    }
}
