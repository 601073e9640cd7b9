/*
 * Resume state for UserActionProcessor.processLoginUser: a saved UserActionProcessor in L$0, the
 * label and the latest result. invokeSuspend puts the result on the frame and re-enters the static
 * method with it.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {206, 213, 221},
        m = "processLoginUser"
)
public final class ProcessLoginUserContinuation extends ContinuationImpl {
    public UserActionProcessor L$0;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessLoginUserContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the resumption flag on label before re-entry, while the low bits are left as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processLoginUser(this.this$0, null, this);
    }
}
