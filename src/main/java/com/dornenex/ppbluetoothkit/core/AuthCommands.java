/*
 * Holds the authentication command frames as hex strings, each wrapped by packet into a
 * one-element list. They are exposed through a shared instance, which also has byte-array forms
 * built by ByteUtil.toBytesList, and through a nested Commands holder whose fields alias those
 * lists.
 */
package com.dornenex.ppbluetoothkit.core;

import com.norveto.ppscale.util.ByteUtil;

import java.util.Collections;
import java.util.List;

/**
 * 设备鉴权的指令帧(写 F2)：开始鉴权 C0，请求令牌 C2，请求密钥 C4；设备分别以 C1/C3/C5 应答，见 AuthManager
 */
public class AuthCommands {

    public static final String START_AUTH = "C00100";
    public static final String AUTH_TOKEN_CMD = "C20100";
    public static final String AUTH_KEY_CMD = "C40100";

    public static final AuthCommands instance = new AuthCommands();
    public static final Commands commands = new Commands();

    public final List<String> startAuthCommands = packet(START_AUTH);
    public final List<byte[]> authStartPackets = ByteUtil.toBytesList(startAuthCommands);
    public final List<String> authTokenCommands = packet(AUTH_TOKEN_CMD);
    public final List<byte[]> authTokenPackets = ByteUtil.toBytesList(authTokenCommands);

    static List<String> packet(String hex) {
        // Collections.singletonList is immutable, so adding to any of these lists throws
        // UnsupportedOperationException.
        return Collections.singletonList(hex);
    }

    public static class Commands {
        public static final List<String> AUTH_TOKEN = packet(AUTH_TOKEN_CMD);
        public static final List<String> AUTH_KEY = packet(AUTH_KEY_CMD);

        public final List<String> startAuth = packet(START_AUTH);
        /**
         * Same list object as startAuth; startToken and startTokenCommand also share the one
         * static AUTH_TOKEN list.
         */
        public final List<String> startAuthCommand = startAuth;
        public final List<String> startToken = AUTH_TOKEN;
        public final List<String> startTokenCommand = AUTH_TOKEN;
        public final List<String> authKey = AUTH_KEY;
    }
}
