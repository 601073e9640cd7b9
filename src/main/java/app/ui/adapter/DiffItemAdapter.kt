/*
 * Supplies the diff rules and payload binding for bill item models shown with a variation-item
 * layout. Rows match by id and count as changed when the models are unequal. Subclasses supply the
 * binding for a holder, and bindChange rewrites only the texts, variation group and background
 * that differ.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ThemeColorResolver
import app.payment2.BillItemModel
import app.ui.binding.VariationItemBinding
import com.teamsystem.cassaessential.R

abstract class DiffItemAdapter<T : BillItemModel> : BaseDiffAdapter<T>() {

    final override fun areItemsSame(oldItem: T, newItem: T): Boolean =
        oldItem.id == newItem.id

    final override fun areContentsSame(oldItem: T, newItem: T): Boolean =
        oldItem == newItem

    abstract fun getViewBinding(holder: RecyclerView.ViewHolder): VariationItemBinding

    /**
     * Each field is compared with the old item and written only when it differs, so untouched
     * views keep their state.
     */
    final override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: T, newItem: T) {
        val product = newItem.title
        val quantity = newItem.quantityLabel
        val amount = newItem.amountLabel
        val discount = newItem.discountLabel
        val taxRate = newItem.taxRate

        val binding = getViewBinding(holder)
        if (oldItem.title != product) {
            binding.descriptionText.text = product
        }

        if (oldItem.taxRate != taxRate) {
            binding.rateText.text = taxRate
        }

        if (oldItem.quantityLabel != quantity) {
            binding.quantityText.text = quantity
        }

        if (oldItem.amountLabel != amount) {
            binding.priceText.text = amount
        }

        if (oldItem.discountLabel != discount) {
            // A non-null discount shows the group, labelled with secondaryLabel or, when that is
            // null, the discount_variation string. A null discount hides the group and clears both
            // texts.
            if (discount != null) {
                binding.variationGroup.visibility = View.VISIBLE
                binding.variationText.text = discount
                binding.variationLabel.text = newItem.secondaryLabel ?: holder.itemView.context.getString(R.string.discount_variation)
            } else {
                binding.variationGroup.visibility = View.GONE
                binding.variationText.text = null
                binding.variationLabel.text = null
            }
        }

        // SUBTOTAL rows get the theme's dark background and all other types the surface color,
        // both resolved from the item view's context.
        if (oldItem.type != newItem.type) {
            holder.itemView.setBackgroundColor(
                if (newItem.type == ItemType.SUBTOTAL)
                    ThemeColorResolver.resolveThemeColor(R.attr.colorDarkBackground, holder.itemView.context)
                else
                    ThemeColorResolver.resolveThemeColor(com.fenvevo.identity.R.attr.colorSurface, holder.itemView.context)
            )
        }
    }
}
