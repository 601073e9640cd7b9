/*
 * Holds saved values, among them an app id, channel, auth token, user id and locale, for a
 * resumable createConversationFromNetwork call. invokeSuspend stores the delivered value, flags
 * label, reads the repository's companion and re-enters the method with this object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {107, 111, 112, 113, 106}, m = "createConversationFromNetwork")
public final class CreateConversationFromNetworkContinuation extends c {
    public Object appId;
    public Object channel;
    public String authToken;
    public Object result;
    public Object metadata;
    public final UserActionProcessorRepository repository;
    public Object userId;
    public Object locale;
    public Object savedState;
    public int label;

    public CreateConversationFromNetworkContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so label 3 becomes -2147483645 and
        // its low bits still read 3.
        this.label |= Integer.MIN_VALUE;
        // Reads the companion object before resuming
        UserActionProcessorRepository.Companion companion = UserActionProcessorRepository.Companion;
        return this.repository.createConversationFromNetwork(null, null, null, this);
    }
}
