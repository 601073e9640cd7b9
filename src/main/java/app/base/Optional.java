/*
 * Abstract holder of a possibly absent reference; subclasses define how get, or, orNull and
 * transform answer.
 */
package app.base;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {

    public abstract T get();

    public abstract boolean isPresent();

    public abstract Object or(com.google.common.base.Supplier supplier);

    public abstract T orNull();

    public abstract Optional transform(com.google.common.base.Function function);
}
