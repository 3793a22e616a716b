/*
 * Converts between uppercase hex strings, byte arrays, numbers, binary digit strings and UTF-8
 * text for scale protocol frames, and builds XOR check bytes and MTU-sized packets. Most helpers
 * are built from a few core ones: byte2Hex and hexToByte call byteToString and stringToBytes, the
 * padding and byte-reversal helpers feed decimal2Hex into autoLeftPadZero, and getXor and
 * isXorValue build on getXorValue. For most methods a null input gives an empty string, an empty
 * array or 0 instead of an exception, but a non-hex digit makes Integer.parseInt or Long.parseLong
 * throw NumberFormatException. The class keeps no state.
 */
package com.norveto.ppscale.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 协议数据的十六进制串、字节与数值之间的转换。十六进制串均为大写，每字节两位
 */
public class ByteUtil {

    public static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xFF turns the signed byte into 0..255, so -1 prints as "FF" instead of a
            // sign-extended value, and %02X keeps every byte at two digits.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static String byte2Hex(byte[] bytes) {
        return byteToString(bytes);
    }

    /**
     * 十六进制串转字节，奇数长度时忽略最后半个字节
     */
    public static byte[] stringToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // Integer division drops a trailing odd digit, so "ABC" gives one byte, 0xAB.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // Two hex digits parse to 0..255, and the cast wraps anything above 127, so "FF" is
            // stored as -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static byte[] hexToByte(String hex) {
        return stringToBytes(hex);
    }

    public static int hexToTen(String hex) {
        if (hex == null || hex.isEmpty()) {
            return 0;
        }
        // Parses as a long and then keeps the low 32 bits, so "FFFFFFFF" returns -1; a value above
        // 7FFFFFFFFFFFFFFF throws NumberFormatException.
        return (int) Long.parseLong(hex, 16);
    }

    public static long hexToTenL(String hex) {
        if (hex == null || hex.isEmpty()) {
            return 0L;
        }
        return Long.parseLong(hex, 16);
    }

    /**
     * 十进制转十六进制，不足两位左补 0，如 10 -> "0A"
     */
    public static String decimal2Hex(int value) {
        return decimal2Hex((long) value);
    }

    public static String decimal2Hex(long value) {
        // Long.toHexString reads negative values as unsigned 64-bit, so -1 becomes sixteen F
        // digits.
        String hex = Long.toHexString(value).toUpperCase(Locale.ROOT);
        // Only an odd length gets a leading 0, so the result is always whole bytes: 256 gives
        // "100", which becomes "0100".
        return hex.length() % 2 == 1 ? "0" + hex : hex;
    }

    /**
     * 左补 0 到 len 位，超长时保留右边 len 位
     */
    public static String autoLeftPadZero(String hex, int len) {
        String value = hex == null ? "" : hex;
        if (value.length() >= len) {
            // A string that is too long keeps its low-order digits, so ("12345", 4) gives "2345".
            return value.substring(value.length() - len);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = value.length(); i < len; i++) {
            sb.append('0');
        }
        return sb.append(value).toString();
    }

    /**
     * 右补 0 到 len 位，超长时截断
     */
    public static String autoPadZero(String hex, int len) {
        String value = hex == null ? "" : hex;
        if (value.length() >= len) {
            // A string that is too long keeps its left part, so ("ABCDEF", 4) gives "ABCD", while
            // ("AB", 4) gives "AB00".
            return value.substring(0, len);
        }
        StringBuilder sb = new StringBuilder(value);
        while (sb.length() < len) {
            sb.append('0');
        }
        return sb.toString();
    }

    /**
     * 按字节倒序，如 "1992" -> "9219"
     */
    public static String hexToLittleEndianMode(String hex) {
        if (hex == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Steps back two digits at a time, so "1992" takes "92" and then "19"; with an odd length
        // the first digit is dropped, so "ABC" gives "BC".
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    /**
     * 数值转 len 位十六进制后按字节倒序
     */
    public static String hexToLittleEndianMode(int value, int len) {
        // For example, 300 with len 4 becomes "012C" and is returned as "2C01".
        return hexToLittleEndianMode(autoLeftPadZero(decimal2Hex(value), len));
    }

    public static String longToHexAndSpecLen(long value, int len) {
        // For example, 5 with len 4 becomes "05" and then "0005".
        return autoLeftPadZero(decimal2Hex(value), len);
    }

    public static String longToHexAndSpecLen(int value, int len) {
        return longToHexAndSpecLen((long) value, len);
    }

    /**
     * 文本转 UTF-8 字节的十六进制串
     */
    public static String stringToHexString(String text) {
        if (text == null) {
            return "";
        }
        return byteToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 十六进制串按 UTF-8 转回文本，去掉补位的 00
     */
    public static String hexStringToString(String hex) {
        if (hex == null) {
            return "";
        }
        byte[] bytes = stringToBytes(hex);
        int len = bytes.length;
        // Only trailing zero bytes are stripped, so padding added by autoPadZero does not turn
        // into NUL characters; zero bytes in the middle stay.
        while (len > 0 && bytes[len - 1] == 0) {
            len--;
        }
        return new String(bytes, 0, len, StandardCharsets.UTF_8);
    }

    /**
     * 二进制串转十六进制，如 "00001010" -> "0A"
     */
    public static String binaryToHex(String binary) {
        if (binary == null || binary.isEmpty()) {
            return "";
        }
        // For example, "1010" parses to 10 and returns "0A"; more than 63 significant bits make
        // parseLong throw.
        return decimal2Hex(Long.parseLong(binary, 2));
    }

    /**
     * 二进制串每 8 位转成一个字节的十六进制
     */
    public static String binaryToHexString(String binary) {
        if (binary == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Only whole 8-bit groups are converted, so a 12-digit string yields one byte and its last
        // 4 bits are ignored.
        for (int i = 0; i + 8 <= binary.length(); i += 8) {
            sb.append(String.format("%02X", Integer.parseInt(binary.substring(i, i + 8), 2)));
        }
        return sb.toString();
    }

    /**
     * 所有字节的异或
     */
    public static byte getXorValue(byte[] bytes) {
        byte xor = 0;
        if (bytes != null) {
            for (byte b : bytes) {
                // XOR of nothing is 0, so a null or empty array returns 0.
                xor ^= b;
            }
        }
        return xor;
    }

    /**
     * 在末尾追加异或校验字节
     */
    public static byte[] getXor(byte[] bytes) {
        byte[] src = bytes == null ? new byte[0] : bytes;
        byte[] result = new byte[src.length + 1];
        System.arraycopy(src, 0, result, 0, src.length);
        result[src.length] = getXorValue(src);
        return result;
    }

    /**
     * dataHex 的异或是否等于 xorHex
     */
    public static boolean isXorValue(String dataHex, String xorHex) {
        // The XOR is recomputed from dataHex and compared ignoring case: "0102" gives 0x03, which
        // matches "03".
        return byteToString(new byte[]{getXorValue(stringToBytes(dataHex))}).equalsIgnoreCase(xorHex);
    }

    /**
     * 按设备 MTU(每包字节数) 把十六进制串切成多包十六进制串
     */
    public static List<String> subAccordToMTU(String hex, int mtu) {
        List<String> packets = new ArrayList<>();
        if (hex == null) {
            return packets;
        }
        // An MTU below 20 is raised to 20 bytes, and each byte is two hex digits, so with mtu 20 a
        // string of 100 digits splits into 40, 40 and 20.
        int size = Math.max(mtu, 20) * 2;
        for (int start = 0; start < hex.length(); start += size) {
            packets.add(hex.substring(start, Math.min(start + size, hex.length())));
        }
        return packets;
    }

    /**
     * Packets keep their order; a piece with an odd length loses its last digit in stringToBytes.
     */
    public static List<byte[]> toBytesList(List<String> hexList) {
        List<byte[]> packets = new ArrayList<>();
        for (String hex : hexList) {
            packets.add(stringToBytes(hex));
        }
        return packets;
    }
}
