package androidx.collection;

/**
 * Outlined helper (R8 put it in this package): string building.
 */
public final class g {

    private g() {
    }

    /** A new builder holding the two parts. */
    public static StringBuilder e(Object first, Object second) {
        return new StringBuilder().append(first).append(second);
    }
}
