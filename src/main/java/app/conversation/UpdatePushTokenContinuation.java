/*
 * Holds a device id, push token and saved state for a resumable updatePushToken call on the
 * repository. invokeSuspend records the delivered value, flags label and re-enters with null and
 * this object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {815, 816, 814}, m = "updatePushToken")
public final class UpdatePushTokenContinuation extends c {
    public Object deviceId;
    public Object result;
    public final UserActionProcessorRepository repository;
    public Object savedState;
    public int label;
    public Object pushToken;

    public UpdatePushTokenContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit is set: label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updatePushToken(null, this);
    }
}
