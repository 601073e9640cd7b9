/*
 * Closed set of screens: one conversation by id, a blank screen, or an unknown one.
 */
package messaging.handler

internal sealed class MessagingScreen {
    data class ConversationScreen(val conversationId: String) : MessagingScreen()
    object BlankScreen : MessagingScreen()
    object UnknownScreen : MessagingScreen()
}
