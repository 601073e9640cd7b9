package app.base;

import java.io.Serializable;

/**
 * An abstract optional value; Present is the case that holds one.
 */
public abstract class Optional<T> implements Serializable {

    public abstract T get();

    public abstract boolean isPresent();

    public abstract Object or(w1.b_2 supplier);

    public abstract T orNull();

    public abstract Optional transform(androidx.activity.result.a_2 function);
}
