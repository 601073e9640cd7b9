/*
 * Carries a conversation and the saved repository for a resumable saveConversationWithMetadata
 * call. invokeSuspend records the delivered value, flags label, reads the repository's companion
 * and calls the method again with two nulls and this object.
 */
package app.conversation;

import conversation.model.Conversation;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {290, 294}, m = "saveConversationWithMetadata")
public final class SaveConversationWithMetadataContinuation extends c {
    public Conversation conversation;
    public Object result;
    public final UserActionProcessorRepository repository;
    public int label;
    public UserActionProcessorRepository savedRepository;

    public SaveConversationWithMetadataContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Reads the companion object before resuming
        UserActionProcessorRepository.Companion companion = UserActionProcessorRepository.Companion;
        return this.repository.saveConversationWithMetadata(null, null, this);
    }
}
