/*
 * Carries the conversation-creation handler through its five recorded suspension points. The label
 * records which point to continue from, and request keeps the handler's request available between
 * them.
 */
package app.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
        f = "UserActionProcessor.kt",
        l = {315, 335, 345, 355, 362},
        m = "processCreateConversation"
)
public final class CreateConversationContinuation extends ContinuationImpl {
    public final UserActionProcessor processor;
    public Object result;
    public int label;
    // The handler stores its request here before suspending, because a resume call passes null in
    // its place.
    public Object request;

    public CreateConversationContinuation(UserActionProcessor userActionProcessor,
                                          ContinuationImpl completion) {
        super(completion);
        this.processor = userActionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags re-entry and the low bits still hold which of the resume points was
        // reached.
        this.label |= Integer.MIN_VALUE;
        return UserActionProcessor.access$processCreateConversation(processor, null, this);
    }
}
