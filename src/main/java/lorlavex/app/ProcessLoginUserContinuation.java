/*
 * Keeps a suspended processor call's locals in externalId, email, userData, intermediateResult and
 * userSession so they survive suspensions; invokeSuspend saves the resume value and re-enters
 * authenticateWithToken with null and this continuation.
 */
package lorlavex.app;

import lorlavex.internal.ClientRequestFactory;
import lorlavex.internal.ChatCommand;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", m = "processLoginUser", l = {226, 227, 238, 240})
public final class ProcessLoginUserContinuation extends ContinuationImpl {

    public String externalId;

    public String email;

    public ChatCommand.LoginUser userData;

    public Object intermediateResult;

    public ClientRequestFactory userSession;

    public Object result;

    public final ActionDispatcher processor;

    public int label;

    public ProcessLoginUserContinuation(final ActionDispatcher processor, final ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit is added while the low 31 bits of label keep their value, e.g. 3 becomes
        // Integer.MIN_VALUE + 3.
        label |= Integer.MIN_VALUE;
        return processor.authenticateWithToken(null, this);
    }
}
