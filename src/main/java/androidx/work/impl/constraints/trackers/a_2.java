/*
 * Runnable whose int selector picks one of two jobs for its two untyped objects: 0 passes a
 * listener list and a ConstraintTracker to ConstraintTracker.a, and any other value announces new
 * content for accessibility on a MessageLogView.
 */
package androidx.work.impl.constraints.trackers;

import android.view.View;

import app.resources4.StringIds;

import conversation.ConversationModel;

import java.util.List;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class a_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int type, Object first, Object second) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        int type = this.a;
        Object second = this.c;
        Object first = this.b;

        // run casts without checking, so a selector paired with the wrong object types fails with
        // ClassCastException when run, not when built.
        switch (type) {
            case 0: {
                List listeners = (List) first;
                ConstraintTracker tracker = (ConstraintTracker) second;
                ConstraintTracker.a(listeners, tracker);
                break;
            }
            default: {
                MessageLogView messageLogView = (MessageLogView) first;
                ConversationModel.MessageItem message = (ConversationModel.MessageItem) second;
                View view = messageLogView.contentView;
                // Formats the localized label with the message author's display name as its one
                // format argument.
                String string = view.getContext()
                        .getString(StringIds.zuia_new_content_change_accessibility_label, new Object[]{message.message.author.displayName});
                view.announceForAccessibility(string);
                break;
            }
        }
    }
}
