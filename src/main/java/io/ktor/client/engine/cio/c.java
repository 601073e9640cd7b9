/*
 * Carries the suspended state of CIOEngine.execute. The engine is fixed at construction, and on
 * resumption invokeSuspend stores the result, flags the label and calls execute again on that
 * engine with this object.
 */
package io.ktor.client.engine.cio;

import wj.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		l = {77, 83},
		c = "io.ktor.client.engine.cio.CIOEngine",
		f = "CIOEngine.kt",
		m = "execute"
)
public final class c extends ContinuationImpl {
	public CIOEngine a;
	public ch.e b;
	public kotlin.coroutines.d c;
	public Endpoint d;
	public Object result;
	public int label;
	public final CIOEngine f;

    public c(CIOEngine engine, ContinuationImpl completion) {
        super(completion);
		this.f = engine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Without the flag, execute would not treat this object as its own resumed continuation.
        this.label |= Integer.MIN_VALUE;
        return f.execute(null, this);
    }
}
