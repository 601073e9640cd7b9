/*
 * A Function whose argument and result share one type; identity() returns a new e.
 */
package java.util.function;

import j$.time.e;

public interface UnaryOperator<T> extends Function<T, T> {

    public static <T> UnaryOperator<T> identity() {
        return new e(13);
    }
}
