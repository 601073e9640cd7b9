/*
 * Keeps the saved store and mutex for a resumable call to the in-memory store's getConversations,
 * which takes no input beyond this object. invokeSuspend stores the delivered value, flags label
 * and calls it again.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "getConversations")
public final class GetConversationsContinuation extends c {
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;

    public GetConversationsContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The flag sits in bit 31, so the label value in the low bits is left as it was.
        this.label |= Integer.MIN_VALUE;
        return this.store.getConversations(this);
    }
}
