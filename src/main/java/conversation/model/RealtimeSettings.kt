package conversation.model

import java.util.concurrent.TimeUnit
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A class representing the settings for the real-time conversation.
 *
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.RealtimeSettings")
data class RealtimeSettings(
    /**
     * Whether the real-time conversation is enabled.
     */
    val enabled: Boolean,

    /**
     * The base URL for the real-time conversation.
     */
    val baseUrl: String,

    /**
     * The interval for retrying the connection.
     */
    val retryInterval: Long,

    /**
     * The maximum number of connection attempts.
     */
    val maxConnectionAttempts: Int,

    /**
     * The delay before connecting.
     */
    val connectionDelay: Long,

    /**
     * The time unit for the intervals and delays.
     */
    val timeUnit: TimeUnit = TimeUnit.SECONDS,

    /**
     * The ID of the application.
     */
    val appId: String,

    /**
     * The ID of the user.
     */
    val userId: String
)
