/*
 * Carries a message in its own field, with int code constants that no field here stores.
 */
package app.sorting;

public final class ServiceException extends Exception {
    public static final int ALREADY_EXISTS_EXCEPTION = 4;
    public static final int APPLICATION_EXCEPTION = 1;
    public static final int CANT_CHANGE_ACTIVE_CURRENT_USER = 7;
    public static final int CANT_CHANGE_PERMISSION_CURRENT_USER = 6;
    public static final int CANT_DELETE_CURRENT_USER = 5;
    public static final int DISK_FULL_EXCEPTION = 2;
    public static final int NOT_FOUND_EXCEPTION = 3;
    public static final int WORKSTATION_BINDING_ERROR = 8;
    public final String message;

    public ServiceException(String message, Exception exc) {
        // Neither constructor passes message to Throwable, so getMessage() returns the cause's
        // toString() here and null in the other constructor; read the message field instead.
        super(exc);
        this.message = message;
    }

    public ServiceException(String message) {
        this.message = message;
    }
}
