/*
 * Keeps the locals of a suspended processor call in userData, clientInfo, requestBody, externalId
 * and userRecord; invokeSuspend saves the resume value and re-enters loginUser with null and this
 * continuation.
 */
package lorlavex.app;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", m = "createUser", l = {120, 121, 123, 130, 137, 140, 158, 169})
public final class CreateUserContinuation extends ContinuationImpl {

    public Object userData;

    public Object clientInfo;

    public Object result;

    public Object requestBody;

    public String externalId;

    public Object userRecord;

    public final ActionDispatcher processor;

    public int label;

    public CreateUserContinuation(final ActionDispatcher processor, final ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits of label, e.g. 3 becomes Integer.MIN_VALUE + 3.
        label |= Integer.MIN_VALUE;
        return processor.loginUser(null, this);
    }
}
