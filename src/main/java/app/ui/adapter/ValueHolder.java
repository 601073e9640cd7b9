/*
 * Wraps a value with a mutable changed flag; toString gives "null" when the value is absent.
 */
package app.ui.adapter;

public final class ValueHolder<T> {
    public boolean changed = false;
    public final T value;

    public ValueHolder(Object value) {
        this.value = (T) value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
