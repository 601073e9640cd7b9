/*
 * Resumable frame for UserActionProcessor.processGetVisitTypeReceived, holding only the label and
 * the last result. invokeSuspend stores the result and re-enters the method.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {168},
        m = "processGetVisitTypeReceived"
)
public final class ProcessGetVisitTypeReceivedContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessGetVisitTypeReceivedContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Unlike most frames in this package, the method here takes only the processor and this
        // frame, so no null argument is passed.
        return UserActionProcessor.processGetVisitTypeReceived(this.this$0, this);
    }
}
