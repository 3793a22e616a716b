/*
 * Encodes a user as five hex bytes for the scale, using a default PPUserModel when none is given.
 */
package com.dornenex.ppbluetoothkit.core;

import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.util.UserUtil;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norveto.ppscale.util.ByteUtil;

/**
 * 下发给秤的用户数据：序号、性别、年龄、身高(cm)、运动员模式，各 1 字节
 */
public class UserDataEncoder {
    public static String encode(PPUserModel userModel, PPDeviceModel deviceModel) {
        PPUserModel user = userModel != null ? userModel : new PPUserModel();
        // Masking with 0xFF keeps each value to one byte, so a height of 300 is sent as 44.
        return ByteUtil.decimal2Hex(user.PIndex & 0xFF)
                + ByteUtil.decimal2Hex(UserUtil.getEnumSex(user.sex))
                + ByteUtil.decimal2Hex(user.age & 0xFF)
                + ByteUtil.decimal2Hex(user.userHeight & 0xFF)
                + (user.isAthleteMode ? "01" : "00");
    }
}
