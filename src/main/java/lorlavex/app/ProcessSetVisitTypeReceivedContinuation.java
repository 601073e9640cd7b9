/*
 * Continuation holding only result and label; resuming records the value and calls sendMessage on
 * the processor, passing null and this object.
 */
package lorlavex.app;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", m = "processSetVisitTypeReceived", l = {90})
public final class ProcessSetVisitTypeReceivedContinuation extends ContinuationImpl {

    public Object result;

    public final ActionDispatcher processor;

    public int label;

    public ProcessSetVisitTypeReceivedContinuation(final ActionDispatcher processor, final ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Label turns negative without losing its low bits, e.g. 0 becomes Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        return processor.sendMessage(null, this);
    }
}
