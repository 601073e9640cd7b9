/*
 * Keeps an app id and the remote data source for a resumable proactiveMessageReferral call.
 * invokeSuspend stores the delivered value, flags label and calls the method again with six null
 * arguments and this object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = {525}, m = "proactiveMessageReferral")
public final class ProactiveMessageReferralContinuation extends c {
    public String appId;
    public Object result;
    public final UserActionProcessorRemoteDataSource remoteDataSource;
    public int label;

    public ProactiveMessageReferralContinuation(final UserActionProcessorRemoteDataSource remoteDataSource, final c continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only bit 31 changes; for example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.proactiveMessageReferral(null, null, null, null, null, null, this);
    }
}
