/*
 * Builds watch OTA command frames from static state shared by every caller: the MTU and the
 * address unit. updateMTU and updateAddressBase must run before frames are built, or the defaults
 * of 23 and 4 apply. Each builder passes its payload to frame, which adds the header and divides
 * the byte address into units.
 */
package com.norvefen.bluetooth.le_device.zy_watch.command;

import com.norvefen.bluetooth.le_device.zy_watch.entry.ChipType;

/**
 * 手表OTA指令。每帧4字节头：指令、数据长度、地址低字节、地址高字节，后跟数据。
 * 地址以addressBase字节为单位；编程/校验数据按16字节对齐，整帧不超过MTU-3。
 */
public class CommandUtil {
    public static final byte CMD_PROGRAM = (byte) 0x80;
    public static final byte CMD_ERASE = (byte) 0x81;
    public static final byte CMD_VERIFY = (byte) 0x82;
    public static final byte CMD_END = (byte) 0x83;
    public static final byte CMD_IMAGE_INFO = (byte) 0x84;
    public static final byte CMD_ERASE_SOURCE = (byte) 0x86;

    /**
     * Default BLE ATT MTU; frames built before updateMTU is called use it.
     */
    public static int mtu = 23;
    /**
     * Bytes per address unit; frame divides the byte address by this.
     */
    public static int addressBase = 4;

    public static void updateMTU(int mtu) {
        CommandUtil.mtu = mtu;
    }

    /**
     * CH573/CH583/CH592/CH32V208/CH32F208 以16字节为地址单位，其他芯片以4字节为单位
     */
    public static void updateAddressBase(ChipType chipType) {
        addressBase = chipType == ChipType.CH573 || chipType == ChipType.CH583 || chipType == ChipType.CH592
                || chipType == ChipType.CH32V208 || chipType == ChipType.CH32F208 ? 16 : 4;
    }

    public static byte[] getImageInfoCommand() {
        return frame(CMD_IMAGE_INFO, 0, new byte[0]);
    }

    public static byte[] getEndCommand() {
        return frame(CMD_END, 0, new byte[0]);
    }

    /**
     * 擦除固件区：从addr起擦除blocks个4K扇区
     */
    public static byte[] getEraseCommand2(int addr, int blocks, byte flag) {
        // The block count goes out as two bytes, low byte first, followed by the flag.
        return frame(CMD_ERASE, addr, new byte[]{(byte) blocks, (byte) (blocks >> 8), flag});
    }

    /**
     * 擦除资源区
     */
    public static byte[] getEraseCommand3(int addr, int blocks, byte flag) {
        return frame(CMD_ERASE_SOURCE, addr, new byte[]{(byte) blocks, (byte) (blocks >> 8), flag});
    }

    public static int getProgrammeLength2(byte[] buffer, int offset) {
        // Three bytes are kept for the ATT header and four for the frame header, then rounded down
        // to 16: MTU 23 gives 16 bytes, MTU 100 gives (100 - 7) / 16 * 16 = 80. The last chunk is
        // whatever remains, so it can be shorter or not a multiple of 16.
        return Math.min((mtu - 3 - 4) / 16 * 16, buffer.length - offset);
    }

    public static byte[] getProgrammeCommand2(int addr, byte[] buffer, int offset) {
        return frame(CMD_PROGRAM, addr, copy(buffer, offset, getProgrammeLength2(buffer, offset)));
    }

    public static int getVerifyLength2(byte[] buffer, int offset) {
        // Verify chunks match program chunks, so both step through the buffer at the same offsets.
        return getProgrammeLength2(buffer, offset);
    }

    public static byte[] getVerifyCommand2(int addr, byte[] buffer, int offset) {
        return frame(CMD_VERIFY, addr, copy(buffer, offset, getVerifyLength2(buffer, offset)));
    }

    private static byte[] copy(byte[] buffer, int offset, int length) {
        byte[] data = new byte[length];
        System.arraycopy(buffer, offset, data, 0, length);
        return data;
    }

    private static byte[] frame(byte cmd, int addr, byte[] data) {
        // E.g. address 4096 with addressBase 16 gives unit 256, sent as 0x00 then 0x01; only the
        // low 16 bits of unit fit in the header.
        int unit = addr / addressBase;
        byte[] frame = new byte[4 + data.length];
        frame[0] = cmd;
        // The length byte holds data.length; builders here keep it small through the MTU limit or
        // a three-byte payload.
        frame[1] = (byte) data.length;
        frame[2] = (byte) unit;
        frame[3] = (byte) (unit >> 8);
        System.arraycopy(data, 0, frame, 4, data.length);
        return frame;
    }
}
