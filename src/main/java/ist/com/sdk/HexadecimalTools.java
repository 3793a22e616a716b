package ist.com.sdk;

import androidx.annotation.NonNull;

/**
 * HexadecimalTools
 * <ul>
 * <strong>Conversion</strong>
 * <li>{@link #Strs16ToByteArray(String)}</li>
 * <li>{@link #Str16ToByte(String)}</li>
 * <li>{@link #ByteArrayToStrs16(byte[])}</li>
 * <li>{@link #ByteToStr16(byte)}</li>
 * </ul>
 */
public class HexadecimalTools {

    public static final int hex_2 = 2;
    public static final int hex_8 = 8;
    public static final int hex_10 = 10;
    public static final int hex_16 = 16;

    /**
     * Throwing here stops instantiation even through reflection.
     */
    private HexadecimalTools() {
        throw new UnsupportedOperationException("U can't instantiate FileTool");
    }

    /**
     * Byte data to hex string.
     * <p>Each data of the generated hex string is separated by a space, for example: 3A 91 11 00 3B C0 C9 16 07 0B 0A 06 80 00 00 </p>
     *
     * @param bytes the {@code byte[] } data to be converted.
     * @return A string in Hex format.
     */
    public static String ByteArrayToStrs16(byte[] bytes) {
        StringBuilder headtext = new StringBuilder();
        for (byte rxb : bytes) {
            headtext.append(" ").append(ByteToStr16(rxb));
        }
        // substring(1) drops the leading space. An empty array makes this throw
        // StringIndexOutOfBoundsException. For example, {0x3A, (byte) 0x91} gives "3A 91".
        return headtext.toString().substring(1).toUpperCase();
    }

    /**
     * A byte data is converted to a hexadecimal string.
     *
     * @param b pending conversion data.
     * @return A string in Hex format.
     */
    public static String ByteToStr16(byte b) {
        // Masking keeps negative bytes from sign-extending, so (byte) 0x91 becomes 145, which is
        // "91". The result is lower case and is padded to two digits.
        int c = b & 0xff;
        return (Integer.toHexString(c).length() == 1) ? "0" + Integer.toHexString(c) : Integer.toHexString(c);
    }

    /**
     * Character to byte
     */
    private static byte ChartoByte(char c) {
        // The position in the digit string is the nibble value. Only 0-9 and upper-case A-F are
        // found.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Hex string to byte.
     * <p>Input that is not one or two characters long returns 0x00.</p>
     *
     * @param hex upper case hex digits.
     * @return {@code byte}
     */
    public static byte Str16ToByte(@NonNull String hex) {
        // Only one or two characters are decoded. An empty or longer string yields 0x00.
        if (!hex.equals("") && (hex.length() < 3) && hex.length() > 0) {
            char[] cs = hex.toCharArray();
            byte hexbyte = 0x00;
            for (int i = 1; i <= cs.length; i++) {
                // Each character shifts left by four bits per remaining character. For "3B", 3<<4
                // | 11 gives 0x3B.
                hexbyte |= ChartoByte(cs[i - 1]) << (cs.length - i) * 4;
            }
            return hexbyte;
        } else {
            return 0x00;
        }
    }

    /**
     * A string in hexadecimal format is converted to a byte array.
     *
     * @param text text to be converted
     * @return byte[]
     */
    public static byte[] Strs16ToByteArray(@NonNull String text) {
        // Blank or whitespace-only text yields an empty array.
        if (text.trim().equals("")) {
            return new byte[0];
        }

        // The text is split on single spaces. A doubled or leading space makes an empty token,
        // which decodes to 0x00, while trailing spaces are dropped.
        String[] tempText = text.split(" ");
        byte[] returnByte = new byte[tempText.length];
        for (int i = 0; i < tempText.length; i++) {
            returnByte[i] = Str16ToByte(tempText[i]);
        }

        return returnByte;
    }

    /**
     * The result is little-endian, lowest byte first. For example, 0x01020304 gives {04, 03, 02,
     * 01}.
     */
    public static byte[] intToByteArray(int i) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (i & 0xFF);
        targets[1] = (byte) ((i >> 8) & 0xFF);
        targets[2] = (byte) ((i >> 16) & 0xFF);
        targets[3] = (byte) ((i >> 24) & 0xFF);
        return targets;
    }

    public static String StringToHexStr(String s, int hex) {return null;}

}
