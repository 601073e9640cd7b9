/*
 * Lazy that always counts as initialized and always yields null; toString prints "null".
 */
package coroutines;

import java.io.Serializable;

public final class NullLazy<T> implements Lazy<T>, Serializable {
    @Override
    public T getValue() {
        return null;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return "null";
    }
}
