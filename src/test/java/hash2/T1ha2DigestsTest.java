package hash2;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

/**
 * The t1ha2 digests against the values that com.appmattus.crypto:cryptohash 1.0.2 (its T1ha2_AtOnce,
 * T1ha2_AtOnce128, T1ha2_Stream and T1ha2_Stream128, seed 0) gives for the first 45 bytes of t1ha's
 * self-check pattern: one 32-byte block and a 13-byte tail. The digests write each 64-bit word
 * little-endian.
 */
public class T1ha2DigestsTest {

    private static final int[] PATTERN = {
        0, 1, 2, 3, 4, 5, 6, 7, 0xFF, 0x7F, 0x3F, 0x1F, 0xF, 8, 16, 32, 64, 0x80, 0xFE, 0xFC, 0xF8, 0xF0,
        0xE0, 0xC0, 0xFD, 0xFB, 0xF7, 0xEF, 0xDF, 0xBF, 0x55, 0xAA, 11, 17, 19, 23, 29, 37, 42, 43,
        'a', 'b', 'c', 'd', 'e'};

    private static byte[] input() {
        byte[] input = new byte[PATTERN.length];
        for (int i = 0; i < input.length; i++) {
            input[i] = (byte) PATTERN[i];
        }
        return input;
    }

    private static String words(byte[] digest) {
        ByteBuffer buffer = ByteBuffer.wrap(digest).order(ByteOrder.LITTLE_ENDIAN);
        StringBuilder result = new StringBuilder();
        while (buffer.hasRemaining()) {
            result.append(String.format("%016x", buffer.getLong()));
        }
        return result.toString();
    }

    @Test
    public void atOnce64() {
        assertEquals("6a92978ffb4b2122", words(new T1ha2AtOnce64Digest().digest(input())));
    }

    @Test
    public void atOnce128() {
        assertEquals("69ae9bd5fd3282676d15154f5665a43a", words(new T1ha2AtOnce128Digest().digest(input())));
    }

    /** Fed in two parts; digest() resets it, so the same digest hashes the input again alike. */
    @Test
    public void streamFedInPartsAndReused() {
        T1ha2Stream digest = new T1ha2Stream();
        digest.update(input(), 0, 20);
        digest.update(input(), 20, 25);
        assertEquals("f2ab135b9d62604f", words(digest.digest()));
        assertEquals("f2ab135b9d62604f", words(digest.digest(input())));
    }

    @Test
    public void stream128FedInPartsAndReused() {
        T1ha2Stream128Digest digest = new T1ha2Stream128Digest();
        digest.update(input(), 0, 20);
        digest.update(input(), 20, 25);
        assertEquals("36d7f377833b0cdf32c02176b6a1505e", words(digest.digest()));
        assertEquals("36d7f377833b0cdf32c02176b6a1505e", words(digest.digest(input())));
    }
}
