package app.messagelog

import messaging.R
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering
import zendesk.ui.android.common.buttonbanner.ButtonBannerType

/**
 * Banner with a fixed label and no count. Only the primary click is replaced, so the secondary
 * click stays as the incoming rendering had it.
 */
internal class SeeLatestBannerRenderer(
    private val view: MessageLogView,
    private val items: List<*>
) :
    (ButtonBannerRendering) -> ButtonBannerRendering {
    override fun invoke(
        unreadMessagesRendering: ButtonBannerRendering
    ): ButtonBannerRendering {
        val builder = unreadMessagesRendering.toBuilder()
        // The click scrolls using the list given at construction, not any later list.
        builder.onPrimaryClick = { view.scrollToFirstVisualMessage(true, items) }
        val unreadMessagesState = builder.state
        val text = view.context.getString(
            R.string.zuia_see_latest_label
        )
        val theme = view.rendering.state.messagingTheme
        // Same positional layout as the new-messages banner, but with the SEE_LATEST type.
        builder.state = unreadMessagesState.copy(
            ButtonBannerType.SEE_LATEST,
            text,
            true,
            theme.primaryColor,
            theme.primaryColor,
            theme.onPrimaryColor
        )
        return ButtonBannerRendering(builder)
    }
}
