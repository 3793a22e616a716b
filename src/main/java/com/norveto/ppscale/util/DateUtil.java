/*
 * Formats and parses local date-time strings in the yyyy-MM-dd HH:mm:ss pattern, expands hex
 * strings into binary digit strings, and builds the time-sync command by encoding each field of
 * the default Calendar with ByteUtil. Every call creates its own SimpleDateFormat, so no formatter
 * is shared between threads.
 */
package com.norveto.ppscale.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatDatetime(long timeMillis) {
        // SimpleDateFormat uses the default time zone, and Locale.US keeps the digits ASCII.
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(timeMillis));
    }

    public static String formatDatetime(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，解析失败返回 0
     */
    public static long stringToLong(String time) {
        try {
            // A null time throws NullPointerException from parse; it is caught together with
            // ParseException, so both return 0.
            Date date = new SimpleDateFormat(PATTERN, Locale.US).parse(time);
            return date != null ? date.getTime() : 0L;
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * 十六进制串转二进制串，每位十六进制对应 4 位，如 "0A" -> "00001010"
     */
    public static String getBinaryStrByHexStr(String hex) {
        if (hex == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : hex.toCharArray()) {
            // Each digit gives up to four bits, which are left-padded to four: 'A' becomes "1010"
            // and '1' becomes "0001".
            String bits = Integer.toBinaryString(Character.digit(c, 16));
            sb.append("0000".substring(bits.length())).append(bits);
        }
        return sb.toString();
    }

    /**
     * 同步时间指令：F1 + 年(2字节) 月 日 时 分 秒
     */
    public static String getCmdSyncTimeCMD() {
        return getCmdSyncTimeCMD(System.currentTimeMillis());
    }

    public static String getCmdSyncTimeCMD(long timeMillis) {
        // The fields come from the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        // The year becomes two bytes, so 0x7D0 is sent as "07D0". The month gets +1 because
        // Calendar months start at 0. Every other field is below 256, so decimal2Hex gives one
        // byte for each.
        return "F1" + ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(c.get(Calendar.YEAR)), 4)
                + ByteUtil.decimal2Hex(c.get(Calendar.MONTH) + 1)
                + ByteUtil.decimal2Hex(c.get(Calendar.DAY_OF_MONTH))
                + ByteUtil.decimal2Hex(c.get(Calendar.HOUR_OF_DAY))
                + ByteUtil.decimal2Hex(c.get(Calendar.MINUTE))
                + ByteUtil.decimal2Hex(c.get(Calendar.SECOND));
    }
}
