/*
 * Builds the binary unit-and-user command from FD, the encoded user bytes, the unit code and two
 * zero bytes, and ByteUtil.getXor yields the checksummed array.
 */
package com.dornenex.ppbluetoothkit.core;

import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norveto.ppscale.util.ByteUtil;
import com.norveto.ppscale.util.UnitUtil;

public class UnitCommandFactory {
    /**
     * FD + 用户数据(5字节) + 单位 + 00 + 00，末尾加异或
     */
    public static byte[] buildUnitCommand(PPUserModel userModel, PPUnitType unit) {
        String hex = "FD" + UserDataEncoder.encode(userModel, null)
                + ByteUtil.decimal2Hex(UnitUtil.unitTorre2Int(unit)) + "0000";
        return ByteUtil.getXor(ByteUtil.stringToBytes(hex));
    }
}
