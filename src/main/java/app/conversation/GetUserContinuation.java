/*
 * Holds the saved store and mutex for a resumable getUser call on the in-memory store.
 * invokeSuspend records the delivered value, flags label and calls getUser again with only this
 * object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "getUser")
public final class GetUserContinuation extends c {
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;

    public GetUserContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit only: label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.store.getUser(this);
    }
}
