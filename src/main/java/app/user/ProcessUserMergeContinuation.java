/*
 * Suspension frame for UserActionProcessor.processUserMerge. It saves the processor and an
 * Action.UserMerge in L$0 and L$1 along with the label and last result, and invokeSuspend stores
 * the result and calls the static method again with this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import model.Action;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {886, 887, 888},
        m = "processUserMerge"
)
public final class ProcessUserMergeContinuation extends ContinuationImpl {
    public UserActionProcessor L$0;
    public Action.UserMerge L$1;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessUserMergeContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The action argument is null on re-entry, so any use of the action after resumption must
        // come from L$1.
        return UserActionProcessor.processUserMerge(this.this$0, null, this);
    }
}
