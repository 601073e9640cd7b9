/*
 * Carries an activity payload and type, conversation id, conversation, user id and other saved
 * state for a resumable repository sendActivityData call. invokeSuspend records the delivered
 * value, flags label and re-enters with two nulls and this object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {715, 717, 718, 719, 714}, m = "sendActivityData")
public final class SendActivityDataContinuation extends c {
    public Object activityPayload;
    public Object activityType;
    public String conversationId;
    public Object conversation;
    public Object result;
    public final UserActionProcessorRepository repository;
    public Object savedState;
    public int label;
    public String userId;

    public SendActivityDataContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit is set: label 4 becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendActivityData(null, null, this);
    }
}
