/*
 * Configures an IntWordDigest with its own sixteen-entry round table and digest length 32. Block
 * length and name come from DigestInfo.Digest32Ints.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest32Ints extends IntWordDigest<Digest32Ints> {
    public static final Companion Companion = new Companion();
    public static final int[] roundTableB = {1078018627, 1145390663, 1212762699, 1280134735, 1347506771, 1414878807, 1482250843, 1549622879, 1616994915, 1684366951, 1751738987, 1819111023, 1886483059, 1953855095, 2021227131, 2088599167};

    public static final class Companion {
    }

    @Override
    public final int[] roundTable() {
        // The override returns the static roundTableB array itself, so every instance reads the
        // same uncopied table.
        return roundTableB;
    }

    @Override
    public final int getBlockLength() {
        return DigestInfo.Digest32Ints.INSTANCE.blockLength;
    }

    @Override
    public final int getDigestLength() {
        return 32;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest32Ints.INSTANCE.name;
    }
}
