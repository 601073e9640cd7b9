package app.exceptions;

/**
 * Checked exception that carries only a message, with no cause.
 */
public final class StorageException extends Exception {
    public StorageException(String str) {
        super(str);
    }
}
