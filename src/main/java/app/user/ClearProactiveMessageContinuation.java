/*
 * Saves the proactive-message clearing handler's place while it waits. When resumed, it stores the
 * outcome in result and calls the handler again with this object.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {781},
        m = "processClearProactiveMessage"
)
public final class ClearProactiveMessageContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public ClearProactiveMessageContinuation(UserActionProcessor userActionProcessor,
                                             ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit flags re-entry while the low bits keep the state, so label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processClearProactiveMessage(processor, null, this);
    }
}
