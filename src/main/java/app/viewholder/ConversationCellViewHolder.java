/*
 * RecyclerView holder for one conversation cell. The same view serves as both the holder's item
 * view and cellView.
 */
package app.viewholder;

import zendesk.ui.android.conversations.cell.ConversationCellView;

public final class ConversationCellViewHolder extends BaseViewHolder {

    public final ConversationCellView cellView;

    public ConversationCellViewHolder(ConversationCellView conversationCellView) {
        super(conversationCellView);
        this.cellView = conversationCellView;
    }

}
