/*
 * Continuation object tied to the OkHttpEngine execute method. Its public fields hold an engine, a
 * request, the latest result and a state word. invokeSuspend records the value it is resumed with,
 * sets the sign bit of stateBits, and then calls owner.j again, passing null and this object.
 */
package app.okhttp;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.ktor.client.engine.okhttp.OkHttpEngine", f = "OkHttpEngine.kt", l = {72, 79, 81}, m = "execute")
public final class ExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OkHttpEngine engine;
    public ch.e request;
    public Object result;
    public int stateBits;
    public final OkHttpEngine owner;

    public ExecuteContinuation(OkHttpEngine okHttpEngine, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = okHttpEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        stateBits |= Integer.MIN_VALUE;
        return owner.j(null, this);
    }
}
