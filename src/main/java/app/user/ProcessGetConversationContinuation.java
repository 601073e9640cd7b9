/*
 * Suspension frame for UserActionProcessor.processGetConversation. It saves the processor and an
 * Action.GetConversation in L$0 and L$1 along with the label and the last result, and
 * invokeSuspend hands the result back by re-invoking the static method with this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import model.Action;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {376, 383},
        m = "processGetConversation"
)
public final class ProcessGetConversationContinuation extends ContinuationImpl {
    public UserActionProcessor L$0;
    public Action.GetConversation L$1;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessGetConversationContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the call as a resumption for the re-entered method.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processGetConversation(this.this$0, null, this);
    }
}
