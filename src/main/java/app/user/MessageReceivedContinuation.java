/*
 * Resume state for the processor's message-received handler. It keeps the incoming message event
 * alongside the outcome of the awaited call and the state label.
 */
package app.user;

import lorlavex.internal.ChatCommand;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {473},
        m = "processMessageReceived"
)
public final class MessageReceivedContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;
    // The handler saves the event here before it suspends, since a resume passes null in its
    // place.
    public ChatCommand.MessageEventAction message;

    public MessageReceivedContinuation(UserActionProcessor processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks re-entry and the state stays in the low bits, so label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processMessageReceived(processor, null, this);
    }
}
