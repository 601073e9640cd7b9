// Stand-in for the messaging SDK's conversation screen view model (zendesk.messaging.android.internal.
// conversationscreen.ConversationScreenViewModel, which no registry serves; the conversation screen is a renderer
// and is not rebuilt). It holds, under their R8 names, what the app's conversation-screen jobs and collectors
// (app/conversation2) read and write: the repository (h), the proactive notification id (p) and whether its referral
// was sent (q), the saved state (d_3), the new-messages divider (c_3) and the conversation id (c()).
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ConversationScreenViewModel(
    @JvmField val h: ConversationScreenRepository,
    @JvmField val d_3: SavedStateHandle,
    private val conversationId: String,
    @JvmField val p: Int? = null,
) : ViewModel() {
    @JvmField var q: Boolean = d_3.get<Boolean>("HAS_SENT_PROACTIVE_REFERRAL_DATA") ?: false
    @JvmField val c_3: NewMessagesDividerHandler = NewMessagesDividerHandler()

    /** The id of the conversation on screen. */
    fun c(): String = conversationId
}
