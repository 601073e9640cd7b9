/*
 * Resume state for the processor's tag-clearing handler, which needs only the processor. The
 * awaited call's outcome lands in result, and the handler is then re-entered with this object.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {934},
        m = "processClearTags"
)
public final class ClearTagsContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;

    public ClearTagsContinuation(UserActionProcessor userActionProcessor,
                                 ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption and keeps the state in the low bits, so label 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processClearTags(processor, this);
    }
}
