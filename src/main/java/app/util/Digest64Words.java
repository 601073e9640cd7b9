/*
 * Configures a LongDigestBase with eight long round constants and digest length 64. Block length
 * and name come from DigestInfo.Digest64Words.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest64Words extends LongDigestBase<Digest64Words> {
    public static final Companion Companion = new Companion();
    public static final long[] roundConstants = {7640891576956012808L, -4942790177534073029L, 4354685564936845355L, -6534734903238641935L, 5840696475078001361L, -7276294671716946913L, 2270897969802886507L, 6620516959819538809L};

    public static final class Companion {
    }

    @Override
    public final int getBlockLength() {
        return DigestInfo.Digest64Words.INSTANCE.blockLength;
    }

    @Override
    public final int getDigestLength() {
        return 64;
    }

    @Override
    public final long[] roundConstants() {
        // The values match Digest64Longs.initialStateF. Each class keeps its own array, and this
        // method returns it uncopied.
        return roundConstants;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest64Words.INSTANCE.name;
    }
}
