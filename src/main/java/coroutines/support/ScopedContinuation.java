/*
 * Coroutine that completes by handing its result to a single outer continuation. resumeDirect
 * resumes that continuation in place, resumeCancellable goes through the intercepted continuation,
 * and getCallerFrame exposes it for frame walking.
 */
package coroutines.support;

import kotlin.coroutines.Continuation;
import coroutines.core.AbstractCoroutine;
import coroutines.core.CompletionStates;
import coroutines.intrinsics.CloseableUtils;
import coroutines.jvm.CoroutineStackFrame;

import kotlin.coroutines.CoroutineContext;

public class ScopedContinuation<T>
extends AbstractCoroutine<T>
implements CoroutineStackFrame {
    public final Continuation<T> continuation;

    public ScopedContinuation(CoroutineContext context, Continuation<? super T> continuation) {
        super(context, true, true);
        this.continuation = (Continuation<T>) continuation;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.continuation;
        // Returns null when the outer continuation is not a CoroutineStackFrame, which ends the
        // frame chain here.
        CoroutineStackFrame frame = continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
        return frame;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    public void onCancelled() {
    }

    @Override
    public void resumeCancellable(Object object) {
        Continuation intercepted = CloseableUtils.intercepted(this.continuation);
        // Both resume paths first pass the state through recoverResult; this one resumes the
        // intercepted continuation rather than the raw one.
        SyvaTorState.resumeCancellable(CompletionStates.recoverResult(object), intercepted);
    }

    @Override
    public void resumeDirect(Object object) {
        this.continuation.resumeWith(CompletionStates.recoverResult(object));
    }
}
