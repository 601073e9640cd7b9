/*
 * Holds result and label for a suspended processor call; resuming stores the value and calls
 * clearCachedData with this object as the sole argument.
 */
package lorlavex.app;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", m = "processClearConversationFields", l = {358})
public final class ProcessClearConversationFieldsContinuation extends ContinuationImpl {

    public Object result;

    public final ActionDispatcher processor;

    public int label;

    public ProcessClearConversationFieldsContinuation(final ActionDispatcher processor, final ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit is idempotent: a label that is already negative is left as it is.
        label |= Integer.MIN_VALUE;
        return processor.clearCachedData(this);
    }
}
