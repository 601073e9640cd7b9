/*
 * Reacts to channel events from a flow. On a Ready event it copies the store's p value into the
 * g_3 object held by store.h. The q flag limits this to once per store.
 */
package app.conversation2

import kotlinx.coroutines.flow.FlowCollector
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class ChannelEventCollector(
    val store: ConversationScreenViewModel
) : FlowCollector<ChannelEvent> {
    override suspend fun emit(value: ChannelEvent) {
        when (value) {
            is ChannelEvent.Ready -> {
                // q is set before the copy, so a later Ready event skips this block. While p is
                // null nothing is written and q stays false, so a later Ready event can still do
                // the copy.
                if (store.p != null && !store.q) {
                    store.q = true
                    store.d_3["HAS_SENT_PROACTIVE_REFERRAL_DATA"] = true
                    val repository = store.h
                    val proactiveNotificationId = store.p
                    val referralInfo = proactiveNotificationId
                    val proactiveParams = repository.g_3
                    proactiveParams.proactiveNotificationId = proactiveNotificationId
                    proactiveParams.hasSendReferralInfo = referralInfo
                }
            }
        }
    }
}
