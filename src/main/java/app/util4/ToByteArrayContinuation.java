package app.util4;

@wj.e(c = "io.ktor.util.ByteChannelsKt", f = "ByteChannels.kt", l = 91, m = "toByteArray")
public final class ToByteArrayContinuation extends wj.c {
    public Object result;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return ci.n_2.g(null, this);
    }

    /**
     * Always throws; only the constructor taking a continuation yields a usable instance.
     */
    public ToByteArrayContinuation() {
        super(null);
        // This constructor is not meant to be used.
        throw null;
    }

    public ToByteArrayContinuation(uj.a_2 continuation) {
        super(continuation);
    }
}
