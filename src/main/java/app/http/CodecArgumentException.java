/*
 * IllegalArgumentException subtype that takes only a message and adds no state.
 */
package app.http;

public final class CodecArgumentException extends IllegalArgumentException {
    public CodecArgumentException(String message) {
        super(message);
    }
}
