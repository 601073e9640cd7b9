/*
 * Carries an app id and the saved remote data source for a resumable login call. invokeSuspend
 * saves the delivered value, flags label and re-enters login with five null arguments and this
 * object last.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource", f = "UserActionProcessorRemoteDataSource.kt", l = {122}, m = "login")
public final class LoginContinuation extends c {
    public String appId;
    public Object result;
    public final UserActionProcessorRemoteDataSource remoteDataSource;
    public int label;
    public UserActionProcessorRemoteDataSource savedRemoteDataSource;

    public LoginContinuation(final UserActionProcessorRemoteDataSource remoteDataSource, final c continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Kept here since login is handed this object, not the value.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.login(null, null, null, null, null, this);
    }
}
