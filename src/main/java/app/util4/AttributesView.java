/*
 * Contract for a store of values keyed by typed AttributeKey objects. It offers put, get, remove,
 * a presence check, a list of keys, and get-or-compute through an initializer.
 */
package app.util4;

import java.util.List;

public interface AttributesView {
    <T> void put(io.ktor.util.AttributeKey<T> key, T value);

    <T> T get(io.ktor.util.AttributeKey<T> key);

    <T> T computeIfAbsent(io.ktor.util.AttributeKey<T> key, kotlin.jvm.functions.Function0<? extends T> initializer);

    <T> T remove(io.ktor.util.AttributeKey<T> key);

    boolean contains(io.ktor.util.AttributeKey<?> key);

    List<io.ktor.util.AttributeKey<?>> keys();
}
