package androidx.collection;

/**
 * Outlined helper (R8 put it in this package): string building.
 */
public final class TwoPartBuilder {

    private TwoPartBuilder() {
    }

    /** A new builder holding the two parts. */
    public static StringBuilder start(Object first, Object second) {
        return new StringBuilder().append(first).append(second);
    }
}
