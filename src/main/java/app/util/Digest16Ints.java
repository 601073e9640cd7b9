/*
 * Configures an IntWordDigest with a sixteen-entry int round table and a digest length of 28.
 * Block length and name come from the DigestInfo.Digest16Ints entry.
 */
package app.util;

import algorithm.DigestInfo;

public final class Digest16Ints extends IntWordDigest<Digest16Ints> {
    public static final Companion Companion = new Companion();
    public static final int[] roundTable = {66051, 67438087, 134810123, 202182159, 269554195, 336926231, 404298267, 471670303, 539042339, 606414375, 673786411, 741158447, 808530483, 875902519, 943274555, 1010646591};

    public static final class Companion {
    }

    @Override
    public final int[] roundTable() {
        // Returns the static array itself, not a copy, so a write to it would change the table for
        // every instance.
        return roundTable;
    }

    @Override
    public final int getBlockLength() {
        return DigestInfo.Digest16Ints.INSTANCE.blockLength;
    }

    @Override
    public final int getDigestLength() {
        return 28;
    }

    @Override
    public final String toString() {
        return DigestInfo.Digest16Ints.INSTANCE.name;
    }
}
