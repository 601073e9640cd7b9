/*
 * Resume state for AuthenticationErrorHandler.retryInvalidAuthentication. It saves the handler, an
 * Exception, a Function1 and a RetryState, plus the label and the latest result, and invokeSuspend
 * calls the method again on the stored handler with this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import functions.Function1;
import model.RetryState;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.AuthenticationErrorHandler",
        f = "AuthenticationErrorHandler.kt",
        l = {107, 109, 111, 125},
        m = "retryInvalidAuthentication"
)
public final class RetryInvalidAuthenticationContinuation extends ContinuationImpl {
    public AuthenticationErrorHandler L$0;
    public Exception L$1;
    public Function1 L$2;
    // The RetryState is kept on the frame, so the same object is seen before and after each
    // suspension.
    public RetryState L$3;
    public int label;
    public Object result;
    public final AuthenticationErrorHandler handler;

    public RetryInvalidAuthenticationContinuation(AuthenticationErrorHandler authenticationErrorHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = authenticationErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null here, so the Exception and Function1 needed after resumption
        // come from L$1 and L$2.
        return this.handler.retryInvalidAuthentication(null, null, this);
    }
}
