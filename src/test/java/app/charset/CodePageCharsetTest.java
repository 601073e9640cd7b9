package app.charset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnmappableCharacterException;

import org.junit.Test;

public class CodePageCharsetTest {

    @Test
    public void variantSelectsNameAndTable() throws Exception {
        Charset vietnamese = new CodePageCharset(1);
        assertEquals("windows-1258", vietnamese.name());
        assertTrue(vietnamese.aliases().contains("cp1258"));
        // 0xFE is the dong sign and 0xF5 o-horn in windows-1258; the lower half maps to itself.
        assertEquals("A\u20AB\u01A1", new String(new byte[] {0x41, (byte) 0xFE, (byte) 0xF5}, vietnamese));
        assertArrayEquals(new byte[] {0x41, (byte) 0xFE}, "A\u20AB".getBytes(vietnamese));

        Charset dos = new CodePageCharset(0);
        assertEquals("Cp850", dos.name());
        assertTrue(dos.aliases().isEmpty());
        // In Cp850, 0x82 is e-acute.
        assertEquals("\u00E9", new String(new byte[] {(byte) 0x82}, dos));
        assertArrayEquals(new byte[] {(byte) 0x82}, "\u00E9".getBytes(dos));
    }

    @Test
    public void windowsCodePagesDecodeAndEncode() {
        Charset arabic = new WindowsCodePageCharset(1);
        assertEquals("windows-1256", arabic.name());
        // 0xFF is the Arabic yeh barree in windows-1256.
        assertEquals("\u06D2", new String(new byte[] {(byte) 0xFF}, arabic));
        assertArrayEquals(new byte[] {(byte) 0xFF}, "\u06D2".getBytes(arabic));

        Charset greek = new WindowsCodePageCharset(0);
        assertEquals("Cp737", greek.name());
        // 0x80 is capital alpha in Cp737.
        assertEquals("\u0391", new String(new byte[] {(byte) 0x80}, greek));
    }

    @Test(expected = UnmappableCharacterException.class)
    public void unmappableCharFailsStrictEncoding() throws CharacterCodingException {
        // The Greek code page has no Arabic letters.
        new WindowsCodePageCharset(0).newEncoder().encode(CharBuffer.wrap("\u06D2"));
    }

    @Test
    public void unmappableCharIsReplacedWhenEncodingLeniently() {
        assertArrayEquals(new byte[] {'a', '?'}, "a\u06D2".getBytes(new WindowsCodePageCharset(0)));
    }
}
