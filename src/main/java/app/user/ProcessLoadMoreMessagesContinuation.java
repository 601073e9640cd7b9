/*
 * Suspension frame for UserActionProcessor.processLoadMoreMessages. It carries two saved values in
 * L$0 and L$1, the resume label and the last result, and invokeSuspend stores the result and calls
 * the static method again with this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {500, 529, 538},
        m = "processLoadMoreMessages"
)
public final class ProcessLoadMoreMessagesContinuation extends ContinuationImpl {
    // Typed as Object, so these slots accept any value and give no type check.
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessLoadMoreMessagesContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processLoadMoreMessages(this.this$0, null, this);
    }
}
