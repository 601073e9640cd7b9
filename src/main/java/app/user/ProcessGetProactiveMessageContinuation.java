/*
 * Keeps UserActionProcessor.processGetProactiveMessage resumable. The frame stores an
 * Action.GetProactiveMessage, the label and the result delivered on resumption, and invokeSuspend
 * calls the static method again with itself.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import model.Action;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {770},
        m = "processGetProactiveMessage"
)
public final class ProcessGetProactiveMessageContinuation extends ContinuationImpl {
    public Action.GetProactiveMessage L$0;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessGetProactiveMessageContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the label's low bits and only adds the flag, so label 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processGetProactiveMessage(this.this$0, null, this);
    }
}
