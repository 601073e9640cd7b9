/*
 * Checked exception for service calls, carrying an integer errorCode and the raw error text.
 */
package api;

public final class ServiceException extends Exception {

    public static final int HTTP_OK = 200;
    public static final int HTTP_NO_CONTENT = 204;
    public static final int HTTP_BAD_REQUEST = 400;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_BAD_METHOD = 405;
    public static final int HTTP_GONE = 410;
    public static final int HTTP_CONFLICT = 409;
    public static final int HTTP_INTERNAL_ERROR = 500;
    public static final int HTTP_SERVICE_UNAVAILABLE = 503;
    public static final int HTTP_GATEWAY_TIMEOUT = 504;
    public static final int HTTP_MULTIPLE_ID_DEVICE_ON_SAME_LICENSE = 423;

    /**
     * These local codes are all below 100, outside the HTTP status range, so they never collide
     * with the HTTP constants above.
     */
    public static final int SERVER_RESPONSE_INVALID = 1;
    public static final int APPLICATION_EXCEPTION = 2;
    public static final int SERVER_UNREACHABLE = 3;

    public final String message;
    public final int errorCode;

    public ServiceException(int code, String error) {
        // The message is the code followed directly by the text: 404 with "gone" gives "404gone",
        // and a null error gives "404", while the message field keeps the raw, possibly null,
        // text.
        super(code + "" + (error != null ? error : ""));
        this.errorCode = code;
        this.message = error;
    }

}
