/*
 * Saves the proactive-message referral handler's place across one suspension. When resumed, it
 * records the outcome and calls the handler again with this object as its continuation.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {411},
        m = "processProactiveMessageReferral"
)
public final class ProactiveMessageReferralContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public ProactiveMessageReferralContinuation(UserActionProcessor userActionProcessor,
                                                ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, label 1 reads as -2147483647. The flag marks re-entry, and the
        // state is kept in the low bits.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processProactiveMessageReferral(processor, null, this);
    }
}
