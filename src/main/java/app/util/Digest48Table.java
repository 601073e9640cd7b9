/*
 * Configures an IntSpongeDigest2 with a sixteen-entry int table through tableR and digest length
 * 48. Name and block length come from the base class, and the table is returned uncopied.
 */
package app.util;

public final class Digest48Table extends IntSpongeDigest2<Digest48Table> {
    public static final Companion Companion = new Companion();
    public static final int[] tableR = {1701540978, 1869899107, 1752066405, 1798053955, 1869443189, 1952805408, 1399153525, 1919513721, 543256164, 541683300, 1970500722, 1767992352, 1131575664, 1953458034, 1634756729, 740313953};

    public static final class Companion {
    }

    @Override
    public final int[] tableR() {
        return tableR;
    }

    @Override
    public final int getDigestLength() {
        return 48;
    }
}
