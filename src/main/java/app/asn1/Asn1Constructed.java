/*
 * Element whose value is a list of child elements, sized from the children's encoded lengths.
 * getContent flattens the children into their bare content bytes and drops their tag and length
 * headers.
 */
package app.asn1;

import app.encoding.BerUtils;

import java.util.Arrays;
import java.util.Vector;

public final class Asn1Constructed extends AbstractAsn1Object {
    public Vector<Asn1Element> children = null;

    @Override
    public final int getEncodedLength() {
        // The total is the BerUtils.berLengthBytes count for the children's sum, plus the
        // children's encoded bytes, plus this element's own tag bytes.
        int childrenLength = getChildrenLength();
        return BerUtils.berLengthBytes(childrenLength) + childrenLength + this.tag.length;
    }

    // Concatenates the content of all children
    @Override
    public final byte[] getContent() {
        int childrenLength = getChildrenLength();
        if (childrenLength == 0) {
            return null;
        }
        // The buffer is sized by the summed encoded lengths, which include the child headers, so
        // it is at least as large as the content; copyOf trims it to the bytes actually written.
        byte[] result = new byte[childrenLength];
        int offset = 0;
        int childIndex = 0;
        while (childIndex < this.children.size()) {
            byte[] content = this.children.elementAt(childIndex).getContent();
            int position = offset;
            for (int k = 0; k < content.length; k++) {
                result[position] = content[k];
                position++;
            }
            childIndex++;
            offset = position;
        }
        return Arrays.copyOf(result, offset);
    }

    public final int getChildrenLength() {
        // Null children and an empty list both count as zero, which makes getContent return null.
        if (this.children == null || this.children.size() == 0) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < this.children.size(); i++) {
            total += this.children.elementAt(i).getEncodedLength();
        }
        return total;
    }

    @Override
    public final String toString() {
        return "ConstructedObject{_vals=" + this.children + "}";
    }
}
