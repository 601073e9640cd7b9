/*
 * IllegalStateException subtype that passes a message and a cause straight to its parent.
 */
package app.http;

public final class IllegalStateWrapper extends IllegalStateException {
    public IllegalStateWrapper(String message, Throwable cause) {
        super(message, cause);
    }
}
