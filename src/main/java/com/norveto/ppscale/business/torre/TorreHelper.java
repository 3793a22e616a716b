/*
 * Shared Torre protocol codecs that turn hex strings into numbers and back. Ids are padded to
 * fixed-width hex, times are 4-byte second counts scaled to milliseconds, and weights are
 * hundredths of a kilogram. Multi-byte fields pass through ByteUtil.hexToLittleEndianMode. The
 * static fields hold lengths and cross-thread flags for the rest of the protocol code.
 */
package com.norveto.ppscale.business.torre;

import android.text.TextUtils;

import com.norveto.ppscale.util.ByteUtil;
import com.norveto.ppscale.util.DateUtil;

/**
 * Torre 协议公用的常量与编解码：多字节数值均为小端，时间为 4 字节秒数
 */
public class TorreHelper {

    /**
     * 续包("00"开头)归属于最近一次发出的哪类请求
     */
    public static final int SEND_TAG_HISTORY = 1;
    public static final int SEND_TAG_WIFI_LIST = 2;
    public static final int SEND_TAG_LOG = 3;
    public static final int SEND_TAG_USER_LIST = 4;
    public static final int SEND_TAG_FOOD_LIST = 5;
    public static final int SEND_TAG_FOOD_USER_LIST = 6;
    public static final int SEND_TAG_USER_FOOD_HISTORY = 7;
    public static final int SEND_TAG_MEMBER_FOOD_HISTORY = 8;

    public static int normalMtuLen = 244;
    public static int userIdMormalLen = 64;
    public static int memberIdMormalLen = 64;
    /**
     * volatile, so a write from one thread is visible to every thread reading these flags.
     */
    public static volatile long lastSendOrReceiveDataTime;
    public static volatile boolean isDFU;

    /**
     * userId、memberId 各转成 userIdMormalLen 字节的十六进制；为空时用 TorreDeviceManager.normalMemberId
     */
    public static String getUseridHex(String userId, String memberId) {
        // Writes the user field first, then the member field. An empty or null id falls back to
        // normalMemberId, and both fields use that same default.
        return idHex(userId, TorreDeviceManager.normalMemberId) + idHex(memberId, TorreDeviceManager.normalMemberId);
    }

    public static String idHex(String id, String defaultHex) {
        if (TextUtils.isEmpty(id)) {
            return defaultHex;
        }
        // A non-empty id is converted to the hex of its characters and padded with zeros to
        // userIdMormalLen * 2 = 128 hex characters.
        return ByteUtil.autoPadZero(ByteUtil.stringToHexString(id), userIdMormalLen * 2);
    }

    public static String getTime(String hex) {
        return DateUtil.formatDatetime(getTimeL(hex));
    }

    public static long getTimeL(String hex) {
        // Reads the first 8 hex characters (4 bytes), swaps their byte order and multiplies the
        // seconds by 1000. For example, "5A000000" gives 90 s, which becomes 90000 ms.
        return ByteUtil.hexToTenL(ByteUtil.hexToLittleEndianMode(hex.substring(0, 8))) * 1000;
    }

    /**
     * 2 字节小端，单位 0.01kg
     */
    public static int getWeightKgInt(String hex) {
        return ByteUtil.hexToTen(ByteUtil.hexToLittleEndianMode(hex.substring(0, 4)));
    }

    public static String weightKgToHex(double weightKg) {
        // Adding 0.005 before the int cast rounds to the nearest hundredth. For example, 65.437 kg
        // becomes 6544.2, then 6544 = 0x1990, written "1990" and swapped to "9019".
        return ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen((int) ((weightKg + 0.005) * 100), 4));
    }

    public static int getHeartRate(String hex) {
        // Unlike the other readers, it neither cuts the string to a fixed length nor swaps byte
        // order.
        return ByteUtil.hexToTen(hex);
    }

    /**
     * 4 字节小端阻抗
     */
    public static int getImpedance(String hex) {
        return ByteUtil.hexToTen(ByteUtil.hexToLittleEndianMode(hex.substring(0, 8)));
    }

    /**
     * 当前时间的 4 字节小端秒数
     */
    public static String timeHex(long timeMillis) {
        // Inverse of getTimeL. For example, 90500 ms becomes 90 s, written "0000005A" and swapped
        // to "5A000000"; the sub-second part is dropped.
        return ByteUtil.hexToLittleEndianMode(ByteUtil.longToHexAndSpecLen(timeMillis / 1000, 8));
    }
}
