/*
 * Keeps a conversation, saved store and mutex for a resumable saveConversation call on the
 * in-memory store, not the repository method of that name. invokeSuspend saves the delivered
 * value, flags label and re-enters with null and this object.
 */
package app.conversation;

import conversation.model.Conversation;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "saveConversation")
public final class SaveConversationInMemoryContinuation extends c {
    public Conversation conversation;
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;

    public SaveConversationInMemoryContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets bit 31, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.store.saveConversation(null, this);
    }
}
