package app.messagelog

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering

/**
 * Unread banner: the primary click jumps to position, the secondary click dismisses, and
 * NewMessagesBannerUpdater sets text and colours.
 */
internal class UnreadBannerRenderer(
    private val messageLogView: MessageLogView,
    private val position: Int,
    private val unreadCount: Int
) : (ButtonBannerRendering) -> ButtonBannerRendering {
    override fun invoke(
        unreadMessagesRendering: ButtonBannerRendering
    ): ButtonBannerRendering {
        val builder = unreadMessagesRendering.toBuilder()
        builder.onPrimaryClick = { messageLogView.onUnreadMessagesClicked(position) }
        builder.onSecondaryClick = { messageLogView.onDismissBannerClicked() }
        // The incoming state is passed in, so fields the updater's copy leaves unset keep their
        // values.
        builder.state = NewMessagesBannerUpdater(unreadCount, messageLogView).invoke(builder.state)
        return ButtonBannerRendering(builder)
    }
}
