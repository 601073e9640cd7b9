/*
 * Boolean test on one value that may throw any checked Exception.
 */
package function;

public interface ThrowingPredicate<T> {

    boolean test(T value) throws Exception;
}
