/*
 * Static helpers that convert between byte arrays, integers, hex text and strings for the watch
 * protocol. Integers are read either big-endian (hexBytesToInt) or little-endian
 * (hexBytesDescToInt, and byteArrayToInt at offset 4). They are written back as minimal big-endian
 * bytes by intToHexBytes, or in reverse order by intToHexBytesDesc. Times travel as six bytes
 * (year minus 1900, month, day, hour, minute, second): timeToHexBytes packs a yyyy-MM-dd HH:mm:ss
 * string, and hexBytesToTime unpacks one with padding from getFormatValue. No state is shared; the
 * helpers that take an array and return a string give an empty string for null, while
 * stringToBytes, timeToHexBytes and hexStrToHexBytes return null.
 */
package com.norvefen.bluetooth.le_device.zy_watch;

import android.text.TextUtils;

import com.norvefen.bluetooth.utils.Utils;

import java.nio.charset.StandardCharsets;

/**
 * 功能:字节工具类
 */

public class ByteUtils {
    /**
     * 功能:将位置为从int 4-7的byte数组转换成4字节int类型数据
     *  0xff是为了确保byte转化为int不发生拓展,byte的8位为符号位,需要抹平
     *  &：按位与，全1为1，所有位都为1时结果才为1,否则为0,例如 1101 & 0101=>0100
     *  <<：左移
     * @param b 字节数组
     * @return 4字节int变量
     */
    public static int byteArrayToInt(byte[] b) {
        // Reads bytes 4 to 7 as a little-endian int, so the array needs at least 8 bytes; the 0xFF
        // masks stop sign extension. Example: b[4]=0x01, b[5]=0x02 and the rest 0 gives 0x0201 =
        // 513.
        return   b[4] & 0xFF |
                (b[5] & 0xFF) << 8 |
                (b[6] & 0xFF) << 16 |
                (b[7] & 0xFF) << 24;
    }

    /**
     * 功能:将String字符转化为byte数组
     * @param str 字符串
     * @return byte[]字节数组
     */
    public static byte[] stringToBytes(String str){
        // Null and empty strings both give null rather than an empty array, so callers must
        // null-check.
        if (!TextUtils.isEmpty(str)){
            return str.getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * 功能:将字节数组中的每个字节转换为char类型，并将结果拼接成字符串
     * @param hex 字节数组
     * @return 返回拼接得到的字符串
     */
    public static String hexByteArrayToASCLLString(byte[] hex) {
        StringBuilder sb = new StringBuilder();
        if (hex == null) {
            return "";
        }
        for (byte b : hex) {
            // Only printable ASCII (32..126) is kept. Other bytes are silently dropped, so the
            // result can be shorter than the input. A null array gives an empty string.
            String hexString = String.format("%02X", b & 0xFF);
            try {
                // Formatting and then parsing in base 16 just yields the unsigned value 0..255,
                // e.g. byte -1 becomes "FF" and then 255, which falls outside the kept range.
                int asciiValue = Integer.parseInt(hexString, 16);
                if (asciiValue >= 32 && asciiValue <= 126) {
                    sb.append((char) asciiValue);
                } else {
                    sb.append("");
                }
            } catch (NumberFormatException e) {
                sb.append("");
            }
        }
        return sb.toString();
    }

    /**
     * 功能:获取两位的字符串
     * @param num 输入数字
     * @return 返回两位的字符串
     */
    public static String getFormatValue(int num){
        StringBuilder builder = new StringBuilder();
        // Only values below 10 are padded, so 7 becomes "07" while 123 stays "123".
        if (num < 10){
            builder.append("0");
        }
        builder.append(num);
        return builder.toString();
    }

    /**
     * 功能:字节变整数
     * @param b 字节类型Byte
     * @return int整型
     */
    public static int byteToInt(byte b) {
        // Masks to the unsigned range 0..255, e.g. (byte) 0xC8 gives 200 instead of -56.
        return b & 0xFF;
    }

    /**
     * 功能:将6字节数组格式的时间转换成字符串格式
     * @param bytes byte数组
     * @return 时间(yyyy-MM-dd HH:mm:ss)
     */
    public static String hexBytesToTime(byte[] bytes) {
        // Anything other than exactly six bytes yields an empty string instead of throwing.
        if (bytes == null || bytes.length != 6) {
            return "";
        }
        // The year byte is an offset from 1900, the inverse of timeToHexBytes; the other five
        // bytes are taken as plain values and padded to two digits, so a minute byte of 5 prints
        // as 05.
        int year = byteToInt(bytes[0]) + 1900;
        int month = byteToInt(bytes[1]);
        int day = byteToInt(bytes[2]);
        int hour = byteToInt(bytes[3]);
        int min = byteToInt(bytes[4]);
        int sec = byteToInt(bytes[5]);
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        sb.append(getFormatValue(month));
        sb.append("-");
        sb.append(getFormatValue(day));
        sb.append(" ");
        sb.append(getFormatValue(hour));
        sb.append(":");
        sb.append(getFormatValue(min));
        sb.append(":");
        sb.append(getFormatValue(sec));
        String time = sb.toString();
        // An all-zero record formats to the 1900 baseline and is treated as no time, returning an
        // empty string.
        if (TextUtils.equals(time, "1900-00-00 00:00:00")) {
            return "";
        } else {
            return sb.toString();
        }
    }

    /**
     * 功能:绝对值hexBytes字节数组转换成int的时候需要的方法
     * @param hexBytes 字节数组
     * @return 字节数组的整数值
     */
    public static int hexBytesToInt(byte[] hexBytes) {
        int result = 0;
        for (int i = 0; i < hexBytes.length; i++){
            // Big-endian: the first byte gets the largest shift, e.g. for two bytes the first is
            // shifted by 8 and the second by 0.
            int power = (hexBytes.length - 1 - i) * 8;
            result += (Utils.unsignedByteToInt(hexBytes[i])) << power;
        }
        return result;
    }

    /**
     * 功能:绝对值hexBytes字节数组转换成int的时候需要的方法
     * @param hexBytes 字节数组
     * @return 字节数组的整数值
     */
    public static int hexBytesDescToInt(byte[] hexBytes) {
        int result = 0;
        for (int i = 0; i < hexBytes.length; i++){
            // Little-endian counterpart: byte i is shifted by 8*i, so the first byte is least
            // significant.
            int power = i * 8;
            result += (Utils.unsignedByteToInt(hexBytes[i])) << power;
        }
        return result;
    }


    /**
     * 功能:将字节数组转换成16进制字符串
     * @param hexBytes 输入字节数组
     * @return 16进制字符串
     */
    public static String hexBytesToHexStr(byte[] hexBytes) {
        if (hexBytes == null || hexBytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hexBytes.length; i++){
            // %02X on a Byte prints it unsigned, so {0x0A, (byte) 0xFF} gives "0AFF".
            sb.append(String.format("%02X", hexBytes[i]));
        }
        return sb.toString();

    }

    /**
     * 功能:MAC地址转换成string
     * @param hexBytes 输入字节数组
     * @return MAC地址
     */
    public static String hexBytesToMacDesc(byte[] hexBytes) {
        if (hexBytes == null || hexBytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Bytes are walked from last to first, so {0x11, 0x22, 0x33} prints as "33:22:11", with
        // colons between bytes but none after the final one.
        for (int i = hexBytes.length - 1; i >= 0; i--){
            sb.append(String.format("%02X", hexBytes[i]));
            if (i != 0) {
                sb.append(":");
            }
        }
        String mac = sb.toString();
        // Six zero bytes are treated as no address and give an empty string.
        if (TextUtils.equals(mac, "00:00:00:00:00:00")) {
            return "";
        } else {
            return sb.toString();
        }
    }

    /**
     * 功能:将字节数组转换成字符串
     * @param hexBytes 字节数组
     * @return 字符串
     */
    public static String hexBytesToString(byte[] hexBytes){
        if (hexBytes == null || hexBytes.length <= 0){
            return "";
        }
        // Decodes with the platform default charset, unlike stringToBytes, which always encodes
        // UTF-8.
        return new String(hexBytes);
    }


    /**
     * 功能:将整数转换成字节数组
     * @param value 整数值
     * @return 字节数组
     */
    public static byte[] intToHexBytes(int value) {
        // Uses the minimal hex form and pads an odd digit count with a leading zero: 0x123 becomes
        // "0123" and then {0x01, 0x23}. Zero gives one zero byte, and a negative value has eight
        // digits, so it gives four bytes.
        String hex = Integer.toHexString(value);
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            int high = Character.digit(hex.charAt(i), 16);
            int low = Character.digit(hex.charAt(i + 1), 16);
            bytes[i / 2] = (byte) ((high << 4) + low);
        }
        return bytes;
    }

    /**
     * 功能:将整数值转换成字节数组，并将字节数组的顺序颠倒过来后返回。这样得到的字节数组表示的就是整数值的小端序形式。

     * @param value 整数值
     * @return 小端序
     */
    public static byte[] intToHexBytesDesc(int value) {
        // Reverses the minimal big-endian bytes, so 0x1234 gives {0x34, 0x12}; the length depends
        // on the value rather than being fixed at four.
        byte[] bytes = intToHexBytes(value);
        byte[] desBytes = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            desBytes[i] = bytes[bytes.length - 1 - i];
        }
        return desBytes;
    }

    /**
     * 功能:将时间字符串转换成字节数组
     * @param time 时间字符串 yyyy-MM-dd HH:mm:ss
     * @return 字节序列
     */
    public static byte[] timeToHexBytes(String time) {
        // Requires the exact 19-character yyyy-MM-dd HH:mm:ss layout, since fields are cut at
        // fixed offsets; a non-digit in any field makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(time) || time.length() != 19){
            return null;
        }
        byte[] values = new byte[6];
        // The year is stored as an offset from 1900, matching how hexBytesToTime adds 1900 back.
        values[0] = (byte) Utils.decimalToHex(Integer.parseInt(time.substring(0, 4)) - 1900);
        values[1] = (byte) Utils.decimalToHex(Integer.parseInt(time.substring(5, 7)));
        values[2] = (byte) Utils.decimalToHex(Integer.parseInt(time.substring(8, 10)));
        values[3] = (byte) Utils.decimalToHex(Integer.parseInt(time.substring(11, 13)));
        values[4] = (byte) Utils.decimalToHex(Integer.parseInt(time.substring(14, 16)));
        values[5] = (byte) Utils.decimalToHex(Integer.parseInt(time.substring(17, 19)));
        return values;
    }

    /**
     * 功能:将字符串按每两个字符解析为byte，组成字节数组
     * @param hexString 字符串
     * @return 字节数组
     */
    public static byte[] hexStrToHexBytes(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return null;
        }

        // The byte count is the length halved and rounded down, so a single character gives an
        // empty array; non-hex text makes Integer.parseInt throw.
        int length = hexString.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            if (i != length - 1) {
                String temS1 = hexString.substring(i * 2, (i + 1) * 2);
                byte byte1 = (byte) Integer.parseInt(temS1, 16);
                bytes[i] = byte1;
            } else {
                // The last byte takes the rest of the string, so an odd trailing character is
                // parsed together with the final pair and the cast keeps the low eight bits, e.g.
                // "ABC" gives one byte 0xBC.
                String temS2 = hexString.substring(i * 2);
                byte byte2 = (byte) Integer.parseInt(temS2, 16);
                bytes[i] = byte2;
            }
        }
        return bytes;
    }
}
