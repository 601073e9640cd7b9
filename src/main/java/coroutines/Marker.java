/*
 * Generic interface with no members; implementing it adds only a type.
 */
package coroutines;

public interface Marker<R> {
}
