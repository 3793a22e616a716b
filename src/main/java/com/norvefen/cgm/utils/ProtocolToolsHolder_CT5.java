/*
 * Parses advertising manufacturer data built from length-type-value records, where each length
 * byte counts the type byte plus the payload. verify first runs isValidFrame, which accepts a
 * frame only if a 0xFF record of length 27 carries a matching additive checksum. It then walks the
 * records again to fill a Verify_CT5 with the category, bound flag, name, a type byte and decoded
 * BroadData readings. The 18 data bytes of that record pass through ConvertTools.encode with the
 * cipher field, so setKCipher should be called first; until then cipher stays -1.
 */
package com.norvefen.cgm.utils;

import com.norvefen.base.util.ByteUtil;

import ist.com.sdk.ConvertTools;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * 广播包解析
 */
public class ProtocolToolsHolder_CT5 {
    /**
     * Values stored in BroadData.glucoseDataType to tell the two decoded reading layouts apart.
     */
    public static final int GLUCOSE_RAW_CURRENT_TYPE = 1;
    public static final int GLUCOSE_VALUE_TYPE = 2;

    public int cipher = -1;

    public void setKCipher(int cipher) {
        this.cipher = cipher;
    }

    /**
     * Returns null for a frame that fails the checksum, for a frame whose first length is 0 or 1,
     * or when any read throws. Otherwise it returns the result built so far.
     */
    public Verify_CT5 verify(byte[] manufacturerData) {
        Logger.i("ProtocolToolsHolder_CT5", "byte array: " + ByteUtil.bytesToHexString(manufacturerData));
        if (!isValidFrame(manufacturerData)) {
            Logger.e("ProtocolToolsHolder_CT5", "error data");
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(manufacturerData);
        Verify_CT5 verify = null;
        try {
            while (byteBuffer.remaining() > 2) {
                // The length is a signed byte, so values above 127 read as negative; like 0 and 1,
                // they end parsing with what has been collected.
                int len = byteBuffer.get();
                if (len <= 1) {
                    return verify;
                }
                if (verify == null) {
                    verify = new Verify_CT5();
                }
                byte type = byteBuffer.get();
                byte[] data = null;
                switch (type) {
                    case (byte) 0xFF:
                        // Short form: three category bytes followed by a bound flag, which counts
                        // as bound only when it is 0x01.
                        if (len == 5) {
                            data = new byte[len - 2];
                            byteBuffer.get(data);
                            verify.setCategory(new String(data));
                            verify.setBound(byteBuffer.get() == 0x01);
                        } else if (len == 27) {
                            data = new byte[3];
                            byteBuffer.get(data);
                            String productCode = new String(data);
                            verify.setCategory(productCode);

                            boolean isBound = byteBuffer.get() == 0x01;
                            verify.setBound(isBound);

                            // The low nibble is the entry count, and the high nibble selects the
                            // decoding layout below.
                            byte temp = byteBuffer.get();
                            int num = temp & 0x0F;
                            int type2 = (temp >> 4) & 0x0F;
                            byte[] indexByte = new byte[2];
                            byteBuffer.get(indexByte);

                            // Two bytes, little-endian: the bytes 0x34, 0x12 give index 0x1234, or
                            // 4660. Entries get consecutive indexes from there.
                            int index = ((indexByte[1] << 8) & 0xFF00) | (indexByte[0] & 0xFF);

                            byteBuffer.get(data = new byte[18]);
                            // Skip the checksum byte already verified by isValidFrame.
                            byteBuffer.get();
                            byte[]converted = ConvertTools.encode(data, cipher);
                            ByteBuffer buffer = ByteBuffer.wrap(converted);
                            if (type2 == 1) {
                                if (num > 0) {
                                    for (int ni = 0; ni < num; ni++) {
                                        int v1 = buffer.get();
                                        int v2 = buffer.get();
                                        int v3 = buffer.get();
                                        // Three signed bytes are masked and joined into an
                                        // unsigned 24-bit value.
                                        int value = ((v1 << 16) & 0x00FF0000) | ((v2 << 8) & 0x0000FF00) | v3 & 0x000000FF;
                                        BroadData item = new BroadData();
                                        // The top 14 bits are scaled by 0.01, and the low 10 bits
                                        // are tenths offset by -40. The value 1024650 (1000 << 10
                                        // | 650) gives 10.0 and 25.0.
                                        item.dValue = (value >> 10) * 0.01;
                                        item.dTrmpture = ((value & 0x3FF) * 0.1) - 40.0;
                                        item.nIndex = index + ni;
                                        item.glucoseDataType = GLUCOSE_RAW_CURRENT_TYPE;
                                        Verify_CT5.dataListOf(verify).add(item);
                                    }
                                }
                            } else if (type2 == 2) {
                                if (num > 0) {
                                    for (int ni = 0; ni < num; ni++) {
                                        int v1 = buffer.get();
                                        int v2 = buffer.get();
                                        int v3 = buffer.get();
                                        int value = ((v1 << 16) & 0x00FF0000) | ((v2 << 8) & 0x0000FF00) | v3 & 0x000000FF;
                                        BroadData item = new BroadData();
                                        // Bits 0-4 hold the trend, bits 5-12 the error code and
                                        // bits 13-23 the glucose value. The value 0x0C8023 gives
                                        // trend 3, error code 1 and glucose 100.
                                        item.trend = value & 0x1F;
                                        item.errorCode = (value >> 5) & 0xFF;
                                        item.glucoseValue = (value >> 13) & 0x7FF;
                                        item.nIndex = index + ni;
                                        item.glucoseDataType = GLUCOSE_VALUE_TYPE;
                                        Verify_CT5.dataListOf(verify).add(item);
                                    }
                                }
                            }
                        }
                        break;
                    case 0x01:
                        if (len == 2) {
                            byte battery = byteBuffer.get();
                            verify.setType(battery);
                        }
                        break;
                    case 0x03:
                        // After this payload is consumed, control falls through to the 0x08 case,
                        // which reads and stores another twelve bytes only when len is 13.
                        data = new byte[len - 1];
                        byteBuffer.get(data);
                        // 0x03 继续按 0x08 处理
                    case 0x08:
                        if (len == 13) {
                            data = new byte[len - 1];
                            byteBuffer.get(data);
                            verify.setName(new String(data));
                        }
                        break;
                    case 0x09:
                        data = new byte[len - 1];
                        byteBuffer.get(data);
                        // Payloads of 10, 12 and 17 bytes become the name, and a 7-byte payload
                        // becomes the category. Other lengths are consumed but not stored.
                        if (len == 11) {
                            verify.setName(new String(data));
                        } else if (len == 13) {
                            verify.setName(new String(data));
                        } else if (len == 8) {
                            verify.setCategory(new String(data));
                        } else if (len == 18) {
                            verify.setName(new String(data));
                        }
                        break;
                }
            }
        } catch (Exception e) {
            Logger.e("ProtocolToolsHolder_CT5", "verify", e);
            // A read past the end, such as a record whose length exceeds the bytes left, discards
            // the partial result.
            verify = null;
        }
        return verify;
    }

    /**
     * Walks the same record layout as verify but only consumes bytes. It returns true on the first
     * 0xFF record of length 27 whose checksum matches, and false otherwise, including for a frame
     * with no such record.
     */
    public final boolean isValidFrame(byte[] generalBuffer) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(generalBuffer);
        try {
            while (byteBuffer.remaining() > 2) {
                int len = byteBuffer.get();
                if (len <= 1) {
                    return false;
                }
                byte type = byteBuffer.get();
                byte[] data;
                switch (type) {
                    case (byte) 0xFF:
                        if (len == 27) {
                            // Skips the three category bytes and the bound flag, so the checksum
                            // covers the count byte, the two index bytes and the 18 data bytes.
                            for (int ni = 0; ni < 4; ni++) {
                                byteBuffer.get();
                            }
                            byteBuffer.get(data = new byte[21]);
                            int check = 0;
                            for (int ni = 0; ni < 21; ni++) {
                                byte value = data[ni];
                                check += value & 0xFF;
                            }
                            // The sum is kept modulo 256: bytes summing to 0x1F3 must be followed
                            // by 0xF3.
                            check &= 0xFF;
                            int crc = byteBuffer.get() & 0xFF;
                            if (check == crc) {
                                return true;
                            }
                        }
                        break;
                    case 0x01:
                        if (len == 2) {
                            byteBuffer.get();
                        }
                        break;
                    case 0x03:
                        data = new byte[len - 1];
                        byteBuffer.get(data);
                        // 0x03 继续按 0x08 处理
                    case 0x08:
                        if (len == 13) {
                            byteBuffer.get(data = new byte[len - 1]);
                        }
                        break;
                    case 0x09:
                        data = new byte[len - 1];
                        byteBuffer.get(data);
                        break;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e("ProtocolToolsHolder_CT5", "check", e);
        }
        return false;
    }

    /**
     * Result of one verify call; readings are appended to broaderDataLists in frame order.
     */
    public static class Verify_CT5 {
        public byte type;
        public String category;
        public boolean bound;
        public String name;
        public String sensorPair;
        public ArrayList<BroadData> broaderDataLists;

        public static ArrayList<BroadData> dataListOf(Verify_CT5 verify) {
            return verify.broaderDataLists;
        }

        public void addBroaderData(BroadData broaderData) {
            this.broaderDataLists.add(broaderData);
        }

        public Verify_CT5() {
            broaderDataLists = new ArrayList<>();
        }

        public ArrayList<BroadData> getBroaderDataLists() {
            return broaderDataLists;
        }

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public String getSensorPair() {
            return sensorPair;
        }

        public byte getType() {
            return type;
        }

        public boolean isBound() {
            return bound;
        }

        public void setBound(boolean bound) {
            this.bound = bound;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSensorPair(String sensorPair) {
            this.sensorPair = sensorPair;
        }

        public void setType(byte type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "Verify{" +
                "type=" + type +
                ", category='" + category + '\'' +
                ", isBound=" + bound +
                ", name='" + name + '\'' +
                ", sensorPair='" + sensorPair + '\'' +
                '}';
        }
    }

    /**
     * One decoded entry; only the fields of its layout are set, and the others stay 0.
     */
    public static class BroadData {
        // index
        public int nIndex;

        // value
        public double dValue;

        // temperature
        public double dTrmpture;

        // glucose value
        public int glucoseValue;

        // trend
        public int trend;

        // error code
        public int errorCode;

        //回传数据类型
        public int glucoseDataType;
    }
}
