/*
 * Carries the fields for a resumable call to the store's addMessageToConversationAndCommit.
 * invokeSuspend saves the value it is handed, flags label and calls that method again with this
 * object, whose fields are the only non-null input the call receives.
 */
package app.conversation;

import errors.ConversationException;
import errors.MessageException;
import model.Message;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "addMessageToConversationAndCommit")
public final class AddMessageToConversationContinuation extends c {
    public String conversationId;
    public Message message;
    public Object result;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;
    public ln.c mutex;

    public AddMessageToConversationContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws ConversationException, MessageException {
        this.result = result;
        // Sets bit 31 and keeps the other bits, so label 1 becomes -2147483647, and subtracting
        // Integer.MIN_VALUE gives 1 back.
        this.label |= Integer.MIN_VALUE;
        return this.store.addMessageToConversationAndCommit(null, null, this);
    }
}
