/*
 * Configures an IntDigestBase with an eight-word state array, supplied through initialStateB, and
 * digest length 28. Each call returns the same shared array.
 */
package app.util;

public final class Digest28WordsB extends IntDigestBase<Digest28WordsB> {
    public static final Companion Companion = new Companion();
    public static final int[] initialStateB = {1735717660, -1727340016, -931315084, -917216399, 1655877288, 1264058840, 460335200, -2077282281};

    public static final class Companion {
    }

    @Override
    public final int[] initialStateB() {
        return initialStateB;
    }

    @Override
    public final int getDigestLength() {
        return 28;
    }
}
