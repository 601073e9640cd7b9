package crypto.hash;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class SM3DigestTest {

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    @Test
    public void matchesTheStandardsExamples() {
        // A big-endian 64-bit length field, as SM3 pads.
        SM3Digest digest = new SM3Digest(false, 8);
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
                hex(digest.digest("abc".getBytes(StandardCharsets.US_ASCII))));
        StringBuilder sixtyFour = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sixtyFour.append("abcd");
        }
        // digest() reset the state, so the same instance hashes the second message afresh.
        assertEquals("debe9ff92275b8a138604889c18e5a4d6fdb70e5387e5765293dcba39c0c5732",
                hex(digest.digest(sixtyFour.toString().getBytes(StandardCharsets.US_ASCII))));
    }
}
