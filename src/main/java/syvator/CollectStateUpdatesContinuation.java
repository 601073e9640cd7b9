/*
 * Continuation for the fragment's collectStateUpdates suspend function. It carries the last result
 * and the resume label between suspensions, and resuming calls ConversationListFragment.e again
 * with this same object so execution continues where it stopped.
 */
package syvator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import zendesk.messaging.android.internal.syvator.ConversationListFragment;

@DebugMetadata(c = "zendesk.messaging.android.internal.syvator.ConversationListFragment", f = "ConversationListFragment.kt", l = {143}, m = "collectStateUpdates")
public final class CollectStateUpdatesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationListFragment fragment;

    public CollectStateUpdatesContinuation(ConversationListFragment conversationListFragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = conversationListFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result must be stored before re-entry, because the resumed function reads it from
        // this field.
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return ConversationListFragment.e(this.fragment, this);
    }
}
