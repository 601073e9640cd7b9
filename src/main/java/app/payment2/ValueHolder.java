/*
 * Holds one value of type T, fixed in a final field at construction.
 */
package app.payment2;

public final class ValueHolder<T> {
    public final T value;

    public ValueHolder(T obj) {
        this.value = obj;
    }
}
