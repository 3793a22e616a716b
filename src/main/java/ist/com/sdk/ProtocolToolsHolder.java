/*
 * Builds command frames for the transmitter and parses its reply frames for several device
 * families, told apart by the suffixes CT2_5, CT3, CT5 and no suffix. Most frames start with a
 * command byte, and many end with an 8-bit additive checksum: ReceiveSum produces it and isLegal
 * checks it. Request builders return a new byte array on each call. Response parsers check the
 * header, length and checksum, then map fields into CurrentGlucose, TransmitterVersion and similar
 * objects; on a mismatch they return null, false, 255, -1 or an empty list. CT5 glucose frames
 * first run the bytes from offset 3 through ConvertTools.encode with a password and rebuild the
 * frame before fields are read through a ByteBuffer, so callers must hand each parser frames whose
 * header matches the request that produced them.
 */
package ist.com.sdk;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Has no fields: every method is static and depends only on its arguments, apart from the date
 * requests, which read the current Calendar time.
 */
public class ProtocolToolsHolder {

    // The last byte must equal the checksum of all preceding bytes
    private static boolean isLegal(byte[] bytes) {
        // A null array or one of one byte or fewer is rejected, because at least one data byte and
        // one checksum byte are needed; for example {0x04, 0x55, 0xAA, 0x03} passes, since 4 + 85
        // + 170 = 259 and its low byte is 3.
        if (bytes != null && bytes.length > 1) {
            return bytes[bytes.length - 1] == ReceiveSum(bytes, 0, bytes.length - 2);
        }
        return false;
    }

    /**
     * Adds the bytes from start to end inclusive as unsigned values and keeps the low 8 bits of
     * the total through the byte cast. When data is null or end is past the last index, nothing is
     * summed and 0 is returned. Example: 0x06 + 0x55 + 0x01 = 92, which is the 0x5C that ends
     * initRequest_CT5.
     */
    public static byte ReceiveSum(byte[] data, int start, int end) {
        int sum = 0;
        if (data != null && data.length > end) {
            for (int i = start; i <= end; i++) {
                sum += (data[i] & 0xFF);
            }
        }
        return (byte) sum;
    }

    /**
     * Frame is 0x48, then the bytes of mac, then a checksum; its length is the byte count of mac
     * plus two.
     */
    public static byte[] handshakeRequest(String mac) {
        if (mac != null) {
            // Uses the platform default charset, so the byte count, and with it the frame length,
            // depends on the characters in mac.
            byte[] macBytes = mac.getBytes();
            ByteBuffer buffer = ByteBuffer.wrap(new byte[macBytes.length + 2]);
            buffer.put((byte) 0x48);
            buffer.put(macBytes);
            // The sum runs from index 0 to macBytes.length, which covers the header and every mac
            // byte but not the still-empty last slot; "AB", for instance, gives 0x48 + 0x41 + 0x42
            // = 0xCB.
            buffer.put(ReceiveSum(buffer.array(), 0, macBytes.length));
            return buffer.array();
        }
        // A null mac yields no frame at all, so callers must test for null before sending.
        return null;
    }

    /**
     * Accepts any frame whose last byte matches its checksum; neither the header nor the length is
     * examined.
     */
    public static boolean handshakeResponse(byte[] data) {
        return isLegal(data);
    }

    /**
     * Three fixed bytes plus their computed checksum: 0x53 + 0x55 + 0xAA = 338, whose low byte
     * 0x52 becomes the fourth byte.
     */
    public static byte[] initRequest() {
        byte[] oldRequest = new byte[]{0x53, 0x55, -0x56};
        return new byte[]{oldRequest[0], oldRequest[1], oldRequest[2], ReceiveSum(oldRequest, 0, 2)};
    }

    /**
     * Like handshakeResponse, success means only that the checksum holds.
     */
    public static boolean initResponse(byte[] data) {
        return isLegal(data);
    }

    /**
     * Starts from a 12-byte template, puts the low byte of magnetState at index 1 and replaces the
     * template's last byte with the sum of indexes 0 to 10. magnetState 1, for instance, gives
     * 0x15 + 0x01 = 0x16 at index 11; values above 255 keep only their low byte.
     */
    public static byte[] modifyVoltageRequest(int magnetState) {
        byte[] requestArrays = new byte[]{0x15, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x15};
        requestArrays[1] = (byte) magnetState;
        requestArrays[11] = ReceiveSum(requestArrays, 0, 10);
        return requestArrays;
    }

    /**
     * Returns 1 only when the frame has more than one byte, passes the checksum and carries 1 at
     * index 1; every other input, including null, gives 0.
     */
    public static int modifyVoltageResponse(byte[] data) {
        int result = 0;
        if (data != null && data.length > 1) {
            if (isLegal(data)) {
                if (data[1] == 1) {
                    result = 1;
                }
            }
        }
        return result;
    }

    /**
     * A single command byte, with no checksum.
     */
    public static byte[] getTransmitterVersionRequest() {
        return new byte[]{0x03};
    }

    /**
     * Requires exactly 7 bytes with 0x03 at the head; the checksum is not tested, and field
     * decoding is left to the TransmitterVersion constructor.
     */
    public static TransmitterVersion getTransmitterVersionResponse(byte[] data) {
        if (data != null && data.length == 7) {
            if (data[0] == 0x03) {

                return new TransmitterVersion(data);
            }
        }
        return null;
    }

    /**
     * The index goes out big-endian after 0x09 with no checksum; 300 (0x012C) gives {0x09, 0x01,
     * 0x2C}. The CT3 variant puts the low byte first.
     */
    public static byte[] getGlucoseByTransmitterRequest(int index) {
        byte low = (byte) (index & 0xFF);
        byte high = (byte) (index >> 8 & 0xFF);
        return new byte[]{0x09, high, low};
    }

    /**
     * Picks one of two fixed four-byte frames, each ending in its own checksum: 0x45 + 0x55 + 0xAA
     * gives 0x44, and 0x35 + 0x55 + 0xAA gives 0x34. The same two headers select the paths in
     * getGlucoseByTransmitter_CT5_voltage.
     */
    public static byte[] pushResponseNotification_CT5(boolean can) {
        if (can) {
            return new byte[]{0x45, 0x55, -0x56, 0x44};
        } else {
            return new byte[]{0x35, 0x55, -0x56, 0x34};
        }
    }

    /**
     * Fixed frame whose last byte is the checksum of the first three: 4 + 85 + 170 = 259, and its
     * low byte is 0x03.
     */
    public static byte[] getDateRequest_CT5() {
        return new byte[]{0x04, 0x55, -0x56, 0x03};
    }

    /**
     * After the checksum passes and 0x03 heads the frame, bytes 1 to 6 are read as year, month,
     * day, hour, minute and second, each as an unsigned value.
     */
    public static TransmitterDate getDateResponse_CT5(byte[] data) {
        try {
            if (isLegal(data)) {
                if (data[0] == 0x03) {
                    // The year byte counts from 1900, the same offset that setDateRequest_CT3 and
                    // setDateRequest_CT2_5 subtract before sending.
                    int year = (data[1] & 0xFF) + 1900;
                    int month = (data[2] & 0xFF);
                    int day = (data[3] & 0xFF);
                    int hour = (data[4] & 0xFF);
                    int minute = (data[5] & 0xFF);
                    int second = (data[6] & 0xFF);
                    return new TransmitterDate(year, month, day, hour, minute, second);
                }
            }
        } catch (Exception e) {
            // A frame too short to reach index 6, or any other failure, ends here and the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Skips the first byte and turns the next 12 bytes into a String using the default charset;
     * anything past byte 13 is ignored.
     */
    public static String getDeviceName_response(byte[] data) {
        try {
            if (data != null && data.length > 0) {
                ByteBuffer buffer = ByteBuffer.wrap(data);
                buffer.get();
                byte[] name = new byte[12];
                // A frame shorter than 13 bytes makes this read throw BufferUnderflowException,
                // which is caught so the method returns null.
                buffer.get(name);
                return new String(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For a frame headed by 0x3F, the part that ConvertTools.subArray picks from offset 1 runs
     * through ConvertTools.encode with password, and each result byte is widened to a char. A null
     * or empty frame throws inside the try and gives null.
     */
    public static char[] querySSNResponse_CT5(byte[] data, int password) {
        try {
            if (data[0] == 0x3F) {
                byte[] result = ConvertTools.encode(ConvertTools.subArray(data, 1, false), password);
                char[] chars = new char[result.length];
                for (int i = 0; i < result.length; i++) {
                    chars[i] = (char) result[i];
                }
                return chars;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fixed request whose last byte is the checksum of the first three: 63 + 85 + 170 = 318,
     * giving 0x3E.
     */
    public static byte[] querySSNRequest_CT5() {
        return new byte[]{0x3F, 0x55, -0x56, 0x3E};
    }

    public static boolean setDateResponse(byte[] data) {
        // Success means only that the checksum holds; the header byte is not examined.
        return isLegal(data);
    }

    /**
     * Builds a 9-byte frame from the current local time of the default time zone: 0x54, the full
     * year as two bytes, then month, day, hour, minute and second, and finally a checksum.
     */
    public static byte[] setDateRequest() {
        byte[] dataArray = new byte[9];
        dataArray[0] = 0x54;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The year goes out big-endian: the high byte holds year >> 8 and the low byte keeps the
        // low 8 bits.
        byte yearHigh = (byte) (year >> 8);
        byte yearLow = (byte) year;
        dataArray[1] = yearHigh;
        dataArray[2] = yearLow;
        // Calendar numbers months from 0, so 1 is added to send 1 to 12.
        dataArray[3] = (byte) (calendar.get(Calendar.MONTH) + 1);
        dataArray[4] = (byte) calendar.get(Calendar.DAY_OF_MONTH);
        dataArray[5] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        dataArray[6] = (byte) calendar.get(Calendar.MINUTE);
        dataArray[7] = (byte) calendar.get(Calendar.SECOND);
        // The checksum covers indexes 0 to 7, which is everything except its own slot.
        dataArray[8] = ReceiveSum(dataArray, 0, 7);
        return dataArray;
    }

    /**
     * The third byte is the checksum of the first two: 0x34 + 0x55 = 0x89, which is -0x77 read as
     * a signed byte.
     */
    public static byte[] magneticRequest() {
        return new byte[]{0x34, 0x55, -0x77};
    }

    /**
     * True only when the frame starts with 0x34, passes the checksum and has 0x55 at index 1. A
     * null or empty frame throws inside the try and yields false.
     */
    public static boolean magneticResponse(byte[] data) {
        boolean can = false;
        try {
            if (data[0] == 0x34) {
                if (isLegal(data)) {
                    if (data[1] == 0x55) {
                        can = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return can;
    }

    public static byte[] lowPowerRequest() {
        // Like initRequest, three fixed bytes followed by their computed checksum, here 0x57 +
        // 0x55 + 0xAA = 342, giving 0x56.
        byte[] oldRequest = new byte[]{0x57, 0x55, -0x56};
        return new byte[]{oldRequest[0], oldRequest[1], oldRequest[2], ReceiveSum(oldRequest, 0, 2)};
    }

    public static boolean lowPowerResponse(byte[] data) {
        // Success means only that the checksum holds.
        return isLegal(data);
    }

    public static byte[] unBindRequest() {
        // Three fixed bytes plus their checksum, 0x58 + 0x55 + 0xAA = 343, giving 0x57.
        byte[] oldRequest = new byte[]{0x58, 0x55, -0x56};
        return new byte[]{oldRequest[0], oldRequest[1], oldRequest[2], ReceiveSum(oldRequest, 0, 2)};
    }

    public static boolean unBindResponse(byte[] data) {
        return isLegal(data);
    }

    /**
     * Sends the index big-endian after 0x55, then a checksum over the first three bytes. Index 300
     * gives {0x55, 0x01, 0x2C, 0x82}, because 85 + 1 + 44 = 130.
     */
    public static byte[] pullGlucoseRequest(int index) {
        byte low = (byte) (index & 0xFF);
        byte high = (byte) (index >> 8 & 0xFF);
        byte[] dataArray = new byte[4];
        dataArray[0] = 0x55;
        dataArray[1] = high;
        dataArray[2] = low;
        dataArray[3] = ReceiveSum(dataArray, 0, 2);
        return dataArray;
    }

    /**
     * Requests count records starting at index. The header is 0x47 when fromTransmitter is true
     * and 0x37 otherwise, the same two headers pullResponseFromTransmitter_CT5_voltage uses to
     * choose a parser.
     */
    public static byte[] pullGlucoseRequest_series_CT5(int index, int count, boolean fromTransmitter) {
        // A count of zero or below is raised to 1, so the request never asks for an empty series.
        count = count <= 0 ? 1 : count;
        byte[] data = new byte[5];
        if (fromTransmitter) {
            data[0] = 0x47;
        } else {
            data[0] = 0x37;
        }
        // Unlike pullGlucoseRequest, the index is sent little-endian. Index 300, count 10 and
        // fromTransmitter true give {0x47, 0x2C, 0x01, 0x0A, 0x7E}, because 71 + 44 + 1 + 10 =
        // 126.
        data[1] = (byte) (index & 0xFF);
        data[2] = (byte) (index >> 8 & 0xFF);
        // Only the low byte of count is sent, so 300 goes out as 44.
        data[3] = (byte) (count & 0xFF);
        data[4] = ReceiveSum(data, 0, 3);
        return data;
    }

    /**
     * Parses a 15-byte current-reading frame after its checksum passes. Null, any other length or
     * a bad checksum returns null. The password must be the one the transmitter used, otherwise
     * the decoded fields are garbage even though the raw checksum passed.
     */
    public static CurrentGlucose getGlucoseByTransmitter_CT5(byte[] data, int password) {
        CurrentGlucose glucose = null;
        if (data != null) {
            if (data.length == 15) {
                if (ProtocolToolsHolder.isLegal(data)) {
                    // Decoding touches only the bytes from offset 3. The header and the two index
                    // bytes are copied as they are, and the decoded bytes are written back
                    // starting at index 3.
                    byte[] result = ConvertTools.encode(ConvertTools.subArray(data, 3), password);
                    byte[] resultNew = new byte[data.length];
                    resultNew[0] = data[0];
                    resultNew[1] = data[1];
                    resultNew[2] = data[2];
                    for (int i = 0; i < result.length; i++) {
                        resultNew[i + 3] = result[i];
                    }
                    // The checksum is recomputed over the decoded bytes so that resultNew is a
                    // consistent frame in its own right; it is not checked again.
                    resultNew[data.length - 1] = ReceiveSum(resultNew, 0, resultNew.length - 2);
                    ByteBuffer buffer = ByteBuffer.wrap(resultNew);
                    glucose = new CurrentGlucose();
                    // Skips the header so the next read lands on the index.
                    buffer.get();
                    // Reads the record index little-endian: bytes 0x2C and 0x01 give 44 + 256 =
                    // 300. The 0xFFFF mask undoes the sign extension of the high byte, so 0x80
                    // yields 32768 rather than a negative value.
                    int glucoseIndex = (buffer.get() & 0xFF) + ((buffer.get() << 8) & 0xFFFF);
                    // Reads an unsigned big-endian 16-bit value as hundredths, so bytes 0x04 and
                    // 0xD2 (1234) become 12.34. The next line reads ir the same way.
                    float ie = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float ir = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    // Reads a whole part offset by 40 and then hundredths, so bytes 65 and 50 give
                    // 65 - 40 + 0.50 = 25.5.
                    float t = (buffer.get() & 0xFF) - 40 + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    // HexadecimalTools turns the byte into text. When that text has two
                    // characters, the first becomes trendType and the second, with "0" put in
                    // front, becomes BC; otherwise both stay 0.
                    String s = HexadecimalTools.ByteToStr16(buffer.get());
                    byte trendType = 0;
                    byte BC = 0;
                    if (s.length() == 2) {
                        trendType = HexadecimalTools.Str16ToByte(String.valueOf(s.charAt(0)));
                        BC = HexadecimalTools.Str16ToByte("0" + s.charAt(1));
                    }
                    // BC supplies the bits above the next byte, so BC 1 and byte 0x2C give 256 +
                    // 44 = 300 mg.
                    int glumg = (BC << 8 & 0xFFFF) + (buffer.get() & 0xFF);
                    int errorType = buffer.get() & 0xFF;
                    glucose.setGlucoseId(glucoseIndex);
                    glucose.setIb(ie);
                    glucose.setIw(ir);
                    glucose.setT(t);
                    BigDecimal decimal = BigDecimal.valueOf(glumg);
                    // The mg value divided by 18 and rounded half-up to one decimal: 300 gives
                    // 16.7.
                    glucose.setGlu(decimal.divide(BigDecimal.valueOf(18), 1, RoundingMode.HALF_UP).floatValue());
                    glucose.setGluMG(glumg);
                    glucose.setTrend(ProtocolToolsHolder.zipTrend(trendType));
                    // trendType 7 also maps to TREND_NONE in zipTrend; this is the only place
                    // where that code is told apart, by setting BGICount to 1.
                    if (trendType == 7) {
                        glucose.setBGICount(1);
                    }
                    glucose.setErrorCode(ProtocolToolsHolder.zipError(errorType));
                    // Calibration is marked possible only when the error code is ERROR_NONE, the
                    // mg value is positive and the trend is steady or slow. Trend and error must
                    // be set above before this check reads them back. Because zipError turns
                    // unknown codes into ERROR_NONE, an unknown error byte does not block
                    // calibration.
                    if (glucose.getErrorCode() == ErrorCode.ERROR_NONE && glumg > 0
                            && (glucose.getTrend() == Trend.TREND_STEADY || glucose.getTrend() == Trend.TREND_DROP_SLOW
                            || glucose.getTrend() == Trend.TREND_RISE_SLOW)) {
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_CAN.getStatusId());
                    } else {
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_NOT.getStatusId());
                    }
                }
            }
        }
        return glucose;
    }

    /**
     * True when the first byte is 0x04; no checksum is tested. A null or empty frame throws inside
     * the try and gives false.
     */
    public static boolean setDateResponse_CT3(byte[] data) {
        try {
            if (data[0] == 0x04) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A 7-byte frame with no checksum: 0x03, then year minus 1900, month from 1 to 12, day, hour,
     * minute and second, one byte each. The year fits in one byte only from 1900 through 2155.
     */
    public static byte[] setDateRequest_CT3() {
        byte[] request = new byte[7];
        request[0] = 0x03;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 1900;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        request[1] = (byte) (year & 0xFF);
        request[2] = (byte) (month & 0xFF);
        request[3] = (byte) (day & 0xFF);
        request[4] = (byte) (hour & 0xFF);
        request[5] = (byte) (minute & 0xFF);
        request[6] = (byte) (second & 0xFF);
        return request;
    }

    public static boolean setDateResponse_CT2_5(byte[] data) {
        return isLegal(data);
    }

    /**
     * The same layout as setDateRequest_CT3 plus a checksum byte at index 7 over indexes 0 to 6.
     */
    public static byte[] setDateRequest_CT2_5() {
        byte[] request = new byte[8];
        request[0] = 0x03;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 1900;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        request[1] = (byte) (year & 0xFF);
        request[2] = (byte) (month & 0xFF);
        request[3] = (byte) (day & 0xFF);
        request[4] = (byte) (hour & 0xFF);
        request[5] = (byte) (minute & 0xFF);
        request[6] = (byte) (second & 0xFF);
        request[7] = ReceiveSum(request, 0, request.length - 2);
        return request;
    }

    /**
     * Both this and handshakeRequest_CT2_5 return the single byte 0x06, whatever bleName is.
     */
    public static byte[] handshakeRequest_CT3(String bleName) {
        return new byte[]{0x06};
    }

    public static byte[] handshakeRequest_CT2_5(String bleName) {
        return new byte[]{0x06};
    }

    /**
     * True when the first byte is 0x06; there is no checksum test, and null or empty input yields
     * false through the catch.
     */
    public static boolean handshakeResponse_CT3(byte[] data) {
        try {
            if (data[0] == 0x06) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Single-byte request, the same 0x01 as getTransmitterVersionRequest_CT2_5.
     */
    public static byte[] getTransmitterVersionRequest_CT3() {
        return new byte[]{0x01};
    }

    public static byte[] getTransmitterVersionRequest_CT2_5() {
        return new byte[]{0x01};
    }

    /**
     * Accepts exactly 6 bytes headed by 0x01 without checking the checksum;
     * getTransmitterVersionResponse_CT2_5 applies the same test.
     */
    public static TransmitterVersion getTransmitterVersionResponse_CT3(byte[] data) {
        if (data != null && data.length == 6) {
            if (data[0] == 0x01) {
                return new TransmitterVersion(data);
            }
        }
        return null;
    }

    public static TransmitterVersion getTransmitterVersionResponse_CT2_5(byte[] data) {
        if (data != null && data.length == 6) {
            if (data[0] == 0x01) {
                return new TransmitterVersion(data);
            }
        }
        return null;
    }

    /**
     * Fixed frame ending in its checksum: 32 + 85 + 170 = 287, giving 0x1F.
     */
    public static byte[] getFormalTransmitterVersionRequest_CT2_5() {
        return new byte[]{0x20, 0x55, -0x56, 0x1F};
    }

    /**
     * Differs from getTransmitterVersionResponse_CT2_5 only in expecting 0x20 as the header; it
     * also has no checksum test.
     */
    public static TransmitterVersion getFormalTransmitterVersionResponse_CT2_5(byte[] data) {
        if (data != null && data.length == 6) {
            if (data[0] == 0x20) {

                return new TransmitterVersion(data);
            }
        }
        return null;
    }

    /**
     * CT3 uses the bare command byte with no checksum.
     */
    public static byte[] initRequest_CT3() {
        return new byte[]{0x06};
    }

    /**
     * Fixed frame ending in its checksum: 6 + 85 + 170 = 261, giving 0x05.
     */
    public static byte[] initRequest_CT2_5() {
        return new byte[]{0x06, 0x55, -0x56, 0x05};
    }

    /**
     * Fixed frame whose last byte is 6 + 85 + 1 = 92, that is 0x5C.
     */
    public static byte[] initRequest_CT5() {
        return new byte[]{0x06, 0x55, 0x01, 0x5C};
    }

    /**
     * Checks the header byte only; a null or empty frame gives false through the catch.
     */
    public static boolean initResponse_CT3(byte[] data) {
        try {
            if (data[0] == 0x06) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requires both the 0x06 header and a valid checksum, while the CT3 form checks the header
     * alone.
     */
    public static boolean initResponse_CT2_5(byte[] data) {
        try {
            if (data[0] == 0x06) {
                if (isLegal(data)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bare command byte for CT3; the CT2_5 form adds the pair of bytes and a checksum, 15 + 85 +
     * 170 = 270, giving 0x0E.
     */
    public static byte[] lowPowerRequest_CT3() {
        return new byte[]{0x0F};
    }

    public static byte[] lowPowerRequest_CT2_5() {
        return new byte[]{0x0F, 0x55, -0x56, 0x0E};
    }

    /**
     * Header-only check, with false for null or empty input.
     */
    public static boolean lowPowerResponse_CT3(byte[] data) {
        try {
            if (data[0] == 0x0F) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bare command byte for CT3; the CT2_5 form ends with 10 + 85 + 170 = 265, giving 0x09.
     */
    public static byte[] unBindRequest_CT3() {
        return new byte[]{0x0A};
    }

    public static byte[] unBindRequest_CT2_5() {
        return new byte[]{0x0A, 0x55, -0x56, 0x09};
    }

    /**
     * bleName must encode to exactly 4 bytes in the default charset; otherwise null is returned.
     * "ABCD", for example, gives {0x0A, 0x41, 0x42, 0x43, 0x44, 0x14}, because 10 + 65 + 66 + 67 +
     * 68 = 276. A null bleName throws NullPointerException to the caller.
     */
    public static byte[] unBindRequest_CT5(String bleName) {
        byte[] macBytes = bleName.getBytes();
        if (macBytes.length == 4) {
            byte[] requestArrays = new byte[]{0x0A, macBytes[0], macBytes[1],
                    macBytes[2], macBytes[3]};
            return new byte[]{requestArrays[0], requestArrays[1], requestArrays[2], requestArrays[3], requestArrays[4],
                    ReceiveSum(requestArrays, 0, 4)};
        } else {
            return null;
        }
    }

    /**
     * Header-only check; null or empty input yields false.
     */
    public static boolean unBindResponse_CT3(byte[] data) {
        try {
            if (data[0] == 0x0A) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Needs both the 0x0A header and a valid checksum.
     */
    public static boolean unBindResponse_CT2_5(byte[] data) {
        try {
            if (data[0] == 0x0A) {
                if (isLegal(data)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bare command byte for CT3; the CT2_5 form ends with 17 + 85 + 170 = 272, giving 0x10.
     */
    public static byte[] resetRequest_CT3() {
        return new byte[]{0x11};
    }

    public static byte[] resetRequest_CT2_5() {
        return new byte[]{0x11, 0x55, -0x56, 0x10};
    }

    /**
     * True when the header is 0x11 and index 2 holds 0. A frame shorter than 3 bytes throws inside
     * the try and gives false.
     */
    public static boolean resetResponse_CT3(byte[] data) {
        try {
            if (data[0] == 0x11 && data[2] == 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reports a reset as the flag data[2] != 0 instead of a boolean success. A null, too short or
     * wrongly headed frame is signalled by throwing Exception with the message "data response
     * error".
     */
    public static TransmitterReset resetResponse_CT3_2(byte[] data) throws Exception {
        if (data != null && data.length > 1) {
            if (data[0] == 0x11) {
                return new TransmitterReset(data[2] != 0);
            }
        }
        throw new Exception("data response error");
    }

    /**
     * True when the header is 0x11, the checksum holds and index 2 is 0.
     */
    public static boolean resetResponse_CT2_5(byte[] data) {
        try {
            if (data[0] == 0x11) {
                if (isLegal(data)) {
                    if (data[2] == 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The checksum is the only test before TransmitterReset decodes the whole frame; a failed
     * check throws Exception instead of returning null.
     */
    public static TransmitterReset resetResponse_CT2_5_2(byte[] data) throws Exception {
        if (data != null) {
            if (isLegal(data)) {
                return new TransmitterReset(data);
            }
        }
        throw new Exception("data response error");
    }


    /**
     * 0x08 followed by the mg value big-endian, with no checksum; 300 gives {0x08, 0x01, 0x2C}.
     */
    public static byte[] inputBGMGRequest(int mgdl) {
        byte low = (byte) (mgdl & 0xFF);
        byte high = (byte) (mgdl >> 8 & 0xFF);
        return new byte[]{0x08, high, low};
    }

    /**
     * 0x09 and the big-endian mg value plus a checksum; 300 gives {0x09, 0x01, 0x2C, 0x36},
     * because 9 + 1 + 44 = 54.
     */
    public static byte[] inputBGMGRequest_CT5(int mgdl) {
        byte[] requestArrays = new byte[4];
        byte low = (byte) (mgdl & 0xFF);
        byte high = (byte) (mgdl >> 8 & 0xFF);
        requestArrays[0] = 0x09;
        requestArrays[1] = high;
        requestArrays[2] = low;
        requestArrays[3] = ReceiveSum(requestArrays, 0, 2);
        return requestArrays;
    }

    /**
     * The mg value is divided by 18 and rounded to one decimal, then sent as whole part and
     * tenths, so 99 gives 5.5, sent as 5 and 5. The tenths are taken exactly from the rounded
     * value.
     */
    public static byte[] inputBGMGRequest_CT3(int mgdl) {
        BigDecimal decimal = BigDecimal.valueOf(mgdl).divide(BigDecimal.valueOf(18), 1, RoundingMode.HALF_UP);
        byte[] requestArrays = new byte[3];
        requestArrays[0] = 0x09;
        requestArrays[1] = (byte) (decimal.intValue() & 0xFF);
        // Shifting the decimal point one place right and taking the remainder mod 10 isolates the
        // tenths digit of the rounded value.
        requestArrays[2] = (byte) (decimal.movePointRight(1).intValue() % 10 & 0xFF);
        return requestArrays;
    }

    /**
     * Same conversion as inputBGMGRequest_CT3 plus a checksum. 100 mg becomes 5.6 (100 / 18 =
     * 5.555..., rounded half-up), giving {0x09, 5, 6, 20}. Results above 255 keep only the low
     * byte of the whole part.
     */
    public static byte[] inputBGMGRequest_CT2_5(int mgdl) {
        BigDecimal decimal = BigDecimal.valueOf(mgdl).divide(BigDecimal.valueOf(18), 1, RoundingMode.HALF_UP);
        byte[] requestArrays = new byte[4];
        requestArrays[0] = 0x09;
        requestArrays[1] = (byte) (decimal.intValue() & 0xFF);
        requestArrays[2] = (byte) (decimal.movePointRight(1).intValue() % 10 & 0xFF);
        requestArrays[3] = ReceiveSum(requestArrays, 0, 2);
        return requestArrays;
    }

    public static boolean inputBGMGResponse(byte[] data) {
        // The null and length tests come first, so reading data[0] cannot throw here.
        return data != null && data.length > 0 && data[0] == 0x08 && isLegal(data);
    }

    /**
     * Requires a valid checksum and then the 0x09 header.
     */
    public static boolean inputBGMGResponse_CT5(byte[] data) {
        try {
            if (isLegal(data)) {
                if (data[0] == 0x09) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Header-only check with no checksum; null or empty input yields false.
     */
    public static boolean inputBGMGResponse_CT3(byte[] data) {
        try {
            if (data[0] == 0x09) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule as inputBGMGResponse_CT5: valid checksum, then the 0x09 header.
     */
    public static boolean inputBGMGResponse_CT2_5(byte[] data) {
        try {
            if (isLegal(data)) {
                if (data[0] == 0x09) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The first places decimal digits of value, read from its decimal text: 1.3 with 1 place gives 3.
     */
    private static int fractionDigits(float value, int places) {
        // Going through Float.toString avoids the binary expansion of the float: new
        // BigDecimal(1.3f) would be 1.2999999523..., giving 2 tenths instead of 3. intValue
        // truncates extra digits, so 1.256 with 2 places gives 25, and a negative value gives
        // negative digits.
        return new BigDecimal(Float.toString(value)).subtract(BigDecimal.valueOf((int) value)).movePointRight(places).intValue();
    }

    /**
     * Sends k and r as whole part and hundredths, then a checksum. k = 1.25 and r = 3.5 give
     * {0x0B, 1, 25, 3, 50, 0x5A}, because 11 + 1 + 25 + 3 + 50 = 90.
     */
    public static byte[] inputKAndR_CT2_5(float k, float r) {
        int intK = (int) k;
        int intR = (int) r;
        byte[] rq = new byte[6];
        rq[0] = 0x0B;
        rq[1] = (byte) (intK & 0xFF);
        rq[2] = (byte) (fractionDigits(k, 2) & 0xFF);
        rq[3] = (byte) (intR & 0xFF);
        rq[4] = (byte) (fractionDigits(r, 2) & 0xFF);
        rq[5] = ReceiveSum(rq, 0, 4);
        return rq;
    }

    /**
     * The CT3 form keeps only tenths and has no checksum: k = 1.25 sends 1 and 2, because
     * fractionDigits truncates rather than rounds.
     */
    public static byte[] inputKAndR_CT3(float k, float r) {
        int intK = (int) k;
        int intR = (int) r;
        byte[] rq = new byte[5];
        rq[0] = 0x0B;
        rq[1] = (byte) (intK & 0xFF);
        rq[2] = (byte) (fractionDigits(k, 1) & 0xFF);
        rq[3] = (byte) (intR & 0xFF);
        rq[4] = (byte) (fractionDigits(r, 1) & 0xFF);
        return rq;
    }

    /**
     * Header-only check; null or empty input yields false.
     */
    public static boolean inputKAndRResponse_CT3(byte[] data) {
        try {
            if (data[0] == 0x0B) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Needs the 0x0B header and a valid checksum.
     */
    public static boolean inputKAndRResponse_CT2_5(byte[] data) {
        try {
            if (data[0] == 0x0B) {
                if (isLegal(data)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike getGlucoseByTransmitterRequest, the index goes out little-endian: 300 gives {0x0C,
     * 0x2C, 0x01}.
     */
    public static byte[] getGlucoseByTransmitterRequest_CT3(int index) {
        byte low = (byte) (index & 0xFF);
        byte high = (byte) (index >> 8 & 0xFF);
        return new byte[]{0x0C, low, high};
    }

    /**
     * Parses a 19-byte CT3 reading headed by 0x0C; no checksum is tested. Bytes 1 and 2 hold the
     * id, 3 and 4 the two warning-minute counts, then four pairs for ie, ir, t and glu, one pair
     * for BG, and finally error, trend, warn and status. Any other shape returns null.
     */
    public static CurrentGlucose getGlucoseByTransmitter_CT3(byte[] data) {
        if (data != null) {
            if (data.length == 19 && data[0] == 0x0C) {
                ByteBuffer buffer = ByteBuffer.wrap(data);
                CurrentGlucose glucose = new CurrentGlucose();
                buffer.get();
                // Little-endian id with the high byte masked, so bytes 0x2C and 0x01 give 300.
                int glucoseID = (buffer.get() & 0xFF) + ((buffer.get() << 8) & 0xFFFF);
                int btMin = buffer.get() & 0xFF;
                int kwMin = buffer.get() & 0xFF;
                // Unlike the CT5 frames, each current is a whole byte plus a hundredths byte, so
                // 12 and 34 give 12.34.
                float ie = (buffer.get() & 0xFF) + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                float ir = (buffer.get() & 0xFF) + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                float t = (buffer.get() & 0xFF) - 40 + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                // glu is a whole byte plus hundredths, so 5 and 50 give 5.5, which the setter
                // below turns into 99 mg.
                float glu = (buffer.get() & 0xFF) + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                // BG carries tenths rather than hundredths: 5 and 5 give 5.5.
                float BG = (buffer.get() & 0xFF) + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(10), 1, RoundingMode.HALF_UP).floatValue();
                // The float product is rounded half-up to a whole mg, so 5.5 gives 99.
                int BGMG = BigDecimal.valueOf(BG * 18.0f).setScale(0, RoundingMode.HALF_UP).intValue();
                int error = buffer.get() & 0xFF;
                int trend = buffer.get() & 0xFF;
                int warn = buffer.get() & 0xFF;
                int status = buffer.get() & 0xFF;
                glucose.setGlucoseId(glucoseID);
                glucose.setHypoglycemiaEarlyWarnMinutes(btMin);
                glucose.setHyperglycemiaEarlyWarnMinutes(kwMin);
                glucose.setIb(ie);
                glucose.setIw(ir);
                glucose.setT(t);
                glucose.setGlu(glu);
                glucose.setGluMG(BigDecimal.valueOf(glu * 18.0f).setScale(0, RoundingMode.HALF_UP).intValue());
                glucose.setBG(BG);
                glucose.setBGMG(BGMG);
                // Error bytes 0x00 to 0x0B map directly in order, which is not the numbering
                // zipError uses for CT5: here 0x04 is INFO_COMPLETE_END, while zipError maps 4 to
                // INFO_COMPLETE_INIT. A byte outside the listed cases leaves the error code unset.
                switch (error) {
                    case 0x00:
                        glucose.setErrorCode(ErrorCode.ERROR_NONE.getErrorId());
                        break;
                    case 0x01:
                        glucose.setErrorCode(ErrorCode.ERROR_DATA.getErrorId());
                        break;
                    case 0x02:
                        glucose.setErrorCode(ErrorCode.ERROR_ALGORITHM_DATA.getErrorId());
                        break;
                    case 0x03:
                        glucose.setErrorCode(ErrorCode.INFO_COMPLETE_INIT.getErrorId());
                        break;
                    case 0x04:
                        glucose.setErrorCode(ErrorCode.INFO_COMPLETE_END.getErrorId());
                        break;
                    case 0x05:
                        glucose.setErrorCode(ErrorCode.ERROR_CURRENT_LARGE.getErrorId());
                        break;
                    case 0x06:
                        glucose.setErrorCode(ErrorCode.ERROR_CURRENT_SMALL.getErrorId());
                        break;
                    case 0x07:
                        glucose.setErrorCode(ErrorCode.ERROR_T.getErrorId());
                        break;
                    case 0x08:
                        glucose.setErrorCode(ErrorCode.ERROR_RECOVERY.getErrorId());
                        break;
                    case 0x09:
                        glucose.setErrorCode(ErrorCode.ERROR_RESTART.getErrorId());
                        break;
                    case 0x0A:
                        glucose.setErrorCode(ErrorCode.ERROR_CONTINUE_ABRUPT.getErrorId());
                        break;
                    case 0x0B:
                        glucose.setErrorCode(ErrorCode.ERROR_SENSITIVITY_LOW.getErrorId());
                        break;
                }
                // CT3 trend bytes run from 0 (rise fast) to 6 (none), the reverse of the order
                // zipTrend uses; an unlisted byte leaves the trend unset.
                switch (trend) {
                    case 0x00:
                        glucose.setTrend(Trend.TREND_RISE_FAST.getTrendId());
                        break;
                    case 0x01:
                        glucose.setTrend(Trend.TREND_RISE_SLOW.getTrendId());
                        break;
                    case 0x02:
                        glucose.setTrend(Trend.TREND_STEADY.getTrendId());
                        break;
                    case 0x03:
                        glucose.setTrend(Trend.TREND_DROP_SLOW.getTrendId());
                        break;
                    case 0x04:
                        glucose.setTrend(Trend.TREND_DROP_FAST.getTrendId());
                        break;
                    case 0x05:
                        glucose.setTrend(Trend.TREND_DROP_FAST_LOW.getTrendId());
                        break;
                    case 0x06:
                        glucose.setTrend(Trend.TREND_NONE.getTrendId());
                        break;
                }
                // Unlike CT5, which derives calibration status, CT3 takes it from the device byte;
                // values above 4 leave it unset.
                switch (status) {
                    case 0x00:
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_NOT.getStatusId());
                        break;
                    case 0x01:
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_CAN.getStatusId());
                        break;
                    case 0x02:
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_HOPE.getStatusId());
                        break;
                    case 0x03:
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_INIT.getStatusId());
                        break;
                    case 0x04:
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_MUST.getStatusId());
                        break;
                }
                // Only 0, 4 and 5 are recognised; any other warn byte leaves the warn code as
                // CurrentGlucose holds it.
                switch (warn) {
                    case 0x00:
                        glucose.setWarnCode(WarnCode.WARN_NONE.getWarnId());
                        break;
                    case 0x04:
                        glucose.setWarnCode(WarnCode.WARN_HYPOGLYCEMIA.getWarnId());
                        break;
                    case 0x05:
                        glucose.setWarnCode(WarnCode.WARN_HYPERGLYCEMIA.getWarnId());
                        break;
                }
                return glucose;
            }
        }
        return null;
    }

    /**
     * Builds dataType, the four bytes of packageBytes in the default charset and a checksum over
     * indexes 0 to 4. Any other byte count returns null, and a null string throws to the caller.
     */
    public static byte[] getCipher_CT5(String packageBytes, byte dataType) {
        byte[] pb = packageBytes.getBytes();
        if (pb.length == 4) {
            byte b1 = pb[0], b2 = pb[1], b3 = pb[2], b4 = pb[3];
            byte[] rq = new byte[6];
            rq[0] = dataType;
            rq[1] = b1;
            rq[2] = b2;
            rq[3] = b3;
            rq[4] = b4;
            rq[5] = ReceiveSum(rq, 0, 4);
            return rq;
        } else {
            return null;
        }
    }

    /**
     * Chooses a parser by header: 0x35 goes to the 19-byte layout and 0x45 to the 21-byte layout.
     * These are the headers pushResponseNotification_CT5 sends for false and true. Any other
     * header, or a bad checksum, gives null.
     */
    public static CurrentGlucose getGlucoseByTransmitter_CT5_voltage(byte[] data, int password) {
        if (data != null && data.length > 0) {
            if (isLegal(data)) {
                if (data[0] == 0x35) {
                    return getGlucoseByTransmitter_CT5_voltage_invalidValue(data, password);
                }
                else if (data[0] == 0x45) {
                    return getGlucoseByTransmitter_CT5_voltage_validValue(data, password);
                }
            }
        }
        return null;
    }

    /**
     * Same decoding and fields as getGlucoseByTransmitter_CT5, but in a 19-byte frame. After the
     * error byte at index 11 come four electrode voltage bytes and a two-byte battery value, with
     * the checksum at index 18.
     */
    public static CurrentGlucose getGlucoseByTransmitter_CT5_voltage_invalidValue(byte[] data, int password) {
        CurrentGlucose glucose = null;
        if (data != null) {
            if (data.length == 19) {
                if (isLegal(data)) {
                    byte[] result = ConvertTools.encode(ConvertTools.subArray(data, 3), password);
                    byte[] resultNew = new byte[data.length];
                    resultNew[0] = data[0];
                    resultNew[1] = data[1];
                    resultNew[2] = data[2];
                    for (int i = 0; i < result.length; i++) {
                        resultNew[i + 3] = result[i];
                    }
                    resultNew[data.length - 1] = ReceiveSum(resultNew, 0, resultNew.length - 2);
                    ByteBuffer buffer = ByteBuffer.wrap(resultNew);
                    glucose = new CurrentGlucose();
                    buffer.get();
                    int glucoseIndex = (buffer.get() & 0xFF) + ((buffer.get() << 8) & 0xFFFF);
                    float ie = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float ir = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float t = (buffer.get() & 0xFF) - 40 + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();

                    // The trend and BC split works as in getGlucoseByTransmitter_CT5. The buffer
                    // reads must keep this order, because each get advances to the next field.
                    String s = HexadecimalTools.ByteToStr16(buffer.get());
                    byte trendType = 0;
                    byte BC = 0;
                    if (s.length() == 2) {
                        trendType = HexadecimalTools.Str16ToByte(String.valueOf(s.charAt(0)));
                        BC = HexadecimalTools.Str16ToByte("0" + s.charAt(1));
                    }
                    int glumg = (BC << 8 & 0xFFFF) + (buffer.get() & 0xFF);
                    glucose.setGlucoseId(glucoseIndex);
                    glucose.setIb(ie);
                    glucose.setIw(ir);
                    glucose.setT(t);
                    glucose.setGlu(BigDecimal.valueOf(glumg).divide(BigDecimal.valueOf(18), 1, RoundingMode.HALF_UP).floatValue());
                    glucose.setGluMG(glumg);

                    glucose.setTrend(ProtocolToolsHolder.zipTrend(trendType));

                    if (trendType == 7) {
                        glucose.setBGICount(1);
                    }
                    // Read only after the mg byte, because the error byte follows it in the frame;
                    // moving this read would shift every later field.
                    int errorType = buffer.get() & 0xFF;
                    glucose.setErrorCode(ProtocolToolsHolder.zipError(errorType));
                    if (glucose.getErrorCode() == ErrorCode.ERROR_NONE && glumg > 0
                            && (glucose.getTrend() == Trend.TREND_STEADY || glucose.getTrend() == Trend.TREND_DROP_SLOW
                            || glucose.getTrend() == Trend.TREND_RISE_SLOW)) {
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_CAN.getStatusId());
                    } else {
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_NOT.getStatusId());
                    }

                    // In this layout each voltage byte counts in steps of 6, so a byte of 100
                    // gives 600. The valid-value layout uses steps of 8.
                    glucose.setBEVoltage((buffer.get() & 0xFF) * 6);
                    glucose.setWEVoltage((buffer.get() & 0xFF) * 6);
                    glucose.setREVoltage((buffer.get() & 0xFF) * 6);
                    glucose.setCEVoltage((buffer.get() & 0xFF) * 6);
                    // The battery value is big-endian and unsigned, so 0x0C and 0xE4 give 3300.
                    glucose.setbVoltage((buffer.get() << 8 & 0xFFFF) + (buffer.get() & 0xFF));
                }
            }
        }
        return glucose;
    }

    /**
     * A 21-byte layout that adds, after the voltages, a byte holding hypoglycemia warning minutes
     * and calibration status, and a byte holding hyperglycemia warning minutes and the warn code.
     * Calibration status comes from the device here rather than from the trend and error rule.
     */
    public static CurrentGlucose getGlucoseByTransmitter_CT5_voltage_validValue(byte[] data, int password) {
        CurrentGlucose glucose = null;
        if (data != null) {
            if (data.length == 21) {
                if (isLegal(data)) {
                    byte[] result = ConvertTools.encode(ConvertTools.subArray(data, 3), password);
                    byte[] resultNew = new byte[data.length];
                    resultNew[0] = data[0];
                    resultNew[1] = data[1];
                    resultNew[2] = data[2];
                    for (int i = 0; i < result.length; i++) {
                        resultNew[i + 3] = result[i];
                    }
                    resultNew[data.length - 1] = ReceiveSum(resultNew, 0, resultNew.length - 2);
                    ByteBuffer buffer = ByteBuffer.wrap(resultNew);
                    glucose = new CurrentGlucose();
                    buffer.get();
                    int glucoseIndex = (buffer.get() & 0xFF) + ((buffer.get() << 8) & 0xFFFF);
                    float ie = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float ir = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float t = (buffer.get() & 0xFF) - 40 + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    glucose.setGlucoseId(glucoseIndex);
                    glucose.setIb(ie);
                    glucose.setIw(ir);
                    glucose.setT(t);

                    String s = HexadecimalTools.ByteToStr16(buffer.get());
                    byte trendType = 0;
                    byte BC = 0;
                    if (s.length() == 2) {
                        trendType = HexadecimalTools.Str16ToByte(String.valueOf(s.charAt(0)));
                        BC = HexadecimalTools.Str16ToByte("0" + s.charAt(1));
                    }
                    int glumg = (BC << 8 & 0xFFFF) + (buffer.get() & 0xFF);
                    float glu = BigDecimal.valueOf(glumg).divide(BigDecimal.valueOf(18), 1, RoundingMode.HALF_UP).floatValue();
                    glucose.setGluMG(glumg);
                    glucose.setGlu(glu);

                    glucose.setTrend(ProtocolToolsHolder.zipTrend(trendType));
                    if (trendType == 7) {
                        glucose.setBGICount(1);
                    }

                    int errorType = buffer.get() & 0xFF;
                    glucose.setErrorCode(ProtocolToolsHolder.zipError(errorType));

                    // Voltage bytes count in steps of 8 in this layout, so 100 gives 800.
                    glucose.setBEVoltage((buffer.get() & 0xFF) * 8);
                    glucose.setWEVoltage((buffer.get() & 0xFF) * 8);
                    glucose.setREVoltage((buffer.get() & 0xFF) * 8);
                    glucose.setCEVoltage((buffer.get() & 0xFF) * 8);
                    glucose.setbVoltage((buffer.get() << 8 & 0xFFFF) + (buffer.get() & 0xFF));
                    // High 5 bits: early warning minutes, low 3 bits: status code
                    int temp = (buffer.get() & 0xFF);
                    // With temp = 43 (0b00101011), the minutes are 43 >> 3 = 5 and the status is
                    // 43 & 7 = 3. At most 31 minutes and 7 statuses fit.
                    glucose.setHypoglycemiaEarlyWarnMinutes((temp >> 3) & 31);
                    glucose.setCalibrationStatus(temp & 7);
                    // The second packed byte splits the same way, into hyperglycemia minutes and
                    // the warn code.
                    int warn = buffer.get() & 0xFF;
                    glucose.setHyperglycemiaEarlyWarnMinutes((warn >> 3) & 31);
                    glucose.setWarnCode(warn & 7);
                }
            }
        }
        return glucose;
    }

    /**
     * Hands the whole frame to ProtocolTools.Glucose once its checksum holds; otherwise returns
     * null.
     */
    public static ProtocolTools.Glucose getGlucose_CT2_5(byte[] data, EDevice device) {
        if (isLegal(data)) {
            return new ProtocolTools.Glucose(data, device);
        }
        return null;
    }

    /**
     * Asks for count records from index: 0x22, the index little-endian, the low byte of count and
     * a checksum. Unlike the CT5 series request, a count of 0 is sent as is.
     */
    public static byte[] pullGlucoseRequest_series_CT2_5(int index, int count) {
        byte low = (byte) (index & 0xFF);
        byte high = (byte) (index >> 8 & 0xFF);
        byte[] byteArrays = new byte[5];
        byteArrays[0] = 0x22;
        byteArrays[1] = low;
        byteArrays[2] = high;
        byteArrays[3] = (byte) (count & 0xFF);
        byteArrays[4] = ReceiveSum(byteArrays, 0, 3);
        return byteArrays;
    }

    /**
     * Single-record pull: 0x08, the index little-endian, then a checksum; 300 gives {0x08, 0x2C,
     * 0x01, 0x3D}.
     */
    public static byte[] pullGlucoseRequest_CT2_5(int index) {
        byte low = (byte) (index & 0xFF);
        byte high = (byte) (index >> 8 & 0xFF);
        byte[] dataArray = new byte[4];
        dataArray[0] = 0x08;
        dataArray[1] = low;
        dataArray[2] = high;
        dataArray[3] = ReceiveSum(dataArray, 0, 2);
        return dataArray;
    }

    /**
     * Same layout with header 0x0D, which is the header pullResponseFromTransmitter_CT2_5 accepts
     * for its 244-byte form.
     */
    public static byte[] pullGlucoseRequest_series_CT2_5(int index) {
        byte low = (byte) (index & 0xFF);
        byte high = (byte) (index >> 8 & 0xFF);
        byte[] dataArray = new byte[4];
        dataArray[0] = 0x0D;
        dataArray[1] = low;
        dataArray[2] = high;
        dataArray[3] = ReceiveSum(dataArray, 0, 2);
        return dataArray;
    }

    /**
     * Same layout with header 0x0C, matching the header that
     * pullGlucoseResponseFromTransmitter_CT2_5 expects.
     */
    public static byte[] pullGlucoseRequest_series_CT2_5_transmitter(int index) {
        byte low = (byte) (index & 0xFF);
        byte high = (byte) (index >> 8 & 0xFF);
        byte[] dataArray = new byte[4];
        dataArray[0] = 0x0C;
        dataArray[1] = low;
        dataArray[2] = high;
        dataArray[3] = ReceiveSum(dataArray, 0, 2);
        return dataArray;
    }

    /**
     * Reads up to 15 16-byte records from a 244-byte frame headed by 0x0C with a valid checksum: 3
     * header bytes, 240 record bytes and 1 checksum. Returns null when the frame does not match or
     * data is null. A failure part way through returns the records parsed so far.
     */
    public static List<CurrentGlucose> pullGlucoseResponseFromTransmitter_CT2_5(byte[] data) {
        List<CurrentGlucose> glucoseList = null;
        try {
            if (data.length == 244 && data[0] == 0x0C) {
                if (isLegal(data)) {
                    glucoseList = new ArrayList<>();
                    // The first record's id, little-endian from bytes 1 and 2; later records take
                    // consecutive ids.
                    int initGlucoseID = ((data[1] & 0xFF) + ((data[2] & 0xFF) << 8)) & 0xFFFF;
                    for (int index = 0; index < 15; index++) {
                        // Copies the byte before each record too: for index 0 that is bytes 2 to
                        // 18, 17 bytes in all. For index 14 the copy ends at byte 242, just before
                        // the checksum.
                        ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(data, (index * 16) + 3 - 1, (index * 16) + 3 + 16));
                        // The extra leading byte is overwritten with 0x0C so each slice looks like
                        // a one-record frame. The absolute put leaves the position at 0, so the
                        // next get skips it.
                        buffer.put(0, (byte) 0x0C);
                        buffer.get();
                        int btMin = buffer.get() & 0xFF;
                        int kwMin = buffer.get() & 0xFF;
                        float ie = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                        float ir = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                        float t = (buffer.get() & 0xFF) - 40 + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                        // All-0xFF record marks the end of the data
                        if (ir > 655 && ie > 655 && t > 215) {
                            break;
                        }
                        float glu = (buffer.get() & 0xFF) + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                        float BG = (buffer.get() & 0xFF) + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(10), 1, RoundingMode.HALF_UP).floatValue();
                        int BGMG = BigDecimal.valueOf(BG * 18.0f).setScale(0, RoundingMode.HALF_UP).intValue();
                        int error = buffer.get() & 0xFF;
                        int trend = buffer.get() & 0xFF;
                        int warn = buffer.get() & 0xFF;
                        int status = buffer.get() & 0xFF;
                        CurrentGlucose glucose = new CurrentGlucose();
                        // Keeps the 17-byte slice, including the 0x0C put in front, as the
                        // record's raw bytes.
                        glucose.setBytes(buffer.array());
                        glucose.setGlucoseId(initGlucoseID);
                        glucose.setHypoglycemiaEarlyWarnMinutes(btMin);
                        glucose.setHyperglycemiaEarlyWarnMinutes(kwMin);
                        glucose.setIb(ie);
                        glucose.setIw(ir);
                        glucose.setT(t);
                        glucose.setGlu(glu);
                        glucose.setGluMG(BigDecimal.valueOf(glu * 18.0f).setScale(0, RoundingMode.HALF_UP).intValue());
                        glucose.setBG(BG);
                        glucose.setBGMG(BGMG);
                        switch (error) {
                            case 0x00:
                                glucose.setErrorCode(ErrorCode.ERROR_NONE.getErrorId());
                                break;
                            case 0x01:
                                glucose.setErrorCode(ErrorCode.ERROR_DATA.getErrorId());
                                break;
                            case 0x02:
                                glucose.setErrorCode(ErrorCode.ERROR_ALGORITHM_DATA.getErrorId());
                                break;
                            case 0x03:
                                glucose.setErrorCode(ErrorCode.INFO_COMPLETE_INIT.getErrorId());
                                break;
                            case 0x04:
                                glucose.setErrorCode(ErrorCode.INFO_COMPLETE_END.getErrorId());
                                break;
                            case 0x05:
                                glucose.setErrorCode(ErrorCode.ERROR_CURRENT_LARGE.getErrorId());
                                break;
                            case 0x06:
                                glucose.setErrorCode(ErrorCode.ERROR_CURRENT_SMALL.getErrorId());
                                break;
                            case 0x07:
                                glucose.setErrorCode(ErrorCode.ERROR_T.getErrorId());
                                break;
                            case 0x08:
                                glucose.setErrorCode(ErrorCode.ERROR_RECOVERY.getErrorId());
                                break;
                            case 0x09:
                                glucose.setErrorCode(ErrorCode.ERROR_RESTART.getErrorId());
                                break;
                            case 0x0A:
                                glucose.setErrorCode(ErrorCode.ERROR_CONTINUE_ABRUPT.getErrorId());
                                break;
                            case 0x0B:
                                glucose.setErrorCode(ErrorCode.ERROR_SENSITIVITY_LOW.getErrorId());
                                break;
                        }
                        switch (trend) {
                            case 0x00:
                                glucose.setTrend(Trend.TREND_RISE_FAST.getTrendId());
                                break;
                            case 0x01:
                                glucose.setTrend(Trend.TREND_RISE_SLOW.getTrendId());
                                break;
                            case 0x02:
                                glucose.setTrend(Trend.TREND_STEADY.getTrendId());
                                break;
                            case 0x03:
                                glucose.setTrend(Trend.TREND_DROP_SLOW.getTrendId());
                                break;
                            case 0x04:
                                glucose.setTrend(Trend.TREND_DROP_FAST.getTrendId());
                                break;
                            case 0x05:
                                glucose.setTrend(Trend.TREND_DROP_FAST_LOW.getTrendId());
                                break;
                            case 0x06:
                                glucose.setTrend(Trend.TREND_NONE.getTrendId());
                                break;
                        }
                        switch (warn) {
                            case 0x00:
                                glucose.setWarnCode(WarnCode.WARN_NONE.getWarnId());
                                break;
                            case 0x04:
                                glucose.setWarnCode(WarnCode.WARN_HYPOGLYCEMIA.getWarnId());
                                break;
                            case 0x05:
                                glucose.setWarnCode(WarnCode.WARN_HYPERGLYCEMIA.getWarnId());
                                break;
                        }
                        switch (status) {
                            case 0x00:
                                glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_NOT.getStatusId());
                                break;
                            case 0x01:
                                glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_CAN.getStatusId());
                                break;
                            case 0x02:
                                glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_HOPE.getStatusId());
                                break;
                            case 0x03:
                                glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_INIT.getStatusId());
                                break;
                            case 0x04:
                                glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_MUST.getStatusId());
                                break;
                        }
                        glucoseList.add(glucose);
                        // Ids advance only for records actually added, because the end marker
                        // breaks out first.
                        ++initGlucoseID;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return glucoseList;
    }

    /**
     * Accepts either a 244-byte frame headed by 0x0D or a frame of any length headed by 0x22, in
     * both cases with a valid checksum. It returns ProtocolTools.Glucose records of 6 bytes: ie,
     * ir and t. Null data or a failed check gives null.
     */
    public static List<ProtocolTools.Glucose> pullResponseFromTransmitter_CT2_5(byte[] data) {
        List<ProtocolTools.Glucose> glucoseList = null;
        try {
            // && binds tighter than ||, so the length test applies only to the 0x0D form.
            if ((data.length == 244 && data[0] == 0x0D && isLegal(data)) || data[0] == 0x22 && isLegal(data)) {
                glucoseList = new ArrayList<>();
                int initGlucoseID = ((data[1] & 0xFF) + ((data[2] & 0xFF) << 8)) & 0xFFFF;
                // For 244 bytes this gives (244 - 3) / 6 = 40 records, filling bytes 3 to 242
                // ahead of the checksum.
                int length = (data.length - 3) / 6;
                for (int index = 0; index < length; index++) {
                    // Each 7-byte slice starts one byte before its record. That byte is then
                    // overwritten with the frame header, as in
                    // pullGlucoseResponseFromTransmitter_CT2_5.
                    ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(data, (index * 6) + 3 - 1, (index * 6) + 3 + 6));
                    buffer.put(0, data[0]);
                    buffer.get();
                    float ie = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float ir = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float t = (buffer.get() & 0xFF) - 40 + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    if (ir > 655 && ie > 655 && t > 215) {
                        break;
                    }

                    // Passes ir before ie in the argument list, with zeros for the fields this
                    // frame does not carry.
                    ProtocolTools.Glucose glucose = new ProtocolTools.Glucose(buffer.array(), initGlucoseID, 0, 0, 0, 0,
                            0, ir, ie, t);
                    initGlucoseID++;
                    glucoseList.add(glucose);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return glucoseList;
    }

    /**
     * Parses a 0x37 series after the checksum passes. ConvertTools.isLegal supplies the frame
     * actually decoded, and a 4-byte result means no records. The bytes from offset 3 are decoded
     * with password, and 11-byte records are read from the rebuilt frame. A failure anywhere,
     * including part way through, returns an empty list rather than the partial one.
     */
    public static List<CurrentGlucose> pullResponseFromTransmitter_CT5(byte[] data, int password) {
        try {
            if (data[0] == 0x37 && isLegal(data)) {
                byte[] checkedData = ConvertTools.isLegal(data);
                if (checkedData.length == 4) {
                    return new ArrayList<>();
                }
                byte[] result = ConvertTools.encode(ConvertTools.subArray(checkedData, 3), password);
                byte[] resultNew = new byte[checkedData.length];
                resultNew[0] = checkedData[0];
                resultNew[1] = checkedData[1];
                resultNew[2] = checkedData[2];
                for (int i = 0; i < result.length; i++) {
                    resultNew[i + 3] = result[i];
                }
                resultNew[checkedData.length - 1] = ReceiveSum(resultNew, 0, resultNew.length - 2);
                List<CurrentGlucose> glucoseList = new ArrayList<>();
                int initGlucoseID = ((resultNew[1] & 0xFF) + ((resultNew[2] & 0xFF) << 8)) & 0xFFFF;
                // Four bytes are header, index pair and checksum, so 37 bytes hold (37 - 4) / 11 =
                // 3 records.
                int count = (resultNew.length - 4) / 11;
                for (int index = 0; index < count; index++) {
                    // Each 12-byte slice starts one byte before its record so that header byte can
                    // serve as a skip byte.
                    ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(resultNew, (index * 11) + 3 - 1, (index * 11) + 3 + 11));
                    buffer.put(0, resultNew[0]);
                    buffer.get();
                    float ie = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float ir = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float t = (buffer.get() & 0xFF) - 40 + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    // The same all-0xFF end marker as the CT2_5 parsers, but here it returns the
                    // list at once.
                    if (ir > 655 && ie > 655 && t > 215) {
                        return glucoseList;
                    }
                    String s = HexadecimalTools.ByteToStr16(buffer.get());
                    byte trendType = 0;
                    byte BC = 0;
                    if (s.length() == 2) {
                        trendType = HexadecimalTools.Str16ToByte(String.valueOf(s.charAt(0)));
                        BC = HexadecimalTools.Str16ToByte("0" + s.charAt(1));
                    }
                    int glumg = (BC << 8 & 0xFFFF) + (buffer.get() & 0xFF);
                    CurrentGlucose glucose = new CurrentGlucose();
                    glucose.setGlucoseId(initGlucoseID);
                    glucose.setIb(ie);
                    glucose.setIw(ir);
                    glucose.setT(t);
                    glucose.setGlu(BigDecimal.valueOf(glumg).divide(BigDecimal.valueOf(18), 1, RoundingMode.HALF_UP).floatValue());
                    glucose.setGluMG(glumg);
                    glucose.setTrend(ProtocolToolsHolder.zipTrend(trendType));
                    if (trendType == 7) {
                        glucose.setBGICount(1);
                    }
                    // The error byte follows the mg byte directly, and calibration is then derived
                    // from the error, mg and trend rule used in getGlucoseByTransmitter_CT5.
                    glucose.setErrorCode(ProtocolToolsHolder.zipError(buffer.get() & 0xFF));
                    if (glucose.getErrorCode() == ErrorCode.ERROR_NONE && glumg > 0
                            && (glucose.getTrend() == Trend.TREND_STEADY || glucose.getTrend() == Trend.TREND_DROP_SLOW
                            || glucose.getTrend() == Trend.TREND_RISE_SLOW)) {
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_CAN.getStatusId());
                    } else {
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_NOT.getStatusId());
                    }
                    initGlucoseID++;
                    glucoseList.add(glucose);
                }
                return glucoseList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Routes by header after the checksum passes: 0x37 to the 15-byte record layout and 0x47 to
     * the 17-byte one. These are the headers pullGlucoseRequest_series_CT5 sends for
     * fromTransmitter false and true. Anything else returns null, while the two parsers return
     * empty lists on failure.
     */
    public static List<CurrentGlucose> pullResponseFromTransmitter_CT5_voltage(byte[] data, int password) {
        if (data != null && data.length > 0) {
            if (isLegal(data)) {
                if (data[0] == 0x37) {
                    return pullResponseFromTransmitter_CT5_voltage_invalidValue(data, password);
                }
                if (data[0] == 0x47) {
                    return pullResponseFromTransmitter_CT5_voltage_validValue(data, password);
                }
            }
        }
        return null;
    }

    /**
     * Like pullResponseFromTransmitter_CT5, except that ConvertTools.isLegalV picks the frame and
     * each record adds four voltage bytes in steps of 6 plus a big-endian battery value.
     */
    public static List<CurrentGlucose> pullResponseFromTransmitter_CT5_voltage_invalidValue(byte[] data, int password) {
        try {
            if (data[0] == 0x37 && isLegal(data)) {
                byte[] checkedData = ConvertTools.isLegalV(data);
                if (checkedData.length == 4) {
                    return new ArrayList<>();
                }
                byte[] result = ConvertTools.encode(ConvertTools.subArray(checkedData, 3), password);
                byte[] resultNew = new byte[checkedData.length];
                resultNew[0] = checkedData[0];
                resultNew[1] = checkedData[1];
                resultNew[2] = checkedData[2];
                for (int i = 0; i < result.length; i++) {
                    resultNew[i + 3] = result[i];
                }
                resultNew[checkedData.length - 1] = ReceiveSum(resultNew, 0, resultNew.length - 2);
                List<CurrentGlucose> glucoseList = new ArrayList<>();
                int initGlucoseID = ((resultNew[1] & 0xFF) + ((resultNew[2] & 0xFF) << 8)) & 0xFFFF;
                // Records are 15 bytes: 9 bytes of readings and error, 4 voltage bytes and 2
                // battery bytes. A frame of 4 + 15n bytes holds n records.
                int count = (resultNew.length - 4) / 15;
                for (int index = 0; index < count; index++) {
                    ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(resultNew, (index * 15) + 3 - 1, (index * 15) + 3 + 15));
                    buffer.put(0, resultNew[0]);
                    buffer.get();
                    float ie = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float ir = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float t = (buffer.get() & 0xFF) - 40 + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    if (ir > 655 && ie > 655 && t > 215) {
                        return glucoseList;
                    }
                    String s = HexadecimalTools.ByteToStr16(buffer.get());
                    byte trendType = 0;
                    byte BC = 0;
                    if (s.length() == 2) {
                        trendType = HexadecimalTools.Str16ToByte(String.valueOf(s.charAt(0)));
                        BC = HexadecimalTools.Str16ToByte("0" + s.charAt(1));
                    }
                    int glumg = (BC << 8 & 0xFFFF) + (buffer.get() & 0xFF);
                    CurrentGlucose glucose = new CurrentGlucose();
                    glucose.setGlucoseId(initGlucoseID);
                    glucose.setIb(ie);
                    glucose.setIw(ir);
                    glucose.setT(t);
                    glucose.setGlu(BigDecimal.valueOf(glumg).divide(BigDecimal.valueOf(18), 1, RoundingMode.HALF_UP).floatValue());
                    glucose.setGluMG(glumg);
                    glucose.setTrend(ProtocolToolsHolder.zipTrend(trendType));
                    if (trendType == 7) {
                        glucose.setBGICount(1);
                    }
                    glucose.setErrorCode(ProtocolToolsHolder.zipError(buffer.get() & 0xFF));
                    if (glucose.getErrorCode() == ErrorCode.ERROR_NONE && glumg > 0
                            && (glucose.getTrend() == Trend.TREND_STEADY || glucose.getTrend() == Trend.TREND_DROP_SLOW
                            || glucose.getTrend() == Trend.TREND_RISE_SLOW)) {
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_CAN.getStatusId());
                    } else {
                        glucose.setCalibrationStatus(CalibrationStatus.CALIBRATION_NOT.getStatusId());
                    }
                    glucose.setBEVoltage((buffer.get() & 0xFF) * 6);
                    glucose.setWEVoltage((buffer.get() & 0xFF) * 6);
                    glucose.setREVoltage((buffer.get() & 0xFF) * 6);
                    glucose.setCEVoltage((buffer.get() & 0xFF) * 6);
                    glucose.setbVoltage((buffer.get() << 8 & 0xFFFF) + (buffer.get() & 0xFF));
                    initGlucoseID++;
                    glucoseList.add(glucose);
                }
                return glucoseList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Uses ConvertTools.isLegalV2 and 17-byte records: the 15-byte layout with voltages in steps
     * of 8, plus the two packed bytes for warning minutes, calibration status and warn code.
     */
    public static List<CurrentGlucose> pullResponseFromTransmitter_CT5_voltage_validValue(byte[] data, int password) {
        try {
            if (data[0] == 0x47 && isLegal(data)) {
                byte[] checkedData = ConvertTools.isLegalV2(data);
                if (checkedData.length == 4) {
                    return new ArrayList<>();
                }
                byte[] result = ConvertTools.encode(ConvertTools.subArray(checkedData, 3), password);
                byte[] resultNew = new byte[checkedData.length];
                resultNew[0] = checkedData[0];
                resultNew[1] = checkedData[1];
                resultNew[2] = checkedData[2];
                for (int i = 0; i < result.length; i++) {
                    resultNew[i + 3] = result[i];
                }
                resultNew[checkedData.length - 1] = ReceiveSum(resultNew, 0, resultNew.length - 2);
                List<CurrentGlucose> glucoseList = new ArrayList<>();
                int initGlucoseID = ((resultNew[1] & 0xFF) + ((resultNew[2] & 0xFF) << 8)) & 0xFFFF;
                // Records are 17 bytes, so a frame of 4 + 17n bytes holds n records.
                int count = (resultNew.length - 4) / 17;
                for (int index = 0; index < count; index++) {
                    ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(resultNew, (index * 17) + 3 - 1, (index * 17) + 3 + 17));
                    buffer.put(0, resultNew[0]);
                    buffer.get();
                    float ie = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float ir = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    float t = (buffer.get() & 0xFF) - 40 + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                    if (ir > 655 && ie > 655 && t > 215) {
                        return glucoseList;
                    }
                    String s = HexadecimalTools.ByteToStr16(buffer.get());
                    byte trendType = 0;
                    byte BC = 0;
                    if (s.length() == 2) {
                        trendType = HexadecimalTools.Str16ToByte(String.valueOf(s.charAt(0)));
                        BC = HexadecimalTools.Str16ToByte("0" + s.charAt(1));
                    }
                    int glumg = (BC << 8 & 0xFFFF) + (buffer.get() & 0xFF);
                    CurrentGlucose glucose = new CurrentGlucose();
                    glucose.setGlucoseId(initGlucoseID);
                    glucose.setIb(ie);
                    glucose.setIw(ir);
                    glucose.setT(t);
                    glucose.setGlu(BigDecimal.valueOf(glumg).divide(BigDecimal.valueOf(18), 1, RoundingMode.HALF_UP).floatValue());
                    glucose.setGluMG(glumg);
                    glucose.setTrend(ProtocolToolsHolder.zipTrend(trendType));
                    if (trendType == 7) {
                        glucose.setBGICount(1);
                    }
                    glucose.setErrorCode(ProtocolToolsHolder.zipError(buffer.get() & 0xFF));
                    glucose.setBEVoltage((buffer.get() & 0xFF) * 8);
                    glucose.setWEVoltage((buffer.get() & 0xFF) * 8);
                    glucose.setREVoltage((buffer.get() & 0xFF) * 8);
                    glucose.setCEVoltage((buffer.get() & 0xFF) * 8);
                    glucose.setbVoltage((buffer.get() << 8 & 0xFFFF) + (buffer.get() & 0xFF));
                    int temp = (buffer.get() & 0xFF);
                    glucose.setHypoglycemiaEarlyWarnMinutes((temp >> 3) & 31);
                    // The calibration status is the device's low 3 bits, so a packed byte of 43
                    // gives 5 minutes and status 3.
                    glucose.setCalibrationStatus(temp & 7);
                    int warn = buffer.get() & 0xFF;
                    glucose.setHyperglycemiaEarlyWarnMinutes((warn >> 3) & 31);
                    glucose.setWarnCode(7 & warn);
                    initGlucoseID++;
                    glucoseList.add(glucose);
                }
                return glucoseList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 0x08 and the index little-endian, with no checksum; 300 gives {0x08, 0x2C, 0x01}.
     */
    public static byte[] pullGlucoseRequest_CT3(int index) {
        byte low = (byte) (index & 0xFF);
        byte high = (byte) (index >> 8 & 0xFF);
        byte[] dataArray = new byte[3];
        dataArray[0] = 0x08;
        dataArray[1] = low;
        dataArray[2] = high;
        return dataArray;
    }

    public static ProtocolTools.Glucose getGlucose(byte[] data) {
        // The whole frame goes to the ProtocolTools.Glucose constructor once the checksum holds;
        // otherwise null.
        if (isLegal(data)) {
            return new ProtocolTools.Glucose(data);
        }
        return null;
    }

    /**
     * No checksum or length test is made before the ProtocolTools.Glucose constructor is given the
     * frame.
     */
    public static ProtocolTools.Glucose getGlucose_CT3(byte[] data, EDevice device) {
        return new ProtocolTools.Glucose(data, device);
    }

    /**
     * Returns 0 for a frame with a valid checksum and 255 otherwise, with no threshold test.
     */
    public static int checkResponseForTest_CT2_5(byte[] responseValue) {
        if (isLegal(responseValue)) {
            return 0;
        }
        return 255;
    }

    public static byte[] checkRequest_CT2_5() {
        // The returned frame recomputes the fourth byte from the first three: 5 + 85 + 170 = 260,
        // giving 0x04, the same value the local array holds.
        byte[] oldRequest = new byte[]{0x05, 0x55, -0x56, 0x04};
        return new byte[]{oldRequest[0], oldRequest[1], oldRequest[2], ReceiveSum(oldRequest, 0, 2)};
    }

    /**
     * Reads bytes 9 and 10 as a whole part and hundredths. The result is 1 when that value is
     * below 2.97, 0 otherwise, and 255 when the checksum fails. A frame with a valid checksum must
     * reach index 10, or an ArrayIndexOutOfBoundsException reaches the caller.
     */
    public static int checkResponse_CT2_5(byte[] responseValue) {
        if (isLegal(responseValue)) {
            float last = (float) ((responseValue[9] & 0xFF) + (responseValue[10] & 0xFF) * 0.01);
            // The float is widened to double for the comparison, so bytes 2 and 97 give 2.97f,
            // which is slightly above the double 2.97 and returns 0.
            if (last < 2.97) {
                return 1;
            } else {
                return 0;
            }
        }
        return 255;
    }

    /**
     * The same rule as checkResponse_CT2_5 with a limit of 3.9; bytes 3 and 89 give 3.89 and
     * return 1.
     */
    public static int checkResponse_CT3_A(byte[] responseValue) {
        if (isLegal(responseValue)) {
            float last = (float) ((responseValue[9] & 0xFF) + (responseValue[10] & 0xFF) * 0.01);
            if (last < 3.9) {
                return 1;
            } else {
                return 0;
            }
        }
        return 255;
    }

    /**
     * Adds a second test on bytes 2 and 3, read big-endian in hundredths and compared with
     * instanceVoltage. The battery test comes first, so a frame failing both returns 1, not 3.
     */
    public static int checkResponse_CT3_A_2(byte[] responseValue, float instanceVoltage) {
        if (isLegal(responseValue)) {
            float last = (float) ((responseValue[9] & 0xFF) + (responseValue[10] & 0xFF) * 0.01);
            // Bytes 0x01 and 0x2C give 300 × 0.01 = 3.0.
            float minute = (((responseValue[2] & 0xFF) << 8 & 0xFFFF) + (responseValue[3] & 0xFF)) * 0.01f;
            if (last < 3.9) {// 电池
                return 1;
            }
            if (minute < instanceVoltage) {
                return 3;
            }
            return 0;
        }
        return 255;
    }

    /**
     * With a valid checksum and more than 6 bytes, byte 5 decides 2 and byte 6 decides 1.
     * Otherwise a frame with a valid checksum returns 0, and a failed checksum returns 255.
     */
    public static int checkResponseForTest(byte[] responseValue) {
        if (isLegal(responseValue)) {
            if (responseValue.length > 6) {
                float instanceVoltage = 0;// 发送端电压
                // When the top bit of byte 5 is set, it is cleared and half a unit is added: 0x83
                // gives 3.5. Without the top bit the byte is read whole, so values run from 0 to
                // 127.5.
                if ((responseValue[5] & 0x80) == 0x80) {
                    instanceVoltage = ((responseValue[5] - 0x80) & 0xFF) + 0.5f;
                } else {
                    instanceVoltage = responseValue[5] & 0xFF;
                }
                // Checked before byte 6, so a reading of 50 or more returns 2 whatever byte 6
                // holds; 0x32 reaches exactly 50.
                if (instanceVoltage >= 50) {
                    return 2;
                }
                // Only a zero byte 6 returns 1 in this variant, whereas checkResponse uses 50 as
                // its limit.
                if ((responseValue[6] & 0xFF) < 1) {
                    return 1;
                }
            }
            return 0;
        }
        return 255;
    }

    /**
     * The same as checkResponseForTest except that byte 6 values below 50 return 1.
     */
    public static int checkResponse(byte[] responseValue) {
        if (isLegal(responseValue)) {
            if (responseValue.length > 6) {
                float instanceVoltage = 0;// 发送端电压
                if ((responseValue[5] & 0x80) == 0x80) {
                    instanceVoltage = ((responseValue[5] - 0x80) & 0xFF) + 0.5f;
                } else {
                    instanceVoltage = responseValue[5] & 0xFF;
                }
                if (instanceVoltage >= 50) {
                    return 2;
                }
                if ((responseValue[6] & 0xFF) < 50) {
                    return 1;
                }
            }
            return 0;
        }
        return 255;
    }

    public static byte[] checkRequest() {
        // Fixed three bytes plus their checksum, 0x43 + 0x55 + 0xAA = 322, giving 0x42.
        byte[] oldRequest = new byte[]{0x43, 0x55, -0x56};
        return new byte[]{oldRequest[0], oldRequest[1], oldRequest[2], ReceiveSum(oldRequest, 0, 2)};
    }

    /**
     * No checksum is tested; any frame longer than 11 bytes is judged on bytes 9 and 10 against
     * 4.05, and shorter frames give 255. Null input throws NullPointerException to the caller.
     */
    public static int checkResponse_CT3(byte[] responseValue) {
        int status = 255;
        if (responseValue.length > 11) {
            float last = (float) ((responseValue[9] & 0xFF) + (responseValue[10] & 0xFF) * 0.01);
            if (last < 4.05) {
                status = 1;
            } else {
                status = 0;
            }
        }
        return status;
    }

    /**
     * Same length rule as checkResponse_CT3. The battery test wins over the test on bytes 2 and 3,
     * so 1 has precedence over 3.
     */
    public static int checkResponse_CT3_2(byte[] responseValue, float instanceVoltage) {
        int status = 255;
        if (responseValue.length > 11) {
            float last = (float) ((responseValue[9] & 0xFF) + (responseValue[10] & 0xFF) * 0.01);
            float minute = (((responseValue[2] & 0xFF) << 8 & 0xFFFF) + (responseValue[3] & 0xFF)) * 0.01f;
            if (last < 4.05) {// 电池
                status = 1;
            } else if (minute < instanceVoltage) {
                status = 3;
            } else {
                status = 0;
            }
        }
        return status;
    }

    /**
     * With a threshold of 0 the value can never be below it, because it is built from an unsigned
     * value, so this returns only 0 or 255.
     */
    public static int checkResponse_CT5(byte[] responseValue) {
        return checkResponse_CT5_2(responseValue, 0.0f);
    }

    /**
     * Needs a 20-byte frame with a valid checksum. The copy starts at index 2, and the value
     * compared is bytes 5 and 6 read big-endian in hundredths: 0x01 and 0x2C give 3.00, which
     * returns 3 against a threshold of 3.5.
     */
    public static int checkResponse_CT5_2(byte[] responseValue, float threshold) {
        if (isLegal(responseValue) && responseValue.length == 20) {
            ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(responseValue, 2, responseValue.length));
            // The result is discarded, but the read advances the buffer two bytes so the later
            // read lands on bytes 5 and 6.
            BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
            buffer.get();
            float value = BigDecimal.valueOf(buffer.getShort() & 0xFFFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
            buffer.get();
            BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
            if (value < threshold) {
                return 3;
            }
            return 0;
        }
        return 255;
    }

    /**
     * Reports 0 for any input without reading it.
     */
    public static int checkResponseForTest_CT3(byte[] responseValue) {
        return 0;
    }

    /**
     * Single command byte with no checksum.
     */
    public static byte[] checkRequest_CT3() {
        return new byte[]{0x05};
    }

    /**
     * Puts cmd, the low byte of each of exactly four ids and a checksum over indexes 0 to 4. Any
     * other id count returns null, and a null array throws to the caller.
     */
    public static byte[] checkIDRequest_CT5(int[] ids, byte cmd) {
        if (ids.length != 4) {
            return null;
        }
        byte[] request = new byte[6];
        request[0] = cmd;
        for (int i = 0; i < ids.length; i++) {
            request[i + 1] = (byte) ids[i];
        }
        request[5] = ReceiveSum(request, 0, 4);
        return request;
    }

    /**
     * True only for a frame with a valid checksum, header 0x31 and 1 at index 5. A frame too short
     * for index 5, or null, yields false through the catch.
     */
    public static boolean checkIDResponse_CT5(byte[] data) {
        try {
            if (isLegal(data) && data[0] == 0x31) {
                return data[5] == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends 0x30, then the ids followed by what ConvertTools.convolve returns for ids and factors,
     * then a checksum at index 9.
     */
    public static byte[] setIDRequest_CT5(int[] factors, int[] ids) {
        byte[] request = new byte[10];
        request[0] = 0x30;
        int[] convolved = ConvertTools.convolve(ids, factors);
        // Slots 1 to 8 take the combined values. A ninth value would land on index 9 and be
        // replaced by the checksum, and a longer array throws ArrayIndexOutOfBoundsException.
        int total = ids.length + convolved.length;
        int[] combined = new int[total];
        System.arraycopy(ids, 0, combined, 0, ids.length);
        System.arraycopy(convolved, 0, combined, ids.length, convolved.length);
        for (int i = 0; i < total; i++) {
            request[i + 1] = (byte) combined[i];
        }
        // The checksum covers indexes 0 to 8, so unused slots count as zero.
        request[9] = ReceiveSum(request, 0, 8);
        return request;
    }

    /**
     * Convolves the ints from the part ConvertTools.subArray picks from offset 5 with factors,
     * XORs the results together and keeps the low 8 bits. A bad frame, a wrong header or any
     * failure returns -1. An empty convolution still passes through the mask and returns 255.
     */
    public static int setIDResponse_CT5(byte[] data, int[] factors) {
        int result = -1;
        try {
            if (isLegal(data) && data[0] == 0x30) {
                int[] convolved = ConvertTools.convolve(ConvertTools.byteToIntArray(ConvertTools.subArray(data, 5)), factors);
                // The first value seeds result and each later value is XORed in, so {3, 5, 6}
                // gives 3 ^ 5 ^ 6 = 0.
                for (int i = 0; i < convolved.length; i++) {
                    if (i > 0) {
                        result ^= convolved[i];
                    } else {
                        result = convolved[0];
                    }
                }
                result &= 0xFF;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps CT5 trend nibbles from 1 (drop fast low) up to 6 (rise fast). Both 0 and 7 map to
     * TREND_NONE, as does any other value, so a caller that must tell 7 apart checks the raw
     * value, as the glucose parsers do.
     */
    static private int zipTrend(int trend) {
        switch (trend) {
            case 0:
                return Trend.TREND_NONE.getTrendId();
            case 1:
                return Trend.TREND_DROP_FAST_LOW.getTrendId();
            case 2:
                return Trend.TREND_DROP_FAST.getTrendId();
            case 3:
                return Trend.TREND_DROP_SLOW.getTrendId();
            case 4:
                return Trend.TREND_STEADY.getTrendId();
            case 5:
                return Trend.TREND_RISE_SLOW.getTrendId();
            case 6:
                return Trend.TREND_RISE_FAST.getTrendId();
            case 7:
                return Trend.TREND_NONE.getTrendId();
        }
        return Trend.TREND_NONE.getTrendId();
    }

    /**
     * Maps the CT5 error byte to ErrorCode ids. Codes 3, 6 to 10 and any value not listed become
     * ERROR_NONE, which the calibration rule in the CT5 parsers treats as no error.
     */
    private static int zipError(int error) {
        switch (error) {
            case 0:
                return ErrorCode.ERROR_NONE.getErrorId();
            case 1:
                return ErrorCode.ERROR_DATA.getErrorId();
            case 2:
                return ErrorCode.ERROR_ALGORITHM_DATA.getErrorId();
            case 4:
                return ErrorCode.INFO_COMPLETE_INIT.getErrorId();
            case 5:
                return ErrorCode.INFO_COMPLETE_END.getErrorId();
            case 11:
                return ErrorCode.ERROR_NOISE.getErrorId();
            case 12:
                return ErrorCode.ERROR_SENSITIVITY_ATTENUATION.getErrorId();
            case 13:
                return ErrorCode.ERROR_TAKE_OFF.getErrorId();
            case 14:
                return ErrorCode.ERROR_BREAKAGE.getErrorId();
            case 15:
                return ErrorCode.ERROR_TOUCH.getErrorId();
            case 16:
                return ErrorCode.ERROR_FLOODING_WATER.getErrorId();
            case 102:
                return ErrorCode.ERROR_CURRENT_LARGE.getErrorId();
            case 103:
                return ErrorCode.ERROR_CURRENT_SMALL.getErrorId();
            case 105:
                return ErrorCode.ERROR_RECOVERY.getErrorId();
        }
        return ErrorCode.ERROR_NONE.getErrorId();
    }

    /**
     * Walks length-prefixed records in which the length byte counts the type byte and the payload.
     * Known types fill a ProtocolTools.Verify. It returns null when the first length is 1 or less,
     * and the Verify built so far when a later one is; a failure in between returns null.
     */
    public static ProtocolTools.Verify verifyHolder(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        ProtocolTools.Verify verify = null;
        try {
            // At least three bytes must remain so that a length, a type and one payload byte can
            // be read.
            while (buffer.remaining() > 2) {
                // The length is a signed byte, so values from 0x80 up read as negative and stop
                // the walk at the check below.
                int length = buffer.get();
                if (length <= 0x01) {
                    return verify;
                }
                if (verify == null) {
                    verify = new ProtocolTools.Verify();
                }
                int type = buffer.get();
                // Types are compared as signed bytes, so 0xFF arrives as -1.
                switch (type) {
                    case 0x01:
                        if (length == 0x0002) {
                            verify.setType(buffer.get());
                        }
                        break;
                    case 0x03: {
                        // The payload is read only to move past it; its contents are not kept.
                        byte[] version = new byte[length - 1];
                        buffer.get(version);
                        break;
                    }
                    case 0x08:
                        if (length == 0x000D) {
                            // Only a 13-byte record, which has a 12-byte name, sets the name;
                            // other lengths for this type set nothing.
                            byte[] name = new byte[length - 1];
                            buffer.get(name);
                            verify.setName(new String(name));
                        }
                        break;
                    case 0x09: {
                        // The payload is consumed before the length is examined. Lengths 11, 13
                        // and 18 set the name, and 8 sets the category from the 7-byte payload.
                        byte[] name = new byte[length - 1];
                        buffer.get(name);
                        if (length == 0x000B) {
                            verify.setName(new String(name));
                        } else if (length == 0x000D) {
                            verify.setName(new String(name));
                        } else if (length == 0x0008) {
                            verify.setCategory(new String(name));
                        } else if (length == 0x0012) {
                            verify.setName(new String(name));
                        }
                        break;
                    }
                    case -1: // 0xFF
                        // For length 5 the payload is 3 bytes of category and one bound flag, true
                        // only when the flag byte is 0x01.
                        if (length == 0x0005) {
                            byte[] mac = new byte[length - 2];
                            buffer.get(mac);
                            verify.setCategory(new String(mac));
                            boolean bound = (buffer.get() & 0xFF) == 0x01;
                            verify.setBound(bound);
                        } else if (length == 0x001B) {
                            byte[] mac = new byte[3];
                            buffer.get(mac);
                            verify.setCategory(new String(mac));
                            boolean bound = (buffer.get() & 0xFF) == 0x01;
                            verify.setBound(bound);
                            byte[] temp = new byte[0x0016];
                            buffer.get(temp);
                        }
                        break;
                    default:
                        break;
                }
            }
            return verify;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * CT5 version replies must be exactly 14 bytes with 0x01 at the head; the checksum is not
     * tested.
     */
    public static TransmitterVersion getTransmitterVersionResponse_CT5(byte[] data) {
        if (data != null && data.length == 14) {
            if (data[0] == 0x01) {
                return new TransmitterVersion(data);
            }
        }
        return null;
    }

    /**
     * Packs k and r, four fixed bytes and the bytes of password, runs them through
     * ConvertTools.decode with cycle, and frames the result between 0x38 and a checksum in 14
     * bytes. setParametersResponse_CT5 reverses this with ConvertTools.encode.
     */
    public static byte[] setParametersRequest_CT5(float k, float r, int cycle, String password) {
        byte[] paramRequest = new byte[8];
        int kIntPart = (int) k;
        // k is rounded half-up to two places before its whole part is taken off, so 1.3f, whose
        // exact value is 1.2999999523..., becomes 1.30 and sends 30.
        int kFlpPart = new BigDecimal(k).setScale(2, RoundingMode.HALF_UP).subtract(new BigDecimal(kIntPart)).multiply(new BigDecimal(100)).intValue();
        int rIntPart = (int) r;
        // r is rounded to one place but scaled by 100, so its fraction is sent in hundredths with
        // only tenths of precision: 3.47 becomes 3.5 and sends 50.
        int rFlpPart = new BigDecimal(r).setScale(1, RoundingMode.HALF_UP).subtract(new BigDecimal(rIntPart)).multiply(new BigDecimal(100)).intValue();
        paramRequest[0] = (byte) (kIntPart & 0xFF);
        paramRequest[1] = (byte) (kFlpPart & 0xFF);
        paramRequest[2] = (byte) (rIntPart & 0xFF);
        paramRequest[3] = (byte) (rFlpPart & 0xFF);
        paramRequest[4] = 0x03;
        paramRequest[5] = 0x10;
        paramRequest[6] = 0x55;
        paramRequest[7] = 0x00;
        byte[] passwordBytes = password.getBytes();
        byte[] multiBytes = new byte[paramRequest.length + passwordBytes.length];// 新建组合数组
        System.arraycopy(paramRequest, 0, multiBytes, 0, paramRequest.length);
        System.arraycopy(passwordBytes, 0, multiBytes, paramRequest.length, passwordBytes.length);
        // Slots 1 to 12 of the frame take the decoded bytes; a result longer than 12 would reach
        // index 13 or beyond, and a 13th byte is replaced by the checksum.
        byte[] twoResult = ConvertTools.decode(multiBytes, cycle);
        byte[] eightResult = new byte[14];
        eightResult[0] = 0x38;
        for (int i = 0; i < twoResult.length; i++) {
            eightResult[i + 1] = twoResult[i];
        }
        eightResult[eightResult.length - 1] = ReceiveSum(eightResult, 0, eightResult.length - 2);
        return eightResult;
    }

    /**
     * Needs a 14-byte frame with a valid checksum, decodes the part from offset 1 with cycle, and
     * reads k, r, interval, cycle count, magnetic state and diabetic type in that order. Any
     * failure returns null.
     */
    public static TransmitterSetupInformation setParametersResponse_CT5(byte[] data, int cycle) {
        if (isLegal(data) && data.length == 14) {
            try {
                TransmitterSetupInformation setupInformation = new TransmitterSetupInformation();
                byte[] decodeBytes = ConvertTools.encode(ConvertTools.subArray(data, 1), cycle);
                ByteBuffer buffer = ByteBuffer.wrap(decodeBytes);
                // Reads k and r as a whole byte plus hundredths, matching the request: 1 and 25
                // give 1.25, and 3 and 50 give 3.5.
                float k = (buffer.get() & 0xFF) + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                float r = (buffer.get() & 0xFF) + BigDecimal.valueOf(buffer.get() & 0xFF).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue();
                int t = buffer.get() & 0xFF;
                int cycleCount = buffer.get() & 0xFF;
                setupInformation.setResult(true);
                setupInformation.setK(k);
                setupInformation.setR(r);
                setupInformation.setIntervalT(t);
                setupInformation.setCycle(cycleCount);
                setupInformation.setSwitchMagneticState(buffer.get());
                setupInformation.setDiabeticType(buffer.get());
                return setupInformation;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
