/*
 * Frame for AuthenticationErrorHandler.revokeUser that keeps an Exception in L$0, the label and
 * the latest result across a suspension. invokeSuspend stores the result and re-invokes revokeUser
 * on the handler.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.AuthenticationErrorHandler",
        f = "AuthenticationErrorHandler.kt",
        l = {208},
        m = "revokeUser"
)
public final class RevokeUserContinuation extends ContinuationImpl {
    public Exception L$0;
    public int label;
    public Object result;
    public final AuthenticationErrorHandler handler;

    public RevokeUserContinuation(AuthenticationErrorHandler authenticationErrorHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = authenticationErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The Exception argument is null on re-entry, so the copy saved in L$0 is what survives
        // the suspension.
        return this.handler.revokeUser(null, this);
    }
}
