/*
 * Keeps the state of DefaultMessaging.handleMessageReceivedEvent, such as a message id and a
 * message, across its suspension. On resumption it records the result, flags the label and
 * re-enters the static form of the method.
 */
package messaging.handler;

import conversation.model.Message2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import wj.DebugMetadata;

@DebugMetadata(
		l = {169},
		c = "zendesk.messaging.android.internal.DefaultMessaging",
		f = "DefaultMessaging.kt",
		m = "handleMessageReceivedEvent"
)
public final class HandleMessageReceivedContinuation extends ContinuationImpl {
	public String messageId;
	public Message2 message;
	public DefaultMessaging messaging;
	public Object result;
	public int label;
	public final DefaultMessaging messaging2;

    public HandleMessageReceivedContinuation(DefaultMessaging messaging2, Continuation<? super HandleMessageReceivedContinuation> continuation) {
        // The raw cast only adapts the generic type for the superclass constructor and has no
        // effect at runtime.
        super((Continuation) continuation);
		this.messaging2 = messaging2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
		// The static form takes the messaging instance as an explicit first argument, so the
		// instance fixed at construction is passed in with this continuation.
		return DefaultMessaging.handleMessageReceivedEvent(messaging2, null, null, this);
    }
}
