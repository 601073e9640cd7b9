/*
 * Resume point for the processor's field-clearing handler, which takes no argument beyond the
 * processor. This object's result and label are all that carry over its one suspension.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {926},
        m = "processClearConversationFields"
)
public final class ClearConversationFieldsContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public ClearConversationFieldsContinuation(UserActionProcessor userActionProcessor,
                                               ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit distinguishes a resume from a fresh call. For example, state 1 becomes
        // -2147483647 and the low bits are untouched.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processClearConversationFields(processor, this);
    }
}
