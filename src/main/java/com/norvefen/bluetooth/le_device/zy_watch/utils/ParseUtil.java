/*
 * Decodes the fixed byte layouts of watch OTA replies: image info into a CurrentImageInfo, and
 * erase and verify replies into a pass flag.
 */
package com.norvefen.bluetooth.le_device.zy_watch.utils;

import com.norvefen.bluetooth.le_device.zy_watch.entry.ChipType;
import com.norvefen.bluetooth.le_device.zy_watch.entry.CurrentImageInfo;
import com.norvefen.bluetooth.le_device.zy_watch.entry.ImageType;

/**
 * 解析手表OTA应答
 */
public class ParseUtil {

    /**
     * 镜像信息：镜像区(1字节)、偏移地址(4字节小端)、块大小(2字节小端)、芯片编号(1字节)。
     * 应答为空或不足8字节时芯片类型为 UNKNOWN
     */
    public static CurrentImageInfo parseImageFromResponse(byte[] response) {
        if (response == null || response.length < 8) {
            // A short reply also gives image UNKNOWN, with zero offset and zero block size.
            return new CurrentImageInfo(ImageType.UNKNOWN, 0, 0, ChipType.UNKNOWN);
        }
        int type = response[0] & 0xFF;
        // For example, bytes 00 10 00 08 give offset 0x08001000. Bytes past index 7 are ignored.
        int offset = (response[1] & 0xFF) | (response[2] & 0xFF) << 8 | (response[3] & 0xFF) << 16 | (response[4] & 0xFF) << 24;
        int blockSize = (response[5] & 0xFF) | (response[6] & 0xFF) << 8;
        int chip = response[7] & 0xFF;
        // Both numbers index their enum by ordinal, and any number past the last constant maps to
        // UNKNOWN, so type 0 and type 3 both give UNKNOWN.
        return new CurrentImageInfo(type < ImageType.values().length ? ImageType.values()[type] : ImageType.UNKNOWN,
                offset, blockSize, chip < ChipType.values().length ? ChipType.values()[chip] : ChipType.UNKNOWN);
    }

    /**
     * 首字节为0表示擦除成功
     */
    public static boolean parseEraseResponse(byte[] response) {
        // A null or empty reply counts as failure.
        return response != null && response.length > 0 && response[0] == 0x00;
    }

    /**
     * 首字节为0表示校验成功
     */
    public static boolean parseVerifyResponse(byte[] response) {
        return response != null && response.length > 0 && response[0] == 0x00;
    }
}
