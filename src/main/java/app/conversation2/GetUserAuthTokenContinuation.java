/*
 * Saves the suspended state of the repository's getUserAuthToken. On resumption it keeps the value
 * in result and re-enters repository g, whose only argument is this object.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.getUserAuthToken.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {484}, m = "getUserAuthToken", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class GetUserAuthTokenContinuation extends wj.c {
    public Object result;
    public final ConversationScreenRepository repository;
    public int label;

    public GetUserAuthTokenContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.repository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR only adds the sign bit, so a label that already holds it stays unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.g(this);
    }
}
