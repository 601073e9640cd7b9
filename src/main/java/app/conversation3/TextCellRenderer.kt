/*
 * Turns an existing text cell rendering into a "can't be displayed" placeholder that keeps its id
 * and the rest of its state. The new colors come from constructor values, and the channel icon
 * comes from the captured item event rather than from the rendering.
 */
package app.conversation3

import app.resource_ids.StringIds
import ft.ConversationModel
import messaging.ext.ColorUtils
import tu.TextCellRendering
import tu.TextCellState
import zendesk.ui.android.conversation.textcell.TextCellView

internal class TextCellRenderer(
    private val textCellView: TextCellView,
    private val didnt_render_text_color: Int,
    private val base_foreground: Int,
    private val state: ConversationModel.ItemEvent,
) : (TextCellRendering) -> TextCellRendering {

    public override fun invoke(textCellRendering: TextCellRendering): TextCellRendering {

        val rendering1: TextCellRendering = textCellRendering
        val builder: TextCellRendering.Builder = TextCellRendering.Builder()
        builder.id = rendering1.id
        // This local shadows the property, so below, state is the rendering's cell state while
        // this.state is the captured item event.
        val state: TextCellState = rendering1.state
        builder.state = state
        // Replaces the message text with the "can't be displayed" label and recolors the cell
        builder.state = state.copy(
            messageText = textCellView.context.getString(StringIds.zma_conversation_message_label_cant_be_displayed),
            backgroundColor = didnt_render_text_color,
            textColor = ColorUtils.withAlpha(base_foreground, 0.5f),
            channelIcon = HandleAuthErrorContinuation.channelIcon(this.state.channel, this.state.direction)
        )
        return TextCellRendering(builder)
    }
}
