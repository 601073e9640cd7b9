/*
 * Carries the conversation-fields handler of the processor across its single suspension point. It
 * keeps the resume result and a state label, and re-enters the handler with itself when resumed.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {903},
        m = "processAddConversationFields"
)
public final class AddConversationFieldsContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public AddConversationFieldsContinuation(UserActionProcessor userActionProcessor,
                                             ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resumption and leaves the state number in the low bits. For
        // example, state 1 turns into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processAddConversationFields(processor, null, this);
    }
}
