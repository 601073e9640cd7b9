/*
 * A two-argument coroutine lambda whose body does no work. invoke builds a fresh instance through
 * create and runs invokeSuspend with Unit. invokeSuspend rethrows a failed result through
 * throwOnFailure and otherwise returns Unit.
 */
package http.observer;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.ktor.client.plugins.observer.ResponseObserver$Config$responseHandler$1", f = "ResponseObserver.kt", l = {}, m = "invokeSuspend")
public final class ResponseObserverHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Always fails; instances are made with the two-argument constructor.
    public ResponseObserverHandler() {
        super(0);
        throw null;
    }

    public ResponseObserverHandler(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // The argument obj is not kept; each call returns a new handler of arity 2 bound only to
        // the given continuation.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ResponseObserverHandler(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to dh.c, so any other type fails with ClassCastException
        // before the body runs.
        return ((ResponseObserverHandler) (Object) create((dh.c) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Never suspends: it passes the incoming result to qj.s_2.b and then completes with
    // kotlin.Unit.INSTANCE.
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here; otherwise the value is discarded and Unit is returned
        // without suspending.
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }
}
