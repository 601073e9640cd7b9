package bn;

/**
 * R8 outline holder: little-endian int reads and writes of the BLAKE3 code.
 */
public final class ByteArrayHelpers {

    /** The little-endian int at bytes[offset..offset+3]. */
    public static int readIntLittleEndian(int offset, byte[] bytes) {
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }

    /** Writes value little-endian into bytes[offset..offset+3]. */
    public static void writeIntLittleEndian(int value, int offset, byte[] bytes) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }
}
