/*
 * Checks Asn1Parser.parseAll on byte frames. It skips a given number of leading bytes and returns
 * only the top-level elements, with a constructed element's children nested inside it. It reads
 * long lengths and multi-byte tags, and it throws FrameException for frames that are cut short.
 */
package app.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.parsing.FrameException;
import java.util.Vector;
import org.junit.Test;

public class Asn1ParserTest {

    @Test
    public void parsesEveryElementAfterTheHeader() throws Exception {
        byte[] data = {
                (byte) 0x90, 0x00, 0x00, 0x00,                  // four header bytes, skipped
                (byte) 0xE1, 0x06,                              // constructed, 6 content bytes
                (byte) 0xC0, 0x01, 0x07, (byte) 0xC6, 0x01, 0x08,
                (byte) 0xC7, 0x00,                              // primitive with no value
                (byte) 0xC0, 0x02, 0x0A, 0x0B};
        Vector<Asn1Element> elements = Asn1Parser.parseAll(4, data);

        // Three top-level elements: the constructed element's two children are not counted here.
        assertEquals(3, elements.size());
        Asn1Constructed constructed = (Asn1Constructed) elements.get(0);
        assertEquals(0xE1, constructed.getTagLength());
        assertEquals(2, constructed.children.size());
        // 2 bytes of tag and length plus 6 bytes of content give 8.
        assertEquals(8, constructed.getEncodedLength());
        // 198 is the child's tag byte 0xC6 written in decimal.
        assertEquals(198, constructed.children.get(1).getTagLength());
        assertArrayEquals(new byte[] {0x08}, constructed.children.get(1).getContent());
        assertEquals(199, elements.get(1).getTagLength());
        // An element with zero content bytes gives null content, not an empty array.
        assertNull(elements.get(1).getContent());
        assertArrayEquals(new byte[] {0x0A, 0x0B}, elements.get(2).getContent());
    }

    @Test
    public void readsLongFormLengthsAndMultiByteTags() throws Exception {
        byte[] data = new byte[3 + 2 + 200];
        data[0] = 0x1F;
        data[1] = (byte) 0x81;
        data[2] = 0x01;
        data[3] = (byte) 0x81;
        data[4] = (byte) 200;
        Asn1Primitive element = (Asn1Primitive) Asn1Parser.parseAll(0, data).get(0);

        assertEquals(200, element.getContent().length);
        // The encoded length counts the tag, length and content bytes, just as the array size is
        // written.
        assertEquals(3 + 2 + 200, element.getEncodedLength());
    }

    @Test
    public void rejectsBrokenFrames() {
        // None of these frames holds a whole element; each must throw rather than return an empty
        // or partial list.
        assertThrows(FrameException.class, () -> Asn1Parser.parseAll(0, new byte[0]));
        assertThrows(FrameException.class, () -> Asn1Parser.parseAll(0, new byte[] {0x04}));
        assertThrows(FrameException.class, () -> Asn1Parser.parseAll(0, new byte[] {0x04, 0x05, 0x01}));
        assertThrows(FrameException.class, () -> Asn1Parser.parseAll(0, new byte[] {0x04, (byte) 0xFF, 0x01}));
    }
}
