/*
 * Coroutine exception handler that acts only on Android API levels 26 and 27. There it passes the
 * exception to the handler returned by Thread's static getUncaughtExceptionPreHandler, which it
 * finds by reflection and caches after the first lookup. At every other API level handleException
 * does nothing. Anything thrown while invoking is rethrown unchanged through sneakyThrow.
 */
package miridor;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AndroidExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holds this as a not-yet-looked-up marker. After the first lookup it holds the found Method,
     * or null when none qualifies, so the lookup is not repeated.
     */
    private volatile Object _preHandler = this;

    public AndroidExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Method method;
        try {
            int i = Build.VERSION.SDK_INT;
            if (Build.VERSION_CODES.O <= i && i < Build.VERSION_CODES.P) {
                Object obj = this._preHandler;
                if (obj != this) {
                    method = (Method) obj;
                } else {
                    try {
                        Method candidate = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                        // The method is invoked below with a null target, so only a public static
                        // method can be used.
                        if (Modifier.isPublic(candidate.getModifiers()) && Modifier.isStatic(candidate.getModifiers())) {
                            method = candidate;
                        } else {
                            method = null;
                        }
                    } catch (Throwable unused) {
                        method = null;
                    }
                    this._preHandler = method;
                }

                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
                // A null method, or a return value that is not a handler, leaves the exception
                // unforwarded.
                Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
                if (invoke instanceof Thread.UncaughtExceptionHandler) {
                    uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
                }
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable t) {
            // The original throwable, for example an InvocationTargetException from invoke,
            // escapes without being wrapped or declared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
