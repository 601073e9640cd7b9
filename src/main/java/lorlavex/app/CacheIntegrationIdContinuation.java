/*
 * Keeps a suspended call's state for the processor: integrationState, result and label survive a
 * suspension, and on resume invokeSuspend stores the value and calls markConversationRead with
 * null and this continuation.
 */
package lorlavex.app;

import lorlavex.internal.ChatCommand;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", m = "cacheIntegrationId", l = {285})
public final class CacheIntegrationIdContinuation extends ContinuationImpl {

    public ChatCommand.CacheIntegrationId integrationState;

    public Object result;

    public final ActionDispatcher processor;

    public int label;

    public CacheIntegrationIdContinuation(final ActionDispatcher processor, final ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE makes label negative without touching its low bits, e.g. 0
        // becomes Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        return processor.markConversationRead(null, this);
    }
}
