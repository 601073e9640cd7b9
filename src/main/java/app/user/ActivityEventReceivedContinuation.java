/*
 * Holds the suspended state of the processor's activity-event handler: the processor, the result
 * of the awaited call and a state label. On resume it calls straight back into that handler with
 * itself as the continuation.
 */
package app.user;

import lorlavex.internal.ChatCommand;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {731},
        m = "processActivityEventReceived"
)
public final class ActivityEventReceivedContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;
    // The handler fills this before it suspends, since the null passed in place of the original
    // argument on resume cannot carry the event.
    public ChatCommand.ActivityEventAction activityEvent;

    public ActivityEventReceivedContinuation(UserActionProcessor userActionProcessor,
                                             ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as resuming while the low bits keep the state. For
        // example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processActivityEventReceived(processor, null, this);
    }
}
