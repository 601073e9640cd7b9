/*
 * Configures an IntRoundDigest with a thirty-two-entry int table through tableM and digest length
 * 64. Name and block length are inherited from the base class.
 */
package app.util;

public final class Digest64Table2 extends IntRoundDigest<Digest64Table2> {
    public static final Companion Companion = new Companion();
    public static final int[] tableM = {719989345, 1358206164, 760449931, 1097324606, 1072571155, -956182644, -868641138, 1353471637, 1296222087, -1505253197, -1748038673, -2107947721, -285711150, -232746812, -790246093, -1573318226, -53241639, 344974469, 453082095, -1237039822, 1783849305, 804616220, -1845855948, 230350505, -698578389, -1515778443, -1312414634, -1132894858, 421644535, -409429263, 2006307398, -734119100};

    public static final class Companion {
    }

    @Override
    public final int[] tableM() {
        // Returns the shared static array uncopied, so a change to it would reach every instance.
        return tableM;
    }

    @Override
    public final int getDigestLength() {
        return 64;
    }
}
