/*
 * Saves the suspended state of the view model's hideLoadMoreMessagesProgressBar. Resuming stores
 * the value in result, sets the top bit of label, and calls outerViewModel h with two nulls and
 * this object.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;

/**
 * Continuation of ConversationScreenViewModel.hideLoadMoreMessagesProgressBar.
 */
@wj.e(f = "ConversationScreenViewModel.kt", l = {1182}, m = "hideLoadMoreMessagesProgressBar", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel")
public final class HideLoadMoreMessagesProgressBarContinuation extends wj.c {
    public ConversationScreenViewModel viewModel;
    public DocumentsFragmentComponent state;
    public Object result;
    // Set once in the constructor; every resumption goes back to this same view model.
    public final ConversationScreenViewModel outerViewModel;
    public int label;

    public HideLoadMoreMessagesProgressBarContinuation(ConversationScreenViewModel conversationScreenViewModel, wj.c completion) {
        super(completion);
        this.outerViewModel = conversationScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outerViewModel.h(null, null, this);
    }
}
