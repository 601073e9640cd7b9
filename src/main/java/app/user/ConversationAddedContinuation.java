/*
 * Keeps the conversation-added handler's progress across its one suspension point. When resumed,
 * it records the outcome and re-invokes the handler with itself as the continuation.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {795},
        m = "processConversationAdded"
)
public final class ConversationAddedContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public ConversationAddedContinuation(UserActionProcessor userActionProcessor,
                                         ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit signals re-entry rather than a new call. State 1 reads as -2147483647, with
        // the low bits intact.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processConversationAdded(processor, null, this);
    }
}
