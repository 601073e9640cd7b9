package tracker;

import android.os.Bundle;

import useractions.ServiceError;

/**
 * Where the app reports failures and notable events (failed printer commands, sync errors).
 * LoggerExceptionTracker is the implementation the app's graph hands out.
 */
public interface ExceptionTracker {

    void logThrowable(Throwable throwable);

    void logServiceException(ServiceError serviceError, Bundle bundle);

    void logEvent(String eventName, String value, Bundle extras);
}
