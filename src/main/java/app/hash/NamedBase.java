package app.hash;

/**
 * Unchecked error of the digests about a buffer of the wrong length.
 */
public class NamedBase extends RuntimeException {
    public NamedBase(String message) {
        super(message);
    }
}
