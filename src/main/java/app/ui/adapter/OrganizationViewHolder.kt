/*
 * Binds an organization into a card: the name goes into the label, the edit icon shows and reports
 * edits only for local organizations, and taps on the content report a selection.
 */
package app.ui.adapter

import android.view.View
import app.ui.binding.CardItemBinding
import com.torvifen.cassanova.bl.organization.entity.Organization

class OrganizationViewHolder(
    val binding: CardItemBinding,
    @JvmField val onOrganizationSelected: (Organization) -> Unit,
    @JvmField val onOrganizationEdit: (Organization) -> Unit
) : BindingViewHolder<Organization>(binding) {

    override fun accept(position: Int, model: Organization) {
        val organization = model

        with(binding) {
            val label = binding.label
            val edit = binding.icon

            label.text = organization.name
            if (organization.local) {
                edit.visibility = View.VISIBLE
                edit.setOnClickListener { onOrganizationEdit(organization) }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the card.
                edit.visibility = View.INVISIBLE
            }
            content.setOnClickListener {
                onOrganizationSelected(organization)
            }

        }
    }
}
