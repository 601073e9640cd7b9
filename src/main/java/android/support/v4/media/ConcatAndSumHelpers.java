package android.support.v4.media;

/**
 * Outlined helpers (R8 put them in this package): string building and frame arithmetic.
 */
public final class ConcatAndSumHelpers {

    private ConcatAndSumHelpers() {
    }

    /** Joins the three parts. */
    public static String concat(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    /** The sum of the four numbers. */
    public static int sum(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }
}
