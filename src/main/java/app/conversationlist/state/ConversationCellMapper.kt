/*
 * Maps one nullable conversation item plus its host view into a ConversationCellState for a list
 * cell. A null item yields a blank cell state. A real item first gets its avatar state built, then
 * its text, colours, counts and click action are copied into a fresh state holder.
 */
package app.conversationlist.state

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.avatar.AvatarImageState
import app.avatar.AvatarMask
import app.resource_ids.ColorIds
import app.resources4.DimenIds
import conversation.cell.ConversationCellState
import conversation.cell.EmptyProcedure
import model.ConversationEntry

internal object ConversationCellMapper {
    /**
     * Exposed as a static method on the object, so Java callers need no INSTANCE reference.
     */
    @JvmStatic
    fun createConversationCell(
        conversations: ConversationEntry.ConversationItem?,
        parentView: View,
        listener: (ConversationEntry.ConversationItem?) -> Unit
    ): ConversationCellState {
        // A null item returns a blank cell: every colour and the unread count are 0, every text is
        // empty, there is no avatar or message owner, and the click action is an EmptyProcedure.
        val conversation = conversations ?: return ConversationCellState.StateHolder().apply {
            update(
                unreadMessagesCount = 0,
                unreadMessagesTextColor = 0,
                dateTimestampTextColor = 0,
                lastMessageTextColor = 0,
                conversationParticipantsTextColor = 0,
                conversationTitleTextColor = 0,
                onClickProcedure = EmptyProcedure(),
                avatarImageState = null,
                participantsList = "",
                conversationTitle = "",
                lastMessage = "",
                lastMessageOwner = null,
                dateTimestamp = "",
                unreadMessagesDescriptionLabelText = ""
            )
        }.state

        val avatarUrl = conversation.avatarUrl
        // An empty avatar URL keeps the holder's default avatar state, so no URI is parsed for it.
        val finalAvatar = if (avatarUrl.isNotEmpty()) {
            val avatarState = AvatarImageState.AvatarImageStateHolder()
            // Each copy starts from the state written back by the previous step, so the background
            // colour, no animation, circle mask, parsed URI and cell size all build up. Dropping
            // one of the write-backs would lose that field.
            avatarState.run {
                val avatar1 = state.copy(
                    backgroundColor = ContextCompat.getColor(
                        parentView.context,
                        ColorIds.zma_color_background
                    )
                )
                state = avatar1
                val avatar2 = state.copy(shouldAnimate = false)
                state = avatar2
                val avatar3 = state.copy(mask = AvatarMask.CIRCLE)
                state = avatar3
                val avatar4 = state.copy(uri = Uri.parse(avatarUrl))
                state = avatar4
                state = state.copy(avatarSize = DimenIds.zuia_conversation_cell_avatar_image_size)
                state
            }
        } else {
            AvatarImageState.AvatarImageStateHolder().state
        }

        // The click action binds the listener to this conversation, and the accessibility title
        // becomes the unread description label text.
        return ConversationCellState.StateHolder().apply {
            update(
                unreadMessagesCount = conversation.unreadMessagesCount,
                unreadMessagesTextColor = conversation.unreadMessagesCountColor,
                dateTimestampTextColor = conversation.dateTimestampTextColor,
                lastMessageTextColor = conversation.lastMessageTextColor,
                conversationParticipantsTextColor = conversation.conversationParticipantsTextColor,
                conversationTitleTextColor = conversation.conversationTitleTextColor,
                onClickProcedure = BaseProcedure(listener, conversation),
                avatarImageState = finalAvatar,
                participantsList = conversation.participants,
                conversationTitle = conversation.conversationTitle,
                lastMessage = conversation.lastMessage,
                lastMessageOwner = conversation.lastMessageOwner,
                dateTimestamp = conversation.dateTimeStamp,
                unreadMessagesDescriptionLabelText = conversation.accessibilityTitle
            )
        }.state
    }
}
