/*
 * Keeps the state of ConnectionFactory.connect across suspensions. The factory is fixed at
 * construction, and each resumption stores the result, marks the label and re-enters connect on
 * that same factory with this object as its continuation.
 */
package io.ktor.client.engine.cio;

import wj.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		 l = {24, 26, 29},
		c = "io.ktor.client.engine.cio.ConnectionFactory",
		f = "ConnectionFactory.kt",
		m = "connect"
)
public final class g extends ContinuationImpl {
	public ConnectionFactory a;
	public Object b;
	public ek.l_2 c;
	public ln.e d;
	public Object result;
	public int label;
	public final ConnectionFactory f;

    public g(ConnectionFactory connectionFactory, ContinuationImpl completion) {
        super(completion);
		this.f = connectionFactory;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit on label tells connect to resume from the recorded step instead of treating
        // the call as new.
        this.label |= Integer.MIN_VALUE;
        return this.f.connect(null, null, this);
    }
}
