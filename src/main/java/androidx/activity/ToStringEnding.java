package androidx.activity;

/**
 * String-building outline shared by generated toString methods: ends the builder with the last
 * int field and the closing character.
 */
public final class ToStringEnding {
    private ToStringEnding() {
    }

    public static String endWithInt(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
