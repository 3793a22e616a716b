/*
 * Formats bytes as uppercase hex text for logs.
 */
package com.norvefen.bluetooth.le_device.zy_watch.utils;

public class FormatUtil {

    /**
     * 字节数组转十六进制字符串，以空格分隔，如 "0A FF"；null 返回空字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(" ");
            }
            // %02X prints a negative byte as its unsigned value, so (byte) -1 gives FF; an empty
            // array gives empty text.
            sb.append(String.format("%02X", bytes[i]));
        }
        return sb.toString();
    }
}
