/*
 * Resumable frame for AuthenticationErrorHandler.reAuthenticateUser. It keeps the handler in L$0,
 * a UserDetails in L$1, the label and the latest result, and invokeSuspend re-invokes the instance
 * method on the handler field with this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import users.UserDetails;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.AuthenticationErrorHandler",
        f = "AuthenticationErrorHandler.kt",
        l = {223, 224, 225, 226, 227, 229},
        m = "reAuthenticateUser"
)
public final class ReAuthenticateUserContinuation extends ContinuationImpl {
    public AuthenticationErrorHandler L$0;
    public UserDetails L$1;
    public int label;
    public Object result;
    public final AuthenticationErrorHandler handler;

    public ReAuthenticateUserContinuation(AuthenticationErrorHandler authenticationErrorHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = authenticationErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label as a resumption while keeping its low bits, so the method can continue after
        // the matching suspension.
        this.label |= Integer.MIN_VALUE;
        return this.handler.reAuthenticateUser(null, this);
    }
}
