/*
 * Static byte-array helpers for sensor data: unsigned widening to ints, removal of FC and FF runs,
 * truncated convolution, a reversible bit-chain transform combined with a key XOR, and filters
 * that split a packet body into fixed-size records. The isLegal variants use subArray to strip a
 * 3-byte header and a 1-byte trailer, then put both back around the records they keep.
 * clearInvalidData and the filters find runs by matching the text from HexadecimalTools rather
 * than by comparing bytes, and no state is kept between calls.
 */
package ist.com.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConvertTools {
        /**
         * Widens each byte as unsigned, so 0xFF becomes 255 rather than -1; null gives null.
         */
        public static int[] byteToIntArray(byte[] b){
            if (b==null) return null;
            int[] i = new int[b.length];
            for (int j =0 ; j < b.length; j++) {
                i[j] = b[j] & 0xFF;
            }
            return i;
        }

    /**
     * Converts to hex text, deletes the eleven-token FC and FF runs, and converts back; null,
     * empty input or any exception returns the argument itself.
     */
    public static byte[] clearInvalidData(byte[] _bytes) {
        try {
            if (_bytes != null && _bytes.length > 0) {
                String str = HexadecimalTools.ByteArrayToStrs16(_bytes);
                // replaceAll takes a regex, but these patterns have no metacharacters and so match
                // literally; a 22-token run is removed as two matches.
                str = str.replaceAll("FC FC FC FC FC FC FC FC FC FC FC", "");
                str = str.replaceAll("FF FF FF FF FF FF FF FF FF FF FF", "");
                return HexadecimalTools.Strs16ToByteArray(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _bytes;
    }

    /**
     * y[n] is the sum over i from 0 to n of x[i]*h[n-i], a causal convolution cut to x.length; h
     * must be at least as long as x, and sums wrap on int overflow. Example: x={1,2}, h={3,4}
     * gives y={3, 1*4+2*3=10}.
     */
    public static int[] convolve(int[] x, int[] h){
        int[] y = new int[x.length];
        for (int n = 0; n < x.length; n++) {
            for (int i = 0; i < h.length; i++) {
                int temp = n - i;
                // Skipping i > n means x[i] is read only for i <= n, which keeps it in range.
                if (temp < 0){
                    continue;
                }
                y[n] += x[i] * h[temp];
            }
        }
        return y;
    }

    /**
     * Inverts encode for the same num, so decode(encode(b, k), k) returns b.
     */
    public static byte[] decode(byte[] b, int num) {
        byte[] bytes = new byte[b.length];
        if (b.length > 0) {
            StringBuilder s = new StringBuilder();
            for (int j = 0; j < b.length; j++) {
                s.append(
                        String.format("%8s", Integer.toBinaryString(b[j] & 0xFF))
                                .replace(' ', '0')
                );
            }
            // Walks right to left, so s[i+1] already holds the restored bit, and a restored 0
            // flips bit i; the last bit never changes. With num 0, 0x2E (00101110) restores to
            // 10110000, which is 0xB0.
            for (int i = s.length() - 2; i > -1; i--) {
                if (s.charAt(i + 1) - 48 == 0) {
                    if (s.charAt(i) == '0') {
                        s.replace(i, i + 1, "1");
                    } else if (s.charAt(i) == '1') {
                        s.replace(i, i + 1, "0");
                    }
                }
            }
            for (int i = 0; i < s.length(); ) {
                String tempStr = s.substring(i, i + 8);
                // The key is XORed after the bits are restored, the reverse of encode's order; the
                // byte cast keeps only the low 8 bits.
                bytes[i / 8] = (byte) (Integer.parseInt(tempStr, 2) ^ num);
                i += 8;
            }
        }
        return bytes;
    }

    /**
     * XORs each byte with the low 8 bits of num, then flips every bit whose right neighbour is 0,
     * chaining across byte boundaries; the final bit is left as it is.
     */
    public static byte[] encode(byte[] b, int num) {
        byte[] bytes = new byte[b.length];
        if (b.length > 0) {
            StringBuilder s = new StringBuilder();
            for (int j = 0; j < b.length; j++) {
                s.append(String.format("%8s", Integer.toBinaryString((b[j] & 0xFF) ^ (num & 0xFF))).replace(' ', '0'));
            }
            // Ascending order reads s[i+1] before it changes, so each flip depends on the original
            // bits. With num 0, 10110000 becomes 00101110, which is 0x2E.
            for (int i = 0; i < s.length() - 1; i++) {
                if (s.charAt(i + 1) - 48 == 0) {
                    if (s.charAt(i) == '0') {
                        s.replace(i, i + 1, "1");
                    } else if (s.charAt(i) == '1') {
                        s.replace(i, i + 1, "0");
                    }
                }
            }
            try {
                for (int i = 0; i < s.length(); ) {
                    String tempStr = s.substring(i, i + 8);
                    bytes[i / 8] = (byte) (Integer.parseInt(tempStr, 2));
                    i += 8;
                }
            } catch (Exception e) {
                Log.e("", "encode: Exception");
            }
        }
        return bytes;
    }

    /**
     * @param b Sensor Raw Data
     * @return useful data
     * @Description judging and deleting
     */
    public static byte[] isLegal(byte[] b) {
        // Needs at least 4 bytes: bytes 0 to 2 are the header, the last byte is the trailer, and
        // the body between them is cut into 11-byte records, with the last one possibly shorter.
        byte[] array = subArray(b, 3);
        int chunkSize = 11, startIndex = 0;
        List<byte[]> chunks = new ArrayList<byte[]>();
        while (startIndex < array.length) {
            int endIndex = Math.min(startIndex + chunkSize, array.length);
            byte[] chunk = new byte[endIndex - startIndex];
            System.arraycopy(array, startIndex, chunk, 0, endIndex - startIndex);
            chunks.add(chunk);
            startIndex = endIndex;
        }
        List<byte[]> _chunks = new CopyOnWriteArrayList<byte[]>();
        // Stops at the first record containing the eleven-FC run, dropping it and every later
        // record; a record with the FF run or a short length is skipped. For a 27-byte packet the
        // body splits 11, 11, 1, and if the first record is the FF run, only the second is kept.
        for (int chunk = 0; chunk < chunks.size(); chunk++) {
            if (HexadecimalTools.ByteArrayToStrs16(chunks.get(chunk)).contains("FC FC FC FC FC FC FC FC FC FC FC"))
                break;
            if (!HexadecimalTools.ByteArrayToStrs16(chunks.get(chunk)).contains("FF FF FF FF FF FF FF FF FF FF FF") && chunks.get(chunk).length == 11) {
                _chunks.add(chunks.get(chunk));
            }
        }
        int totalLength = 0;
        for (byte[] arr : _chunks) {
            totalLength += arr.length;
        }
        byte[] mergedArray = new byte[totalLength];
        int currentIndex = 0;
        for (byte[] arr : _chunks) {
            System.arraycopy(arr, 0, mergedArray, currentIndex, arr.length);
            currentIndex += arr.length;
        }
        // The four extra bytes hold the header and the trailer, so with no records kept the result
        // is 4 bytes; the example above gives 3 + 11 + 1 = 15.
        byte[] result = new byte[totalLength + 4];
        result[0] = b[0];
        result[1] = b[1];
        result[2] = b[2];
        for (int i = 0; i < totalLength; i++) {
            result[i + 1 + 2] = mergedArray[i];
        }
        result[result.length - 1] = b[b.length - 1];

        return result;
    }

    /**
     * @param b Sensor Raw Data
     * @return useful data
     * @Description judging and deleting
     */
    public static byte[] isLegalV(byte[] b) {
        // Same filtering as isLegal, with 15-byte records and 15-token runs.
        byte[] array = subArray(b, 3);
        int chunkSize = 15, startIndex = 0;
        List<byte[]> chunks = new ArrayList<byte[]>();
        while (startIndex < array.length) {
            int endIndex = Math.min(startIndex + chunkSize, array.length);
            byte[] chunk = new byte[endIndex - startIndex];
            System.arraycopy(array, startIndex, chunk, 0, endIndex - startIndex);
            chunks.add(chunk);
            startIndex = endIndex;
        }
        List<byte[]> _chunks = new CopyOnWriteArrayList<byte[]>();
        for (int chunk = 0; chunk < chunks.size(); chunk++) {
            if (HexadecimalTools.ByteArrayToStrs16(chunks.get(chunk)).contains("FC FC FC FC FC FC FC FC FC FC FC FC FC FC FC"))
                break;
            if (!HexadecimalTools.ByteArrayToStrs16(chunks.get(chunk)).contains("FF FF FF FF FF FF FF FF FF FF FF FF FF FF FF") && chunks.get(chunk).length == 15) {
                _chunks.add(chunks.get(chunk));
            }
        }
        int totalLength = 0;
        for (byte[] arr : _chunks) {
            totalLength += arr.length;
        }
        byte[] mergedArray = new byte[totalLength];
        int currentIndex = 0;
        for (byte[] arr : _chunks) {
            System.arraycopy(arr, 0, mergedArray, currentIndex, arr.length);
            currentIndex += arr.length;
        }
        byte[] result = new byte[totalLength + 4];
        result[0] = b[0];
        result[1] = b[1];
        result[2] = b[2];
        for (int i = 0; i < totalLength; i++) {
            result[i + 1 + 2] = mergedArray[i];
        }
        result[result.length - 1] = b[b.length - 1];
        return result;
    }

    /**
     * @param b Sensor Raw Data
     * @return useful data
     * @Description judging and deleting
     */
    public static byte[] isLegalV2(byte[] b) {
        // Same filtering as isLegal, with 17-byte records and 17-token runs.
        byte[] array = subArray(b, 3);
        int chunkSize = 17, startIndex = 0;
        List<byte[]> chunks = new ArrayList<byte[]>();
        while (startIndex < array.length) {
            int endIndex = Math.min(startIndex + chunkSize, array.length);
            byte[] chunk = new byte[endIndex - startIndex];
            System.arraycopy(array, startIndex, chunk, 0, endIndex - startIndex);
            chunks.add(chunk);
            startIndex = endIndex;
        }
        List<byte[]> _chunks = new CopyOnWriteArrayList<byte[]>();
        for (int chunk = 0; chunk < chunks.size(); chunk++) {
            if (HexadecimalTools.ByteArrayToStrs16(chunks.get(chunk)).contains("FC FC FC FC FC FC FC FC FC FC FC FC FC FC FC FC FC"))
                break;
            if (!HexadecimalTools.ByteArrayToStrs16(chunks.get(chunk)).contains("FF FF FF FF FF FF FF FF FF FF FF FF FF FF FF FF FF") && chunks.get(chunk).length == 17) {
                _chunks.add(chunks.get(chunk));
            }
        }
        int totalLength = 0;
        for (byte[] arr : _chunks) {
            totalLength += arr.length;
        }
        byte[] mergedArray = new byte[totalLength];
        int currentIndex = 0;
        for (byte[] arr : _chunks) {
            System.arraycopy(arr, 0, mergedArray, currentIndex, arr.length);
            currentIndex += arr.length;
        }
        byte[] result = new byte[totalLength + 4];
        result[0] = b[0];
        result[1] = b[1];
        result[2] = b[2];
        for (int i = 0; i < totalLength; i++) {
            result[i + 1 + 2] = mergedArray[i];
        }
        result[result.length - 1] = b[b.length - 1];
        return result;
    }

    public static byte[] subArray(final byte[] data, final int start) {
        return subArray(data, start, true);
    }

    /**
     * Drops start leading bytes, plus one trailing byte when is is true: length 10 with start 3
     * gives 6 bytes (indices 3 to 8), or 7 when is is false. Input that is too short gives a
     * negative size and throws NegativeArraySizeException.
     */
    public static byte[] subArray(final byte[] data, final int start, boolean is) {
        int sublen = data.length - start - (is ? 1 : 0);
        byte[] subarray = new byte[sublen];
        System.arraycopy(data, start, subarray, 0, subarray.length);
        return subarray;
    }

    /**
     * Keeps the low 8 bits of each int, so 300 becomes 44 and -1 becomes 255.
     */
    public static int[] byteToIntArray(int[] input) {
        if (input == null) return null;
        int[] _input = new int[input.length];
        for (int j = 0; j < input.length; j++) {
            _input[j] = input[j] & 0xFF;
        }
        return _input;
    }


    private ConvertTools() {
    }
}
