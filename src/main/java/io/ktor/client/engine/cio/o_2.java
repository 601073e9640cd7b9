/*
 * Carries the state of Endpoint.makeDedicatedRequest between suspensions. The endpoint is bound at
 * construction, and invokeSuspend records the resumed result, flags the label and calls
 * makeDedicatedRequest on that endpoint again with this object.
 */
package io.ktor.client.engine.cio;

import io.ktor.utils.io.b1_2;

import wj.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		l = {100, 127, 129, 130},
		c = "io.ktor.client.engine.cio.Endpoint",
		f = "Endpoint.kt",
		m = "makeDedicatedRequest"
)
public final class o_2 extends ContinuationImpl {
	public Object a;
	public Object b;
	public Object c;
	public b1_2 d;
	public wh.b_2 e;
	public Object result;
	public int label;
	public final Endpoint g;

    public o_2(Endpoint endpoint, ContinuationImpl completion) {
        super(completion);
		this.g = endpoint;
    }

    @Override
    public final Object invokeSuspend(Object result) {
		this.result = result;
        // The flagged label makes makeDedicatedRequest continue from the stored step rather than
        // begin a fresh request.
        this.label |= Integer.MIN_VALUE;
        Endpoint.Companion companion = Endpoint.Companion;
        return this.g.makeDedicatedRequest(null, null, this);
    }
}
