/*
 * Holds the saved store and mutex for a resumable shouldReAuthenticateUser call on the in-memory
 * store. invokeSuspend saves the delivered value, flags label and re-enters the method with this
 * object as its only argument.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "shouldReAuthenticateUser")
public final class ShouldReAuthenticateUserContinuation extends c {
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;

    public ShouldReAuthenticateUserContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The flag takes bit 31 only, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.store.shouldReAuthenticateUser(this);
    }
}
