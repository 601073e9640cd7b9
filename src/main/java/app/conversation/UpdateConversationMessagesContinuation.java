/*
 * Carries a conversation id, a raw List of messages, a replace flag, the saved store and a mutex
 * for a resumable updateConversationMessages call. invokeSuspend saves the delivered value, flags
 * label and re-enters with null, null, false and this object.
 */
package app.conversation;

import errors.ConversationException;
import errors.MessageException;
import java.util.List;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource", f = "UserActionProcessorInMemoryDataSource.kt", l = {667}, m = "updateConversationMessages")
public final class UpdateConversationMessagesContinuation extends c {
    public String conversationId;
    public List messages;
    public ln.c mutex;
    public Object result;
    // As a Java boolean field, it reads false until something sets it.
    public boolean replace;
    public final UserActionProcessorInMemoryDataSource store;
    public int label;
    public UserActionProcessorInMemoryDataSource savedStore;

    public UpdateConversationMessagesContinuation(final UserActionProcessorInMemoryDataSource store, final c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws ConversationException, MessageException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.updateConversationMessages(null, null, false, this);
    }
}
