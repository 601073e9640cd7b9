/*
 * Keeps the state for a resumable UserActionProcessorRepository.createPendingMessage call, which
 * is separate from the store-side class for the method of the same name. invokeSuspend saves the
 * handed-in value, marks label and re-enters the repository method with this object.
 */
package app.conversation;

import errors.ConversationException;
import errors.MessageException;
import errors.PendingMessageException;
import model.Message;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {567, 568}, m = "createPendingMessage")
public final class CreatePendingMessageRepositoryContinuation extends c {
    public String conversationId;
    public Message message;
    public Object result;
    public final UserActionProcessorRepository repository;
    public int label;
    public UserActionProcessorRepository savedRepository;

    // Passes continuation to the superclass and fixes the repository that every resume calls into.
    public CreatePendingMessageRepositoryContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws ConversationException, MessageException, PendingMessageException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.createPendingMessage(null, null, this);
    }
}
