/*
 * Snaps the carousel like a linear snap helper, except at either end of the list.
 */
package carousel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

internal class CarouselSnapHelper(private val layoutManager: LinearLayoutManager) : LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // When the first or last item is visible, it returns no snap view, so a scroll stopping at
        // either end stays there instead of snapping back.
        return if (this.layoutManager.findFirstVisibleItemPosition() == 0) {
            null
        } else if (this.layoutManager.itemCount - 1 == this.layoutManager.findLastVisibleItemPosition()) {
            null
        } else {
            super.findSnapView(layoutManager)
        }
    }

}
