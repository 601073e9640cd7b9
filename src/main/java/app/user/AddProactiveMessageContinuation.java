/*
 * Keeps the proactive-message handler's progress across one suspension. When resumed, it records
 * the outcome and re-invokes that handler with itself as the continuation.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {762},
        m = "processAddProactiveMessage"
)
public final class AddProactiveMessageContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public AddProactiveMessageContinuation(UserActionProcessor userActionProcessor,
                                           ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, label 1 reads as -2147483647. The flag marks a resumption, and
        // the real state stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processAddProactiveMessage(processor, null, this);
    }
}
