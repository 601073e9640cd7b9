/*
 * Configures a LongDigest with an eight-entry long initial state and digest length 48. Block
 * length and name come from DigestInfo.Digest48Longs.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest48Longs extends LongDigest<Digest48Longs> {
    public static final Companion Companion = new Companion();
    public static final long[] initialStateD = {-3766243637369397544L, 7105036623409894663L, -7973340178411365097L, 1526699215303891257L, 7436329637833083697L, -8163818279084223215L, -2662702644619276377L, 5167115440072839076L};

    public static final class Companion {
    }

    @Override
    public final long[] initialStateD() {
        // Returns the static array itself, so changing it would alter the start state of every
        // instance.
        return initialStateD;
    }

    @Override
    public final int getBlockLength() {
        return DigestInfo.Digest48Longs.INSTANCE.blockLength;
    }

    @Override
    public final int getDigestLength() {
        return 48;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest48Longs.INSTANCE.name;
    }
}
