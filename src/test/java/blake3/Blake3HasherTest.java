/*
 * Hashes a single chunk with Blake3Hasher in root mode and checks the chunk's output chaining
 * value against the expected digests for the empty input and for "abc".
 */
package blake3;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class Blake3HasherTest {

    /** The root output of a one-chunk input, as the hash's 32 bytes in hex. */
    private static String hashOfOneChunk(byte[] input) {
        Blake3Hasher hasher = new Blake3Hasher(Blake3Hasher.Companion.getIV(), Blake3Hasher.ROOT);
        hasher.update(input.length, input);
        StringBuilder hex = new StringBuilder();
        for (int word : hasher.getChunkState().output().chainingValue()) {
            for (int i = 0; i < 4; i++) {
                // Each 32-bit word is written low byte first, so 0x11223344 gives "44332211";
                // eight words make the 64 hex digits.
                hex.append(String.format("%02x", (word >>> (8 * i)) & 0xff));
            }
        }
        return hex.toString();
    }

    @Test
    public void matchesThePublishedTestVectors() {
        assertEquals("af1349b9f5f9a1a6a0404dea36dcc9499bcb25c9adc112b7cc9a93cae41f3262",
                hashOfOneChunk(new byte[0]));
        assertEquals("6437b3ac38465133ffb63b75273a8db548c558465d79db03fd359c6cd5bd9d85",
                hashOfOneChunk("abc".getBytes(StandardCharsets.US_ASCII)));
    }
}
