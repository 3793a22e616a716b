/*
 * Turns a watch firmware file into one contiguous byte buffer. Bin files are read whole, or read
 * from an offset and padded with 0xFF. Hex files pass through readHex, which builds a sorted
 * address-to-byte map, and parseHexFile lays that map out from the lowest to the highest address.
 * parseHexFileStartAddr parses the file again on its own, so getting both the bytes and the start
 * address reads the file twice.
 */
package com.norvefen.bluetooth.le_device.zy_watch.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * 解析手表固件文件：bin 为从0地址起的镜像；hex 为 Intel HEX（数据记录00、结束记录01、
 * 扩展段地址02、扩展线性地址04）。
 */
public class FileParseUtil {

    /**
     * Only the name is checked, ignoring case, so FW.BIN counts.
     */
    public static boolean isBinFile(File file) {
        return file.getName().toLowerCase().endsWith(".bin");
    }

    public static boolean isHexFile(File file) {
        return file.getName().toLowerCase().endsWith(".hex");
    }

    public static ByteBuffer parseBinFile(File file) throws IOException {
        return ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
    }

    /**
     * 取 addr 之后的内容，末尾以0xFF补齐到16字节的整数倍
     */
    public static ByteBuffer parseBinFile2(File file, int addr) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Example: 100 bytes with addr 40 give length 60 and a 64-byte array whose last 4 bytes
        // stay 0xFF. An addr past the end gives length 0 and an empty buffer.
        int length = Math.max(bytes.length - addr, 0);
        byte[] result = new byte[(length + 15) / 16 * 16];
        Arrays.fill(result, (byte) 0xFF);
        System.arraycopy(bytes, Math.min(addr, bytes.length), result, 0, length);
        return ByteBuffer.wrap(result);
    }

    /**
     * [固件长度, 资源长度]；bin 文件全部为固件，资源长度为0
     */
    public static long[] parseBinFwLen(File file) {
        return new long[]{file.length(), 0};
    }

    /**
     * 从最低地址到最高地址的数据，中间空缺以0xFF填充
     */
    public static ByteBuffer parseHexFile(File file) throws IOException {
        TreeMap<Integer, Byte> data = readHex(file);
        if (data.isEmpty()) {
            return null;
        }
        int start = data.firstKey();
        // Data at 0x1000 and 0x1003 yields 4 bytes, with the middle two left as 0xFF.
        byte[] result = new byte[data.lastKey() - start + 1];
        Arrays.fill(result, (byte) 0xFF);
        for (Map.Entry<Integer, Byte> entry : data.entrySet()) {
            result[entry.getKey() - start] = entry.getValue();
        }
        return ByteBuffer.wrap(result);
    }

    public static int parseHexFileStartAddr(File file) throws IOException {
        TreeMap<Integer, Byte> data = readHex(file);
        return data.isEmpty() ? 0 : data.firstKey();
    }

    private static TreeMap<Integer, Byte> readHex(File file) throws IOException {
        TreeMap<Integer, Byte> data = new TreeMap<>();
        int base = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // A data record shorter than its count claims makes substring throw
                // StringIndexOutOfBoundsException.
                if (!line.startsWith(":") || line.length() < 11) {
                    continue;
                }
                int count = Integer.parseInt(line.substring(1, 3), 16);
                int address = Integer.parseInt(line.substring(3, 7), 16);
                int type = Integer.parseInt(line.substring(7, 9), 16);
                if (type == 0x00) {
                    for (int i = 0; i < count; i++) {
                        // put replaces any earlier byte stored at the same address.
                        data.put(base + address + i, (byte) Integer.parseInt(line.substring(9 + i * 2, 11 + i * 2), 16));
                    }
                } else if (type == 0x01) {
                    break;
                } else if (type == 0x02) {
                    // Segment times 16, so 0x1000 gives base 0x10000. The base stays in force
                    // until the next 02 or 04 record, and other record types are ignored.
                    base = Integer.parseInt(line.substring(9, 13), 16) << 4;
                } else if (type == 0x04) {
                    // Upper 16 bits: 0x0801 gives base 0x08010000.
                    base = Integer.parseInt(line.substring(9, 13), 16) << 16;
                }
            }
        }
        return data;
    }
}
