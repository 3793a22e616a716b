/*
 * Decodes a transmitter version payload whose first byte selects its layout, filling the date,
 * version text, algorithm version and protocol code fields that the getters return unchanged. The
 * constructor does all parsing once, and no setters exist, so an instance keeps whatever its
 * payload gave. A top byte or length that matches no case leaves the unread fields at zero or null
 * without raising an error.
 */
package ist.com.sdk;

import java.nio.ByteBuffer;

public class TransmitterVersion {

    /**
     * The version top.
     */
    private byte versionTop;

    /**
     * The version.
     */
    private String version;

    /**
     * The year.
     */
    private int year;

    /**
     * The month.
     */
    private int month;

    /**
     * The day.
     */
    private int day;

    /**
     * The algorithm version.
     */
    private String algorithmVersion;

    /**
     * The protocol code.
     */
    private String protocolCode;

    /**
     * Instantiates a new tranmitter version.
     *
     * @param data the data
     */
    public TransmitterVersion(byte[] data) {
        // A null or empty array leaves every field at its default: zero ints, null strings and a
        // zero versionTop.
        if (data != null && data.length > 0) {
            versionTop = data[0];
            switch (versionTop) {
                case (byte) 0x01: {
                    if (data.length == 5) {
                        // The year comes from two bytes: 20 and 24 give 20*100+24 = 2024. Masking
                        // with 0xff keeps bytes above 127 positive.
                        year = (data[1] & 0xff) * 100 + (data[2] & 0xff);
                        month = data[3] & 0xff;
                        day = data[4] & 0xff;
                    } else if (data.length == 6) {
                        // The sixth byte is accepted but never read, so this decode matches the
                        // five-byte case.
                        year = (data[1] & 0xff) * 100 + (data[2] & 0xff);
                        month = data[3] & 0xff;
                        day = data[4] & 0xff;
                    } else if (data.length == 14) {
                        ByteBuffer totalByteBuffer = ByteBuffer.wrap(data);
                        // Skips the type byte already held in versionTop. That leaves 13 bytes, so
                        // the loop body runs exactly once.
                        totalByteBuffer.get();
                        byte[] chunk;
                        while (totalByteBuffer.remaining() >= 13) {
                            year = (totalByteBuffer.get() & 0xff) * 100 + (totalByteBuffer.get() & 0xff);
                            month = totalByteBuffer.get() & 0xff;
                            day = totalByteBuffer.get() & 0xff;
                            chunk = new byte[1];
                            totalByteBuffer.get(chunk);
                            // The single byte is decoded as text with the platform default
                            // charset.
                            protocolCode = new String(chunk);
                            // Each of the four bytes is appended as a decimal number after the V
                            // with no separator, so 1,0,2,3 gives V1023.
                            version = "V" + (totalByteBuffer.get() & 0xff) + (totalByteBuffer.get() & 0xff) + (totalByteBuffer.get() & 0xff) + (totalByteBuffer.get() & 0xff);
                            algorithmVersion = "V" + (totalByteBuffer.get() & 0xff) + (totalByteBuffer.get() & 0xff) + (totalByteBuffer.get() & 0xff) + (totalByteBuffer.get() & 0xff);
                        }

                    }
                    break;
                }
                case (byte) 0x03:
                    if (data.length == 7) {
                        // The year is four single-digit bytes: 2,0,2,4 gives 2000+0+20+4 = 2024.
                        year = (data[1] & 0xff) * 1000 + (data[2] & 0xff) * 100 + (data[3] & 0xff) * 10 + (data[4] & 0xff);
                        month = data[5] & 0xff;
                        day = data[6] & 0xff;
                    }
                    break;
                case (byte) 0x20:
                    if (data.length == 6) {
                        // The five bytes after the type byte become the version text. This form
                        // sets no date, so year, month and day stay 0.
                        byte[] chunk = new byte[5];
                        System.arraycopy(data, 1, chunk, 0, 5);
                        version = new String(chunk);
                    }
                    break;
            }
        }
    }

    /**
     * Gets the algorithm version.
     *
     * @return the algorithm version
     */
    public String getAlgorithmVersion() {
        // This is null unless a 14-byte payload with top byte 0x01 was parsed.
        return algorithmVersion;
    }

    /**
     * Gets the day.
     *
     * @return the day
     */
    public int getDay() {
        return day;
    }

    /**
     * Gets the month.
     *
     * @return the month
     */
    public int getMonth() {
        return month;
    }

    /**
     * Gets the version.
     *
     * @return the version
     */
    public String getVersion() {
        // This is set only by the 14-byte 0x01 form or the six-byte 0x20 form, and is null
        // otherwise.
        return version;
    }

    /**
     * Gets the version top.
     *
     * @return the version top
     */
    public byte getVersionTop() {
        return versionTop;
    }

    /**
     * Gets the year.
     *
     * @return the year
     */
    public int getYear() {
        return year;
    }

    @Override
    public String toString() {
        return "TransmitterVersion{" +
                "versionTop=" + versionTop +
                ", version='" + version + '\'' +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", algorithmVersion='" + algorithmVersion + '\'' +
                ", protocolCode='" + protocolCode + '\'' +
                '}';
    }
}
