package app.conversation2

/**
 * R8 lambda of the app: the composer text of the messaging conversation [screen], captured with
 * its [store] (FragmentActionFunction builds it for the conversation screen).
 */
class ComposerTextLambda(
    @JvmField val text: String?,
    @JvmField val screen: zendesk.messaging.android.internal.conversationscreen.c,
    @JvmField val store: zendesk.messaging.android.internal.conversationscreen.k,
)
