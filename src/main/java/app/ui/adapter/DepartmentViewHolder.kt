package app.ui.adapter

import android.view.View
import app.bill.totals.BillingUtils
import app.ui.binding.DepartmentItemBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department

class DepartmentViewHolder(override val binding: DepartmentItemBinding, private val onDepartmentSelected: (Department) -> Unit, private val onDepartmentDelete: (Department) -> Unit) : BindingViewHolder<Department>(binding) {

    override fun accept(position: Int, department: Department) {
        binding.descriptionText.text = department.description
        // A department with no tax or rate leaves valueText as it was.
        department.tax?.rate?.run {
            binding.valueText.text = itemView.context?.getString(R.string.taxes_value, BillingUtils.formatPrice(this))
        }
        // Only local departments show edit and delete. INVISIBLE keeps the icons' space so rows
        // line up.
        if (department.local) {
            binding.editIcon.visibility = View.VISIBLE
            binding.deleteIcon.visibility = View.VISIBLE
            binding.deleteIcon.setOnClickListener { onDepartmentDelete(department) }
        } else {
            binding.editIcon.visibility = View.INVISIBLE
            binding.deleteIcon.visibility = View.INVISIBLE
        }
        binding.row.setOnClickListener { onDepartmentSelected(department) }
    }
}
