/*
 * Builds the display state of one text cell entirely from the item event captured at construction
 * plus the colors, margins and sizes passed in; the state handed to invoke is replaced rather than
 * edited. Text and link come from an attached file record, colors follow direction and content
 * type, and the channel icon and menu come from HandleAuthErrorContinuation helpers.
 */
package app.conversation3

import conversation.model.ConversationFeature
import conversation.model.FileRecordModel
import conversation.model.Message2
import conversation.model.MessageContent
import messaging.ext.ColorUtils
import qr.MessageDirection
import app.resource_ids.StringIds
import app.resources4.Ids
import app.ui3.MenuItem
import tu.TextCellState
import zendesk.ui.android.conversation.textcell.TextCellView
import ft.ConversationModel

internal class CellStateFactory(
    private val state: ConversationModel.ItemEvent,
    private val textcell_background_inbound_answer: Int,
    private val textcell_background_inbound_agent: Int,
    private val textcell_background_inbound_bot: Int,
    private val base_primary: Int,
    private val base_foreground: Int,
    private val base_red: Int,
    private val cellView: TextCellView,
    viewHolder: TextCellAdapterDelegate.ViewHolder,
    private  val bubble_channel_margin_start: Int,
    private val bubble_channel_margin_top: Int,
    private val bubble_channel_margin_end: Int,
    private val bubble_channel_margin_bottom: Int,
    private val channel_icon_size: Int,
    private val channel_icon_margin_top: Int,
    private val max_message_width: Int,
    private val text_padding_start: Int,
    private val text_padding_end: Int,
) : (TextCellState) -> TextCellState {

    public override fun invoke(s: TextCellState): TextCellState {
        val state: ConversationModel.ItemEvent = state
        val message: Message2 = state.message
        val content: MessageContent = state.content
        val direction: MessageDirection = state.direction
        // Any record that is not Attached, including a null one, gives empty text and a null link,
        // so the cell still builds without content.
        val text = (message.fileRecord as? FileRecordModel.Attached)?.text ?: ""
        val link: String? = (message.fileRecord as? FileRecordModel.Attached)?.link
        val isAi: Boolean = ConversationFeature.AI in message.header.features

        // Inbound items always get the answer background; for other directions only link content
        // gets the agent background, and everything else gets the bot background.
        var backgroundColor = if (direction == MessageDirection.INBOUND) {
            textcell_background_inbound_answer
        } else {
            if (content is MessageContent.LinkContent) {
                textcell_background_inbound_agent
            } else {
                textcell_background_inbound_bot
            }
        }

        // For non-inbound items a file uses the base foreground at alpha 0.66, images and text use
        // it unchanged, and link or other content is red; the when has no else, so a new
        // MessageContent subtype needs a case here.
        var foregroundColor: Int = if (direction == MessageDirection.INBOUND) {
            base_primary
        } else {
            when (content) {
                is MessageContent.FileContent -> ColorUtils.withAlpha(base_foreground, 0.66f)
                is MessageContent.ImageContent, is MessageContent.TextContent -> base_foreground
                is MessageContent.LinkContent, is MessageContent.OtherContent -> base_red
            }
        }

        val icon_: Int = HandleAuthErrorContinuation.channelIcon(state.channel, state.direction)
        val list = HandleAuthErrorContinuation.buildMenu(message.fileRecord, cellView.context)
        // The second menu always holds exactly one copy entry, whatever the message.
        val fromArray2 = ArrayList<MenuItem>()
        val s2 = cellView.context.getString(StringIds.zma_contextual_menu_copy)
        fromArray2.add(MenuItem(Ids.zuia_cell_menu_copy, s2))
        // Arguments are positional and must follow the constructor order; note that the bottom
        // margin comes after the icon, not with the other margins.
        return TextCellState(
            text,
            link,
            list,
            fromArray2,
            isAi,
            bubble_channel_margin_start,
            bubble_channel_margin_top,
            bubble_channel_margin_end,
            backgroundColor,
            foregroundColor,
            icon_,
            bubble_channel_margin_bottom,
            channel_icon_size,
            channel_icon_margin_top,
            max_message_width,
            text_padding_start,
            text_padding_end
        )
    }
}
