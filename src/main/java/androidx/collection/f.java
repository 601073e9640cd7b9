package androidx.collection;

/**
 * Outlined helpers (R8 put them in this package): string building. An instance is mergeSync's
 * zipper: a run's step number and its value (an Optional) become one IndexedValue.
 */
public final class f implements io.reactivex.rxjava3.functions.BiFunction<Object, Object, Object> {

    public f() {
    }

    @Override
    public Object apply(Object step, Object value) {
        return new app.callbacks.IndexedValue<>((Integer) step, ((java.util.Optional<?>) value).orElse(null));
    }

    /** A new builder holding the text. */
    public static StringBuilder newBuilder(Object text) {
        return new StringBuilder().append(text);
    }

    /** Appends the text and then the character, and returns the builder's text. */
    public static String appendTextAndChar(char last, Object text, StringBuilder builder) {
        return builder.append(text).append(last).toString();
    }
}
