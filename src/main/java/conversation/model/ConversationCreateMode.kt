/*
 * Names the two ways a conversation can be created, NEW or REPEAT.
 */
package conversation.model

public enum class ConversationCreateMode {
    NEW,
    REPEAT
}
