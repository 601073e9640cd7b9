/*
 * Saves the visit-type handler's place across its one suspension point. When resumed, it records
 * the outcome and re-invokes that handler with itself as the continuation.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {163},
        m = "processSetVisitTypeReceived"
)
public final class SetVisitTypeReceivedContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public SetVisitTypeReceivedContinuation(UserActionProcessor userActionProcessor,
                                            ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit signals a resume; for example, label 1 turns into -2147483647, with
        // the low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processSetVisitTypeReceived(processor, null, this);
    }
}
