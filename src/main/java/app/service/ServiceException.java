package app.service;

/**
 * A failure of a service call, wrapping the storage or mapping error that caused it.
 */
public class ServiceException extends Exception {

    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(String message) {
        super(message);
    }
}
