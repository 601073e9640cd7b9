/*
 * Saves the suspended state of the view model's showLoadMoreMessagesProgressBar. invokeSuspend
 * stores the resumed value in result, sets label's top bit, and calls outerViewModel k with two
 * nulls and itself.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;

/**
 * Continuation of ConversationScreenViewModel.showLoadMoreMessagesProgressBar.
 */
@wj.e(f = "ConversationScreenViewModel.kt", l = {1147}, m = "showLoadMoreMessagesProgressBar", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel")
public final class ShowLoadMoreMessagesProgressBarContinuation extends wj.c {
    // state and viewModel are not written in this class; only result and label change when it
    // resumes.
    public DocumentsFragmentComponent state;
    public ConversationScreenViewModel viewModel;
    public Object result;
    public final ConversationScreenViewModel outerViewModel;
    public int label;

    public ShowLoadMoreMessagesProgressBarContinuation(ConversationScreenViewModel conversationScreenViewModel, wj.c completion) {
        super(completion);
        this.outerViewModel = conversationScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outerViewModel.k(null, null, this);
    }

}
