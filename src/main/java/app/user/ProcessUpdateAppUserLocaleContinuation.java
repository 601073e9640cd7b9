/*
 * Resumable frame for UserActionProcessor.processUpdateAppUserLocale with no saved locals, only
 * the resume label and the latest result. invokeSuspend stores the result and re-enters the static
 * method.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {292},
        m = "processUpdateAppUserLocale"
)
public final class ProcessUpdateAppUserLocaleContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessUpdateAppUserLocaleContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flag bit set here is what separates a resumed call from a first call through this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processUpdateAppUserLocale(this.this$0, null, this);
    }
}
