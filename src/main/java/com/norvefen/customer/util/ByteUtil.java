/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte, so
 * hexStringToByte reads back what bytesToHexString writes.
 */
package com.norvefen.customer.util;

public class ByteUtil {

    public static byte hexCharToByte(final char c) {
        // Maps '0'-'9' and 'A'-'F' to 0-15; any other char, lowercase included, gives indexOf's
        // -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static final String bytesToHexString(byte[] b) {
        if(b == null) {
            return "";
        }
        StringBuilder hexString = new StringBuilder(b.length);
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(0xFF & b[i]);
            // Pads single-digit values: 0x0A gives "a", written as "0A".
            if (hex.length() < 2) {
                hexString.append(0);
            }
            hexString.append(hex.toUpperCase());
        }
        return hexString.toString();
    }



    public static byte[] hexStringToByte(final String s) {
        byte[] result = new byte[s.length() / 2];
        char[] chs = s.toCharArray();
        for (int i = 0, j = 0; j < result.length; i++) {
            // Each pair fills one byte: "3F" gives 3<<4 | 15 = 63.
            result[j++] = (byte) (hexCharToByte(chs[i++]) << 4 | hexCharToByte(chs[i]));
        }
        return result;
    }


}
