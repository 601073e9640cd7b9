/*
 * Keeps the suspended state of the repository's createConversation. invokeSuspend records the
 * value it is resumed with, marks label, and calls repository a again with this object as its
 * continuation.
 */
package app.conversation2;

import fetch.ConversationFetchResult;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.createConversation.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {251, 257}, m = "createConversation", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class CreateConversationContinuation extends wj.c {
    public Object result;
    public ConversationFetchResult.Found first;
    public ConversationScreenRepository repository;
    public final ConversationScreenRepository outerRepository;
    public int label;

    public CreateConversationContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.outerRepository = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low 31 bits, so a label
        // of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.outerRepository.a(this);
    }
}
