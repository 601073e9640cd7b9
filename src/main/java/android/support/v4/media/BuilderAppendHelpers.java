package android.support.v4.media;

import io.reactivex.rxjava3.functions.Function;

/**
 * Outlined helper (R8 put it in this package): string building. As a lambda group (kind 6), the
 * mapper of the customer-display feature query: the page as it is.
 */
public final class BuilderAppendHelpers implements Function<Object, Object> {

    public final int kind;

    private BuilderAppendHelpers() {
        this.kind = 0;
    }

    public BuilderAppendHelpers(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        switch (kind) {
            case 6:
                return result;
            default:
                throw new IllegalStateException("lambda " + kind);
        }
    }

    /** Appends the two parts to the builder and returns its text. */
    public static String appendToString(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }
}
