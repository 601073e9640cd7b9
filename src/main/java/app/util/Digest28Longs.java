/*
 * Configures a LongSpongeDigest with a sixteen-entry long table and digest length 28, and takes
 * its name from DigestInfo.Digest28Longs. Block length is left to the base class.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest28Longs extends LongSpongeDigest<Digest28Longs> {
    public static final Companion Companion = new Companion();
    public static final long[] tableJ = {3314329792955455660L, -5873629778441521945L, -6592407812722126314L, -5161062746532997996L, 7411105978436841583L, -3558227318719964452L, 1290336678912093712L, -462598081155037503L, 1967821647772139699L, -7496626961025630055L, -2531142125762206765L, -6615250334072464792L, 2500810107236295140L, -3065635687750079248L, 1555446023024487359L, -7633076966351639954L};

    public static final class Companion {
    }

    @Override
    public final int getDigestLength() {
        return 28;
    }

    @Override
    public final long[] tableJ() {
        // The same static array goes to every caller, not a copy, so a change to it affects every
        // instance.
        return tableJ;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest28Longs.INSTANCE.name;
    }
}
