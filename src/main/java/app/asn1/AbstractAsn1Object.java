/*
 * Base for parsed elements: stores raw tag bytes and derives a tag length.
 */
package app.asn1;

import app.util.hex.HexCodec;

public abstract class AbstractAsn1Object implements Asn1Element {

    public byte[] tag = null;

    @Override
    public final int getTagLength() {
        return HexCodec.bytesToInt(this.tag.length, this.tag);
    }
}
