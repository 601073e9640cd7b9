/*
 * Serializable holder of a single flag saying whether typing is enabled.
 */
package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays fixed even if this class changes package.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.TypingSettings")
data class TypingSettings(val enabled: Boolean)
