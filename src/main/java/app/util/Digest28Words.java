/*
 * Configures an IntDigest with an eight-word initial state and digest length 28. Its block length
 * and name come from DigestInfo.Digest28Words.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest28Words extends IntDigest<Digest28Words> {
    public static final Companion Companion = new Companion();
    public static final int[] initialState = {-1056596264, 914150663, 812702999, -150054599, -4191439, 1750603025, 1694076839, -1090891868};

    public static final class Companion {
    }

    @Override
    public final int[] initialState() {
        // Returns the static array as is, so any write would reach every instance.
        return initialState;
    }

    @Override
    public final int getBlockLength() {
        return DigestInfo.Digest28Words.INSTANCE.blockLength;
    }

    @Override
    public final int getDigestLength() {
        return 28;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest28Words.INSTANCE.name;
    }
}
