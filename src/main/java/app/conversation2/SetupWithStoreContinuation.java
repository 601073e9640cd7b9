/*
 * Saves the suspended state of the coordinator's setupWithStore. Each resumption puts the value in
 * result, sets label's sign bit, and calls coordinator d with null and this object, returning its
 * result.
 */
package app.conversation2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;

/**
 * Continuation of ConversationScreenCoordinator.setupWithStore.
 */
@wj.e(f = "ConversationScreenCoordinator.kt", l = {484}, m = "setupWithStore", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator")
public final class SetupWithStoreContinuation extends wj.c {
    public Object result;
    public int label;
    public final ConversationScreenCoordinator coordinator;

    public SetupWithStoreContinuation(ConversationScreenCoordinator conversationScreenCoordinator, wj.c completion) {
        super(completion);
        this.coordinator = conversationScreenCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is added without clearing the rest: a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.d(null, this);
    }
}
