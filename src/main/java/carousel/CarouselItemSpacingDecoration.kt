/*
 * Adds spacing only to the carousel's last adapter item, on the side set by reverseLayout.
 */
package carousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class CarouselItemSpacingDecoration : RecyclerView.ItemDecoration() {

    internal var spacing: Int = 0
    internal var reverseLayout: Boolean = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.let {
            // Only the last position matches. With five items, position 4 gets the spacing, while
            // all other offsets stay untouched.
            if (parent.getChildAdapterPosition(view) == it.itemCount - 1) {
                if (reverseLayout) {
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                }
            }
        }
    }

}
