/*
 * Continuation object for a processor call; persistedUser, result and label hold state across
 * suspensions, and resuming stores the value and calls initConversation with this object as its
 * only argument.
 */
package lorlavex.app;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", m = "checkForPersistedUser", l = {264, 265})
public final class CheckPersistedUserContinuation extends ContinuationImpl {

    public Object persistedUser;

    public Object result;

    public final ActionDispatcher processor;

    public int label;

    public CheckPersistedUserContinuation(final ActionDispatcher processor, final ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit is set on top of the current label, e.g. 2 becomes Integer.MIN_VALUE + 2.
        label |= Integer.MIN_VALUE;
        return processor.initConversation(this);
    }
}
