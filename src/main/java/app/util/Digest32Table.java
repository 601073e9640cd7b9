/*
 * Configures an IntSpongeDigest with an eight-entry table, returned through tableL from tableLB,
 * and digest length 32. Name and block length are inherited.
 */
package app.util;

public final class Digest32Table extends IntSpongeDigest<Digest32Table> {
    public static final Companion Companion = new Companion();
    public static final int[] tableLB = {1986359923, 1769235817, 1948273765, 1970693486, 740312165, 1885434484, 1701668206, 1948271980};

    public static final class Companion {
    }

    @Override
    public final int[] tableL() {
        return tableLB;
    }

    @Override
    public final int getDigestLength() {
        return 32;
    }
}
