/*
 * Checks the t1ha1 little-endian hasher against two self-check values of t1ha: one for the empty
 * input and one for the 64-byte pattern.
 */
package hash2;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

public class T1ha1LeHasherTest {

    /** The 64-byte pattern of t1ha's self-check. */
    private static final int[] PATTERN = {
        0, 1, 2, 3, 4, 5, 6, 7, 0xFF, 0x7F, 0x3F, 0x1F, 0xF, 8, 16, 32, 64, 0x80, 0xFE, 0xFC, 0xF8, 0xF0,
        0xE0, 0xC0, 0xFD, 0xFB, 0xF7, 0xEF, 0xDF, 0xBF, 0x55, 0xAA, 11, 17, 19, 23, 29, 37, 42, 43,
        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
        'u', 'v', 'w', 'x'};

    private static long hash(byte[] input) {
        // Reads the digest's first eight bytes as a little-endian long, so the hex literals below
        // compare as 64-bit words.
        return ByteBuffer.wrap(new T1ha1LeHasher().digest(input)).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

    @Test
    public void matchesTheSelfCheckReferenceValues() {
        byte[] pattern = new byte[PATTERN.length];
        for (int i = 0; i < pattern.length; i++) {
            // Narrowing keeps the low eight bits, so entries above 0x7F become negative bytes.
            pattern[i] = (byte) PATTERN[i];
        }
        assertEquals(0L, hash(new byte[0]));
        assertEquals(0xA2FE904AFF0D0879L, hash(pattern));
    }
}
