/*
 * Gives a CoroutineDispatcher a fixed name. Dispatching, yielding and the dispatch-needed check go
 * straight to the wrapped dispatcher, while timeouts and delayed resumes go to a Delay chosen once
 * at construction.
 */
package coroutines.support;

import coroutines.core.CancellableContinuation;
import coroutines.core.DefaultDelay;
import coroutines.core.Delay;
import coroutines.core.DisposableHandle;
import coroutines.core.ScheduledTask;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DelegatingDispatcher
extends CoroutineDispatcher
implements Delay {
    public final Delay $$delegate_0;
    public final CoroutineDispatcher dispatcher;
    public final String name;

    public DelegatingDispatcher(CoroutineDispatcher coroutineDispatcher, String name) {
        // If the wrapped dispatcher also implements Delay, it handles delays itself; otherwise
        // DefaultDelay.INSTANCE does, and the choice never changes afterwards.
        Delay delay = coroutineDispatcher instanceof Delay ? (Delay) coroutineDispatcher : null;
        this.$$delegate_0 = delay == null ? DefaultDelay.INSTANCE : delay;
        this.dispatcher = coroutineDispatcher;
        this.name = name;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        this.dispatcher.dispatch(context, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        this.dispatcher.dispatchYield(context, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        return this.dispatcher.isDispatchNeeded(context);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long timeMillis, ScheduledTask task, CoroutineContext context) {
        return this.$$delegate_0.invokeOnTimeout(timeMillis, task, context);
    }

    @Override
    public final String toString() {
        // The name alone is the string form; the wrapped dispatcher's own toString is not
        // included.
        return this.name;
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        this.$$delegate_0.scheduleResumeAfterDelay(timeMillis, continuation);
    }
}
