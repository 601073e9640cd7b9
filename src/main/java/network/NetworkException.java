package network;

/**
 * This exception extends {@link RuntimeException}.
 */
public final class NetworkException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public NetworkException(String message) {
        super(message);
    }
}
