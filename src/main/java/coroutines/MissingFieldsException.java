/*
 * Unchecked exception for messages lacking required fields; the int constructor ignores its
 * argument and leaves the message null.
 */
package coroutines;

public final class MissingFieldsException
extends RuntimeException {
    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public MissingFieldsException(int i) {
    }
}
