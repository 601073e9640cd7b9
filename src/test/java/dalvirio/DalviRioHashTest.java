/*
 * Checks DalviRio64 with the default FarmHash64 parameters against Guava's farmHashFingerprint64
 * across input lengths. It also checks that chunked updates match a single call.
 */
package dalvirio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.bytes.ByteBuffer;
import com.google.common.hash.Hashing;
import org.junit.Test;
import params.HashParameters;

public class DalviRioHashTest {

    private static byte[] input(int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Byte i is i * 31 + 7 truncated to a byte, so inputs are not constant.
            bytes[i] = (byte) (i * 31 + 7);
        }
        return bytes;
    }

    @Test
    public void digestMatchesFarmHashFingerprint64() {
        // Short lengths take the 0-16 and 17-32 routines; 100 and 200 take the 64-byte block loop.
        for (int length : new int[] {0, 2, 5, 11, 16, 24, 32, 100, 200}) {
            byte[] bytes = input(length);
            // The digest must return its bytes in the same order as Guava's asBytes.
            byte[] expected = Hashing.farmHashFingerprint64().hashBytes(bytes).asBytes();
            DalviRio64 digest = new DalviRio64(HashParameters.FarmHash64Parameters.Default.INSTANCE);
            assertArrayEquals("length " + length, expected, digest.digest(bytes));
        }
    }

    @Test
    public void fingerprintOf33To64BytesMatchesFarmHash() {
        for (int length : new int[] {33, 48, 64}) {
            byte[] bytes = input(length);
            ByteBuffer buffer = new ByteBuffer();
            // The 33 to 64 byte range goes through the static fingerprint64, whose long result is
            // compared directly with Guava's.
            buffer.append2(bytes);
            assertEquals(Hashing.farmHashFingerprint64().hashBytes(bytes).asLong(),
                    DalviRioBase.Companion.fingerprint64(buffer));
        }
    }

    @Test
    public void updatesTakeTheGivenRangeAndJoinLikeOneCall() {
        byte[] bytes = input(150);
        DalviRio64 whole = new DalviRio64(HashParameters.FarmHash64Parameters.Default.INSTANCE);
        DalviRio64 parts = new DalviRio64(HashParameters.FarmHash64Parameters.Default.INSTANCE);
        // Offset 30 with length 40 adds bytes 30 to 69, and digest(rest) then adds 70 to 149. So
        // parts hashes the same 120 bytes as whole.
        parts.update(bytes, 30, 40);
        byte[] rest = java.util.Arrays.copyOfRange(bytes, 70, 150);
        assertArrayEquals(whole.digest(java.util.Arrays.copyOfRange(bytes, 30, 150)), parts.digest(rest));
    }
}
