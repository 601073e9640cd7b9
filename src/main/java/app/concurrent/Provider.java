/*
 * Declares two accessors, current() and get(), each returning a value of type E.
 */
package app.concurrent;

public interface Provider<E> {
   E current();

   E get();
}
