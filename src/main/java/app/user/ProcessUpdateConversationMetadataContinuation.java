/*
 * Keeps UserActionProcessor.processUpdateConversationMetadata resumable by storing an
 * Action.UpdateConversationMetadata, the label and the result delivered on resumption.
 * invokeSuspend passes itself back into the static method.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import model.Action;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {947},
        m = "processUpdateConversationMetadata"
)
public final class ProcessUpdateConversationMetadataContinuation extends ContinuationImpl {
    public Action.UpdateConversationMetadata L$0;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessUpdateConversationMetadataContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processUpdateConversationMetadata(this.this$0, null, this);
    }
}
