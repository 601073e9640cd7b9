/*
 * Saves the suspended state of the view model's refreshState. invokeSuspend records the value in
 * result, sets label's sign bit, and calls outerViewModel i with false and this object.
 */
package app.conversation2;

import conversation.model.Conversation;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;

/**
 * Continuation of ConversationScreenViewModel.refreshState.
 */
@wj.e(f = "ConversationScreenViewModel.kt", l = {869, 882, 895}, m = "refreshState", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel")
public final class RefreshStateContinuation extends wj.c {
    // The fields from viewModel through item are not written in this class; only result and label
    // change on resumption.
    public ConversationScreenViewModel viewModel;
    public Conversation conversation;
    public String conversationId;
    public boolean flag;
    public DocumentsFragmentComponent state;
    public en.o0_2 flow;
    public StateChange stateChange;
    public Object item;
    public Object result;
    public int label;
    public final ConversationScreenViewModel outerViewModel;

    public RefreshStateContinuation(ConversationScreenViewModel conversationScreenViewModel, wj.c completion) {
        super(completion);
        this.outerViewModel = conversationScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outerViewModel.i(false, this);
    }
}
