package app.article

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ArticleAttachmentItemDecoration : RecyclerView.ItemDecoration() {
    // Spacing to be applied to each item
    var itemSpacing = 0
    // Spacing to be applied to edges
    var startEdgeSpacing = 0
    var endEdgeSpacing = 0
    // Controls if this decoration applies a reverse layout
    var reverseLayout = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val startSpacing = startEdgeSpacing
        val endSpacing = endEdgeSpacing
        // With no adapter attached, the offsets stay as they were passed in.
        val adapter = parent.adapter ?: return

        // Every item starts with itemSpacing on its left, and the edge items may override a side
        // below.
        outRect.left = itemSpacing

        // The first and the last item get edge spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (!reverseLayout) {
                outRect.left = startSpacing
            } else {
                outRect.right = endSpacing
            }
        }

        // A single-item list is both first and last, so both edge branches apply to it.
        if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
            if (!reverseLayout) {
                outRect.right = endSpacing
            } else {
                outRect.left = startSpacing
            }
        }
    }
}
