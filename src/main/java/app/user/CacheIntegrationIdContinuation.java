/*
 * Frame that lets UserActionProcessor.cacheIntegrationId suspend and resume. It stores the resume
 * label, the latest result and a saved Action.CacheIntegrationId, and invokeSuspend re-enters that
 * static method with itself.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import model.Action;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {649},
        m = "cacheIntegrationId"
)
public final class CacheIntegrationIdContinuation extends ContinuationImpl {
    public Action.CacheIntegrationId L$0;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public CacheIntegrationIdContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit turns label negative, so the re-entered call can tell this frame is already
        // in progress rather than fresh.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.cacheIntegrationId(this.this$0, null, this);
    }
}
