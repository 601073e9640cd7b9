package android.support.v4.media;

/**
 * Outlined helpers (R8 put them in this package): string building and frame arithmetic.
 */
public final class e {

    private e() {
    }

    /** Joins the three parts. */
    public static String c(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    /** The sum of the four numbers. */
    public static int a(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }
}
