/*
 * Saves the suspended state of the repository's getUser. invokeSuspend keeps the resumed value in
 * result, marks label, and calls outerRepository f with itself.
 */
package app.conversation2;

import fetch.ConversationFetchResult;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.getUser.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {273, 281, 283, 291}, m = "getUser", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class GetUserContinuation extends wj.c {
    // user and repository are not assigned here; they are slots the re-entered method may fill,
    // while outerRepository is fixed at construction.
    public ConversationFetchResult.Found user;
    public ConversationScreenRepository repository;
    public Object result;
    public final ConversationScreenRepository outerRepository;
    public int label;

    public GetUserContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.outerRepository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outerRepository.f(this);
    }
}
