/*
 * Accepts a MAC string unless it is null, empty or all zeros.
 */
package com.norvefen.cgm.utils;

public class BleUtil {

    public static boolean isValidMac(String mac) {
        return mac != null && !mac.isEmpty() && !"00:00:00:00:00:00".equals(mac);
    }
}
