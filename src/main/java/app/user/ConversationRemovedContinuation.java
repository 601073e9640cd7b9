/*
 * Resume state for the processor's conversation-removed handler. Besides result and label, it has
 * room for the id of the conversation being removed.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {818},
        m = "processConversationRemoved"
)
public final class ConversationRemovedContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;
    // Set by the handler before it suspends, because on resume the id is not passed in again.
    public String conversationId;

    public ConversationRemovedContinuation(UserActionProcessor userActionProcessor,
                                           ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resumption with the sign bit; for example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processConversationRemoved(processor, null, this);
    }
}
