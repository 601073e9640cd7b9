/*
 * Supplier2 of Object that also exposes an inner Supplier2 of any type.
 */
package app.util.callbacks;

public interface NestedSupplier extends Supplier2<Object> {

   Supplier2<?> getInnerSupplier();
}
