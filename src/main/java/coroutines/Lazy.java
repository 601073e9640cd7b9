/*
 * Value holder that can also report whether its value has been computed yet.
 */
package coroutines;

public interface Lazy<T> {
    public T getValue();

    public boolean isInitialized();
}
