/*
 * Keeps the user-refresh handler's progress across its one suspension. That handler takes only the
 * processor and this continuation.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {261},
        m = "processRefreshUser"
)
public final class RefreshUserContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public RefreshUserContinuation(UserActionProcessor userActionProcessor,
                                   ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this object as resuming via the sign bit; for example, state 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processRefreshUser(processor, this);
    }
}
