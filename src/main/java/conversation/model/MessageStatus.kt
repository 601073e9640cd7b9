package conversation.model

import kotlinx.serialization.Serializable

/**
 * Where a message stands on its way to the server: pending (with the attempt it is on), sent, or
 * failed with the reason of the last attempt. Only sent messages are written to storage.
 */
@Serializable
sealed class MessageStatus {

    @Serializable
    data class Pending(val attempt: Int) : MessageStatus()

    @Serializable
    data object Sent : MessageStatus()

    @Serializable
    data class Failed(val reason: String? = null) : MessageStatus()

    companion object {
        /** The failed status a message keeps after [throwable] ended its sending. */
        fun fromThrowable(throwable: Throwable): MessageStatus = Failed(throwable.message ?: throwable.javaClass.simpleName)
    }
}
