/*
 * Frame for AuthenticationErrorHandler.retrieveJWT that saves the handler, an Exception and an
 * Object across suspensions together with the label and the last result. invokeSuspend resumes by
 * calling retrieveJWT on the handler with both other arguments null.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.AuthenticationErrorHandler",
        f = "AuthenticationErrorHandler.kt",
        l = {142, 251, 146, 151, 262},
        m = "retrieveJWT"
)
public final class RetrieveJwtContinuation extends ContinuationImpl {
    public AuthenticationErrorHandler L$0;
    public Exception L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final AuthenticationErrorHandler handler;

    public RetrieveJwtContinuation(AuthenticationErrorHandler authenticationErrorHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = authenticationErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both parameters are null on re-entry, so values needed after resumption must come from
        // this frame's slots.
        return this.handler.retrieveJWT(null, null, this);
    }
}
