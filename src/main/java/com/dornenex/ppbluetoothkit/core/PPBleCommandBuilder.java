/*
 * Static helpers that build scale commands as hex text or packet lists, handing framing to
 * StringUtil and UnitCommandFactory and splitting to ByteUtil.
 */
package com.dornenex.ppbluetoothkit.core;

import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norveto.ppscale.util.ByteUtil;

import java.util.List;

/**
 * 广播秤/WiFi 秤的指令
 */
public class PPBleCommandBuilder {

    public static String buildCommand(String cmd, String content) {
        // A null content is sent as an empty payload with a zero length field.
        return StringUtil.getMessageHex(cmd, content == null ? "" : content);
    }

    public static List<byte[]> splitPackets(String hex) {
        return StringUtil.getStringDataList(hex);
    }

    public static List<byte[]> buildConfigWifiPackets(String ssid, String password) {
        return StringUtil.codeBySSIDAndPassword1(ssid, password);
    }

    /**
     * 同步单位与用户：FD + 用户数据 + 单位 + 00，末尾异或校验
     */
    public static List<String> buildUnitPackets(PPUnitType unit, PPUserModel userModel, PPDeviceModel deviceModel) {
        byte[] command = UnitCommandFactory.buildUnitCommand(userModel, unit);
        // Splits by the device MTU, or by 20 when no device model is known.
        return ByteUtil.subAccordToMTU(ByteUtil.byteToString(command), deviceModel != null ? deviceModel.getMtu() : 20);
    }
}
