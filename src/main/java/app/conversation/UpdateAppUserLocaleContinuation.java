/*
 * Keeps a locale string and a remote data source for a resumable updateAppUserLocale call on the
 * repository. invokeSuspend stores the delivered value, flags label and calls the method again
 * with null and this object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {471, 470}, m = "updateAppUserLocale")
public final class UpdateAppUserLocaleContinuation extends c {
    public String locale;
    public Object result;
    public final UserActionProcessorRepository repository;
    public int label;
    public UserActionProcessorRemoteDataSource savedRemoteDataSource;

    public UpdateAppUserLocaleContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Saved first because updateAppUserLocale is handed this object, not the value.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateAppUserLocale(null, this);
    }
}
