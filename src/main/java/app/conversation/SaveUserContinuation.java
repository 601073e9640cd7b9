/*
 * Keeps a user and the saved repository for a resumable saveUser call. invokeSuspend saves the
 * delivered value, flags label, reads the repository's companion and calls saveUser again with
 * null and this object.
 */
package app.conversation;

import model.User;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {367, 368}, m = "saveUser")
public final class SaveUserContinuation extends c {
    public final UserActionProcessorRepository repository;
    public User user;
    public UserActionProcessorRepository savedRepository;
    public Object result;
    public int label;

    public SaveUserContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Reads the companion object before resuming
        UserActionProcessorRepository.Companion companion = UserActionProcessorRepository.Companion;
        return this.repository.saveUser(null, this);
    }
}
