/*
 * IllegalArgumentException subtype holding just a message.
 */
package app.http;

public final class ValueRangeException extends IllegalArgumentException {
    public ValueRangeException(String message) {
        super(message);
    }
}
