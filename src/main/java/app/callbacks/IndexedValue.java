/*
 * Immutable pair of an integer index and the value stored at it.
 */
package app.callbacks;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int i, T t) {
        this.index = i;
        this.value = t;
    }
}
