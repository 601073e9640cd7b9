/*
 * Configures an IntSpongeDigest with an eight-entry int table and digest length 28. Name and block
 * length stay with the base class, and the table is shared, not copied.
 */
package app.util;

public final class Digest28Table extends IntSpongeDigest<Digest28Table> {
    public static final Companion Companion = new Companion();
    public static final int[] tableL = {-1013548441, -1011061728, 1271119043, -1480344469, 740313953, 1953001324, 1768254309, 542469737};

    public static final class Companion {
    }

    @Override
    public final int[] tableL() {
        return tableL;
    }

    @Override
    public final int getDigestLength() {
        return 28;
    }
}
