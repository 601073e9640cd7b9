// Stand-in for the messaging SDK message log's text-cell adapter delegate (named app.conversation3.
// TextCellAdapterDelegate in the app's code; the SDK's message log is a renderer that no registry serves): only its
// row holder, which the app's text-cell callbacks take.
package app.conversation3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TextCellAdapterDelegate {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
