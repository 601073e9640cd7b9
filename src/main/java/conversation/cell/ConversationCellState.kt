/*
 * Immutable snapshot of everything a conversation list cell shows: participants, title, last
 * message and its owner, avatar, timestamp, unread count, text colours, click action and
 * accessibility title. Every field has a default, so an empty cell state can be built with no
 * input, and the colours default to 0, which as a packed ARGB int is fully transparent.
 * StateHolder keeps the current snapshot in a mutable property, and update replaces the whole
 * instance instead of changing single fields.
 */
package conversation.cell

import androidx.annotation.ColorInt
import app.avatar.AvatarImageState

internal data class ConversationCellState(
    val participants: String = "",
    val conversationTitle: String = "",
    val lastMessage: String = "",
    val lastMessageOwner: String? = null,
    val avatarImageState: AvatarImageState? = null,
    val dateTimeStamp: String = "",
    val unreadMessagesCount: Int = 0,
    val clickListener: () -> Unit = {},
    val accessibilityTitle: String = "",
    @ColorInt val unreadMessagesCountColor: Int = 0,
    @ColorInt val dateTimestampTextColor: Int = 0,
    @ColorInt val lastMessageTextColor: Int = 0,
    @ColorInt val conversationParticipantsTextColor: Int = 0,
    @ColorInt val conversationTitleTextColor: Int = 0
) {

    // Holds the all-default state until update is first called.
    internal class StateHolder() {
        var state = ConversationCellState()

        /**
         * Every parameter is required, so each call overwrites all fields. To change one value, a
         * caller passes the current values from state for the rest; any field that is left out of
         * the call falls back to its default.
         */
        fun update(
            unreadMessagesCount: Int,
            @ColorInt unreadMessagesCountColor: Int,
            @ColorInt dateTimestampTextColor: Int,
            @ColorInt lastMessageTextColor: Int,
            @ColorInt conversationParticipantsTextColor: Int,
            @ColorInt conversationTitleTextColor: Int,
            clickListener: () -> Unit,
            avatarImageState: AvatarImageState?,
            participants: String,
            conversationTitle: String,
            lastMessage: String,
            lastMessageOwner: String?,
            dateTimeStamp: String,
            accessibilityTitle: String
        ) {
            state =
                ConversationCellState(
                    unreadMessagesCount = unreadMessagesCount,
                    unreadMessagesCountColor = unreadMessagesCountColor,
                    dateTimestampTextColor = dateTimestampTextColor,
                    lastMessageTextColor = lastMessageTextColor,
                    conversationParticipantsTextColor = conversationParticipantsTextColor,
                    conversationTitleTextColor = conversationTitleTextColor,
                    clickListener = clickListener,
                    avatarImageState = avatarImageState,
                    participants = participants,
                    conversationTitle = conversationTitle,
                    lastMessage = lastMessage,
                    lastMessageOwner = lastMessageOwner,
                    dateTimeStamp = dateTimeStamp,
                    accessibilityTitle = accessibilityTitle
                )
        }
    }
}
