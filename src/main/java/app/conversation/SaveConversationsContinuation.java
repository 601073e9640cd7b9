/*
 * Holds a raw List of conversations, the saved store and a mutex for a resumable saveConversations
 * call on the in-memory store. invokeSuspend stores the delivered value, flags label and re-enters
 * with null and this object.
 */
package app.conversation;

import java.util.List;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "saveConversations")
public final class SaveConversationsContinuation extends c {
    public List conversations;
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;

    public SaveConversationsContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Stored because only this object reaches saveConversations.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.saveConversations(null, this);
    }
}
