/*
 * Holds the suspended state of the view model's failedLoadMoreMessagesProgressBar. On resumption
 * it stores the incoming value in result, flags label, and re-enters the view model's f with null
 * for both leading arguments and itself last.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;

/**
 * Continuation of ConversationScreenViewModel.failedLoadMoreMessagesProgressBar.
 */
@wj.e(f = "ConversationScreenViewModel.kt", l = {1209}, m = "failedLoadMoreMessagesProgressBar", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel")
public final class FailedLoadMoreMessagesProgressBarContinuation extends wj.c {
    // Only result and label change in this class; state and viewModel are left for the method it
    // resumes.
    public DocumentsFragmentComponent state;
    public ConversationScreenViewModel viewModel;
    public Object result;
    public final ConversationScreenViewModel outerViewModel;
    public int label;

    public FailedLoadMoreMessagesProgressBarContinuation(ConversationScreenViewModel conversationScreenViewModel, wj.c completion) {
        super(completion);
        this.outerViewModel = conversationScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outerViewModel.f(null, null, this);
    }
}
