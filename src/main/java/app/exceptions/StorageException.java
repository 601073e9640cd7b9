package app.exceptions;

/**
 * Checked exception that carries a message, and the cause where a caller gives one.
 */
public final class StorageException extends Exception {
    public StorageException(String str) {
        super(str);
    }

    public StorageException(String str, Throwable cause) {
        super(str, cause);
    }
}
