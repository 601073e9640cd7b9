/*
 * Saves the suspended state of the repository's persistComposerText. On resumption it stores the
 * incoming value in first, not in a result field, sets label's top bit, and calls
 * conversationScreenRepository i with two nulls and itself.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.persistComposerText.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {410, 412}, m = "persistComposerText", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class PersistComposerTextContinuation extends wj.c {
    // text and repository are not written in this class; conversationScreenRepository is fixed at
    // construction.
    public String text;
    public Object first;
    public ConversationScreenRepository repository;
    public final ConversationScreenRepository conversationScreenRepository;
    public int label;

    public PersistComposerTextContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.conversationScreenRepository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.first = obj;
        this.label |= Integer.MIN_VALUE;

        return this.conversationScreenRepository.i(null, null, this);
    }

}
