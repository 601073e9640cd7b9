// Stand-in for the messaging SDK conversation screen's new-messages divider bookkeeping (held by its
// ConversationScreenViewModel under the R8 field name c_3; no registry serves the SDK): per conversation id, where
// the "new messages" divider stands.
package zendesk.messaging.android.internal.conversationscreen

class NewMessagesDividerHandler {
    @JvmField val a: MutableMap<String, Any> = LinkedHashMap()
}
