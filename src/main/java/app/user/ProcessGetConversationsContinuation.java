/*
 * Frame for UserActionProcessor.processGetConversations that holds no saved locals, only the
 * resume label and the latest result. invokeSuspend stores the result and re-enters the static
 * method with this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {864},
        m = "processGetConversations"
)
public final class ProcessGetConversationsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessGetConversationsContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE leaves the low label bits intact while flagging the call as
        // a resumption.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processGetConversations(this.this$0, null, this);
    }
}
