/*
 * Keeps a conversation id for a resumable updateConversation call on the remote data source.
 * invokeSuspend stores the delivered value, flags label and re-enters with six null arguments and
 * this object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = {223}, m = "updateConversation")
public final class UpdateConversationContinuation extends c {
    public String conversationId;
    public Object result;
    public final UserActionProcessorRemoteDataSource remoteDataSource;
    public int label;

    public UpdateConversationContinuation(final UserActionProcessorRemoteDataSource remoteDataSource, final c continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Stored because the re-entry call receives this object, not the value.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.updateConversation(null, null, null, null, null, null, this);
    }
}
