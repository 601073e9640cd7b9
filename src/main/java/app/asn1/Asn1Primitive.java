/*
 * Leaf element holding value bytes; a null value counts as zero content bytes, and getContent
 * hands out the field itself rather than a copy.
 */
package app.asn1;

import app.encoding.BerUtils;

import java.util.Arrays;

public final class Asn1Primitive extends AbstractAsn1Object {
    public byte[] value = null;

    @Override
    public final int getEncodedLength() {
        int length = this.value != null ? this.value.length : 0;
        return BerUtils.berLengthBytes(length) + length + this.tag.length;
    }

    @Override
    public final byte[] getContent() {
        return this.value;
    }

    @Override
    public final String toString() {
        return "PrimitiveObject{_val=" + Arrays.toString(this.value) + "}";
    }
}
