package http.observer;

@wj.e(c = "io.ktor.client.plugins.observer.ResponseObserver$Config$responseHandler$1", f = "ResponseObserver.kt", l = {}, m = "invokeSuspend")
public final class ResponseObserverHandler extends wj.i_2 implements ek.p {
    // Always fails; instances are made with the two-argument constructor.
    public ResponseObserverHandler() {
        super(0);
        throw null;
    }

    public ResponseObserverHandler(int arity, uj.a_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final uj.a_2<qj.g0_2> create(Object obj, uj.a_2<?> continuation) {
        // obj is ignored; each call builds a fresh instance with arity 2, so no state is shared
        // between invocations.
        return (uj.a_2<qj.g0_2>) (uj.a_2) new ResponseObserverHandler(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseObserverHandler) (Object) create((dh.c) obj, (uj.a_2) obj2)).invokeSuspend(qj.g0_2.INSTANCE);
    }

    // Never suspends: it passes the incoming result to qj.s_2.b and then completes with
    // qj.g0_2.INSTANCE.
    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        qj.s_2.b(obj);
        return qj.g0_2.INSTANCE;
    }
}
