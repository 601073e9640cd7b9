/*
 * Coroutine exception handler that, once placed in a coroutine context, accepts every exception
 * passed to it and does nothing with it.
 */
package app.util4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // The exception is ignored.
    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
    }

    /**
     * The given key is the key this element is stored under in a CoroutineContext.
     */
    public LoggingExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
