/*
 * Finds the cell's latest message text view by its resource id and keeps it.
 */
package conversation.cell

import android.view.View
import android.widget.TextView
import app.resources4.Ids

internal class LatestMessageViewHolder(cellView: View) {
    val latestMessageView: TextView = cellView.findViewById(Ids.zuia_conversation_latest_message)
}
