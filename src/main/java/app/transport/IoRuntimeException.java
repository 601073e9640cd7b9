package app.transport;

import java.io.IOException;

/**
 * Unchecked wrapper around an {@link IOException}.
 */
public final class IoRuntimeException extends RuntimeException {
    /** The exception this was created with. */
    public final IOException cause;
    /** Starts as {@link #cause}; may be replaced later. */
    public IOException pendingCause;

    public IoRuntimeException(IOException cause) {
        super(cause);
        this.cause = cause;
        // Both fields start as the same exception; only pendingCause can change, so cause always
        // keeps the original.
        pendingCause = cause;
    }
}
