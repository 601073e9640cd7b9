/*
 * Carries a conversation id, a message and the saved repository for a resumable
 * updateDownloadingAttachment call. invokeSuspend saves the delivered value, flags label and calls
 * the method again with two nulls and this object.
 */
package app.conversation;

import errors.ConversationException;
import model.Message;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {922, 923}, m = "updateDownloadingAttachment")
public final class UpdateDownloadingAttachmentContinuation extends c {
    public String conversationId;
    public Message message;
    public Object result;
    public final UserActionProcessorRepository repository;
    public int label;
    public UserActionProcessorRepository savedRepository;

    public UpdateDownloadingAttachmentContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws ConversationException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateDownloadingAttachment(null, null, this);
    }
}
