/*
 * Configures a LongDigest with an eight-entry long initial state and digest length 64. Block
 * length and name come from DigestInfo.Digest64Longs.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest64Longs extends LongDigest<Digest64Longs> {
    public static final Companion Companion = new Companion();
    public static final long[] initialStateF = {7640891576956012808L, -4942790177534073029L, 4354685564936845355L, -6534734903238641935L, 5840696475078001361L, -7276294671716946913L, 2270897969802886507L, 6620516959819538809L};

    public static final class Companion {
    }

    @Override
    public final long[] initialStateD() {
        // These eight values equal those in Digest64Words.roundConstants, but the two classes keep
        // separate arrays, and each array is returned uncopied.
        return initialStateF;
    }

    @Override
    public final int getBlockLength() {
        return DigestInfo.Digest64Longs.INSTANCE.blockLength;
    }

    @Override
    public final int getDigestLength() {
        return 64;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest64Longs.INSTANCE.name;
    }
}
