package app.frame;

/**
 * Thrown when a card reader frame is too short or malformed. Unchecked, as FrameCodec.encode
 * declares nothing.
 */
public class FrameException extends RuntimeException {
    public FrameException(String message) {
        super(message);
    }
}
