/*
 * Saves the suspended state of the repository's retrieveInitialText. Resuming stores the value in
 * result, marks label, and calls repository k with null and this object.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.retrieveInitialText.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {402}, m = "retrieveInitialText", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class RetrieveInitialTextContinuation extends wj.c {
    public Object result;
    public int label;
    public final ConversationScreenRepository repository;

    public RetrieveInitialTextContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.repository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets bit 31 only; a label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.repository.k(null, this);
    }
}
