/*
 * Saves the suspended state of the repository's getProactiveMessageReferral. Each resumption
 * writes the value into result, sets the sign bit of label, and calls repository d with a null
 * first argument and this object, passing its return value straight back.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.getProactiveMessageReferral.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {365, 372}, m = "getProactiveMessageReferral", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class GetProactiveMessageReferralContinuation extends wj.c {
    // Left for the resumed method; this class never writes it.
    public Object first;
    public Object result;
    public final ConversationScreenRepository repository;
    public int label;

    public GetProactiveMessageReferralContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.repository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.d(null, this);
    }
}
