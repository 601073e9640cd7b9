/*
 * Configures an IntSpongeDigest2 in the same shape as Digest48Table, but with its own
 * sixteen-entry table and digest length 64. The table is shared, not copied.
 */
package app.util;

public final class Digest64TableB extends IntSpongeDigest2<Digest64TableB> {
    public static final Companion Companion = new Companion();
    public static final int[] tableRB = {1937007973, 1819304306, 1797276018, 1701732965, 1919361073, 808198242, 1970479154, 875836972, 541207859, 808464672, 1281717622, 1701719368, 1702258034, 1818584364, 541222252, 1734964589};

    public static final class Companion {
    }

    @Override
    public final int[] tableR() {
        return tableRB;
    }

    @Override
    public final int getDigestLength() {
        return 64;
    }
}
