/*
 * Carries an action, conversation id, payload, user id and saved state for a resumable
 * sendPostbackAction call. invokeSuspend records the delivered value, flags label and calls the
 * repository method again with two nulls and this object.
 */
package app.conversation;

import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {834, 836, 837, 838, 833}, m = "sendPostbackAction")
public final class SendPostbackActionContinuation extends c {
    public Object action;
    public String conversationId;
    public Object result;
    public final UserActionProcessorRepository repository;
    // This field is typed Object, unlike the fields of the same name in the other repository
    // continuations, so any read of it needs a cast.
    public Object savedRepository;
    public Object savedState;
    public int label;
    public Object payload;
    public String userId;

    public SendPostbackActionContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendPostbackAction(null, null, this);
    }
}
