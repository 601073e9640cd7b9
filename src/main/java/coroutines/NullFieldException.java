/*
 * NullPointerException subtype, built with or without a detail message.
 */
package coroutines;

public final class NullFieldException
extends NullPointerException {
    public NullFieldException() {
    }

    public NullFieldException(String message) {
        super(message);
    }
}
