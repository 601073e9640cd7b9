// Stand-in for the messaging SDK's conversation screen repository (zendesk.messaging.android.internal.
// conversationscreen.ConversationScreenRepository, which no registry serves; the conversation screen is a renderer
// and is not rebuilt). It holds what the app's conversation-screen jobs read under its R8 names: the channel's
// events (f) and the proactive referral parameters (g_3).
package zendesk.messaging.android.internal.conversationscreen

import app.conversation2.ChannelEvent
import app.conversation2.ProactiveParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ConversationScreenRepository(
    @JvmField val f: Flow<ChannelEvent> = MutableSharedFlow(),
) {
    @JvmField val g_3: ProactiveParams = ProactiveParams()
}
