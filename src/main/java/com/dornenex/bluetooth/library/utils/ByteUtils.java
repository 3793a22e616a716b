/*
 * Decodes hexadecimal text two characters per byte.
 */
package com.dornenex.bluetooth.library.utils;

public class ByteUtils {

    /**
     * 十六进制字符串转字节数组，如 "0A1B" -> {0x0A, 0x1B}；null 或空串返回空数组
     */
    public static byte[] stringToBytes(String text) {
        if (text == null || text.isEmpty()) {
            return new byte[0];
        }
        // An odd length drops the last character, e.g. "0A1" gives {0x0A}.
        int len = text.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // The cast wraps values above 127, e.g. "FF" parses to 255 and becomes byte -1; a pair
            // that parseInt rejects throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
