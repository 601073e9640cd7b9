package android.support.v4.media;

import io.reactivex.rxjava3.functions.Function;

/**
 * Outlined helpers (R8 put them in this package): string building. As a lambda group (kind 7),
 * the mapper of the custom-payment query: the page as it is.
 */
public final class StringConcatHelpers implements Function<Object, Object> {

    public final int kind;

    private StringConcatHelpers() {
        this.kind = 0;
    }

    public StringConcatHelpers(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        switch (kind) {
            case 7:
                return result;
            default:
                throw new IllegalStateException("lambda " + kind);
        }
    }

    /** Joins the four parts. */
    public static String concat(Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }

    /** The prefix followed by the number. */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
