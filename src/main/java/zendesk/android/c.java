/*
 * A coroutine body that registers a new or.a_2 observer on the whole process's lifecycle and
 * returns it. create builds a fresh instance bound to the completion and ignores its value
 * argument; invoke then runs that instance at once with Unit as the result.
 */
package zendesk.android;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zendesk.android.Zendesk$Companion$initialize$3$processLifecycleEventObserver$1", f = "Zendesk.kt", l = {}, m = "invokeSuspend")
public final class c extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new c(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((c) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here before any observer is added.
        ResultKt.throwOnFailure(result);
        // register a new observer for the process lifecycle
        or.a_2 observer = new or.a_2();
        // Each run adds another observer, and the androidx lifecycle requires addObserver to be
        // called on the main thread.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(observer);
        return observer;
    }

    public c() {
        super(0);
        throw null;
    }

    public c(int arity, Continuation completion) {
        super(arity, completion);
    }
}
