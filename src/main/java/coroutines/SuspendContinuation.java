/*
 * Continuation that records one suspension and its resumption: suspendWith saves the caller's
 * continuation and input and reports COROUTINE_SUSPENDED, and resumeWith later stores the result
 * and drops the saved continuation. It runs in the empty coroutine context.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import messaging.DocumentsFragmentComponent;
import messaging.MessageHandler;

public final class SuspendContinuation<I, O> extends CoroutineStep<I, O>
implements Continuation<O> {
    public Continuation<Object> continuation;
    public Object input;
    public Object result;
    public MessageHandler scope;

    @Override
    public final CoroutineSingletons suspendWith(UnitValue value, DocumentsFragmentComponent continuation) {
        // The argument must implement Continuation, or this cast throws ClassCastException.
        this.continuation = (Continuation<Object>) continuation;
        this.input = value;
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.result = result;
        this.continuation = null;
    }
}
