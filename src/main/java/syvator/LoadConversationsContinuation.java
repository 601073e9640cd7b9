/*
 * Continuation for the view model's loadConversations suspend function. The annotation lists three
 * suspension points, so label can hold several resume positions, and the viewModel field keeps a
 * value across them. Resuming calls the static loadConversations again with this object.
 */
package syvator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.syvator.SyvaTorViewModel", f = "SyvaTorViewModel.kt", l = {210, 213, 217}, m = "loadConversations")
public final class LoadConversationsContinuation extends ContinuationImpl {
    public ConversationListViewModel viewModel;
    public Object result;
    public int label;
    public final ConversationListViewModel viewModel2;

    public LoadConversationsContinuation(ConversationListViewModel conversationListViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel2 = conversationListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is saved first, so the re-entered function can read it at whichever
        // suspension point label marks.
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return ConversationListViewModel.loadConversations(this.viewModel2, this);
    }
}
