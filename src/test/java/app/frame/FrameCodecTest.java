/*
 * Tests FrameCodec: encoding a frame, reading its length field, and decoding a status reply into
 * StatusFlags.
 */
package app.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.frame.status.StatusFlags;
import org.junit.Test;

public class FrameCodecTest {

    @Test
    public void encodeWrapsDataBetweenStxAndCrcAndEtx() {
        // Two length bytes, the sequence byte and a two-byte payload.
        byte[] frame = FrameCodec.encode(7, new byte[] {0x00, 0x02, 0x00, 0x11, 0x22});
        // The CRC is CRC-16/CCITT-FALSE of 00 02 07 11 22, high byte first.
        assertArrayEquals(new byte[] {0x02, 0x00, 0x02, 0x07, 0x11, 0x22, 0x4D, (byte) 0x96, 0x03}, frame);
        // readLength reads the two bytes after STX, 00 02, which gives 2.
        assertEquals(2, FrameCodec.readLength(frame));
    }

    @Test
    public void lengthFlagsAndShortInput() {
        // C1 02 gives 258: with the top two bits of C1 left out, 01 02 is 256 + 2.
        assertEquals(258, FrameCodec.readLength(new byte[] {0x02, (byte) 0xC1, 0x02}));
        // With the 0x80 bit set in the byte after STX, hasExtendedLength is true.
        assertTrue(FrameCodec.hasExtendedLength(new byte[] {0x02, (byte) 0x80}, true));
        // Empty input gives false rather than throwing.
        assertFalse(FrameCodec.hasExtendedLength(new byte[0], false));
        // A single length byte after STX is too short, so readLength throws FrameException.
        assertThrows(FrameException.class, () -> FrameCodec.readLength(new byte[] {0x02, 0x00}));
    }

    @Test
    public void decodeReadsStatusWordAndFlagBits() {
        // The status word FF D5 sits at indexes 5 and 6, and C1 at index 7 is 1100 0001, which
        // sets bits 0, 6 and 7.
        StatusFlags flags = FrameCodec.decode(new byte[] {0x00, 0x05, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xD5, (byte) 0xC1});
        assertTrue(flags.statusIsFfd5);
        assertFalse(flags.statusIsZero);
        assertTrue(flags.flagBit0 && flags.flagBit6 && flags.flagBit7);
    }
}
