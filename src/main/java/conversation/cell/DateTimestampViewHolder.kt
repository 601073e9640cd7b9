/*
 * Finds a cell's date timestamp text view by id and keeps a fixed alpha of 0.65f, meaning 65
 * percent opacity, for that text.
 */
package conversation.cell

import android.view.View
import android.widget.TextView
import app.resources4.Ids

internal class DateTimestampViewHolder(cellView: View) {

    val dateTimestampView: TextView = cellView.findViewById(Ids.zuia_conversation_date_timestamp)

    companion object {
        const val DATE_TIMESTAMP_TEXT_ALPHA = 0.65f
    }
}
