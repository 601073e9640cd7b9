/*
 * Keeps a conversation id, two message fields, the saved repository and other state for a
 * resumable repository sendMessage call, distinct from the remote-source one. invokeSuspend saves
 * the delivered value, flags label and re-enters with two nulls and this object.
 */
package app.conversation;

import model.Message;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {596, 599, 600, 604, 609, 610, 610, 615}, m = "sendMessage")
public final class SendMessageRepositoryContinuation extends c {
    public String conversationId;
    public Message message;
    public Object result;
    public final UserActionProcessorRepository repository;
    public Object savedState;
    public Message savedMessage;
    public int label;
    public UserActionProcessorRepository savedRepository;

    public SendMessageRepositoryContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets bit 31 and keeps the low bits: label 5 becomes -2147483643.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendMessage(null, null, this);
    }
}
