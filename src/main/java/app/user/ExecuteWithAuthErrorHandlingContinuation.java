/*
 * Resumable frame for AuthenticationErrorHandler.executeWithAuthErrorHandling. It carries two
 * handler references, a Function1, the resume label and the latest result across suspensions, and
 * invokeSuspend calls the method again on the stored handler.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;
import functions.Function1;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.AuthenticationErrorHandler",
        f = "AuthenticationErrorHandler.kt",
        l = {78, 79, 81, 86, 89},
        m = "executeWithAuthErrorHandling"
)
public final class ExecuteWithAuthErrorHandlingContinuation extends ContinuationImpl {
    public AuthenticationErrorHandler L$0;
    public Function1 L$1;
    public AuthenticationErrorHandler L$2;
    public int label;
    public Object result;
    public final AuthenticationErrorHandler handler;

    public ExecuteWithAuthErrorHandlingContinuation(AuthenticationErrorHandler authenticationErrorHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = authenticationErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label with the sign bit, the Kotlin convention for telling the re-entered method
        // to resume from this frame instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.handler.executeWithAuthErrorHandling(null, this);
    }
}
