package conversation.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * <p> A participant in a conversation. </p>
 *
 * @property id The participant id of this user in the conversation.
 * @property userId ID of the user participating in the conversation.
 * @property unreadCount Number of messages that have not been read by the user within the conversation.
 * @property lastRead The time of the last read by the user.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.Participant")
data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    @Contextual
    val lastRead: LocalDateTime?,
) {
    /**
     * markAsRead returns a copy with unreadCount set to 0 and lastRead set to time, leaving the
     * given participant unchanged.
     */
    companion object {
        /**
         * Mark a conversation as read.
         */
        fun markAsRead(participant: Participant, time: LocalDateTime?): Participant = participant.copy(unreadCount = 0, lastRead = time)
    }
}
