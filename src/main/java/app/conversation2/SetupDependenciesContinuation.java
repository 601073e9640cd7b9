/*
 * Saves the suspended state of ConversationFragment's setupDependencies. Resuming records the
 * value in result, sets label's top bit, and passes fragmentRef and this object to the static
 * ConversationFragment.e.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationFragment;

/**
 * Continuation of ConversationFragment.setupDependencies.
 */
@wj.e(f = "ConversationFragment.kt", l = {413}, m = "setupDependencies", c = "zendesk.messaging.android.internal.conversationscreen.ConversationFragment")
public final class SetupDependenciesContinuation extends wj.c {
    // fragment is not assigned in this class; fragmentRef holds the constructor's fragment for
    // every resumption.
    public ConversationFragment fragment;
    public Object result;
    public final ConversationFragment fragmentRef;
    public int label;

    public SetupDependenciesContinuation(ConversationFragment conversationFragment, wj.c completion) {
        super(completion);
        this.fragmentRef = conversationFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConversationFragment.e(this.fragmentRef, this);
    }
}
