package quickreply

/**
 * What a quick-reply view shows ([state]) and whom it tells of the picked option ([clickListener]).
 * A rendering is built from a [Builder]; [toBuilder] starts a new one from this rendering's values.
 */
class QuickReplyRendering(builder: Builder) {
    val clickListener: ((QuickReplyOption) -> Unit)? = builder.clickListener
    val state: QuickReplyState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also {
        it.clickListener = clickListener
        it.state = state
    }

    class Builder {
        var clickListener: ((QuickReplyOption) -> Unit)? = null
        var state: QuickReplyState = QuickReplyState()
    }
}
