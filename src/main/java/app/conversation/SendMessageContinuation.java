/*
 * Holds a conversation id and a LocalDateTime timestamp for a resumable sendMessage call on the
 * remote data source. invokeSuspend stores the delivered value, flags label and calls the method
 * again with eight null arguments and this object.
 */
package app.conversation;

import j$.time.LocalDateTime;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = {430}, m = "sendMessage")
public final class SendMessageContinuation extends c {
    public String conversationId;
    public Object result;
    public final UserActionProcessorRemoteDataSource remoteDataSource;
    public int label;
    public LocalDateTime timestamp;

    public SendMessageContinuation(final UserActionProcessorRemoteDataSource remoteDataSource, final c continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Kept on this object because sendMessage receives only this object, not the value.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.sendMessage(null, null, null, null, null, null, null, null, this);
    }
}
