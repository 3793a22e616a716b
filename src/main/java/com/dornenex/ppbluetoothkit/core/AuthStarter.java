/*
 * Public entry point for AuthManager's package-private start, which arms the timeout.
 */
package com.dornenex.ppbluetoothkit.core;

/**
 * 开始设备鉴权：调用方随后发送 AuthCommands 中的开始鉴权指令
 */
public class AuthStarter {
    public static void start() {
        AuthManager.getInstance().start();
    }
}
