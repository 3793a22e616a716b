/*
 * Both fields point to the one AuthInfo2 created at class load.
 */
package com.dornenex.ppbluetoothkit.core;

/**
 * 持有共享的 AuthInfo2 实例
 */
public abstract class SharedHolder {
    public static final AuthInfo2 helper = new AuthInfo2();
    public static final AuthInfo2 authInfo = helper;
}
