/*
 * Checks Adler32Digest against java.util.zip.Adler32, and checks the arguments that digestInto
 * rejects.
 */
package crypto.hash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.Adler32;
import org.junit.Test;

public class Adler32DigestTest {

    @Test
    public void digestIsTheBigEndianAdler32() {
        byte[] bytes = new byte[10000];
        for (int i = 0; i < bytes.length; i++) {
            // Bytes near 255 keep both running sums large, so they are reduced by the modulus many
            // times over 10,000 bytes.
            bytes[i] = (byte) (255 - i % 7);
        }
        Adler32 reference = new Adler32();
        reference.update(bytes);
        // ByteBuffer writes big-endian by default, so expected holds the 32-bit checksum high byte
        // first.
        byte[] expected = ByteBuffer.allocate(4).putInt((int) reference.getValue()).array();
        Adler32Digest digest = new Adler32Digest();
        digest.update(bytes);
        assertArrayEquals(expected, digest.digest());
        // Reading resets the running checksum, so the next digest is that of empty input.
        assertArrayEquals(new byte[] {0, 0, 0, 1}, digest.digest());
    }

    @Test
    public void digestIntoRejectsShortLengthAndOutput() {
        Adler32Digest digest = new Adler32Digest();
        digest.update("abc".getBytes(StandardCharsets.US_ASCII));
        // With three bytes hashed, a length of 3 and a 3-byte output are each rejected, since the
        // digest is four bytes.
        assertThrows(IllegalArgumentException.class, () -> digest.digestInto(3, new byte[4]));
        assertThrows(IllegalArgumentException.class, () -> digest.digestInto(4, new byte[3]));
    }
}
