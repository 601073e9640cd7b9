/*
 * Carries a conversation id, LocalDateTime timestamp, saved store and mutex for a resumable
 * updateConversationBusinessLastRead call on the in-memory store. invokeSuspend saves the
 * delivered value, flags label and re-enters with two nulls and this object.
 */
package app.conversation;

import j$.time.LocalDateTime;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "updateConversationBusinessLastRead")
public final class UpdateConversationBusinessLastReadContinuation extends c {
    public String conversationId;
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;
    public LocalDateTime timestamp;

    public UpdateConversationBusinessLastReadContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only bit 31 is set, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.store.updateConversationBusinessLastRead(null, null, this);
    }
}
