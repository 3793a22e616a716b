/*
 * Builds command frames from a command hex, a one-byte length and the content bytes, and splits
 * hex into 20-byte packets.
 */
package com.dornenex.ppbluetoothkit.core;

import com.norveto.ppscale.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * V4 秤配网指令：命令 + 内容长度(1字节) + 内容(UTF-8)，按 20 字节分包
 */
public class StringUtil {

    public static String getMessageHex(String cmd, String content) {
        String hex = ByteUtil.stringToHexString(content);
        // The length counts bytes, half the hex characters: "ab" gives hex "6162" and a length of
        // 2.
        return cmd + ByteUtil.decimal2Hex(hex.length() / 2) + hex;
    }

    public static List<byte[]> getStringDataList(String hex) {
        return ByteUtil.toBytesList(ByteUtil.subAccordToMTU(hex, 20));
    }

    /**
     * 服务器域名 F800
     */
    public static List<byte[]> codeByDomain(String domain) {
        return getStringDataList(getMessageHex("F800", domain));
    }

    /**
     * SSID(F900) 与密码(FA00) 两条指令
     */
    public static List<byte[]> codeBySSIDAndPassword1(String ssid, String password) {
        // SSID packets come before password packets in the returned list; a null password becomes
        // an empty payload.
        List<byte[]> packets = new ArrayList<>(getStringDataList(getMessageHex("F900", ssid)));
        packets.addAll(getStringDataList(getMessageHex("FA00", password == null ? "" : password)));
        return packets;
    }
}
