package app.ui.adapter

import android.view.ViewGroup
import app.ui.binding.ListHeaderBinding
import com.torvifen.cassanova.bl.items.entity.Department

/**
 * A department tile of the home screen (DepartmentItemDelegate).
 */
class HomeDepartmentViewHolder(
    private val parent: ViewGroup,
    val binding: ListHeaderBinding,
    private val onItemClick: (Department) -> Unit,
    private val columns: Int
) : BindingViewHolder<Department>(binding) {

    /**
     * The width comes from the parent's measured width. It is 0 until the parent has been laid
     * out.
     */
    override fun accept(position: Int, model: Department) {
        val department = model
        binding.itemBodyLayout.setOnClickListener {
            onItemClick(department)
        }

        binding.itemMessageTextView.text = department.descriptionLabel

        // Integer division drops the remainder. A 1000 px parent gives 500 for two columns and 333
        // for three or more.
        when (columns) {
            1 -> itemView.layoutParams.width = parent.width
            2 -> itemView.layoutParams.width = parent.width / 2
            else -> itemView.layoutParams.width = parent.width / 3
        }
    }
}
