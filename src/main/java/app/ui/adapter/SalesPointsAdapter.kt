/*
 * Lists sales points in a RecyclerView with a single row layout. Rows are matched by id, and
 * contents count as equal when id, name and formatted address all match. bindChange then rewrites
 * only the name or address text that differs on the SalesPointViewHolder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemSalesPointBinding
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import com.torvifen.cassanova.manager.ManagerUtils.Companion.formatAddress

/**
 * The adapter for the list of sales points in the application.
 */
class SalesPointsAdapter(private val listener: (SalesPoint) -> Unit) : BaseDiffAdapter<SalesPoint>() {

    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: SalesPoint, newItem: SalesPoint) {
        // The address is compared in formatted form, so field changes that format to the same text
        // leave the view untouched. formatAddress runs once more to write the new value.
        val vh = holder as SalesPointViewHolder
        vh.rowBinding.apply {
            if (oldItem.name != newItem.name) {
                name.text = newItem.name
            }
            if (formatAddress(oldItem) != formatAddress(newItem)) {
                address.text = formatAddress(newItem)
            }
        }
    }

    override fun areContentsSame(oldItem: SalesPoint, newItem: SalesPoint): Boolean {
        // Contents match when id, name and formatted address match.
        return oldItem.id == newItem.id && oldItem.name == newItem.name &&
            formatAddress(oldItem) == formatAddress(newItem)
    }

    override fun areItemsSame(oldItem: SalesPoint, newItem: SalesPoint): Boolean {
        // A changed name or address under the same id counts as the same item with different
        // contents.
        return oldItem.id == newItem.id
    }

    override fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        return ItemSalesPointBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<SalesPoint> {
        // The cast holds because inflateBinding only produces ItemSalesPointBinding.
        return SalesPointViewHolder(binding as ItemSalesPointBinding, listener)
    }
}
