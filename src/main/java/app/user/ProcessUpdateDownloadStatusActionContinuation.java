/*
 * Frame for UserActionProcessor.processUpdateDownloadStatusAction holding just the label and the
 * latest result, with no saved locals. invokeSuspend records the result and re-enters the static
 * method with this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {1051, 1061},
        m = "processUpdateDownloadStatusAction"
)
public final class ProcessUpdateDownloadStatusActionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessUpdateDownloadStatusActionContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the label's low bits, so label 1 becomes Integer.MIN_VALUE +
        // 1 rather than being reset.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processUpdateDownloadStatusAction(this.this$0, null, this);
    }
}
