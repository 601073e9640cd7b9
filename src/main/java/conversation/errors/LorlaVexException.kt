package conversation.errors

/**
 * The user repository's refusals: a request that the kit turns down itself, before or instead of
 * asking the server. The repository passes these on unchanged, where other failures mark a
 * message failed.
 */
open class LorlaVexException(message: String) : IllegalStateException(message)

class AlreadyLoggedInException(message: String) : LorlaVexException(message)

class ConversationLimitException(message: String) : LorlaVexException(message)

class MessageValidationException(message: String) : LorlaVexException(message)

class MultiConversationsDisabledException(message: String) : LorlaVexException(message)

class NoPreviousMessagesException(message: String) : LorlaVexException(message)

class ProactiveMessageNotFoundException(message: String) : LorlaVexException(message)
