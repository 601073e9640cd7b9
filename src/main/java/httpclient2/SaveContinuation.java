/*
 * Suspension frame that keeps the client across suspension; each resume stores the result, sets
 * the sign bit of state and re-enters Converters.fetchBytes with a null first argument and this
 * frame as continuation.
 */
package httpclient2;

import app.mapper.Converters;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.call.SavedCallKt", f = "SavedCall.kt", l = {73}, m = "save")
public final class SaveContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public HttpClientCall client;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return Converters.fetchBytes(null, (Continuation)this);
    }

    public SaveContinuation() {
        super(null);
        throw null;
    }

    public SaveContinuation(Continuation continuation) {
        super(continuation);
    }
}
