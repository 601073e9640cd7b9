package app.util4;

import java.util.List;

/**
 * Keys are typed, so get, put and remove return that key's value type.
 */
public interface AttributesView {
    <T> void put(th.a_2<T> key, T value);

    <T> T get(th.a_2<T> key);

    <T> T computeIfAbsent(th.a_2<T> key, ek.a_2<? extends T> initializer);

    <T> T remove(th.a_2<T> key);

    boolean contains(th.a_2<?> key);

    List<th.a_2<?>> keys();
}
