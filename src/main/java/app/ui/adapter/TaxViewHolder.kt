/*
 * Fully binds one Tax row: the description, the rate formatted through the taxes_value string,
 * edit and delete icons shown only for local taxes, and a row tap that reports the tax to
 * onTaxSelected.
 */
package app.ui.adapter

import android.view.View
import app.bill.totals.BillingUtils
import app.ui.binding.TaxItemBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Tax

class TaxViewHolder(val binding: TaxItemBinding, @JvmField val onTaxSelected: (Tax) -> Unit, @JvmField val onTaxDelete: (Tax) -> Unit) : BindingViewHolder<Tax>(binding) {
    override fun accept(position: Int, tax: Tax) {
        binding.descriptionText.text = tax.description
        binding.valueText.text = itemView.context?.getString(R.string.taxes_value, BillingUtils.formatPrice(tax.rate))
        if (tax.local) {
            binding.editIcon.visibility = View.VISIBLE
            binding.deleteIcon.visibility = View.VISIBLE
            binding.deleteIcon.setOnClickListener { onTaxDelete(tax) }
        } else {
            // INVISIBLE rather than GONE keeps the space the icons take in the layout.
            binding.editIcon.visibility = View.INVISIBLE
            binding.deleteIcon.visibility = View.INVISIBLE
        }
        binding.row.setOnClickListener { onTaxSelected(tax) }
    }
}
