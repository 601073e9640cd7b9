/*
 * Compares Sha1Digest with the platform's SHA-1 over the UTF-8 bytes of four texts: an empty one,
 * a short one, one with a non-ASCII letter, and a 56-byte one whose padding spills into a second
 * 64-byte block.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Test;

public class Sha1DigestTest {

    @Test
    public void digestMatchesPlatformSha1() throws Exception {
        String[] texts = {"", "abc", "scontrino 12 caffè 1,20 EUR",
                "abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq"};
        for (String text : texts) {
            byte[] input = text.getBytes(StandardCharsets.UTF_8);
            byte[] expected = MessageDigest.getInstance("SHA-1").digest(input);
            assertArrayEquals(text, expected, new Sha1Digest(false, 8).digest(input));
        }
    }
}
