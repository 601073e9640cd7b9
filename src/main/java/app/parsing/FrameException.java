package app.parsing;

/**
 * Thrown when a received frame (here a BER TLV structure) is malformed.
 */
public class FrameException extends Exception {
    public FrameException(String message) {
        super(message);
    }
}
