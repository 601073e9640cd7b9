/*
 * Holds a conversation id, saved store and mutex for a resumable getConversation call on the
 * in-memory store. invokeSuspend saves the delivered value and re-enters the method with a null id
 * and this object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "getConversation")
public final class GetConversationContinuation extends c {
    public String conversationId;
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;

    public GetConversationContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Kept here because the re-entry call is given only this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.getConversation(null, this);
    }
}
