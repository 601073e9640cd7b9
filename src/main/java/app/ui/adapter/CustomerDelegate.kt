/*
 * Adapts customers into title-and-icon rows, building the row binding by hand from the
 * item_customer layout. Rows match by customer id and count as changed when name or local flag
 * differ. Payload updates then patch the title, the icon's visibility and the click handlers so
 * they capture the newest customer.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemIconTitleBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer

class CustomerDelegate2(val onCustomerSelect: (Customer) -> Unit, val onLocalClick: (Customer) -> Unit) : BaseDiffAdapter<Customer>() {
    override fun inflateBinding(group: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        val view = inflater.inflate(R.layout.item_customer, group, false)
        // Id of the view checked last, reported when a required view is missing
        var missingId = com.karumi.dexter.R.id.add
        // missingId is advanced before each lookup, so the exception names the first required view
        // that is absent.
        if (ViewBindings.findChildViewById<ImageView>(view, com.karumi.dexter.R.id.add) != null) {
            val container = view as ConstraintLayout
            missingId = com.fenvevo.identity.R.id.description
            val titleText = ViewBindings.findChildViewById<TextView>(view, com.fenvevo.identity.R.id.description)
            if (titleText != null) {
                missingId = com.fenvevo.identity.R.id.edit
                val icon = ViewBindings.findChildViewById<ImageView>(view, com.fenvevo.identity.R.id.edit)
                if (icon != null) {
                    return ItemIconTitleBinding(container, container, titleText, icon)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<Customer> {
        // inflateBinding returns only ItemIconTitleBinding or throws, so this cast matches what
        // reaches here.
        return CustomerViewHolder(binding as ItemIconTitleBinding, onCustomerSelect, onLocalClick)
    }

    override fun areItemsSame(oldItem: Customer, newItem: Customer): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsSame(oldItem: Customer, newItem: Customer): Boolean {
        // Email is not compared, so an email change alone does not refresh a row, even when a null
        // name makes the title show the email.
        return oldItem.id == newItem.id
                && oldItem.name == newItem.name
                && oldItem.local == newItem.local
    }

    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: Customer, newItem: Customer) {
        val binding = (holder as CustomerViewHolder).rowBinding

        if (oldItem.name != newItem.name) {
            // A null name falls back to the email.
            binding.titleText.text = newItem.name ?: newItem.email
        }

        if (oldItem.local != newItem.local) {
            if (newItem.local) {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setOnClickListener { onLocalClick.invoke(newItem) }
            } else {
                binding.icon.visibility = View.INVISIBLE
            }
        }
        // The listener is reset whenever the customer is local, even if local did not change, so a
        // click passes the newest object rather than one captured at an earlier bind.
        if (newItem.local) binding.icon.setOnClickListener { onLocalClick.invoke(newItem) }

        // Re-set on every change for the same reason.
        binding.container.setOnClickListener { onCustomerSelect.invoke(newItem) }
    }
}
