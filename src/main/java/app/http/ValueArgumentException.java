/*
 * IllegalArgumentException subtype that carries only a message.
 */
package app.http;

public final class ValueArgumentException extends IllegalArgumentException {
    public ValueArgumentException(String message) {
        super(message);
    }
}
