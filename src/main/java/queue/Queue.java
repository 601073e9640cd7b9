/*
 * Minimal queue: offer adds, poll removes and may throw a checked exception.
 */
package queue;

public interface Queue<T> {
    boolean offer(T value);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
