/*
 * Resume state for the processor's conversation-tags handler: the outcome of the awaited call is
 * stored in result, then the handler is entered again with this object.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {917},
        m = "processAddConversationTags"
)
public final class AddConversationTagsContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public AddConversationTagsContinuation(UserActionProcessor userActionProcessor,
                                           ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit signals that the handler is being resumed, not started. The state in the
        // low bits is unchanged, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processAddConversationTags(processor, null, this);
    }
}
