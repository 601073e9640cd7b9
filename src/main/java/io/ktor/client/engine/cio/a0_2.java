/*
 * Holds the state of UtilsKt.writeHeaders across a suspension. Its fields keep the values that
 * must survive the pause, and invokeSuspend passes the resumed result back into writeHeaders with
 * this object as the continuation.
 */
package io.ktor.client.engine.cio;

import io.ktor.utils.io.b1_2;

import uj.Continuation;

import wj.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
        c = "io.ktor.client.engine.cio.UtilsKt",
        f = "utils.kt",
        l = {93},
        m = "writeHeaders"
)
public final class a0_2 extends ContinuationImpl {
    public b1_2 a;
    public hh.q_2 b;
    public boolean c;
    public Object result;
    public int label;

    // always throws
    public a0_2() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
		this.result = result;
        // Setting the sign bit marks this continuation as being resumed, so writeHeaders reuses it
        // and carries on from the saved label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return UtilsKt.writeHeaders(null, null, false, false, this);
    }

    public a0_2(Continuation continuation) {
        super(continuation);
    }
}
