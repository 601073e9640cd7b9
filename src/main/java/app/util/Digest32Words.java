/*
 * Configures an IntDigest with an eight-word initial state and digest length 32. Block length and
 * name come from DigestInfo.Digest32Words.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest32Words extends IntDigest<Digest32Words> {
    public static final Companion Companion = new Companion();
    public static final int[] initialStateC = {1779033703, -1150833019, 1013904242, -1521486534, 1359893119, -1694144372, 528734635, 1541459225};

    public static final class Companion {
    }

    @Override
    public final int[] initialState() {
        // The static array is handed out uncopied, so a write by any caller would change it for
        // all instances.
        return initialStateC;
    }

    @Override
    public final int getBlockLength() {
        return DigestInfo.Digest32Words.INSTANCE.blockLength;
    }

    @Override
    public final int getDigestLength() {
        return 32;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest32Words.INSTANCE.name;
    }
}
