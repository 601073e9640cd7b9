/*
 * Checks that zip and unzip give back the same text, and checks the hex helpers on small fixed
 * inputs.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.util.hex.HexCodec;
import app.util.zip.Compression;
import org.junit.Test;

public class CodecTest {

    @Test
    public void zipThenUnzipGivesBackTheText() throws Exception {
        String text = "{\"items\":[\"caffè\",\"cornetto\"],\"total\":3.40}";
        assertEquals(text, Compression.unzip(Compression.zip(text)));
    }

    @Test
    public void hexEncodesBytesHighNibbleFirst() {
        assertEquals("3CFF00", HexCodec.bytesToHex(new byte[] {0x3C, (byte) 0xFF, 0}));
        // The bytes are read big-endian and unsigned, so 01 and FF give 1 × 256 + 255 = 511 =
        // 0x01FF; asking for 3 bytes from a one-byte array throws.
        assertEquals(0x01FF, HexCodec.bytesToInt(2, new byte[] {1, (byte) 0xFF}));
        assertThrows(IllegalArgumentException.class, () -> HexCodec.bytesToInt(3, new byte[] {1}));
    }

    @Test(timeout = 5000)
    public void negativeIntTakesFourBytes() {
        // In two's complement, -2 fills four bytes as FF FF FF FE.
        assertEquals("FFFFFFFE", HexCodec.toHexString(HexCodec.intToBytes(-2, 0, 0)));
    }
}
