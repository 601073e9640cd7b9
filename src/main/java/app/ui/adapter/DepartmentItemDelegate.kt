/*
 * Lays out department tiles in a row whose width is split by the number of departments, and
 * reports taps through onItemClick. inflateBinding records the parent group, and createViewHolder
 * then passes that group to each DepartmentViewHolder2 together with the current item count.
 * bindChange later refreshes the label and re-applies the width.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListHeaderBinding
import com.google.android.material.textview.MaterialTextView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department

class DepartmentItemDelegate(private val onItemClick: (Department) -> Unit, private val widthProvider: () -> Int) :
    BaseDiffAdapter<Department>() {

    /**
     * Set by inflateBinding and read by createViewHolder, so inflateBinding must run at least once
     * first or the lateinit access throws.
     */
    private lateinit var parent: ViewGroup

    override fun areItemsSame(oldItem: Department, newItem: Department): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsSame(oldItem: Department, newItem: Department): Boolean {
        // Returning false reports every matched pair as changed.
        return false
    }

    override fun bindChange(
        holder: RecyclerView.ViewHolder,
        oldItem: Department,
        newItem: Department
    ) {
        val pullRequest = holder as DepartmentViewHolder2
        val binding = pullRequest.binding
        if (oldItem.descriptionLabel != newItem.descriptionLabel) binding.itemMessageTextView.text =
            newItem.descriptionLabel
        // Width is the provider's value split by the item count. With 900, one item gets 900, two
        // get 450 each, and three or more get 300 each. Integer division means 1000 gives 333. An
        // empty list also falls to the else branch.
        when (items.size) {
            1 -> holder.itemView.layoutParams.width =
                widthProvider.invoke()

            2 -> holder.itemView.layoutParams.width =
                widthProvider.invoke() / 2

            else -> holder.itemView.layoutParams.width =
                widthProvider.invoke() / 3
        }
    }

    override fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        this.parent = parent

        val root = inflater.inflate(R.layout.item_home_department, parent, false)
        val layout = root as LinearLayout
        val description = ViewBindings.findChildViewById<MaterialTextView>(root, com.fenvevo.identity.R.id.description)
        // Fails at once with the resource name of the missing description view.
        if (description == null) {
            val resourceName = root.resources.getResourceName(com.fenvevo.identity.R.id.description)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ListHeaderBinding(layout, layout, description)
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<Department> {
        // The count is read when the holder is created, not at bind time.
        val columns = items.size
        return DepartmentViewHolder2(parent, binding as ListHeaderBinding, onItemClick, columns)
    }

}
