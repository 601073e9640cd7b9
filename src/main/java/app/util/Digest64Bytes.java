/*
 * Gives a ByteDigest digest length 64 and the name from DigestInfo.Digest64Bytes. The
 * constructor's byte is passed unchanged to the base class.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest64Bytes extends ByteDigest<Digest64Bytes> {
    public Digest64Bytes(byte b) {
        super(b);
    }

    @Override
    public final int getDigestLength() {
        return 64;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest64Bytes.INSTANCE.name;
    }
}
