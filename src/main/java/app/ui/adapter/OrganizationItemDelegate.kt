/*
 * Shows organizations as cards with a name and an edit icon that only local organizations show.
 * Taps go to onItemClick and edit taps go to onItemEdit. Items match by id, and bindChange patches
 * an existing card from the old and new item instead of rebinding it through
 * OrganizationViewHolder.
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
import app.ui.binding.CardItemBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.organization.entity.Organization

class OrganizationItemDelegate(
    @JvmField val onItemClick: (Organization) -> Unit,
    @JvmField val onItemEdit: (Organization) -> Unit
) :
    BaseDiffAdapter<Organization>() {

    override fun areItemsSame(oldItem: Organization, newItem: Organization): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsSame(oldItem: Organization, newItem: Organization): Boolean {
        // Covers the fields the card shows, name and local, so a change to either one reports the
        // item as changed.
        return oldItem.id == newItem.id
                && oldItem.name == newItem.name
                && oldItem.local == newItem.local
    }

    override fun bindChange(
        holder: RecyclerView.ViewHolder,
        oldItem: Organization,
        newItem: Organization
    ) {
        val pullRequest = holder as OrganizationViewHolder
        val binding = pullRequest.binding
        if (oldItem.name != newItem.name) binding.label.text = newItem.name
        // Visibility changes only when local flips. The edit listener is rebound for every local
        // item, so an edit click passes the newest item.
        if (oldItem.local != newItem.local) {
            if (newItem.local) {
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.icon.visibility = View.INVISIBLE
            }
        }
        if (newItem.local) binding.icon.setOnClickListener { onItemEdit(newItem) }
        binding.content.setOnClickListener { onItemClick(newItem) }
    }

    override fun inflateBinding(group: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        val root = inflater.inflate(R.layout.item_organization, group, false)
        // missingId is advanced just before each lookup, so the exception names the first required
        // view not found. For example, with add present but description absent, the message names
        // description.
        var missingId = com.karumi.dexter.R.id.add
        // The add view is only checked for; it is not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(root, com.karumi.dexter.R.id.add) != null) {
            val layout = root as ConstraintLayout
            missingId = com.fenvevo.identity.R.id.description
            val label = ViewBindings.findChildViewById<TextView>(root, com.fenvevo.identity.R.id.description)
            if (label != null) {
                missingId = com.fenvevo.identity.R.id.edit
                val edit = ViewBindings.findChildViewById<ImageView>(root, com.fenvevo.identity.R.id.edit)
                if (edit != null) {
                    // The same root layout is passed twice to the binding.
                    return CardItemBinding(layout, layout, label, edit)
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<Organization> {
        // The binding must be a CardItemBinding, as made by inflateBinding, or the cast throws.
        return OrganizationViewHolder(
            binding as CardItemBinding,
            onItemClick,
            onItemEdit
        )
    }

}
