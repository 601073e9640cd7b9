/*
 * Finds the cell's title text view by its resource id and keeps it.
 */
package conversation.cell

import android.view.View
import android.widget.TextView
import app.resources4.Ids

internal class TitleViewHolder(cellView: View) {
    val titleView: TextView = cellView.findViewById(Ids.zuia_conversation_title)
}
