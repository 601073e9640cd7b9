/*
 * Carries the send-message handler through three suspension points. It keeps the message draft,
 * request and payload, so each step can continue after the preceding await.
 */
package app.user;

import conversation.model.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {597, 619, 631},
        m = "processSendMessage"
)
public final class SendMessageContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;
    // Saved before the first suspension, because the resume call passes null instead of the draft.
    public Message messageDraft;
    public Object request;
    // Like request, this slot is filled by the handler before it suspends.
    public Object payload;

    public SendMessageContinuation(UserActionProcessor userActionProcessor,
                                   ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags re-entry while the low bits keep which of the three points was
        // reached.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processSendMessage(processor, null, this);
    }
}
