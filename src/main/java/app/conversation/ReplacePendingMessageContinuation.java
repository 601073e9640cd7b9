/*
 * Carries a conversation id, message, pending message id, saved store and mutex for a resumable
 * replacePendingMessage call on the in-memory store. invokeSuspend records the delivered value,
 * flags label and re-enters with three nulls and this object.
 */
package app.conversation;

import errors.ConversationException;
import errors.MessageException;
import model.Message;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "replacePendingMessage")
public final class ReplacePendingMessageContinuation extends c {
    public String conversationId;
    public Message message;
    public String pendingMessageId;
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;

    public ReplacePendingMessageContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws ConversationException, MessageException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.replacePendingMessage(null, null, null, this);
    }
}
