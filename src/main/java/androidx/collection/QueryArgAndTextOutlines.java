package androidx.collection;

import java.util.Collection;

/**
 * Outlined helpers (R8 put them in this package): query arguments and string building.
 */
public final class QueryArgAndTextOutlines {

    private QueryArgAndTextOutlines() {
    }

    /**
     * Adds the value to the query arguments as text and returns the next loop index.
     */
    public static int addArgumentAndAdvance(Object value, Collection<? super String> args, int index, int step) {
        args.add(String.valueOf(value));
        return index + step;
    }

    /** Joins the two parts. */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** Appends the four parts to the builder. */
    public static void appendFour(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
