/*
 * Sets the digest length of a BaseDigest to 28 and adds nothing else.
 */
package app.util;

public final class Digest28Bytes2 extends BaseDigest<Digest28Bytes2> {
    @Override
    public final int getDigestLength() {
        return 28;
    }
}
