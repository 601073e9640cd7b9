package androidx.compose.animation;

import java.util.Collection;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Outlined helpers (R8 put them in this package): column lists, string building and background
 * work.
 */
public final class b_2 {

    private b_2() {
    }

    /** Adds the qualified column "table" + "column" to the list. */
    public static void addQualifiedColumn(String table, String column, Collection<? super String> columns) {
        columns.add(table + column);
    }

    /** Appends the four parts to the builder and returns its text. */
    public static String appendToString(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }

    /** Checks that the value, read from the named expression, is not null, and starts an empty builder. */
    public static StringBuilder checkNotNullNewBuilder(String value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return new StringBuilder();
    }

    /** The source, subscribed on the I/O scheduler. */
    public static <T> Observable<T> subscribeOnIo(Object companion, Observable<T> source) {
        return source.subscribeOn(Schedulers.io());
    }
}
