/*
 * ClassCastException subtype built only with a detail message.
 */
package coroutines;

public final class TypeMismatchException
extends ClassCastException {
    public TypeMismatchException(String message) {
        super(message);
    }
}
