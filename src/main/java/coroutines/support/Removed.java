/*
 * Holds a CachedResponseHolder, and toString places the holder's own string inside Removed[...].
 */
package coroutines.support;

public final class Removed {
    public final CachedResponseHolder value;

    public Removed(CachedResponseHolder cachedResponseHolder) {
        this.value = cachedResponseHolder;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.value + ']';
    }
}
