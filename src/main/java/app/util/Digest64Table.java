/*
 * Configures an IntBlockDigest with a thirty-two-entry int table through tableQ and digest length
 * 64. There is no name or block length override, so both come from the base class.
 */
package app.util;

public final class Digest64Table extends IntBlockDigest<Digest64Table> {
    public static final Companion Companion = new Companion();
    public static final int[] tableQ = {195128213, 1928960429, -1611873618, -1171102468, 1586055465, -1902169883, 790473271, -252525224, -1404017085, -1459210843, -497318005, -1430812785, -2004779142, 167938347, 1436185936, 1502569854, 2129617057, 1802560488, -1676208943, -1185357144, -1425905826, -316931761, -846371397, -38297001, 153438361, -694564932, -1877362980, 730866404, -1885255338, 566205395, -1186133693, 1878907938};

    public static final class Companion {
    }

    @Override
    public final int[] tableQ() {
        // Callers get the same static instance on every call, so the table must stay unmodified.
        return tableQ;
    }

    @Override
    public final int getDigestLength() {
        return 64;
    }
}
