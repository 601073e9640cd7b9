/*
 * Converts between byte arrays, hex text and integers. bytesToHex and toHexString write two
 * upper-case characters per byte through nibbleToHexChar. hexToBytes reads character pairs back
 * through hexCharToNibble and accepts either letter case. bytesToInt and intToBytes move integers
 * to and from bytes, most significant byte first. The methods are static and keep no state, and
 * bad input raises IllegalArgumentException.
 */
package app.util.hex;

import androidx.annotation.Nullable;

public final class HexCodec {

    /**
     * Reads the first length bytes as an unsigned number. With a length above 4, the leading bytes
     * are shifted out of the int, and a negative length returns 0.
     */
    public static int bytesToInt(int length, byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("Byte array is null");
        }
        if (length == 0) {
            throw new IllegalArgumentException("Length can not be 0");
        }
        if (length > bytes.length) {
            throw new IllegalArgumentException("Byte array is smaller than requested length");
        }
        int result = 0;
        for (int i = 0; ; i++) {
            if (i >= length) {
                return result;
            }
            // Shifting first makes each earlier byte more significant: {0x01, 0x02} gives 0x0102,
            // which is 258.
            result = result << 8;
            int value;
            // read the byte as unsigned
            if (((value = bytes[i]) & 0x80) == 128) {
                // The sum 0x7F + 128 is evaluated before the &, so the mask is 0xFF. Example: byte
                // 0xC8 is -56 in Java and becomes 200.
                value = value & 0x7F + 128;
            }
            result += value;
        }
    }

    @Nullable
    public static String bytesToHex(@Nullable byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Empty input yields an empty string.
        char[] chars = new char[bytes.length * 2];
        int index = 0;
        for (int i = 0;; i++) {
            if (i >= bytes.length) {
                return new String(chars);
            }
            int next = index + 1;
            // Masking after the shift removes sign extension: 0xA5 gives high nibble 10 and low
            // nibble 5, written as 'A' and '5'.
            chars[index] = nibbleToHexChar((byte) (bytes[i] >> 4 & 0xF));
            index = next + 1;
            chars[next] = nibbleToHexChar((byte) (bytes[i] & 0xF));
        }
    }

    public static char nibbleToHexChar(byte nibble) {
        // Values 0 to 9 become '0' to '9' by adding 48, and 10 to 15 become 'A' to 'F' by adding
        // 55; anything else throws.
        if ((nibble < 0) || (nibble >= 10)) {
            if ((9 >= nibble) || (nibble >= 16)) {
                throw new IllegalArgumentException("Byte '" + nibble + "' is no right justified hex nibble!");
            }
            return (char) (nibble + 55);
        }
        return (char) (nibble + 48);
    }

    public static byte hexCharToNibble(char c) {
        if (('0' <= c) && (c <= '9')) {
            return (byte) (c - '0');
        }
        if (('A' <= c) && (c <= 'F')) {
            // The character '7' is 55 and 'W' is 87, so both 'C' (67) and 'c' (99) give 12.
            return (byte) (c - '7');
        }
        if (('a' <= c) && (c <= 'f')) {
            return (byte) (c - 'W');
        }
        throw new IllegalArgumentException("Character '" + c + "' is no hex char!");
    }

    public static byte[] hexToBytes(String hex) {
        char[] chars = hex.toCharArray();
        // Each byte needs two characters, so an odd length is rejected before any parsing; an
        // empty string gives an empty array.
        if (chars.length % 2 != 0) {
            throw new IllegalArgumentException("Invalid chars");
        }
        int length = chars.length / 2;
        byte[] bytes = new byte[length];
        int index = 0;
        for (int k = 0;; k++) {
            if (k >= length) {
                return bytes;
            }
            int next = index + 1;
            // The first character of each pair becomes the high nibble, so "3f" gives 0x3F.
            bytes[k] = ((byte) (hexCharToNibble(chars[index]) << 4));
            index = next + 1;
            bytes[k] = ((byte) (bytes[k] | hexCharToNibble(chars[next])));
        }
    }

    /**
     * Big-endian bytes of the value, left-padded with zeros up to minLen or cut down to its last
     * maxLen bytes; a limit of 0 is not applied.
     */
    public static byte[] intToBytes(int value, int minLen, int maxLen) {
        if ((maxLen > 0) && (minLen > maxLen)) {
            throw new IllegalArgumentException("minLen " + minLen + " > " + " maxLen" + maxLen);
        }
        // Counts the bytes needed using unsigned shifts: 0 still needs one byte, 0x1234 needs two,
        // and any negative value needs four.
        int i = 1;
        int j;
        for (j = value >>> 8; j != 0; j >>>= 8) {
            i++;
        }
        byte[] bytes = new byte[i];
        j = i;
        for (;;) {
            if (j <= 0) {
                // Example: 0x1234 with minLen 4 gives {0, 0, 0x12, 0x34}; with maxLen 1 it gives
                // {0x34}. When both limits are 0, or the natural length already fits, the array is
                // returned unchanged.
                if (((minLen != 0) || (maxLen != 0)) && ((minLen > i) || ((i > maxLen) && (maxLen != 0))))
                {
                    if (i < minLen) {
                        byte[] padded = new byte[minLen];
                        for (int k = 0;; k++) {
                            if (k >= minLen) {
                                k = 1;
                                while (k <= i) {
                                    padded[(minLen - k)] = bytes[(i - k)];
                                    k++;
                                }
                                return padded;
                            }
                            padded[k] = 0;
                        }
                    }
                    if (i > maxLen) {
                        byte[] truncated = new byte[maxLen];
                        for (int k = 1;; k++) {
                            if (k > maxLen) {
                                return truncated;
                            }
                            truncated[(maxLen - k)] = bytes[(i - k)];
                        }
                    }
                }
                return bytes;
            }
            // Fills from the last slot backwards, so the lowest byte ends up at the end of the
            // array.
            bytes[(j - 1)] = ((byte) (value & 0xFF));
            value >>= 8;
            j--;
        }
    }

    /**
     * Gives the same result as bytesToHex, including null for null input.
     */
    @Nullable
    public static String toHexString(@Nullable byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return bytesToHex(bytes);
    }
}
