/*
 * Holds the state of UtilsKt.writeBody across suspensions. invokeSuspend saves the resumed result,
 * marks the label as resuming and re-enters writeBody with this object, so the body write
 * continues where it paused.
 */
package io.ktor.client.engine.cio;

import io.ktor.utils.io.b1_2;

import uj.Continuation;

import wj.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		l = {121},
		c = "io.ktor.client.engine.cio.UtilsKt",
		f = "utils.kt",
		m = "writeBody"
)
public final class y_2 extends ContinuationImpl {
	public ch.e a;
	public b1_2 b;
	public kotlin.coroutines.d c;
	public boolean d;
	public Object result;
	public int label;

    // always throws
    public y_2() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return UtilsKt.writeBody(null, null, null, false, this);
    }

    // Links this state to the caller's continuation, which is resumed once writeBody completes.
    public y_2(Continuation continuation) {
        super(continuation);
    }
}
