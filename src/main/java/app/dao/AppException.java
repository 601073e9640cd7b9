package app.dao;

/**
 * Checked exception, so callers must catch or declare it.
 */
public final class AppException extends Exception {

    /**
     * @param message Exception message
     */
    public AppException(String message) {
        super(message);
    }

    /**
     * @param cause Cause of exception
     */
    public AppException(Throwable cause) {
        super(cause);
    }
}
