/*
 * Sets the digest length of a ByteDigestBase to 32 and adds nothing else.
 */
package app.util;

public final class Digest32Bytes extends ByteDigestBase<Digest32Bytes> {
    @Override
    public final int getDigestLength() {
        return 32;
    }
}
