/*
 * Carries a conversation id, message, saved store and mutex for a resumable call to the in-memory
 * store's createPendingMessage. Each resume stores the delivered value, flags label and calls that
 * method again with this object last.
 */
package app.conversation;

import errors.ConversationException;
import errors.MessageException;
import model.Message;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "createPendingMessage")
public final class CreatePendingMessageContinuation extends c {
    public String conversationId;
    public Message message;
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;

    public CreatePendingMessageContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws ConversationException, MessageException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.createPendingMessage(null, null, this);
    }
}
