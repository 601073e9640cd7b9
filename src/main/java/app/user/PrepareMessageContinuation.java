/*
 * Carries the message-preparation handler through four suspension points. Its fields hold the
 * attempt flag, target conversation, message, metadata and attachments the handler needs after
 * each resume, and the label selects where to continue.
 */
package app.user;

import conversation.model.Conversation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {564, 568, 573, 574},
        m = "processPrepareMessage"
)
public final class PrepareMessageContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;
    // Saved so a resumed run still knows whether this was the first try.
    public boolean isFirstAttempt;
    public Conversation conversation;
    // This field and the two after it are slots the handler fills before suspending, because a
    // resume supplies null for the original argument.
    public Object message;
    public Object metadata;
    public Object attachments;

    public PrepareMessageContinuation(UserActionProcessor userActionProcessor,
                                      ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, and the low bits keep which of the four points was reached.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processPrepareMessage(processor, null, this);
    }
}
