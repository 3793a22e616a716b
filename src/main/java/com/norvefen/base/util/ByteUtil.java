/*
 * Converts between byte arrays and upper-case hex text, two characters per byte.
 */
package com.norvefen.base.util;

public class ByteUtil {
    /**
     * Returns c's position in the upper-case digit table, so 'A' gives 10.
     */
    public static byte hexToNibble(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
    public static final String bytesToHexString(byte[] bArray) {
        if (bArray == null) return "";
        StringBuilder sb = new StringBuilder(bArray.length);
        String sTemp;
        for (byte b : bArray) {
            // Masking turns a negative byte into 0-255, so -1 prints as FF; values below 16 get a
            // leading zero, so 5 prints as 05.
            sTemp = Integer.toHexString(0xFF & b);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }
    public static byte[] hexStringToByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        char[] chars = hex.toCharArray();

        for (int i = 0; i < bytes.length; i++) {
            final int pos = i * 2;
            // "FF" gives (15 << 4) | 15 = 255, stored as byte -1; an odd trailing character is not
            // read.
            bytes[i] = (byte) ((hexToNibble(chars[pos]) << 4) | hexToNibble(chars[pos + 1]));
        }
        return bytes;
    }

}
