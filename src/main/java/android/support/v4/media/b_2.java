package android.support.v4.media;

/**
 * Outlined helper (R8 put it in this package): string building.
 */
public final class b_2 {

    private b_2() {
    }

    /** Appends the two parts to the builder and returns its text. */
    public static String e(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }
}
