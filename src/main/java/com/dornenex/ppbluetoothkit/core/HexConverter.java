/*
 * Pass-through to EndianUtil.toLittleEndianHex with the same arguments.
 */
package com.dornenex.ppbluetoothkit.core;

public class HexConverter {
    public static String toLittleEndianHex(int value, int len, String name) {
        return EndianUtil.toLittleEndianHex(value, len, name);
    }
}
