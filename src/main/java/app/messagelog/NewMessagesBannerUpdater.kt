package app.messagelog

import messaging.R
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.ButtonBannerState
import zendesk.ui.android.common.buttonbanner.ButtonBannerType

internal class NewMessagesBannerUpdater(
    private val unreadCount: Int,
    private val view: MessageLogView
) : (ButtonBannerState) -> ButtonBannerState {
    override fun invoke(
        unreadMessagesState: ButtonBannerState
    ): ButtonBannerState {
        // Only exactly 100 uses the fixed plus label without a count; every other value, including
        // counts above 100, is formatted into the regular label.
        val text = if (unreadCount == 100) {
            view.context.getString(
                R.string.zuia_new_messages_nighty_night_plus_label
            )
        } else {
            view.context.getString(
                R.string.zuia_new_messages_label,
                unreadCount
            )
        }
        val theme = view.rendering.state.messagingTheme
        // Positional copy: sets the NEW_MESSAGES type and the text above, passes true,
        // primaryColor twice, then onPrimaryColor.
        val updated = unreadMessagesState.copy(
            ButtonBannerType.NEW_MESSAGES,
            text,
            true,
            theme.primaryColor,
            theme.primaryColor,
            theme.onPrimaryColor
        )

        return updated
    }
}
