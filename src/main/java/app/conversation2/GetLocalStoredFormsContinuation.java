/*
 * Stores the suspended state of the repository's getLocalStoredForms. invokeSuspend saves the
 * resumed value, sets the top bit of label, and calls repository c with null and itself, returning
 * whatever c returns.
 */
package app.conversation2;

import java.util.LinkedHashMap;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.getLocalStoredForms.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {473}, m = "getLocalStoredForms", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class GetLocalStoredFormsContinuation extends wj.c {
    // first is not set in this class; only result and label change on resumption.
    public LinkedHashMap first;
    public Object result;
    public final ConversationScreenRepository repository;
    public int label;

    public GetLocalStoredFormsContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.repository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.c(null, this);
    }
}
