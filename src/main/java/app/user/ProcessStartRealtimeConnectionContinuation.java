/*
 * Frame for UserActionProcessor.processStartRealtimeConnection that carries an Object and a
 * StringBuilder in L$0 and L$1, plus the label and the last result, across suspensions.
 * invokeSuspend resumes by calling the method with only the processor and this frame.
 */
package app.user;

import coroutines.jvm.ContinuationImpl;
import coroutines.jvm.ContinuationMetadata;

@ContinuationMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {148, 155},
        m = "processStartRealtimeConnection"
)
public final class ProcessStartRealtimeConnectionContinuation extends ContinuationImpl {
    public Object L$0;
    // A StringBuilder kept here stays the same mutable object before and after a suspension.
    public StringBuilder L$1;
    public int label;
    public Object result;
    public final UserActionProcessor this$0;

    public ProcessStartRealtimeConnectionContinuation(UserActionProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.processStartRealtimeConnection(this.this$0, this);
    }
}
