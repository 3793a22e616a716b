/*
 * Extracts a substring from received hex text and names the argument in the exception when data is
 * null.
 */
package com.dornenex.ppbluetoothkit.core;

public class ReceiveDataSlicer {
    /**
     * data 的 [start, end) 子串；name、desc 仅用于定位出错的调用
     */
    public static String slice(String data, String name, int start, int end, String desc) {
        if (data == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return data.substring(start, end);
    }
}
