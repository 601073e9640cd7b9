/*
 * Queue subtype that adds no methods; implementations share Queue's contract.
 */
package queue;

public interface BoundedQueue<T> extends Queue<T> {
}
