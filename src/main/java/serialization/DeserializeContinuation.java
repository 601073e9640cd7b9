/*
 * Suspension frame keeping channel and typeInfo across suspension; each resume stores the result,
 * sets the sign bit of state and re-enters BaseProcedure.deserialize with null arguments and this
 * frame as continuation.
 */
package serialization;

import continuation.Continuation;
import internal.ContinuationImpl;
import internal.ContinuationMetadata;
import io.ktor.utils.io.x0_2;
import reflect.BaseProcedure;

@ContinuationMetadata(c = "io.ktor.serialization.ContentConverterKt", f = "ContentConverter.kt", l = {123}, m = "deserialize")
public final class DeserializeContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public x0_2 channel;
    public BaseProcedure typeInfo;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE turns on only the top bit, so state 2 becomes 0x80000002 and the low
        // bits survive.
        this.state |= Integer.MIN_VALUE;
        return app.invoice.service.BaseProcedure.deserialize(null, null, null, null, (Continuation)this);
    }

    public DeserializeContinuation() {
        super(null);
        throw null;
    }

    public DeserializeContinuation(Continuation continuation) {
        super(continuation);
    }
}
