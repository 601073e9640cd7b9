package app.ui.adapter

import android.view.View
import app.bill.totals.BillingUtils
import app.ui.binding.ItemDepartmentBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department

class DepartmentViewHolder(val binding: ItemDepartmentBinding, @JvmField val onDepartmentSelected: (Department) -> Unit, @JvmField val onDepartmentDelete: (Department) -> Unit) : BindingViewHolder<Department>(binding) {

    override fun accept(position: Int, department: Department) {
        binding.descriptionText.text = department.description
        // A department with no tax or rate leaves taxRateText as it was.
        department.tax?.rate?.run {
            binding.taxRateText.text = itemView.context?.getString(R.string.taxes_value, BillingUtils.formatPrice(this))
        }
        // Only local departments show edit and delete. INVISIBLE keeps the icons' space so rows
        // line up.
        if (department.local) {
            binding.editButton.visibility = View.VISIBLE
            binding.deleteButton.visibility = View.VISIBLE
            binding.deleteButton.setOnClickListener { onDepartmentDelete(department) }
        } else {
            binding.editButton.visibility = View.INVISIBLE
            binding.deleteButton.visibility = View.INVISIBLE
        }
        binding.rootLayout.setOnClickListener { onDepartmentSelected(department) }
    }
}
