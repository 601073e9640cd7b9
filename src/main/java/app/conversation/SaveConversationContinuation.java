/*
 * Holds two conversation fields, the saved repository and other state for a resumable repository
 * saveConversation call. invokeSuspend stores the delivered value, flags label, reads the
 * repository's companion and calls the method again with null and this object.
 */
package app.conversation;

import conversation.model.Conversation;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {89, 90, 90, 91}, m = "saveConversation")
public final class SaveConversationContinuation extends c {
    public Object result;
    public final UserActionProcessorRepository repository;
    public Object savedState;
    public Conversation conversation;
    public Conversation savedConversation;
    public UserActionProcessorRepository savedRepository;
    public int label;

    public SaveConversationContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Reads the companion object before resuming
        UserActionProcessorRepository.Companion companion = UserActionProcessorRepository.Companion;
        return this.repository.saveConversation(null, this);
    }
}
