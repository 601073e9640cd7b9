/*
 * Finds the cell's unread count text view by its resource id and keeps it.
 */
package conversation.cell

import android.view.View
import android.widget.TextView
import app.resources4.Ids

internal class UnreadCountViewHolder(cellView: View) {
    val unreadCountView: TextView = cellView.findViewById(Ids.zuia_conversation_unread_count)
}
