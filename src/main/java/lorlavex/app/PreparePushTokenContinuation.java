/*
 * Saves a suspended processor call's state: pushTokenData, result and label persist across
 * suspension, and on resume invokeSuspend stores the value and calls updateUserName with null and
 * this continuation.
 */
package lorlavex.app;

import lorlavex.internal.ChatCommand;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppActionProcessor", f = "AppActionProcessor.kt", m = "preparePushToken", l = {278})
public final class PreparePushTokenContinuation extends ContinuationImpl {

    public ChatCommand.PreparePushToken pushTokenData;

    public Object result;

    public final ActionDispatcher processor;

    public int label;

    public PreparePushTokenContinuation(final ActionDispatcher processor, final ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sign bit set, low bits kept: label 1 turns into Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;
        return processor.updateUserName(null, this);
    }
}
