/*
 * Turns quick-reply content and a color selection into a rendering. invoke first copies the
 * incoming listener and state into a builder, then overwrites both. Options map one to one to id
 * and text pairs.
 */
package app.conversation3

import entry.ConversationModel
import quickreply.QuickReplyOption
import quickreply.QuickReplyRendering
import quickreply.QuickReplyState

internal class QuickReplyRenderingMapper(
    private val content: ConversationModel.QuickReplies,
    private val selection: StockStatusQuery.Colors,
    private val listener: (ConversationModel.QuickReplies) -> Unit
) : Function1<QuickReplyRendering, QuickReplyRendering> {
    override fun invoke(quickReplyRendering: QuickReplyRendering): QuickReplyRendering {
        val builder = QuickReplyRendering.Builder()
        builder.clickListener = quickReplyRendering.clickListener
        builder.state = quickReplyRendering.state
        builder.state = QuickReplyState(content.options.map { QuickReplyOption(it.id, it.text) }, selection.color, selection.backgroundColor)
        // Any tap passes the whole content object to the listener, not the chosen option.
        builder.clickListener = { listener(content) }
        return QuickReplyRendering(builder)
    }
}
