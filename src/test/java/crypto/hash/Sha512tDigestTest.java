/*
 * Compares Sha512_224Digest and Sha512_256Digest with the JDK's SHA-512/224 and SHA-512/256 on the
 * same inputs.
 */
package crypto.hash;

import static org.junit.Assert.assertArrayEquals;

import java.security.MessageDigest;
import java.util.Arrays;
import org.junit.Test;

public class Sha512tDigestTest {

    @Test
    public void matchesTheJdkAcrossBlockBoundaries() throws Exception {
        // Padding adds one 0x80 byte and a 16-byte length to 128-byte blocks. So 111 bytes still
        // fit one block (111 + 1 + 16 = 128), 112 spill into a second block, 128 fills one
        // exactly, and 300 spans three.
        for (int length : new int[] {0, 3, 111, 112, 128, 300}) {
            byte[] input = new byte[length];
            for (int i = 0; i < length; i++) {
                input[i] = (byte) (i * 7);
            }
            assertArrayEquals(MessageDigest.getInstance("SHA-512/224").digest(input), new Sha512_224Digest().digest(input));
            assertArrayEquals(MessageDigest.getInstance("SHA-512/256").digest(input), new Sha512_256Digest().digest(input));
        }
    }

    @Test
    public void updateTakesTheGivenRange() throws Exception {
        byte[] input = "..abcdef..".getBytes("US-ASCII");
        Sha512_256Digest digest = new Sha512_256Digest();
        // Offset 2 with length 6 hashes only "abcdef".
        digest.update(input, 2, 6);
        assertArrayEquals(MessageDigest.getInstance("SHA-512/256").digest(Arrays.copyOfRange(input, 2, 8)), digest.digest());
    }
}
