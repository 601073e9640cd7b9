/*
 * Holds the state of MessagingEntryPointHandler.resolveEntryPoint across its suspensions. Each
 * resumption stores the result, marks the label and calls resolveEntryPoint again on the handler
 * given to the constructor.
 */
package messaging.handler;

import zendesk.messaging.android.internal.MessagingEntryPointHandler;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		l = {32, 41},
		c = "zendesk.messaging.android.internal.MessagingEntryPointHandler",
		f = "MessagingEntryPointHandler.kt",
		m = "resolveEntryPoint"
)
public final class ResolveEntryPointContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public MessagingEntryPointHandler handler;
	// Fixed at construction and used for every resumption, unlike the mutable handler field.
	public final MessagingEntryPointHandler entryPointHandler;

    public ResolveEntryPointContinuation(MessagingEntryPointHandler entryPointHandler, ContinuationImpl continuation) {
        super(continuation);
		this.entryPointHandler = entryPointHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.entryPointHandler.resolveEntryPoint(this);
    }
}
