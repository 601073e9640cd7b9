/*
 * Sets the digest length of a ByteDigestBase to 28 and adds nothing else.
 */
package app.util;

public final class Digest28Bytes extends ByteDigestBase<Digest28Bytes> {
    @Override
    public final int getDigestLength() {
        return 28;
    }
}
