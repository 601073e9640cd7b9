/*
 * Supplier2 of Object that also exposes a value through getValue.
 */
package app.util.callbacks;

public interface ValueSupplier extends Supplier2<Object> {

   Object getValue();
}
