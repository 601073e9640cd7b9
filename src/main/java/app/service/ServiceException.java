package app.service;

/**
 * A failure of a service call, wrapping the storage or mapping error that caused it.
 */
public class ServiceException extends Exception {

    /**
     * The failure's code, which the sync records as its error status. The storage and mapping
     * errors wrapped here carry none, so it is 0.
     */
    public final int errorCode = 0;

    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(String message) {
        super(message);
    }
}
