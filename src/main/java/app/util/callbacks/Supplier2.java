package app.util.callbacks;

/**
 * Single-method supplier; get2 returns a value of type T.
 */
public interface Supplier2<T> {

   T get2();
}
