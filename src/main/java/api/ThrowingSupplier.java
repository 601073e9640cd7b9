/*
 * Supplier whose get may throw ServiceException, so service calls can be passed as lambdas.
 */
package api;

@FunctionalInterface
public interface ThrowingSupplier<T> {

    T get() throws ServiceException;

}
