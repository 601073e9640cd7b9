/*
 * Holds the state UserActionProcessor.preparePushToken needs while suspended: a saved
 * Action.PreparePushToken, the label and the last result. invokeSuspend feeds the result back by
 * calling the static method with this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import model.Action;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {644},
        m = "preparePushToken"
)
public final class PreparePushTokenContinuation extends ContinuationImpl {
    public Action.PreparePushToken L$0;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public PreparePushTokenContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A negative label tells the re-entered method to continue from this frame rather than
        // treat the call as new.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.preparePushToken(this.this$0, null, this);
    }
}
