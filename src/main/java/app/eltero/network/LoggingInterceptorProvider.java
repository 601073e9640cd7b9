/*
 * Builds a fresh LoggingInterceptor2 on each get, backed by a new androidx.collection.j instance.
 * It sets the level to NONE and calls configure before returning the interceptor.
 */
package app.eltero.network;

import di.provider.ValueProvider;
import logging.LoggingInterceptor2;

public final class LoggingInterceptorProvider implements ValueProvider {
    @Override
    public final Object get() {
        androidx.collection.j logger = new androidx.collection.j();
        LoggingInterceptor2 loggingInterceptor2 = new LoggingInterceptor2(logger);
        loggingInterceptor2.setLevel(LoggingInterceptor2.LogLevel.NONE);
        loggingInterceptor2.configure();
        return loggingInterceptor2;
    }
}
