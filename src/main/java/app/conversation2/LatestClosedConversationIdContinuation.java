/*
 * Saves the suspended state of the repository's latestClosedConversationId. It resumes by storing
 * the value and calling repository h with this object as its sole argument.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.latestClosedConversationId.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {320}, m = "latestClosedConversationId", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class LatestClosedConversationIdContinuation extends wj.c {
    public Object result;
    public int label;
    public final ConversationScreenRepository repository;

    public LatestClosedConversationIdContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.repository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; for example, a label of 3 becomes 0x80000003, keeping 3 in
        // the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.repository.h(this);
    }
}
