package androidx.collection;

/**
 * Outlined helper (R8 put it in this package) of the generated toString() methods.
 */
public final class ToStringText {

    private ToStringText() {
    }

    /**
     * Starts the text of a toString() with four parts. The date pattern is that of the dates that
     * the text shows; they arrive already formatted.
     */
    public static StringBuilder startWithFourParts(String datePattern, Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth);
    }
}
