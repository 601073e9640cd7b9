/*
 * Continuation for hideLoadingIndicatorViewAndUpdateConversationsList. Its viewModel, items,
 * pageInfo, result and isLoading fields hold working values across the function's suspension. The
 * resumed value goes into result2, and the target view model is kept separately in viewModel2.
 */
package syvator;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import paging.PageInfo;

@DebugMetadata(c = "zendesk.messaging.android.internal.syvator.SyvaTorViewModel", f = "SyvaTorViewModel.kt", l = {237}, m = "hideLoadingIndicatorViewAndUpdateConversationsList")
public final class HideLoadingIndicatorContinuation extends ContinuationImpl {
    public ConversationListViewModel viewModel;
    public List items;
    public PageInfo pageInfo;
    public Object result;
    public boolean isLoading;
    public Object result2;
    public int label;
    public final ConversationListViewModel viewModel2;

    public HideLoadingIndicatorContinuation(ConversationListViewModel conversationListViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel2 = conversationListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into result2, leaving the separate result field untouched.
        this.result2 = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Unlike the sibling continuations, this one re-enters through an instance method on
        // viewModel2, passing null and false alongside itself.
        return this.viewModel2.hideLoadingIndicatorViewAndUpdateConversationsList(null, false, this);
    }
}
