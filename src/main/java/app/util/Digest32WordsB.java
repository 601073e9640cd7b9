/*
 * Configures an IntDigestBase with an eight-word state array, returned through initialStateB, and
 * digest length 32. The array is shared, not copied, on each call.
 */
package app.util;

public final class Digest32WordsB extends IntDigestBase<Digest32WordsB> {
    public static final Companion Companion = new Companion();
    public static final int[] initialStateE = {1237007943, 645170701, -1464626516, 35308774, 1083343823, 1645108614, 1838325195, -1765004661};

    public static final class Companion {
    }

    @Override
    public final int[] initialStateB() {
        return initialStateE;
    }

    @Override
    public final int getDigestLength() {
        return 32;
    }
}
