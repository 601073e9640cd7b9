/*
 * Keeps a message, conversation id and conversation, each typed Object, for a resumable repository
 * updateConversation call. invokeSuspend stores the delivered value, flags label and re-enters
 * with two nulls and this object.
 */
package app.conversation;

import errors.ConversationException;
import errors.MessageException;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {492, 494, 498, 498, 499}, m = "updateConversation")
public final class UpdateConversationRepositoryContinuation extends c {
    public Object message;
    public Object conversationId;
    public Object result;
    public final UserActionProcessorRepository repository;
    public int label;
    public Object conversation;

    public UpdateConversationRepositoryContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws ConversationException, MessageException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateConversation(null, null, this);
    }
}
