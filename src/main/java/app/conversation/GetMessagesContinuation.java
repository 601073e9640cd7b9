/*
 * Keeps the remote data source and result for a resumable getMessages call. invokeSuspend stores
 * the delivered value, flags label and calls getMessages again with null, null, 0.0 and this
 * object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = {635}, m = "getMessages")
public final class GetMessagesContinuation extends c {
    public Object result;
    public final UserActionProcessorRemoteDataSource remoteDataSource;
    public int label;

    // Passes continuation to the superclass and keeps the data source that each resume targets.
    public GetMessagesContinuation(final UserActionProcessorRemoteDataSource remoteDataSource, final c continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.getMessages(null, null, 0.0, this);
    }
}
