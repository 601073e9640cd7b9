/*
 * Holds a conversation id, settings and a raw Map of metadata for a resumable
 * updateConversationById call on the repository. invokeSuspend records the delivered value, flags
 * label and calls the method again with three nulls and this object.
 */
package app.conversation;

import errors.ConversationException;
import java.util.Map;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {252, 257, 258}, m = "updateConversationById")
public final class UpdateConversationByIdContinuation extends c {
    public Object conversationId;
    public Object result;
    public final UserActionProcessorRepository repository;
    public int label;
    public Object settings;
    public Map metadata;

    public UpdateConversationByIdContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws ConversationException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateConversationById(null, null, null, this);
    }
}
