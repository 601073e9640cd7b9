/*
 * Saves the suspended state of the repository's resolveConversation. invokeSuspend keeps the
 * resumed value in result, sets label's sign bit, and calls j on the stored repository with null,
 * false, false and itself.
 */
package app.conversation2;

import conversation.model.ResponseBody;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;

/**
 * Continuation of ConversationScreenRepository.resolveConversation.
 */
@wj.e(f = "ConversationScreenRepository.kt", l = {189, 190, 196, 205, 210, 214}, m = "resolveConversation", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository")
public final class ResolveConversationContinuation extends wj.c {
    public boolean firstFlag;
    public boolean secondFlag;
    public String conversationId;
    public ResponseBody first;
    public Object result;
    public ConversationScreenRepository repository;
    public int label;
    // Despite its name, this holds the repository passed to the constructor, and it is the object
    // every resumption calls.
    public final ConversationScreenRepository coordinatorRef;

    public ResolveConversationContinuation(ConversationScreenRepository conversationScreenRepository, wj.c completion) {
        super(completion);
        this.coordinatorRef = conversationScreenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coordinatorRef.j(null, false, false, this);
    }
}
