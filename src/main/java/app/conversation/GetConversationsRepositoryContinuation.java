/*
 * Holds an auth token, limit, remote data source and other saved state for a resumable repository
 * getConversations call. invokeSuspend saves the delivered value, flags label and re-enters with 0
 * and false for the two leading arguments and this object last.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {313, 316, 319, 326, 327, 325, 330}, m = "getConversations")
public final class GetConversationsRepositoryContinuation extends c {
    public String authToken;
    public int limit;
    public Object result;
    public final UserActionProcessorRepository repository;
    public Object savedState;
    public UserActionProcessorRemoteDataSource savedRemoteDataSource;
    public int label;

    public GetConversationsRepositoryContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Stored first because only this object, not the value, reaches getConversations.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getConversations(0, false, this);
    }
}
