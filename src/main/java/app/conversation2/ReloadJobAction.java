/*
 * With a non-null id, this reaches the view model's handler through the coordinator and checks its
 * current job in g_3. If a job is present and r() is false, the job is cancelled. If g_3 is null
 * or r() is true, an event carrying the id goes to handler.b instead. Either way a new job is
 * started with bn.g.c and stored in g_3, so the next call checks that one.
 */
package app.conversation2;

import bn.u1_2;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;
import zendesk.messaging.android.internal.conversationscreen.r_2;
import zendesk.messaging.android.internal.conversationscreen.s_2;
import zendesk.messaging.android.internal.conversationscreen.v_2;

/**
 * Either cancels the handler's current job or posts an event for the conversation, then
 * launches a new job for it.
 */
public final class ReloadJobAction implements ek.a_2 {
    public final String conversationId;
    public final ConversationScreenCoordinator coordinatorRef;

    public ReloadJobAction(String str, ConversationScreenCoordinator conversationScreenCoordinator) {
        this.conversationId = str;
        this.coordinatorRef = conversationScreenCoordinator;
    }

    @Override
    public final Object invoke() {
        String str = this.conversationId;
        // A null id skips everything, and the call only returns.
        if (str != null) {
            ConversationScreenViewModel viewModel = this.coordinatorRef.j;
            r_2 handler = viewModel.i;
            u1_2 job = handler.g_3;
            if (job != null && !job.r()) {
                u1_2 runningJob = handler.g_3;
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
            } else {
                handler.b(new v_2.a_2(str));
            }
            handler.g_3 = bn.g.c(handler.b, null, null, new s_2(handler, str, null), 3);
        }
        return qj.g0_2.INSTANCE;
    }
}
