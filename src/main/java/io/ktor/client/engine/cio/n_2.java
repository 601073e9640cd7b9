/*
 * Resumes Endpoint.execute. The endpoint is bound at construction, and each resumption stores the
 * incoming result, sets the label's high bit and calls execute on that endpoint with this
 * continuation.
 */
package io.ktor.client.engine.cio;

import wj.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		l = {64, 70, 71},
		c = "io.ktor.client.engine.cio.Endpoint",
		f = "Endpoint.kt",
		m = "execute"
)
public final class n_2 extends ContinuationImpl {
	public Object result;
	public int label;
	public final Endpoint b;

    public n_2(Endpoint endpoint, ContinuationImpl completion) {
        super(completion);
		this.b = endpoint;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.b.execute(null, null, this);
    }
}
