/*
 * Fills the organization form once a list of districts arrives. The districts become the drop-down
 * source of the district field. If the view model already holds an organization, its fields are
 * copied into the form's inputs and the save button is set from it. Any selector other than 3
 * throws.
 */
package androidx.navigation

import app.callbacks.bindAdapter
import app.callbacks.filterItems
import app.ui.adapter.LabelDropdownAdapter
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import useractions.UserKey

/**
 * One-argument callbacks selected by [selector]. Selector 3 (OrganizationFragment's districts and the
 * organization being edited) is the one a file constructs; the others are kept out in
 * OneArgDispatcherUncalledCases.kt.
 */
class OneArgDispatcher(
    val target: Any,
    val selector: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(argument: Any?): Any? = when (selector) {
        3 -> {
            val fragment = target as OrganizationFragment
            val districts = argument as List<UserKey>?
            val districtText = fragment.binding.district
            val context = fragment.context
            // A null district list throws NullPointerException here, before anything is bound.
            val items = districts!!
            // A detached fragment has a null context, so bindAdapter gets null instead of an
            // adapter.
            val activity = context as BaseActivity?
            districtText.bindAdapter(if (activity != null) LabelDropdownAdapter(activity, items) else null)
            // With no current organization, only the district adapter is bound and the inputs stay
            // as they are.
            val organization = fragment.viewModel.organizationSubject.value as Organization?
            if (organization != null) {
                fragment.binding.description.setText(organization.name)
                fragment.binding.vatNumber.setText(organization.vatNumber)
                fragment.binding.address.setText(organization.street)
                fragment.binding.city.setText(organization.city)
                fragment.binding.zipcode.setText(organization.zipcode)
                fragment.binding.country.setCountryForNameCode(organization.country)
                // For "IT", the district is picked from the bound UserKey items whose name equals
                // organization.district. Any other or null country writes the district as plain
                // text.
                if (organization.country != null && organization.country == "IT") {
                    fragment.binding.district.filterItems<UserKey> { district -> district.name == organization.district }
                } else {
                    fragment.binding.district.setText(organization.district)
                }
                // Save stays enabled only when local is exactly true; false or null disables it.
                fragment.binding.save.isEnabled = organization.local == true
            }
            Unit
        }
        else -> throw IllegalArgumentException("no selector $selector")
    }
}
