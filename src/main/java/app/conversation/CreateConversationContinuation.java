/*
 * Keeps the state for a resumable call to UserActionProcessorRepository.createConversation.
 * invokeSuspend records the delivered value and hands this object back to that method, with null
 * for both leading arguments.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {65, 76, 75, 79}, m = "createConversation")
public final class CreateConversationContinuation extends c {
    public final UserActionProcessorRepository repository;
    public UserActionProcessorRepository savedRepository;
    public Object result;
    public Object metadata;
    public int label;
    public Object userId;

    public CreateConversationContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Saved on this object because the re-entry call receives only this object, not the value
        // itself.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.createConversation(null, null, this);
    }
}
