/*
 * Saves a suspended processor call's state in proactiveMessage, result and label; resuming records
 * the value and re-enters fetchProactiveMessage with null and this continuation.
 */
package lorlavex.app;

import lorlavex.internal.ChatCommand;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", m = "processGetProactiveMessage", l = {304})
public final class ProcessGetProactiveMessageContinuation extends ContinuationImpl {

    public ChatCommand.FetchProactiveMessage proactiveMessage;

    public Object result;

    public final ActionDispatcher processor;

    public int label;

    public ProcessGetProactiveMessageContinuation(final ActionDispatcher processor, final ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the top bit is set, e.g. 0 becomes Integer.MIN_VALUE; the other saved fields are
        // left as they were.
        label |= Integer.MIN_VALUE;
        return processor.fetchProactiveMessage(null, this);
    }
}
