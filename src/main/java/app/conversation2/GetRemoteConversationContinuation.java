/*
 * Saves the suspended state of the repository's getRemoteConversation. It resumes by storing the
 * value in result and calling repository e with null and this object.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.getRemoteConversation.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {383}, m = "getRemoteConversation", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class GetRemoteConversationContinuation extends wj.c {
    public Object result;
    public final ConversationScreenRepository repository;
    public int label;

    public GetRemoteConversationContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.repository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 leaves the other bits intact: a label of 1 turns into Integer.MIN_VALUE +
        // 1.
        this.label |= Integer.MIN_VALUE;
        return this.repository.e(null, this);
    }
}
