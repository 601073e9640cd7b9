/*
 * Holds the state of UtilsKt.startTunnel across suspensions. When resumed, it stores the result,
 * sets the label's sign bit and calls startTunnel again with itself as the continuation.
 */
package io.ktor.client.engine.cio;

import uj.Continuation;

import wj.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		l = {220, 223, 230},
		c = "io.ktor.client.engine.cio.UtilsKt",
		f = "utils.kt",
		m = "startTunnel"
)
public final class v_2 extends ContinuationImpl {
	public Object a;
	public Object b;
	public hh.q_2 c;
	public Object result;
	public int label;

    // always throws
    public v_2() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return UtilsKt.startTunnel(null, null, null, this);
    }

    // Chains to the given caller continuation, which receives startTunnel's final result.
    public v_2(Continuation continuation) {
        super(continuation);
    }
}
