/*
 * Keeps the state of DefaultMessaging.clearRemainingProactiveMessages, including an iterator, so a
 * loop can pick up where it paused. Each resumption stores the result, flags the label and calls
 * the method again on the instance given to the constructor.
 */
package messaging.handler;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		l = {331},
		c = "zendesk.messaging.android.internal.DefaultMessaging",
		f = "DefaultMessaging.kt",
		m = "clearRemainingProactiveMessages"
)
public final class ClearRemainingProactiveMessagesContinuation extends ContinuationImpl {
	public DefaultMessaging messaging;
	public Object result;
	public Iterator iterator;
	public int label;
	// Fixed at construction and used for every resumption, unlike the mutable messaging field
	// above it.
	public final DefaultMessaging handler;

    public ClearRemainingProactiveMessagesContinuation(DefaultMessaging handler, ContinuationImpl continuation) {
        super(continuation);
		this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return handler.clearRemainingProactiveMessages(null, this);
    }
}
