package androidx.navigation.internal

import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel

/*
 * Several no-argument lambdas bound to a target, merged into one class and selected by id. Id 4
 * (OrganizationFragment's view model with the organization to edit) is the id a file constructs;
 * the others are kept out in ProvisionSupplierUncalledCases.kt.
 */
class ProvisionSupplier(@JvmField val target: Any?, @JvmField val id: Int) : () -> Any? {

    override fun invoke(): Any? = when (id) {
        4 -> {
            val fragment = target as OrganizationFragment
            val model = fragment.obtainViewModel(OrganizationViewModel::class) as OrganizationViewModel
            var organization: Organization? = fragment.args.organization
            val organizationState = model.organizationSubject
            // Without an organization argument, a new local organization with split payment off
            // becomes the initial state.
            if (organization == null) {
                organization = OrganizationImpl().setLocal(true).setSplitPayment(false)
            }
            organizationState.onNext(organization)
            // The model is returned only after its state holds an organization.
            model
        }
        else -> throw IllegalArgumentException("no id " + id)
    }
}
