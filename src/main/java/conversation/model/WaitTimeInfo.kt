package conversation.model

/**
 * The wait-time estimate the backend gives for a conversation; handed on to the screen as it came.
 */
class WaitTimeInfo
