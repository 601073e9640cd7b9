package android.support.v4.media;

/**
 * Outlined helpers (R8 put them in this package): string building.
 */
public final class a_2 {

    private a_2() {
    }

    /** Joins the four parts. */
    public static String c(Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }

    /** The prefix followed by the number. */
    public static String b(int value, String prefix) {
        return prefix + value;
    }
}
