/*
 * Abstract Wrapper subclass that passes its value straight to Wrapper's constructor.
 */
package app.types;

public abstract class ObjectWrapper extends Wrapper {
    public ObjectWrapper(Object value) {
        super(value);
    }
}
