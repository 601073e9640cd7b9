package androidx.collection;

/**
 * Outlined helpers (R8 put them in this package): string building.
 */
public final class f {

    private f() {
    }

    /** A new builder holding the text. */
    public static StringBuilder d(Object text) {
        return new StringBuilder().append(text);
    }

    /** Appends the text and then the character, and returns the builder's text. */
    public static String b(char last, Object text, StringBuilder builder) {
        return builder.append(text).append(last).toString();
    }
}
