/*
 * Keeps the state of Endpoint.connect across its suspension points, including its int and long
 * locals. On resumption invokeSuspend records the result, flags the label and re-enters connect on
 * the endpoint given to the constructor.
 */
package io.ktor.client.engine.cio;

import wj.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		l = {213, 215, 229, 235},
		c = "io.ktor.client.engine.cio.Endpoint",
		f = "Endpoint.kt",
		m = "connect"
)
public final class k extends ContinuationImpl {
	public Endpoint a;
	public Object b;
	public Object c;
	public Object d;
	public lh.l_2 e;
	public int f;
	public int g;
	public long h;
	public long i;
	public Object result;
	public int label;
	public final Endpoint k;

    public k(Endpoint endpoint, ContinuationImpl completion) {
        super(completion);
		this.k = endpoint;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the label before the call is what lets connect pick up at the saved step with
        // this object.
        this.label |= Integer.MIN_VALUE;
        Endpoint.Companion companion = Endpoint.Companion;
        return this.k.connect(null, this);
    }
}
