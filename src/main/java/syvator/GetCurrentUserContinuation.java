/*
 * Continuation for the view model's getCurrentUser suspend function. It keeps the resumed value
 * and label between suspensions and, on resume, passes itself back into the static
 * ConversationListViewModel.getCurrentUser so execution continues.
 */
package syvator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.syvator.SyvaTorViewModel", f = "SyvaTorViewModel.kt", l = {200}, m = "getCurrentUser")
public final class GetCurrentUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationListViewModel viewModel;

    public GetCurrentUserContinuation(ConversationListViewModel conversationListViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = conversationListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so the resumed function can read the value from this
        // continuation.
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return ConversationListViewModel.getCurrentUser(this.viewModel, this);
    }
}
