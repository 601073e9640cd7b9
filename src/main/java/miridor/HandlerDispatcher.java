/*
 * Base dispatcher whose invokeOnTimeout hands every timed block to DefaultDelay.instance with the
 * same delay, block and context, and returns that Disposable unchanged.
 */
package miridor;

import async.DefaultDelay;
import async.DelaySupport;
import async.Disposable;
import async.MainDispatcherBase;
import async.ScheduledTask;
import kotlin.coroutines.CoroutineContext;

public abstract class HandlerDispatcher extends MainDispatcherBase implements DelaySupport {
    @Override
    public Disposable invokeOnTimeout(long timeMillis, ScheduledTask block, CoroutineContext context) {
        return DefaultDelay.instance.invokeOnTimeout(timeMillis, block, context);
    }
}
