/*
 * Continuation object tied to ByteChannelsKt.toByteArray. invokeSuspend stores the result, sets
 * the sign bit of stateBits, and calls toByteArray again with a null first argument and this
 * object.
 */
package app.util4;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.ktor.util.ByteChannelsKt", f = "ByteChannels.kt", l = 91, m = "toByteArray")
public final class ToByteArrayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return io.ktor.util.ByteChannelsKt.toByteArray(null, this);
    }

    public ToByteArrayContinuation() {
        // The throw null statement raises a NullPointerException right after super(null) returns.
        super(null);
        // This constructor is not meant to be used.
        throw null;
    }

    public ToByteArrayContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
