package app.encoding;

public final class BerUtils {
    private BerUtils() {
    }

    /** Size of the BER length field for a content length: one byte below 128, else 1 + its bytes. */
    public static int berLengthBytes(int length) {
        if (length < 128) {
            return 1;
        }
        int bytes = 0;
        for (int rest = length; rest != 0; rest >>>= 8) {
            bytes++;
        }
        if (bytes > 15) {
            throw new IllegalArgumentException("len " + length + "to big for BER TLV!");
        }
        return bytes + 1;
    }
}
