/*
 * Resume state for the processor's conversation-refresh handler. The awaited call's outcome goes
 * into result, and then the handler is invoked again with this object.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {450},
        m = "processRefreshConversation"
)
public final class RefreshConversationContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public RefreshConversationContinuation(UserActionProcessor userActionProcessor,
                                           ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit distinguishes resuming from starting, so 1 becomes -2147483647 with the low
        // bits kept.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processRefreshConversation(processor, null, this);
    }
}
