/*
 * Binds a Customer row, with the title showing the name or the email when name is null. The icon
 * is shown and clickable only for local customers, and the row container always gets a listener
 * built with this holder and the customer.
 */
package app.ui.adapter

import android.view.View
import com.torvifen.cassanova.bl.customer.entity.Customer
import app.ui.binding.ItemIconTitleBinding

/**
 * The view holder for the Customer items in the customers list.
 */
class CustomerViewHolder(
    val rowBinding: ItemIconTitleBinding,
    @JvmField val onCustomerSelected: (Customer) -> Unit,
    @JvmField val onCustomerEdit: (Customer) -> Unit
) : BindingViewHolder<Customer>(rowBinding) {

    override fun accept(position: Int, item: Customer) {
        rowBinding.titleText.text = item.name ?: item.email
        rowBinding.icon.apply {
            if (item.local) {
                visibility = View.VISIBLE
                setOnClickListener(EntityClickListener(this@CustomerViewHolder, item, 0))
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between local and other customers.
                visibility = View.INVISIBLE
            }
        }
        rowBinding.container.setOnClickListener(TypedClickListener2(this@CustomerViewHolder, item, 0))
    }
}
