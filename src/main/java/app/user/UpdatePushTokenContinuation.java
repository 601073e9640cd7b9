/*
 * Suspension frame for UserActionProcessor.updatePushToken, saving a String in L$0 together with
 * the label and the latest result. invokeSuspend puts the result on the frame and calls the static
 * method again with it.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {664},
        m = "updatePushToken"
)
public final class UpdatePushTokenContinuation extends ContinuationImpl {
    public String L$0;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public UpdatePushTokenContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The String parameter is null on re-entry, so the method must read any saved value from
        // L$0.
        return UserActionProcessor.updatePushToken(this.this$0, null, this);
    }
}
