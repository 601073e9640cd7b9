/*
 * Resumable frame for UserActionProcessor.sendActivityData with no saved locals, only the label
 * and the result delivered on resumption. invokeSuspend records that result and re-enters the
 * static method with this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {700},
        m = "sendActivityData"
)
public final class SendActivityDataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public SendActivityDataContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit is idempotent, so repeated resumptions leave an already flagged
        // label unchanged.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.sendActivityData(this.this$0, null, this);
    }
}
