/*
 * Carries an auth token, conversation id, remote data source and saved repository for a resumable
 * getConversationRemotely call. Each resume records the delivered value, flags label and calls the
 * repository method again with a null first argument and this object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {187, 188, 186, 191}, m = "getConversationRemotely")
public final class GetConversationRemotelyContinuation extends c {
    public String authToken;
    public String conversationId;
    public Object result;
    public final UserActionProcessorRepository repository;
    public UserActionProcessorRemoteDataSource remoteDataSource;
    public int label;
    public UserActionProcessorRepository savedRepository;

    public GetConversationRemotelyContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets only the sign bit, so label 2 turns into -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getConversationRemotely(null, this);
    }
}
