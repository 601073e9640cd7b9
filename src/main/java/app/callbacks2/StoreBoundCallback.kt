package app.callbacks2

/**
 * R8 lambda group of the app: a callback bound to the messaging conversation screen's [store];
 * [kind] tells its call sites apart (ValueFactory builds kind 14).
 */
class StoreBoundCallback(
    @JvmField val store: zendesk.messaging.android.internal.conversationscreen.k,
    @JvmField val kind: Int,
)
