package com.norvefen.bluetooth.utils;

/**
 * Byte helpers for the device protocols.
 */
public class Utils {

    /**
     * The byte value of a number 0..255, e.g. 25 gives 0x19.
     */
    public static int decimalToHex(int decimal) {
        return decimal & 0xFF;
    }

    public static int unsignedByteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Little-endian: b0 is the low byte, so (0x01, 0x02) gives 0x0201.
     */
    public static int unsignedBytesToInt(byte b0, byte b1) {
        return unsignedByteToInt(b0) + (unsignedByteToInt(b1) << 8);
    }

    /**
     * Eight characters, most significant bit first: 0x05 gives "00000101".
     */
    public static String byteToBit(byte b) {
        StringBuilder builder = new StringBuilder();
        for (int i = 7; i >= 0; i--) {
            builder.append((b >> i) & 0x01);
        }
        return builder.toString();
    }

    public static int bitToInt(String bits) {
        return Integer.parseInt(bits, 2);
    }
}
