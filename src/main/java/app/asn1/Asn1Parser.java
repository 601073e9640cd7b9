/*
 * Parses BER-style tag-length-value bytes into a tree of elements. parseElement reads one tag, one
 * length field and the value. It turns a constructed value into a child list by calling itself on
 * the value bytes, and returns the offset just after the element. parseAll repeats that from a
 * start offset to the end of the data. Malformed or truncated input surfaces as FrameException.
 */
package app.asn1;

import app.parsing.FrameException;

import java.util.Arrays;
import java.util.Vector;

public final class Asn1Parser {
    // Parses one element starting at offset, adds it to elements and returns the offset behind it
    public static int parseElement(Vector<Asn1Element> elements, byte[] data, int offset) throws FrameException {
        if (data == null) {
            throw new IllegalArgumentException("null");
        }
        int tagLength;
        try {
            // When the low five bits are all set, the tag continues, and each following byte
            // belongs to it while its top bit is set; for example, 1F 81 05 gives a three-byte
            // tag. Reading past the end, or from an offset out of range, becomes FrameException.
            if ((data[offset] & 31) == 31) {
                int i = 1;
                while (true) {
                    if ((data[offset + i] & 128) == 0) {
                        break;
                    }
                    i++;
                }
                tagLength = 1 + i;
            } else {
                tagLength = 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new FrameException(e.getMessage());
        }
        byte[] tag = Arrays.copyOfRange(data, offset, offset + tagLength);
        int lengthOffset = offset + tag.length;
        if (lengthOffset >= data.length) {
            throw new FrameException("Length value missing");
        }
        byte[] lengthBytes;
        // When the length byte is not the last byte of data, the field is one byte, or one plus
        // the low four bits of its first byte; a length byte at the very end is taken alone.
        if (lengthOffset < data.length - 1) {
            byte[] rest = Arrays.copyOfRange(data, lengthOffset, data.length - 1);
            lengthBytes = Arrays.copyOfRange(rest, 0, (rest[0] & 128) == 0 ? 1 : 1 + (rest[0] & 15));
        } else {
            lengthBytes = new byte[]{data[lengthOffset]};
        }
        int length;
        if (lengthBytes.length == 1) {
            // A first byte with the top bit set and zero low four bits, or a lone final byte with
            // the top bit set, reads as negative here and is rejected below.
            length = lengthBytes[0];
        } else {
            // Long form: the low bits of the first byte give the number of length bytes
            int count = lengthBytes[0] & 15;
            int index = 0;
            length = 0;
            while (index < count) {
                // Checked before each shift so that length << 8 cannot overflow; negative bytes
                // become 128..255. Example: 82 01 2C gives 1, then 256 + 44 = 300.
                if (length > (Integer.MAX_VALUE >> 8)) {
                    throw new FrameException("Length value too high");
                }
                index++;
                length = (length << 8) + (lengthBytes[index] < 0 ? (lengthBytes[index] & Byte.MAX_VALUE) + 128 : lengthBytes[index]);
            }
        }
        if (length < 0) {
            throw new FrameException("Invalid length value");
        }
        if (length > data.length - lengthOffset) {
            throw new FrameException("Length value too high");
        }
        int lengthFieldSize = (data[lengthOffset] & 128) != 0 ? 1 + (data[lengthOffset] & 15) : 1;
        int valueOffset = lengthOffset + lengthFieldSize;
        if (length > data.length - valueOffset) {
            throw new FrameException("Length value too high");
        }
        // A zero length leaves value null, so the element gets no children, or a null value.
        byte[] value = length > 0 ? Arrays.copyOfRange(data, valueOffset, valueOffset + length) : null;
        AbstractAsn1Object element;
        // Bit 0x20 of the first tag byte marks a constructed element; each recursive call returns
        // the offset of the next child inside value until value is used up.
        if ((tag[0] & 32) == 32) {
            Vector<Asn1Element> children;
            if (value != null) {
                children = new Vector<>();
                int childOffset = 0;
                while (childOffset < value.length) {
                    childOffset = parseElement(children, value, childOffset);
                }
            } else {
                children = null;
            }
            Asn1Constructed asn1Constructed = new Asn1Constructed();
            element = asn1Constructed;
            asn1Constructed.children = null;
            element.tag = tag.clone();
            if (children != null) {
                if (asn1Constructed.children == null) {
                    asn1Constructed.children = new Vector<>();
                }
                asn1Constructed.children.addAll(children);
            }
        } else {
            Asn1Primitive asn1Primitive = new Asn1Primitive();
            asn1Primitive.value = null;
            asn1Primitive.tag = tag.clone();
            if (value != null) {
                asn1Primitive.value = value.clone();
            } else {
                asn1Primitive.value = null;
            }
            element = asn1Primitive;
        }
        elements.add(element);
        // Example: 30 03 02 01 05 yields one constructed element holding a primitive with tag 02
        // and value 05, and returns 5.
        return valueOffset + length;
    }

    public static Vector parseAll(int offset, byte[] data) throws FrameException {
        // An offset equal to data.length passes both checks and returns an empty Vector.
        if (data == null || data.length == 0 || offset > data.length) {
            throw new FrameException("no input!");
        }
        int length = data.length - offset;
        if (data.length == 0 || offset > data.length || offset + length > data.length) {
            throw new FrameException("no input!");
        }
        Vector vector = new Vector();
        while (offset < data.length) {
            offset = parseElement(vector, data, offset);
        }
        return vector;
    }
}
