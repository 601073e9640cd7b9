/*
 * Two holders that bind a Department into a row. DepartmentViewHolder shows the description and
 * formatted tax rate, offers edit and delete only for local departments, and reports taps through
 * its callbacks. DepartmentViewHolder2 shows the label and sizes the tile to a fraction of its
 * parent's width by column count.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import app.bill.totals.BillingUtils
import app.ui.binding.ItemDepartmentBinding
import app.ui.binding.ListHeaderBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department

class DepartmentViewHolder(val binding: ItemDepartmentBinding, @JvmField val onDepartmentSelected: (Department) -> Unit, @JvmField val onDepartmentDelete: (Department) -> Unit) : BindingViewHolder<Department>(binding) {

    override fun accept(position: Int, department: Department) {
        binding.descriptionText.text = department.description
        // A department with no tax or rate leaves taxRateText empty.
        binding.taxRateText.text = ""
        // Clearing first keeps a recycled row from showing the previous department's rate when
        // this one has none.
        department.tax?.rate?.run {
            binding.taxRateText.text = itemView.context?.getString(R.string.taxes_value, BillingUtils.formatPrice(this))
        }
        if (department.local) {
            binding.editButton.visibility = View.VISIBLE
            binding.deleteButton.visibility = View.VISIBLE
            binding.deleteButton.setOnClickListener { onDepartmentDelete(department) }
        } else {
            // INVISIBLE rather than GONE keeps the space the buttons take in the layout.
            binding.editButton.visibility = View.INVISIBLE
            binding.deleteButton.visibility = View.INVISIBLE
        }
        binding.rootLayout.setOnClickListener { onDepartmentSelected(department) }
    }
}

/**
 * A department tile of the home screen (DepartmentItemDelegate).
 */
class DepartmentViewHolder2(
    private val parent: ViewGroup,
    val binding: ListHeaderBinding,
    @JvmField val onItemClick: (Department) -> Unit,
    private val columns: Int
) : BindingViewHolder<Department>(binding) {

    override fun accept(position: Int, model: Department) {
        val department = model
        binding.itemBodyLayout.setOnClickListener {
            onItemClick(department)
        }

        binding.itemMessageTextView.text = department.descriptionLabel

        // The width is recomputed on every bind from the parent's current width. With a 900 px
        // parent, 2 columns gives 450, and any value other than 1 or 2 gives 300.
        when (columns) {
            1 -> itemView.layoutParams.width = parent.width
            2 -> itemView.layoutParams.width = parent.width / 2
            else -> itemView.layoutParams.width = parent.width / 3
        }
    }
}
