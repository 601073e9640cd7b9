/*
 * Holds an app id, auth token, conversation id, locale, user id, a raw Map of metadata and saved
 * state for a resumable updateConversationMetadata call. invokeSuspend records the delivered
 * value, flags label and calls the repository method again with two nulls and this object.
 */
package app.conversation;

import java.util.Map;
import wj.c;
import wj.e;

@e(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {274, 275, 276, 279, 273, 281}, m = "updateConversationMetadata")
public final class UpdateConversationMetadataContinuation extends c {
    public String appId;
    public String authToken;
    public String conversationId;
    public Object locale;
    public Map metadata;
    public Object userId;
    public Object result;
    public final UserActionProcessorRepository repository;
    public Object savedState;
    public int label;
    public UserActionProcessorRepository savedRepository;

    public UpdateConversationMetadataContinuation(final UserActionProcessorRepository repository, final c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets bit 31 only, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateConversationMetadata(null, null, this);
    }
}
