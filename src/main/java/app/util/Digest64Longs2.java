/*
 * Configures a LongBlockDigest with a sixteen-entry long round table, returned through
 * roundTableC, and digest length 64. Block length and name come from DigestInfo.Digest64Longs2.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest64Longs2 extends LongBlockDigest<Digest64Longs2> {
    public static final Companion Companion = new Companion();
    public static final long[] roundTableD = {-9186918263483431289L, -8608196880778817905L, -8029475498074204521L, -7450754115369591137L, -6872032732664977753L, -6293311349960364369L, -5714589967255750985L, -5135868584551137601L, -4557147201846524217L, -3978425819141910833L, -3399704436437297449L, -2820983053732684065L, -2242261671028070681L, -1663540288323457297L, -1084818905618843913L, -506097522914230529L};

    public static final class Companion {
    }

    @Override
    public final long[] roundTableC() {
        // Returns the static roundTableD array rather than a copy, so every instance shares it and
        // a write would affect all of them.
        return roundTableD;
    }

    @Override
    public final int getBlockLength() {
        return DigestInfo.Digest64Longs2.INSTANCE.blockLength;
    }

    @Override
    public final int getDigestLength() {
        return 64;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest64Longs2.INSTANCE.name;
    }
}
