package conversation.model

import kotlinx.serialization.Serializable

/**
 * The wait-time estimate the backend gives for a conversation; handed on to the screen as it came.
 */
@Serializable
class WaitTimeInfo
