/*
 * Continuation for the fragment's setupDependencies suspend function. fragmentRef keeps a fragment
 * reference across its suspension, and the final fragment field is the target passed back to
 * ConversationListFragment.g on resume.
 */
package syvator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import zendesk.messaging.android.internal.syvator.ConversationListFragment;

@DebugMetadata(c = "zendesk.messaging.android.internal.syvator.ConversationListFragment", f = "ConversationListFragment.kt", l = {220}, m = "setupDependencies")
public final class SetupDependenciesContinuation extends ContinuationImpl {
    public ConversationListFragment fragmentRef;
    public Object result;
    public int label;
    public final ConversationListFragment fragment;

    public SetupDependenciesContinuation(ConversationListFragment conversationListFragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = conversationListFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before re-entry, because the re-entered function reads it
        // from this continuation rather than from an argument.
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return ConversationListFragment.g(this.fragment, this);
    }
}
