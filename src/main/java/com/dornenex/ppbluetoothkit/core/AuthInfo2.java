/*
 * Holds two MAC strings for a device; both start null.
 */
package com.dornenex.ppbluetoothkit.core;

/**
 * 正在鉴权的设备
 */
public class AuthInfo2 {
    public String mac;
    public String deviceMac;
}
